/*
 * Lists bookings in pages: loadList asks the model for pageNumber, shows the result via
 * showBookings with the refresh flag, increments the page and calls finishLoading on completion;
 * no loading view is passed.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.BookingListContract;
import com.calrovel.mvp.model.BookingListModel;
import com.calrovel.mvp.model.result.BookingListResult;

public class BookingListPresenter extends BasePresenter<BookingListContract.Model, BookingListContract.View> {
    int pageNumber = 1;

    public BookingListPresenter(BookingListContract.View baseView) {
        super(baseView);
    }

    @Override
    public BookingListContract.Model createModel() {
        return new BookingListModel();
    }

    public void loadList(boolean refresh) {
        if (refresh) {
            // Only a refresh rewinds the counter; a load-more call reuses whatever page the last
            // success left.
            pageNumber = 1;
        }
        mModel.getList(pageNumber)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<BookingListResult>(mContext, null) {
                    @Override
                    public void onNext(BookingListResult result) {
                        super.onNext(result);
                        mView.showBookings(result, refresh);
                        // Incremented after the view call, so a result with no items still moves
                        // to the next page.
                        pageNumber++;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.finishLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
