/*
 * Model side returns an RxJava Observable for one page of repairs filtered by an int state; view
 * side shows the result with a fill flag.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.result.RepairListResult;

import io.reactivex.Observable;

public interface RepairListContract {

    interface Model extends IModel {

        Observable<RepairListResult> getList(int page, int state);

    }

    interface View extends IView {

        void showRepairList(RepairListResult result, boolean fill);

    }

}
