/*
 * Stand-in for the app's rental backend (test code): finding a home — room type list with filters and the
 * constellation match, areas on the map, store and room type details, the constellation quiz, favourites.
 */
package com.calrovel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static com.calrovel.server.BackendServer.*;
import static com.calrovel.server.MainRoutes.*;

final class FindRoutes {

    /** Size choices of the filter (areaIdx 1..4): under 20㎡, 20-40㎡, 40-60㎡, 60㎡ and more. */
    private static final int[] SIZE_BOUNDS = {0, 20, 40, 60, Integer.MAX_VALUE};
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    private FindRoutes() {
    }

    static void register() {
        route("/api/main/roomList", FindRoutes::roomList);
        route("/api/main/areaHouse", r -> obj("areaHouse", array(areas(r.need("cityId")).map(FindRoutes::areaHouse)
                .filter(a -> a.get("buildingNum").getAsInt() > 0))));
        route("/api/main/houseInfo", FindRoutes::houseInfo);
        route("/api/main/roomInfo", FindRoutes::roomInfo);
        route("/api/main/constellationsQuestion", r -> obj(
                "constellationsList", array(rows("constellations").map(c -> pick(c, "constellationsId", "name", "date"))),
                "questionList", table("questions")));
        route("/api/user/collectRoom", r -> {
            String userId = str(r.user(), "userId"), roomId = str(row("rooms", "roomId", r.need("roomId")), "roomId");
            if (collected(userId, roomId) == null)
                table("collections").add(obj("userId", userId, "roomId", roomId));
            return null;
        });
        route("/api/user/cancelCollectRoom", r -> {
            JsonObject c = collected(str(r.user(), "userId"), r.need("roomId"));
            if (c == null)
                throw new ApiError(1, "未收藏该户型");
            table("collections").remove(c);
            return null;
        });
        route("/api/user/collectList", r -> {
            List<JsonObject> mine = r.mine("collections").collect(Collectors.toList());
            Collections.reverse(mine);   // newest first
            return obj("collectList", page(mine.stream().map(FindRoutes::collectionBean), r));
        });
    }

    /**
     * RoomListResult: room types of the city (areaId, price range, size choice areaIdx), sorted by distance or price.
     * With constellationsId/questionDataJson: the rooms within the budget answered, those whose room or store labels
     * hold the sign's liked label or an answer first.
     */
    static Object roomList(Request r) {
        double[] at = r.location();
        String cityId = r.param("cityId"), areaId = r.param("areaId");
        double min = r.param("minPrice") == null ? 0 : Double.parseDouble(r.param("minPrice"));
        double max = r.param("maxPrice") == null ? Double.MAX_VALUE : Double.parseDouble(r.param("maxPrice"));
        int sizeIdx = r.intParam("areaIdx", 0);
        List<String> wishes = new ArrayList<>();
        if (r.param("questionDataJson") != null)
            for (Map.Entry<String, JsonElement> answer : new JsonParser().parse(r.param("questionDataJson")).getAsJsonObject().entrySet()) {
                String text = answer.getValue().getAsString();
                double[] budget = budget(text);
                if (budget != null) {
                    min = Math.max(min, budget[0]);
                    max = Math.min(max, budget[1]);
                } else
                    wishes.add(text);
            }
        JsonObject sign = r.param("constellationsId") == null ? null : row("constellations", "constellationsId", r.param("constellationsId"));
        if (sign != null)
            wishes.add(str(sign, "likes"));
        final double lo = min, hi = max;
        Stream<JsonObject> found = rows("rooms").filter(o -> {
            JsonObject h = house(o);
            Matcher m = NUMBER.matcher(str(o, "areaTxt"));
            double size = m.find() ? Double.parseDouble(m.group()) : 0;
            return eq(h, "cityId", cityId) && eq(h, "areaId", areaId) && num(o, "price") >= lo && num(o, "price") <= hi
                    && (sizeIdx < 1 || sizeIdx > 4 || size >= SIZE_BOUNDS[sizeIdx - 1] && size < SIZE_BOUNDS[sizeIdx]);
        });
        String sort = r.param("sort");
        if ("distance".equals(sort) && at != null)
            found = found.sorted(Comparator.comparingDouble(o -> meters(house(o), at)));
        else if ("priceAsc".equals(sort))
            found = found.sorted(Comparator.comparingDouble(o -> num(o, "price")));
        else if ("priceDesc".equals(sort))
            found = found.sorted(Comparator.comparingDouble((JsonObject o) -> num(o, "price")).reversed());
        if (!wishes.isEmpty())
            found = found.sorted(Comparator.comparingLong(o -> -wishes.stream().filter(w -> hasLabel(o, w) || hasLabel(house(o), w)).count()));
        return obj("roomList", page(found.map(o -> roomBean(o, at)), r));
    }

