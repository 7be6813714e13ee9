// Stand-in replacement of the missing com.fei.arms framework part: request observer without context or loading helper.
package com.fei.arms.http.subscriber;

import com.fei.arms.http.exception.ApiException;

public abstract class SimpleSubscriber<T> extends BaseSubscriber<T> {
    public SimpleSubscriber() {
        super(null, null);
    }

    @Override
    public abstract void onApiException(ApiException e);
}
