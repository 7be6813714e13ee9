/*
 * Loads the balance recharge configuration with a single request.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.RechargeContract;
import com.calrovel.mvp.model.result.RechargeResult;

import io.reactivex.Observable;

public class RechargeModel extends BaseModel implements RechargeContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<RechargeResult> getList() {
        // getList sends no params, and its response is read as a RechargeResult.
        return RequestFactory.createApiRequest("/api/balance/config")
                .execute(RechargeResult.class);
    }
}
