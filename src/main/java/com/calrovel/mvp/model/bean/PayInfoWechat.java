/*
 * Read-only WeChat payment fields: app, partner and prepay ids, the package value, a nonce, a
 * timestamp and a signature.
 */
package com.calrovel.mvp.model.bean;

/**
 * WeChat payment fields parsed from the payInfo object.
 */
public class PayInfoWechat {
    private String appId;
    private String partnerId;
    private String prepayId;
    /**
     * Filled from the JSON key packageVal.
     */
    private String packageVal;
    private String nonceStr;
    /**
     * timeStamp is text, not a number; pass it on exactly as received rather than converting it.
     */
    private String timeStamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageVal() {
        return packageVal;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
