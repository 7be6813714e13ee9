/*
 * Sends invoice form data to InvoiceAddModel and tells the view when the submission succeeds.
 * submit is the only request, and it gives the view's loading view to its subscriber.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.InvoiceSubmitContract;
import com.calrovel.mvp.model.InvoiceAddModel;
import com.calrovel.mvp.model.params.InvoiceParams;

public class InvoiceAddPresenter extends BasePresenter<InvoiceSubmitContract.Model, InvoiceSubmitContract.View> {

    public InvoiceAddPresenter(InvoiceSubmitContract.View view) {
        super(view);
    }

    @Override
    public InvoiceSubmitContract.Model createModel() {
        return new InvoiceAddModel();
    }

    public void submit(InvoiceParams params) {
        mModel.submit(params)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<Object>(mContext, mView.getLoadingView()) {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // Only success is reported. No handler here calls showSubmitResult(false),
                        // so any failure goes through BaseSubscriber's own handlers.
                        mView.showSubmitResult(true);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
