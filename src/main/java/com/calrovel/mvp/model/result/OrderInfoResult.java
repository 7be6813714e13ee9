/*
 * Holds one PayInfo in a field named orderInfo, exposed through getpayInfo and setpayInfo despite
 * the differing names.
 */
package com.calrovel.mvp.model.result;

import com.calrovel.mvp.model.bean.PayInfo;

public class OrderInfoResult {

    PayInfo orderInfo;

    public PayInfo getpayInfo() {
        return orderInfo;
    }

    public void setpayInfo(PayInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
}
