package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The account-deletion and face-check calls of duia/lorlevia/login/api/LoginApiService: how
 * a user's account is deleted (judgeDelUserMode: by face check, logoutMode 1, for a user whose face is
 * registered, with the checks left; else by a code, logoutMode 2) and the face checks left. A user's
 * face is registered when the stored user has "faceChecksLeft".
 * The WeChat study reminder of duia/lorlevia/login/api/WeChatBindApi: whether the user follows the
 * reminder account (a stored user's "wechatSubscribed"), the reminder's state ("0" on, "1" off, as
 * "wechatRemind"), and turning it on (only for a follower) or off, answered "1" when set.
 */
final class LoginEndpoints {

    private LoginEndpoints() {
    }

    static void register(StubServer s) {
        s.on("users/face/judgeDelUserMode", (p, st) -> {
            JsonObject u = st.find("users", "id", p.get("userId"));
            if (u == null) {
                return Store.fail(1, "No such user");
            }
            JsonObject mode = new JsonObject();
            mode.addProperty("logoutMode", u.has("faceChecksLeft") ? 1 : 2);
            mode.addProperty("checkNum", u.has("faceChecksLeft") ? u.get("faceChecksLeft").getAsInt() : 0);
            return Store.ok(mode);
        });
        s.on("users/face/getFaceAuthNumber", (p, st) -> {
            JsonObject u = st.find("users", "id", p.get("userId"));
            if (u == null) {
                return Store.fail(1, "No such user");
            }
            JsonObject num = new JsonObject();
            num.addProperty("checkNum", u.has("faceChecksLeft") ? u.get("faceChecksLeft").getAsInt() : 0);
            return Store.ok(num);
        });
        s.on("wechat/subscribeStatus", (p, st) -> {
            JsonObject u = st.find("users", "id", p.get("userId"));
            if (u == null) {
                return Store.fail(1, "No such user");
            }
            return Store.ok(new JsonPrimitive(subscribed(u) ? 1 : 0));
        });
        s.on("wechat/remindStatus", (p, st) -> {
            JsonObject u = st.find("users", "id", p.get("userId"));
            if (u == null) {
                return Store.fail(1, "No such user");
            }
            return Store.ok(u.has("wechatRemind") ? u.get("wechatRemind").getAsString() : "1");
        });
        s.on("wechat/setRemind", (p, st) -> {
            JsonObject u = st.find("users", "id", p.get("userId"));
            String status = p.get("status");
            if (u == null) {
                return Store.fail(1, "No such user");
            }
            if (!"0".equals(status) && !"1".equals(status)) {
                return Store.fail(1, "Unknown reminder state");
            }
            if ("0".equals(status) && !subscribed(u)) {
                return Store.fail(1, "Follow the reminder account first");
            }
            u.addProperty("wechatRemind", status);
            return Store.ok("1");
        });
    }

    private static boolean subscribed(JsonObject u) {
        return u.has("wechatSubscribed") && u.get("wechatSubscribed").getAsBoolean();
    }
}
