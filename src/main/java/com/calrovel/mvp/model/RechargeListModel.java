/*
 * Loads one page of balance records for the recharge list.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.RechargeListContract;
import com.calrovel.mvp.model.result.RechargeListResult;

import io.reactivex.Observable;

public class RechargeListModel extends BaseModel implements RechargeListContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<RechargeListResult> getList(int page) {
        // page is sent as a decimal string, so page 1 is "1".
        return RequestFactory.createApiRequest("/api/user/balanceList")
                .params("page", "" + page)
                .execute(RechargeListResult.class);
    }
}
