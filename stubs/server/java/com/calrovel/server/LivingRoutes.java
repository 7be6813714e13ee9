/*
 * Stand-in for the app's rental backend (test code): living in the apartment and app services — meter readings,
 * repairs, ratings of bills / repairs / viewings, feedback, and the update package download.
 */
package com.calrovel.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.stream.Stream;

import static com.calrovel.server.BackendServer.*;

public final class LivingRoutes {

    /** sourceType 0 bill, 1 repair, 2 viewing: table and id field of the rated row. */
    private static final String[][] SOURCES = {{"bills", "billId"}, {"repairs", "repairId"}, {"subscribes", "subscribeId"}};

    private LivingRoutes() {
    }

    static void register() {
        route("/api/user/waterElectricList", r -> obj("waterElectricList", page(latest(r.mine("waterElectric")
                .filter(o -> eq(o, "type", r.need("type"))), "date").map(LivingRoutes::meterBean), r)));
        route("/api/user/repairList", r -> obj("repairList", page(BookingRoutes.newest(r.mine("repairs"), "repairId")
                .filter(o -> eq(o, "state", r.need("state"))).map(LivingRoutes::repairBean), r)));
        route("/api/user/signHouseList", r -> obj("houseList", array(signedHouses(r)
                .filter(h -> eq(h, "cityId", r.param("cityId"))).map(h -> MainRoutes.houseBean(h, r.location())))));
        route("/api/repair/subRepair", LivingRoutes::subRepair);
        route("/api/user/billEvaluateList", r -> obj("billList", page(rated(r, 0).map(MoneyRoutes::billBean), r)));
        route("/api/user/repairEvaluateList", r -> obj("repairList", page(rated(r, 1).map(LivingRoutes::repairBean), r)));
        route("/api/user/subscribeEvaluateList", r -> obj("subscribeList", page(rated(r, 2).map(BookingRoutes::subscribeBean), r)));
        route("/api/user/subEvaluate", LivingRoutes::subEvaluate);
        route("/api/user/subFeedback", r -> {
            table("feedbacks").add(obj("feedbackId", nextId("feedbacks", "feedbackId"), "userId", str(r.user(), "userId"),
                    "contents", r.need("contents"), "createDate", LocalDate.now().toString()));
            return null;
        });
    }

    /**
     * Offers a new Android version (forced when minVersionCode is above the client's). With a package, the stand-in
     * serves a made-up package file at the offered downloadPath; without, that path is missing (HTTP 404).
     */
    public static void offerVersion(int versionCode, int minVersionCode, String versionName, boolean withPackage) {
        synchronized (BackendServer.class) {
            JsonObject v = db.getAsJsonObject("version").getAsJsonObject("android");
            String path = "/download/app-" + versionName + ".apk";
            v.addProperty("versionCode", versionCode);
            v.addProperty("minVersionCode", minVersionCode);
            v.addProperty("versionName", versionName);
            v.addProperty("description", "新版本 " + versionName);
            v.addProperty("downloadPath", baseUrl() + path);
            if (withPackage)   // made-up package bytes naming the path
                route(path, r -> ("PK package " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- meter readings and repairs

    /** WaterElectricListBean: useNumber = this month's reading minus the last one. */
    static JsonObject meterBean(JsonObject o) {
        JsonObject b = pick(o, "title", "date", "thisMonthNumber", "prevMonthNumber");
        b.addProperty("useNumber", String.valueOf((long) (num(o, "thisMonthNumber") - num(o, "prevMonthNumber"))));
        return b;
    }

    /** RepairListBean: title = the store's name. */
    static JsonObject repairBean(JsonObject o) {
        JsonObject b = pick(o, "repairId", "roomNumber", "repairTxt", "repairDate", "commentState", "evaluateContent");
        b.addProperty("title", str(find("houses", "houseId", str(o, "houseId")), "title"));
        return b;
    }

    /** The stores of the user's signed contracts. */
    static Stream<JsonObject> signedHouses(Request r) {
        return r.mine("signs").map(s -> MainRoutes.house(BookingRoutes.room(find("roomNumbers", "roomNumberId", str(s, "roomNumberId")))))
                .distinct();
    }

    /** A new open repair (state 0, not yet to rate) for a store the user signed. */
    static Object subRepair(Request r) {
        String houseId = r.need("houseId");
        if (signedHouses(r).noneMatch(h -> houseId.equals(str(h, "houseId"))))
            throw new ApiError(1, "只能为已签约的门店报修");
        table("repairs").add(obj("repairId", Integer.parseInt(nextId("repairs", "repairId")), "userId", str(r.user(), "userId"),
                "houseId", houseId, "roomNumber", r.need("roomNumber"), "repairTxt", r.need("repairTxt"),
                "repairDate", r.need("repairDate"), "state", 0, "commentState", 0, "evaluateContent", ""));
        return null;
    }

    // ---- ratings

    /** The user's rows of the source type whose commentState (1 to rate, 2 rated) is the requested one, newest first. */
    static Stream<JsonObject> rated(Request r, int sourceType) {
        String[] source = SOURCES[sourceType];
        return BookingRoutes.newest(r.mine(source[0]), source[1]).filter(o -> eq(o, "commentState", r.need("commentState")));
    }

    /** Rates one of the user's rows that waits for a rating (commentState 1); it becomes rated (2). */
    static Object subEvaluate(Request r) {
        String[] source = SOURCES[Integer.parseInt(r.need("sourceType"))];
        JsonObject row = r.mine(source[0], source[1], r.need("sourceId"), "数据不存在");
        if (row.get("commentState").getAsInt() != 1)
            throw new ApiError(1, row.get("commentState").getAsInt() == 2 ? "已评价过了" : "暂不能评价");
        row.addProperty("commentState", 2);
        row.addProperty("evaluateContent", r.need("content"));
        return null;
    }
}
