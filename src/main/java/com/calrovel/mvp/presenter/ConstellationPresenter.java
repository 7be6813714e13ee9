/*
 * Loads constellation data in a single request without arguments and hands the result to
 * showConstellation from onNext, using the view's loading view; there is no paging and no
 * finishLoading call.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.ConstellationContract;
import com.calrovel.mvp.model.ConstellationModel;
import com.calrovel.mvp.model.result.ConstellationResult;

public class ConstellationPresenter extends BasePresenter<ConstellationContract.Model, ConstellationContract.View> {
    public ConstellationPresenter(ConstellationContract.View baseView) {
        super(baseView);
    }

    @Override
    public ConstellationContract.Model createModel() {
        return new ConstellationModel();
    }

    public void loadData() {
        // Every call subscribes again, so the view gets a new result each time loadData runs.
        mModel.getData()
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<ConstellationResult>(mContext, mView.getLoadingView()) {
                    @Override
                    public void onNext(ConstellationResult result) {
                        super.onNext(result);
                        mView.showConstellation(result);
                    }
                });
    }
}
