/*
 * Stand-in for the app's rental backend (test code): the user paths — SMS code, phone login, logout, profile.
 */
package com.calrovel.server;

import com.google.gson.JsonObject;

import static com.calrovel.server.BackendServer.*;

final class UserRoutes {

    /** The fields of the app's UserInfo (profile block of the saved User). */
    static final String[] USER_INFO = {"nickName", "headImg", "signature", "email", "mobile", "wxOpenId", "wxName",
            "qqOpenid", "qqName", "integral", "balance", "realName", "idNumber", "idEffectiveTime"};

    private UserRoutes() {
    }

    static void register() {
        // smsCode is the purpose: 1 login, 2 QQ bind, 3 WeChat bind, 4 change mobile; the code is read back with lastSmsCode
        route("/api/user/sendSmsCode", r -> {
            sendSmsCode(r.need("mobile"));
            return null;
        });
        route("/api/user/mobileLogin", r -> login(r.need("mobile"), r.param("verification")));
        route("/api/user/logout", r -> {
            endSession(String.valueOf(r.param("sessionId")));
            return null;
        });
        route("/api/user/userData", r -> obj("userInfo", userInfo(r.user())));
    }

    /** Checks the SMS code, creates the user on first login, opens a session: LoginResult {userInfo: User}. */
    static JsonObject login(String mobile, String code) {
        checkSmsCode(mobile, code);
        JsonObject user = find("users", "mobile", mobile);
        if (user == null) {
            user = obj("userId", nextId("users", "userId"));
            for (String field : USER_INFO)
                user.addProperty(field, "");
            user.addProperty("mobile", mobile);
            user.addProperty("nickName", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
            user.addProperty("balance", "0.00");
            user.addProperty("integral", "0");
            table("users").add(user);
        }
        return obj("userInfo", session(user));
    }

    /** The User of a login: userId, a new sessionId and the profile. */
    static JsonObject session(JsonObject user) {
        String userId = str(user, "userId");
        return obj("userId", userId, "sessionId", newSession(userId), "userInfo", userInfo(user));
    }

    static JsonObject userInfo(JsonObject user) {
        return pick(user, USER_INFO);
    }
}
