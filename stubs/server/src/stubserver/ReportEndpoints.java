/*
 * Part of the backend stand-in (see StubServer): the class learning report, by the paths and fields of
 * cyleria/api/TormeVelApi: the report of a user in a class (the class's average progress, the user's own progress
 * and study hours by kind: live, replay, video and audio lessons, homework, question bank, free videos, and their
 * total) and the user's place in the class, ranked by total study hours (0: the user has no study record there).
 * Store: "classStudy" in data.json, one record a user and class.
 * The report's record tabs: the user's homework in a class (tiku/homework/list: the homework and the AI homework
 * apart, from "homeworkRecords") and the user's question-bank papers in a sku (tiku/recordOfDoing: newest first,
 * "limit" a page, from "tikuRecords").
 * The learning record's tabs (cyleria/ui/learningrecord): the user's question-bank papers of every sku
 * (tiku/tikuRecord-V3, newest first, from "tikuRecords") and the class-community topics the user posted
 * (duiaBbs/bbsTopic/m-v-t, newest first, from "communityTopics"). The class timetable's finished homework: its short
 * report (reports/reports_pop, in the question bank's shape) scored from the attempt's answers in "homeworkRecords"
 * against its lesson's paper ("testPaperId" of the lesson in "classChapters", a paper of "qbankPapers").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
        // the 题库记录 tab: the user's papers of every sku, newest first (the app sends userId and studentId; the
        // records are the user's)
        s.on("tiku/tikuRecord-V3", (p, st) -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : st.list("tikuRecords")) {
                if (e.getAsJsonObject().get("userId").getAsString().equals(p.get("userId"))) {
                    mine.add(e.getAsJsonObject());
                }
            }
            mine.sort(Comparator.comparing((JsonObject r) -> r.get("doTitleTime").getAsString()).reversed());
            JsonArray list = new JsonArray();
            mine.forEach(list::add);
            return Store.ok(list);
        });
        // the 论坛记录 tab: the topics the user ("uid") posted in the class community, newest first; classStatus 0 once
        // the topic's board is closed, delType the topic's (0: not deleted)
        s.on("duiaBbs/bbsTopic/m-v-t", (p, st) -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : st.list("communityTopics")) {
                JsonObject t = e.getAsJsonObject();
                if (t.has("creator") && t.get("creator").getAsString().equals(p.get("uid"))) {
                    mine.add(t);
                }
            }
            mine.sort(Comparator.comparing((JsonObject t) -> t.get("id").getAsLong()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject t : mine) {
                JsonObject bbs = st.find("communityBbs", "id", t.get("bbsId").getAsString());
                JsonObject r = new JsonObject();
                r.add("id", t.get("id"));
                r.addProperty("creator", t.get("creator").getAsString());
                r.addProperty("classStatus", bbs != null && bbs.get("closeDate").getAsLong() > System.currentTimeMillis() ? 1 : 0);
                r.addProperty("delType", t.has("delType") ? t.get("delType").getAsInt() : 0);
                list.add(r);
            }
            return Store.ok(list);
        });
        // the finished homework's report (ReportPopEntity): its answers ("answers", by question) scored against the
        // paper of its lesson; the rate right, the counts and each knowledge point's counts (no adaptive difficulty
        // is kept: difficulty 0)
        s.on("reports/reports_pop", (p, st) -> {
            JsonObject attempt = st.find("homeworkRecords", "userPaperId", p.get("userPaperId"));
            if (attempt == null || !attempt.get("userId").getAsString().equals(p.get("userId"))
                    || attempt.get("status").getAsInt() != QbankEndpoints.DONE) {
                return QbankEndpoints.fail(404, "No report for this homework");
            }
            JsonObject lesson = OldAppEndpoints.lessonOf(st, attempt.get("classId").getAsString(), attempt.get("courseId").getAsString());
            JsonObject paper = lesson == null || !lesson.has("testPaperId") ? null
                    : st.find("qbankPapers", "id", lesson.get("testPaperId").getAsString());
            if (paper == null) {
                return QbankEndpoints.fail(404, "No paper for this homework");
            }
            JsonObject answers = attempt.has("answers") ? attempt.getAsJsonObject("answers") : new JsonObject();
            int count = 0;
            int right = 0;
            Map<String, JsonObject> points = new LinkedHashMap<>();
            for (JsonObject q : QbankEndpoints.questionsById(paper).values()) {
                JsonObject given = new JsonObject();
                given.add("answers", answers.has(q.get("titleId").getAsString())
                        ? answers.get(q.get("titleId").getAsString()) : new JsonArray());
                boolean ok = QbankEndpoints.score(q, given).get("status").getAsInt() == 1;
                count++;
                right += ok ? 1 : 0;
                for (JsonElement pe : q.has("points") ? q.getAsJsonArray("points") : new JsonArray()) {
                    JsonObject info = points.computeIfAbsent(pe.getAsJsonObject().get("id").getAsString(), id -> {
                        JsonObject o = new JsonObject();
                        o.add("id", pe.getAsJsonObject().get("id"));
                        o.add("pointName", pe.getAsJsonObject().get("epName"));
                        o.addProperty("difficulty", 0);
                        JsonObject numbers = new JsonObject();
                        numbers.addProperty("totleCount", 0);
                        numbers.addProperty("rightCount", 0);
                        o.add("hasNumberMap", numbers);
                        return o;
                    });
                    JsonObject numbers = info.getAsJsonObject("hasNumberMap");
                    numbers.addProperty("totleCount", numbers.get("totleCount").getAsInt() + 1);
                    numbers.addProperty("rightCount", numbers.get("rightCount").getAsInt() + (ok ? 1 : 0));
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("correct", count == 0 ? 0 : Math.round(right * 10000.0 / count) / 100.0);
            r.addProperty("count", count);
            r.addProperty("rightCount", right);
            JsonArray infos = new JsonArray();
            points.values().forEach(infos::add);
            r.add("pointInfos", infos);
            return QbankEndpoints.ok(r);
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
