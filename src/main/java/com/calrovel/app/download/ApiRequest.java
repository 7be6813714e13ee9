/*
 * A TypedRequest whose execute wraps the requested class in a ResultTypeProxy typed ApiResult<T>
 * to T and hands that proxy to the parent's execute.
 */
package com.calrovel.app.download;

import com.fei.arms.http.model.ApiResult;
import com.fei.arms.http.proxy.ResultTypeProxy;
import com.fei.arms.http.request.TypedRequest;

import io.reactivex.Observable;

public class ApiRequest extends TypedRequest {
    public ApiRequest(String url) {
        super(url);
    }

    @Override
    public <T> Observable<T> execute(Class<T> clazz) {
        return super.execute(new ResultTypeProxy<ApiResult<T>, T>(clazz) {

        });
    }
}
