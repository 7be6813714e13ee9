/*
 * Stand-in for the app's rental backend (test code): viewing appointments (/api/user/subscribe...), booking a room
 * number (/api/book/...), signing a contract (/api/sign/...), the user's bookings and contracts.
 * Room number status: 0 free, 1 booked, 2 let. Appointment state: 0 waiting, 1 cancelled, 2 viewed.
 */
package com.calrovel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.stream.Stream;

import static com.calrovel.server.BackendServer.*;

final class BookingRoutes {

    static final String[] ROOM_STATUS = {"空闲", "已预订", "已出租"};
    static final String[] SUBSCRIBE_STATE = {"待看房", "已取消", "已看房"};

    private BookingRoutes() {
    }

    static void register() {
        route("/api/user/subscribeData", BookingRoutes::subscribeData);
        route("/api/user/doSubscribe", BookingRoutes::doSubscribe);
        route("/api/user/subscribeList", r -> obj("subscribeList", page(newest(r.mine("subscribes"), "subscribeId").map(BookingRoutes::subscribeBean), r)));
        route("/api/user/subscribeInfo", r -> obj("subscribeInfo", subscribeBean(mySubscribe(r))));
        route("/api/user/cancelSubscribe", r -> {
            JsonObject s = mySubscribe(r);
            if (s.get("state").getAsInt() != 0)
                throw new ApiError(1, "该预约不能取消");
            s.addProperty("state", 1);
            return null;
        });
        route("/api/book/houseList", BookingRoutes::houseList);
        route("/api/sign/houseList", BookingRoutes::houseList);
        route("/api/book/roomNumberList", r -> roomNumberList(r, false));
        route("/api/sign/roomNumberList", r -> roomNumberList(r, true));
        route("/api/book/leaseInfo", r -> obj("leaseInfo", leaseInfo(free(r, false))));
        route("/api/sign/signInfo", r -> obj("leaseInfo", leaseInfo(free(r, true))));
        route("/api/book/createOrder", BookingRoutes::createOrder);
        route("/api/sign/subSign", BookingRoutes::subSign);
        route("/api/user/bookList", r -> obj("bookList", page(newest(r.mine("books"), "bookId").map(BookingRoutes::bookBean), r)));
        route("/api/user/signList", r -> obj("signList", page(newest(r.mine("signs"), "signId").map(BookingRoutes::signBean), r)));
        route("/api/user/signInfo", BookingRoutes::signInfo);
    }

    // ---- viewing appointments

    /** AppointInfoResult: the store (of houseId, or of roomId's room type), its room types, the user's mobile, the options. */
    static Object subscribeData(Request r) {
        JsonObject user = r.user();
        JsonObject room = find("rooms", "roomId", r.param("roomId"));
        String houseId = r.param("houseId") != null ? r.param("houseId") : str(room, "houseId");
        JsonObject house = row("houses", "houseId", houseId);
        JsonObject houseInfo = pick(house, "houseId", "pic", "title", "address");
        houseInfo.addProperty("price", String.valueOf((int) MainRoutes.lowestPrice(house)));
        houseInfo.addProperty("priceUnit", "元/月起");
        JsonObject d = obj("houseInfo", houseInfo, "userInfo", pick(user, "mobile"),
                "intoDate", table("intoDates"), "budgetDate", table("budgets"));
        d.add("roomList", array(rows("rooms").filter(o -> houseId.equals(str(o, "houseId"))).map(o -> pick(o, "roomId", "title"))));
        if (room != null && houseId.equals(str(room, "houseId")))
            d.add("defaultRoom", pick(room, "roomId", "title"));
        return d;
    }

    static Object doSubscribe(Request r) {
        JsonObject user = r.user();
        JsonObject s = obj("subscribeId", nextId("subscribes", "subscribeId"), "userId", str(user, "userId"),
                "houseId", str(row("houses", "houseId", r.need("houseId")), "houseId"), "roomId", r.param("roomId"),
                "subscribeName", r.need("subscribeName"), "subscribeMobile", r.need("subscribeMobile"),
                "subscribeDate", r.need("subscribeDate"), "intoDate", r.param("intoDate"), "budgetPrice", r.param("budgetPrice"),
                "state", 0, "commentState", 0);
        table("subscribes").add(s);
        return null;
    }

    static JsonObject mySubscribe(Request r) {
        return r.mine("subscribes", "subscribeId", r.need("subscribeId"), "预约不存在");
    }

