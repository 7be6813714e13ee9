// Stand-in replacement of the missing com.fei.arms framework part: carries the type of an envelope's data.
package com.fei.arms.http.proxy;

import com.fei.arms.http.model.ApiResult;

import java.lang.reflect.Type;

public class ResultTypeProxy<T extends ApiResult<R>, R> {
    private final Type type;

    public ResultTypeProxy(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
