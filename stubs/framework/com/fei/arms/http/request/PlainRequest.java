// Stand-in replacement of the missing com.fei.arms framework part: download of an absolute URL into a file.
package com.fei.arms.http.request;

import com.fei.arms.http.HttpManager;
import com.fei.arms.http.callback.DownloadProgressCallback;
import com.fei.arms.http.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PlainRequest {
    private final String url;
    private String savePath;
    private String saveName;

    public PlainRequest(String url) {
        this.url = url;
    }

    public PlainRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public PlainRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    /**
     * GETs the URL on the io scheduler into savePath/saveName. The callback runs on the main
     * thread: onStart, onProgress(finished, total, done) whenever the percentage grows, then
     * onComplete(file path) or onError.
     */
    public void execute(final DownloadProgressCallback<String> callback) {
        final File file = new File(savePath, saveName);
        Observable.create(new ObservableOnSubscribe<long[]>() {
            @Override
            public void subscribe(ObservableEmitter<long[]> emitter) throws Exception {
                Request request = new Request.Builder().url(url).build();
                try (Response response = HttpManager.getInstance().getOkHttpClient().newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        throw new ApiException(-1, "HTTP " + response.code() + " " + response.message());
                    }
                    ResponseBody body = response.body();
                    long total = body.contentLength();
                    file.getParentFile().mkdirs();
                    long finished = 0;
                    long reported = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1 && !emitter.isDisposed()) {
                            out.write(buffer, 0, read);
                            finished += read;
                            if (total > 0 && finished * 100 / total > reported * 100 / total) {
                                reported = finished;
                                emitter.onNext(new long[]{finished, total});
                            }
                        }
                    }
                    if (reported != finished) {
                        emitter.onNext(new long[]{finished, total > 0 ? total : finished});
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<long[]>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onStart();
            }

            @Override
            public void onNext(long[] progress) {
                callback.onProgress(progress[0], progress[1], progress[0] == progress[1]);
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e instanceof ApiException ? (ApiException) e
                        : new ApiException(-1, e.getMessage() != null ? e.getMessage() : e.toString()));
            }

            @Override
            public void onComplete() {
                callback.onComplete(file.getAbsolutePath());
            }
        });
    }
}