    /** SubscribeListBean / SubscribeInfoBean of an appointment row. */
    static JsonObject subscribeBean(JsonObject s) {
        JsonObject house = find("houses", "houseId", str(s, "houseId"));
        JsonObject room = find("rooms", "roomId", str(s, "roomId"));
        JsonObject o = pick(s, "subscribeId", "subscribeName", "subscribeMobile", "subscribeDate", "intoDate", "budgetPrice", "state", "commentState");
        o.addProperty("stateTxt", SUBSCRIBE_STATE[s.get("state").getAsInt()]);
        o.addProperty("houseTitle", str(house, "title"));
        o.addProperty("address", str(house, "address"));
        o.addProperty("roomTitle", str(room, "title"));
        o.addProperty("price", room != null ? str(room, "price") : String.valueOf((int) MainRoutes.lowestPrice(house)));
        o.addProperty("priceUnit", "元/月");
        o.addProperty("pic", str(room != null ? room : house, "pic"));
        return o;
    }

    // ---- booking and signing

    /** HouseListResult: the city's stores that have room numbers, nearest first when the location is known. */
    static Object houseList(Request r) {
        double[] at = r.location();
        Stream<JsonObject> found = MainRoutes.houses(r.param("cityId"))
                .filter(h -> rows("roomNumbers").anyMatch(n -> str(h, "houseId").equals(str(room(n), "houseId"))));
        return obj("houseList", array(MainRoutes.sorted(found, "distance", at).map(h -> MainRoutes.houseBean(h, at))));
    }

    /** RoomNumberResult: the store's room numbers whose number holds the typed text. A room the user booked counts free for signing. */
    static Object roomNumberList(Request r, boolean signing) {
        String houseId = r.need("houseId"), number = r.need("number");
        String userId = str(r.user(), "userId");
        return obj("roomNumberList", array(rows("roomNumbers")
                .filter(n -> houseId.equals(str(room(n), "houseId")) && str(n, "title").contains(number))
                .map(n -> {
                    int status = signing && bookedBy(n, userId) ? 0 : n.get("status").getAsInt();
                    JsonObject o = pick(n, "roomNumberId", "title");
                    o.addProperty("status", status);
                    o.addProperty("statusTxt", ROOM_STATUS[status]);
                    o.addProperty("priceTxt", str(room(n), "price") + "元/月");
                    return o;
                })));
    }

    /** The request's room number, which must be free (or, for signing, booked by this user): else code 1. */
    static JsonObject free(Request r, boolean signing) {
        JsonObject n = row("roomNumbers", "roomNumberId", r.need("roomNumberId"));
        if (n.get("status").getAsInt() != 0 && !(signing && bookedBy(n, str(r.user(), "userId"))))
            throw new ApiError(1, "该房间已被" + ROOM_STATUS[n.get("status").getAsInt()].substring(1));
        return n;
    }

    static boolean bookedBy(JsonObject n, String userId) {
        return n.get("status").getAsInt() == 1 && rows("books").anyMatch(b -> userId.equals(str(b, "userId")) && eq(b, "roomNumberId", str(n, "roomNumberId")));
    }

    static JsonObject room(JsonObject roomNumber) {
        return find("rooms", "roomId", str(roomNumber, "roomId"));
    }

    /** LeaseInfoBean of a room number: its store and room type, the rent, the deposits and the fee rules (seed leaseFees). */
    static JsonObject leaseInfo(JsonObject n) {
        JsonObject room = room(n), house = MainRoutes.house(room), fees = db.getAsJsonObject("leaseFees");
        String rent = str(room, "price");
        JsonObject o = pick(fees, "payForRentDate", "payForRentCycle", "lightCatDeposit", "serviceFee", "waterFee",
                "electricityFee", "accessControlPrice", "objectsData", "otherData");
        o.addProperty("houseId", str(house, "houseId"));
        o.addProperty("houseTitle", str(house, "title"));
        o.addProperty("roomId", str(room, "roomId"));
        o.addProperty("roomTitle", str(room, "title"));
        o.addProperty("roomNumberId", str(n, "roomNumberId"));
        o.addProperty("roomNumberTitle", str(n, "title"));
        o.addProperty("roomNumberArea", str(n, "area"));
        o.addProperty("roomNumberRentPrice", rent + "元/月");
        o.addProperty("roomNumberLeasePrice", str(fees, "bookDeposit") + "元");
        o.addProperty("roomNumberDepositPrice", rent + "元");
        o.addProperty("validityDate", LocalDate.now().plusDays(7).toString());
        JsonArray terms = new JsonArray();
        for (JsonObject t : rows("leaseTerms").toArray(JsonObject[]::new)) {
            JsonObject term = t.deepCopy();
            term.addProperty("defaultInx", t.get("leaseTerm").getAsInt() == 12 ? 1 : 0);
            terms.add(term);
        }
        o.add("leaseTermData", terms);
        o.add("depositData", array(Stream.of(obj("title", "房屋押金", "priceTxt", rent + "元"),
                obj("title", "门卡押金", "priceTxt", str(fees, "accessControlPrice")))));
        return o;
    }

