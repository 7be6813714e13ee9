/*
 * The model pages through rooms that match a RoomParams filter and returns the whole
 * RoomListResult. The view is declared to take a plain list of RoomBean, so the list is extracted
 * from the result before it is shown.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.bean.RoomBean;
import com.calrovel.mvp.model.params.RoomParams;
import com.calrovel.mvp.model.result.RoomListResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * 星座配房
 */
public interface ConstellationRoomContract {
    //接口类
    interface Model extends IModel {
        Observable<RoomListResult> getRoomList(RoomParams params, int page);
    }

    //接口类
    interface View extends IView {
        void showRooms(List<RoomBean> roomList, boolean isLoadMore);
    }
}
