/*
 * Loads or cancels a single appointment. Both requests send the caller's id under the parameter
 * name subscribeId, so the same id works for both calls.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.AppointDetailContract;
import com.calrovel.mvp.model.result.AppointDetailResult;

import io.reactivex.Observable;

public class AppointDetailModel extends BaseModel implements AppointDetailContract.Model {
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<AppointDetailResult> getData(String id) {
        return RequestFactory.createApiRequest("/api/user/subscribeInfo")
                .params("subscribeId", id)
                .execute(AppointDetailResult.class);
    }

    /**
     * The result is typed as Object because no response class is given for the cancel call.
     */
    @Override
    public Observable<Object> cancel(String id) {
        return RequestFactory.createApiRequest("/api/user/cancelSubscribe")
                .params("subscribeId", id)
                .execute(Object.class);
    }
}
