/*
 * Configures the shared HttpManager at app start. It builds common headers from the device ID, the
 * device model and the app version, then sets the base URL, timeouts, retry, cache and interceptor
 * options on the HttpManager instance. AppLifecycle calls init in the main process after
 * installing the Rx error handler.
 */
package com.calrovel.app.download;

import android.app.Application;
import android.util.Log;

import com.fei.arms.http.HttpManager;
import com.fei.arms.http.cache.converter.CacheDiskConverter;
import com.fei.arms.http.cache.model.CacheMode;
import com.fei.arms.http.model.HttpHeaders;
import com.fei.arms.http.model.HttpParams;
import com.fei.arms.base.AppManager;
import com.fei.arms.utils.ArmsUtils;
import com.calrovel.app.download.http.ResponseInterceptor;
import com.calrovel.util.DeviceUtil;

import java.io.InputStream;

public class HttpInitializer {
    public static void init(Application application) {
        HttpManager.init(application);
        HttpHeaders headers = new HttpHeaders();
        // deviceId and version are read through AppManager's application rather than the argument
        // passed in, so AppManager must already hold it.
        headers.put("deviceId", DeviceUtil.getImei(AppManager.getInstance().getApplication()));
        headers.put("deviceType", DeviceUtil.getModel());
        //app版本
        headers.put("version", ArmsUtils.getVersionName(AppManager.getInstance().getApplication()));
        Log.w("header", headers.toJSONString());
        HttpParams params = new HttpParams();
        // The base URL can be overridden by the api.base system property. All three timeouts are
        // 60000 ms = 60 s, and the cache cap is 1024L * 1024 * 50 = 52,428,800 bytes (50 MiB).
        HttpManager.getInstance()
                .setBaseUrl(System.getProperty("api.base", "https://www.service.example"))
                .debug("MyHttp", false)
                .setReadTimeOut(60000L)
                .setWriteTimeOut(60000L)
                .setConnectTimeout(60000L)
                .setRetryCount(0)
                .setRetryDelay(500)
                .setRetryIncreaseDelay(500)
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1L)
                .setCacheDiskConverter(new CacheDiskConverter())
                .setCacheMaxSize(1024L * 1024 * 50)
                .setCacheVersion(1)
                .setCertificates(new InputStream[0])
                .addCommonHeaders(headers)
                .addCommonParams(params)
                .addInterceptor(new ResponseInterceptor());
    }
}
