package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.result.AppointDetailResult;

import io.reactivex.Observable;

/**
 * cancel has no view callback of its own. Only the detail load has one in View.
 */
public interface AppointDetailContract {

    interface Model extends IModel {

        Observable<AppointDetailResult> getData(String appointId);

        Observable<Object> cancel(String appointId);

    }

    interface View extends IView {

        void showAppointDetail(AppointDetailResult result);

    }

}
