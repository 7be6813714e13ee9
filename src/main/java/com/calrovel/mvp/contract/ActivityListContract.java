/*
 * Model side returns an RxJava Observable for one numbered page of activities; view side shows
 * that result with a boolean fill flag.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.result.ActivityListResult;

import io.reactivex.Observable;

public interface ActivityListContract {

    interface Model extends IModel {

        Observable<ActivityListResult> getList(int page);

    }

    interface View extends IView {

        void showActivityList(ActivityListResult result, boolean fill);

    }

}
