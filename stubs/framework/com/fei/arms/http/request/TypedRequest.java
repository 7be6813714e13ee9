// Stand-in replacement of the missing com.fei.arms framework part: an API request whose result type is given by a proxy.
package com.fei.arms.http.request;

import com.fei.arms.http.model.ApiResult;
import com.fei.arms.http.proxy.ResultTypeProxy;

import io.reactivex.Observable;

public class TypedRequest extends ApiRequest<TypedRequest> {
    /** url is a path relative to the base URL. */
    public TypedRequest(String url) {
        super(url);
    }

    public <T> Observable<T> execute(ResultTypeProxy<? extends ApiResult<T>, T> proxy) {
        return call(proxy.getType());
    }
}
