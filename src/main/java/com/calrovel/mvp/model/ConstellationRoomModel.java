/*
 * Fetches one page of rooms for the constellation feature. It combines the filters from RoomParams
 * with the position from LocationUtil and returns the Observable typed as RoomListResult.
 */
package com.calrovel.mvp.model;

import com.fei.arms.http.request.ApiRequest;
import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.ConstellationRoomContract;
import com.calrovel.mvp.model.params.RoomParams;
import com.calrovel.mvp.model.result.RoomListResult;
import com.calrovel.util.LocationUtil;

import io.reactivex.Observable;

/**
 * 星座配房
 */
public class ConstellationRoomModel extends BaseModel implements ConstellationRoomContract.Model {
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * params must be non-null, and the page is sent as text, so page 1 goes out as "1".
     */
    @Override
    public Observable<RoomListResult> getRoomList(RoomParams params, int page) {
        // The longitude and latitude are read from LocationUtil when each request is built, so
        // every page uses the position current at that moment.
        ApiRequest request = RequestFactory.createApiRequest("/api/main/roomList")
                .params("page", page + "")
                .params("cityId", params.getCityId())
                .params("constellationsId", params.getConstellationsId())
                .params("questionDataJson", params.getQuestionDataJson())
                .params("longitude", LocationUtil.getLongitude())
                .params("latitude", LocationUtil.getLatitude());
        return request.execute(RoomListResult.class);
    }
}
