/*
 * Stand-in for the app's rental backend (test code): the public /api/main paths — version check, home feed,
 * cities and areas, store (house) list, discovery.
 */
package com.calrovel.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static com.calrovel.server.BackendServer.*;

final class MainRoutes {

    private MainRoutes() {
    }

    static void register() {
        route("/api/main/version", MainRoutes::version);
        route("/api/main/home", MainRoutes::home);
        route("/api/main/city", MainRoutes::city);
        route("/api/main/area", r -> obj("areaList", array(areas(r.need("cityId")).map(a -> pick(a, "areaId", "areaName")))));
        route("/api/main/houseList", MainRoutes::houseList);
        route("/api/main/discover", MainRoutes::discover);
    }

    /**
     * UpdateVersionResult {versionInfo}. A newer version than the client's versionCode: downloadPath and isUpdate
     * 1 (forced, the client is below minVersionCode) or 0 (optional); otherwise no downloadPath and isUpdate -1,
     * which the app takes as "no update".
     */
    static Object version(Request r) {
        JsonObject latest = db.getAsJsonObject("version").getAsJsonObject(r.need("client"));
        int client = r.intParam("versionCode", 0);
        JsonObject info = pick(latest, "versionCode", "versionName", "description");
        if (client < latest.get("versionCode").getAsInt()) {
            info.addProperty("downloadPath", str(latest, "downloadPath"));
            info.addProperty("isUpdate", client < latest.get("minVersionCode").getAsInt() ? 1 : 0);
        } else
            info.addProperty("isUpdate", -1);
        return obj("versionInfo", info);
    }

    /** HomeListResult: banners, fine rooms, nearest stores, rooms and stories of the city. */
    static Object home(Request r) {
        String cityId = r.need("cityId");
        double[] at = r.location();
        List<JsonObject> rooms = rows("rooms").filter(o -> eq(house(o), "cityId", cityId)).collect(Collectors.toList());
        JsonObject d = new JsonObject();
        d.add("flashList", array(rows("banners").filter(o -> eq(o, "cityId", cityId)).map(o -> pick(o, "jumpUrl", "picUrl"))));
        d.add("fineRoom", array(rooms.stream().filter(o -> o.has("fine") && o.get("fine").getAsBoolean()).limit(6).map(o -> roomBean(o, at))));
        d.add("nearbyHouse", array(sorted(houses(cityId), "distance", at).limit(6).map(o -> houseBean(o, at))));
        d.add("roomList", array(rooms.stream().limit(PAGE_SIZE).map(o -> roomBean(o, at))));
        d.add("storyList", array(rows("stories").filter(o -> eq(o, "cityId", cityId)).limit(4)
                .map(o -> obj("pic", str(o, "pic"), "storyID", str(o, "storyId")))));
        return d;
    }

    /** CityListResult: the city nearest to longitude/latitude (when given), hot cities, all cities by initial. */
    static Object city(Request r) {
        double[] at = r.location();
        JsonObject d = new JsonObject();
        if (at != null)
            rows("cities").min(Comparator.comparingDouble(c -> meters(c, at))).ifPresent(c -> d.add("locationInfo", cityBean(c)));
        d.add("hotCity", array(rows("cities").filter(c -> c.get("hot").getAsBoolean()).map(MainRoutes::cityBean)));
        Map<String, List<JsonObject>> byInitial = rows("cities").collect(Collectors.groupingBy(c -> str(c, "firstTab"), TreeMap::new, Collectors.toList()));
        d.add("cityList", array(byInitial.values().stream().map(cities -> obj("list", array(cities.stream().map(MainRoutes::cityBean))))));
        return d;
    }

    /** HouseListResult: stores of cityId/areaId whose title or address holds keyword, sorted, page by page. */
    static Object houseList(Request r) {
        double[] at = r.location();
        String areaId = r.param("areaId"), keyword = r.param("keyword");
        Stream<JsonObject> found = houses(r.param("cityId")).filter(h -> eq(h, "areaId", areaId)
                && (keyword == null || str(h, "title").contains(keyword) || str(h, "address").contains(keyword)));
        return obj("houseList", page(sorted(found, r.param("sort"), at).map(h -> houseBean(h, at)), r));
    }

