/*
 * Wires the splash view to a SplashModel: createModel returns the model built by newModel, and the
 * presenter adds no requests of its own.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.mvp.IModel;
import com.calrovel.mvp.contract.SplashContract;
import com.calrovel.mvp.model.SplashModel;

public class SplashPresenter extends BasePresenter<SplashContract.Model, SplashContract.View> {

    @Override
    public IModel createModel() {
        return newModel();
    }

    public SplashPresenter(SplashContract.View view) {
        super(view);
    }

    public SplashContract.Model newModel() {
        return new SplashModel();
    }

}
