// Stand-in replacement of the missing com.fei.arms framework.
package com.fei.arms.mvp;

import com.fei.arms.http.token.TokenHelper;

public interface IView {

    /** The view's loading helper, or null. */
    TokenHelper getLoadingView();

    /** The load finished: stop refresh indicators and spinners. May be called repeatedly. */
    void finishLoading();
}
