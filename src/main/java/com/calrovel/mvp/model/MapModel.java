package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.AreaHouseContract;
import com.calrovel.mvp.model.result.AreaHouseResult;
import com.calrovel.mvp.model.result.HouseListResult;

import io.reactivex.Observable;

public class MapModel extends BaseModel implements AreaHouseContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fetches house data grouped by area for one city.
     */
    @Override
    public Observable<AreaHouseResult> getAreaHouse(String cityId) {
        return RequestFactory.createApiRequest("/api/main/areaHouse")
                .params("cityId", cityId)
                .execute(AreaHouseResult.class);
    }

    /**
     * Uses the same "/api/main/houseList" path as HouseListModel, but sends page and keyword and
     * leaves out sort.
     */
    @Override
    public Observable<HouseListResult> getHouseList(int page, String cityId, String areaId, String keyword) {
        return RequestFactory.createApiRequest("/api/main/houseList")
                .params("page", "" + page)
                .params("cityId", cityId)
                .params("areaId", areaId)
                .params("keyword", keyword)
                .execute(HouseListResult.class);
    }
}
