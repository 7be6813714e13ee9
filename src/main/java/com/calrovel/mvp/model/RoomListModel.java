/*
 * Builds the room-list request for one page: the filter values are copied out of a RoomParams, the
 * device's longitude and latitude are added, and the caller gets back the Observable of
 * RoomListResult produced by executing the request against the ROOM_LIST path.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.RoomListContract;
import com.calrovel.mvp.model.api.Api;
import com.calrovel.mvp.model.params.RoomParams;
import com.calrovel.mvp.model.result.RoomListResult;
import com.calrovel.util.LocationUtil;

import io.reactivex.Observable;

/**
 * 房间列表
 */
public class RoomListModel extends BaseModel implements RoomListContract.Model {

    /**
     * Only delegates to BaseModel; this class keeps no fields of its own to release.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public Observable<RoomListResult> getRoomList(RoomParams roomParams, int page) {
        // page becomes text by concatenation, so page 2 goes out as "2"; location comes from
        // LocationUtil on every call rather than being stored.
        return RequestFactory.createApiRequest(Api.ROOM_LIST)
                .params("page",""+page)
                .params("cityId", roomParams.getCityId())
                .params("areaId", roomParams.getAreaId())
                .params("sort", roomParams.getSort())
                .params("minPrice",roomParams.getMinPrice())
                .params("maxPrice",roomParams.getMaxPrice())
                .params("areaIdx",roomParams.getAreaIdx())
                .params("longitude",LocationUtil.getLongitude())
                .params("latitude",LocationUtil.getLatitude())
                .execute(RoomListResult.class);
    }

}
