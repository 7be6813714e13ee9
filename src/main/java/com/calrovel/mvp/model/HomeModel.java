/*
 * Loads the home screen data for a city. It adds the device's longitude and latitude to the
 * request whenever LocationUtil can supply them.
 */
package com.calrovel.mvp.model;

import com.fei.arms.http.model.HttpParams;
import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.HomeContract;
import com.calrovel.mvp.model.result.HomeListResult;
import com.calrovel.util.LocationUtil;
import com.calrovel.util.StringUtils;

import io.reactivex.Observable;

public class HomeModel extends BaseModel implements HomeContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<HomeListResult> getHomeData(String cityId) {
        // Parameters are gathered in an HttpParams first, so the optional location keys can be
        // added conditionally. The request is then built in a single call.
        HttpParams params = new HttpParams();
        params.put("cityId", cityId);
        // location is only sent when it is known
        if (!StringUtils.isEmpty(LocationUtil.getLongitude())) {
            params.put("longitude", LocationUtil.getLongitude());
        }
        if (!StringUtils.isEmpty(LocationUtil.getLatitude())) {
            params.put("latitude", LocationUtil.getLatitude());
        }
        return RequestFactory.createApiRequest("/api/main/home")
                .params(params)
                .execute(HomeListResult.class);
    }
}
