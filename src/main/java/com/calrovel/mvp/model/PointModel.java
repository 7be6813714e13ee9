/*
 * Fetches the points screen data as a PointResult with a single request.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.PointContract;
import com.calrovel.mvp.model.result.PointResult;

import io.reactivex.Observable;

public class PointModel extends BaseModel implements PointContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public Observable<PointResult> getData() {
        // The request is built with no params at all.
        return RequestFactory.createApiRequest("/api/user/signList")
                .execute(PointResult.class);
    }
}
