/*
 * Connects the user view to a UserModel through createModel and newModel; it adds no requests, and
 * onDestroy only defers to the base presenter.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.mvp.IModel;
import com.calrovel.mvp.contract.UserContract;
import com.calrovel.mvp.model.UserModel;

public class UserPresenter extends BasePresenter<UserContract.Model, UserContract.View> {

    @Override
    public IModel createModel() {
        return newModel();
    }

    public UserContract.Model newModel() {
        return new UserModel();
    }

    public UserPresenter(UserContract.View view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
