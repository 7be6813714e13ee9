/*
 * Model side returns RxJava Observables to load room detail by a house id and to add or cancel a
 * favour for a room id; view side shows the detail and an int favour result type.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.result.RoomDetailResult;

import io.reactivex.Observable;

public interface RoomDetailContract {

    interface Model extends IModel {

        Observable<RoomDetailResult> getRoomDetail(String houseId);

        Observable<Object> doFavour(String roomId);

        Observable<Object> cancelFavour(String roomId);

    }

    interface View extends IView {

        void showRoomDetail(RoomDetailResult result);

        void showFavourResult(int type);

    }

}
