package com.calrovel.mvp.presenter;

import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.mvp.IModel;
import com.calrovel.mvp.contract.SkeletonContract;
import com.calrovel.mvp.model.UserModel;

/**
 * Only wires UserModel in as the model, returned by createModel through newModel.
 */
public class UserPresenter extends BasePresenter<SkeletonContract.Presenter, SkeletonContract.View2> {

    @Override
    public IModel createModel() {
        return newModel();
    }

    public SkeletonContract.Presenter newModel() {
        return new UserModel();
    }

    public UserPresenter(SkeletonContract.View2 view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
