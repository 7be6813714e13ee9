/*
 * Read-only profile record: balance, points, contact data, identity data, nickname, signature,
 * avatar, and linked QQ and WeChat names and open ids.
 */
package com.calrovel.mvp.model.bean;

/**
 * Profile of the logged-in user. Every value is text, numbers included.
 */
public class UserInfo {
    /**
     * balance and integral are strings, so parse them before doing arithmetic, and prefer
     * BigDecimal for balance so decimal amounts are not rounded by binary floating point.
     */
    private String balance; //余额
    private String email;
    private String headImg;
    private String idEffectiveTime;
    /**
     * idNumber and realName are personal identity data, so keep them out of logs.
     */
    private String idNumber;
    private String integral; //积分
    private String mobile;
    private String nickName;
    private String qqName;
    private String qqOpenid;
    private String realName;
    private String signature;
    private String wxName;
    private String wxOpenId;

    public String getBalance() {
        return balance;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIdEffectiveTime() {
        return idEffectiveTime;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIntegral() {
        return integral;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getQqName() {
        return qqName;
    }

    public String getQqOpenid() {
        return qqOpenid;
    }

    public String getRealName() {
        return realName;
    }

    public String getSignature() {
        return signature;
    }

    public String getWxName() {
        return wxName;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }
}
