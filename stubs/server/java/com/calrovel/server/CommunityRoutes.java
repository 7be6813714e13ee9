/*
 * Stand-in for the app's rental backend (test code): community activities (list, detail, join, cancel, the
 * user's joined ones), stories, the user's flash-sale orders and share contents.
 */
package com.calrovel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.stream.Stream;

import static com.calrovel.server.BackendServer.*;

final class CommunityRoutes {

    private CommunityRoutes() {
    }

    static void register() {
        route("/api/activity/listData", r -> obj("activityList", page(activities().map(MainRoutes::activityBean), r)));
        route("/api/activity/infoData", CommunityRoutes::info);
        route("/api/activity/join", CommunityRoutes::join);
        route("/api/activity/cancel", r -> {
            JsonObject a = row("activities", "activityId", r.need("activityId"));
            JsonObject join = joinOf(a, str(r.user(), "userId"));
            if (join == null)
                throw new ApiError(1, "您未参加该活动");
            a.getAsJsonArray("joins").remove(join);
            return null;
        });
        route("/api/user/activityList", r -> {
            String userId = str(r.user(), "userId");
            return obj("activityList", page(activities().filter(a -> joinOf(a, userId) != null).map(MainRoutes::activityBean), r));
        });
        route("/api/main/storyList", r -> obj("storyList", page(rows("stories").map(o -> pick(o, "storyId", "title", "description", "pic")), r)));
        route("/api/user/seckillList", r -> obj("seckillOrderList", page(r.mine("seckillOrders").map(CommunityRoutes::seckillBean), r)));
        route("/api/main/share", CommunityRoutes::share);
    }

    /** Newest first. */
    static Stream<JsonObject> activities() {
        return latest(rows("activities"), "createDate");
    }

    /** ActivityDetailResult; joinState 1 when the signed-in user (if any) has joined. */
    static Object info(Request r) {
        JsonObject a = row("activities", "activityId", r.need("activityId"));
        JsonArray joins = a.getAsJsonArray("joins");
        JsonObject info = pick(a, "activityId", "title", "createDate", "dateTxt", "address", "telephone", "content", "number");
        info.addProperty("joinNumTxt", "已报名" + joins.size() + "人");
        info.addProperty("joinState", joinOf(a, signedIn(r)) != null ? 1 : 0);
        JsonArray members = new JsonArray();
        for (int i = 0; i < joins.size(); i++) {
            JsonObject j = joins.get(i).getAsJsonObject();
            members.add(obj("headImg", str(find("users", "userId", str(j, "userId")), "headImg"), "joinTime", str(j, "joinTime")));
        }
        JsonArray pics = new JsonArray();
        pics.add(str(a, "pic"));
        return obj("picList", pics, "activityInfo", info, "joinList", members);
    }

    static Object join(Request r) {
        JsonObject a = row("activities", "activityId", r.need("activityId"));
        String userId = str(r.user(), "userId");
        String name = r.need("name"), telephone = r.need("telephone");
        if (joinOf(a, userId) != null)
            throw new ApiError(1, "您已参加该活动");
        if (a.getAsJsonArray("joins").size() >= num(a, "number"))
            throw new ApiError(1, "报名人数已满");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        a.getAsJsonArray("joins").add(obj("userId", userId, "name", name, "telephone", telephone, "joinTime", now));
        return null;
    }

    /** SeckillOrderListBean of an order: its room type and store. */
    static JsonObject seckillBean(JsonObject order) {
        JsonObject room = row("rooms", "roomId", str(order, "roomId"));
        return obj("houseTitle", str(MainRoutes.house(room), "title"), "roomTitle", str(room, "title"), "price", str(room, "price"),
                "priceUnit", "元/月", "seckillPrice", str(order, "seckillPrice"), "pic", str(room, "pic"));
    }

    /** ShareInfoResult {shareInfo{title, url, description, icon}} of a house, room, activity or story. */
    static Object share(Request r) {
        String source = r.need("source"), id = r.need("sourceId");
        JsonObject o;
        String description;
        switch (source) {
            case "house":
                o = row("houses", "houseId", id);
                description = str(o, "address");
                break;
            case "room":
                o = row("rooms", "roomId", id);
                description = str(o, "explain");
                break;
            case "activity":
                o = row("activities", "activityId", id);
                description = str(o, "dateTxt") + " " + str(o, "address");
                break;
            case "story":
                o = row("stories", "storyId", id);
                description = str(o, "description");
                break;
            default:
                throw new ApiError(1, "不支持的分享类型");
        }
        return obj("shareInfo", obj("title", str(o, "title"), "url", baseUrl() + "/share/" + source + "?id=" + id,
                "description", description, "icon", str(o, "pic")));
    }

    static JsonObject joinOf(JsonObject activity, String userId) {
        for (int i = 0; i < activity.getAsJsonArray("joins").size(); i++) {
            JsonObject j = activity.getAsJsonArray("joins").get(i).getAsJsonObject();
            if (userId != null && userId.equals(str(j, "userId")))
                return j;
        }
        return null;
    }

    /** The signed-in user's id, or null for a visitor. */
    static String signedIn(Request r) {
        try {
            return str(r.user(), "userId");
        } catch (ApiError e) {
            return null;
        }
    }
}
