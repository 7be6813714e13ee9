/*
 * Shows one appointment and lets the user cancel it. loadDetail fetches the record into
 * showAppointDetail. cancelAppoint sends the cancellation, marks the activity result as OK and
 * then calls loadDetail again, so the screen shows the record after the change. Both subscribers
 * get a new ActivityHelper built on mContext rather than the view's loading view.
 */
package com.calrovel.mvp.presenter;

import android.app.Activity;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.dialog.ActivityHelper;
import com.calrovel.mvp.contract.AppointDetailContract;
import com.calrovel.mvp.model.AppointDetailModel;
import com.calrovel.mvp.model.result.AppointDetailResult;

public class AppointDetailPresenter extends BasePresenter<AppointDetailContract.Model, AppointDetailContract.View> {
    public AppointDetailPresenter(AppointDetailContract.View baseView) {
        super(baseView);
    }

    @Override
    public AppointDetailContract.Model createModel() {
        return new AppointDetailModel();
    }

    public void loadDetail(String id) {
        mModel.getData(id).compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<AppointDetailResult>(mContext, new ActivityHelper(mContext)) {
                    @Override
                    public void onNext(AppointDetailResult result) {
                        super.onNext(result);
                        mView.showAppointDetail(result);
                    }
                });
    }

    public void cancelAppoint(String id) {
        mModel.cancel(id).compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<Object>(mContext, new ActivityHelper(mContext), true) {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        mContext.setResult(Activity.RESULT_OK);   // the list reloads on return
                        // Starts a second, separate request with its own subscriber, so a failure
                        // there does not undo the result already set.
                        loadDetail(id);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
