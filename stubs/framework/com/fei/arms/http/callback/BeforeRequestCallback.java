// Stand-in replacement of the missing com.fei.arms framework part: hook run at subscription, just before a request is built.
package com.fei.arms.http.callback;

import com.fei.arms.http.request.ApiRequest;

public interface BeforeRequestCallback {
    void beforeRequest(ApiRequest<?> request);
}
