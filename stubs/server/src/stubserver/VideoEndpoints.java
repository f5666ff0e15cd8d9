/*
 * Part of the backend stand-in (see StubServer): the watch history calls of duiavideomiddle/net/VideoService.
 * "video/uploadVideoHistory" takes the user's records (userTakings, a JSON array as UploadManager
 * writes it) and keeps the newest of each user and lecture in the store's "videoHistory"; a record whose
 * updateDate is older than the kept one does not replace it. "video/downloadTakingHistory" gives back the user's
 * records updated after synchronousTime, oldest first, at most 100 (UploadManager asks again after a full page),
 * with the field names of the app's UploadBean.
 * "video/getCourseLectures" gives a course's lecture list (course, chapters with their lectures) from the
 * store's "videoCourseLectures" (a lecture's addresses come from OfflineEndpoints' "video/getVideoUrl").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class VideoEndpoints {

    static final int PAGE = 100;

    private VideoEndpoints() {
    }

    static void register(StubServer s) {
        registerCourses(s);
        s.on("video/uploadVideoHistory", (p, st) -> {
            String userId = p.get("userId");
            JsonElement takings;
            try {
                takings = JsonParser.parseString(p.get("userTakings") == null ? "" : p.get("userTakings"));
            } catch (RuntimeException e) {
                return Store.fail(-1, "userTakings is not JSON");
            }
            if (userId == null || !takings.isJsonArray()) {
                return Store.fail(-1, "userId and userTakings are needed");
            }
            synchronized (st) {
                for (JsonElement e : takings.getAsJsonArray()) {
                    JsonObject r = e.getAsJsonObject();
                    if (!r.has("lectureId") || !r.has("updateDate")) {
                        continue;
                    }
                    keep(st.list("videoHistory"), userId, r);
                }
            }
            return Store.ok("");
        });
        s.on("video/downloadTakingHistory", (p, st) -> {
            String userId = p.get("userId");
            long since = p.get("synchronousTime") == null ? 0 : Long.parseLong(p.get("synchronousTime"));
            List<JsonObject> rows = new ArrayList<>();
            synchronized (st) {
                for (JsonElement e : st.list("videoHistory")) {
                    JsonObject r = e.getAsJsonObject();
                    if (r.get("userId").getAsString().equals(userId) && r.get("updateTime").getAsLong() > since) {
                        rows.add(r.deepCopy());
                    }
                }
            }
            rows.sort(Comparator.comparingLong(r -> r.get("updateTime").getAsLong()));
            JsonArray page = new JsonArray();
            for (JsonObject r : rows.subList(0, Math.min(PAGE, rows.size()))) {
                page.add(r);
            }
            return Store.ok(page);
        });
    }

    private static JsonObject course(Store st, String courseId) {
        return courseId == null ? null : st.find("videoCourseLectures", "courseId", courseId);
    }

    private static void registerCourses(StubServer s) {
        s.on("video/getCourseLectures", (p, st) -> {
            JsonObject c = course(st, p.get("courseId"));
            if (c == null) {
                return Store.fail(-1, "no such course");
            }
            JsonObject video = c.deepCopy();
            video.remove("courseId");
            return Store.ok(video);
        });
    }

    private static void keep(JsonArray history, String userId, JsonObject r) {
        long updateTime = r.get("updateDate").getAsLong();
        String lectureId = r.get("lectureId").getAsString();
        JsonObject row = null;
        for (JsonElement e : history) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsString().equals(userId) && o.get("lectureId").getAsString().equals(lectureId)) {
                row = o;
            }
        }
        if (row == null) {
            row = new JsonObject();
            history.add(row);
        } else if (row.get("updateTime").getAsLong() > updateTime) {
            return;
        }
        row.addProperty("userId", Integer.parseInt(userId));
        row.addProperty("lectureId", r.get("lectureId").getAsLong());
        for (String f : new String[]{"courseId", "skuId", "appType", "isFinish"}) {
            if (r.has(f)) {
                row.addProperty(f, r.get(f).getAsInt());
            }
        }
        for (String f : new String[]{"progress", "timeProgress"}) {
            if (r.has(f)) {
                row.addProperty(f, r.get(f).getAsString());
            }
        }
        row.addProperty("updateTime", updateTime);
    }
}
