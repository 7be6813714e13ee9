// Stand-in replacement of the missing com.fei.arms framework part: download callbacks, delivered on the main thread.
package com.fei.arms.http.callback;

import com.fei.arms.http.exception.ApiException;

public abstract class DownloadProgressCallback<T> {
    public abstract void onStart();

    public abstract void onProgress(long finished, long total, boolean done);

    public abstract void onComplete(T path);

    public abstract void onError(ApiException e);
}
