/*
 * Login session record with a user id, a session id and a replaceable profile; only userInfo has a
 * setter, so the id and session stay as filled.
 */
package com.calrovel.mvp.model.bean;

public class User {
    /**
     * Null when nobody is logged in.
     */
    private String userId;
    private String sessionId;
    private UserInfo userInfo;

    public String getUserId() {
        return userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
