/*
 * Part of the backend stand-in (see StubServer): open courses (live classes open to all), by the paths and
 * fields of opencourse/api/LiveCourseApi, opencourse.OpenCourseApi and tool_core/api/RestCoreApi (live/...).
 * A course's state is worked out from its start and end ("yyyy-MM-dd HH:mm", or "today HH:mm" for a course of
 * the day the request is made, "today+N HH:mm" for N days after it, server zone) and the time of the request: 0 to come, 1 live, 2 over (replay). A reservation is stored per user and course (type 0 makes it,
 * 1 cancels it) and answered with the course's new count; the lists and the detail show the user's own state.
 * Store: "openCourses" in data.json, reservations in "openCourseSubscriptions".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LiveEndpoints {

    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final Pattern TODAY = Pattern.compile("today(?:\\+(\\d+))?");

    private LiveEndpoints() {
    }

    static void register(StubServer s) {
        s.on("live/getSubscribeNum", LiveEndpoints::subscribe);
        s.on("live/getOpenCourseInfo", LiveEndpoints::detail);
        s.on("live/findLiveById", (p, st) -> {
            JsonObject c = st.find("openCourses", "id", p.getOrDefault("liveId", ""));
            return c == null ? Store.fail(1, "no such course") : Store.ok(entity(st, c, null));
        });
        for (String path : new String[]{"live/findRecent", "live/getRecentLiveCourse"}) {
            s.on(path, (p, st) -> courses(st, p, 1, Math.max(1, intOf(p.get("day")))));
        }
        for (String path : new String[]{"live/findToday", "live/getTodayLiveCourse"}) {
            s.on(path, (p, st) -> courses(st, p, 0, 0));
        }
        // the live room (living_sdk api/RestApi): how many times the student shared the class lesson, and how
        // long after a lesson of the sku its rating may still be asked (minutes)
        s.on("classes/getStudentShare", (p, st) -> {
            int n = 0;
            for (JsonElement e : st.list("classLivingShares")) {
                JsonObject share = e.getAsJsonObject();
                if (share.get("classId").getAsString().equals(p.getOrDefault("classId", ""))
                        && share.get("userId").getAsString().equals(p.getOrDefault("userId", ""))) {
                    n++;
                }
            }
            return Store.ok(new com.google.gson.JsonPrimitive(n));
        });
        s.on("classes/getSkuDelayTime", (p, st) -> {
            JsonObject sku = st.find("liveSkuDelays", "skuId", p.getOrDefault("skuId", ""));
            return sku == null ? Store.fail(1, "no such sku") : Store.ok(sku.get("delayMinutes"));
        });
    }

    private static JsonObject subscribe(Map<String, String> p, Store st) {
        String courseId = p.getOrDefault("liveCourseId", "");
        String userId = p.getOrDefault("userId", "0");
        JsonObject c = st.find("openCourses", "id", courseId);
        if (c == null) {
            return Store.fail(1, "no such course");
        }
        if (intOf(userId) <= 0) {
            return Store.fail(2, "sign in first");
        }
        JsonArray subs = st.list("openCourseSubscriptions");
        int at = indexOf(subs, userId, courseId);
        if ("0".equals(p.get("type"))) {
            if (state(c) != 0) {
                return Store.fail(3, "the course has begun");
            }
            if (at < 0) {
                JsonObject sub = new JsonObject();
                sub.addProperty("userId", intOf(userId));
                sub.addProperty("liveCourseId", intOf(courseId));
                subs.add(sub);
            }
        } else if (at >= 0) {
            subs.remove(at);
        }
        return Store.ok(String.valueOf(count(st, courseId)));
    }

    private static JsonObject detail(Map<String, String> p, Store st) {
        JsonObject c = st.find("openCourses", "id", p.getOrDefault("liveId", ""));
        if (c == null) {
            return Store.fail(1, "no such course");
        }
        String userId = p.getOrDefault("userId", "0");
        String id = c.get("id").getAsString();
        JsonObject live = new JsonObject();
        live.addProperty("id", c.get("id").getAsInt());
        live.add("title", c.get("title"));
        live.addProperty("startDate", dayMillis(c));
        live.addProperty("startTime", when(c, "start").substring(11));
        live.addProperty("endTime", when(c, "end").substring(11));
        live.addProperty("completeStartTime", when(c, "start"));
        live.addProperty("completeEndTime", when(c, "end"));
        live.add("liveRoomId", c.get("liveId"));
        live.add("videoId", c.get("recordRoomId"));
        live.add("videoDownId", c.get("recordRoomId"));
        live.add("videoType", c.get("operatorCompany"));
        live.add("redpackNotice", c.get("redpackNotice"));
        live.add("watchReplay", c.get("watchReplay"));
        live.addProperty("subscribeCount", count(st, id));
        live.addProperty("subscribeStatus", indexOf(st.list("openCourseSubscriptions"), userId, id) >= 0 ? 1 : 0);
        JsonObject info = new JsonObject();
        info.add("courseLiveNew", live);
        info.addProperty("liveStatus", state(c));
        info.add("nickName", c.get("teacherName"));
        info.add("headPic", c.get("teacherOriImg"));
        info.add("introduct", c.get("introduct"));
        info.addProperty("operateTime", System.currentTimeMillis());
        // the same sku's courses that are over, latest first, three at most
        JsonArray past = new JsonArray();
        JsonArray all = st.list("openCourses");
        for (int i = all.size() - 1; i >= 0 && past.size() < 3; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (o != c && o.get("skuId").getAsLong() == c.get("skuId").getAsLong() && state(o) == 2) {
                JsonObject b = new JsonObject();
                b.add("id", o.get("id"));
                b.add("title", o.get("title"));
                b.add("teacherName", o.get("teacherName"));
                b.addProperty("startTime", when(o, "start").substring(11));
                b.addProperty("endTime", when(o, "end").substring(11));
                b.add("liveRoomId", o.get("liveId"));
                b.add("videoId", o.get("recordRoomId"));
                b.add("videoDownId", o.get("recordRoomId"));
                b.add("videoType", o.get("operatorCompany"));
                b.add("watchReplay", o.get("watchReplay"));
                past.add(b);
            }
        }
        info.add("pastCourses", past);
        return Store.ok(info);
    }

    /** The sku's courses starting from the first to the last day after today (0 is today), with the user's state. */
    private static JsonObject courses(Store st, Map<String, String> p, int first, int last) {
        long sku = intOf(p.get("skuId"));
        LocalDate today = LocalDate.now(ZONE);
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("openCourses")) {
            JsonObject c = e.getAsJsonObject();
            LocalDate day = start(c).toLocalDate();
            if (c.get("skuId").getAsLong() == sku && !day.isBefore(today.plusDays(first)) && !day.isAfter(today.plusDays(last))) {
                out.add(entity(st, c, p.get("userId")));
            }
        }
        return Store.ok(out);
    }

    /** A course as the app's SyteTroEntity reads it. */
    private static JsonObject entity(Store st, JsonObject c, String userId) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "title", "teacherName", "liveId", "ccliveId", "recordRoomId", "ccPlaybackId",
                "livePicUrl", "operatorCompany", "skuId", "teacherOriImg", "redpackNotice", "watchReplay", "authorityUserId"}) {
            if (c.has(f)) {
                o.add(f, c.get(f));
            }
        }
        String id = c.get("id").getAsString();
        o.addProperty("startDate", dayMillis(c));
        o.addProperty("startTime", when(c, "start").substring(11));
        o.addProperty("endTime", when(c, "end").substring(11));
        o.addProperty("states", state(c));
        o.addProperty("subscribeNum", count(st, id));
        boolean mine = userId != null && indexOf(st.list("openCourseSubscriptions"), userId, id) >= 0;
        o.addProperty("state", mine ? 1 : 0);
        o.addProperty("isSub", mine);
        return o;
    }

    private static int state(JsonObject c) {
        LocalDateTime now = LocalDateTime.now(ZONE);
        LocalDateTime start = start(c);
        LocalDateTime end = LocalDateTime.parse(when(c, "end").replace(' ', 'T'));
        return now.isBefore(start) ? 0 : now.isBefore(end) ? 1 : 2;
    }

    /** A course's start or end, "yyyy-MM-dd HH:mm"; "today HH:mm" or "today+N HH:mm" is dated by the server's clock when asked. */
    private static String when(JsonObject c, String field) {
        Matcher m = TODAY.matcher(c.get(field).getAsString());
        return m.find() ? m.replaceFirst(LocalDate.now(ZONE).plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1))).toString())
                : c.get(field).getAsString();
    }

    private static LocalDateTime start(JsonObject c) {
        return LocalDateTime.parse(when(c, "start").replace(' ', 'T'));
    }

    private static long dayMillis(JsonObject c) {
        return start(c).toLocalDate().atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    private static int count(Store st, String courseId) {
        int n = 0;
        for (JsonElement e : st.list("openCourseSubscriptions")) {
            if (e.getAsJsonObject().get("liveCourseId").getAsString().equals(courseId)) {
                n++;
            }
        }
        return n;
    }

    private static int indexOf(JsonArray subs, String userId, String courseId) {
        for (int i = 0; i < subs.size(); i++) {
            JsonObject s = subs.get(i).getAsJsonObject();
            if (s.get("userId").getAsString().equals(userId) && s.get("liveCourseId").getAsString().equals(courseId)) {
                return i;
            }
        }
        return -1;
    }

    private static int intOf(String v) {
        try {
            return v == null ? 0 : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
