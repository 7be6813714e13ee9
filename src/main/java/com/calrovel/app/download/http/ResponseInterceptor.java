/*
 * Sends the request down the chain first, then reads the code field of the response body. A 401
 * schedules a logout on the main thread, while the caller still gets the original response.
 */
package com.calrovel.app.download.http;

import android.os.Handler;
import android.os.Looper;

import com.calrovel.util.UserSession;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Watches the response envelope: code 401 means the session has expired, so the user is logged
 * out and sent to the login screen. The response itself is passed on unchanged.
 */
public class ResponseInterceptor implements Interceptor {

    private static final int CODE_SESSION_EXPIRED = 401;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        int code;
        try {
            // peekBody copies up to 1 MiB without consuming the body, so the caller can still read
            // it. A larger body is cut off, fails to parse and is passed on untouched. optInt
            // gives 0 when code is absent, so such a body never triggers a logout.
            code = new JSONObject(response.peekBody(1024 * 1024).string()).optInt("code");
        } catch (Exception e) {
            return response;  // not a JSON envelope (images, downloads)
        }
        if (code == CODE_SESSION_EXPIRED) {
            // Checked on the main thread: of several requests that expire together, the first logs out.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (UserSession.isLoggedIn()) {
                        UserSession.logoutAndRedirect();
                    }
                }
            });
        }
        return response;
    }
}
