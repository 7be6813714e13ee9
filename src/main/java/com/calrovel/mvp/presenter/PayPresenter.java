package com.calrovel.mvp.presenter;

import com.fei.arms.mvp.BasePresenter;
import com.calrovel.mvp.contract.PlaceholderContract;
import com.calrovel.mvp.model.PayModel;

/**
 * Has no request methods. It binds PayModel through createModel and forwards onDestroy to the base
 * class.
 */
public class PayPresenter extends BasePresenter<PlaceholderContract.Presenter, PlaceholderContract.View2> {
    public PayPresenter(PlaceholderContract.View2 view2) {
        super(view2);
    }

    @Override
    public PlaceholderContract.Presenter createModel() {
        return new PayModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
