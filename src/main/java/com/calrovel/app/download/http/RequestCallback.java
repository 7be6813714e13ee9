/*
 * Runs through BeforeRequestCallback: for each request it reads the current user from UserSession
 * and attaches the two ids as plain parameters.
 */
package com.calrovel.app.download.http;

import com.fei.arms.http.callback.BeforeRequestCallback;
import com.fei.arms.http.request.ApiRequest;
import com.calrovel.mvp.model.bean.User;
import com.calrovel.util.UserSession;

/**
 * Adds the saved user's userId and sessionId to every API request, just before it is sent.
 */
public class RequestCallback implements BeforeRequestCallback {

    @Override
    public void beforeRequest(ApiRequest<?> request) {
        User user = UserSession.getUser();
        // With no user, or no userId, the request goes out without either parameter. sessionId is
        // added whenever userId is set, even if it is null.
        if (user != null && user.getUserId() != null) {
            request.params("userId", user.getUserId());
            request.params("sessionId", user.getSessionId());
        }
    }
}
