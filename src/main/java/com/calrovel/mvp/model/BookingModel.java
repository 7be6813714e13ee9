/*
 * Implements the booking contract against three endpoints: list the room numbers of a house, fetch
 * the lease info for one room number, and create an order. getLeaseInfo and booking are both keyed
 * by a roomNumberId.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.BookingContract;
import com.calrovel.mvp.model.result.LeaseInfoReulst;
import com.calrovel.mvp.model.result.OrderInfoResult;
import com.calrovel.mvp.model.result.RoomNumberResult;

import io.reactivex.Observable;

public class BookingModel extends BaseModel implements BookingContract.Model {
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<RoomNumberResult> getRoomNumber(String houseId, String roomId) {
        // The roomId argument is sent under the parameter name number, not roomId.
        return RequestFactory.createApiRequest("/api/book/roomNumberList")
                .params("houseId", houseId)
                .params("number", roomId)
                .execute(RoomNumberResult.class);
    }

    @Override
    public Observable<LeaseInfoReulst> getLeaseInfo(String roomNumberId) {
        return RequestFactory.createApiRequest("/api/book/leaseInfo")
                .params("roomNumberId", roomNumberId)
                .execute(LeaseInfoReulst.class);
    }

    /**
     * The Java parameter names differ from the request names: cardNo goes out as idCard and phone
     * as telephone, which match the names in the contract interface.
     */
    @Override
    public Observable<OrderInfoResult> booking(String roomNumberId, String fullName, String cardNo, String phone, String corporateName) {
        return RequestFactory.createApiRequest("/api/book/createOrder")
                .params("roomNumberId", roomNumberId)
                .params("fullName", fullName)
                .params("idCard", cardNo)
                .params("telephone", phone)
                .params("corporateName", corporateName)
                .execute(OrderInfoResult.class);
    }
}
