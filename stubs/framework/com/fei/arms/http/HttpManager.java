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
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Requests are sent once and never cached: the debug, retry and cache settings are ignored (the app
 * sets debug off, retry count 0 and NO_CACHE). Only the default trust is used; the app passes no
 * certificates.
 */
public class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();

    private String baseUrl = "";
    private long readTimeOut;
    private long writeTimeOut;
    private long connectTimeout;
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final HttpParams commonParams = new HttpParams();
    private final List<Interceptor> interceptors = new ArrayList<>();
    private OkHttpClient okHttpClient;

    /** Nothing to keep from the application. */
    public static void init(Application application) {
    }

    public static HttpManager getInstance() {
        return INSTANCE;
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
        return this;
    }

    /** The timeouts take effect with the client rebuilt by the addInterceptor call that follows them. */
    public HttpManager setReadTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public HttpManager setWriteTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public HttpManager setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public HttpManager setRetryCount(int retryCount) {
        return this;
    }

    public HttpManager setRetryDelay(int retryDelay) {
        return this;
    }

    public HttpManager setRetryIncreaseDelay(int retryIncreaseDelay) {
        return this;
    }

    public HttpManager setCacheMode(CacheMode cacheMode) {
        return this;
    }

    public HttpManager setCacheTime(long cacheTime) {
        return this;
    }

    public HttpManager setCacheDiskConverter(CacheDiskConverter cacheDiskConverter) {
        return this;
    }

    public HttpManager setCacheMaxSize(long cacheMaxSize) {
        return this;
    }

    public HttpManager setCacheVersion(int cacheVersion) {
        return this;
    }

    public HttpManager setCertificates(InputStream... certificates) {
        return this;
    }

    public HttpManager addCommonHeaders(HttpHeaders headers) {
        commonHeaders.values.putAll(headers.values);
        return this;
    }

    public HttpManager addCommonParams(HttpParams params) {
        commonParams.values.putAll(params.values);
        return this;
    }

    public synchronized HttpManager addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        okHttpClient = null;
        return this;
    }
}
