/*
 * Handles appointments in two steps. getInfo loads an AppointInfoResult for a house and room, and
 * appoint sends the fields of an AppointParams bundle to a separate endpoint.
 */
package com.calrovel.mvp.model;

import com.fei.arms.http.request.ApiRequest;
import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.AppointContract;
import com.calrovel.mvp.model.params.AppointParams;
import com.calrovel.mvp.model.result.AppointInfoResult;

import io.reactivex.Observable;

/**
 * 约看
 */
public class AppointModel extends BaseModel implements AppointContract.Model {
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<AppointInfoResult> getInfo(String houseId, String roomId) {
        return RequestFactory.createApiRequest("/api/user/subscribeData")
                .params("houseId", houseId)
                .params("roomId", roomId)
                .execute(AppointInfoResult.class);
    }

    /**
     * params must be non-null, because its getters are called without a check.
     */
    @Override
    public Observable<Object> appoint(AppointParams params) {
        // Each AppointParams getter feeds exactly one request parameter. The builder is held in a
        // local ApiRequest and executed as a separate step, with the result typed as Object.
        ApiRequest request = RequestFactory.createApiRequest("/api/user/doSubscribe")
                .params("houseId", params.getHouseId())
                .params("roomId", params.getRoomId())
                .params("subscribeName", params.getSubscribeName())
                .params("subscribeMobile", params.getSubscribeMobile())
                .params("subscribeDate", params.getSubscribeDate())
                .params("intoDate", params.getIntoDate())
                .params("budgetPrice", params.getBudgetPrice());
        return request.execute(Object.class);
    }
}