    /** {min, max} from a budget answer ("3000元以下", "3000-5000元", "5000元以上"), or null for other answers. */
    private static double[] budget(String text) {
        List<Double> n = new ArrayList<>();
        for (Matcher m = NUMBER.matcher(text); m.find(); )
            n.add(Double.parseDouble(m.group()));
        if (n.isEmpty())
            return null;
        if (n.size() > 1)
            return new double[]{n.get(0), n.get(1)};
        return text.contains("以下") ? new double[]{0, n.get(0)} : text.contains("以上") ? new double[]{n.get(0), Double.MAX_VALUE} : null;
    }

    private static boolean hasLabel(JsonObject o, String label) {
        return o != null && o.has("label") && o.getAsJsonArray("label").contains(new JsonPrimitive(label));
    }

    /** AreaHouseBean: the area's place and its number of stores. */
    private static JsonObject areaHouse(JsonObject a) {
        JsonObject o = pick(a, "areaId", "areaName");
        o.addProperty("areaLatitude", str(a, "latitude"));
        o.addProperty("areaLongitude", str(a, "longitude"));
        o.addProperty("buildingNum", String.valueOf(rows("houses").filter(h -> eq(h, "areaId", str(a, "areaId"))).count()));
        return o;
    }

    /** HouseDetailResult: the store, its room types, its pictures (图片: store and room pictures; no 视频 or 全景). */
    static Object houseInfo(Request r) {
        JsonObject h = row("houses", "houseId", r.need("houseId"));
        JsonObject info = pick(h, "houseId", "pic", "title", "roomNumber", "address", "label", "latitude", "longitude", "telephone", "surrounding");
        info.addProperty("price", String.valueOf((int) lowestPrice(h)));
        info.addProperty("priceUnit", "元/月起");
        info.add("baseFacilities", facilities(h));
        List<JsonObject> rooms = rooms(h).collect(Collectors.toList());
        JsonArray pictures = array(Stream.concat(Stream.of(h), rooms.stream()).map(o -> o.get("pic")));
        return obj("houseInfo", info, "houseRoom", array(rooms.stream().map(o -> roomBean(o, null))),
                "housePicType0", pictures, "housePicType1", new JsonArray(), "housePicType2", new JsonArray());
    }

    /** RoomDetailResult: the room type with its store's place and facilities, the user's favourite state, the store's other rooms. */
    static Object roomInfo(Request r) {
        JsonObject room = row("rooms", "roomId", r.need("roomId"));
        JsonObject h = house(room);
        JsonObject info = pick(room, "roomId", "houseId", "title", "explain", "areaTxt", "price", "label");
        info.addProperty("priceUnit", "元/月");
        info.addProperty("houseTitle", str(h, "title"));
        info.add("roomPic", array(Stream.of(room.get("pic"), h.get("pic"))));
        info.add("tenancyNeeds", array(rows("tenancyNeeds").filter(n -> eq(n, "houseId", str(h, "houseId"))).map(n -> pick(n, "needKey", "needVal"))));
        info.add("baseFacilities", facilities(h));
        for (String f : new String[]{"address", "latitude", "longitude", "telephone", "surrounding"})
            info.add(f, h.get(f));
        int state = r.param("sessionId") != null && collected(str(r.user(), "userId"), str(room, "roomId")) != null ? 1 : 0;
        return obj("roomInfo", info, "collectState", state,
                "houseRoom", array(rooms(h).filter(o -> !o.equals(room)).map(o -> roomBean(o, null))));
    }

    private static Stream<JsonObject> rooms(JsonObject house) {
        return rows("rooms").filter(o -> eq(o, "houseId", str(house, "houseId")));
    }

    private static JsonArray facilities(JsonObject house) {
        return array(rows("facilities").filter(f -> house.getAsJsonArray("facilities").contains(f.get("facilityId")))
                .map(f -> pick(f, "title", "pic")));
    }

    private static JsonObject collected(String userId, String roomId) {
        return rows("collections").filter(c -> eq(c, "userId", userId) && eq(c, "roomId", roomId) && roomId != null).findFirst().orElse(null);
    }

    /** CollectionBean of a favourite row. */
    private static JsonObject collectionBean(JsonObject c) {
        JsonObject room = row("rooms", "roomId", str(c, "roomId")), h = house(room);
        return obj("roomId", str(room, "roomId"), "houseId", str(h, "houseId"), "roomTitle", str(room, "title"),
                "price", str(room, "price"), "priceUnit", "元/月", "houseTitle", str(h, "title"),
                "address", str(h, "address"), "roomPic", str(room, "pic"));
    }
}
