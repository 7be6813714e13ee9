/*
 * Pages through comments for a room: loadList sends pageNumber, roomId and type to the model,
 * passes the result, refresh flag and type on to showComments, advances the page, and calls
 * finishLoading on completion.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.CommentListContract;
import com.calrovel.mvp.model.CommentListModel;
import com.calrovel.mvp.model.result.CommentListResult;

public class CommentListPresenter extends BasePresenter<CommentListContract.Model, CommentListContract.View> {
    /**
     * One counter for all rooms and types, so switching roomId or type should go through refresh
     * to start again at page 1; otherwise the next page of the old sequence is requested.
     */
    int pageNumber = 1;

    public CommentListPresenter(CommentListContract.View baseView) {
        super(baseView);
    }

    @Override
    public CommentListContract.Model createModel() {
        return new CommentListModel();
    }

    public void loadList(boolean refresh, int roomId, int type) {
        if (refresh) {
            pageNumber = 1;
        }
        mModel.getList(pageNumber, roomId, type)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<CommentListResult>(mContext, null) {
                    @Override
                    public void onNext(CommentListResult result) {
                        super.onNext(result);
                        mView.showComments(result, refresh, type);
                        pageNumber++;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.finishLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
