/*
 * Submits a comment with a title, content and id through the model and, once the request emits,
 * tells the view with showSubmitted(true); the view's loading view is passed to the subscriber.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.CommentContract;
import com.calrovel.mvp.model.CommentModel;

public class CommentPresenter extends BasePresenter<CommentContract.Model, CommentContract.View> {
    public CommentPresenter(CommentContract.View baseView) {
        super(baseView);
    }

    @Override
    public CommentContract.Model createModel() {
        return new CommentModel();
    }

    public void submitComment(String title, String content, String id) {
        // Each call subscribes anew, so two quick calls make two separate submit calls to the
        // model unless the view prevents it.
        mModel.submit(title, content, id)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<Object>(mContext, mView.getLoadingView()) {
                    @Override
                    public void onNext(Object object) {
                        super.onNext(object);
                        mView.showSubmitted(true);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
