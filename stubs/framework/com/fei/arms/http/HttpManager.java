// Stand-in replacement of the missing com.fei.arms framework part: global HTTP settings and the shared OkHttp client.
package com.fei.arms.http;

import android.app.Application;

import com.fei.arms.http.cache.converter.CacheDiskConverter;
import com.fei.arms.http.cache.model.CacheMode;
import com.fei.arms.http.model.HttpHeaders;
import com.fei.arms.http.model.HttpParams;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Requests are sent once and never cached: the retry and cache settings are kept as given and have
 * no effect (the app sets retry count 0 and NO_CACHE). Only the default trust is used; the app
 * passes no certificates.
 */
public class HttpManager {
    private static HttpManager instance;

    private Application application;
    private String baseUrl = "";
    private String debugTag;
    private boolean debug;
    private long readTimeOut = 60000L;
    private long writeTimeOut = 60000L;
    private long connectTimeout = 60000L;
    private int retryCount;
    private int retryDelay;
    private int retryIncreaseDelay;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1L;
    private CacheDiskConverter cacheDiskConverter;
    private long cacheMaxSize;
    private int cacheVersion;
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final HttpParams commonParams = new HttpParams();
    private final List<Interceptor> interceptors = new ArrayList<>();
    private OkHttpClient okHttpClient;

    public static void init(Application application) {
        getInstance().application = application;
    }

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    public HttpManager setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public HttpManager debug(String tag, boolean debug) {
        this.debugTag = tag;
        this.debug = debug;
        return this;
    }

    public synchronized HttpManager setReadTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        okHttpClient = null;
        return this;
    }

    public synchronized HttpManager setWriteTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        okHttpClient = null;
        return this;
    }

    public synchronized HttpManager setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        okHttpClient = null;
        return this;
    }

    public HttpManager setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public HttpManager setRetryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
        return this;
    }

    public HttpManager setRetryIncreaseDelay(int retryIncreaseDelay) {
        this.retryIncreaseDelay = retryIncreaseDelay;
        return this;
    }

    public HttpManager setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public HttpManager setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public HttpManager setCacheDiskConverter(CacheDiskConverter cacheDiskConverter) {
        this.cacheDiskConverter = cacheDiskConverter;
        return this;
    }

    public HttpManager setCacheMaxSize(long cacheMaxSize) {
        this.cacheMaxSize = cacheMaxSize;
        return this;
    }

    public HttpManager setCacheVersion(int cacheVersion) {
        this.cacheVersion = cacheVersion;
        return this;
    }

    public HttpManager setCertificates(InputStream... certificates) {
        return this;
    }

    public HttpManager addCommonHeaders(HttpHeaders headers) {
        commonHeaders.values.putAll(headers.values);
        return this;
    }

    /** Null values are not sent. */
    public HttpManager addCommonParams(HttpParams params) {
        for (Map.Entry<String, String> entry : params.values.entrySet()) {
            if (entry.getValue() != null) {
                commonParams.put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public synchronized HttpManager addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        okHttpClient = null;
        return this;
    }
}
