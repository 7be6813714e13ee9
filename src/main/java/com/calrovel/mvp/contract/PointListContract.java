/*
 * Model side returns an RxJava Observable for one numbered page of points; view side shows the
 * result with a boolean fill flag.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.result.PointListResult;

import io.reactivex.Observable;

public interface PointListContract {

    interface Model extends IModel {

        Observable<PointListResult> getList(int page);

    }

    interface View extends IView {

        void showPointList(PointListResult result, boolean fill);

    }

}
