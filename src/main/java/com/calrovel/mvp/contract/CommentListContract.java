/*
 * The model returns one page of comments filtered by commentState and a type selector. The view
 * gets the result, an isLoadMore flag and that same commentState.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.result.CommentListResult;

import io.reactivex.Observable;

/**
 * 契约接口类
 */
public interface CommentListContract {
    //接口类
    interface Model extends IModel {
        Observable<CommentListResult> getList(int page, int commentState, int type);
    }

    //接口类
    interface View extends IView {
        void showComments(CommentListResult result, boolean isLoadMore, int commentState);
    }
}
