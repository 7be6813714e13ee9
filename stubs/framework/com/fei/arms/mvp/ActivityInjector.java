// Stand-in replacement of the missing com.fei.arms framework.
package com.fei.arms.mvp;

import android.support.v4.app.Fragment;

import com.fei.arms.http.token.TokenHelper;

public final class ActivityInjector {

    private ActivityInjector() {
    }

    /** Dismisses the loading helper of an activity or fragment view (always an IView), if it has one. */
    public static void hideLoading(Object view) {
        if (view instanceof Fragment && ((Fragment) view).getActivity() == null) {
            return;
        }
        TokenHelper loading = ((IView) view).getLoadingView();
        if (loading != null) {
            loading.hideLoading();
        }
    }
}
