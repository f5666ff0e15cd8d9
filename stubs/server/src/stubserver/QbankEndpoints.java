/*
 * Part of the backend stand-in (see StubServer): the question bank's paper, submit and report calls
 * (com/evdanix/qbank/net/QbankBaseService.kt), by its paths and JSON bodies. Answers are the question bank's
 * BaseModle shape {code: 200, msg, result}. Papers and their questions with the right answers come from the
 * Store ("qbankPapers" in data.json); each user's attempt is kept in "qbankUserPapers". A submit scores
 * every answer against the stored answers (objective questions: the answers joined in order must equal
 * the right ones, as the app's AnswerComparator compares them; written ones: the right/wrong or score the
 * user gave), and the report is computed from the stored attempts. The tab's home: a subject's notice of
 * changed exam points, once a user; its exam dates by city ("qbankExamInfos"); a module's description
 * ("qbankDescribes"); the user's progress through the chapters and through the exam points.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

final class QbankEndpoints {

    static final int OK = 200;
    static final int DONE = 100;
    static final int SAVED = 2;
    static final int NEW = 0;
    /** Submit of the whole paper: 2 saves it to go on later; any other type (the app's 3) hands it in. */
    static final int SAVE = 2;

    private QbankEndpoints() {
    }

    static void register(StubServer s) {
        s.on("titles/titles", QbankEndpoints::paper);
        s.on("titles/submits", QbankEndpoints::submit);
        s.on("reports/reports", QbankEndpoints::report);
        s.on("subject/list", QbankEndpoints::subjects);
        s.on("subject/userinfo", QbankEndpoints::userInfo);
        s.on("subject/modelandfalseinfos", QbankEndpoints::models);
        s.on("papers/chapters", QbankEndpoints::chapters);
        s.on("papers/list", QbankEndpoints::papers);
        s.on("papers/cities", QbankEndpoints::papers);
        s.on("papers/specials", QbankEndpoints::specials);
        s.on("records/didList", QbankEndpoints::records);
        s.on("titles/do_titles", QbankEndpoints::doTitles);
        s.on("titles/del", QbankEndpoints::delete);
        s.on("titles/resetDoTitle", QbankEndpoints::resetDoTitle);
        s.on("pdf", QbankEndpoints::exportPdf);
        s.on("titles/collect", QbankEndpoints::collect);
        s.on("titles/marked", QbankEndpoints::mark);
        s.on("feed/back", QbankEndpoints::feedback);
        s.on("subject/model/point", QbankEndpoints::modelPoint);
        s.on("points/ai/info", QbankEndpoints::aiPoints);
        s.on("appShare/findCommonShareList", QbankEndpoints::shareContent);
        s.on("papers/points", QbankEndpoints::points);
        s.on("subject/titleTypes", QbankEndpoints::titleTypes);
        s.on("titles/txjxTitles", QbankEndpoints::txjxTitles);
        s.on("points/update", QbankEndpoints::pointsUpdate);
        s.on("subject/examinfos", QbankEndpoints::examInfos);
        s.on("desk/get/describe", QbankEndpoints::describe);
        s.on("papers/titleprogress/chapters", QbankEndpoints::chapterProgress);
        s.on("papers/titleprogress/points", QbankEndpoints::pointProgress);
        s.on("subject/tools", QbankEndpoints::tools);
        s.on("papers/brush", QbankEndpoints::brush);
    }

    /**
     * papers/brush: the practice to go on with in a subject ("subId"), the user's newest attempt on one of its papers
     * (status -1: none); the subject is kept as the user's for the practice titles/titles type 8 starts.
     */
    private static JsonObject brush(Map<String, String> p, Store st) {
        // the subject the user's home card is on, for its practice (titles/titles type 8 without an id)
        JsonObject chosen = st.find("qbankBrushSubjects", "userId", String.valueOf(p.get("userId")));
        if (chosen == null) {
            chosen = new JsonObject();
            chosen.addProperty("userId", String.valueOf(p.get("userId")));
            st.list("qbankBrushSubjects").add(chosen);
        }
        chosen.addProperty("subId", p.get("subId"));
        JsonObject r = new JsonObject();
        r.addProperty("id", 0);
        r.addProperty("lastDoUserPaperId", "");
        r.addProperty("lastDoStatus", -1);
        for (JsonElement e : st.list("qbankUserPapers")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject paper = st.find("qbankPapers", "id", a.get("paperId").getAsString());
            if (paper != null && paper.get("subId").getAsString().equals(p.get("subId")) && !paper.has("wrongUserId")
                    && a.get("userId").getAsString().equals(String.valueOf(p.get("userId")))) {
                r.add("id", a.get("paperId"));
                r.addProperty("lastDoUserPaperId", a.get("userPaperId").getAsString());
                r.add("lastDoStatus", a.get("status"));
            }
        }
        return ok(r);
    }

    /** subject/tools: the tools a title may be answered with, those of its paper's subject ("tools" codes of "qbankTools"). */
    private static JsonObject tools(Map<String, String> p, Store st) {
        JsonArray out = new JsonArray();
        JsonObject subject = st.find("qbankSubjects", "id", subjectOf(st, p.get("titleId")));
        if (subject != null && subject.has("tools")) {
            for (JsonElement code : subject.getAsJsonArray("tools")) {
                JsonObject tool = st.find("qbankTools", "toolsCoder", code.getAsString());
                if (tool != null) {
                    out.add(tool);
                }
            }
        }
        return ok(out);
    }

    /**
     * appShare/findCommonShareList: the app's share text of a kind ("shareTypeId") for an app
     * ("appType"), from "qbankShareContents", in QbankShareContentVo's shape: state 0 with the text, or
     * state 1 and no text when the app has none of that kind.
     */
    private static JsonObject shareContent(Map<String, String> p, Store st) {
        JsonObject out = new JsonObject();
        for (JsonElement e : st.list("qbankShareContents")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("appType").getAsString().equals(p.get("appType"))
                    && c.get("shareTypeId").getAsString().equals(p.get("shareTypeId"))) {
                out.addProperty("state", 0);
                out.add("resInfo", c.get("resInfo"));
                return out;
            }
        }
        out.addProperty("state", 1);
        out.add("resInfo", JsonNull.INSTANCE);
        return out;
    }

    static JsonObject ok(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", OK);
        o.addProperty("msg", "success");
        o.add("result", result == null ? JsonNull.INSTANCE : result);
        return o;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("result", JsonNull.INSTANCE);
        return o;
    }

    /**
     * The paper "id" for the user: the attempt begun or saved, else a new attempt (status 0). Type 21 (an exam
     * point's practice) with a point's id: the paper of that point's questions; type 20 with "titleTypes": a new
     * topic training paper (see topicPaper); type 8 without an id: the practice of the user's subject (see brushPaper).
     */
    private static JsonObject paper(Map<String, String> p, Store st) {
        if ("20".equals(p.get("type")) && p.get("titleTypes") != null) {
            return topicPaper(p, st);
        }
        JsonObject paper = "21".equals(p.get("type")) ? pointPaper(st, p.get("id")) : null;
        if ("8".equals(p.get("type")) && p.get("id") == null) {
            paper = brushPaper(st, p.get("userId"));
        }
        if (paper == null) {
            paper = st.find("qbankPapers", "id", p.get("id"));
        }
        String userId = p.get("userId");
        if (paper == null) {
            JsonObject byAttempt = st.find("qbankUserPapers", "userPaperId", p.get("id"));
            if (byAttempt == null) {
                return fail(404, "No such paper");
            }
            return ok(view(st, byAttempt));
        }
        JsonObject attempt = null;
        for (JsonElement e : st.list("qbankUserPapers")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("paperId").getAsString().equals(paper.get("id").getAsString())
                    && String.valueOf(userId).equals(a.get("userId").getAsString()) && a.get("status").getAsInt() != DONE) {
                attempt = a;
            }
        }
        if (attempt == null) {
            attempt = new JsonObject();
            attempt.addProperty("userPaperId", "up" + (st.list("qbankUserPapers").size() + 1));
            attempt.add("paperId", paper.get("id"));
            attempt.addProperty("userId", String.valueOf(userId));
            attempt.addProperty("status", NEW);
            attempt.addProperty("useTime", 0);
            attempt.add("answers", new JsonObject());
            st.list("qbankUserPapers").add(attempt);
        }
        return ok(view(st, attempt));
    }

    /** The paper as the app reads it (PaperEntity), with the attempt's answers and their scoring. */
    private static JsonObject view(Store st, JsonObject attempt) {
        JsonObject paper = st.find("qbankPapers", "id", attempt.get("paperId").getAsString());
        JsonObject answers = attempt.getAsJsonObject("answers");
        JsonObject out = new JsonObject();
        out.add("id", paper.get("id"));
        out.add("name", paper.get("name"));
        out.add("userPaperId", attempt.get("userPaperId"));
        out.add("status", attempt.get("status"));
        out.add("useTime", attempt.get("useTime"));
        out.addProperty("modelType", 2);
        JsonArray types = new JsonArray();
        // the parts as the introduction page lists them: "name,score"
        JsonArray parts = new JsonArray();
        int total = 0;
        int wrong = 0;
        double totalScore = 0;
        // each question's answers in all the user's stored attempts: {answered, wrong}
        Map<String, int[]> counts = new HashMap<>();
        for (JsonElement e : st.list("qbankUserPapers")) {
            if (e.getAsJsonObject().get("userId").equals(attempt.get("userId"))) {
                for (Map.Entry<String, JsonElement> a : e.getAsJsonObject().getAsJsonObject("answers").entrySet()) {
                    int s = a.getValue().getAsJsonObject().get("status").getAsInt();
                    counts.computeIfAbsent(a.getKey(), k -> new int[2])[0] += s == -1 ? 0 : 1;
                    counts.get(a.getKey())[1] += s == 0 ? 1 : 0;
                }
            }
        }
        for (JsonElement te : paper.getAsJsonArray("titleTypes")) {
            JsonObject type = te.getAsJsonObject().deepCopy();
            double partScore = totalScore;
            for (JsonElement t : type.getAsJsonArray("titles")) {
                for (JsonObject q : questions(t.getAsJsonObject())) {
                    JsonObject a = answers.getAsJsonObject(q.get("titleId").getAsString());
                    q.add("userAnswers", a == null ? new JsonArray() : a.get("answers"));
                    q.addProperty("status", a == null ? -1 : a.get("status").getAsInt());
                    q.addProperty("userScore", a == null ? -1 : a.get("userScore").getAsDouble());
                    q.addProperty("useTime", a == null ? 0 : a.get("useTime").getAsInt());
                    int[] c = counts.getOrDefault(q.get("titleId").getAsString(), new int[2]);
                    q.addProperty("doCount", c[0]);
                    q.addProperty("errorCount", c[1]);
                    q.addProperty("hadCollected", collected(st, attempt.get("userId").getAsString(),
                            q.get("titleId").getAsString()) == null ? 0 : 1);
                    q.addProperty("hadMarked", attempt.has("marked") && attempt.getAsJsonArray("marked")
                            .contains(new JsonPrimitive(q.get("titleId").getAsString())) ? 1 : 0);
                    total++;
                    totalScore += q.get("score").getAsDouble();
                    if (a == null || a.get("status").getAsInt() != 1) {
                        wrong++;
                    }
                }
            }
            types.add(type);
            parts.add(type.get("typeName").getAsString() + ","
                    + java.math.BigDecimal.valueOf(totalScore - partScore).stripTrailingZeros().toPlainString());
        }
        out.add("titleTypes", types);
        out.add("typeScore", parts);
        if (paper.has("totalTime")) {
            out.add("totalTime", paper.get("totalTime"));
        }
        out.addProperty("totalCount", total);
        out.addProperty("errorCount", wrong);
        out.addProperty("totalScore", totalScore);
        return out;
    }

    /** A question with children (typeModel 4) is answered by its children; others by themselves. */
    private static Iterable<JsonObject> questions(JsonObject title) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        if (title.has("childTitles") && title.getAsJsonArray("childTitles").size() > 0) {
            for (JsonElement c : title.getAsJsonArray("childTitles")) {
                list.add(c.getAsJsonObject());
            }
        } else {
            list.add(title);
        }
        return list;
    }

    static Map<String, JsonObject> questionsById(JsonObject paper) {
        Map<String, JsonObject> byId = new java.util.LinkedHashMap<>();
        for (JsonElement te : paper.getAsJsonArray("titleTypes")) {
            for (JsonElement t : te.getAsJsonObject().getAsJsonArray("titles")) {
                for (JsonObject q : questions(t.getAsJsonObject())) {
                    byId.put(q.get("titleId").getAsString(), q);
                }
            }
        }
        return byId;
    }

    static boolean written(int typeModel) {
        return typeModel == 6 || typeModel == 7 || typeModel == 10;
    }

    /** The answers joined in order, as the app's AnswerComparator compares them. */
    static String joined(JsonArray answers) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : answers) {
            sb.append(e.isJsonNull() ? "" : e.getAsString());
        }
        return sb.toString();
    }

    /**
     * Scores one answer: 1 right (full score), 0 wrong (no score), -1 not answered. A written answer
     * is right as the user judged it (isRight), or by the score the user gave (full score is right).
     */
    static JsonObject score(JsonObject question, JsonObject given) {
        JsonArray answers = given.has("answers") && given.get("answers").isJsonArray()
                ? given.getAsJsonArray("answers") : new JsonArray();
        double full = question.get("score").getAsDouble();
        int status;
        double userScore;
        if (written(question.get("typeModel").getAsInt())) {
            if (given.has("score") && !given.get("score").isJsonNull()) {
                userScore = Math.min(full, given.get("score").getAsDouble());
                status = userScore >= full ? 1 : 0;
            } else if (given.has("isRight") && !given.get("isRight").isJsonNull()) {
                status = given.get("isRight").getAsInt() == 1 ? 1 : 0;
                userScore = status == 1 ? full : 0;
            } else {
                status = joined(answers).isEmpty() ? -1 : 0;
                userScore = status == -1 ? -1 : 0;
            }
        } else if (joined(answers).isEmpty()) {
            status = -1;
            userScore = -1;
        } else {
            status = joined(answers).equals(joined(question.getAsJsonArray("answers"))) ? 1 : 0;
            userScore = status == 1 ? full : 0;
        }
        JsonObject a = new JsonObject();
        a.add("answers", answers);
        a.addProperty("status", status);
        a.addProperty("userScore", userScore);
        a.addProperty("useTime", given.has("useTime") ? given.get("useTime").getAsInt() : 0);
        return a;
    }

    /**
     * titles/submits: stores and scores the answers; examType 2 saves the paper, any other hands it in. The wrong-set
     * practice (type -447) sends no userPaperId: its answers go on the user's practice of the questions' subject
     * (see keepPractice), which stays saved (status 2): the app reports on no list source (QbankLauncher opens list
     * sources as not begun and needs a list type that the answer page's result launch does not give), and its answer
     * page opens no result page for a paper of status 2.
     */
    private static JsonObject submit(Map<String, String> p, Store st) {
        JsonArray titles = p.get("titles") == null ? new JsonArray() : JsonParser.parseString(p.get("titles")).getAsJsonArray();
        JsonObject attempt = p.get("userPaperId") == null && "-447".equals(p.get("type")) && titles.size() > 0
                ? practice(st, p.get("userId"), subjectOf(st, titles.get(0).getAsJsonObject().get("titleId").getAsString()))
                : st.find("qbankUserPapers", "userPaperId", p.get("userPaperId"));
        if (attempt == null) {
            return fail(404, "No such paper");
        }
        if (attempt.get("status").getAsInt() == DONE) {
            return fail(1005, "This paper was already handed in");
        }
        JsonObject paper = st.find("qbankPapers", "id", attempt.get("paperId").getAsString());
        Map<String, JsonObject> byId = questionsById(paper);
        JsonObject answers = attempt.getAsJsonObject("answers");
        for (JsonElement e : titles) {
            JsonObject given = e.getAsJsonObject();
            JsonObject question = byId.get(given.get("titleId").getAsString());
            if (question != null) {
                answers.add(given.get("titleId").getAsString(), score(question, given));
            }
        }
        if (p.get("useTime") != null) {
            attempt.addProperty("useTime", Integer.parseInt(p.get("useTime")));
        }
        if (p.get("type") != null) {
            attempt.addProperty("type", Integer.parseInt(p.get("type")));
        }
        attempt.addProperty("doTime", System.currentTimeMillis());
        boolean handIn = (p.get("examType") == null || Integer.parseInt(p.get("examType")) != SAVE) && !paper.has("wrongUserId");
        attempt.addProperty("status", handIn ? DONE : SAVED);
        if (handIn) {
            attempt.addProperty("recordTime", System.currentTimeMillis());
            attempt.addProperty("correct", rate(attempt, byId.size()));
        }
        return ok(view(st, attempt));
    }

    /** Per cent of the paper's questions answered right, to two places. */
    static double rate(JsonObject attempt, int count) {
        int right = 0;
        for (Map.Entry<String, JsonElement> e : attempt.getAsJsonObject("answers").entrySet()) {
            if (e.getValue().getAsJsonObject().get("status").getAsInt() == 1) {
                right++;
            }
        }
        return count == 0 ? 0 : Math.round(right * 10000.0 / count) / 100.0;
    }

    /** reports/reports: the report of a handed-in attempt (ReportEntity). */
    private static JsonObject report(Map<String, String> p, Store st) {
        JsonObject attempt = st.find("qbankUserPapers", "userPaperId", p.get("userPaperId"));
        if (attempt == null || attempt.get("status").getAsInt() != DONE) {
            return fail(404, "No report for this paper");
        }
        JsonObject paper = st.find("qbankPapers", "id", attempt.get("paperId").getAsString());
        JsonObject view = view(st, attempt);
        int count = view.get("totalCount").getAsInt();
        double correct = attempt.get("correct").getAsDouble();
        JsonObject r = new JsonObject();
        r.add("id", attempt.get("paperId"));
        r.add("userPaperId", attempt.get("userPaperId"));
        r.add("name", paper.get("name"));
        r.addProperty("status", DONE);
        r.add("recordTime", attempt.get("recordTime"));
        r.add("totleTime", attempt.get("useTime"));
        r.addProperty("count", count);
        r.addProperty("rightCount", count - view.get("errorCount").getAsInt());
        r.add("errorCount", view.get("errorCount"));
        r.addProperty("correct", correct);
        r.add("score", view.get("totalScore"));

        // Against every attempt handed in on this paper; the user's own ones make the curve.
        double max = 0;
        double sum = 0;
        int n = 0;
        int below = 0;
        int above = 0;
        JsonArray curve = new JsonArray();
        for (JsonElement e : st.list("qbankUserPapers")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("paperId").equals(attempt.get("paperId")) || a.get("status").getAsInt() != DONE) {
                continue;
            }
            double c = a.get("correct").getAsDouble();
            max = Math.max(max, c);
            sum += c;
            n++;
            if (c < correct) {
                below++;
            } else if (c > correct) {
                above++;
            }
            if (a.get("userId").equals(attempt.get("userId"))) {
                JsonObject point = new JsonObject();
                point.addProperty("correct", c);
                curve.add(point);
            }
        }
        r.addProperty("maxCorrect", max);
        r.addProperty("avgCorrect", Math.round(sum * 100 / n) / 100.0);
        r.addProperty("overcome", n <= 1 ? 0 : Math.round(below * 10000.0 / (n - 1)) / 100.0);
        // the place among the attempts handed in on the paper, by rate right (the mock report's ranking)
        r.addProperty("ranking", above + 1);
        r.addProperty("totleNum", n);
        r.add("correctArr", curve);

        double difficulty = 0;
        JsonArray sheet = new JsonArray();
        for (JsonElement te : view.getAsJsonArray("titleTypes")) {
            JsonObject type = te.getAsJsonObject();
            JsonArray sheets = new JsonArray();
            for (JsonElement t : type.getAsJsonArray("titles")) {
                for (JsonObject q : questions(t.getAsJsonObject())) {
                    JsonObject cell = new JsonObject();
                    cell.add("titleId", q.get("titleId"));
                    cell.add("typeModel", q.get("typeModel"));
                    cell.add("status", q.get("status"));
                    sheets.add(cell);
                    difficulty += q.has("diffcultyLevel") ? q.get("diffcultyLevel").getAsDouble() : 0;
                }
            }
            JsonObject section = new JsonObject();
            section.add("typeName", type.get("typeName"));
            section.add("sheets", sheets);
            sheet.add(section);
        }
        r.add("answerSheetList", sheet);
        r.addProperty("difficulty", count == 0 ? 0 : Math.round(difficulty * 10 / count) / 10.0);
        JsonArray grasp = new JsonArray();
        JsonArray points = pointInfos(st, attempt, view, grasp);
        r.add("pointInfos", points);
        // the AI homework's (source 18) report: how far each point is grasped
        if (attempt.has("type") && attempt.get("type").getAsInt() == 18) {
            r.add("pointInfosForAi", grasp);
        }
        // the mock report's points: how many, and level 1 (mastered) when each was answered right in full, else 2
        boolean mastered = points.size() > 0;
        for (JsonElement e : points) {
            mastered &= e.getAsJsonObject().get("afterAccuracRate").getAsFloat() == 100f;
        }
        r.addProperty("pointCount", points.size());
        r.addProperty("pointLevel", mastered ? 1 : 2);
        return ok(r);
    }

    /**
     * The knowledge points of a report's questions: for each, its questions in the paper, how many were answered
     * right in this attempt, and the per cent right in it and in the user's attempts handed in before it. Into grasp,
     * the AI report's row of each (PointInfoForAi): right of its questions (stage of portion), mastered when all are,
     * the level they were done at (their mean difficulty as the report's icon reads it: below 4 easy, below 5 medium,
     * else hard) and the next (one harder once mastered), and the face as the per cent right moved (fluctuate).
     */
    private static JsonArray pointInfos(Store st, JsonObject attempt, JsonObject view, JsonArray grasp) {
        Map<String, Integer> before = new HashMap<>();
        for (JsonElement e : st.list("qbankUserPapers")) {
            JsonObject a = e.getAsJsonObject();
            if (a == attempt) {
                break;
            }
            if (a.get("userId").equals(attempt.get("userId")) && a.get("status").getAsInt() == DONE) {
                for (Map.Entry<String, JsonElement> q : a.getAsJsonObject("answers").entrySet()) {
                    before.put(q.getKey(), q.getValue().getAsJsonObject().get("status").getAsInt());
                }
            }
        }
        Map<String, JsonObject> infos = new java.util.LinkedHashMap<>();
        Map<String, int[]> counts = new HashMap<>();
        for (JsonElement te : view.getAsJsonArray("titleTypes")) {
            for (JsonElement t : te.getAsJsonObject().getAsJsonArray("titles")) {
                for (JsonObject q : questions(t.getAsJsonObject())) {
                    for (JsonElement pe : q.has("points") ? q.getAsJsonArray("points") : new JsonArray()) {
                        String id = pe.getAsJsonObject().get("id").getAsString();
                        if (!infos.containsKey(id)) {
                            JsonObject info = new JsonObject();
                            info.add("id", pe.getAsJsonObject().get("id"));
                            info.add("pointName", pe.getAsJsonObject().get("epName"));
                            infos.put(id, info);
                            counts.put(id, new int[5]);
                        }
                        int[] c = counts.get(id);
                        Integer earlier = before.get(q.get("titleId").getAsString());
                        c[0]++;
                        c[1] += q.get("status").getAsInt() == 1 ? 1 : 0;
                        c[2] += earlier != null && earlier != -1 ? 1 : 0;
                        c[3] += earlier != null && earlier == 1 ? 1 : 0;
                        c[4] += q.has("diffcultyLevel") ? q.get("diffcultyLevel").getAsInt() : 0;
                    }
                }
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonObject> e : infos.entrySet()) {
            int[] c = counts.get(e.getKey());
            JsonObject numbers = new JsonObject();
            numbers.addProperty("totleCount", c[0]);
            numbers.addProperty("rightCount", c[1]);
            JsonObject info = e.getValue();
            info.add("hasNumberMap", numbers);
            float after = c[1] * 100f / c[0];
            float earlier = c[2] == 0 ? 0 : c[3] * 100f / c[2];
            info.addProperty("afterAccuracRate", after);
            info.addProperty("beforeAccuracRate", earlier);
            info.addProperty("fluctuate", Float.compare(after, earlier));
            out.add(info);
            JsonObject row = new JsonObject();
            int level = c[4] < 4 * c[0] ? 0 : c[4] < 5 * c[0] ? 1 : 2;
            row.add("pointName", info.get("pointName"));
            row.addProperty("stage", c[1]);
            row.addProperty("portion", c[0]);
            row.addProperty("isAllMaster", c[1] == c[0]);
            row.addProperty("difficulty", level);
            row.addProperty("nextDifficulty", c[1] == c[0] ? Math.min(level + 1, 2) : level);
            row.add("smilingFace", info.get("fluctuate"));
            grasp.add(row);
        }
        return out;
    }

    /** subject/list: the subjects of the sku ("qbankSubjects"). */
    private static JsonObject subjects(Map<String, String> p, Store st) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("qbankSubjects")) {
            if (e.getAsJsonObject().get("skuId").getAsString().equals(p.get("skuId"))) {
                out.add(e);
            }
        }
        return ok(out);
    }

    /**
     * subject/userinfo: the home card of the user in a subject, from the user's stored attempts on
     * the subject's papers: the questions answered, the per cent of them answered right (two
     * places) and the time spent.
     */
    private static JsonObject userInfo(Map<String, String> p, Store st) {
        int answered = 0;
        int right = 0;
        long time = 0;
        for (JsonElement e : st.list("qbankUserPapers")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject paper = st.find("qbankPapers", "id", a.get("paperId").getAsString());
            if (paper == null || !a.get("userId").getAsString().equals(p.get("userId"))
                    || !paper.get("subId").getAsString().equals(p.get("subId"))) {
                continue;
            }
            time += a.get("useTime").getAsLong();
            for (Map.Entry<String, JsonElement> q : a.getAsJsonObject("answers").entrySet()) {
                int status = q.getValue().getAsJsonObject().get("status").getAsInt();
                if (status != -1) {
                    answered++;
                    right += status == 1 ? 1 : 0;
                }
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("doTitleCount", answered);
        info.addProperty("accuracy", answered == 0 ? 0 : Math.round(right * 10000.0 / answered) / 100.0);
        info.addProperty("totalTime", time);
        return ok(info);
    }

    /** subject/modelandfalseinfos: the practice modules of a subject ("qbankModels"), in their order. */
    private static JsonObject models(Map<String, String> p, Store st) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("qbankModels")) {
            if (e.getAsJsonObject().get("subId").getAsString().equals(p.get("subId"))) {
                out.add(e);
            }
        }
        return ok(out);
    }

    /** The user's latest attempt on a paper, or null. */
    private static JsonObject lastAttempt(Store st, String paperId, String userId) {
        JsonObject last = null;
        for (JsonElement e : st.list("qbankUserPapers")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("paperId").getAsString().equals(paperId) && a.get("userId").getAsString().equals(String.valueOf(userId))) {
                last = a;
            }
        }
        return last;
    }

    /**
     * papers/chapters: without a chapterId the subject's chapters ("qbankChapters"), each with how many of
     * its papers the user handed in ("done/all"); with one, that chapter with its papers, each with the user's
     * last attempt (status -1 and no attempt id when none, else its status, id and per cent right).
     */
    /** A paper's row in a list: id, name, the user's last attempt on it (status -1 when none) and its difficulty. */
    private static JsonObject paperRow(Store st, JsonObject paper, String userId) {
        JsonObject attempt = lastAttempt(st, paper.get("id").getAsString(), userId);
        JsonObject vo = new JsonObject();
        vo.add("id", paper.get("id"));
        vo.add("name", paper.get("name"));
        vo.addProperty("lastDoStatus", attempt == null ? -1 : attempt.get("status").getAsInt());
        if (attempt != null) {
            vo.add("lastDoUserPaperId", attempt.get("userPaperId"));
            vo.add("lastAccuracy", attempt.has("correct") ? attempt.get("correct") : null);
        }
        vo.addProperty("difficulty", Math.round(meanLevel(paper) * 10) / 10.0);
        return vo;
    }

    /** The mean difficulty level of a paper's questions (0 for none). */
    private static double meanLevel(JsonObject paper) {
        double level = 0;
        int n = 0;
        for (JsonObject q : questionsById(paper).values()) {
            level += q.has("diffcultyLevel") ? q.get("diffcultyLevel").getAsDouble() : 0;
            n++;
        }
        return n == 0 ? 0 : level / n;
    }

    /**
     * papers/specials: a subject's ("subId") special practices ("qbankSpecials": share of the exam, how hot), each
     * with how many users handed in one of its papers and the user's last result on them; with "specialId", that
     * special's papers, each with the user's last attempt, per cent right and how many users handed it in.
     */
    private static JsonObject specials(Map<String, String> p, Store st) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("qbankSpecials")) {
            JsonObject special = e.getAsJsonObject();
            if (!special.get("subId").getAsString().equals(p.get("subId"))
                    || p.get("specialId") != null && !special.get("id").getAsString().equals(p.get("specialId"))) {
                continue;
            }
            java.util.Set<String> users = new java.util.HashSet<>();
            JsonObject last = null;
            for (JsonElement pe : st.list("qbankPapers")) {
                JsonObject paper = pe.getAsJsonObject();
                if (!paper.has("specialId") || !paper.get("specialId").equals(special.get("id"))) {
                    continue;
                }
                JsonObject row = paperRow(st, paper, p.get("userId"));
                java.util.Set<String> did = doneBy(st, paper);
                row.addProperty("doCount", did.size());
                users.addAll(did);
                JsonObject attempt = lastAttempt(st, paper.get("id").getAsString(), p.get("userId"));
                if (attempt != null && (last == null || doTime(attempt) > doTime(last))) {
                    last = attempt;
                }
                if (p.get("specialId") != null) {
                    out.add(row);
                }
            }
            if (p.get("specialId") == null) {
                JsonObject vo = new JsonObject();
                vo.add("id", special.get("id"));
                vo.add("name", special.get("name"));
                vo.add("proportion", special.get("proportion"));
                vo.add("hotDegree", special.get("hotDegree"));
                vo.addProperty("doCount", users.size());
                vo.addProperty("lastDoStatus", last == null ? -1 : last.get("status").getAsInt());
                if (last != null && last.has("correct")) {
                    vo.add("lastAccuracy", last.get("correct"));
                }
                out.add(vo);
            }
        }
        return ok(out);
    }

    private static long doTime(JsonObject attempt) {
        return attempt.has("doTime") ? attempt.get("doTime").getAsLong() : 0;
    }

    /** The users who handed the paper in. */
    private static java.util.Set<String> doneBy(Store st, JsonObject paper) {
        java.util.Set<String> users = new java.util.HashSet<>();
        for (JsonElement e : st.list("qbankUserPapers")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("paperId").equals(paper.get("id")) && a.get("status").getAsInt() == DONE) {
                users.add(a.get("userId").getAsString());
            }
        }
        return users;
    }

    /**
     * papers/list and papers/cities (the app asks the first for the cities, the second for a page): a subject's
     * ("subId") papers of a kind ("type": 3 past papers, 5 mock ones) in "cityCode" (all without one or with 0,
     * the screen's city before one is chosen), a page of
     * "pageSize" from "pageNum" 1, each with the user's last attempt and how many users handed it in, and the
     * cities that the subject's papers of that kind are from.
     */
    private static JsonObject papers(Map<String, String> p, Store st) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        JsonArray cities = new JsonArray();
        java.util.Set<String> named = new java.util.HashSet<>();
        for (JsonElement pe : st.list("qbankPapers")) {
            JsonObject paper = pe.getAsJsonObject();
            if (!paper.get("subId").getAsString().equals(p.get("subId")) || !paper.has("type")
                    || !paper.get("type").getAsString().equals(p.get("type"))) {
                continue;
            }
            if (paper.has("cityCode") && named.add(paper.get("cityCode").getAsString())) {
                JsonObject city = new JsonObject();
                city.add("cityCode", paper.get("cityCode"));
                city.add("cityName", paper.get("cityName"));
                cities.add(city);
            }
            String city = p.get("cityCode");
            if (city != null && !"0".equals(city) && !(paper.has("cityCode") && paper.get("cityCode").getAsString().equals(city))) {
                continue;
            }
            JsonObject vo = paperRow(st, paper, p.get("userId"));
            vo.addProperty("doCountString", String.valueOf(doneBy(st, paper).size()));
            list.add(vo);
        }
        JsonObject r = new JsonObject();
        r.add("papers", page(p, list));
        r.add("cities", cities);
        return ok(r);
    }

    private static JsonObject chapters(Map<String, String> p, Store st) {
        JsonArray out = new JsonArray();
        String userId = p.get("userId");
        for (JsonElement e : st.list("qbankChapters")) {
            JsonObject chapter = e.getAsJsonObject();
            if (!chapter.get("subId").getAsString().equals(p.get("subId"))
                    || p.get("chapterId") != null && !chapter.get("id").getAsString().equals(p.get("chapterId"))) {
                continue;
            }
            JsonObject c = new JsonObject();
            c.add("id", chapter.get("id"));
            c.add("name", chapter.get("name"));
            JsonArray papers = new JsonArray();
            int done = 0;
            double difficulty = 0;
            for (JsonElement pe : st.list("qbankPapers")) {
                JsonObject paper = pe.getAsJsonObject();
                if (!paper.has("chapterId") || !paper.get("chapterId").equals(chapter.get("id"))) {
                    continue;
                }
                JsonObject attempt = lastAttempt(st, paper.get("id").getAsString(), userId);
                JsonObject vo = paperRow(st, paper, userId);
                if (attempt != null && attempt.get("status").getAsInt() == DONE) {
                    done++;
                }
                difficulty += meanLevel(paper);
                vo.addProperty("doCountString", (attempt == null ? 0 : attempt.getAsJsonObject("answers").size()) + "/"
                        + questionsById(paper).size());
                papers.add(vo);
            }
            c.addProperty("difficulty", papers.size() == 0 ? 0 : Math.round(difficulty * 10 / papers.size()) / 10.0);
            c.addProperty("doCountString", done + "/" + papers.size());
            if (p.get("chapterId") != null) {
                c.add("paperList", papers);
            }
            out.add(c);
        }
        return ok(out);
    }

    /**
     * records/didList: the user's practice history in a subject, newest first, a page at a time (pageNum from 1):
     * each attempt the user submitted, with its paper, the paper source it was done from, its state and counts.
     */
    private static JsonObject records(Map<String, String> p, Store st) {
        java.util.List<JsonObject> mine = new java.util.ArrayList<>();
        for (JsonElement e : st.list("qbankUserPapers")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject paper = st.find("qbankPapers", "id", a.get("paperId").getAsString());
            if (paper != null && a.has("doTime") && !paper.has("wrongUserId") && a.get("userId").getAsString().equals(p.get("userId"))
                    && paper.get("subId").getAsString().equals(p.get("subId"))) {
                mine.add(a);
            }
        }
        mine.sort((x, y) -> Long.compare(y.get("doTime").getAsLong(), x.get("doTime").getAsLong()));
        int size = p.get("pageSize") == null ? 10 : Integer.parseInt(p.get("pageSize"));
        int page = p.get("pageNum") == null ? 1 : Integer.parseInt(p.get("pageNum"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            JsonObject a = mine.get(i);
            JsonObject view = view(st, a);
            JsonObject r = new JsonObject();
            r.add("id", a.get("paperId"));
            r.addProperty("type", a.has("type") ? a.get("type").getAsInt() : 2);
            r.addProperty("modelType", 2);
            r.add("doStatus", a.get("status"));
            r.add("doUserPaperId", a.get("userPaperId"));
            r.addProperty("doTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(a.get("doTime").getAsLong())));
            r.add("paperName", view.get("name"));
            r.add("totalNums", view.get("totalCount"));
            r.add("errorNums", view.get("errorCount"));
            out.add(r);
        }
        return ok(out);
    }

    /**
     * titles/do_titles, the wrong set ("mold" CT): the questions of the subject ("id") whose newest
     * handed-in answer by the user is wrong, newest first, "pageSize" a page ("pageNum" from 1), each as
     * the paper shows it with that answer.
     */
    /** The user's collection entry of a question in "qbankCollects", or null. */
    private static JsonObject collected(Store st, String userId, String titleId) {
        for (JsonElement e : st.list("qbankCollects")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("userId").getAsString().equals(userId) && c.get("titleId").getAsString().equals(titleId)) {
                return c;
            }
        }
        return null;
    }

    /** titles/collect: type 0 keeps the question in the user's collection ("qbankCollects"), 1 takes it out. */
    private static JsonObject collect(Map<String, String> p, Store st) {
        String titleId = p.get("title") == null ? null
                : JsonParser.parseString(p.get("title")).getAsJsonObject().get("titleId").getAsString();
        String subId = null;
        for (JsonElement e : st.list("qbankPapers")) {
            if (titleId != null && questionsById(e.getAsJsonObject()).containsKey(titleId)) {
                subId = e.getAsJsonObject().get("subId").getAsString();
            }
        }
        if (subId == null) {
            return fail(404, "No such question");
        }
        JsonObject had = collected(st, String.valueOf(p.get("userId")), titleId);
        if ("1".equals(p.get("type"))) {
            st.list("qbankCollects").remove(had);
        } else if (had == null) {
            JsonObject c = new JsonObject();
            c.addProperty("userId", String.valueOf(p.get("userId")));
            c.addProperty("titleId", titleId);
            c.addProperty("subId", subId);
            st.list("qbankCollects").add(c);
        }
        return ok(null);
    }

    /**
     * titles/marked: type 1 marks a question ("titleId") in the user's attempt ("userPaperId"), 0 takes the mark off;
     * the attempt keeps its marks ("marked"), which titles/titles gives as the questions' hadMarked.
     */
    private static JsonObject mark(Map<String, String> p, Store st) {
        JsonObject attempt = st.find("qbankUserPapers", "userPaperId", p.get("userPaperId"));
        if (attempt == null || !attempt.get("userId").getAsString().equals(String.valueOf(p.get("userId")))) {
            return fail(404, "No such paper");
        }
        if (!attempt.has("marked")) {
            attempt.add("marked", new JsonArray());
        }
        JsonPrimitive titleId = new JsonPrimitive(String.valueOf(p.get("titleId")));
        attempt.getAsJsonArray("marked").remove(titleId);
        if ("1".equals(p.get("type"))) {
            attempt.getAsJsonArray("marked").add(titleId);
        }
        return ok(null);
    }

    /**
     * feed/back: keeps the user's correction of a question (纠错: "content" on "titleId", with its "paperId",
     * "userPaperId", "sourceId" and "appType" as the answer page sends them) in "qbankFeedbacks"; no text, no report.
     */
    private static JsonObject feedback(Map<String, String> p, Store st) {
        if (p.get("content") == null || p.get("content").trim().isEmpty() || p.get("titleId") == null) {
            return fail(400, "No correction given");
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", st.nextId("qbankFeedbacks"));
        f.addProperty("userId", String.valueOf(p.get("userId")));
        for (String key : new String[]{"titleId", "paperId", "userPaperId", "sourceId", "appType", "content"}) {
            f.addProperty(key, p.get(key));
        }
        f.addProperty("time", System.currentTimeMillis());
        st.list("qbankFeedbacks").add(f);
        return ok(null);
    }

    /**
     * titles/do_titles: a page of the user's questions of a subject ("id"), newest first: "CT" the ones
     * last answered wrong in handed-in papers (but those taken out since, see delete), "SC" the collected ones.
     */
    private static JsonObject doTitles(Map<String, String> p, Store st) {
        if ("SC".equals(p.get("mold"))) {
            return ok(titlesPage(p, collectedSet(st, p.get("userId"), p.get("id"))));
        }
        if (!"CT".equals(p.get("mold"))) {
            return fail(1004, "Unknown list");
        }
        java.util.List<JsonObject> questions = wrongSet(st, p.get("userId"), p.get("id"));
        keepPractice(st, p.get("userId"), p.get("id"), questions);
        return ok(titlesPage(p, questions));
    }

    /**
     * titles/del: takes questions out of the user's wrong set ("mold" CT) or collection (SC) of a subject ("id"): the
     * question "titleId", else those naming the exam point "foreignId", else all of them; "删除成功" as the app's
     * observers compare it. Taken out of the wrong set, a question is kept in "qbankWrongRemoved" with the time and
     * stays out until answered wrong in a paper handed in later; taken out of the collection, it leaves "qbankCollects".
     */
    private static JsonObject delete(Map<String, String> p, Store st) {
        String userId = String.valueOf(p.get("userId"));
        boolean wrong = "CT".equals(p.get("mold"));
        if (!wrong && !"SC".equals(p.get("mold"))) {
            return fail(1004, "Unknown list");
        }
        java.util.List<String> ids = new java.util.ArrayList<>();
        if (p.get("titleId") != null) {
            ids.add(p.get("titleId"));
        } else {
            for (JsonObject q : wrong ? wrongSet(st, userId, p.get("id")) : collectedSet(st, userId, p.get("id"))) {
                if (p.get("foreignId") == null || namesPoint(q, p.get("foreignId"))) {
                    ids.add(q.get("titleId").getAsString());
                }
            }
        }
        for (String id : ids) {
            if (wrong) {
                JsonObject r = new JsonObject();
                r.addProperty("userId", userId);
                r.addProperty("titleId", id);
                r.addProperty("time", System.currentTimeMillis());
                st.list("qbankWrongRemoved").add(r);
            } else {
                st.list("qbankCollects").remove(collected(st, userId, id));
            }
        }
        return ok(new com.google.gson.JsonPrimitive("删除成功"));
    }

    private static boolean namesPoint(JsonObject q, String pointId) {
        for (JsonElement pt : q.has("points") ? q.getAsJsonArray("points") : new JsonArray()) {
            if (pt.getAsJsonObject().get("id").getAsString().equals(pointId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * titles/resetDoTitle: drops the user's attempts in a subject ("subId") on the papers of a practice list ("type":
     * 21 the exam points' papers, 8 the special practices'), so that the list reads as never practised.
     */
    private static JsonObject resetDoTitle(Map<String, String> p, Store st) {
        String kind = "21".equals(p.get("type")) ? "pointId" : "8".equals(p.get("type")) ? "specialId" : null;
        if (kind == null) {
            return fail(1004, "Unknown list");
        }
        java.util.Iterator<JsonElement> it = st.list("qbankUserPapers").iterator();
        while (it.hasNext()) {
            JsonObject a = it.next().getAsJsonObject();
            JsonObject paper = st.find("qbankPapers", "id", a.get("paperId").getAsString());
            if (paper != null && paper.has(kind) && paper.get("subId").getAsString().equals(p.get("subId"))
                    && a.get("userId").getAsString().equals(String.valueOf(p.get("userId")))) {
                it.remove();
            }
        }
        return ok(null);
    }

    /** The question types the wrong set's export takes: single and multiple choice, true or false. */
    private static boolean exportable(JsonObject q) {
        int type = q.get("typeModel").getAsInt();
        return type == 1 || type == 2 || type == 3;
    }

    /**
     * pdf: the user's wrong questions of a subject ("subId") of the types the export takes that name one of the exam
     * points "pointIds" ("71,72,"), as a PDF (each question's text, options, right answer and analysis) that the
     * stand-in makes and keeps in "offlineFiles", as resume/getMyResumeUrl keeps the resume, so that a GET of its
     * address on the file host sends it; ExportPdfVo code 1 with the address and name, for 30 days; code -1 over 300
     * questions (the app's limit); none: a refusal.
     */
    private static JsonObject exportPdf(Map<String, String> p, Store st) {
        java.util.List<String> points = java.util.Arrays.asList((p.get("pointIds") == null ? "" : p.get("pointIds")).split(","));
        java.util.List<JsonObject> picked = new java.util.ArrayList<>();
        for (JsonObject q : wrongSet(st, p.get("userId"), p.get("subId"))) {
            boolean named = false;
            for (String point : points) {
                named |= !point.trim().isEmpty() && namesPoint(q, point.trim());
            }
            if (named && exportable(q)) {
                picked.add(q);
            }
        }
        if (picked.isEmpty()) {
            return fail(1006, "No wrong questions of these points");
        }
        JsonObject vo = new JsonObject();
        if (picked.size() > 300) {
            vo.addProperty("code", -1);
            return ok(vo);
        }
        java.util.List<String> lines = new java.util.ArrayList<>();
        for (JsonObject q : picked) {
            lines.add((picked.indexOf(q) + 1) + ". " + q.get("des").getAsString());
            for (JsonElement o : q.has("options") ? q.getAsJsonArray("options") : new JsonArray()) {
                lines.add("   " + o.getAsJsonObject().get("sortStr").getAsString() + ". "
                        + o.getAsJsonObject().get("optionContent").getAsString());
            }
            lines.add("   Answer: " + joined(q.getAsJsonArray("answers")));
            for (JsonElement a : q.has("analyzeTexts") ? q.getAsJsonArray("analyzeTexts") : new JsonArray()) {
                lines.add("   Analysis: " + a.getAsString());
            }
        }
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 40 800 Td 14 TL");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[()\\\\]", "")).append(") Tj T*");
        }
        text.append(" ET");
        String path = "files/qbank/wrong-" + p.get("userId") + "-" + p.get("subId") + ".pdf";
        OfflineEndpoints.keepPdf(st, path, text.toString(), 595, 842);
        JsonObject subject = st.find("qbankSubjects", "id", p.get("subId"));
        long now = System.currentTimeMillis();
        vo.addProperty("code", 1);
        vo.addProperty("url", OfflineEndpoints.FILE_HOST + path);
        vo.addProperty("name", (subject == null ? "" : subject.get("subName").getAsString() + " ") + "wrong questions");
        vo.addProperty("userId", Long.parseLong(String.valueOf(p.get("userId"))));
        vo.addProperty("startDateTime", now);
        vo.addProperty("endDateTime", now + 30L * 24 * 3600 * 1000);
        return ok(vo);
    }

    /** The user's collected questions of a subject, newest first, each marked collected. */
    private static java.util.List<JsonObject> collectedSet(Store st, String userId, String subId) {
        java.util.List<JsonObject> mine = new java.util.ArrayList<>();
        for (JsonElement e : st.list("qbankCollects")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("userId").getAsString().equals(String.valueOf(userId)) && c.get("subId").getAsString().equals(subId)) {
                mine.add(0, c);
            }
        }
        java.util.List<JsonObject> questions = new java.util.ArrayList<>();
        for (JsonObject c : mine) {
            for (JsonElement e : st.list("qbankPapers")) {
                JsonObject q = questionsById(e.getAsJsonObject()).get(c.get("titleId").getAsString());
                if (q != null) {
                    q = q.deepCopy();
                    q.addProperty("hadCollected", 1);
                    questions.add(q);
                    break;
                }
            }
        }
        return questions;
    }

    /**
     * The user's wrong set of a subject: the questions whose newest handed-in answer is wrong and that were not taken
     * out of the set after it ("qbankWrongRemoved"), newest first, each as the paper shows it with that answer.
     */
    private static java.util.List<JsonObject> wrongSet(Store st, String userId, String subId) {
        Map<String, JsonObject> newest = new java.util.LinkedHashMap<>();
        Map<String, Long> when = new HashMap<>();
        for (JsonElement e : st.list("qbankUserPapers")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject paper = st.find("qbankPapers", "id", a.get("paperId").getAsString());
            if (paper == null || a.get("status").getAsInt() != DONE
                    || !a.get("userId").getAsString().equals(String.valueOf(userId))
                    || !paper.get("subId").getAsString().equals(subId)) {
                continue;
            }
            long time = a.get("recordTime").getAsLong();
            JsonObject view = view(st, a);
            for (JsonElement te : view.getAsJsonArray("titleTypes")) {
                for (JsonElement t : te.getAsJsonObject().getAsJsonArray("titles")) {
                    for (JsonObject q : questions(t.getAsJsonObject())) {
                        String id = q.get("titleId").getAsString();
                        if (q.get("status").getAsInt() != -1 && (!when.containsKey(id) || when.get(id) <= time)) {
                            when.put(id, time);
                            newest.put(id, q);
                        }
                    }
                }
            }
        }
        Map<String, Long> removed = new HashMap<>();
        for (JsonElement e : st.list("qbankWrongRemoved")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("userId").getAsString().equals(String.valueOf(userId))) {
                removed.merge(r.get("titleId").getAsString(), r.get("time").getAsLong(), Math::max);
            }
        }
        java.util.List<String> wrong = new java.util.ArrayList<>();
        for (Map.Entry<String, JsonObject> e : newest.entrySet()) {
            if (e.getValue().get("status").getAsInt() == 0 && removed.getOrDefault(e.getKey(), -1L) < when.get(e.getKey())) {
                wrong.add(e.getKey());
            }
        }
        wrong.sort((x, y) -> Long.compare(when.get(y), when.get(x)));
        java.util.List<JsonObject> questions = new java.util.ArrayList<>();
        for (String id : wrong) {
            questions.add(newest.get(id));
        }
        return questions;
    }

    /**
     * The wrong-set practice that the list opens (the answer page's source -447): one attempt of the user per
     * subject on a paper of the questions listed ("wrongUserId"), its questions those of the newest listing.
     */
    private static void keepPractice(Store st, String userId, String subId, java.util.List<JsonObject> questions) {
        JsonObject attempt = practice(st, userId, subId);
        if (attempt != null) {
            st.find("qbankPapers", "id", attempt.get("paperId").getAsString()).add("titleTypes", titleTypes(questions));
        } else if (!questions.isEmpty()) {
            JsonObject paper = build(st, subId, "Wrong set practice", questions);
            paper.addProperty("wrongUserId", String.valueOf(userId));
            Map<String, String> open = new HashMap<>();
            open.put("id", paper.get("id").getAsString());
            open.put("userId", userId);
            paper(open, st);
        }
    }

    /**
     * The practice the home's question bank card starts (type 8, no paper begun): a paper of all the questions of
     * the subject the user's home card is on (see brush), built once per user ("brushUserId"); null for none.
     */
    private static JsonObject brushPaper(Store st, String userId) {
        JsonObject chosen = st.find("qbankBrushSubjects", "userId", String.valueOf(userId));
        if (chosen == null || allQuestions(st, chosen.get("subId").getAsString()).isEmpty()) {
            return null;
        }
        for (JsonElement e : st.list("qbankPapers")) {
            JsonObject paper = e.getAsJsonObject();
            if (paper.has("brushUserId") && paper.get("brushUserId").getAsString().equals(String.valueOf(userId))
                    && paper.get("subId").getAsString().equals(chosen.get("subId").getAsString())) {
                return paper;
            }
        }
        JsonObject paper = build(st, chosen.get("subId").getAsString(), "Practice",
                allQuestions(st, chosen.get("subId").getAsString()).values());
        paper.addProperty("brushUserId", String.valueOf(userId));
        return paper;
    }

    /** The user's wrong-set practice of a subject, or null. */
    private static JsonObject practice(Store st, String userId, String subId) {
        for (JsonElement e : st.list("qbankUserPapers")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject paper = st.find("qbankPapers", "id", a.get("paperId").getAsString());
            if (paper != null && paper.has("wrongUserId") && paper.get("wrongUserId").getAsString().equals(String.valueOf(userId))
                    && paper.get("subId").getAsString().equals(subId)) {
                return a;
            }
        }
        return null;
    }

    /** The questions' page (as the wrong set and collections are read), with the count of all. */
    private static JsonObject titlesPage(Map<String, String> p, java.util.List<JsonObject> questions) {
        JsonObject r = new JsonObject();
        r.addProperty("titleCount", questions.size());
        r.add("titles", page(p, questions));
        return r;
    }

    /** The page "pageNum" (from 1) of "pageSize" (10) items. */
    private static JsonArray page(Map<String, String> p, java.util.List<JsonObject> items) {
        int size = p.get("pageSize") == null ? 10 : Integer.parseInt(p.get("pageSize"));
        int page = p.get("pageNum") == null ? 1 : Integer.parseInt(p.get("pageNum"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            out.add(items.get(i));
        }
        return out;
    }

    /** subject/model/point: whether the subject's ("subId") questions are sorted under knowledge points. */
    private static JsonObject modelPoint(Map<String, String> p, Store st) {
        boolean points = false;
        for (JsonElement e : st.list("qbankPapers")) {
            JsonObject paper = e.getAsJsonObject();
            if (paper.get("subId").getAsString().equals(p.get("subId"))) {
                for (JsonObject q : questionsById(paper).values()) {
                    points |= q.has("points") && q.getAsJsonArray("points").size() > 0;
                }
            }
        }
        return ok(new com.google.gson.JsonPrimitive(points));
    }

    /** points/ai/info: the knowledge points named by "ids" (as the papers' questions name them), in that order. */
    private static JsonObject aiPoints(Map<String, String> p, Store st) {
        Map<String, String> names = new HashMap<>();
        for (JsonElement e : st.list("qbankPapers")) {
            for (JsonObject q : questionsById(e.getAsJsonObject()).values()) {
                if (q.has("points")) {
                    for (JsonElement pt : q.getAsJsonArray("points")) {
                        names.put(pt.getAsJsonObject().get("id").getAsString(), pt.getAsJsonObject().get("epName").getAsString());
                    }
                }
            }
        }
        JsonArray list = new JsonArray();
        for (String id : (p.get("ids") == null ? "" : p.get("ids")).split(",")) {
            if (names.containsKey(id.trim())) {
                JsonObject point = new JsonObject();
                point.addProperty("id", Long.parseLong(id.trim()));
                point.addProperty("pointName", names.get(id.trim()));
                list.add(point);
            }
        }
        return ok(list);
    }

    /** The questions of a subject's papers (all subjects for null), each once (built papers repeat them), by id. */
    private static Map<String, JsonObject> allQuestions(Store st, String subId) {
        Map<String, JsonObject> out = new java.util.LinkedHashMap<>();
        for (JsonElement e : st.list("qbankPapers")) {
            JsonObject paper = e.getAsJsonObject();
            if (subId == null || paper.get("subId").getAsString().equals(subId)) {
                for (Map.Entry<String, JsonObject> q : questionsById(paper).entrySet()) {
                    out.putIfAbsent(q.getKey(), q.getValue());
                }
            }
        }
        return out;
    }

    /** The subject of the paper that holds a question first. */
    private static String subjectOf(Store st, String titleId) {
        for (JsonElement e : st.list("qbankPapers")) {
            if (questionsById(e.getAsJsonObject()).containsKey(titleId)) {
                return e.getAsJsonObject().get("subId").getAsString();
            }
        }
        return null;
    }

    /** A paper built here from questions, kept in qbankPapers under the next id, its questions grouped by type. */
    private static JsonObject build(Store st, String subId, String name, java.util.Collection<JsonObject> questions) {
        long id = 0;
        for (JsonElement e : st.list("qbankPapers")) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
        }
        JsonObject paper = new JsonObject();
        paper.addProperty("id", id + 1);
        paper.addProperty("subId", Long.parseLong(subId));
        paper.addProperty("name", name);
        paper.add("titleTypes", titleTypes(questions));
        st.list("qbankPapers").add(paper);
        return paper;
    }

    /** The questions grouped by type, as a paper holds them. */
    private static JsonArray titleTypes(java.util.Collection<JsonObject> questions) {
        Map<String, JsonObject> types = new java.util.LinkedHashMap<>();
        JsonArray titleTypes = new JsonArray();
        for (JsonObject q : questions) {
            JsonObject type = types.get(q.get("typeName").getAsString());
            if (type == null) {
                type = new JsonObject();
                type.add("typeName", q.get("typeName"));
                type.add("titles", new JsonArray());
                types.put(q.get("typeName").getAsString(), type);
                titleTypes.add(type);
            }
            type.getAsJsonArray("titles").add(q.deepCopy());
        }
        return titleTypes;
    }

    /** The paper of an exam point ("pointId"): built once from the questions that name the point; null for no such point. */
    private static JsonObject pointPaper(Store st, String pointId) {
        JsonObject paper = st.find("qbankPapers", "pointId", pointId);
        if (paper != null) {
            return paper;
        }
        java.util.List<JsonObject> questions = new java.util.ArrayList<>();
        String name = null;
        for (JsonObject q : allQuestions(st, null).values()) {
            for (JsonElement pt : q.has("points") ? q.getAsJsonArray("points") : new JsonArray()) {
                if (pt.getAsJsonObject().get("id").getAsString().equals(pointId)) {
                    name = pt.getAsJsonObject().get("epName").getAsString();
                    questions.add(q);
                }
            }
        }
        if (questions.isEmpty()) {
            return null;
        }
        paper = build(st, subjectOf(st, questions.get(0).get("titleId").getAsString()), name, questions);
        paper.addProperty("pointId", Long.parseLong(pointId));
        return paper;
    }

    /** The user's newest answer status (1 right, 0 wrong) of each question answered, by question id. */
    private static Map<String, Integer> lastStatus(Store st, String userId) {
        return lastStatus(st, userId, null);
    }

    /** The same, of the attempts on papers that have the field kind (all papers for null). */
    private static Map<String, Integer> lastStatus(Store st, String userId, String kind) {
        Map<String, Integer> last = new HashMap<>();
        for (JsonElement e : st.list("qbankUserPapers")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject paper = kind == null ? null : st.find("qbankPapers", "id", a.get("paperId").getAsString());
            if (a.get("userId").getAsString().equals(String.valueOf(userId)) && (kind == null || paper != null && paper.has(kind))) {
                for (Map.Entry<String, JsonElement> q : a.getAsJsonObject("answers").entrySet()) {
                    int status = q.getValue().getAsJsonObject().get("status").getAsInt();
                    if (status != -1) {
                        last.put(q.getKey(), status);
                    }
                }
            }
        }
        return last;
    }

    /**
     * papers/points: the exam points of a subject ("subId") that its questions name, each with its questions'
     * count, how many of them the user answered in the exam points' papers (titles/resetDoTitle type 21 drops
     * those), stars for the share answered right (0-5), and the user's last
     * attempt on the point's paper; with a "pointId" other than 0, that point's child points (the stored points
     * have none). "type" CT: the points of the user's wrong set (wrongSet; "isFilter" 1: of the types the PDF export
     * takes), SC: of the collected questions, each counting those questions (doTitleCount, as the sets show it).
     */
    private static JsonObject points(Map<String, String> p, Store st) {
        JsonArray out = new JsonArray();
        if (p.get("pointId") != null && !"0".equals(p.get("pointId"))) {
            return ok(out);
        }
        Map<String, Integer> last = lastStatus(st, p.get("userId"), "pointId");
        Map<String, int[]> counts = new java.util.LinkedHashMap<>();
        Map<String, JsonObject> rows = new HashMap<>();
        boolean set = "CT".equals(p.get("type")) || "SC".equals(p.get("type"));
        java.util.List<JsonObject> pool = new java.util.ArrayList<>(allQuestions(st, p.get("subId")).values());
        if (set) {
            pool = "SC".equals(p.get("type")) ? collectedSet(st, p.get("userId"), p.get("subId"))
                    : wrongSet(st, p.get("userId"), p.get("subId"));
            pool.removeIf(q -> "1".equals(p.get("isFilter")) && !exportable(q));
        }
        for (JsonObject q : pool) {
            for (JsonElement pe : q.has("points") ? q.getAsJsonArray("points") : new JsonArray()) {
                JsonObject pt = pe.getAsJsonObject();
                String id = pt.get("id").getAsString();
                if (!rows.containsKey(id)) {
                    JsonObject row = new JsonObject();
                    row.add("id", pt.get("id"));
                    row.add("name", pt.get("epName"));
                    rows.put(id, row);
                    counts.put(id, new int[3]);
                }
                Integer status = last.get(q.get("titleId").getAsString());
                int[] c = counts.get(id);
                c[0]++;
                c[1] += set || status != null ? 1 : 0;
                c[2] += status != null && status == 1 ? 1 : 0;
            }
        }
        for (Map.Entry<String, int[]> e : counts.entrySet()) {
            JsonObject row = rows.get(e.getKey());
            int[] c = e.getValue();
            row.addProperty("titleCount", c[0]);
            row.addProperty("doTitleCount", c[1]);
            row.addProperty("starNum", Math.round(c[2] * 5f / c[0]));
            row.addProperty("childCount", 0);
            JsonObject paper = st.find("qbankPapers", "pointId", e.getKey());
            JsonObject attempt = paper == null ? null : lastAttempt(st, paper.get("id").getAsString(), p.get("userId"));
            row.addProperty("lastDoStatus", attempt == null ? -1 : attempt.get("status").getAsInt());
            if (attempt != null) {
                row.add("lastDoUserPaperId", attempt.get("userPaperId"));
            }
            out.add(row);
        }
        return ok(out);
    }

    /** subject/titleTypes: the question types of a subject's questions (bigTitleType: the type model) and how many topic papers the user built. */
    private static JsonObject titleTypes(Map<String, String> p, Store st) {
        Map<String, JsonObject> types = new java.util.LinkedHashMap<>();
        for (JsonObject q : allQuestions(st, p.get("subId")).values()) {
            if (!types.containsKey(q.get("typeModel").getAsString())) {
                JsonObject type = new JsonObject();
                type.add("typeName", q.get("typeName"));
                type.addProperty("bigTitleType", q.get("typeModel").getAsString());
                types.put(q.get("typeModel").getAsString(), type);
            }
        }
        int built = 0;
        for (JsonElement e : st.list("qbankPapers")) {
            JsonObject paper = e.getAsJsonObject();
            built += paper.has("topicUserId") && paper.get("topicUserId").getAsString().equals(String.valueOf(p.get("userId")))
                    && paper.get("subId").getAsString().equals(p.get("subId")) ? 1 : 0;
        }
        JsonArray list = new JsonArray();
        types.values().forEach(list::add);
        JsonObject r = new JsonObject();
        r.addProperty("doCount", built);
        r.add("titleTypes", list);
        return ok(r);
    }

    /**
     * titles/titles type 20 (topic training): a new paper "paperName" of up to "getTitleCount" of the subject's
     * questions of the chosen types ("titleTypes", type models); a new attempt on it. The drawer's "difficulty",
     * "frequence" and "forPractice" filters are not applied: the code does not say what their values mean.
     */
    private static JsonObject topicPaper(Map<String, String> p, Store st) {
        java.util.List<String> types = java.util.Arrays.asList(p.get("titleTypes").split(","));
        int count = Integer.parseInt(p.get("getTitleCount"));
        java.util.List<JsonObject> picked = new java.util.ArrayList<>();
        for (JsonObject q : allQuestions(st, p.get("subId")).values()) {
            if (picked.size() < count && types.contains(q.get("typeModel").getAsString())) {
                picked.add(q);
            }
        }
        if (picked.isEmpty()) {
            return fail(1006, "No questions of this choice");
        }
        JsonObject paper = build(st, p.get("subId"), p.get("paperName"), picked);
        paper.addProperty("topicUserId", String.valueOf(p.get("userId")));
        Map<String, String> open = new HashMap<>();
        open.put("id", paper.get("id").getAsString());
        open.put("userId", p.get("userId"));
        return paper(open, st);
    }

    /** titles/txjxTitles: the topic training paper of the attempt "userPaperId" that titles/titles type 20 began. */
    private static JsonObject txjxTitles(Map<String, String> p, Store st) {
        JsonObject attempt = st.find("qbankUserPapers", "userPaperId", p.get("userPaperId"));
        return attempt == null ? fail(404, "No such paper") : ok(view(st, attempt));
    }

    /**
     * points/update: a subject's notice of changed exam points ("pointsNotice" on its "qbankSubjects" row), alerted
     * (isAlert 1, the notice as details) once to each user, who is then kept in the subject's "pointsAlerted".
     */
    private static JsonObject pointsUpdate(Map<String, String> p, Store st) {
        JsonObject subject = st.find("qbankSubjects", "id", p.get("subId"));
        JsonObject r = new JsonObject();
        r.addProperty("isAlert", 0);
        if (subject == null || !subject.has("pointsNotice") || p.get("userId") == null || "0".equals(p.get("userId"))) {
            return ok(r);
        }
        if (!subject.has("pointsAlerted")) {
            subject.add("pointsAlerted", new JsonArray());
        }
        JsonArray alerted = subject.getAsJsonArray("pointsAlerted");
        if (!alerted.contains(new com.google.gson.JsonPrimitive(p.get("userId")))) {
            alerted.add(p.get("userId"));
            r.addProperty("isAlert", 1);
            r.add("details", subject.get("pointsNotice"));
        }
        return ok(r);
    }

    /**
     * subject/examinfos: when a subject's exam is held in each city ("qbankExamInfos"), as of the request's day: a
     * yearly exam day ("day", MM-dd) as the days left to its next date (type 0, ext three digits, "000" today), a
     * month only ("month") as type 1 with the month in two digits, isNextYear when it is already past this year.
     */
    private static JsonObject examInfos(Map<String, String> p, Store st) {
        JsonArray out = new JsonArray();
        java.time.LocalDate today = java.time.LocalDate.now();
        for (JsonElement e : st.list("qbankExamInfos")) {
            JsonObject info = e.getAsJsonObject();
            if (!info.get("subId").getAsString().equals(p.get("subId"))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("cityName", info.get("cityName"));
            if (info.has("day")) {
                java.time.MonthDay day = java.time.MonthDay.parse("--" + info.get("day").getAsString());
                java.time.LocalDate next = day.atYear(today.getYear());
                if (next.isBefore(today)) {
                    next = day.atYear(today.getYear() + 1);
                }
                o.addProperty("type", 0);
                o.addProperty("ext", String.format("%03d", java.time.temporal.ChronoUnit.DAYS.between(today, next)));
                o.addProperty("isNextYear", next.getYear() > today.getYear());
            } else {
                int month = info.get("month").getAsInt();
                o.addProperty("type", 1);
                o.addProperty("ext", String.format("%02d", month));
                o.addProperty("isNextYear", month < today.getMonthValue());
            }
            out.add(o);
        }
        return ok(out);
    }

    /** desk/get/describe: the heading and HTML text of a sku's home module ("code") in a scene ("qbankDescribes"). */
    private static JsonObject describe(Map<String, String> p, Store st) {
        for (JsonElement e : st.list("qbankDescribes")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("skuId").getAsString().equals(p.get("skuId")) && d.get("code").getAsString().equals(p.get("code"))
                    && d.get("scene").getAsString().equals(p.get("scene"))) {
                JsonObject r = new JsonObject();
                r.add("title", d.get("title"));
                r.add("describe", d.get("describe"));
                return ok(r);
            }
        }
        return fail(404, "No description for this module");
    }

    /**
     * papers/titleprogress/chapters: of a subject's chapters, how many the user finished (handed in all their papers)
     * and of their papers' questions how many he answered.
     */
    private static JsonObject chapterProgress(Map<String, String> p, Store st) {
        Map<String, Integer> last = lastStatus(st, p.get("userId"));
        int chapters = 0;
        int doneChapters = 0;
        int titles = 0;
        int doneTitles = 0;
        for (JsonElement e : st.list("qbankChapters")) {
            JsonObject chapter = e.getAsJsonObject();
            if (!chapter.get("subId").getAsString().equals(p.get("subId"))) {
                continue;
            }
            chapters++;
            int papers = 0;
            int handedIn = 0;
            for (JsonElement pe : st.list("qbankPapers")) {
                JsonObject paper = pe.getAsJsonObject();
                if (paper.has("chapterId") && paper.get("chapterId").equals(chapter.get("id"))) {
                    papers++;
                    JsonObject attempt = lastAttempt(st, paper.get("id").getAsString(), p.get("userId"));
                    handedIn += attempt != null && attempt.get("status").getAsInt() == DONE ? 1 : 0;
                    for (String titleId : questionsById(paper).keySet()) {
                        titles++;
                        doneTitles += last.containsKey(titleId) ? 1 : 0;
                    }
                }
            }
            doneChapters += papers > 0 && handedIn == papers ? 1 : 0;
        }
        return ok(progress(chapters, doneChapters, titles, doneTitles));
    }

    /**
     * papers/titleprogress/points: of the exam points that a subject's questions name, how many the user answered
     * every question of, and of those questions how many he answered.
     */
    private static JsonObject pointProgress(Map<String, String> p, Store st) {
        Map<String, Integer> last = lastStatus(st, p.get("userId"));
        Map<String, int[]> points = new java.util.LinkedHashMap<>();
        int titles = 0;
        int doneTitles = 0;
        for (JsonObject q : allQuestions(st, p.get("subId")).values()) {
            JsonArray named = q.has("points") ? q.getAsJsonArray("points") : new JsonArray();
            boolean answered = last.containsKey(q.get("titleId").getAsString());
            if (named.size() > 0) {
                titles++;
                doneTitles += answered ? 1 : 0;
            }
            for (JsonElement pt : named) {
                int[] c = points.computeIfAbsent(pt.getAsJsonObject().get("id").getAsString(), k -> new int[2]);
                c[0]++;
                c[1] += answered ? 1 : 0;
            }
        }
        int done = 0;
        for (int[] c : points.values()) {
            done += c[0] == c[1] ? 1 : 0;
        }
        return ok(progress(points.size(), done, titles, doneTitles));
    }

    private static JsonObject progress(int chapters, int doneChapters, int titles, int doneTitles) {
        JsonObject r = new JsonObject();
        r.addProperty("chapterCount", chapters);
        r.addProperty("doChapterCount", doneChapters);
        r.addProperty("titleCount", titles);
        r.addProperty("doTitleCount", doneTitles);
        return r;
    }
}
