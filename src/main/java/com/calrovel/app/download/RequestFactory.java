/*
 * Builds HTTP requests: createApiRequest returns an ApiRequest carrying the params that
 * WebActionHandler finds for the URL and a RequestCallback, while createRequest returns a bare
 * PlainRequest.
 */
package com.calrovel.app.download;

import com.fei.arms.http.request.PlainRequest;
import com.fei.arms.http.request.TypedRequest;
import com.calrovel.app.download.http.RequestCallback;
import com.calrovel.webnative.WebActionHandler;

public class RequestFactory {
    private static void prepare() {

    }

    public static TypedRequest createApiRequest(String url) {
        prepare();
        return new ApiRequest(url).params(WebActionHandler.findCurrentParams(url)).setCallback(new RequestCallback());
    }

    public static PlainRequest createRequest(String url) {
        prepare();
        return new PlainRequest(url);
    }
}
