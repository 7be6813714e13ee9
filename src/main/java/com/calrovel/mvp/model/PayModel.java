/*
 * Model for the pay screen. It defines no requests and only passes onDestroy up to BaseModel.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.mvp.contract.PayContract;

public class PayModel extends BaseModel implements PayContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
