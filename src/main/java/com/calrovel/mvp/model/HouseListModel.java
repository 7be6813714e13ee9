/*
 * Loads one page of houses in a city, narrowed by area and ordered by a sort value, returned as an
 * Observable of HouseListResult.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.HouseListContract;
import com.calrovel.mvp.model.result.HouseListResult;

import io.reactivex.Observable;

public class HouseListModel extends BaseModel implements HouseListContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<HouseListResult> getStoreList(int page, String cityId, String areaId, String sort) {
        // page is turned into a decimal string, so 5 becomes "5". The string filters go out
        // unchanged. FindModel uses this same path and the same keys.
        return RequestFactory.createApiRequest("/api/main/houseList")
                .params("page", "" + page)
                .params("cityId", cityId)
                .params("areaId", areaId)
                .params("sort", sort)
                .execute(HouseListResult.class);
    }
}
