/*
 * Backs the appointment form: loadInfo fetches form data for an order and room into
 * showAppointInfo, and submitAppoint posts the filled AppointParams and reports success to
 * showAppointResult. Both use the view's loading view and call the view only from onNext.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.AppointContract;
import com.calrovel.mvp.model.AppointModel;
import com.calrovel.mvp.model.params.AppointParams;
import com.calrovel.mvp.model.result.AppointInfoResult;

public class AppointPresenter extends BasePresenter<AppointContract.Model, AppointContract.View> {
    public AppointPresenter(AppointContract.View baseView) {
        super(baseView);
    }

    @Override
    public AppointContract.Model createModel() {
        return new AppointModel();
    }

    public void loadInfo(String order, String room) {
        // order and room are passed straight to the model; no check for null or empty is made
        // here.
        mModel.getInfo(order, room).compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<AppointInfoResult>(mContext, mView.getLoadingView()) {
                    @Override
                    public void onNext(AppointInfoResult result) {
                        super.onNext(result);
                        mView.showAppointInfo(result);
                    }
                });
    }

    public void submitAppoint(AppointParams params) {
        mModel.appoint(params).compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<Object>(mContext, mView.getLoadingView()) {
                    @Override
                    public void onNext(Object object) {
                        super.onNext(object);
                        // Always true: this line runs only after the request emits, and the
                        // emitted object is not examined.
                        mView.showAppointResult(true);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
