/*
 * The model returns one page of coupons of a given type; note that it takes type first and page
 * second. The view takes the result and an isLoadMore flag.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.result.CouponListResult;

import io.reactivex.Observable;

public interface CouponListContract {
    //接口类
    interface Model extends IModel {
        Observable<CouponListResult> getList(int type, int page);
    }

    //接口类
    interface View extends IView {
        void showCoupons(CouponListResult result, boolean isLoadMore);
    }
}
