package com.calrovel.mvp.presenter;

import com.fei.arms.mvp.BasePresenter;
import com.calrovel.mvp.contract.EmptyContract;
import com.calrovel.mvp.model.MainModel;

/**
 * Has no request methods. It only supplies MainModel and forwards onDestroy to the base class.
 */
public class MainPresenter extends BasePresenter<EmptyContract.Presenter, EmptyContract.View2> {
    public MainPresenter(EmptyContract.View2 view2) {
        super(view2);
    }

    @Override
    public EmptyContract.Presenter createModel() {
        return new MainModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
