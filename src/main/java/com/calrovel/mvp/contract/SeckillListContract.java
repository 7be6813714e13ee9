/*
 * Model side returns an RxJava Observable for one numbered page of seckill items; view side shows
 * the result with a boolean fill flag.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.result.SeckillListResult;

import io.reactivex.Observable;

public interface SeckillListContract {

    interface Model extends IModel {

        Observable<SeckillListResult> getList(int page);

    }

    interface View extends IView {

        void showSeckillList(SeckillListResult result, boolean fill);

    }

}
