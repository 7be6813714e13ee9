/*
 * Model side returns RxJava Observables that load an activity by id, join it with a name and
 * mobile, or cancel joining; view side shows the loaded detail and an int join result type.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.result.ActivityDetailResult;

import io.reactivex.Observable;

public interface ActivityDetailContract {

    interface Model extends IModel {

        Observable<ActivityDetailResult> getDetail(String activityId);

        Observable<Object> join(String activityId, String useName, String mobile);

        Observable<Object> cancelJoin(String activityId);

    }

    interface View extends IView {

        void showActivityDetail(ActivityDetailResult result);

        void showJoinResult(int type);

    }

}
