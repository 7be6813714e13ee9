/*
 * Holds coupons typed as CouponPayResult.CouponListBean, so both results share one bean shape.
 */
package com.calrovel.mvp.model.result;

import java.util.List;

public class CouponListResult {
    private List<CouponPayResult.CouponListBean> couponList;

    public List<CouponPayResult.CouponListBean> getCouponList() {
        return couponList;
    }
}
