/*
 * The account-list model declares no requests and only passes onDestroy on to BaseModel.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.mvp.contract.AccountListContract;

public class AccountListModel extends BaseModel implements AccountListContract.Model {
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
