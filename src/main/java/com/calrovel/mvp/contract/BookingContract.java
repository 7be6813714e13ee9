/*
 * Declares the booking flow. The model returns RxJava Observables for three things: the room
 * numbers of a house, the lease info for one room number, and an order created from a room number
 * and the tenant's details. The view has one show method for each of these results.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.result.LeaseInfoReulst;
import com.calrovel.mvp.model.result.OrderInfoResult;
import com.calrovel.mvp.model.result.RoomNumberResult;

import io.reactivex.Observable;

public interface BookingContract {
    //接口类
    interface Model extends IModel {
        Observable<LeaseInfoReulst> getLeaseInfo(String roomNumberId);

        Observable<RoomNumberResult> getRoomNumber(String houseId, String roomId);

        Observable<OrderInfoResult> booking(String roomNumberId, String fullName, String idCard, String telephone, String corporateName);
    }

    //接口类
    interface View extends IView {
        void showLeaseInfo(LeaseInfoReulst result);

        void showRoomNumber(RoomNumberResult result);

        void showOrderInfo(OrderInfoResult result);
    }
}
