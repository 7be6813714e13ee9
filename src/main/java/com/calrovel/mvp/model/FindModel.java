/*
 * Serves a paged, filtered house list for the store screen, implementing HouseStoreContract.Model.
 * It returns an Observable of HouseListResult.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.HouseStoreContract;
import com.calrovel.mvp.model.result.HouseListResult;

import io.reactivex.Observable;

public class FindModel extends BaseModel implements HouseStoreContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends the same request as HouseListModel.getStoreList: same path, same keys.
     */
    @Override
    public Observable<HouseListResult> getStoreList(int page, String cityId, String areaId, String sort) {
        // The int page is sent as a decimal string, so page 1 becomes "1". cityId, areaId and sort
        // are passed through exactly as given.
        return RequestFactory.createApiRequest("/api/main/houseList")
                .params("page", "" + page)
                .params("cityId", cityId)
                .params("areaId", areaId)
                .params("sort", sort)
                .execute(HouseListResult.class);
    }

}
