/*
 * The stand-in server's answers for the app shell (part shell, issue 9): the QR-code login that the "me" tab's
 * scanner confirms (me/model/ScanQRModel, me/ScanResultActivity) and the new user's welfare pop-up
 * (puwmanager/PuwApiClient), the exam's class offers on the home tab (home/model/HomeRepository). Computed from the
 * request and the store's "qrLogins", "welfare" and "homeClassOffers" lists.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
        s.on("commodity/commodityList", (p, st) -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : st.list("homeClassOffers")) {
                if (String.valueOf(e.getAsJsonObject().get("skuId").getAsInt()).equals(p.get("skuId"))) {
                    found.add(e);
                }
            }
            return Store.ok(found);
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
