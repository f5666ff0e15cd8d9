/*
 * Part of the backend stand-in (see StubServer): the points ("integral") calls of
 * com/evdanix/integral/api/RestClassApi, issue 18. A user's points are the sum of his "integralRecords"
 * (seeded from data.json): a task received adds its "integralTasks" points once, a mall exchange of a
 * "commodities" item takes its price off, and an exchange over the balance is refused. WeChatRestApi's cash
 * account binding is kept in "wechatCashBinds"; a withdrawal to WeChat answers unpaid (still processing).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

final class IntegralEndpoints {

    /** WalletPresenter's code for a withdrawal that is still being processed (not paid out). */
    static final int WITHDRAW_PROCESSING = 207;

    private IntegralEndpoints() {
    }

    static void register(StubServer s) {
        s.on("integral/getUserIntegral", (p, st) -> {
            synchronized (st) {
                JsonObject r = new JsonObject();
                r.addProperty("userIntegralSum", balance(st, p.get("uid")));
                r.addProperty("userSignCount", 0);
                r.addProperty("userSignStatus", 0);
                r.addProperty("userSignSum", 0);
                return Store.ok(r);
            }
        });
        s.on("integral/getUserTaskList", (p, st) -> {
            synchronized (st) {
                JsonArray tasks = new JsonArray();
                for (JsonElement e : st.list("integralTasks")) {
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    t.addProperty("userTaskStatus", received(st, p.get("uid"), t.get("id").getAsString()) ? 1 : 0);
                    tasks.add(t);
                }
                return Store.ok(tasks);
            }
        });
        s.on("integral/receiveTasks", (p, st) -> {
            synchronized (st) {
                JsonObject task = st.find("integralTasks", "id", p.get("taskId"));
                if (task == null) {
                    return Store.fail(1, "No such task");
                }
                if (received(st, p.get("uid"), p.get("taskId"))) {
                    return Store.fail(2, "Task already done");
                }
                JsonObject rec = record(st, p.get("uid"), task.get("integralNum").getAsInt(),
                        task.get("taskName").getAsString());
                rec.addProperty("taskId", task.get("id").getAsInt());
                return Store.ok(rec.get("id").getAsString());
            }
        });
        s.on("integral/getUserIntegralInfoList", (p, st) -> {
            synchronized (st) {
                long lastId = p.get("lastId") == null ? 0 : Long.parseLong(p.get("lastId"));
                String type = p.getOrDefault("type", "0");
                JsonArray out = new JsonArray();
                JsonArray all = st.list("integralRecords");
                for (int i = all.size() - 1; i >= 0; i--) {
                    JsonObject r = all.get(i).getAsJsonObject();
                    long id = r.get("id").getAsLong();
                    boolean earned = r.get("integralNum").getAsInt() > 0;
                    if (r.get("userId").getAsString().equals(p.get("uid")) && (lastId <= 0 || id < lastId)
                            && (!"1".equals(type) || earned) && (!"2".equals(type) || !earned)) {
                        out.add(r);
                    }
                }
                return Store.ok(out);
            }
        });
        s.on("commodity/getCommodityById", (p, st) -> {
            JsonObject c = st.find("commodities", "id", p.get("commodityId"));
            return c == null ? Store.fail(1, "No such commodity") : Store.ok(c);
        });
        s.on("commodity/commodityExchange", (p, st) -> {
            synchronized (st) {
                JsonObject c = st.find("commodities", "id", p.get("commodityId"));
                if (c == null) {
                    return Store.fail(1, "No such commodity");
                }
                int price = c.get("integralNum").getAsInt();
                if (price > balance(st, p.get("userId"))) {
                    return Store.fail(2, "Not enough points");
                }
                JsonObject rec = record(st, p.get("userId"), -price, c.get("name").getAsString());
                rec.addProperty("commodityId", c.get("id").getAsInt());
                rec.addProperty("commodityType", c.get("type").getAsInt());
                rec.addProperty("name", c.get("name").getAsString());
                rec.addProperty("skuId", intOf(p.get("skuId")));
                JsonObject r = new JsonObject();
                r.addProperty("changeId", rec.get("id").getAsInt());
                r.addProperty("commodityId", c.get("id").getAsInt());
                return Store.ok(r);
            }
        });
        s.on("wechat/getCashBind", (p, st) -> {
            synchronized (st) {
                JsonObject b = st.find("wechatCashBinds", "userId", p.get("userId"));
                JsonObject r = new JsonObject();
                r.addProperty("bind", b == null ? 0 : 1);
                r.addProperty("nickName", b == null ? "" : b.get("nickName").getAsString());
                return Store.ok(r);
            }
        });
        s.on("wechat/cashBind", (p, st) -> {
            synchronized (st) {
                JsonObject other = st.find("wechatCashBinds", "openId", p.get("openId"));
                if (other != null && !other.get("userId").getAsString().equals(p.get("userId"))) {
                    return Store.fail(1, "This WeChat account is bound to another user");
                }
                JsonObject b = st.find("wechatCashBinds", "userId", p.get("userId"));
                if (b == null) {
                    b = new JsonObject();
                    b.addProperty("userId", Long.parseLong(p.get("userId")));
                    st.list("wechatCashBinds").add(b);
                }
                b.addProperty("nickName", p.getOrDefault("nickName", ""));
                b.addProperty("openId", p.getOrDefault("openId", ""));
                b.addProperty("unionId", p.getOrDefault("unionId", ""));
                JsonObject r = new JsonObject();
                r.addProperty("nickName", b.get("nickName").getAsString());
                return Store.ok(r);
            }
        });
        s.on("wechat/unCashBind", (p, st) -> {
            synchronized (st) {
                JsonObject b = st.find("wechatCashBinds", "userId", p.get("userId"));
                if (b == null) {
                    return Store.fail(1, "No WeChat account bound");
                }
                st.list("wechatCashBinds").remove(b);
                return Store.ok("");
            }
        });
        s.on("wechat/checkBind", (p, st) -> {
            synchronized (st) {
                JsonObject b = st.find("wechatCashBinds", "openId", p.get("openId"));
                JsonObject r = new JsonObject();
                r.addProperty("state", b == null ? 0 : 1);
                JsonObject u = b == null ? null : st.find("users", "id", b.get("userId").getAsString());
                r.addProperty("nickName", b == null ? "" : b.get("nickName").getAsString());
                r.addProperty("phone", u == null ? "" : u.get("mobile").getAsString());
                return Store.ok(r);
            }
        });
        // A withdrawal to WeChat is a payment: the stand-in never pays out, it answers "still processing".
        s.on("app/user/wallet/validate-draw-money", (p, st) -> {
            JsonObject r = new JsonObject();
            r.addProperty("code", WITHDRAW_PROCESSING);
            return Store.ok(r);
        });
    }

    static int balance(Store st, String userId) {
        int sum = 0;
        for (JsonElement e : st.list("integralRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("userId").getAsString().equals(userId)) {
                sum += r.get("integralNum").getAsInt();
            }
        }
        return sum;
    }

    private static boolean received(Store st, String userId, String taskId) {
        for (JsonElement e : st.list("integralRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("taskId") && r.get("taskId").getAsString().equals(taskId)
                    && r.get("userId").getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject record(Store st, String userId, int points, String remark) {
        JsonObject r = new JsonObject();
        r.addProperty("id", st.nextId("integralRecords"));
        r.addProperty("userId", Long.parseLong(userId));
        r.addProperty("integralNum", points);
        r.addProperty("remark", remark);
        r.addProperty("createDate", LocalDate.now().toString());
        st.list("integralRecords").add(r);
        return r;
    }

    private static int intOf(String s) {
        return s == null || s.isEmpty() ? 0 : Integer.parseInt(s);
    }
}
