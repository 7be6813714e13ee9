package com.calrovel.mvp.presenter;

import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.mvp.IModel;
import com.calrovel.mvp.contract.SplashContract;
import com.calrovel.mvp.model.SplashModel;

/**
 * Has no requests of its own. It only supplies SplashModel as the model through createModel.
 */
public class SplashPresenter extends BasePresenter<SplashContract.Presenter, SplashContract.View2> {

    @Override
    public IModel createModel() {
        return newModel();
    }

    public SplashPresenter(SplashContract.View2 view) {
        super(view);
    }

    public SplashContract.Presenter newModel() {
        return new SplashModel();
    }

}
