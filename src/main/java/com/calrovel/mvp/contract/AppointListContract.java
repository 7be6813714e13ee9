/*
 * Model side returns an RxJava Observable for one numbered page of appointments; view side shows
 * the result with a boolean fill flag.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.result.AppointListResult;

import io.reactivex.Observable;

public interface AppointListContract {

    interface Model extends IModel {

        Observable<AppointListResult> getList(int page);

    }

    interface View extends IView {

        void showAppointList(AppointListResult result, boolean fill);

    }

}
