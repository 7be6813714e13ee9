/*
 * Read-only third-party login result: an action string plus the user.
 */
package com.calrovel.mvp.model.bean;

public class ThirdLoginResult {
    /**
     * "bindMobile" or "loginSuccess".
     */
    private String act;
    private User user;

    public String getAct() {
        return act;
    }

    public User getUser() {
        return user;
    }
}
