/*
 * Part of the backend stand-in (see StubServer): the endpoints of the program's start path, by the paths
 * and fields that the app's Retrofit interfaces declare: login and account (duia/lorlevia/login/api/
 * LoginApiService), home data (lorlevia/home/api/HomeApi), the VIP token check (users/singleKeepStatus),
 * posters (posters/net/PosterApi), online config (onlineconfig/retrofit/ApiService) and the order status
 * that the pay screens read. Every answer is the BaseModel shape {state, stateInfo, resInfo}, computed
 * from the request and the Store. Other parts register their endpoints the same way.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

final class StartPathEndpoints {

    /** The state the login code reads as "login token no longer valid" (AtlastLoginPresenter). */
    static final int TOKEN_INVALID = -4;
    /** isCheck of singleKeepStatus when the account was signed in on another device since. */
    static final int OTHER_DEVICE = -5;

    private StartPathEndpoints() {
    }

    static void register(StubServer s) {
        // --- login and account ---
        s.on("enc/users/login", (p, st) -> login(st, st.user(p.get("loginAccount")), p.get("passWord"), p.get("token")));
        s.on("enc/users/face/login", (p, st) -> login(st, st.user(p.get("loginAccount")), p.get("passWord"), p.get("signtoken")));
        s.on("users/msgLogin", (p, st) -> codeLogin(st, p.get("phone"), p.get("code"), p.get("token")));
        s.on("login/msgCheck", (p, st) -> codeLogin(st, p.get("phone"), p.get("code"), p.get("signtoken")));
        s.on("users/face/msgLogin", (p, st) -> codeLogin(st, p.get("phone"), p.get("code"), p.get("signtoken")));
        s.on("users/changeLogin", (p, st) -> codeLogin(st, p.get("phone"), p.get("code"), p.get("token")));
        s.on("phone/sendCode", (p, st) -> sendCode(st, p.get("phone")));
        s.on("phone/sendVerifyCode", (p, st) -> sendCode(st, p.get("phone")));
        s.on("phone/checkVerifyCode", (p, st) -> st.takeCode(p.get("phone"), p.get("code"))
                ? Store.ok("") : Store.fail(1, "Wrong or expired verification code"));
        s.on("users/regist-v2", StartPathEndpoints::signUp);
        s.on("integral/checkRegister", (p, st) -> Store.ok(new JsonPrimitive(st.user(p.get("mobile")) != null)));
        s.on("users/checkUserName", (p, st) -> st.find("users", "username", p.get("userName")) == null
                ? Store.ok(new JsonArray()) : Store.fail(1, "This user name is taken"));
        s.on("users/getUserVip", (p, st) -> {
            JsonObject u = st.find("users", "id", p.get("userId"));
            return u == null ? Store.fail(1, "No such user") : Store.ok(u.get("vip"));
        });
        s.on("classes/getStudent", (p, st) -> {
            JsonObject u = st.find("users", "id", p.get("userId"));
            if (u == null) {
                return Store.fail(1, "No such user");
            }
            JsonObject student = new JsonObject();
            student.add("studentId", u.get("studentId"));
            student.add("name", u.get("studentName"));
            return Store.ok(student);
        });
        // the school info of a user with no student id (SchoolApiService.getStudentInfo): his name and what is on record
        s.on("classes/student/free/info", (p, st) -> {
            JsonObject u = st.find("users", "id", p.get("userId"));
            if (u == null) {
                return Store.fail(1, "No such user");
            }
            JsonObject info = new JsonObject();
            info.add("name", u.get("studentName"));
            for (String f : new String[]{"sid", "level", "levelId", "recommendWork"}) {
                if (u.has(f)) {
                    info.add(f, u.get(f));
                }
            }
            return Store.ok(info);
        });
        // the school info's save (SchoolApiService.updateStudentLevel/updateStudentInfo): the sent name and fields go on record
        s.on("classStudentDetail/updateStudentInfo-V3", (p, st) -> {
            JsonObject u = st.find("users", "id", p.get("userId"));
            if (u == null) {
                return Store.fail(1, "No such user");
            }
            u.addProperty("studentName", p.get("name"));
            for (String f : new String[]{"level", "levelId", "recommendWork"}) {
                if (p.get(f) != null) {
                    u.addProperty(f, p.get(f));
                }
            }
            return Store.ok("");
        });
        // the user's student number (学号) that the me tab shows; refused for a user with none
        s.on("users/sid", (p, st) -> {
            JsonObject u = st.find("users", "id", p.get("userId"));
            return u == null || !u.has("sid") ? Store.fail(1, "No student number") : Store.ok(u.get("sid"));
        });
        s.on("users/user-birthday-info", (p, st) -> {
            JsonObject u = st.find("users", "id", p.get("userId"));
            if (u == null) {
                return Store.fail(1, "No such user");
            }
            JsonObject info = new JsonObject();
            info.add("userId", u.get("id"));
            info.add("birthday", u.get("birthday"));
            return Store.ok(info);
        });
        s.on("users/singleKeepStatus", StartPathEndpoints::keepStatus);
        s.on("users/loginOut", (p, st) -> {
            JsonObject u = st.find("users", "id", p.get("userId"));
            if (u == null || !u.has("loginToken") || !u.get("loginToken").getAsString().equals(p.get("loginToken"))) {
                return Store.fail(TOKEN_INVALID, "Not signed in");
            }
            u.remove("loginToken");
            return Store.ok("");
        });
        // The login ticket's check (app/check) and its renewal (app/lg) send the ticket, or the account and password,
        // SM2-encrypted with a key whose private half can't be had: the user is the one signed in on the requesting
        // device. The check answers his student number (not blank: the ticket holds), else 205 (renew it); the renewal a
        // new ticket, else a refusal.
        s.on("app/check", (p, st) -> {
            JsonObject u = p.get("signtoken") == null ? null : st.find("users", "device", p.get("signtoken"));
            return u == null || !u.has("loginToken") ? Store.fail(205, "Login ticket no longer valid")
                    : Store.ok(u.has("sid") ? u.get("sid").getAsString() : u.get("id").getAsString());
        });
        s.on("app/lg", (p, st) -> {
            JsonObject u = p.get("signtoken") == null ? null : st.find("users", "device", p.get("signtoken"));
            if (u == null) {
                return Store.fail(1, "Please sign in first");
            }
            u.addProperty("loginToken", st.newToken());
            return Store.ok(u.get("loginToken").getAsString());
        });
        s.on("users/updateUserPassWord", (p, st) -> {
            JsonObject u = st.find("users", "id", p.get("userId"));
            if (u == null || !u.get("password").getAsString().equals(p.get("oldPassWord"))) {
                return Store.fail(1, "The old password is wrong");
            }
            u.addProperty("password", p.get("newPassWord"));
            return Store.ok("");
        });
        s.on("users/updateUserName", (p, st) -> {
            JsonObject u = st.find("users", "id", p.get("userId"));
            if (u == null) {
                return Store.fail(1, "No such user");
            }
            if (st.find("users", "username", p.get("newUserName")) != null) {
                return Store.fail(1, "This user name is taken");
            }
            u.addProperty("username", p.get("newUserName"));
            return Store.ok(new JsonArray());
        });
        // a new avatar (multipart "inputStream"): kept in "offlineFiles", so that a GET of its address sends it, and that
        // address (on the picture host the app puts before it) answered and kept as the user's picUrl
        s.on("users/uploadHeadPic", (p, st) -> {
            JsonObject u = st.find("users", "id", p.get("userId"));
            if (u == null || p.get("file:inputStream") == null) {
                return Store.fail(1, u == null ? "No such user" : "No picture sent");
            }
            JsonObject file = new JsonObject();
            file.addProperty("path", "files/heads/" + p.get("userId") + "-" + st.count("headPic:" + p.get("userId")) + ".png");
            file.addProperty("contentType", "image/png");
            file.addProperty("base64", p.get("file:inputStream"));
            st.list("offlineFiles").add(file);
            u.addProperty("picUrl", file.get("path").getAsString());
            return Store.ok(u.get("picUrl").getAsString());
        });
        s.on("users/forgetPassWord", (p, st) -> reset(st, p.get("phone"), p.get("code"), p.get("newPassWord")));
        s.on("users/forgetUserPassWord", (p, st) -> reset(st, p.get("phone"), p.get("code"), p.get("newPassWord")));

        // --- home data ---
        s.on("common/menu/v3", (p, st) -> Store.ok(menu(st)));
        s.on("common/menuV2", (p, st) -> Store.ok(menu(st)));
        s.on("common/basicInformation", (p, st) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("skus")) {
                JsonObject sku = e.getAsJsonObject();
                if (sku.get("id").getAsString().equals(p.get("menuId"))) {
                    JsonObject info = contact(sku);
                    info.add("sort", sku.get("sort"));
                    out.add(info);
                }
            }
            return Store.ok(out);
        });
        s.on("common/getCustomerService", (p, st) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("skus")) {
                out.add(contact(e.getAsJsonObject()));
            }
            return Store.ok(out);
        });
        s.on("common/getAppAtmosphere", (p, st) -> {
            long now = System.currentTimeMillis();
            for (JsonElement e : st.list("themes")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("startDate").getAsLong() <= now && now <= t.get("endDate").getAsLong()) {
                    return Store.ok(t);
                }
            }
            return Store.ok((JsonElement) null);
        });
        s.on("classes/isClickClassGuide", (p, st) -> {
            JsonObject u = st.find("users", "id", p.get("userId"));
            return u == null ? Store.fail(1, "No such user")
                    : Store.ok(u.has("classGuideClicked") ? "1" : "0");
        });
        s.on("classes/classGuideClick", (p, st) -> {
            JsonObject u = st.find("users", "id", p.get("userId"));
            if (u == null) {
                return Store.fail(1, "No such user");
            }
            u.addProperty("classGuideClicked", true);
            return Store.ok("");
        });

        // --- posters ---
        s.on("app/ad/getAppStartupPage", (p, st) -> {
            JsonArray found = posters(st, p, "startup");
            return Store.ok(found.size() == 0 ? null : found.get(0));
        });
        s.on("app/ad/getAppAdPositions", (p, st) -> Store.ok(posters(st, p, "position")));
        s.on("app/ad/getAppPushMsgs", (p, st) -> {
            JsonArray all = posters(st, p, "push");
            int size = Math.max(1, num(p.get("pageSize"), 10));
            int from = Math.max(0, num(p.get("startPage"), 1) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + size); i++) {
                page.add(all.get(i));
            }
            return Store.ok(page);
        });
        // the banners of the older banner service (appBanner): the position posters of the sku and position, in both
        // banner beans' field names (tool_core's image/url/sort, lorlevia core's title/typeContent/sku)
        s.on("appBanner/findBannerList", (p, st) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("posters")) {
                JsonObject poster = e.getAsJsonObject();
                int sku = poster.get("sku").getAsInt();
                if (poster.get("kind").getAsString().equals("position") && (sku == 0 || sku == num(p.get("skuId"), -1))
                        && poster.get("position").getAsInt() == num(p.get("position"), -1)) {
                    JsonObject b = new JsonObject();
                    b.add("id", poster.get("id"));
                    b.add("title", poster.get("title"));
                    b.add("image", poster.get("imgUrl"));
                    b.add("url", poster.get("jumpParam"));
                    b.add("typeContent", poster.get("jumpParam"));
                    b.add("type", poster.get("jumpType"));
                    b.addProperty("sku", sku);
                    b.addProperty("sort", out.size() + 1);
                    out.add(b);
                }
            }
            return Store.ok(out);
        });
        s.on("app/ad/appAdStartupPageStatistics", (p, st) -> stat(st, "startup", p.get("startupPageId"), p.get("type")));
        s.on("app/ad/appAdPositionStatistics", (p, st) -> stat(st, "position", p.get("positionId"), p.get("type")));
        s.on("app/ad/appAdPushMsgStatistics", (p, st) -> stat(st, "push", p.get("pushMsgId"), p.get("type")));

        // --- online config ---
        StubServer.Endpoint timestamp = (p, st) -> {
            JsonObject t = new JsonObject();
            t.addProperty("timestamp", System.currentTimeMillis());
            return Store.ok(t);
        };
        s.on("lorleVia/getTimestamp", timestamp);
        s.on("common/getTimestamp", timestamp);
        // the privacy agreement's latest update (LoginCreater keeps it when it is newer than the saved one)
        s.on("common/findAppUpdateAgreePop", (p, st) -> Store.ok(st.object("agreementUpdate")));
        // each member level's icon, keyed by level (StudyDataHelper merges the entries into one map)
        s.on("member/getlevelIconList", (p, st) -> {
            JsonArray icons = new JsonArray();
            for (JsonElement e : st.list("memberLevels")) {
                JsonObject icon = new JsonObject();
                icon.addProperty(e.getAsJsonObject().get("level").getAsString(), e.getAsJsonObject().get("levelIcon").getAsString());
                icons.add(icon);
            }
            JsonObject out = new JsonObject();
            out.add("levelIconList", icons);
            return Store.ok(out);
        });
        s.on("appBack/getParamList", (p, st) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("params")) {
                JsonObject param = e.getAsJsonObject();
                if (param.get("appType").getAsInt() == 0 || param.get("appType").getAsString().equals(p.get("appType"))) {
                    out.add(param);
                }
            }
            return Store.ok(out);
        });
        s.on("appBack/getVersion", (p, st) -> Store.ok(st.find("versions", "platform", p.get("platform"))));
        s.on("appInternal/getAppInternalInfo", (p, st) -> {
            JsonObject info = new JsonObject();
            info.add("curInternalInfo", st.find("internal", "platform", p.get("platform")));
            return Store.ok(info);
        });
        s.on("appInternal/updateAppInternalNum", (p, st) -> {
            JsonObject info = st.find("internal", "id", p.get("id"));
            if (info == null || info.get("num").getAsInt() <= 0) {
                return Store.fail(1, "No more updates for this build");
            }
            info.addProperty("num", info.get("num").getAsInt() - 1);
            return Store.ok(info.get("num"));
        });

        // --- payments: the order as stored; unpaid unless a test called Store.setPaid ---
        s.on("lorleVia/findPayDetails", (p, st) -> {
            JsonObject order = st.find("orders", "orderId", p.get("orderId"));
            return order == null ? Store.fail(1, "No such order") : Store.ok(order);
        });
    }

    /** The user as the app's UserInfoEntity reads it, with the password and login token it keeps. */
    private static JsonObject userInfo(JsonObject u) {
        JsonObject out = u.deepCopy();
        out.remove("vip");
        out.remove("device");
        out.remove("classGuideClicked");
        return out;
    }

    /** Signs the user in: checks the stored password, issues a login token, records the device. */
    private static JsonObject login(Store st, JsonObject u, String password, String device) {
        if (u == null) {
            return Store.fail(1, "This account is not registered");
        }
        if (!u.get("password").getAsString().equals(password)) {
            return Store.fail(1, "Wrong account or password");
        }
        return signIn(st, u, device);
    }

    private static JsonObject signIn(Store st, JsonObject u, String device) {
        u.addProperty("loginToken", st.newToken());
        // one user at a time is signed in on a device
        for (JsonElement e : st.list("users")) {
            if (e != u && e.getAsJsonObject().has("device") && e.getAsJsonObject().get("device").getAsString().equals(device)) {
                e.getAsJsonObject().remove("device");
            }
        }
        u.addProperty("device", device == null ? "" : device);
        return Store.ok(userInfo(u));
    }

    private static JsonObject codeLogin(Store st, String phone, String code, String device) {
        JsonObject u = st.user(phone);
        if (u == null) {
            return Store.fail(1, "This account is not registered");
        }
        if (!st.takeCode(phone, code)) {
            return Store.fail(1, "Wrong or expired verification code");
        }
        return signIn(st, u, device);
    }

    /** A password reset: the account must exist and the code sent to it must match. */
    private static JsonObject reset(Store st, String phone, String code, String password) {
        JsonObject u = st.user(phone);
        if (u == null) {
            return Store.fail(1, "This account is not registered");
        }
        if (!st.takeCode(phone, code)) {
            return Store.fail(1, "Wrong or expired verification code");
        }
        u.addProperty("password", password);
        return Store.ok("");
    }

    private static JsonObject sendCode(Store st, String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return Store.fail(1, "Not a mobile number");
        }
        st.sendCode(phone);
        return Store.ok((JsonElement) null);
    }

    /** users/regist-v2: the form's loginAccount is the mobile, userName the nickname; the code must match. */
    private static JsonObject signUp(Map<String, String> p, Store st) {
        String mobile = p.get("loginAccount");
        if (st.user(mobile) != null) {
            return Store.fail(1, "This account is already registered");
        }
        if (!st.takeCode(mobile, p.get("code"))) {
            return Store.fail(1, "Wrong or expired verification code");
        }
        String password = p.get("passWord");
        if (password == null || password.length() < 6) {
            return Store.fail(1, "The password needs at least 6 characters");
        }
        JsonObject u = new JsonObject();
        u.addProperty("id", st.nextId("users"));
        u.addProperty("username", p.getOrDefault("userName", mobile));
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("picUrl", "");
        u.addProperty("type", 1);
        u.addProperty("studentId", 0);
        u.addProperty("studentName", "");
        JsonObject vip = new JsonObject();
        vip.add("classIds", new JsonArray());
        vip.add("skuIds", new JsonArray());
        vip.add("vipSkuIds", new JsonArray());
        u.add("vip", vip);
        st.list("users").add(u);
        return signIn(st, u, p.get("token"));
    }

    /**
     * The VIP token check at start: a changed password makes the token invalid (state -4); a sign-in on
     * another device since makes isCheck -5, which logs this one out; else isCheck 0.
     */
    private static JsonObject keepStatus(Map<String, String> p, Store st) {
        JsonObject u = st.find("users", "id", p.get("userId"));
        if (u == null || !u.get("password").getAsString().equals(p.get("passWord"))) {
            return Store.fail(TOKEN_INVALID, "Your sign-in has expired, please sign in again");
        }
        JsonObject out = new JsonObject();
        boolean elsewhere = u.has("device") && !u.get("device").getAsString().equals(p.get("token"));
        out.addProperty("isCheck", elsewhere ? OTHER_DEVICE : 0);
        return Store.ok(out);
    }

    /** The exam tree: each college with its SKUs as the app's SingleSkuEntity. */
    private static JsonArray menu(Store st) {
        JsonArray out = new JsonArray();
        for (JsonElement c : st.list("colleges")) {
            JsonObject college = c.getAsJsonObject().deepCopy();
            JsonArray children = new JsonArray();
            for (JsonElement e : st.list("skus")) {
                JsonObject sku = e.getAsJsonObject();
                if (sku.get("collegeId").getAsLong() == college.get("id").getAsLong()) {
                    JsonObject child = sku.deepCopy();
                    child.remove("sort");
                    child.remove("class_integral");
                    child.remove("chatbot");
                    child.remove("wechat");
                    children.add(child);
                }
            }
            college.add("childrenList", children);
            out.add(college);
        }
        return out;
    }

    /** A SKU's contact and module fields, as SkuAllIdEntity and SingleSkuInfoEntity read them. */
    private static JsonObject contact(JsonObject sku) {
        JsonObject o = new JsonObject();
        o.add("sku", sku.get("skuId"));
        for (String f : new String[]{"xiaoneng", "meiQiaId", "qqNum", "wechat", "function", "class_integral", "chatbot"}) {
            o.add(f, sku.get(f));
        }
        o.addProperty("groupId", sku.get("groupId").getAsString());
        return o;
    }

    /** Posters of a kind that fit the request's SKU, system (1 = Android) and user scope (0 guest, 1 user). */
    private static JsonArray posters(Store st, Map<String, String> p, String kind) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("posters")) {
            JsonObject poster = e.getAsJsonObject();
            int sku = poster.get("sku").getAsInt();
            int system = poster.get("systemScope").getAsInt();
            int user = poster.get("userScope").getAsInt();
            if (poster.get("kind").getAsString().equals(kind)
                    && (sku == 0 || sku == num(p.get("sku"), -1))
                    && (system == 0 || num(p.get("systemScope"), 0) == 0 || system == num(p.get("systemScope"), 0))
                    && (user == -1 || user == num(p.get("userScope"), -2))
                    && (!"position".equals(kind) || poster.get("position").getAsInt() == num(p.get("position"), -1))) {
                out.add(poster);
            }
        }
        return out;
    }

    /** A poster shown (type 0) or clicked (type 1): counted for that poster; unknown posters are refused. */
    private static JsonObject stat(Store st, String kind, String id, String type) {
        JsonObject poster = st.find("posters", "id", id);
        if (poster == null || !poster.get("kind").getAsString().equals(kind)) {
            return Store.fail(1, "No such poster");
        }
        return Store.ok(String.valueOf(st.count(kind + ":" + id + ":" + ("1".equals(type) ? "click" : "show"))));
    }

    private static int num(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }
}
