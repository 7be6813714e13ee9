/*
 * Pairs a model that returns one page of bookings as an RxJava Observable with a view that takes
 * that result and an isLoadMore flag.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.result.BookingListResult;

import io.reactivex.Observable;

/**
 * 契约接口类
 */
public interface BookingListContract {
    //接口类
    interface Model extends IModel {
        Observable<BookingListResult> getList(int page);
    }

    //接口类
    interface View extends IView {
        void showBookings(BookingListResult result, boolean isLoadMore);
    }
}
