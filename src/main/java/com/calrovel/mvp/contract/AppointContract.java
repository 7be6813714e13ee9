/*
 * Model side returns RxJava Observables for a room's appointment info on a given date and for
 * submitting AppointParams; view side shows the info and a success flag for the submission.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.params.AppointParams;
import com.calrovel.mvp.model.result.AppointInfoResult;

import io.reactivex.Observable;

public interface AppointContract {

    interface Model extends IModel {

        Observable<AppointInfoResult> getInfo(String roomId, String appointDate);

        Observable<Object> appoint(AppointParams params);

    }

    interface View extends IView {

        void showAppointInfo(AppointInfoResult result);

        void showAppointResult(boolean success);

    }

}
