package com.calrovel.mvp.presenter;

import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.mvp.IModel;
import com.calrovel.mvp.contract.UserContract;
import com.calrovel.mvp.model.UserModel;

/**
 * Only wires UserModel in as the model, returned by createModel through newModel.
 */
public class UserPresenter extends BasePresenter<UserContract.Presenter, UserContract.View2> {

    @Override
    public IModel createModel() {
        return newModel();
    }

    public UserContract.Presenter newModel() {
        return new UserModel();
    }

    public UserPresenter(UserContract.View2 view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
