package stubserver;

import com.google.gson.JsonObject;

/**
 * The account-deletion and face-check calls of duia/lorlevia/login/api/LoginApiService (issue 8): how
 * a user's account is deleted (judgeDelUserMode: by face check, logoutMode 1, for a user whose face is
 * registered, with the checks left; else by a code, logoutMode 2) and the face checks left. A user's
 * face is registered when the stored user has "faceChecksLeft".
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
    }
}
