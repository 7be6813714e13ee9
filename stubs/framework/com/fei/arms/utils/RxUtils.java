// Stand-in replacement of the missing com.fei.arms framework.
package com.fei.arms.utils;

import com.fei.arms.mvp.IView;

import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class RxUtils {

    /** Subscriptions bound to each view, disposed when the view is destroyed. */
    private static final Map<IView, CompositeDisposable> BOUND = new WeakHashMap<>();

    private RxUtils() {
    }

    /**
     * Works on io, delivers on the main thread, is disposed when the view is destroyed, and calls
     * view.finishLoading() once the stream ends (on the main thread, after observeOn) or is disposed
     * (by the main thread: the view's onDestroy).
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(final IView view) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<T>bindToLifecycle(view))
                .doFinally(view::finishLoading);
    }

    /** Disposes the subscription when the view is destroyed; the subscriber then gets no further call. */
    public static <T> ObservableTransformer<T, T> bindToLifecycle(final IView view) {
        return upstream -> upstream.doOnSubscribe(d -> {
            synchronized (BOUND) {
                CompositeDisposable disposables = BOUND.get(view);
                if (disposables == null) {
                    disposables = new CompositeDisposable();
                    BOUND.put(view, disposables);
                }
                disposables.add(d);
            }
        });
    }

    /** Called by the base activity and fragment when they are destroyed. */
    public static void disposeAll(IView view) {
        CompositeDisposable disposables;
        synchronized (BOUND) {
            disposables = BOUND.remove(view);
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
