/*
 * The model submits one feedback text with an untyped result, and the view is told only whether it
 * succeeded.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;

import io.reactivex.Observable;

public interface FeedbackContract {
    //接口类
    interface Model extends IModel {
        Observable<Object> submit(String content);
    }

    //接口类
    interface View extends IView {
        void showSubmitted(boolean isSuccess);
    }
}
