package com.calrovel.mvp.presenter;

import com.fei.arms.http.callback.RequestCallback;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxSchedulers;
import com.calrovel.mvp.contract.RechargeContract;
import com.calrovel.mvp.model.RechargeModel;
import com.calrovel.mvp.model.result.RechargeResult;

/**
 * Loads the recharge data in a single request with no paging.
 */
public class RechargePresenter extends BasePresenter<RechargeContract.Presenter, RechargeContract.View2> {
    public RechargePresenter(RechargeContract.View2 view2) {
        super(view2);
    }

    @Override
    public RechargeContract.Presenter createModel() {
        return new RechargeModel();
    }

    /**
     * No loading dialog is passed. The same request always returns the whole result.
     */
    public void loadList() {
        presenterInstance.getList()
                .compose(RxSchedulers.applySchedulers(view2))
                .subscribe(new RequestCallback<RechargeResult>(activity, null) {
                    @Override
                    public void onNext(RechargeResult data) {
                        super.onNext(data);
                        view2.showRecharge(data);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Called from onComplete, after showRecharge has run for the same request.
                        view2.onLoadComplete();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
