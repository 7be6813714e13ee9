package com.calrovel.mvp.presenter;

import com.fei.arms.mvp.BasePresenter;
import com.calrovel.mvp.contract.MainContract;
import com.calrovel.mvp.model.MainModel;

/**
 * Has no request methods. It only supplies MainModel and forwards onDestroy to the base class.
 */
public class MainPresenter extends BasePresenter<MainContract.Presenter, MainContract.View2> {
    public MainPresenter(MainContract.View2 view2) {
        super(view2);
    }

    @Override
    public MainContract.Presenter createModel() {
        return new MainModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
