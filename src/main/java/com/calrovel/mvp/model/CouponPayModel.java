/*
 * Supports paying a bill with discounts in two steps. getList fetches the discount options for a
 * bill. getAmount then sends the chosen options and gets order info back. Both calls are keyed by
 * the same bill id.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.CouponPayContract;
import com.calrovel.mvp.model.bean.PayInfo;
import com.calrovel.mvp.model.result.CouponPayResult;
import com.calrovel.mvp.model.result.OrderInfoResult;

import io.reactivex.Observable;

public class CouponPayModel extends BaseModel implements CouponPayContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<CouponPayResult> getList(String billId) {
        // Only the bill id is sent, so the options returned depend on that bill alone.
        return RequestFactory.createApiRequest("/api/user/billDiscount")
                .params("billId", billId)
                .execute(CouponPayResult.class);
    }

    @Override
    public Observable<OrderInfoResult> getAmount(PayInfo payInfo) {
        // Exactly three PayInfo fields are sent: billId, integralChoice and myCouponId. Each is
        // passed as its getter returns it, and nothing is checked or converted here.
        return RequestFactory.createApiRequest("/api/user/webGoBillPay")
                .params("billId", payInfo.getBillId())
                .params("integralChoice", payInfo.getIntegralChoice())
                .params("myCouponId", payInfo.getMyCouponId())
                .execute(OrderInfoResult.class);
    }
}
