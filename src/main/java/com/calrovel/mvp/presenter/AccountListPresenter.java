package com.calrovel.mvp.presenter;

import com.fei.arms.mvp.BasePresenter;
import com.calrovel.mvp.contract.AccountListContract;
import com.calrovel.mvp.model.AccountListModel;

/**
 * Only binds AccountListModel to the view; it issues no requests of its own.
 */
public class AccountListPresenter extends BasePresenter<AccountListContract.Presenter, AccountListContract.View2> {
    public AccountListPresenter(AccountListContract.View2 baseView) {
        super(baseView);
    }

    @Override
    public AccountListContract.Presenter createModel() {
        return new AccountListModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
