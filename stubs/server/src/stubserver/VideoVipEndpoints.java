/*
 * Part of the backend stand-in (see StubServer): the short videos of tab 2 (app/video/api/SolsatiaApi) and the
 * VIP homepage's SKU calls (vip/homepage/api/VipPrivilegeApi) and member state (duiaviphomepage DuiaMemberApi).
 * The store's "shortVideos" belong to an exam (skuId) and a category ("videoCategories"); likes,
 * collections and comments are kept per user in "videoPraises", "videoCollects" and "videoComments", and every
 * count is computed from them. The tab's teacher head (smaliVideo/teacherImage) is that of the exam's newest video's
 * teacher ("videoTeachers" by the video's teacherId). A member level's privileges are the "memberPrivileges" its "privilegeDetailIds"
 * name (memberPrivilege/findUserPrivilegeInfoByLevelId), in their sort order.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class VideoVipEndpoints {

    /** Videos on a page of the feed (JalbeRexPresenter's pageSize). */
    static final int VIDEO_PAGE = 5;
    static final int COMMENT_PAGE = 10;
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.of("Asia/Shanghai"));
    private static final DateTimeFormatter DAY =
            DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.of("Asia/Shanghai"));

    private VideoVipEndpoints() {
    }

    static void register(StubServer s) {
        s.on("smaliVideo/category", (p, st) -> Store.ok(st.list("videoCategories")));
        s.on("smaliVideo/list", (p, st) -> {
            synchronized (st) {
                int category = intOf(p.get("categoryId"));
                List<JsonObject> videos = new ArrayList<>();
                for (JsonObject v : videosOf(st, p.get("skuId"))) {
                    if (category == 0 || v.get("categoryId").getAsInt() == category) {
                        videos.add(v);
                    }
                }
                JsonObject pack = page(st, videos, Math.max(1, intOf(p.get("currentPage"))), p.get("userId"));
                pack.addProperty("categoryId", category);
                return Store.ok(pack);
            }
        });
        s.on("smaliVideo/search", (p, st) -> {
            synchronized (st) {
                String keyword = p.getOrDefault("keyword", "").trim().toLowerCase();
                List<JsonObject> videos = new ArrayList<>();
                for (JsonObject v : videosOf(st, p.get("skuId"))) {
                    if (!keyword.isEmpty() && text(v, "content").toLowerCase().contains(keyword)) {
                        videos.add(v);
                    }
                }
                JsonObject pack = page(st, videos, 1, p.get("userId"));
                return Store.ok(pack);
            }
        });
        s.on("smaliVideo/teacherImage", (p, st) -> {
            JsonObject newest = null;
            for (JsonObject v : videosOf(st, p.get("skuId"))) {
                if (v.has("teacherId") && (newest == null || v.get("sortDate").getAsLong() > newest.get("sortDate").getAsLong())) {
                    newest = v;
                }
            }
            JsonObject teacher = newest == null ? null : st.find("videoTeachers", "id", newest.get("teacherId").getAsString());
            return teacher == null ? Store.fail(1, "No teacher for this exam") : Store.ok(teacher);
        });
        s.on("smaliVideo/hot/num", (p, st) -> {
            long since = longOf(p.get("time"));
            int n = 0;
            for (JsonObject v : videosOf(st, p.get("skuId"))) {
                if (v.get("sortDate").getAsLong() > since) {
                    n++;
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("num", n);
            return Store.ok(r);
        });
        s.on("smaliVideo/praise/on-off", (p, st) -> {
            synchronized (st) {
                JsonObject v = st.find("shortVideos", "id", p.get("videoId"));
                if (v == null) {
                    return Store.fail(1, "No such video");
                }
                toggle(st, "videoPraises", "videoId", v.get("id").getAsString(), p.get("userId"),
                        "1".equals(p.get("on_off")));
                JsonObject r = new JsonObject();
                r.addProperty("num", marks(st, "videoPraises", "videoId", v.get("id").getAsString()));
                r.addProperty("praiseBase", v.get("praiseBase").getAsInt());
                return Store.ok(r);
            }
        });
        s.on("smaliVideo/transmit", (p, st) -> {
            synchronized (st) {
                JsonObject v = st.find("shortVideos", "id", p.get("videoId"));
                if (v == null) {
                    return Store.fail(1, "No such video");
                }
                JsonObject r = new JsonObject();
                r.addProperty("num", st.count("share:" + v.get("id").getAsString()));
                r.addProperty("shareBase", v.get("shareBase").getAsInt());
                return Store.ok(r);
            }
        });
        s.on("smaliVideo/collect/on-off", (p, st) -> {
            synchronized (st) {
                JsonObject v = st.find("shortVideos", "id", p.get("videoId"));
                if (v == null || intOf(p.get("userId")) <= 0) {
                    return Store.fail(1, v == null ? "No such video" : "Please log in");
                }
                boolean on = "1".equals(p.get("on_off"));
                toggle(st, "videoCollects", "videoId", v.get("id").getAsString(), p.get("userId"), on);
                JsonObject r = new JsonObject();
                r.addProperty("collectStatus", on ? 1 : 0);
                return Store.ok(r);
            }
        });
        s.on("smaliVideo/collect/list", (p, st) -> {
            synchronized (st) {
                JsonArray list = new JsonArray();
                for (JsonElement e : st.list("videoCollects")) {
                    JsonObject c = e.getAsJsonObject();
                    JsonObject v = st.find("shortVideos", "id", c.get("videoId").getAsString());
                    if (v != null && c.get("userId").getAsString().equals(p.get("userId"))) {
                        JsonObject item = new JsonObject();
                        item.addProperty("collectTime", TIME.format(Instant.ofEpochMilli(c.get("time").getAsLong())));
                        item.addProperty("userId", intOf(p.get("userId")));
                        item.addProperty("type", 0);
                        JsonObject video = shown(st, v, p.get("userId"));
                        video.addProperty("id", v.get("id").getAsInt());
                        item.add("smallVideo", video);
                        list.add(item);
                    }
                }
                return Store.ok(list);
            }
        });
        s.on("smaliVideo/comment/list", (p, st) -> {
            synchronized (st) {
                List<JsonObject> all = commentsOf(st, p.get("videoId"));
                int from = (Math.max(1, intOf(p.get("currentPage"))) - 1) * COMMENT_PAGE;
                JsonArray comments = new JsonArray();
                for (int i = from; i < Math.min(all.size(), from + COMMENT_PAGE); i++) {
                    comments.add(comment(st, all.get(i), p.get("userId")));
                }
                JsonObject r = new JsonObject();
                r.addProperty("count", all.size());
                r.add("comments", comments);
                return Store.ok(r);
            }
        });
        s.on("smaliVideo/comment/add", (p, st) -> {
            synchronized (st) {
                String content = p.getOrDefault("replyContent", "").trim();
                if (st.find("shortVideos", "id", p.get("videoId")) == null || content.isEmpty()
                        || intOf(p.get("replyUserId")) <= 0) {
                    return Store.fail(1, "The comment can't be posted");
                }
                long now = System.currentTimeMillis();
                JsonObject c = new JsonObject();
                c.addProperty("id", String.valueOf(st.nextId("videoComments")));
                c.addProperty("videoId", p.get("videoId"));
                c.addProperty("replyUserId", p.get("replyUserId"));
                c.addProperty("replyUserStatus", intOf(p.get("replyUserStatus")));
                c.addProperty("beReplyUserId", p.get("beReplyUserId"));
                c.addProperty("beReplyUserStatus", intOf(p.get("beReplyUserStatus")));
                c.addProperty("replyContent", content);
                c.addProperty("replyType", intOf(p.get("replyType")));
                c.addProperty("replyTime", now);
                c.addProperty("topState", 0);
                st.list("videoComments").add(c);
                JsonObject r = new JsonObject();
                r.addProperty("id", c.get("id").getAsLong());
                r.addProperty("status", 1);
                r.addProperty("replyTime", now);
                return Store.ok(r);
            }
        });
        s.on("smaliVideo/comment/praise/on-off", (p, st) -> {
            synchronized (st) {
                if (st.find("videoComments", "id", p.get("id")) == null) {
                    return Store.fail(1, "No such comment");
                }
                toggle(st, "commentPraises", "commentId", p.get("id"), p.get("userId"), "1".equals(p.get("on_off")));
                JsonObject r = new JsonObject();
                r.addProperty("num", marks(st, "commentPraises", "commentId", p.get("id")));
                return Store.ok(r);
            }
        });
        s.on("smaliVideo/comment/del", (p, st) -> {
            synchronized (st) {
                JsonObject c = st.find("videoComments", "id", p.get("id"));
                if (c == null || !text(c, "replyUserId").equals(p.get("userId"))) {
                    return Store.fail(1, "Only your own comment can be deleted");
                }
                st.list("videoComments").remove(c);
                return Store.ok("");
            }
        });
        s.on("smaliVideo/watch/num", (p, st) -> Store.ok(new com.google.gson.JsonPrimitive(
                st.counted("watch:" + p.get("videoId")))));
        s.on("smaliVideo/saveSmallVideoRecord", (p, st) -> Store.ok(new com.google.gson.JsonPrimitive(
                st.count("watch:" + p.get("videoId")))));

        // a tap on a short video's goods bar: counted per video, as the watches are
        s.on("smaliVideo/commodityClickRecord", (p, st) -> st.find("shortVideos", "id", p.get("videoId")) == null
                ? Store.fail(1, "No such video") : Store.ok(String.valueOf(st.count("commodityClick:" + p.get("videoId")))));
        s.on("common/getSkuDetail", (p, st) -> {
            JsonObject sku = st.find("skus", "skuId", p.get("skuId"));
            if (sku == null) {
                return Store.fail(1, "No such exam");
            }
            JsonObject r = new JsonObject();
            r.addProperty("id", sku.get("skuId").getAsInt());
            r.addProperty("name", sku.get("name").getAsString());
            return Store.ok(r);
        });
        s.on("appSkuConfig/getUserSkuList", (p, st) -> {
            JsonObject user = st.find("users", "id", p.get("userId"));
            JsonArray list = new JsonArray();
            if (user != null && user.has("vip")) {
                for (JsonElement e : user.getAsJsonObject("vip").getAsJsonArray("vipSkuIds")) {
                    JsonObject sku = st.find("skus", "skuId", e.getAsString());
                    if (sku != null) {
                        JsonObject item = new JsonObject();
                        item.addProperty("skuId", sku.get("skuId").getAsInt());
                        item.addProperty("skuName", sku.get("name").getAsString());
                        list.add(item);
                    }
                }
            }
            return Store.ok(list);
        });
        s.on("member/getUserMemberInfo", (p, st) -> {
            JsonObject user = st.find("users", "id", p.get("userId"));
            if (user == null) {
                return Store.fail(1, "No such user");
            }
            return Store.ok(memberInfo(st, user));
        });
        s.on("memberPrivilege/findUserPrivilegeInfoByLevelId", (p, st) -> {
            JsonObject level = st.find("memberLevels", "level", p.get("level"));
            if (level == null) {
                return Store.fail(1, "No such member level");
            }
            List<JsonObject> privileges = new ArrayList<>();
            for (JsonElement id : level.getAsJsonArray("privilegeDetailIds")) {
                privileges.add(st.find("memberPrivileges", "id", id.getAsString()).deepCopy());
            }
            privileges.sort(Comparator.comparingInt(o -> o.get("sort").getAsInt()));
            JsonArray list = new JsonArray();
            privileges.forEach(list::add);
            return Store.ok(list);
        });
    }

    /**
     * The user's member state: experience is the sum of the user's "memberExperience" records (today's part
     * apart), the level is the "memberLevels" entry whose range holds it, and once the VIP record's expireTime has
     * passed the experience is frozen.
     */
    private static JsonObject memberInfo(Store st, JsonObject user) {
        String userId = user.get("id").getAsString();
        String today = DAY.format(Instant.now());
        int experience = 0;
        int day = 0;
        for (JsonElement e : st.list("memberExperience")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("userId").getAsString().equals(userId)) {
                experience += r.get("experience").getAsInt();
                if (DAY.format(Instant.ofEpochMilli(r.get("time").getAsLong())).equals(today)) {
                    day += r.get("experience").getAsInt();
                }
            }
        }
        JsonObject vip = user.has("vip") ? user.getAsJsonObject("vip") : new JsonObject();
        long expire = vip.has("expireTime") ? vip.get("expireTime").getAsLong() : 0;
        boolean frozen = expire < System.currentTimeMillis();
        JsonObject member = new JsonObject();
        member.addProperty("userId", user.get("id").getAsInt());
        member.addProperty("userExperience", experience);
        member.addProperty("dayExperience", day);
        member.addProperty("freezeExperience", frozen ? experience : 0);
        member.addProperty("freezeStatus", frozen ? "1" : "0");
        member.addProperty("expireTime", expire);
        JsonObject info = new JsonObject();
        info.add("userMemberInfo", member);
        for (JsonElement e : st.list("memberLevels")) {
            JsonObject level = e.getAsJsonObject();
            if (experience >= level.get("experienceMin").getAsInt()
                    && experience <= level.get("experienceMax").getAsInt()) {
                info.add("memberLevelInfo", level.deepCopy());
            }
        }
        return info;
    }

    /** The exam's videos, the pinned ones first, then the newest. */
    private static List<JsonObject> videosOf(Store st, String skuId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("shortVideos")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("skuId").getAsString().equals(skuId)) {
                out.add(v);
            }
        }
        out.sort(Comparator.comparing((JsonObject v) -> !v.get("top").getAsBoolean())
                .thenComparing(v -> -v.get("sortDate").getAsLong()));
        return out;
    }

    private static JsonObject page(Store st, List<JsonObject> videos, int page, String userId) {
        JsonArray list = new JsonArray();
        int from = (page - 1) * VIDEO_PAGE;
        for (int i = from; i < Math.min(videos.size(), from + VIDEO_PAGE); i++) {
            list.add(shown(st, videos.get(i), userId));
        }
        JsonObject pack = new JsonObject();
        pack.addProperty("total", videos.size());
        pack.add("videos", list);
        return pack;
    }

    /** A video as the user sees it: the stored one with its counts and the user's like and collect state. */
    private static JsonObject shown(Store st, JsonObject v, String userId) {
        JsonObject o = v.deepCopy();
        String id = v.get("id").getAsString();
        o.addProperty("praiseNum", marks(st, "videoPraises", "videoId", id));
        o.addProperty("praiseStatus", marked(st, "videoPraises", "videoId", id, userId) ? 1 : 0);
        o.addProperty("collectStatus", marked(st, "videoCollects", "videoId", id, userId) ? 1 : 0);
        o.addProperty("shareNum", st.counted("share:" + id));
        List<JsonObject> comments = commentsOf(st, id);
        o.addProperty("replyNum", comments.size());
        for (JsonObject c : comments) {
            if (c.get("topState").getAsInt() == 1) {
                o.add("topComment", comment(st, c, userId));
            }
        }
        return o;
    }

    private static List<JsonObject> commentsOf(Store st, String videoId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("videoComments")) {
            if (e.getAsJsonObject().get("videoId").getAsString().equals(videoId)) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort(Comparator.comparing((JsonObject c) -> -c.get("replyTime").getAsLong()));
        return out;
    }

    private static JsonObject comment(Store st, JsonObject c, String userId) {
        JsonObject o = c.deepCopy();
        String id = c.get("id").getAsString();
        o.addProperty("praiseNum", marks(st, "commentPraises", "commentId", id));
        o.addProperty("praiseStatus", marked(st, "commentPraises", "commentId", id, userId) ? 1 : 0);
        return o;
    }

    /** Adds (on) or removes the user's mark (a like or a collection) on the item. */
    private static void toggle(Store st, String list, String field, String item, String userId, boolean on) {
        JsonArray marks = st.list(list);
        for (int i = marks.size() - 1; i >= 0; i--) {
            JsonObject m = marks.get(i).getAsJsonObject();
            if (m.get(field).getAsString().equals(item) && m.get("userId").getAsString().equals(userId)) {
                marks.remove(i);
            }
        }
        if (on) {
            JsonObject m = new JsonObject();
            m.addProperty(field, item);
            m.addProperty("userId", userId);
            m.addProperty("time", System.currentTimeMillis());
            marks.add(m);
        }
    }

    private static int marks(Store st, String list, String field, String item) {
        int n = 0;
        for (JsonElement e : st.list(list)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(item)) {
                n++;
            }
        }
        return n;
    }

    private static boolean marked(Store st, String list, String field, String item, String userId) {
        for (JsonElement e : st.list(list)) {
            JsonObject m = e.getAsJsonObject();
            if (m.get(field).getAsString().equals(item) && m.get("userId").getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static int intOf(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long longOf(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
