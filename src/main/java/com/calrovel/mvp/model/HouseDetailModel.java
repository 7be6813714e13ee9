/*
 * Loads the details of one house by its id, returned as an Observable of HouseDetailResult.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.HouseDetailContract;
import com.calrovel.mvp.model.result.HouseDetailResult;

import io.reactivex.Observable;

public class HouseDetailModel extends BaseModel implements HouseDetailContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<HouseDetailResult> getHouseDetail(String houseId) {
        // houseId is the only parameter sent with this request.
        return RequestFactory.createApiRequest("/api/main/houseInfo")
                .params("houseId", houseId)
                .execute(HouseDetailResult.class);
    }

}
