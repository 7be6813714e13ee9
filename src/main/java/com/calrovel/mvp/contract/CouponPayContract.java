/*
 * The model first loads the payment options for one coupon id, then computes an amount from a
 * PayInfo bundle and returns it as an OrderInfoResult. The view has one show method for each of
 * the two results.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.bean.PayInfo;
import com.calrovel.mvp.model.result.CouponPayResult;
import com.calrovel.mvp.model.result.OrderInfoResult;

import io.reactivex.Observable;

public interface CouponPayContract {
    //接口类
    interface Model extends IModel {
        Observable<CouponPayResult> getList(String couponId);

        Observable<OrderInfoResult> getAmount(PayInfo params);
    }

    //接口类
    interface View extends IView {
        void showCouponPayment(CouponPayResult result);

        void showOrderInfo(OrderInfoResult result);
    }
}
