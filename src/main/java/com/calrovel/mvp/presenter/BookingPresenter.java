/*
 * Runs the booking flow: loadRoomNumber looks up a room from a main bill and name, loadLeaseInfo
 * fetches a lease contract, and submitBooking posts the booking and shows the returned order info.
 * Each request's result goes to a matching view method from onNext. Only the room lookup runs
 * without the view's loading view.
 */
package com.calrovel.mvp.presenter;

import android.text.TextUtils;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.BookingContract;
import com.calrovel.mvp.model.BookingModel;
import com.calrovel.mvp.model.result.LeaseInfoReulst;
import com.calrovel.mvp.model.result.OrderInfoResult;
import com.calrovel.mvp.model.result.RoomNumberResult;

public class BookingPresenter extends BasePresenter<BookingContract.Model, BookingContract.View> {
    public BookingPresenter(BookingContract.View baseView) {
        super(baseView);
    }

    @Override
    public BookingContract.Model createModel() {
        return new BookingModel();
    }

    public void loadRoomNumber(String mainBill, String name) {
        // Skips the request for an empty or null mainBill, a null name, or a name under two
        // characters. For example, name "A" gives showRoomNumber(null), while "Li" with a
        // non-empty bill starts the lookup.
        if (TextUtils.isEmpty(mainBill) || name == null || name.length() < 2) {
            // The view must accept null here, since this path reports no result rather than an
            // error.
            mView.showRoomNumber(null);
            return;
        }
        mModel.getRoomNumber(mainBill, name)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<RoomNumberResult>(mContext, null) {
                    @Override
                    public void onNext(RoomNumberResult result) {
                        super.onNext(result);
                        mView.showRoomNumber(result);
                    }
                });
    }

    public void loadLeaseInfo(String leaseContractId) {
        mModel.getLeaseInfo(leaseContractId)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<LeaseInfoReulst>(mContext, mView.getLoadingView()) {
                    @Override
                    public void onNext(LeaseInfoReulst reulst) {
                        super.onNext(reulst);
                        mView.showLeaseInfo(reulst);
                    }
                });
    }

    public void submitBooking(String leaseId, String name, String mobile, String date, String remark) {
        // The date and remark strings are forwarded as given; no format is checked here.
        mModel.booking(leaseId, name, mobile, date, remark)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<OrderInfoResult>(mContext, mView.getLoadingView()) {
                    @Override
                    public void onNext(OrderInfoResult result) {
                        super.onNext(result);
                        mView.showOrderInfo(result);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
