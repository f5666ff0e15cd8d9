/*
 * Part of the backend stand-in (see StubServer): the watch records of class lessons (classes/uploadClassRecord,
 * the older core's RestCoreApi and cyleria's TormeVelApi): each record of the uploaded list ("classRecords", a
 * JSON array) is kept in "classRecords" per student, class and lesson (classScheduleCourseId), the newest upload
 * replacing the older one, with the time it came. classes/downLoadClassRecord gives a student's records updated after
 * "time", as the learning record lists them (VideoRecordingBean): the lesson's and chapter's names from the class's
 * lessons ("lessons", else its chapters, "classChapters"), the class's title and number.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class OldAppEndpoints {

    private OldAppEndpoints() {
    }

    static void register(StubServer s) {
        s.on("classes/uploadClassRecord", (p, st) -> {
            JsonArray records;
            try {
                records = JsonParser.parseString(p.get("classRecords")).getAsJsonArray();
            } catch (RuntimeException e) {
                return Store.fail(1, "classRecords is not a JSON array");
            }
            JsonArray stored = st.list("classRecords");
            for (JsonElement e : records) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                for (int i = stored.size() - 1; i >= 0; i--) {
                    JsonObject old = stored.get(i).getAsJsonObject();
                    if (same(old, r, "studentId") && same(old, r, "classId") && same(old, r, "classScheduleCourseId")) {
                        stored.remove(i);
                    }
                }
                r.addProperty("updateTime", System.currentTimeMillis());
                stored.add(r);
            }
            return Store.ok("");
        });
        s.on("classes/downLoadClassRecord", (p, st) -> {
            long since = p.get("time") == null ? 0 : Long.parseLong(p.get("time"));
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("classRecords")) {
                JsonObject r = e.getAsJsonObject();
                if (!r.get("studentId").getAsString().equals(p.get("studentId")) || r.get("updateTime").getAsLong() <= since) {
                    continue;
                }
                JsonObject o = new JsonObject();
                for (String f : new String[]{"studentId", "classId", "classScheduleCourseId", "maxProgress", "videoLength", "type", "updateTime"}) {
                    o.add(f, r.get(f));
                }
                o.add("progress", r.get("watchProgress"));
                JsonObject c = st.find("classes", "classId", r.get("classId").getAsString());
                if (c != null) {
                    o.add("title", c.get("classTypeTitle"));
                    o.add("classNo", c.get("classNo"));
                }
                JsonObject lesson = lessonOf(st, r.get("classId").getAsString(), r.get("classScheduleCourseId").getAsString());
                if (lesson != null) {
                    o.add("courseName", lesson.get("courseName"));
                    o.add("chapterName", lesson.get("chapterName"));
                }
                list.add(o);
            }
            return Store.ok(list);
        });
    }

    /** A lesson of the class, or of any class when classId is null ("lessons", else "classChapters" with its class id), or null. */
    static JsonObject lessonOf(Store st, String classId, String courseId) {
        for (JsonElement e : st.list("lessons")) {
            JsonObject l = e.getAsJsonObject();
            if ((classId == null || l.get("classId").getAsString().equals(classId)) && l.get("courseId").getAsString().equals(courseId)) {
                return l;
            }
        }
        for (JsonElement c : st.list("classChapters")) {
            if (classId != null && !c.getAsJsonObject().get("classId").getAsString().equals(classId)) {
                continue;
            }
            for (JsonElement ch : c.getAsJsonObject().getAsJsonArray("chapters")) {
                for (JsonElement l : ch.getAsJsonObject().getAsJsonArray("courseList")) {
                    if (l.getAsJsonObject().get("courseId").getAsString().equals(courseId)) {
                        JsonObject lesson = l.getAsJsonObject().deepCopy();
                        lesson.add("classId", c.getAsJsonObject().get("classId"));
                        return lesson;
                    }
                }
            }
        }
        return null;
    }

    private static boolean same(JsonObject a, JsonObject b, String field) {
        return a.has(field) && b.has(field) && a.get(field).getAsString().equals(b.get(field).getAsString());
    }
}
