/*
 * Part of the backend stand-in (see StubServer): the class learning report, by the paths and fields of
 * cyleria/api/TormeVelApi: the report of a user in a class (the class's average progress, the user's own progress
 * and study hours by kind: live, replay, video and audio lessons, homework, question bank, free videos, and their
 * total) and the user's place in the class, ranked by total study hours (0: the user has no study record there).
 * Store: "classStudy" in data.json, one record a user and class.
 * The report's record tabs: the user's homework in a class (tiku/homework/list: the homework and the AI homework
 * apart, from "homeworkRecords") and the user's question-bank papers in a sku (tiku/recordOfDoing: newest first,
 * "limit" a page, from "tikuRecords").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ReportEndpoints {

    private static final String[] KINDS = {"live", "replay", "video", "audio", "homework", "tiku", "freeVideo"};

    private ReportEndpoints() {
    }

    static void register(StubServer s) {
        s.on("classes/classLearningReportNew_V2", (p, st) -> {
            List<JsonObject> records = studyOf(st, p.get("classId"));
            JsonObject mine = null;
            long progressSum = 0;
            for (JsonObject r : records) {
                progressSum += r.get("progress").getAsInt();
                if (r.get("userId").getAsString().equals(p.get("userId"))) {
                    mine = r;
                }
            }
            JsonObject report = new JsonObject();
            report.addProperty("classAvg", records.isEmpty() ? 0 : Math.round((float) progressSum / records.size()));
            report.addProperty("myRateOfLearn", mine == null ? "0" : mine.get("progress").getAsString());
            report.addProperty("myLRequiredCoursesTime", hours(mine, "live"));
            report.addProperty("myRRequiredCoursesTime", hours(mine, "replay"));
            report.addProperty("myVRequiredCoursesTime", hours(mine, "video"));
            report.addProperty("myMRequiredCoursesTime", hours(mine, "audio"));
            report.addProperty("myHomeTime", hours(mine, "homework"));
            report.addProperty("myTikuTime", hours(mine, "tiku"));
            report.addProperty("myFreeVideoTime", hours(mine, "freeVideo"));
            report.addProperty("myTotalTime", total(mine));
            return Store.ok(report);
        });
        s.on("classes/findUserPosition", (p, st) -> {
            List<JsonObject> records = studyOf(st, p.get("classId"));
            JsonObject mine = null;
            for (JsonObject r : records) {
                if (r.get("userId").getAsString().equals(p.get("userId"))) {
                    mine = r;
                }
            }
            long place = 0;
            if (mine != null) {
                place = 1;
                for (JsonObject r : records) {
                    if (total(r) > total(mine)) {
                        place++;
                    }
                }
            }
            return Store.ok(new JsonPrimitive(place));
        });
        s.on("tiku/homework/list", (p, st) -> {
            JsonArray list = new JsonArray();
            JsonArray ai = new JsonArray();
            for (JsonElement e : st.list("homeworkRecords")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("userId").getAsString().equals(p.get("userId"))
                        && r.get("classId").getAsString().equals(p.get("classId"))) {
                    (r.get("ai").getAsBoolean() ? ai : list).add(r);
                }
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            out.add("ailist", ai);
            return Store.ok(out);
        });
        s.on("tiku/recordOfDoing", (p, st) -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : st.list("tikuRecords")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("userId").getAsString().equals(p.get("userId"))
                        && r.get("skuId").getAsString().equals(p.get("skuId"))) {
                    mine.add(r);
                }
            }
            mine.sort(Comparator.comparing((JsonObject r) -> r.get("doTitleTime").getAsString()).reversed());
            int limit = Integer.parseInt(p.get("limit"));
            int from = (Integer.parseInt(p.get("pageIndex")) - 1) * limit;
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(from + limit, mine.size()); i++) {
                page.add(mine.get(i));
            }
            return Store.ok(page);
        });
    }

    private static List<JsonObject> studyOf(Store st, String classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("classStudy")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("classId").getAsString().equals(classId)) {
                out.add(r);
            }
        }
        return out;
    }

    private static float hours(JsonObject record, String kind) {
        return record == null ? 0f : record.get(kind).getAsFloat();
    }

    private static float total(JsonObject record) {
        float sum = 0f;
        for (String kind : KINDS) {
            sum += hours(record, kind);
        }
        return sum;
    }
}
