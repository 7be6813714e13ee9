package com.calrovel.mvp.presenter;

import com.fei.arms.mvp.BasePresenter;
import com.calrovel.mvp.contract.BlankContract;
import com.calrovel.mvp.model.PointModel;

/**
 * Binds PointModel and forwards onDestroy. It issues no requests of its own.
 */
public class PointPresenter extends BasePresenter<BlankContract.Presenter, BlankContract.View2> {
    int page = 1;

    public PointPresenter(BlankContract.View2 view2) {
        super(view2);
    }

    @Override
    public BlankContract.Presenter createModel() {
        return new PointModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
