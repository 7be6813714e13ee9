/*
 * Carries the values for one payment as strings: coupon, balance, integral choice, bill, payment
 * id and the real amount.
 */
package com.calrovel.mvp.model.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape;
 * adding or removing fields makes older serialized copies fail to read back.
 */
public class PayInfo implements Serializable {

    String myCouponId;
    String balanceId;
    /**
     * Text rather than a boolean, so whatever value the caller sets is kept as is.
     */
    String integralChoice;
    String billId;
    String payId;
    /**
     * Kept as text, so arithmetic on the amount needs parsing first, and a null value must be
     * handled.
     */
    String realAmount;
    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getIntegralChoice() {
        return integralChoice;
    }

    public void setIntegralChoice(String integralChoice) {
        this.integralChoice = integralChoice;
    }

    public String getMyCouponId() {
        return myCouponId;
    }

    public void setMyCouponId(String myCouponId) {
        this.myCouponId = myCouponId;
    }

    public String getBalanceId() {
        return balanceId;
    }

    public void setBalanceId(String balanceId) {
        this.balanceId = balanceId;
    }
}
