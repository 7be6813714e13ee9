package com.calrovel.mvp.presenter;

import com.fei.arms.mvp.BasePresenter;
import com.calrovel.mvp.contract.PointContract;
import com.calrovel.mvp.model.PointModel;

/**
 * Binds PointModel and forwards onDestroy. It issues no requests of its own.
 */
public class PointPresenter extends BasePresenter<PointContract.Presenter, PointContract.View2> {
    int page = 1;

    public PointPresenter(PointContract.View2 view2) {
        super(view2);
    }

    @Override
    public PointContract.Presenter createModel() {
        return new PointModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
