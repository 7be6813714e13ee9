/*
 * Stand-in for the app's rental backend (test code): the money paths — bills and their discounts, paying a bill,
 * a booking deposit or a top-up (balance, or an Alipay/WeChat order settled by the pay service's notice),
 * balance history and top-up options, coupons, points, invoices.
 */
package com.calrovel.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Locale;
import java.util.UUID;

import static com.calrovel.server.BackendServer.*;

final class MoneyRoutes {

    /** Points are spent in hundreds: 100 points take 1 yuan off a bill. */
    static final int POINTS_PER_YUAN = 100;

    private MoneyRoutes() {
    }

    static void register() {
        route("/api/user/billList", r -> obj("billList", page(latest(r.mine("bills"), "orderDate").map(MoneyRoutes::billBean), r)));
        route("/api/user/billDiscount", MoneyRoutes::billDiscount);
        route("/api/user/webGoBillPay", r -> {
            JsonObject bill = unpaidBill(r);
            return obj("orderInfo", obj("billId", str(bill, "billId"), "integralChoice", r.param("integralChoice"),
                    "myCouponId", r.param("myCouponId"), "realAmount", money(billToPay(r, bill))));
        });
        route("/api/user/goBillPay", r -> {
            JsonObject bill = unpaidBill(r);
            return pay(r, "bill", str(bill, "billId"), billToPay(r, bill));
        });
        route("/api/book/goPay", r -> {
            JsonObject book = r.mine("books", "payId", r.need("payId"), "订单不存在");
            if (book.get("state").getAsInt() != 0)
                throw new ApiError(1, "订单已支付");
            return pay(r, "book", str(book, "payId"), num(book, "amount"));
        });
        route("/api/balance/createOrder", r -> pay(r, "balance", r.need("balanceId"), num(row("balanceConfig", "balanceId", r.need("balanceId")), "price")));
        route("/api/pay/notify", MoneyRoutes::notifyPaid);
        route("/api/user/balanceList", r -> obj("balanceList", page(latest(r.mine("balances"), "createDate").map(o -> pick(o, "balance", "createDate")), r)));
        route("/api/balance/config", r -> obj("configList", array(rows("balanceConfig").map(o -> obj("balanceId", str(o, "balanceId"),
                "priceTxt", str(o, "price") + "元", "integralTxt", "送" + str(o, "integral") + "积分")))));
        route("/api/user/couponList", r -> obj("couponList", page(r.mine("coupons").filter(o -> eq(o, "type", r.need("type")))
                .map(o -> pick(o, "myCouponId", "couponName", "couponCnt", "validityDate")), r)));
        route("/api/user/integralList", r -> obj("integralList", page(latest(r.mine("integrals"), "createDate")
                .map(o -> pick(o, "sourceTitle", "sourceExplain", "integralTxt", "sourcePic")), r)));
        route("/api/user/invoiceList", r -> obj("invoiceList", page(latest(r.mine("invoices"), "createDate").map(o -> pick(o, "title", "amount",
                "qualityTxt", "createDate", "contactsEmail", "contactsName", "contactsTelephone", "contactsAddress")), r)));
        route("/api/invoice/billList", r -> obj("billList", page(r.mine("bills").filter(o -> o.get("state").getAsInt() == 1
                && find("invoices", "billId", str(o, "billId")) == null).map(o -> obj("billId", str(o, "billId"), "amount", money(amount(o)))), r)));
        route("/api/invoice/subInvoice", MoneyRoutes::subInvoice);
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** A bill's total: rent, network and management fees, water and electricity. */
    static double amount(JsonObject bill) {
        return num(bill, "rentPrice") + num(bill, "networkFeePrice") + num(bill, "managePrice")
                + num(bill.getAsJsonObject("waterData"), "price") + num(bill.getAsJsonObject("electricData"), "price");
    }

    static JsonObject billBean(JsonObject bill) {
        JsonObject o = bill.deepCopy();
        o.remove("userId");
        o.addProperty("amount", money(amount(bill)));
        o.addProperty("stateTxt", bill.get("state").getAsInt() == 1 ? "已支付" : "待支付");
        if (!o.has("couponCnt"))
            o.addProperty("couponCnt", "0");
        if (!o.has("integralCnt"))
            o.addProperty("integralCnt", "0");
        return o;
    }

    static JsonObject unpaidBill(Request r) {
        JsonObject bill = r.mine("bills", "billId", r.need("billId"), "账单不存在");
        if (bill.get("state").getAsInt() != 0)
            throw new ApiError(1, "账单已支付");
        return bill;
    }

    /** The points the user can spend on this bill (whole hundreds, no more than the bill is worth). */
    static int usablePoints(JsonObject user, double amount) {
        int points = (int) num(user, "integral") / POINTS_PER_YUAN * POINTS_PER_YUAN;
        return (int) Math.min(points, Math.floor(amount) * POINTS_PER_YUAN);
    }

    /** CouponPayResult: the points offer (integralChoice 1) and the user's unused coupons. */
    static Object billDiscount(Request r) {
        JsonObject bill = unpaidBill(r);
        int points = usablePoints(r.user(), amount(bill));
        JsonObject o = obj("integralChoice", points > 0 ? 1 : 0, "couponList", array(r.mine("coupons").filter(c -> eq(c, "type", "0"))
                .map(c -> pick(c, "myCouponId", "couponName", "couponCnt", "validityDate"))));
        if (points > 0)
            o.addProperty("integralDiscountTxt", "使用" + points + "积分抵扣" + money(points / (double) POINTS_PER_YUAN) + "元");
        return o;
    }

    static JsonObject coupon(Request r) {
        String id = r.param("myCouponId");
        if (id == null || id.equals("0"))
            return null;
        return r.mine("coupons").filter(c -> eq(c, "myCouponId", id) && eq(c, "type", "0")).findFirst()
                .orElseThrow(() -> new ApiError(1, "优惠券不可用"));
    }

    /** The bill's amount after the chosen points (integralChoice 1) or coupon (myCouponId). */
    static double billToPay(Request r, JsonObject bill) {
        double a = amount(bill);
        if ("1".equals(r.param("integralChoice")))
            a -= usablePoints(r.user(), a) / (double) POINTS_PER_YUAN;
        JsonObject c = coupon(r);
        if (c != null)
            a -= num(c, "couponCnt");
        return Math.max(0, a);
    }

    /**
     * The pay answer {payAct, payInfo}: "ye" pays from the balance at once (yeSuccess, or yeFail when it is short);
     * "zfb"/"wx" open a pay order the pay service settles later through /api/pay/notify.
     */
    static Object pay(Request r, String kind, String id, double amount) {
        JsonObject user = r.user();
        String payWay = r.need("payWay");
        JsonObject order = obj("orderNo", "P" + (table("payOrders").size() + 1), "userId", str(user, "userId"), "kind", kind,
                "id", id, "amount", money(amount), "integralChoice", r.param("integralChoice"), "myCouponId", r.param("myCouponId"));
        if (payWay.equals("ye")) {
            if (num(user, "balance") < amount)
                return obj("payAct", "yeFail");
            user.addProperty("balance", money(num(user, "balance") - amount));
            table("balances").add(obj("userId", str(user, "userId"), "balance", "-" + money(amount), "createDate", LocalDate.now().toString()));
            settle(order, user);
            return obj("payAct", "yeSuccess");
        }
        order.addProperty("state", 0);
        table("payOrders").add(order);
        String orderNo = str(order, "orderNo");
        if (payWay.equals("zfb"))
            return obj("payAct", "goPayZfb", "payInfo", obj("payStr", "out_trade_no=" + orderNo + "&total_amount=" + money(amount)));
        JsonObject wx = obj("appId", "YOUR_WECHAT_APP_ID", "partnerId", "1900000109", "prepayId", "wx" + orderNo,
                "packageVal", "Sign=WXPay", "nonceStr", UUID.randomUUID().toString().replace("-", ""),
                "timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is the hex of a Java hash code of the other fields, not the MD5 or HMAC-SHA256
        // signature that WeChat Pay defines, so the WeChat SDK would not accept it as a real
        // payment request.
        wx.addProperty("sign", Integer.toHexString(wx.toString().hashCode()));
        return obj("payAct", "goPayWx", "payInfo", wx);
    }

    /** The pay service's notice that an order was paid (orderNo, or prepayId for WeChat): the order takes effect once. */
    static Object notifyPaid(Request r) {
        // The notice is taken on its order number alone, with no check of the signature that
        // Alipay and WeChat Pay put on their payment notices, and the answer is null, not the
        // acknowledgement those services wait for.
        String no = r.need("orderNo").replaceFirst("^wx", "");
        JsonObject order = row("payOrders", "orderNo", no);
        if (order.get("state").getAsInt() == 0) {
            order.addProperty("state", 1);
            settle(order, find("users", "userId", str(order, "userId")));
        }
        return null;
    }

    /** What a paid order does: the bill or booking is paid (spending the chosen points or coupon), or the top-up lands. */
    static void settle(JsonObject order, JsonObject user) {
        String userId = str(user, "userId"), today = LocalDate.now().toString();
        switch (str(order, "kind")) {
            case "bill":
                JsonObject bill = row("bills", "billId", str(order, "id"));
                bill.addProperty("state", 1);
                bill.addProperty("commentState", 1);
                bill.addProperty("couponCnt", "0");
                bill.addProperty("integralCnt", "0");
                if ("1".equals(str(order, "integralChoice"))) {
                    int points = usablePoints(user, amount(bill));
                    user.addProperty("integral", String.valueOf((int) num(user, "integral") - points));
                    bill.addProperty("integralCnt", String.valueOf(points));
                    table("integrals").add(obj("userId", userId, "sourceTitle", "账单抵扣", "sourceExplain", str(bill, "orderId"),
                            "integralTxt", "-" + points, "sourcePic", "", "createDate", today));
                }
                JsonObject c = find("coupons", "myCouponId", str(order, "myCouponId"));
                if (c != null && eq(c, "userId", userId)) {
                    c.addProperty("type", 1);
                    bill.addProperty("couponCnt", str(c, "couponCnt"));
                }
                break;
            case "book":
                rows("books").filter(o -> eq(o, "payId", str(order, "id"))).forEach(o -> o.addProperty("state", 1));
                break;
            default:
                JsonObject config = row("balanceConfig", "balanceId", str(order, "id"));
                user.addProperty("balance", money(num(user, "balance") + num(config, "price")));
                user.addProperty("integral", String.valueOf((int) num(user, "integral") + (int) num(config, "integral")));
                table("balances").add(obj("userId", userId, "balance", "+" + money(num(config, "price")), "createDate", today));
                table("integrals").add(obj("userId", userId, "sourceTitle", "充值赠送", "sourceExplain", "充值" + str(config, "price") + "元",
                        "integralTxt", "+" + str(config, "integral"), "sourcePic", "", "createDate", today));
        }
    }

    /** Invoices a paid bill once: quality 0 electronic (email), 1 paper (recipient); a person's invoice without a title is "个人". */
    static Object subInvoice(Request r) {
        JsonObject user = r.user();
        JsonObject bill = r.mine("bills", "billId", r.need("billId"), "账单不存在");
        if (bill.get("state").getAsInt() != 1 || find("invoices", "billId", str(bill, "billId")) != null)
            throw new ApiError(1, "该账单不能开票");
        JsonObject inv = obj("invoiceId", nextId("invoices", "invoiceId"), "userId", str(user, "userId"), "billId", str(bill, "billId"),
                "title", r.param("title") == null ? "个人" : r.param("title"), "amount", money(amount(bill)),
                "qualityTxt", r.need("quality").equals("1") ? "纸质发票" : "电子发票", "createDate", LocalDate.now().toString());
        for (String f : new String[]{"contactsName", "contactsTelephone", "contactsEmail", "contactsAddress"})
            inv.addProperty(f, r.param(f));
        table("invoices").add(inv);
        return null;
    }
}
