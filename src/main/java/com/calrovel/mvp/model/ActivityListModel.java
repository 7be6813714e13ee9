/*
 * Fetches one page of activities from the activity list endpoint and returns the Observable typed
 * as ActivityListResult.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.ActivityListContract;
import com.calrovel.mvp.model.result.ActivityListResult;

import io.reactivex.Observable;

public class ActivityListModel extends BaseModel implements ActivityListContract.Model {
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<ActivityListResult> getList(int page) {
        // The int page is turned into a string by concatenation, so page 2 goes out as "2".
        return RequestFactory.createApiRequest("/api/activity/listData")
                .params("page", page + "")
                .execute(ActivityListResult.class);
    }
}
