/*
 * Connects PointContract's view to a new PointModel and starts no requests. onDestroy only calls
 * BasePresenter's version.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.mvp.BasePresenter;
import com.calrovel.mvp.contract.PointContract;
import com.calrovel.mvp.model.PointModel;

public class PointPresenter extends BasePresenter<PointContract.Model, PointContract.View> {
    int page = 1;

    public PointPresenter(PointContract.View view) {
        super(view);
    }

    @Override
    public PointContract.Model createModel() {
        return new PointModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
