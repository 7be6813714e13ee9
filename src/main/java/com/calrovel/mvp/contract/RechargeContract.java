/*
 * Model side returns an RxJava Observable of RechargeResult that takes no arguments, unlike the
 * paged lists; view side shows that result.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.result.RechargeResult;

import io.reactivex.Observable;

public interface RechargeContract {

    interface Model extends IModel {

        Observable<RechargeResult> getList();

    }

    interface View extends IView {

        void showRecharge(RechargeResult result);

    }

}