    /** OrderInfoResult {orderInfo: PayInfo{payId, realAmount}}: books the free room number; the booking deposit is to pay. */
    static Object createOrder(Request r) {
        JsonObject user = r.user();
        JsonObject n = free(r, false);
        String bookId = nextId("books", "bookId"), amount = str(db.getAsJsonObject("leaseFees"), "bookDeposit");
        table("books").add(obj("bookId", bookId, "userId", str(user, "userId"), "roomNumberId", str(n, "roomNumberId"),
                "createDate", LocalDate.now().toString(), "fullName", r.need("fullName"), "idCard", r.need("idCard"),
                "telephone", r.need("telephone"), "corporateName", r.param("corporateName"), "payId", bookId, "amount", amount, "state", 0));
        n.addProperty("status", 1);
        return obj("orderInfo", obj("payId", bookId, "realAmount", amount));
    }

    static final String[] SIGN_FIELDS = {"roomNumberId", "startRentDate", "endRentDate", "fullName", "idCard", "telephone",
            "corporateName", "idCardFrontPic", "idCardBackPic", "useType", "useTxt", "networkFee", "doorCard", "pledgePrice", "otherMatters"};

    /** Signs the room number for the user: a new contract waiting for review, the room let. */
    static Object subSign(Request r) {
        JsonObject user = r.user();
        JsonObject n = free(r, true);
        JsonObject s = obj("signId", nextId("signs", "signId"), "userId", str(user, "userId"), "state", 0, "signState", 0);
        for (String f : SIGN_FIELDS)
            s.addProperty(f, "corporateName useTxt otherMatters".contains(f) ? r.param(f) : r.need(f));
        table("signs").add(s);
        n.addProperty("status", 2);
        return null;
    }

    static String stateTxt(JsonObject s) {
        return s.get("state").getAsInt() == 1 ? "已入住" : "未入住";
    }

    static String signStateTxt(JsonObject s) {
        return s.get("signState").getAsInt() == 1 ? "已签约" : "审核中";
    }

    static JsonObject signBean(JsonObject s) {
        JsonObject n = find("roomNumbers", "roomNumberId", str(s, "roomNumberId")), room = room(n), house = MainRoutes.house(room);
        JsonObject o = pick(s, "signId", "state", "signState");
        o.addProperty("houseId", str(house, "houseId"));
        o.addProperty("title", str(house, "title"));
        o.addProperty("pic", str(room, "pic"));
        o.addProperty("roomNumberTxt", str(n, "title"));
        o.addProperty("stateTxt", stateTxt(s));
        o.addProperty("signStateTxt", signStateTxt(s));
        o.addProperty("rentPriceTxt", str(room, "price") + "元/月");
        o.addProperty("depositPriceTxt", str(room, "price") + "元");
        return o;
    }

    /** ContractDetailResult {signInfo}: the contract's own fields over its room number's lease info. */
    static Object signInfo(Request r) {
        JsonObject s = r.mine("signs", "signId", r.need("signId"), "合同不存在");
        JsonObject o = leaseInfo(find("roomNumbers", "roomNumberId", str(s, "roomNumberId")));
        for (String f : SIGN_FIELDS)
            o.add(f, s.get(f));
        o.addProperty("networkFee", "1".equals(str(s, "networkFee")) ? "需要网络" : "不需要网络");
        o.addProperty("rentPrice", str(o, "roomNumberRentPrice"));
        o.addProperty("depositPrice", str(o, "roomNumberDepositPrice"));
        o.add("state", s.get("state"));
        o.add("signState", s.get("signState"));
        o.addProperty("stateTxt", stateTxt(s));
        o.addProperty("signStateTxt", signStateTxt(s));
        return obj("signInfo", o);
    }

    static JsonObject bookBean(JsonObject b) {
        JsonObject n = find("roomNumbers", "roomNumberId", str(b, "roomNumberId")), room = room(n), house = MainRoutes.house(room);
        return obj("title", str(house, "title") + " " + str(n, "title"), "rentPrice", str(room, "price"), "rentPriceUnit", "元/月",
                "address", str(house, "address"), "pic", str(room, "pic"));
    }

    /** Newest first: by numeric id, descending. */
    static Stream<JsonObject> newest(Stream<JsonObject> rows, String idField) {
        return rows.sorted(Comparator.comparingInt((JsonObject o) -> Integer.parseInt(str(o, idField))).reversed());
    }
}
