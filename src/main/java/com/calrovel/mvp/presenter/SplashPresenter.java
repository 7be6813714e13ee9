package com.calrovel.mvp.presenter;

import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.mvp.IModel;
import com.calrovel.mvp.contract.NoopContract;
import com.calrovel.mvp.model.SplashModel;

/**
 * Has no requests of its own. It only supplies SplashModel as the model through createModel.
 */
public class SplashPresenter extends BasePresenter<NoopContract.Presenter, NoopContract.View2> {

    @Override
    public IModel createModel() {
        return newModel();
    }

    public SplashPresenter(NoopContract.View2 view) {
        super(view);
    }

    public NoopContract.Presenter newModel() {
        return new SplashModel();
    }

}
