/*
 * Model side returns an RxJava Observable of RoomListResult from RoomParams and an int store id;
 * view side takes a plain RoomBean list with a fill flag rather than the result object.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.bean.RoomBean;
import com.calrovel.mvp.model.params.RoomParams;
import com.calrovel.mvp.model.result.RoomListResult;

import io.reactivex.Observable;

import java.util.List;

public interface RoomListContract {

    interface Model extends IModel {

        Observable<RoomListResult> getRoomList(RoomParams params, int storeId);

    }

    interface View extends IView {

        void showRoomList(List<RoomBean> data, boolean fill);

    }

}
