/*
 * Makes no requests of its own and only passes teardown to BaseModel.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.mvp.contract.UserContract;

public class UserModel extends BaseModel implements UserContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
