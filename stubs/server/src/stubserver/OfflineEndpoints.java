/*
 * Part of the backend stand-in (see StubServer): the offline downloads. The files the app downloads
 * for the offline cache (handouts, textbooks, lecture videos) are "offlineFiles" in data.json, each with its
 * path, content type and content; a GET of that path sends the file, and a "Range: bytes=N-" request (how the
 * app resumes a download) gets the bytes from N on with status 206. "video/getVideoUrl" (videodown/VideoDownApi, and
 * the older lecture player's video/api/VideoApi) gives the addresses of a lecture's video files, one per definition, on the file host.
 * "classes/getCurrentChapterList" gives a class's chapters with their lessons ("classChapters" in data.json, by
 * classId), as the add-offline-cache screen lists them; "classCourse/getCourseExtraInfo" gives a lesson's extra
 * information (its video id, room, teacher and type, its lecture, class room type, day and hours where the lesson has
 * them), found by the lesson id the callers send first among the lessons the watch records name theirs from
 * (OldAppEndpoints.lessonOf: the calendar's "lessons", else "classChapters").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

final class OfflineEndpoints {

    /** The host of the files (a host the app's code names, so the hosts file maps it here). */
    static final String FILE_HOST = "http://img.example/";

    private OfflineEndpoints() {
    }

    static void register(StubServer s) {
        s.on("video/getVideoUrl", (p, st) -> {
            String lectureId = p.get("lectureId");
            if (lectureId == null) {
                return Store.fail(-1, "lectureId is needed");
            }
            JsonArray urls = new JsonArray();
            for (JsonElement e : st.list("offlineFiles")) {
                JsonObject f = e.getAsJsonObject();
                if (f.has("lectureId") && f.get("lectureId").getAsString().equals(lectureId)) {
                    JsonObject u = new JsonObject();
                    u.addProperty("videoDefinition", f.get("videoDefinition").getAsInt());
                    u.addProperty("videoDefinitionName", f.get("videoDefinitionName").getAsString());
                    u.addProperty("videoUrl", FILE_HOST + f.get("path").getAsString());
                    urls.add(u);
                }
            }
            return Store.ok(urls);
        });
        s.on("classes/getCurrentChapterList", (p, st) -> {
            JsonObject entry = st.find("classChapters", "classId", p.get("classId"));
            JsonObject res = new JsonObject();
            res.add("chapters", entry == null ? new JsonArray() : entry.getAsJsonArray("chapters").deepCopy());
            // its lessons held at a time get their state now; the token asks the lessons' homework (the enrolment)
            ClassEndpoints.dateLessons(res.getAsJsonArray("chapters"));
            res.addProperty("token", p.get("classStudentId"));
            return Store.ok(res);
        });
        s.on("classCourse/getCourseExtraInfo", (p, st) -> {
            // the callers send the lesson id first (the form field "classId"), then the student's class and class type
            JsonObject course = OldAppEndpoints.lessonOf(st, null, p.get("classId"));
            if (course != null) {
                JsonObject extra = new JsonObject();
                extra.addProperty("classId", course.get("classId").getAsInt());
                extra.addProperty("type", course.get("type").getAsInt());
                extra.addProperty("videoId", course.has("courseVideoId") ? course.get("courseVideoId").getAsString() : "");
                extra.addProperty("liveRoomId", course.has("liveRoomId") ? course.get("liveRoomId").getAsString() : "");
                extra.addProperty("teacherName", course.has("teacherName") ? course.get("teacherName").getAsString() : "");
                extra.addProperty("scheduleLectureName", course.get("courseName").getAsString());
                if (course.has("lectureId")) {
                    extra.addProperty("courseLectureId", course.get("lectureId").getAsString());
                }
                if (course.has("classType") || course.has("classRoomType")) {
                    // a chapter's lesson keeps its class room type as "classType", a calendar lesson as "classRoomType"
                    extra.add("classType", course.has("classType") ? course.get("classType") : course.get("classRoomType"));
                }
                if (course.has("start")) {
                    // a lesson held at a time: its day and hours, by which the learning record tells live from replay
                    java.time.LocalDateTime start = ClassEndpoints.lessonTime(course.get("start").getAsString());
                    extra.addProperty("classDate", start.toLocalDate().toString());
                    extra.addProperty("startTime", start.toLocalTime().toString());
                    extra.addProperty("endTime", ClassEndpoints.lessonTime(course.get("end").getAsString()).toLocalTime().toString());
                }
                return Store.ok(extra);
            }
            return Store.fail(1, "No such lesson");
        });
    }

    /**
     * Keeps at "path" in "offlineFiles" (in place of one there) a one-page PDF of the given size whose page draws the
     * PDF text operators "text" (font F1, Helvetica), so that a GET of the path sends it.
     */
    static void keepPdf(Store st, String path, String text, int width, int height) {
        JsonObject file = new JsonObject();
        file.addProperty("path", path);
        file.addProperty("contentType", "application/pdf");
        file.addProperty("content", "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]"
                + "/Count 1>>endobj\n3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 " + width + " " + height + "]/Contents 4 0 R"
                + "/Resources<</Font<</F1 5 0 R>>>>>>endobj\n4 0 obj<</Length " + text.getBytes(StandardCharsets.UTF_8).length
                + ">>stream\n" + text + "\nendstream endobj\n5 0 obj<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>endobj\n"
                + "trailer<</Root 1 0 R>>\n%%EOF\n");
        JsonArray files = st.list("offlineFiles");
        files.remove(st.find("offlineFiles", "path", path));
        files.add(file);
    }

    /** Sends the stored file at the request's path, from the Range start when one is asked; false if none is there. */
    static boolean serveFile(HttpExchange exchange, Store store) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            return false;
        }
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        JsonObject file;
        synchronized (store) {
            file = store.find("offlineFiles", "path", path);
        }
        if (file == null) {
            return false;
        }
        // a text file's content, or an uploaded file's bytes in Base64
        byte[] bytes = file.has("base64") ? java.util.Base64.getDecoder().decode(file.get("base64").getAsString())
                : file.get("content").getAsString().getBytes(StandardCharsets.UTF_8);
        int from = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String start = range.substring(6, range.indexOf('-') < 0 ? range.length() : range.indexOf('-'));
            from = start.isEmpty() ? 0 : (int) Math.min(Long.parseLong(start), bytes.length);
        }
        exchange.getResponseHeaders().set("Content-Type", file.get("contentType").getAsString());
        byte[] part = Arrays.copyOfRange(bytes, from, bytes.length);
        if (range != null) {
            exchange.getResponseHeaders().set("Content-Range",
                    "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        exchange.sendResponseHeaders(range != null ? 206 : 200, part.length == 0 ? -1 : part.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(part);
        }
        return true;
    }
}
