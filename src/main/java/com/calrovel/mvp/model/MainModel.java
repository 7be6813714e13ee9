/*
 * Model for the main screen. It makes no server calls and only passes onDestroy up to BaseModel.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.mvp.contract.MainContract;

public class MainModel extends BaseModel implements MainContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
