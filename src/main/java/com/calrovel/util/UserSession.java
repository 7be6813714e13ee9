/*
 * Keeps the logged-in user as JSON in the "user" SharedPreferences under "login", with a static
 * in-memory copy and a cached login flag in front of it. saveUser writes the JSON and drops the
 * copy so the next getUser rereads it. logout tells the server, blanks the stored JSON and resets
 * both statics, and the redirect methods then open LoginActivity.
 */
package com.calrovel.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fei.arms.base.AppManager;
import com.fei.arms.http.exception.ApiException;
import com.fei.arms.http.request.ApiRequest;
import com.fei.arms.http.subscriber.SimpleSubscriber;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.model.bean.User;
import com.calrovel.mvp.view.activity.LoginActivity;

public class UserSession {
    /**
     * Once true it stays true until logout, so isLoggedIn stops rereading storage; saveUser does
     * not reset it.
     */
    private static boolean loggedIn;
    private static User currentUser;

    public static void saveUser(User user) {
        String jsonUser = JsonUtil.toJson(user);
        SharedPreferences sp = AppManager.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();
        editor.putString("login", jsonUser);
        editor.commit();

        // Cleared rather than set to the user, so the next getUser rebuilds it from the stored
        // JSON.
        currentUser = null;
    }

    public static User getUser() {
        if (currentUser == null) {
            SharedPreferences sp = AppManager.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
            String json = sp.getString("login", null);
            // An empty string, as logout leaves behind, counts as no user.
            if (TextUtils.isEmpty(json) == false) {
                currentUser = JsonUtil.fromJson(json, User.class);
            }
        }
        return currentUser;
    }

    // 调用这里时，不与服务器校验
    public static boolean isLoggedIn() {
        if (loggedIn == false) {
            //从缓存中拿
            currentUser = getUser();
            // A stored user without a userId counts as logged out.
            loggedIn = currentUser != null && currentUser.getUserId() != null;
        }

        return loggedIn;
    }

    public static void logout() {
        // getUser here also loads currentUser, which the call inside reads for its ids.
        if (getUser() != null) {
            // The server is told only when a user is stored. Local state below is cleared whatever
            // the request returns.
            requestLogout(currentUser.getUserId(), currentUser.getSessionId());
        }

        SharedPreferences sp = AppManager.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("login", "");
        editor.commit();

        currentUser = null;
        loggedIn = false;
    }

    //通知退出
    private static void requestLogout(String userId, String sessionId) {
        ApiRequest request = RequestFactory.createApiRequest("/api/user/logout");
        request.params("userId", userId);
        request.params("sessionId", sessionId);
        // The response is not awaited and API errors are swallowed, so logout goes on at once.
        request.execute(Object.class)
                .subscribe(new SimpleSubscriber<Object>() {
                    @Override
                    public void onApiException(ApiException e) {
                        //ignore error
                    }
                });
    }

    /**
     * 退出登录并跳转到登录界面
     */
    public static void logoutAndRedirect() {
        logout();

        Context context = AppManager.getInstance().getCurrentActivity();
        if (context != null) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 如果没有登录，则跳转到登录界面
     *
     * @param activity 未登录时关闭的界面
     * @return 是否是未登录
     */
    public static boolean redirectIfNotLoggedIn(Activity activity) {
        // A failed check runs a full logout before redirecting, which also blanks any stored user
        // that lacks a userId.
        if (isLoggedIn() == false) {
            logoutAndRedirect();
            activity.finish();
            return true;  //未登录
        } else {
            return false;  //已登录
        }
    }
}
