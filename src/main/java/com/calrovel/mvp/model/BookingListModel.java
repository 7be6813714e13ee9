/*
 * Fetches one page of the user's bookings and returns the Observable typed as BookingListResult.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.BookingListContract;
import com.calrovel.mvp.model.result.BookingListResult;

import io.reactivex.Observable;

/**
 * 预定列表
 */
public class BookingListModel extends BaseModel implements BookingListContract.Model {
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<BookingListResult> getList(int page) {
        // The page is sent as text, so page 2 goes out as "2".
        return RequestFactory.createApiRequest("/api/user/bookList")
                .params("page", page + "")
                .execute(BookingListResult.class);
    }
}
