package com.calrovel.mvp.presenter;

import com.fei.arms.mvp.BasePresenter;
import com.calrovel.mvp.contract.BaseContract;
import com.calrovel.mvp.model.AccountListModel;

/**
 * Only binds AccountListModel to the view; it issues no requests of its own.
 */
public class AccountListPresenter extends BasePresenter<BaseContract.Presenter, BaseContract.View2> {
    public AccountListPresenter(BaseContract.View2 baseView) {
        super(baseView);
    }

    @Override
    public BaseContract.Presenter createModel() {
        return new AccountListModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
