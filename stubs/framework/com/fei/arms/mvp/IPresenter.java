// Stand-in replacement of the missing com.fei.arms framework.
package com.fei.arms.mvp;

public interface IPresenter {

    void onDestroy();
}
