/*
 * Model side returns an RxJava Observable for one page of water records filtered by an int type;
 * view side shows the result with a fill flag.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.result.WaterListResult;

import io.reactivex.Observable;

public interface WaterListContract {

    interface Model extends IModel {

        Observable<WaterListResult> getList(int page, int type);

    }

    interface View extends IView {

        void showWaterList(WaterListResult result, boolean fill);

    }

}
