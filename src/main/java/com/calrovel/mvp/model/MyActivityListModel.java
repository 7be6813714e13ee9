package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.MyActivityListContract;
import com.calrovel.mvp.model.result.ActivityListResult;

import io.reactivex.Observable;

public class MyActivityListModel extends BaseModel implements MyActivityListContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * page goes as decimal text, e.g. 2 becomes "2".
     */
    @Override
    public Observable<ActivityListResult> getList(int page) {
        return RequestFactory.createApiRequest("/api/user/activityList")
                .params("page", "" + page)
                .execute(ActivityListResult.class);
    }
}
