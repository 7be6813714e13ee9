/*
 * The model submits a comment from a source type, a source id and its text, with an untyped
 * result; the view is told only success or failure.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;

import io.reactivex.Observable;

public interface CommentContract {
    //接口类
    interface Model extends IModel {
        Observable<Object> submit(String sourceType, String sourceId, String content);
    }

    //接口类
    interface View extends IView {
        void showSubmitted(boolean isSuccess);
    }
}
