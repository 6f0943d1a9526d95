// Endpoints of the stand-in school server for balances, pay records and WeChat pay orders (/payment/...); seeded from payment.json.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.server.SchoolServer.Code;
import standin.server.SchoolServer.Reply;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Tables: merchants (a school's WeChat merchant: appId, partnerId, apiKey), payRecords (userId,
 * paymentType 1 recharge / 2 consume, paymentMoney, createTime) and payOrders (the orders placed
 * here, by outTradeNo). The payment side answers unpaid: an order is created NOTPAY and nothing
 * here marks it paid.
 */
final class PaymentEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    private PaymentEndpoints() {
    }

    static void register(SchoolServer server, final Store store) {
        store.load("/standin/payment.json");
        final Map<String, JsonObject> records = store.table("payRecords");
        final Map<String, JsonObject> orders = store.table("payOrders");

        // PayRecord holding the user's balance: recharges less consumption over all its records.
        server.route("/payment/balance", true, r -> {
            String userId = r.str("userId");
            if (userId == null) return Reply.fail(Code.PARAM_ERROR);
            if (!pays(store, r.user, userId)) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
            JsonObject out = new JsonObject();
            out.addProperty("balance", balance(records.values(), userId, null));
            return Reply.ok(out);
        });

        // Page<PayRecord> of the student's (type 1) or teacher's (type 2) records within startTime..endTime,
        // newest first; each with the balance after it.
        server.route("/payment/getPaymentRecordAll", true, r -> {
            String userId = r.str(r.integer("type", 0) == 2 ? "teacherId" : "studentId");
            if (userId == null) return Reply.fail(Code.PARAM_ERROR);
            if (!pays(store, r.user, userId)) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
            String start = time(r.str("startTime"), "0000-00-00 00:00:00");
            String end = time(r.str("endTime"), "9999-99-99 99:99:99");
            List<JsonObject> mine = new ArrayList<JsonObject>();
            for (JsonObject p : records.values()) {
                String at = Store.text(p, "createTime");
                if (userId.equals(Store.text(p, "userId")) && at.compareTo(start) >= 0 && at.compareTo(end) <= 0) mine.add(p);
            }
            Collections.sort(mine, (a, b) -> Store.text(b, "createTime").compareTo(Store.text(a, "createTime")));

            JsonArray items = new JsonArray();
            for (JsonObject p : mine) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Store.text(p, "id"));
                item.addProperty("createTime", Store.text(p, "createTime"));
                item.addProperty("updateTime", Store.text(p, "createTime"));
                item.addProperty("paymentType", p.get("paymentType").getAsInt());
                item.addProperty("paymentMoney", p.get("paymentMoney").getAsDouble());
                item.addProperty("balance", balance(records.values(), userId, Store.text(p, "createTime")));
                items.add(item);
            }
            return Reply.ok(SchoolServer.page(items, r));
        });

        // WxPayReq for a new NOTPAY order of the school's merchant, signed with its key; extData
        // carries the order (PayOrder) back to the app after payment.
        server.route("/payment/wx/unifiedorder", true, r -> {
            String schoolId = r.str("schoolId");
            String userId = r.str("userId");
            int userType = r.integer("userType", 0);
            double totalFee = r.body.has("totalFee") ? r.body.get("totalFee").getAsDouble() : 0;
            if (schoolId == null || userId == null || (userType != 1 && userType != 2) || totalFee <= 0) {
                return Reply.fail(Code.PARAM_ERROR);
            }
            if (!pays(store, r.user, userId) || !schoolId.equals(schoolOf(store, userId, userType))) {
                return Reply.fail(Code.HAVE_NO_PRIVILEGE);
            }
            JsonObject merchant = null;
            for (JsonObject m : store.table("merchants").values()) {
                if (schoolId.equals(Store.text(m, "schoolId"))) merchant = m;
            }
            if (merchant == null) return Reply.fail(Code.PARAM_ERROR);

            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            String outTradeNo = now.replaceAll("\\D", "") + String.format("%04d", orders.size() + 1);
            JsonObject order = new JsonObject();
            order.addProperty("id", outTradeNo);
            order.addProperty("outTradeNo", outTradeNo);
            order.addProperty("totalFee", totalFee);
            order.addProperty("schoolId", schoolId);
            order.addProperty("userId", userId);
            order.addProperty("userType", String.valueOf(userType));
            order.addProperty("createTime", now);
            order.addProperty("tradeState", "NOTPAY");
            orders.put(outTradeNo, order);

            Map<String, String> signed = new TreeMap<String, String>();
            signed.put("appid", Store.text(merchant, "appId"));
            signed.put("partnerid", Store.text(merchant, "partnerId"));
            signed.put("prepayid", "wx" + new BigInteger(96, RANDOM).toString(16));
            signed.put("package", "Sign=WXPay");
            signed.put("noncestr", new BigInteger(64, RANDOM).toString(16));
            signed.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            JsonObject req = new JsonObject();
            req.addProperty("appId", signed.get("appid"));
            req.addProperty("partnerId", signed.get("partnerid"));
            req.addProperty("prepayId", signed.get("prepayid"));
            req.addProperty("packageValue", signed.get("package"));
            req.addProperty("nonceStr", signed.get("noncestr"));
            req.addProperty("timeStamp", signed.get("timestamp"));
            req.addProperty("sign", sign(signed, Store.text(merchant, "apiKey")));
            JsonObject extData = new JsonObject();
            for (String key : new String[]{"outTradeNo", "totalFee", "schoolId", "userId", "userType"}) extData.add(key, order.get(key));
            req.addProperty("extData", SchoolServer.GSON.toJson(extData));
            req.addProperty("outTradeNo", outTradeNo);
            return Reply.ok(req);
        });

        // WxOrderState of one of the caller's orders: its trade state as stored.
        server.route("/payment/wx/orderQuery", true, r -> {
            JsonObject order = orders.get(r.str("outTradeNo"));
            if (order == null) return Reply.fail(Code.PARAM_ERROR);
            if (!pays(store, r.user, Store.text(order, "userId"))) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
            String state = Store.text(order, "tradeState");
            JsonObject out = new JsonObject();
            out.addProperty("tradeState", state);
            out.addProperty("tradeStateDesc", "SUCCESS".equals(state) ? "支付成功" : "NOTPAY".equals(state) ? "订单未支付" : state);
            return Reply.ok(out);
        });
    }

    /** A user pays for itself, a parent also for its children. */
    static boolean pays(Store store, JsonObject user, String userId) {
        return userId.equals(Store.text(user, "id"))
                || (!Store.isTeacher(user) && SchoolEndpoints.dealsWith(store, user, userId));
    }

    /** The school of a student (type 1, through its class) or a teacher (type 2, its first class). */
    static String schoolOf(Store store, String userId, int userType) {
        List<String> classIds = userType == 1
                ? Collections.singletonList(Store.text(store.students.get(userId), "classId"))
                : store.classIdsOf(store.users.get(userId));
        return classIds.isEmpty() ? "" : Store.text(store.classes.get(classIds.get(0)), "schoolId");
    }

    /** Recharges less consumption of the user's records up to that time (all when null). */
    static double balance(Iterable<JsonObject> records, String userId, String upTo) {
        double sum = 0;
        for (JsonObject p : records) {
            if (!userId.equals(Store.text(p, "userId"))) continue;
            if (upTo != null && Store.text(p, "createTime").compareTo(upTo) > 0) continue;
            double money = p.get("paymentMoney").getAsDouble();
            sum += p.get("paymentType").getAsInt() == 2 ? -money : money;
        }
        return sum;
    }

    /** A request time ("yyyy-MM-ddTHH:mm:ss" or with a space) in the stored form; the fallback when absent. */
    static String time(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value.replace('T', ' ');
    }

    /** WeChat's app-pay signature: MD5 of the sorted key=value pairs and the merchant key, upper case. */
    static String sign(Map<String, String> sorted, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        text.append("key=").append(key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
