/*
 * Fetches recharge data from RechargeModel in one request with no page, gives the result to the
 * view, then calls finishLoading when the stream completes.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.RechargeContract;
import com.calrovel.mvp.model.RechargeModel;
import com.calrovel.mvp.model.result.RechargeResult;

public class RechargePresenter extends BasePresenter<RechargeContract.Model, RechargeContract.View> {
    public RechargePresenter(RechargeContract.View view) {
        super(view);
    }

    @Override
    public RechargeContract.Model createModel() {
        return new RechargeModel();
    }

    /**
     * Takes no page or refresh argument, so every call makes the same getList() request. null is
     * passed as the loading view.
     */
    public void loadList() {
        mModel.getList()
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<RechargeResult>(mContext, null) {
                    @Override
                    public void onNext(RechargeResult data) {
                        super.onNext(data);
                        mView.showRecharge(data);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // finishLoading comes from onComplete, after showRecharge has run for the
                        // result.
                        mView.finishLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
