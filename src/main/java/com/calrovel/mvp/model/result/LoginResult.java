/*
 * Wraps a single User in the package-private userInfo field, null until set and returned by
 * reference.
 */
package com.calrovel.mvp.model.result;

import com.calrovel.mvp.model.bean.User;

public class LoginResult {
    User userInfo;

    public User getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(User userInfo) {
        this.userInfo = userInfo;
    }
}
