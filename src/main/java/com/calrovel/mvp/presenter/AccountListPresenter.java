/*
 * Binds the account list view to a fresh AccountListModel from createModel; it issues no requests
 * itself, and onDestroy only passes through to the base presenter.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.mvp.BasePresenter;
import com.calrovel.mvp.contract.AccountListContract;
import com.calrovel.mvp.model.AccountListModel;

public class AccountListPresenter extends BasePresenter<AccountListContract.Model, AccountListContract.View> {
    public AccountListPresenter(AccountListContract.View baseView) {
        super(baseView);
    }

    @Override
    public AccountListContract.Model createModel() {
        return new AccountListModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
