/*
 * Backs the room detail screen. It loads a room by id and can add the room to, or remove it from,
 * the user's collected rooms. Each of the three calls is keyed by roomId alone.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.RoomDetailContract;
import com.calrovel.mvp.model.result.RoomDetailResult;

import io.reactivex.Observable;

public class RoomDetailModel extends BaseModel implements RoomDetailContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<RoomDetailResult> getRoomDetail(String roomId) {
        return RequestFactory.createApiRequest("/api/main/roomInfo")
                .params("roomId", roomId)
                .execute(RoomDetailResult.class);
    }

    @Override
    public Observable<Object> doFavour(String roomId) {
        // Adding and removing use separate endpoints rather than a single toggle, so choosing
        // between doFavour and cancelFavour is left to the caller.
        return RequestFactory.createApiRequest("/api/user/collectRoom")
                .params("roomId", roomId)
                .execute(Object.class);
    }

    @Override
    public Observable<Object> cancelFavour(String roomId) {
        // Mirrors doFavour but posts to the cancel path, again answering with an untyped Object.
        return RequestFactory.createApiRequest("/api/user/cancelCollectRoom")
                .params("roomId", roomId)
                .execute(Object.class);
    }
}
