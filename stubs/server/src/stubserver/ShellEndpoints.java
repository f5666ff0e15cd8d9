/*
 * The stand-in server's answers for the app shell: the QR-code login that the "me" tab's
 * scanner confirms (me/model/ScanQRModel, me/ScanResultActivity) and the new user's welfare pop-up
 * (puwmanager/PuwApiClient), the exam's class offers and recommended courses on the home tab
 * (home/model/HomeRepository), the WeChat account binding that the settings show and undo (login's WxBindHelper),
 * the network identity binding that user info shows and undoes (login's WauthLoginApi). Computed from the request and the
 * store's "qrLogins", "welfare", "homeClassOffers", "recommendCourses", "wechatBinds" and "wauthBinds" lists.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class ShellEndpoints {

    /** A QR login: waiting (0) for a scan, scanned (1), confirmed (2) or cancelled (3). */
    private static final int WAITING = 0;
    private static final int SCANNED = 1;
    private static final int CONFIRMED = 2;
    private static final int CANCELLED = 3;

    private ShellEndpoints() {
    }

    static void register(StubServer s) {
        s.on("qrcode/scan", (p, st) -> app(move(st, p.get("qrId"), WAITING, SCANNED, p.get("userId"))));
        s.on("qrcode/confirm", (p, st) -> app(move(st, p.get("tk"), SCANNED, CONFIRMED, null)));
        s.on("qrcode/cancel", (p, st) -> app(move(st, p.get("tk"), SCANNED, CANCELLED, null)));
        s.on("qrcode/manager/scan", (p, st) -> manager(move(st, p.get("sign"), WAITING, SCANNED, p.get("userId"))));
        s.on("qrcode/manager/confirm", (p, st) -> manager(move(st, p.get("tk"), SCANNED, CONFIRMED, null)));
        s.on("qrcode/manager/cancel", (p, st) -> manager(move(st, p.get("tk"), SCANNED, CANCELLED, null)));
        s.on("lorleVia/beginnerWelfare", (p, st) -> {
            JsonArray found = new JsonArray();
            for (int i = 0; i < st.list("welfare").size(); i++) {
                JsonObject w = st.list("welfare").get(i).getAsJsonObject();
                if (String.valueOf(w.get("skuId").getAsInt()).equals(p.get("skuId"))
                        || w.get("skuId").getAsInt() == 0) {
                    found.add(w);
                }
            }
            return Store.ok(found);
        });
        // the class offers of an exam that the home tab lists under "bb" (HomeApi.getCommodityList), as stored
        StubServer.Endpoint offers = (p, st) -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : st.list("homeClassOffers")) {
                if (String.valueOf(e.getAsJsonObject().get("skuId").getAsInt()).equals(p.get("skuId"))) {
                    found.add(e);
                }
            }
            return Store.ok(found);
        };
        s.on("commodity/commodityList", offers);
        // all of the exam's class offers, as the mock exam pages and the home's class list ask them
        s.on("commodity/commodityAllList", offers);
        // the exam's recommended video courses that the home tab lists under "splb" (HomeApi.getRecommendCourseList)
        s.on("video/getRecommendCourseList", (p, st) -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : st.list("recommendCourses")) {
                if (String.valueOf(e.getAsJsonObject().get("skuId").getAsInt()).equals(p.get("skuId"))) {
                    found.add(e);
                }
            }
            return Store.ok(found);
        });
        // a user's WeChat binding: "0" while the user has one in "wechatBinds", else "1"; undoing it removes it
        s.on("wechat/getBindStatus", (p, st) -> {
            synchronized (st) {
                return Store.ok(st.find("wechatBinds", "userId", p.get("userId")) != null ? "0" : "1");
            }
        });
        s.on("wechat/cancelBind", (p, st) -> {
            synchronized (st) {
                JsonObject bind = st.find("wechatBinds", "userId", p.get("userId"));
                if (bind == null) {
                    return Store.fail(1, "This account has no WeChat bound");
                }
                st.list("wechatBinds").remove(bind);
                return Store.ok("");
            }
        });
        // whether the user has a network identity (WAuth) bound, as user info shows it: its ticket comes SM2-encrypted
        // with a key whose private half can't be had, so the user is the one signed in on the requesting device
        s.on("enc_auth/user/s2/findBind", (p, st) -> {
            synchronized (st) {
                JsonObject user = p.get("signtoken") == null ? null : st.find("users", "device", p.get("signtoken"));
                if (user == null) {
                    return Store.fail(1, "Please sign in first");
                }
                return Store.ok(new JsonPrimitive(st.find("wauthBinds", "userId", user.get("id").getAsString()) != null));
            }
        });
        // undoing that binding (解除绑定): the same encrypted ticket, so the same user; refused when he has none (with
        // state 2: the app reads state 1 as undone)
        s.on("enc_auth/user/s2/unbind", (p, st) -> {
            synchronized (st) {
                JsonObject user = p.get("signtoken") == null ? null : st.find("users", "device", p.get("signtoken"));
                if (user == null) {
                    return Store.fail(2, "Please sign in first");
                }
                JsonObject bind = st.find("wauthBinds", "userId", user.get("id").getAsString());
                if (bind == null) {
                    return Store.fail(2, "No network identity bound");
                }
                st.list("wauthBinds").remove(bind);
                return Store.ok(new JsonObject());
            }
        });
    }

    /** Moves the login with this token from one state to the next; null when that can't be done, or a refusal. */
    private static String move(Store st, String token, int from, int to, String userId) {
        synchronized (st) {
            JsonObject login = st.find("qrLogins", "token", token);
            if (login == null) {
                return "This code has expired";
            }
            if (login.get("state").getAsInt() != from) {
                return "This code has been used";
            }
            login.addProperty("state", to);
            if (userId != null) {
                login.addProperty("userId", Long.parseLong(userId));
            }
            return null;
        }
    }

    /** The sign-on server's answer: {status, message}, status 0 when done. */
    private static JsonObject app(String refusal) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", refusal == null ? 0 : 1);
        answer.addProperty("message", refusal == null ? "" : refusal);
        return answer;
    }

    /** The managers' sign-on server's answer: {state, stateInfo, resInfo}, state 0 when done. */
    private static JsonObject manager(String refusal) {
        JsonObject answer = new JsonObject();
        answer.addProperty("state", refusal == null ? 0 : -1);
        answer.addProperty("stateInfo", refusal == null ? "" : refusal);
        answer.addProperty("resInfo", "");
        return answer;
    }
}
