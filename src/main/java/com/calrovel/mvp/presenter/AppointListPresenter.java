/*
 * Pages through appointments: loadList requests the page in pageNumber, gives the result and
 * refresh flag to showAppointList, bumps the counter and calls finishLoading once the stream
 * completes; the subscriber gets no loading view.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.AppointListContract;
import com.calrovel.mvp.model.AppointListModel;
import com.calrovel.mvp.model.result.AppointListResult;

public class AppointListPresenter extends BasePresenter<AppointListContract.Model, AppointListContract.View> {
    int pageNumber = 1;

    public AppointListPresenter(AppointListContract.View baseView) {
        super(baseView);
    }

    @Override
    public AppointListContract.Model createModel() {
        return new AppointListModel();
    }

    public void loadList(boolean refresh) {
        // Refresh restarts at page 1 before the request, so the refresh flag passed to the view
        // and the page sent always agree.
        if (refresh) {
            pageNumber = 1;
        }
        mModel.getList(pageNumber).compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<AppointListResult>(mContext, null) {
                    @Override
                    public void onNext(AppointListResult result) {
                        super.onNext(result);
                        mView.showAppointList(result, refresh);
                        // Stepped after the view has the page; with no emission, the next call
                        // repeats the same page.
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
