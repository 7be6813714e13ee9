/*
 * Fetches one page of the user's appointments and returns the Observable typed as
 * AppointListResult.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.AppointListContract;
import com.calrovel.mvp.model.result.AppointListResult;

import io.reactivex.Observable;

/**
 * 约看列表
 */
public class AppointListModel extends BaseModel implements AppointListContract.Model {
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<AppointListResult> getList(int page) {
        // The page goes out as text, so page 1 is sent as "1".
        return RequestFactory.createApiRequest("/api/user/subscribeList")
                .params("page", page + "")
                .execute(AppointListResult.class);
    }
}
