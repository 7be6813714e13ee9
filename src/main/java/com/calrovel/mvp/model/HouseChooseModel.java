/*
 * Fetches the list of houses to choose from. It picks one of three endpoints by page type and
 * always sends the city id together with the current longitude and latitude.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.HouseChooseContract;
import com.calrovel.mvp.model.result.HouseListResult;
import com.calrovel.util.LocationUtil;

import io.reactivex.Observable;

public class HouseChooseModel extends BaseModel implements HouseChooseContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<HouseListResult> getList(String cityId, int pageType) {
        // the page type selects the house list endpoint
        String type = null;
        // pageType 0, 1 and 2 select the book houseList, sign houseList and user signHouseList
        // paths. For example, pageType 1 requests /api/sign/houseList.
        switch (pageType) {
            case 0:
                type = "/api/book/houseList";
                break;
            case 1:
                type = "/api/sign/houseList";
                break;
            case 2:
                type = "/api/user/signHouseList";
                break;
            default:
        }

        // Unlike HomeModel, longitude and latitude are added with no emptiness check, so they go
        // out as whatever LocationUtil returns.
        return RequestFactory.createApiRequest(type)
                .params("cityId", cityId)
                .params("longitude", LocationUtil.getLongitude())
                .params("latitude", LocationUtil.getLatitude())
                .execute(HouseListResult.class);
    }
}
