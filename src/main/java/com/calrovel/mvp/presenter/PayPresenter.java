/*
 * Connects PayContract's view to a new PayModel and starts no requests. onDestroy only calls
 * BasePresenter's version.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.mvp.BasePresenter;
import com.calrovel.mvp.contract.PayContract;
import com.calrovel.mvp.model.PayModel;

public class PayPresenter extends BasePresenter<PayContract.Model, PayContract.View> {
    public PayPresenter(PayContract.View view) {
        super(view);
    }

    @Override
    public PayContract.Model createModel() {
        return new PayModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
