/*
 * Part of the backend stand-in (see StubServer): the points ("integral") calls of
 * com/evdanix/integral/api/RestClassApi. A user's points are the sum of his "integralRecords"
 * (seeded from data.json): a task done in the app ("integralTaskDone", task 1 is the daily sign-in) can be
 * received once for its "integralTasks" points (a daily task once a day), a mall exchange of a
 * "commodities" item takes its price off, and an exchange over the balance is refused. WeChatRestApi's cash
 * account binding is kept in "wechatCashBinds"; a withdrawal to WeChat answers unpaid (still processing).
 * The points center's lists: the mall's items of an exam by type (getCommodityList: e-books type 1, VIP type 2,
 * courses type 3), the daily limited-time buys ("integralLimitBuys": a "commodities" item on sale every day from
 * startTime for some minutes, state 1 to come, 2 on sale, at the time of the request) and the action entries'
 * titles ("integralJumpConfigs", activity/jumpConfig). The user's wallet ("wallets": money, minWithdrawMoney; its changes "walletRecords") and
 * exchange vouchers (the items exchanged, commodity/couponStatus) that the me tab shows; the check before a withdrawal
 * and its SMS code. A task the app saw done
 * (checkCompleteTask) and the daily sign card (getUserSignShare: a saying of "integralSignCard" by the day of the year).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;

final class IntegralEndpoints {

    /** WalletPresenter's code for a withdrawal that is still being processed (not paid out). */
    static final int WITHDRAW_PROCESSING = 207;
    /** The state RedeemDialog reads as "not enough points" (any other refusal is a failed exchange). */
    static final int NOT_ENOUGH_POINTS = 500002;

    private IntegralEndpoints() {
    }

    static void register(StubServer s) {
        s.on("integral/getUserIntegral", (p, st) -> {
            synchronized (st) {
                JsonObject r = new JsonObject();
                r.addProperty("userIntegralSum", balance(st, p.get("uid")));
                // the sign-in is task 1 done: today's makes the state 1 (signed in), the run of days up to today the count
                int days = 0;
                for (LocalDate d = LocalDate.now(); done(st, p.get("uid"), "1", d); d = d.minusDays(1)) {
                    days++;
                }
                r.addProperty("userSignCount", days);
                r.addProperty("userSignStatus", days > 0 ? 1 : 0);
                r.addProperty("userSignSum", countDone(st, p.get("uid"), "1"));
                return Store.ok(r);
            }
        });
        // a task done in the app (the sign-in, a share, a paper...): the app reports it, then its points can be taken
        s.on("integral/completeTasks", (p, st) -> {
            synchronized (st) {
                JsonObject task = st.find("integralTasks", "id", p.get("taskId"));
                if (task == null) {
                    return Store.fail(1, "No such task");
                }
                if (!done(st, p.get("uid"), p.get("taskId"), daily(task) ? LocalDate.now() : null)) {
                    JsonObject d = new JsonObject();
                    d.addProperty("userId", Long.parseLong(p.get("uid")));
                    d.addProperty("taskId", task.get("id").getAsInt());
                    d.addProperty("date", LocalDate.now().toString());
                    st.list("integralTaskDone").add(d);
                }
                return Store.ok("");
            }
        });
        // a task's state for the user: 0 not done, 1 done (its points can be taken), 2 taken; a daily task (taskType 1)
        // counts today only
        // the points the share task (task 2) brings, which the exchange's success dialog offers for sharing
        s.on("integral/getShareTaskIntegral", (p, st) -> {
            JsonObject task = st.find("integralTasks", "id", "2");
            return task == null ? Store.fail(1, "No share task") : Store.ok(task.get("integralNum"));
        });
        s.on("integral/getUserTaskList", (p, st) -> {
            synchronized (st) {
                JsonArray tasks = new JsonArray();
                for (JsonElement e : st.list("integralTasks")) {
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    t.addProperty("userTaskStatus", taskStatus(st, p.get("uid"), t));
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
                int status = taskStatus(st, p.get("uid"), task);
                if (status == 2) {
                    return Store.fail(2, "Task already done");
                }
                if (status == 0) {
                    return Store.fail(3, "Finish the task first");
                }
                JsonObject rec = record(st, p.get("uid"), task.get("integralNum").getAsInt(),
                        task.get("taskName").getAsString());
                rec.addProperty("taskId", task.get("id").getAsInt());
                return Store.ok(rec.get("id").getAsString());
            }
        });
        // a task the app saw done (the sign-in, a paper, a live lesson): kept as done once (a daily task once a day);
        // toastStatus 0 the first time, so the app congratulates, 1 after
        s.on("integral/checkCompleteTask", (p, st) -> {
            synchronized (st) {
                JsonObject task = st.find("integralTasks", "id", p.get("taskId"));
                if (task == null) {
                    return Store.fail(1, "No such task");
                }
                boolean first = !done(st, p.get("uid"), p.get("taskId"), daily(task) ? LocalDate.now() : null);
                if (first) {
                    JsonObject d = new JsonObject();
                    d.addProperty("userId", Long.parseLong(p.get("uid")));
                    d.addProperty("taskId", task.get("id").getAsInt());
                    d.addProperty("date", LocalDate.now().toString());
                    st.list("integralTaskDone").add(d);
                }
                JsonObject r = new JsonObject();
                for (String k : new String[]{"id", "integralNum", "taskName"}) {
                    r.add(k, task.get(k));
                }
                r.addProperty("userTaskStatus", taskStatus(st, p.get("uid"), task));
                r.addProperty("toastStatus", first ? 0 : 1);
                return Store.ok(r);
            }
        });
        // the daily sign card: a saying of the day ("integralSignCard"), today, the user's sign-ins, the points they
        // brought, and his action (every task he has done)
        s.on("integral/getUserSignShare", (p, st) -> {
            synchronized (st) {
                JsonObject card = st.object("integralSignCard");
                JsonArray sayings = card.getAsJsonArray("sayings");
                int points = 0;
                for (JsonElement e : st.list("integralRecords")) {
                    JsonObject r = e.getAsJsonObject();
                    if (r.get("userId").getAsString().equals(p.get("uid")) && r.has("taskId") && r.get("taskId").getAsInt() == 1) {
                        points += r.get("integralNum").getAsInt();
                    }
                }
                int action = 0;
                for (JsonElement e : st.list("integralTaskDone")) {
                    action += e.getAsJsonObject().get("userId").getAsString().equals(p.get("uid")) ? 1 : 0;
                }
                JsonObject r = new JsonObject();
                r.addProperty("nowDate", System.currentTimeMillis());
                r.add("signExplain", sayings.get(LocalDate.now().getDayOfYear() % sayings.size()));
                r.add("signImgUrl", card.get("imgUrl"));
                r.addProperty("userSignSum", countDone(st, p.get("uid"), "1"));
                r.addProperty("userSignIntegralSum", points);
                r.addProperty("userActionForce", action);
                return Store.ok(r);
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
        s.on("commodity/getCommodityList", (p, st) -> {
            JsonObject lists = new JsonObject();
            String[] names = {"eBook", "vip", "discount"};
            for (int type = 1; type <= 3; type++) {
                JsonArray items = new JsonArray();
                for (JsonElement e : st.list("commodities")) {
                    JsonObject c = e.getAsJsonObject();
                    if (c.get("type").getAsInt() == type && c.get("skuId").getAsString().equals(p.get("skuId"))) {
                        items.add(mallItem(c));
                    }
                }
                lists.add(names[type - 1], items);
            }
            return Store.ok(lists);
        });
        s.on("rushtobuy/getLimitBuyExecuteList", (p, st) -> {
            ZonedDateTime now = ZonedDateTime.now(ZoneId.systemDefault());
            JsonArray buys = new JsonArray();
            for (JsonElement e : st.list("integralLimitBuys")) {
                JsonObject b = e.getAsJsonObject();
                JsonObject c = st.find("commodities", "id", b.get("commodityId").getAsString());
                ZonedDateTime start = now.with(LocalTime.parse(b.get("startTime").getAsString()));
                boolean onSale = !now.isBefore(start) && now.isBefore(start.plusMinutes(b.get("minutes").getAsLong()));
                if (!onSale && !now.isBefore(start)) {
                    start = start.plusDays(1);
                }
                JsonObject r = new JsonObject();
                r.addProperty("id", b.get("id").getAsInt());
                r.addProperty("activityId", b.get("id").getAsInt());
                r.addProperty("activityState", onSale ? 2 : 1);
                r.addProperty("commodityName", c.get("name").getAsString());
                r.addProperty("executeTime", start.toInstant().toEpochMilli());
                r.add("picUrl", c.get("picUrl"));
                buys.add(r);
            }
            return Store.ok(buys);
        });
        s.on("activity/jumpConfig", (p, st) -> Store.ok(st.list("integralJumpConfigs")));
        s.on("commodity/getCommodityById", (p, st) -> {
            JsonObject c = st.find("commodities", "id", p.get("commodityId"));
            return c == null ? Store.fail(1, "No such commodity") : Store.ok(c);
        });
        // the mall's VIP of an exam for a number of days: its commodity id and price in points
        s.on("commodity/getVipBySkuAndTime", (p, st) -> {
            for (JsonElement e : st.list("commodities")) {
                JsonObject c = e.getAsJsonObject();
                if (c.has("vipDays") && c.get("vipDays").getAsString().equals(p.get("time"))
                        && c.get("skuId").getAsString().equals(p.get("skuId"))) {
                    JsonObject r = new JsonObject();
                    r.addProperty("id", c.get("id").getAsLong());
                    r.addProperty("money", c.get("integralNum").getAsInt());
                    return Store.ok(r);
                }
            }
            return Store.fail(1, "No such VIP");
        });
        s.on("commodity/commodityExchange", (p, st) -> {
            synchronized (st) {
                JsonObject c = st.find("commodities", "id", p.get("commodityId"));
                if (c == null) {
                    return Store.fail(1, "No such commodity");
                }
                int price = c.get("integralNum").getAsInt();
                if (price > balance(st, p.get("userId"))) {
                    return Store.fail(NOT_ENOUGH_POINTS, "Not enough points");
                }
                JsonObject rec = record(st, p.get("userId"), -price, c.get("name").getAsString());
                rec.addProperty("commodityId", c.get("id").getAsInt());
                rec.addProperty("commodityType", c.get("type").getAsInt());
                rec.addProperty("name", c.get("name").getAsString());
                rec.addProperty("skuId", intOf(p.get("skuId")));
                rec.addProperty("createTime", System.currentTimeMillis());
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
        // The user's wallet (UserBalanceApi, the me tab's balance and the balance page): its ticket comes SM2-encrypted
        // with a key whose private half can't be had, so the user is the one signed in on the requesting device.
        // Withdrawing is allowed (isAllowed 1) from minWithdrawMoney on, never for a user marked blackUser.
        s.on("user/wallet/f-wallet", (p, st) -> {
            JsonObject user = p.get("signtoken") == null ? null : st.find("users", "device", p.get("signtoken"));
            if (user == null) {
                return Store.fail(1, "Please sign in first");
            }
            JsonObject w = st.find("wallets", "userId", user.get("id").getAsString());
            float money = w == null ? 0 : w.get("money").getAsFloat();
            float min = w == null ? 1 : w.get("minWithdrawMoney").getAsFloat();
            boolean black = w != null && w.has("blackUser") && w.get("blackUser").getAsBoolean();
            JsonObject r = new JsonObject();
            r.addProperty("isAllowed", money >= min && !black ? 1 : 0);
            r.addProperty("money", money);
            r.addProperty("isBlackUser", black ? 1 : 0);
            r.addProperty("minWithdrawMoney", min);
            return Store.ok(r);
        });
        // The balance page's changes of the wallet ("walletRecords": type 1 money in, -1 a withdrawal), newest first. The
        // ticket and the page's cursor come SM2-encrypted, so the user is the one signed in on the requesting device and
        // the answer is the first page (ten).
        s.on("user/wallet/change-record", (p, st) -> {
            JsonObject user = p.get("signtoken") == null ? null : st.find("users", "device", p.get("signtoken"));
            if (user == null) {
                return Store.fail(1, "Please sign in first");
            }
            java.util.List<JsonObject> mine = new java.util.ArrayList<>();
            for (JsonElement e : st.list("walletRecords")) {
                if (e.getAsJsonObject().get("userId").equals(user.get("id"))) {
                    mine.add(e.getAsJsonObject());
                }
            }
            mine.sort((a, b) -> Long.compare(b.get("changeTime").getAsLong(), a.get("changeTime").getAsLong()));
            JsonArray page = new JsonArray();
            mine.stream().limit(10).forEach(page::add);
            return Store.ok(page);
        });
        // The me tab's exchange vouchers: the items the user exchanged points for; red 1 when one came after openTime.
        s.on("commodity/couponStatus", (p, st) -> {
            int coupons = 0;
            boolean fresh = false;
            for (JsonElement e : st.list("integralRecords")) {
                JsonObject r = e.getAsJsonObject();
                if (r.has("commodityId") && r.get("userId").getAsString().equals(p.get("userId"))) {
                    coupons++;
                    fresh |= r.has("createTime") && r.get("createTime").getAsLong() > Long.parseLong(p.get("openTime"));
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("coupon", coupons);
            r.addProperty("red", fresh ? 1 : 0);
            return Store.ok(r);
        });
        // The check before a withdrawal (提现): the ticket comes SM2-encrypted, so the user is the one signed in on the
        // requesting device. Refused for a user marked blackUser (208), under minWithdrawMoney (202) or with no WeChat
        // account to pay to ("wechatCashBinds", 205); else code 0 and the ticket that the code dialog sends on.
        s.on("app/user/wallet/d-check", (p, st) -> {
            JsonObject user = p.get("signtoken") == null ? null : st.find("users", "device", p.get("signtoken"));
            if (user == null) {
                return Store.fail(1, "Please sign in first");
            }
            JsonObject w = st.find("wallets", "userId", user.get("id").getAsString());
            JsonObject r = new JsonObject();
            if (w != null && w.has("blackUser") && w.get("blackUser").getAsBoolean()) {
                r.addProperty("code", 208);
            } else if (w == null || w.get("money").getAsFloat() < w.get("minWithdrawMoney").getAsFloat()) {
                r.addProperty("code", 202);
            } else if (st.find("wechatCashBinds", "userId", user.get("id").getAsString()) == null) {
                r.addProperty("code", 205);
            } else {
                r.addProperty("code", 0);
                r.addProperty("validateTicket", st.newToken());
            }
            return Store.ok(r);
        });
        // The withdrawal's SMS code: sent to the mobile of the user signed in on the requesting device (its ticket is
        // encrypted too). The code the user types comes encrypted with the withdrawal, so it can't be checked here.
        s.on("app/user/wallet/send-code", (p, st) -> {
            JsonObject user = p.get("signtoken") == null ? null : st.find("users", "device", p.get("signtoken"));
            if (user == null) {
                return Store.fail(1, "Please sign in first");
            }
            st.sendCode(user.get("mobile").getAsString());
            JsonObject r = new JsonObject();
            r.addProperty("code", 0);
            return Store.ok(r);
        });
        // A withdrawal to WeChat is a payment: the stand-in never pays out, it answers "still processing".
        s.on("app/user/wallet/validate-draw-money", (p, st) -> {
            JsonObject r = new JsonObject();
            r.addProperty("code", WITHDRAW_PROCESSING);
            return Store.ok(r);
        });
    }

    /** A mall item as the points center lists it (in no activity): its id, name, price in points and picture. */
    private static JsonObject mallItem(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.addProperty("activityId", 0);
        o.add("money", c.get("integralNum"));
        o.add("name", c.get("name"));
        o.add("eBookPicUrl", c.get("picUrl"));
        return o;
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

    private static boolean daily(JsonObject task) {
        return task.has("taskType") && task.get("taskType").getAsInt() == 1;
    }

    private static int taskStatus(Store st, String userId, JsonObject task) {
        String taskId = task.get("id").getAsString();
        LocalDate day = daily(task) ? LocalDate.now() : null;
        for (JsonElement e : st.list("integralRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("taskId") && r.get("taskId").getAsString().equals(taskId)
                    && r.get("userId").getAsString().equals(userId)
                    && (day == null || day.toString().equals(r.get("createDate").getAsString()))) {
                return 2;
            }
        }
        return done(st, userId, taskId, day) ? 1 : 0;
    }

    /** Whether the user has done the task (on that day, or ever when day is null). */
    private static boolean done(Store st, String userId, String taskId, LocalDate day) {
        for (JsonElement e : st.list("integralTaskDone")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("userId").getAsString().equals(userId) && d.get("taskId").getAsString().equals(taskId)
                    && (day == null || day.toString().equals(d.get("date").getAsString()))) {
                return true;
            }
        }
        return false;
    }

    private static int countDone(Store st, String userId, String taskId) {
        int n = 0;
        for (JsonElement e : st.list("integralTaskDone")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("userId").getAsString().equals(userId) && d.get("taskId").getAsString().equals(taskId)) {
                n++;
            }
        }
        return n;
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