    /** DiscoveryResult: the city's latest activity, its stories and the services. */
    static Object discover(Request r) {
        String cityId = r.param("cityId");
        JsonObject d = new JsonObject();
        rows("activities").filter(a -> eq(a, "cityId", cityId)).max(Comparator.comparing(a -> str(a, "createDate")))
                .ifPresent(a -> d.add("activityInfo", activityBean(a)));
        d.add("storyList", array(rows("stories").filter(o -> eq(o, "cityId", cityId)).map(o -> pick(o, "storyId", "title", "description", "pic"))));
        d.add("serviceList", array(rows("services").map(o -> pick(o, "serviceId", "pic", "title"))));
        return d;
    }

    // ---- shared by the routes that list rooms and stores

    static Stream<JsonObject> areas(String cityId) {
        List<JsonObject> areas = new ArrayList<>();
        JsonObject city = find("cities", "cityId", cityId);
        if (city != null)
            for (JsonElement e : city.getAsJsonArray("areas"))
                areas.add(e.getAsJsonObject());
        return areas.stream();
    }

    static Stream<JsonObject> houses(String cityId) {
        return rows("houses").filter(h -> eq(h, "cityId", cityId));
    }

    static JsonObject house(JsonObject room) {
        return find("houses", "houseId", str(room, "houseId"));
    }

    /** sort "distance" (nearest first; seed order without a location), "priceAsc", "priceDesc"; else seed order. */
    static Stream<JsonObject> sorted(Stream<JsonObject> houses, String sort, double[] at) {
        if ("distance".equals(sort) && at != null)
            return houses.sorted(Comparator.comparingDouble(h -> meters(h, at)));
        if ("priceAsc".equals(sort))
            return houses.sorted(Comparator.comparingDouble(MainRoutes::lowestPrice));
        if ("priceDesc".equals(sort))
            return houses.sorted(Comparator.comparingDouble(MainRoutes::lowestPrice).reversed());
        return houses;
    }

    /** HouseBean of a store row: price = its cheapest room type. */
    static JsonObject houseBean(JsonObject h, double[] at) {
        JsonObject o = pick(h, "houseId", "title", "roomNumber", "pic");
        o.addProperty("price", String.valueOf((int) lowestPrice(h)));
        o.addProperty("priceUnit", "元/月起");
        o.addProperty("distanceTxt", distanceTxt(h, at));
        return o;
    }

    /** RoomBean of a room type row. */
    static JsonObject roomBean(JsonObject room, double[] at) {
        JsonObject h = house(room);
        JsonObject o = pick(room, "roomId", "title", "pic", "price", "explain", "areaTxt", "label");
        o.addProperty("priceUnit", "元/月");
        o.addProperty("houseTitle", str(h, "title"));
        o.addProperty("distanceTxt", distanceTxt(h, at));
        return o;
    }

    static JsonObject activityBean(JsonObject a) {
        JsonObject o = pick(a, "activityId", "pic", "title", "address", "dateTxt");
        o.addProperty("joinNum", String.valueOf(a.getAsJsonArray("joins").size()));
        return o;
    }

    static JsonObject cityBean(JsonObject c) {
        return pick(c, "cityId", "cityName", "firstTab");
    }

    static double lowestPrice(JsonObject h) {
        return rows("rooms").filter(o -> eq(o, "houseId", str(h, "houseId"))).mapToDouble(o -> num(o, "price")).min().orElse(0);
    }

    /** Great-circle distance in metres from at {longitude, latitude} to the row's longitude/latitude. */
    static double meters(JsonObject o, double[] at) {
        double la1 = Math.toRadians(at[1]), la2 = Math.toRadians(num(o, "latitude"));
        double dLa = la2 - la1, dLo = Math.toRadians(num(o, "longitude") - at[0]);
        double h = Math.pow(Math.sin(dLa / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** "850m" / "3.2km" from the request location; "" when it is unknown. */
    static String distanceTxt(JsonObject o, double[] at) {
        if (at == null || o == null)
            return "";
        double m = meters(o, at);
        return m < 1000 ? Math.round(m) + "m" : String.format(Locale.ROOT, "%.1fkm", m / 1000);
    }
}
