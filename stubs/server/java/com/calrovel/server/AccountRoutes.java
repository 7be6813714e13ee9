/*
 * Stand-in for the app's rental backend (test code): the account paths — WeChat/QQ login and binding, profile
 * update, avatar upload, change of the bound mobile.
 */
package com.calrovel.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Base64;

import static com.calrovel.server.BackendServer.*;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register() {
        route("/api/user/wxLogin", r -> thirdLogin(r, "wxOpenId", "wx"));
        route("/api/user/qqLogin", r -> thirdLogin(r, "qqOpenid", "qq"));
        route("/api/user/wxLoginBind", r -> loginBind(r, "wxOpenId", "wxName", "wx"));
        route("/api/user/qqLoginBind", r -> loginBind(r, "qqOpenid", "qqName", "qq"));
        route("/api/user/wxBind", r -> bind(r.user(), r.need("openId"), r.param("nickName"), "wxOpenId", "wxName"));
        route("/api/user/qqBind", r -> bind(r.user(), r.need("openId"), r.param("nickName"), "qqOpenid", "qqName"));
        route("/api/user/unbindData", AccountRoutes::unbind);
        route("/api/user/upUserData", AccountRoutes::upUserData);
        route("/api/user/changeMobile", AccountRoutes::changeMobile);
        route("/api/document/uploadFile", AccountRoutes::uploadFile);
    }

    /**
     * ThirdLoginResult: a known openId logs in ({act "loginSuccess", user}); an unknown one answers "bindMobile"
     * and its nickname is kept for the phone bind that follows.
     */
    static Object thirdLogin(Request r, String openIdField, String platform) {
        String openId = r.need("openId");
        JsonObject user = find("users", openIdField, openId);
        if (user != null)
            return obj("act", "loginSuccess", "user", UserRoutes.session(user));
        table("thirdLogins").add(obj("platform", platform, "openId", openId, "nickName", r.param("nickName")));
        return obj("act", "bindMobile");
    }

    /** LoginResult: checks the SMS code, logs the mobile in (creating its user) and binds the openId to it. */
    static Object loginBind(Request r, String openIdField, String nameField, String platform) {
        String openId = r.need("openId"), mobile = r.need("mobile");
        JsonObject pending = rows("thirdLogins").filter(o -> eq(o, "platform", platform) && eq(o, "openId", openId))
                .reduce((a, b) -> b).orElseThrow(() -> new ApiError(1, "请先授权登录"));
        JsonObject result = UserRoutes.login(mobile, r.param("verification"));
        JsonObject user = find("users", "mobile", mobile);
        bind(user, openId, str(pending, "nickName"), openIdField, nameField);
        result.getAsJsonObject("userInfo").add("userInfo", UserRoutes.userInfo(user));
        return result;
    }

    /** Binds the platform account to the user; an account bound to another user is refused. */
    static Object bind(JsonObject user, String openId, String nickName, String openIdField, String nameField) {
        JsonObject owner = find("users", openIdField, openId);
        if (owner != null && owner != user)
            throw new ApiError(1, "该账号已绑定其他用户");
        user.addProperty(openIdField, openId);
        user.addProperty(nameField, nickName == null ? "" : nickName);
        return null;
    }

    /** act "wx" or "qq": clears that binding. */
    static Object unbind(Request r) {
        JsonObject user = r.user();
        String act = r.need("act");
        user.addProperty(act.equals("wx") ? "wxOpenId" : "qqOpenid", "");
        user.addProperty(act + "Name", "");
        return null;
    }

    /** field (nickName, signature, email, headImg) takes its value from upDataJson (headImg: key headImgUrl). */
    static Object upUserData(Request r) {
        JsonObject user = r.user();
        String field = r.need("field");
        JsonObject values = new JsonParser().parse(r.need("upDataJson")).getAsJsonObject();
        user.add(field, values.get(field.equals("headImg") ? "headImgUrl" : field));
        return null;
    }

    /** Checks the code sent to the new mobile and makes it the user's; a mobile of another user is refused. */
    static Object changeMobile(Request r) {
        JsonObject user = r.user();
        String mobile = r.need("mobile");
        if (find("users", "mobile", mobile) != null)
            throw new ApiError(1, "该手机号已被使用");
        checkSmsCode(mobile, r.param("verification"));
        user.addProperty("mobile", mobile);
        return null;
    }

    /** Stores the multipart part "file" of the signed-in user; answers its fileUrl, where it is served. */
    static Object uploadFile(Request r) {
        JsonObject user = r.user();
        String id = nextId("documents", "documentId");
        String name = r.fileName("file");
        String url = baseUrl() + "/files/" + id + name.substring(Math.max(0, name.lastIndexOf('.')));
        table("documents").add(obj("documentId", id, "userId", str(user, "userId"), "url", url,
                "content", Base64.getEncoder().encodeToString(r.file("file"))));
        return obj("fileUrl", url);
    }
}
