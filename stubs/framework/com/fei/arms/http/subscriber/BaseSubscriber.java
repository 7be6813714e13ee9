// Stand-in replacement of the missing com.fei.arms framework part: request observer with loading helper and error toast.
package com.fei.arms.http.subscriber;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.fei.arms.http.exception.ApiException;
import com.fei.arms.http.token.TokenHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Shows the loading helper on subscribe and hides it when the request ends. Every failure reaches
 * onApiException as an ApiException and is followed by onComplete.
 */
public class BaseSubscriber<T> implements Observer<T> {
    private final Context context;
    private final TokenHelper loading;

    public BaseSubscriber(Context context, TokenHelper loading) {
        this(context, loading, false);
    }

    /** The flag is passed for user actions; it changes nothing here. */
    public BaseSubscriber(Context context, TokenHelper loading, boolean flag) {
        this.context = context;
        this.loading = loading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (loading != null) {
            loading.showLoading();
        }
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        onApiException(e instanceof ApiException ? (ApiException) e
                : new ApiException(-1, e.getMessage() != null ? e.getMessage() : e.toString()));
        if (loading != null) {
            loading.hideLoading();
        }
        onComplete();
    }

    /** Shows the message as a Toast. */
    public void onApiException(ApiException e) {
        if (!TextUtils.isEmpty(e.getMessage())) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete() {
        if (loading != null) {
            loading.hideLoading();
        }
    }
}
