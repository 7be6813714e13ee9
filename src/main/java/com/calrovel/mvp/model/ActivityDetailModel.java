/*
 * Backs the activity detail screen with three independent requests built through RequestFactory:
 * load the detail, join with a name and phone, and cancel joining. Each request is keyed by
 * activityId and returns the Observable from execute, typed as ActivityDetailResult for the detail
 * and as Object for join and cancel.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.ActivityDetailContract;
import com.calrovel.mvp.model.result.ActivityDetailResult;

import io.reactivex.Observable;

public class ActivityDetailModel extends BaseModel implements ActivityDetailContract.Model {
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<ActivityDetailResult> getDetail(String activityId) {
        return RequestFactory.createApiRequest("/api/activity/infoData")
                .params("activityId", activityId)
                .execute(ActivityDetailResult.class);
    }

    @Override
    public Observable<Object> join(String activityId, String name, String telephone) {
        return RequestFactory.createApiRequest("/api/activity/join")
                .params("activityId", activityId)
                .params("name", name)
                .params("telephone", telephone)
                .execute(Object.class);
    }

    /**
     * Cancel sends only the activityId; no name or phone goes with it.
     */
    @Override
    public Observable<Object> cancelJoin(String activityId) {
        return RequestFactory.createApiRequest("/api/activity/cancel")
                .params("activityId", activityId)
                .execute(Object.class);
    }
}
