/*
 * Fetches the full city list in a single request and returns the Observable typed as
 * CityListResult.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.CityListContract;
import com.calrovel.mvp.model.result.CityListResult;

import io.reactivex.Observable;

/**
 * 城市列表
 */
public class CityListModel extends BaseModel implements CityListContract.Model {
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<CityListResult> getList() {
        // No parameters are sent, so the whole list comes back in one CityListResult with no
        // paging.
        return RequestFactory.createApiRequest("/api/main/city").execute(CityListResult.class);
    }
}
