/*
 * Part of the backend stand-in (see StubServer): the older download module's class requests on the older course
 * server (coreApp; down/request/ChooseCourseRequest, lorlevia's CourseApi.loadClassDetail). "coreApp/loadClassDetail"
 * gives the user's class with its chapters in the older form (showDTOs, each chapter's cshowdtos with their
 * classScheduleCourseDTOs lessons), made from the class's chapters ("classChapters" in data.json): a lesson is
 * bought (buy 1) when courseIsBuy, its video is courseVideoId and its room liveRoomId; a user not in the class
 * ("classes") is refused. "coreApp/getSellableSchedules" (a path chosen for ChooseCourseRequest.request: it is in no
 * file) gives the class offers on sale ("homeClassOffers") of a sku, or of every sku for -1.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class DownEndpoints {

    private DownEndpoints() {
    }

    static void register(StubServer s) {
        s.on("coreApp/loadClassDetail", (p, st) -> {
            String userId = p.get("userId");
            String classId = p.get("classId");
            JsonObject enrolled = null;
            for (JsonElement e : st.list("classes")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("userId").getAsString().equals(userId) && c.get("classId").getAsString().equals(classId)) {
                    enrolled = c;
                }
            }
            if (enrolled == null) {
                return Store.fail(1, "not a class of the user");
            }
            JsonObject entry = st.find("classChapters", "classId", classId);
            JsonArray chapters = new JsonArray();
            int order = 0;
            for (JsonElement ce : entry == null ? new JsonArray() : entry.getAsJsonArray("chapters")) {
                JsonObject chapter = ce.getAsJsonObject();
                int chapterId = chapter.get("chapterId").getAsInt();
                order++;
                JsonArray lessons = new JsonArray();
                for (JsonElement le : chapter.getAsJsonArray("courseList")) {
                    JsonObject course = le.getAsJsonObject();
                    JsonObject lesson = new JsonObject();
                    lesson.addProperty("classId", Integer.parseInt(classId));
                    lesson.addProperty("chapterId", chapterId);
                    lesson.addProperty("chapterName", chapter.get("chapterName").getAsString());
                    lesson.addProperty("courseId", course.get("courseId").getAsInt());
                    lesson.addProperty("courseName", course.get("courseName").getAsString());
                    lesson.addProperty("courseOrder", course.has("classOrder") ? course.get("classOrder").getAsInt() : 0);
                    lesson.addProperty("buy", course.has("courseIsBuy") && course.get("courseIsBuy").getAsBoolean() ? 1 : 0);
                    lesson.addProperty("video", course.has("courseVideoId") ? course.get("courseVideoId").getAsString() : "");
                    lesson.addProperty("room", course.has("liveRoomId") ? course.get("liveRoomId").getAsString() : "");
                    lessons.add(lesson);
                }
                JsonObject detail = new JsonObject();
                detail.addProperty("chapterId", chapterId);
                detail.addProperty("chapterName", chapter.get("chapterName").getAsString());
                detail.addProperty("chapterOrder", order);
                detail.add("classScheduleCourseDTOs", lessons);
                JsonArray details = new JsonArray();
                details.add(detail);
                JsonObject out = new JsonObject();
                out.addProperty("id", chapterId);
                out.addProperty("chapterId", chapterId);
                out.addProperty("chapterName", chapter.get("chapterName").getAsString());
                out.addProperty("chapterOrder", order);
                out.addProperty("buy", chapter.has("chapterIsBuy") && chapter.get("chapterIsBuy").getAsBoolean() ? 1 : 0);
                out.add("cshowdtos", details);
                chapters.add(out);
            }
            JsonObject myClass = new JsonObject();
            myClass.addProperty("classId", Integer.parseInt(classId));
            myClass.addProperty("sku", enrolled.get("skuId").getAsInt());
            myClass.addProperty("isDrop", 0);
            myClass.add("showDTOs", chapters);
            return Store.ok(myClass);
        });
        s.on("coreApp/getSellableSchedules", (p, st) -> {
            String skuId = p.get("skuId");
            JsonArray offers = new JsonArray();
            for (JsonElement e : st.list("homeClassOffers")) {
                JsonObject o = e.getAsJsonObject();
                if ("-1".equals(skuId) || o.get("skuId").getAsString().equals(skuId)) {
                    offers.add(o.deepCopy());
                }
            }
            return Store.ok(offers);
        });
    }
}
