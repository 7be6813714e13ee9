/*
 * Loads recharge records page by page from RechargeListModel and hands each page, with the refresh
 * flag, to the view. A single page counter carries the position between calls.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.RechargeListContract;
import com.calrovel.mvp.model.RechargeListModel;
import com.calrovel.mvp.model.result.RechargeListResult;

public class RechargeListPresenter extends BasePresenter<RechargeListContract.Model, RechargeListContract.View> {
    /**
     * Starts at 1. loadList(true) resets it and each delivered page increments it.
     */
    int page = 1;

    public RechargeListPresenter(RechargeListContract.View view) {
        super(view);
    }

    @Override
    public RechargeListContract.Model createModel() {
        return new RechargeListModel();
    }

    public void loadList(boolean refresh) {
        if (refresh) {
            page = 1;
        }
        mModel.getList(page)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<RechargeListResult>(mContext, null) {
                    @Override
                    public void onNext(RechargeListResult data) {
                        super.onNext(data);
                        mView.showRechargeList(data, refresh);
                        // Example: refresh fetches page 1 and leaves page at 2. The next
                        // loadList(false) fetches page 2 and leaves page at 3.
                        page++;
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
