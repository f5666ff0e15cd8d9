/*
 * Stand-in for the old online question bank's server (online_qbank/api/OnlineApiClient): a user's wrong
 * titles, collections and answered papers, uploaded and fetched back since a time, and the titles of given
 * ids with the papers and exampoints they stand in. Stored in data.json under the "olqbank*" lists:
 * olqbankTitles, olqbankPapers, olqbankExampoints (the question data, by id) and olqbankWrongs,
 * olqbankWrongItems, olqbankCollects, olqbankUserPapers, olqbankPaperAnswers, olqbankPaperAnswerItems (the
 * users' rows, each with its user_id). Uploaded rows get new ids; the answer maps each local id to it.
 * Also the old forum's daily quiz (kj/kjb/api/ApiClient, kjb.api.vendor.example): the questions of a paper, by
 * its id or by the app type (groupId) and day (startTime) it was given on, from "kjbQuestions", and a user's result
 * of a paper with the answers given ("kjbResults": userId, paperId, result, answers). And the old question
 * bank's collections (question_bank/constant/QBankApiClient, qbank-old.api.vendor.example): how many users collected a
 * title, a user's collecting (answered with the collection's id) and cancelling, in "qbankOldCollects"; a paper's
 * questions ("qbankOldTitles", by paperId; none seeded), the upload of a user's papers with their answers (kept in
 * "qbankOldUserPapers" and "qbankOldUserAnswers", a user's rows replaced by each upload) and a paper's report
 * (the user's uploaded papers of it), a homework list's papers ("qbankOldPapers" with their listId; none seeded), a user's help request about a
 * question (kept in "qbankOldHelps"). And the old forum's accounts ("kjbUsers": id, email, username, password,
 * picUrl, registDate; two seeded): registering, signing in (answered with the user without the password) and
 * asking for the password reset mail (no mail is sent; an email not registered is refused); the opponents for a
 * daily-quiz duel: the other users with a result of the paper, each with how many results they have, by pages;
 * the daily quiz's ranking of an app type: the users with results of its papers, by their mean share right (upre);
 * the group's daily practice papers (from "kjbQuestions"), newest first, each marked when the user answered it.
 * And the old question bank's category pages: a subject's chapters ("qbankOldChapts", by subjectCode) and past papers
 * ("qbankOldPapers" with paperType 3), its figures computed from the users' uploaded papers of it, a sku's homework
 * lessons ("qbankOldLessons", by skuid) and how many papers of a user were uploaded; the uploaded answers of a
 * user's paper, and whether the user answered every question of a paper in the papers uploaded. And the online bank's
 * paper fetch: a paper's update_time and the paper with its titles (olqbankPapers, olqbankTitles), a sku's homework
 * subjects with their classes (olqbankHomeworkSubjects, olqbankCourses), its advertisements (olqbankAdvertisements,
 * none seeded) and its newest question database's version and file address (olqbankDbVersions), the file at that
 * address built on request from the sku's stored question data (olqbankSubjects, olqbankPapers, olqbankTitles,
 * olqbankExampoints; olqbankParentTitles, olqbankItemConfigs, olqbankTitleItems: none seeded) as an SQLite database.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

final class OldQbankEndpoints {

    private OldQbankEndpoints() {
    }

    static void register(StubServer s) {
        s.on("olqbank/getErrors", OldQbankEndpoints::errors);
        s.on("olqbank/getTitles", OldQbankEndpoints::titles);
        s.on("olqbank/setCollect", OldQbankEndpoints::setCollect);
        s.on("olqbank/getCollections", OldQbankEndpoints::collections);
        s.on("olqbank/getUserPapers", OldQbankEndpoints::userPapers);
        s.on("olqbank/uploadUserPapers", OldQbankEndpoints::uploadUserPapers);
        s.on("olqbank/uploadErrors", OldQbankEndpoints::uploadErrors);
        s.on("qbankold/collect/num", OldQbankEndpoints::collectNum);
        s.on("qbankold/collect/add", OldQbankEndpoints::addCollect);
        s.on("qbankold/collect/cancel", OldQbankEndpoints::cancelCollect);
        s.on("qbankold/paper/titles", (p, st) -> Store.ok(rowsWith(st, "qbankOldTitles", "paperId",
                Set.of(intParam(p, "paperId")))));
        s.on("qbankold/userpaper/upload", OldQbankEndpoints::uploadOldUserPapers);
        s.on("qbankold/paper/report", OldQbankEndpoints::oldPaperReport);
        s.on("qbankold/paper/doall", OldQbankEndpoints::oldPaperDoAll);
        s.on("qbankold/homework/papers", OldQbankEndpoints::homeworkPapers);
        s.on("qbankold/help/send", OldQbankEndpoints::sendHelp);
        s.on("qbankold/tiku/content", OldQbankEndpoints::tikuContent);
        s.on("qbankold/subject/chapters", (p, st) -> Store.ok(rowsWith(st, "qbankOldChapts", "subjectCode",
                Set.of(intParam(p, "subjectCode")))));
        s.on("qbankold/subject/papers", OldQbankEndpoints::subjectPapers);
        s.on("qbankold/subject/count", OldQbankEndpoints::subjectCount);
        s.on("qbankold/lesson/list", (p, st) -> Store.ok(rowsWith(st, "qbankOldLessons", "skuid",
                Set.of(intParam(p, "skuId")))));
        s.on("qbankold/userpaper/answers", OldQbankEndpoints::userPaperAnswers);
        s.on("qbankold/user/count", (p, st) -> Store.ok(new com.google.gson.JsonPrimitive(
                rowsWith(st, "qbankOldUserPapers", "uploader", Set.of(intParam(p, "userId"))).size())));
        s.on("qbankold/userpaper/list", (p, st) -> Store.ok(newer(uploadedOf(st, "qbankOldUserPapers", p), p)));
        s.on("qbankold/wrong/list", OldQbankEndpoints::oldWrongTitles);
        s.on("qbankold/collect/list", OldQbankEndpoints::oldCollects);
        s.on("kjb/paper/result", OldQbankEndpoints::paperResult);
        s.on("kjb/practice/list", OldQbankEndpoints::practiceList);
        s.on("kjb/user/regist", OldQbankEndpoints::kjbRegist);
        s.on("kjb/callwar/list", OldQbankEndpoints::callWarList);
        s.on("kjb/ranking", OldQbankEndpoints::ranking);
        s.on("kjb/user/login", OldQbankEndpoints::kjbLogin);
        s.on("kjb/user/forgetPwd", (p, st) -> kjbUser(st, p.get("email")) != null ? Store.ok((JsonElement) null)
                : Store.fail(1, "该邮箱未注册"));
        s.on("kjb/paper/byId", (p, st) -> questions(st, "paperId", p.get("paperId"), null, null));
        s.on("kjb/paper/byTime", (p, st) -> questions(st, "groupId", p.get("appType"), "startTime", p.get("paperTime")));
        s.on("kjb/app/info", (p, st) -> {
            JsonArray apps = rowsWith(st, "kjbApps", "appType", Set.of(intParam(p, "appType")));
            return Store.ok(apps.size() == 0 ? "" : apps.get(0).getAsJsonObject().get("notice").getAsString());
        });
        s.on("kjb/user/info", (p, st) -> {
            JsonArray users = rowsWith(st, "kjbUsers", "id", Set.of(intParam(p, "userId")));
            return users.size() == 0 ? Store.fail(1, "用户不存在") : Store.ok(kjbPublic(users.get(0).getAsJsonObject()));
        });
        s.on("kjb/user/messages", OldQbankEndpoints::unreadReplies);
        s.on("kjb/message/list", OldQbankEndpoints::newMessages);
        s.on("kjb/topic/collected", OldQbankEndpoints::collectedTopics);
        s.on("kjb/category/list", (p, st) -> Store.ok(rowsWith(st, "kjbCategories", "groupId", Set.of(intParam(p, "appType")))));
        s.on("kjb/category/sons", (p, st) -> Store.ok(rowsWith(st, "kjbCategorySons", "parentId",
                Set.of(intParam(p, "categoryId")))));
        s.on("kjb/topic/list", OldQbankEndpoints::topicList);
        s.on("kjb/topic/send", OldQbankEndpoints::sendTopic);
        s.on("kjb/topic/content", OldQbankEndpoints::topicContent);
        s.on("kjb/reply/list", OldQbankEndpoints::replyList);
        s.on("kjb/reply/send", OldQbankEndpoints::sendReply);
        s.on("kjb/topic/praise", (p, st) -> mark(p, st, "kjbPraises"));
        s.on("kjb/topic/collect", (p, st) -> mark(p, st, "kjbCollects"));
        s.on("kjb/topic/detail", (p, st) -> {
            JsonObject topic = topicOf(st, intParam(p, "topicId"));
            return topic == null ? Store.fail(1, "帖子不存在") : Store.ok(topicRow(st, topic, intParam(p, "userId")));
        });
        s.on("kjb/callwar/info", (p, st) -> {
            JsonObject account = kjbUserOf(st, intParam(p, "userId"));
            if (account == null) {
                return Store.fail(1, "用户不存在");
            }
            JsonObject me = new JsonObject();
            me.addProperty("id", intOf(account, "id"));
            me.addProperty("username", account.get("username").getAsString());
            me.addProperty("pic_url", account.has("picUrl") ? account.get("picUrl").getAsString() : "");
            me.addProperty("duelNum", rowsWith(st, "kjbResults", "userId", Set.of(intOf(account, "id"))).size());
            return Store.ok(me);
        });
        s.on("olqbank/getUpTime", OldQbankEndpoints::paperUpTime);
        s.on("olqbank/getPaper", OldQbankEndpoints::paper);
        s.on("olqbank/getHomeWork", OldQbankEndpoints::homework);
        s.on("olqbank/getDbVersion", OldQbankEndpoints::dbVersion);
        s.on("olqbank/getAdvertisements", (p, st) -> Store.ok(rowsWith(st, "olqbankAdvertisements", "skuCode",
                Set.of(intParam(p, "skuCode")))));
    }

    private static int intOf(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0;
    }

    private static int intParam(Map<String, String> p, String name) {
        try {
            return Integer.parseInt(p.get(name));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static long longParam(Map<String, String> p, String name) {
        try {
            return Long.parseLong(p.get(name));
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    /** A "yyyy-MM-dd HH:mm:ss" time in seconds, 0 when empty or unreadable. */
    private static long seconds(JsonObject o, String field) {
        if (!o.has(field) || o.get(field).isJsonNull()) {
            return 0L;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(o.get(field).getAsString()).getTime() / 1000;
        } catch (ParseException e) {
            return 0L;
        }
    }

    /** The rows of list that belong to the user and sku. */
    private static List<JsonObject> ofUser(Store st, String list, int userId, int sku) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (intOf(o, "user_id") == userId && (sku == 0 || intOf(o, "sku_id") == sku)) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonArray rowsWith(Store st, String list, String field, Set<Integer> values) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list(list)) {
            if (values.contains(intOf(e.getAsJsonObject(), field))) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject errors(Map<String, String> p, Store st) {
        int userId = intParam(p, "userId");
        if (userId <= 0) {
            return Store.fail(1, "no user");
        }
        long time = longParam(p, "time");
        JsonArray wrongs = new JsonArray();
        Set<Integer> ids = new HashSet<>();
        for (JsonObject o : ofUser(st, "olqbankWrongs", userId, intParam(p, "skuCode"))) {
            if (seconds(o, "join_time") > time) {
                wrongs.add(o);
                ids.add(intOf(o, "id"));
            }
        }
        JsonObject res = new JsonObject();
        res.add("titleWrong", wrongs);
        res.add("wrongAnswerItems", rowsWith(st, "olqbankWrongItems", "answer_id", ids));
        return Store.ok(res);
    }

    private static JsonObject titles(Map<String, String> p, Store st) {
        Set<Integer> ids = new HashSet<>();
        for (String id : String.valueOf(p.get("titleIds")).split(",")) {
            try {
                ids.add(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                return Store.fail(1, "bad title id: " + id);
            }
        }
        JsonArray titles = rowsWith(st, "olqbankTitles", "id", ids);
        Set<Integer> papers = new HashSet<>();
        for (JsonElement e : titles) {
            papers.add(intOf(e.getAsJsonObject(), "paper_id"));
        }
        return Store.ok(withTitles(st, titles, rowsWith(st, "olqbankPapers", "id", papers)));
    }

    /** The titles with the paper(s) they stand in and their exampoints; no item configs, parent titles or items. */
    private static JsonObject withTitles(Store st, JsonArray titles, JsonElement paper) {
        Set<Integer> points = new HashSet<>();
        for (JsonElement e : titles) {
            points.add(intOf(e.getAsJsonObject(), "exampoint_id"));
        }
        JsonObject res = new JsonObject();
        res.add("titles", titles);
        res.add("paper", paper);
        res.add("exampoints", rowsWith(st, "olqbankExampoints", "id", points));
        res.add("itemConfigs", new JsonArray());
        res.add("parentTitles", new JsonArray());
        res.add("titleExampoints", new JsonArray());
        res.add("titleItems", new JsonArray());
        return res;
    }

    /** type 1 collects the titles (a row each, if the user has none yet), 0 removes the user's rows of them. */
    private static JsonObject setCollect(Map<String, String> p, Store st) {
        int userId = intParam(p, "userId");
        if (userId <= 0) {
            return Store.fail(1, "no user");
        }
        boolean add = intParam(p, "type") == 1;
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        JsonArray collects = st.list("olqbankCollects");
        for (String raw : String.valueOf(p.get("titleIds")).split(",")) {
            if (raw.trim().isEmpty()) {
                continue;
            }
            int titleId = Integer.parseInt(raw.trim());
            JsonObject mine = null;
            for (JsonObject o : ofUser(st, "olqbankCollects", userId, 0)) {
                if (intOf(o, "title_id") == titleId) {
                    mine = o;
                }
            }
            if (add && mine == null) {
                JsonObject c = new JsonObject();
                c.addProperty("id", st.nextId("olqbankCollects"));
                c.addProperty("user_id", userId);
                c.addProperty("title_id", titleId);
                JsonObject title = st.find("olqbankTitles", "id", String.valueOf(titleId));
                c.addProperty("sku_id", title == null ? 0 : intOf(title, "sku_id"));
                c.addProperty("paper_id", title == null ? 0 : intOf(title, "paper_id"));
                c.addProperty("is_del", 1);
                c.addProperty("join_time", now);
                collects.add(c);
            } else if (!add && mine != null) {
                collects.remove(mine);
            }
        }
        return Store.ok((JsonElement) null);
    }

    private static JsonObject collections(Map<String, String> p, Store st) {
        int userId = intParam(p, "userId");
        if (userId <= 0) {
            return Store.fail(1, "no user");
        }
        long time = longParam(p, "time");
        JsonArray out = new JsonArray();
        for (JsonObject o : ofUser(st, "olqbankCollects", userId, intParam(p, "skuCode"))) {
            if (seconds(o, "join_time") > time) {
                out.add(o);
            }
        }
        return Store.ok(out);
    }

    /** The user's papers begun after time (seconds), oldest first, at most count, with their answers and items. */
    private static JsonObject userPapers(Map<String, String> p, Store st) {
        int userId = intParam(p, "userId");
        if (userId <= 0) {
            return Store.fail(1, "no user");
        }
        long time = longParam(p, "time");
        int count = Math.max(1, intParam(p, "count"));
        List<JsonObject> later = new ArrayList<>();
        for (JsonObject o : ofUser(st, "olqbankUserPapers", userId, 0)) {
            if (intOf(o, "sku_code") == intParam(p, "skuCode") && o.get("begin_time").getAsLong() > time) {
                later.add(o);
            }
        }
        later.sort((a, b) -> Long.compare(a.get("begin_time").getAsLong(), b.get("begin_time").getAsLong()));
        JsonArray page = new JsonArray();
        Set<Integer> ids = new HashSet<>();
        for (JsonObject o : later.subList(0, Math.min(count, later.size()))) {
            page.add(o);
            ids.add(intOf(o, "id"));
        }
        JsonObject res = new JsonObject();
        res.add("userPaper", page);
        res.add("paperAnswer", rowsWith(st, "olqbankPaperAnswers", "user_paper_id", ids));
        res.add("paperAnswerItem", rowsWith(st, "olqbankPaperAnswerItems", "user_paper_id", ids));
        return Store.ok(res);
    }

    private static JsonArray array(Map<String, String> p, String name) {
        String raw = p.get(name);
        JsonElement parsed = raw == null ? null : JsonParser.parseString(raw);
        return parsed != null && parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
    }

    /** Stores rows under new ids (and the user's id); answers each local id with its new one, in upload order. */
    private static JsonArray store(Store st, String list, JsonArray rows, int userId, Map<Integer, Integer> newIds) {
        JsonArray results = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            int oldId = intOf(o, "id");
            int newId = (int) st.nextId(list);
            o.addProperty("id", newId);
            o.addProperty("user_id", userId);
            o.addProperty("sync", 1);
            st.list(list).add(o);
            if (newIds != null) {
                newIds.put(oldId, newId);
            }
            JsonObject r = new JsonObject();
            r.addProperty("oldId", oldId);
            r.addProperty("newId", newId);
            results.add(r);
        }
        return results;
    }

    private static void repoint(JsonArray rows, String field, Map<Integer, Integer> newIds) {
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            Integer id = newIds.get(intOf(o, field));
            if (id != null) {
                o.addProperty(field, id);
            }
        }
    }

    private static JsonObject uploadUserPapers(Map<String, String> p, Store st) {
        int userId = intParam(p, "userId");
        if (userId <= 0) {
            return Store.fail(1, "no user");
        }
        Map<Integer, Integer> paperIds = new java.util.HashMap<>();
        Map<Integer, Integer> answerIds = new java.util.HashMap<>();
        JsonObject res = new JsonObject();
        res.add("userpaperResults", store(st, "olqbankUserPapers", array(p, "userPaper"), userId, paperIds));
        JsonArray answers = array(p, "paperAnswer");
        repoint(answers, "user_paper_id", paperIds);
        res.add("answerResults", store(st, "olqbankPaperAnswers", answers, userId, answerIds));
        JsonArray items = array(p, "paperAnswerItem");
        repoint(items, "user_paper_id", paperIds);
        repoint(items, "answer_id", answerIds);
        res.add("answerItemResults", store(st, "olqbankPaperAnswerItems", items, userId, null));
        return Store.ok(res);
    }

    private static JsonObject uploadErrors(Map<String, String> p, Store st) {
        int userId = intParam(p, "userId");
        if (userId <= 0) {
            return Store.fail(1, "no user");
        }
        Map<Integer, Integer> wrongIds = new java.util.HashMap<>();
        JsonObject res = new JsonObject();
        res.add("wrongAnswerResults", store(st, "olqbankWrongs", array(p, "wrongAnswer"), userId, wrongIds));
        JsonArray items = array(p, "wrongAnswerItem");
        repoint(items, "answer_id", wrongIds);
        res.add("wrongAnswerItemResults", store(st, "olqbankWrongItems", items, userId, null));
        return Store.ok(res);
    }

    /** The daily-quiz questions whose field equals value (and field2 value2, when given), in id order. */
    private static JsonObject questions(Store st, String field, String value, String field2, String value2) {
        if (value == null || (field2 != null && value2 == null)) {
            return Store.fail(1, "参数错误");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : st.list("kjbQuestions")) {
            JsonObject q = e.getAsJsonObject();
            if (q.has(field) && q.get(field).getAsString().equals(value)
                    && (field2 == null || (q.has(field2) && q.get(field2).getAsString().equals(value2)))) {
                found.add(q);
            }
        }
        found.sort((a, b) -> Integer.compare(intOf(a, "id"), intOf(b, "id")));
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return Store.ok(out);
    }

    private static JsonObject collectNum(Map<String, String> p, Store st) {
        int titleId = intParam(p, "titleId");
        int count = 0;
        for (JsonElement e : st.list("qbankOldCollects")) {
            if (intOf(e.getAsJsonObject(), "titleId") == titleId) {
                count++;
            }
        }
        return Store.ok(new com.google.gson.JsonPrimitive(count));
    }

    private static JsonObject mineOf(Store st, int userId, int titleId) {
        for (JsonElement e : st.list("qbankOldCollects")) {
            JsonObject o = e.getAsJsonObject();
            if (intOf(o, "userId") == userId && intOf(o, "titleId") == titleId) {
                return o;
            }
        }
        return null;
    }

    /** A user's collection of a title (kept once per user and title), answered with its id. */
    private static JsonObject addCollect(Map<String, String> p, Store st) {
        int userId = intParam(p, "userId");
        int titleId = intParam(p, "titleId");
        if (userId <= 0 || titleId <= 0) {
            return Store.fail(1, "参数错误");
        }
        JsonObject mine = mineOf(st, userId, titleId);
        if (mine == null) {
            mine = new JsonObject();
            mine.addProperty("id", st.nextId("qbankOldCollects"));
            mine.addProperty("userId", userId);
            mine.addProperty("titleId", titleId);
            mine.addProperty("paperId", intParam(p, "paperId"));
            mine.addProperty("skuId", intParam(p, "skuId"));
            st.list("qbankOldCollects").add(mine);
        }
        return Store.ok(mine.get("id"));
    }

    private static JsonObject cancelCollect(Map<String, String> p, Store st) {
        JsonObject mine = mineOf(st, intParam(p, "userId"), intParam(p, "titleId"));
        if (mine != null) {
            st.list("qbankOldCollects").remove(mine);
        }
        return Store.ok((JsonElement) null);
    }

    /**
     * The group's daily papers (the papers of "kjbQuestions" with the group's groupId, one per paper with its day),
     * the newest day first, by pages; each marked answered (userStatus 1) when the user has a result of it.
     */
    private static JsonObject practiceList(Map<String, String> p, Store st) {
        int groupId = intParam(p, "groupId");
        int userId = intParam(p, "userId");
        Map<Integer, String> days = new java.util.HashMap<>();
        for (JsonElement e : st.list("kjbQuestions")) {
            JsonObject q = e.getAsJsonObject();
            if (intOf(q, "groupId") == groupId) {
                days.put(intOf(q, "paperId"), q.get("startTime").getAsString());
            }
        }
        List<Integer> papers = new ArrayList<>(days.keySet());
        papers.sort(Comparator.comparing((Integer id) -> days.get(id)).reversed().thenComparing(id -> id));
        int pageSize = Math.max(1, intParam(p, "pageSize"));
        int from = Math.max(0, intParam(p, "pageNo") - 1) * pageSize;
        JsonArray out = new JsonArray();
        for (int id : papers.subList(Math.min(from, papers.size()), Math.min(from + pageSize, papers.size()))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("groupId", groupId);
            row.addProperty("paperName", "每日一练 " + days.get(id));
            row.addProperty("staTimeYMD", days.get(id));
            boolean answered = false;
            for (JsonElement r : st.list("kjbResults")) {
                answered |= intOf(r.getAsJsonObject(), "userId") == userId && intOf(r.getAsJsonObject(), "paperId") == id;
            }
            row.addProperty("userStatus", answered ? 1 : 0);
            out.add(row);
        }
        return Store.ok(out);
    }

    private static JsonObject paperResult(Map<String, String> p, Store st) {
        int userId = intParam(p, "userId");
        int paperId = intParam(p, "paperId");
        for (JsonElement e : st.list("kjbResults")) {
            JsonObject r = e.getAsJsonObject();
            if (intOf(r, "userId") == userId && intOf(r, "paperId") == paperId) {
                JsonObject res = new JsonObject();
                res.add("result", r.get("result"));
                res.add("answers", r.has("answers") ? r.get("answers") : new JsonArray());
                return Store.ok(res);
            }
        }
        return Store.fail(1, "暂无成绩");
    }

    /** Replaces the user's stored papers and answers of the old question bank by the uploaded ones. */
    private static JsonObject uploadOldUserPapers(Map<String, String> p, Store st) {
        int userId = intParam(p, "userId");
        if (userId <= 0) {
            return Store.fail(1, "no user");
        }
        int count = 0;
        for (String list : new String[] {"qbankOldUserPapers", "qbankOldUserAnswers"}) {
            JsonArray rows = st.list(list);
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (intOf(rows.get(i).getAsJsonObject(), "uploader") == userId) {
                    rows.remove(i);
                }
            }
            JsonArray uploaded = array(p, list.equals("qbankOldUserPapers") ? "papers" : "answers");
            for (JsonElement e : uploaded) {
                JsonObject row = e.getAsJsonObject();
                row.addProperty("uploader", userId);
                rows.add(row);
            }
            count += uploaded.size();
        }
        return Store.ok(new com.google.gson.JsonPrimitive(count));
    }

    /** The uploaded answers of the user's paper. */
    private static JsonObject userPaperAnswers(Map<String, String> p, Store st) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rowsWith(st, "qbankOldUserAnswers", "userPaperId", Set.of(intParam(p, "userPaperId")))) {
            if (intOf(e.getAsJsonObject(), "uploader") == intParam(p, "userId")) {
                out.add(e);
            }
        }
        return Store.ok(out);
    }

    /** The subject's past papers (paperType 3). */
    private static JsonObject subjectPapers(Map<String, String> p, Store st) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rowsWith(st, "qbankOldPapers", "subjectCode", Set.of(intParam(p, "subjectCode")))) {
            if (intOf(e.getAsJsonObject(), "paperType") == 3) {
                out.add(e);
            }
        }
        return Store.ok(out);
    }

    /**
     * The subject's figures from the users' uploaded papers of it: how many users, their average score and
     * their average share of right titles in percent (one decimal each).
     */
    private static JsonObject subjectCount(Map<String, String> p, Store st) {
        Set<Integer> users = new HashSet<>();
        double score = 0;
        double rate = 0;
        int papers = 0;
        for (JsonElement e : rowsWith(st, "qbankOldUserPapers", "subjectCode", Set.of(intParam(p, "subjectCode")))) {
            JsonObject o = e.getAsJsonObject();
            users.add(intOf(o, "uploader"));
            score += o.has("getScore") && !o.get("getScore").isJsonNull() ? o.get("getScore").getAsDouble() : 0;
            int all = intOf(o, "allTitlesNumber");
            rate += all > 0 ? 100.0 * intOf(o, "rightTitlesNumber") / all : 0;
            papers++;
        }
        JsonObject out = new JsonObject();
        out.addProperty("skuId", intParam(p, "skuId"));
        out.addProperty("subjectId", intParam(p, "subjectCode"));
        out.addProperty("userNum", String.valueOf(users.size()));
        out.addProperty("averageScore", String.format(java.util.Locale.ROOT, "%.1f", papers > 0 ? score / papers : 0));
        out.addProperty("averageScoreRage", String.format(java.util.Locale.ROOT, "%.1f", papers > 0 ? rate / papers : 0));
        return Store.ok(out);
    }

    /** The user's uploaded papers of the paper. */
    private static JsonObject oldPaperReport(Map<String, String> p, Store st) {
        int userId = intParam(p, "userId");
        JsonArray out = new JsonArray();
        for (JsonElement e : rowsWith(st, "qbankOldUserPapers", "paperId", Set.of(intParam(p, "paperId")))) {
            if (intOf(e.getAsJsonObject(), "uploader") == userId) {
                out.add(e);
            }
        }
        return Store.ok(out);
    }

    /**
     * Whether the user answered every question of the paper ("qbankOldTitles" of its paperId; none stored: no) in
     * the user's uploaded papers of it, as {"doAll": {"data": {"isDoAll": ...}}}.
     */
    private static JsonObject oldPaperDoAll(Map<String, String> p, Store st) {
        Set<Integer> userPapers = new HashSet<>();
        for (JsonElement e : oldPaperReport(p, st).getAsJsonArray("resInfo")) {
            userPapers.add(intOf(e.getAsJsonObject(), "id"));
        }
        Set<Integer> answered = new HashSet<>();
        for (JsonElement e : rowsWith(st, "qbankOldUserAnswers", "userPaperId", userPapers)) {
            JsonObject a = e.getAsJsonObject();
            if (intOf(a, "uploader") == intParam(p, "userId") && a.has("answer") && !a.get("answer").isJsonNull()
                    && !a.get("answer").getAsString().isEmpty()) {
                answered.add(intOf(a, "titleId"));
            }
        }
        JsonArray titles = rowsWith(st, "qbankOldTitles", "paperId", Set.of(intParam(p, "paperId")));
        boolean doAll = titles.size() > 0;
        for (JsonElement t : titles) {
            doAll &= answered.contains(intOf(t.getAsJsonObject(), "id"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("isDoAll", doAll);
        JsonObject wrap = new JsonObject();
        wrap.add("data", data);
        JsonObject out = new JsonObject();
        out.add("doAll", wrap);
        return Store.ok(out);
    }

    private static JsonObject kjbUser(Store st, String email) {
        for (JsonElement e : st.list("kjbUsers")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("email").getAsString().equalsIgnoreCase(String.valueOf(email).trim())) {
                return o;
            }
        }
        return null;
    }

    /** The user as the forum's screens get it: all but the password. */
    private static JsonObject kjbPublic(JsonObject user) {
        JsonObject out = user.deepCopy();
        out.remove("password");
        return out;
    }

    private static JsonObject kjbRegist(Map<String, String> p, Store st) {
        String email = p.get("email");
        String username = p.get("username");
        String password = p.get("password");
        if (email == null || username == null || password == null || password.length() < 6) {
            return Store.fail(1, "参数错误");
        }
        if (kjbUser(st, email) != null) {
            return Store.fail(2, "该邮箱已注册");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", st.nextId("kjbUsers"));
        user.addProperty("email", email.trim());
        user.addProperty("username", username.trim());
        user.addProperty("password", password);
        user.addProperty("picUrl", "");
        user.addProperty("registDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        st.list("kjbUsers").add(user);
        return Store.ok(kjbPublic(user));
    }

    private static JsonObject kjbLogin(Map<String, String> p, Store st) {
        JsonObject user = kjbUser(st, p.get("email"));
        if (user == null || !user.get("password").getAsString().equals(p.get("password"))) {
            return Store.fail(1, "邮箱或密码错误");
        }
        return Store.ok(kjbPublic(user));
    }

    private static JsonObject callWarList(Map<String, String> p, Store st) {
        int userId = intParam(p, "userId");
        int paperId = intParam(p, "paperId");
        Map<Integer, Integer> duels = new java.util.HashMap<>();
        List<Integer> opponents = new ArrayList<>();
        for (JsonElement e : st.list("kjbResults")) {
            JsonObject r = e.getAsJsonObject();
            int user = intOf(r, "userId");
            duels.merge(user, 1, Integer::sum);
            if (user != userId && intOf(r, "paperId") == paperId && !opponents.contains(user)) {
                opponents.add(user);
            }
        }
        opponents.sort(intParam(p, "isNew") == 1 ? java.util.Comparator.reverseOrder() : java.util.Comparator.naturalOrder());
        int size = Math.max(1, intParam(p, "pageSize"));
        int from = Math.max(0, intParam(p, "pageNo") - 1) * size;
        JsonArray page = new JsonArray();
        for (int user : opponents.subList(Math.min(from, opponents.size()), Math.min(from + size, opponents.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", user);
            o.addProperty("duelNum", duels.get(user));
            o.addProperty("vip", 0);
            JsonObject account = null;
            for (JsonElement e : st.list("kjbUsers")) {
                if (intOf(e.getAsJsonObject(), "id") == user) {
                    account = e.getAsJsonObject();
                }
            }
            o.addProperty("username", account != null ? account.get("username").getAsString() : "");
            o.addProperty("pic_url", account != null ? account.get("picUrl").getAsString() : "");
            page.add(o);
        }
        return Store.ok(page);
    }

    /**
     * The ranking of the app type's daily quiz: each user with results ("kjbResults") of the group's papers
     * ("kjbQuestions" of groupId appType), their mean share of right answers (pre, from each result's upre) best
     * first, their place (rankingNum), name and picture ("kjbUsers") and the results with the paper of each (paper_id).
     */
    private static JsonObject ranking(Map<String, String> p, Store st) {
        Set<Integer> papers = valuesOf(rowsWith(st, "kjbQuestions", "groupId", Set.of(intParam(p, "appType"))), "paperId");
        Map<Integer, JsonArray> results = new java.util.LinkedHashMap<>();
        for (JsonElement e : st.list("kjbResults")) {
            JsonObject r = e.getAsJsonObject();
            if (papers.contains(intOf(r, "paperId"))) {
                JsonObject result = r.getAsJsonObject("result").deepCopy();
                result.addProperty("paper_id", intOf(r, "paperId"));
                results.computeIfAbsent(intOf(r, "userId"), k -> new JsonArray()).add(result);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Integer, JsonArray> user : results.entrySet()) {
            double sum = 0;
            for (JsonElement r : user.getValue()) {
                sum += intOf(r.getAsJsonObject(), "upre");
            }
            JsonObject account = kjbUserOf(st, user.getKey());
            JsonObject row = new JsonObject();
            row.addProperty("id", user.getKey());
            row.addProperty("userid", user.getKey());
            row.addProperty("username", account == null ? "" : account.get("username").getAsString());
            row.addProperty("pic_url", account == null || !account.has("picUrl") ? "" : account.get("picUrl").getAsString());
            row.addProperty("vip", account == null ? 0 : intOf(account, "vip"));
            row.addProperty("pre", sum / user.getValue().size());
            row.add("results", user.getValue());
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble((JsonObject r) -> -r.get("pre").getAsDouble()).thenComparingInt(r -> intOf(r, "id")));
        JsonArray items = new JsonArray();
        for (JsonObject row : rows) {
            row.addProperty("rankingNum", items.size() + 1);
            items.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("rankingItem", items);
        return Store.ok(out);
    }

    private static JsonObject homeworkPapers(Map<String, String> p, Store st) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("qbankOldPapers")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("listId") && o.get("listId").getAsString().equals(p.get("listId"))) {
                out.add(o);
            }
        }
        return Store.ok(out);
    }

    private static JsonObject sendHelp(Map<String, String> p, Store st) {
        int userId = intParam(p, "userId");
        String content = p.get("content");
        if (userId <= 0 || content == null || content.trim().isEmpty()) {
            return Store.fail(1, "请登录后再提问");
        }
        JsonObject help = new JsonObject();
        help.addProperty("id", st.nextId("qbankOldHelps"));
        help.addProperty("userId", userId);
        for (String field : new String[] {"appCode", "subjectCategory", "helpTypeId", "content", "description"}) {
            help.addProperty(field, p.get(field));
        }
        st.list("qbankOldHelps").add(help);
        return Store.ok(help.get("id"));
    }

    /** The bank's catalog: its sections (at most five, by id) and the subjects they name by code. */
    private static JsonObject tikuContent(Map<String, String> p, Store st) {
        List<JsonObject> tikus = new ArrayList<>();
        for (JsonElement e : st.list("qbankOldTikus")) {
            tikus.add(e.getAsJsonObject());
        }
        tikus.sort(Comparator.comparingInt(o -> intOf(o, "id")));
        JsonArray sections = new JsonArray();
        Set<String> codes = new HashSet<>();
        for (JsonObject t : tikus.subList(0, Math.min(5, tikus.size()))) {
            sections.add(t);
            codes.addAll(Arrays.asList(t.get("childses_ids").getAsString().split(",")));
        }
        JsonArray childs = new JsonArray();
        for (JsonElement e : st.list("qbankOldChilds")) {
            if (codes.contains(String.valueOf(intOf(e.getAsJsonObject(), "dicCode")))) {
                childs.add(e);
            }
        }
        JsonObject content = new JsonObject();
        content.add("tikus", sections);
        content.add("childs", childs);
        return Store.ok(content);
    }

    // The old forum (kj/kjb): its notice per app type ("kjbApps"), categories ("kjbCategories", by groupId = app
    // type) and sub-categories ("kjbCategorySons", by parentId), topics ("kjbTopics": groupId, categoryId, userId,
    // title, content, date, top), replies ("kjbReplies": topicId, userId, forUserId, content, date, read), likes
    // ("kjbPraises") and collections ("kjbCollects"), each a userId and topicId; the posters are "kjbUsers".

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    private static JsonObject kjbUserOf(Store st, int id) {
        JsonArray users = rowsWith(st, "kjbUsers", "id", Set.of(id));
        return users.size() == 0 ? null : users.get(0).getAsJsonObject();
    }

    private static JsonObject topicOf(Store st, int id) {
        JsonArray topics = rowsWith(st, "kjbTopics", "id", Set.of(id));
        return topics.size() == 0 ? null : topics.get(0).getAsJsonObject();
    }

    private static int marks(Store st, String list, int topicId, int userId) {
        int n = 0;
        for (JsonElement e : rowsWith(st, list, "topicId", Set.of(topicId))) {
            n += userId == 0 || intOf(e.getAsJsonObject(), "userId") == userId ? 1 : 0;
        }
        return n;
    }

    /** A topic as the forum shows it: with its poster, counts of replies, likes and collections, and the user's marks. */
    private static JsonObject topicRow(Store st, JsonObject topic, int userId) {
        JsonObject row = topic.deepCopy();
        int id = intOf(topic, "id");
        JsonObject poster = kjbUserOf(st, intOf(topic, "userId"));
        row.addProperty("username", poster == null ? "" : poster.get("username").getAsString());
        row.addProperty("userImage", poster == null || !poster.has("picUrl") ? "" : poster.get("picUrl").getAsString());
        row.addProperty("replyNum", rowsWith(st, "kjbReplies", "topicId", Set.of(id)).size());
        row.addProperty("upNum", marks(st, "kjbPraises", id, 0));
        row.addProperty("upYet", userId > 0 && marks(st, "kjbPraises", id, userId) > 0 ? 1 : 0);
        row.addProperty("collectCount", marks(st, "kjbCollects", id, 0));
        row.addProperty("isCollect", userId > 0 && marks(st, "kjbCollects", id, userId) > 0 ? 1 : 0);
        return row;
    }

    private static String lastReply(Store st, int topicId) {
        String last = "";
        for (JsonElement e : rowsWith(st, "kjbReplies", "topicId", Set.of(topicId))) {
            String date = e.getAsJsonObject().get("date").getAsString();
            last = date.compareTo(last) > 0 ? date : last;
        }
        return last;
    }

    /**
     * A page of the app type's topics of a category (0: all), pinned ones first: userType 1 the newest replied to,
     * 2 the most replied to, 3 and 4 the user's own, 5 those the user replied to, else the newest.
     */
    private static JsonObject topicList(Map<String, String> p, Store st) {
        int userId = intParam(p, "userId");
        int categoryId = intParam(p, "categoryId");
        int type = intParam(p, "userType");
        Set<Integer> replied = new HashSet<>();
        for (JsonElement e : rowsWith(st, "kjbReplies", "userId", Set.of(userId))) {
            replied.add(intOf(e.getAsJsonObject(), "topicId"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : rowsWith(st, "kjbTopics", "groupId", Set.of(intParam(p, "appType")))) {
            JsonObject t = e.getAsJsonObject();
            if ((categoryId == 0 || intOf(t, "categoryId") == categoryId)
                    && (type != 3 && type != 4 || intOf(t, "userId") == userId)
                    && (type != 5 || replied.contains(intOf(t, "id")))) {
                rows.add(topicRow(st, t, userId));
            }
        }
        Comparator<JsonObject> order = type == 1 ? Comparator.comparing((JsonObject t) -> lastReply(st, intOf(t, "id")))
                : type == 2 ? Comparator.comparing((JsonObject t) -> intOf(t, "replyNum"))
                : Comparator.comparing((JsonObject t) -> t.get("date").getAsString());
        rows.sort(Comparator.comparing((JsonObject t) -> intOf(t, "top")).thenComparing(order).reversed());
        int size = Math.max(1, intParam(p, "pageSize"));
        int from = Math.max(0, intParam(p, "pageNo") - 1) * size;
        JsonArray out = new JsonArray();
        rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())).forEach(out::add);
        return Store.ok(out);
    }

    private static JsonObject sendTopic(Map<String, String> p, Store st) {
        int userId = intParam(p, "userId");
        String title = p.get("title");
        if (kjbUserOf(st, userId) == null) {
            return Store.fail(1, "请先登录");
        }
        if (title == null || title.trim().isEmpty()) {
            return Store.fail(2, "标题不能为空");
        }
        JsonObject topic = new JsonObject();
        topic.addProperty("id", st.nextId("kjbTopics"));
        topic.addProperty("groupId", intParam(p, "appType"));
        topic.addProperty("categoryId", intParam(p, "categoryId"));
        topic.addProperty("userId", userId);
        topic.addProperty("title", title);
        topic.addProperty("content", p.get("content") == null ? "" : p.get("content"));
        topic.addProperty("date", now());
        topic.addProperty("top", 0);
        st.list("kjbTopics").add(topic);
        return Store.ok(topicRow(st, topic, userId));
    }

    private static JsonObject topicContent(Map<String, String> p, Store st) {
        JsonObject topic = topicOf(st, intParam(p, "topicId"));
        return topic == null ? Store.fail(1, "帖子不存在") : Store.ok(topicRow(st, topic, intParam(p, "userId")));
    }

    private static JsonObject replyRow(Store st, JsonObject reply) {
        JsonObject row = new JsonObject();
        JsonObject user = kjbUserOf(st, intOf(reply, "userId"));
        JsonObject forUser = kjbUserOf(st, intOf(reply, "forUserId"));
        row.add("id", reply.get("id"));
        row.add("topicId", reply.get("topicId"));
        row.add("replyUserId", reply.get("userId"));
        row.addProperty("replyUserName", user == null ? "" : user.get("username").getAsString());
        row.add("replyContent", reply.get("content"));
        row.addProperty("forUserId", intOf(reply, "forUserId"));
        row.addProperty("forUserName", forUser == null ? "" : forUser.get("username").getAsString());
        row.add("date", reply.get("date"));
        return row;
    }

    /** A page of a topic's replies, the oldest first; the topic's poster listing them has read them. */
    private static JsonObject replyList(Map<String, String> p, Store st) {
        JsonObject topic = topicOf(st, intParam(p, "topicId"));
        if (topic == null) {
            return Store.fail(1, "帖子不存在");
        }
        List<JsonObject> replies = new ArrayList<>();
        for (JsonElement e : rowsWith(st, "kjbReplies", "topicId", Set.of(intOf(topic, "id")))) {
            replies.add(e.getAsJsonObject());
        }
        replies.sort(Comparator.comparing((JsonObject r) -> r.get("date").getAsString()).thenComparing(r -> intOf(r, "id")));
        boolean poster = intParam(p, "userId") == intOf(topic, "userId");
        int size = Math.max(1, intParam(p, "pageSize"));
        int from = Math.max(0, intParam(p, "pageNo") - 1) * size;
        JsonArray out = new JsonArray();
        for (JsonObject r : replies.subList(Math.min(from, replies.size()), Math.min(from + size, replies.size()))) {
            if (poster) {
                r.addProperty("read", 1);
            }
            out.add(replyRow(st, r));
        }
        return Store.ok(out);
    }

    private static JsonObject sendReply(Map<String, String> p, Store st) {
        int userId = intParam(p, "userId");
        JsonObject topic = topicOf(st, intParam(p, "topicId"));
        if (kjbUserOf(st, userId) == null) {
            return Store.fail(1, "请先登录");
        }
        if (topic == null) {
            return Store.fail(2, "帖子不存在");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", st.nextId("kjbReplies"));
        reply.addProperty("topicId", intOf(topic, "id"));
        reply.addProperty("userId", userId);
        reply.addProperty("forUserId", Math.max(0, intParam(p, "replyUserId")));
        reply.addProperty("content", p.get("content") == null ? "" : p.get("content"));
        reply.addProperty("date", now());
        reply.addProperty("read", userId == intOf(topic, "userId") ? 1 : 0);
        st.list("kjbReplies").add(reply);
        return Store.ok(replyRow(st, reply));
    }

    /** How many replies of others to the user's topics of the app type the user has not read. */
    private static JsonObject unreadReplies(Map<String, String> p, Store st) {
        int userId = intParam(p, "userId");
        int unread = 0;
        for (JsonElement e : st.list("kjbReplies")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject topic = topicOf(st, intOf(r, "topicId"));
            unread += topic != null && userId > 0 && intOf(topic, "userId") == userId && intOf(r, "userId") != userId
                    && intOf(topic, "groupId") == intParam(p, "appType") && intOf(r, "read") == 0 ? 1 : 0;
        }
        return Store.ok(new com.google.gson.JsonPrimitive(unread));
    }

    /**
     * The user's new messages: each of the user's topics of the app type with replies by others not read yet, with
     * the count of them, the newest one's poster and time, and the topic's counts of replies and likes.
     */
    private static JsonObject newMessages(Map<String, String> p, Store st) {
        int userId = intParam(p, "userId");
        JsonArray out = new JsonArray();
        for (JsonElement e : rowsWith(st, "kjbTopics", "groupId", Set.of(intParam(p, "appType")))) {
            JsonObject topic = e.getAsJsonObject();
            int id = intOf(topic, "id");
            if (userId <= 0 || intOf(topic, "userId") != userId) {
                continue;
            }
            JsonObject newest = null;
            int count = 0;
            for (JsonElement r : rowsWith(st, "kjbReplies", "topicId", Set.of(id))) {
                JsonObject reply = r.getAsJsonObject();
                if (intOf(reply, "userId") != userId && intOf(reply, "read") == 0) {
                    count++;
                    if (newest == null || reply.get("date").getAsString().compareTo(newest.get("date").getAsString()) > 0) {
                        newest = reply;
                    }
                }
            }
            if (newest != null) {
                JsonObject poster = kjbUserOf(st, intOf(newest, "userId"));
                JsonObject message = new JsonObject();
                message.addProperty("topicId", id);
                message.addProperty("topic", topic.get("title").getAsString());
                message.addProperty("time", newest.get("date").getAsString());
                message.addProperty("usersName", poster == null ? "" : poster.get("username").getAsString());
                message.addProperty("picUrl", poster == null || !poster.has("picUrl") ? "" : poster.get("picUrl").getAsString());
                message.addProperty("count", count);
                message.addProperty("replyNum", rowsWith(st, "kjbReplies", "topicId", Set.of(id)).size());
                message.addProperty("upNum", marks(st, "kjbPraises", id, 0));
                out.add(message);
            }
        }
        return Store.ok(out);
    }

    /** A page of the app type's topics the user collected, the newest first. */
    private static JsonObject collectedTopics(Map<String, String> p, Store st) {
        int userId = intParam(p, "userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : rowsWith(st, "kjbTopics", "groupId", Set.of(intParam(p, "appType")))) {
            JsonObject t = e.getAsJsonObject();
            if (userId > 0 && marks(st, "kjbCollects", intOf(t, "id"), userId) > 0) {
                rows.add(topicRow(st, t, userId));
            }
        }
        rows.sort(Comparator.comparing((JsonObject t) -> t.get("date").getAsString()).reversed());
        int size = Math.max(1, intParam(p, "pageSize"));
        int from = Math.max(0, intParam(p, "pageNo") - 1) * size;
        JsonArray out = new JsonArray();
        rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())).forEach(out::add);
        return Store.ok(out);
    }

    /** The user likes (or collects) the topic, once; answered with the topic's count. */
    private static JsonObject mark(Map<String, String> p, Store st, String list) {
        int userId = intParam(p, "userId");
        int topicId = intParam(p, "topicId");
        if (kjbUserOf(st, userId) == null) {
            return Store.fail(1, "请先登录");
        }
        if (topicOf(st, topicId) == null) {
            return Store.fail(2, "帖子不存在");
        }
        if (marks(st, list, topicId, userId) == 0) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("topicId", topicId);
            st.list(list).add(row);
        }
        return Store.ok(new com.google.gson.JsonPrimitive(marks(st, list, topicId, 0)));
    }

    /** The rows of list that the user (p's userId) uploaded. */
    private static JsonArray uploadedOf(Store st, String list, Map<String, String> p) {
        return rowsWith(st, list, "uploader", Set.of(intParam(p, "userId")));
    }

    /** The rows whose id is above p's lastId. */
    private static JsonArray newer(JsonArray rows, Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (intOf(e.getAsJsonObject(), "id") > longParam(p, "lastId")) {
                out.add(e);
            }
        }
        return out;
    }

    /**
     * The user's wrong titles: each uploaded answer of the user answered wrongly (isRight 0), with the paper, sku and
     * subject of its uploaded paper, its id the answer's.
     */
    private static JsonObject oldWrongTitles(Map<String, String> p, Store st) {
        JsonArray papers = uploadedOf(st, "qbankOldUserPapers", p);
        JsonArray out = new JsonArray();
        for (JsonElement e : uploadedOf(st, "qbankOldUserAnswers", p)) {
            JsonObject answer = e.getAsJsonObject();
            for (JsonElement pe : papers) {
                JsonObject paper = pe.getAsJsonObject();
                if (answer.has("isRight") && intOf(answer, "isRight") == 0 && intOf(paper, "id") == intOf(answer, "userPaperId")) {
                    JsonObject wrong = new JsonObject();
                    for (String f : new String[] {"id", "titleId", "titleType", "answer"}) {
                        wrong.add(f, answer.get(f));
                    }
                    for (String f : new String[] {"paperId", "skuId", "subject", "subjectCode", "userid"}) {
                        wrong.add(f, paper.get(f));
                    }
                    wrong.add("joinTime", answer.get("endTime"));
                    wrong.addProperty("status", 1);
                    out.add(wrong);
                }
            }
        }
        return Store.ok(newer(out, p));
    }

    /** The user's collections (kept by qbankold/collect/add), as the app's collection rows. */
    private static JsonObject oldCollects(Map<String, String> p, Store st) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rowsWith(st, "qbankOldCollects", "userId", Set.of(intParam(p, "userId")))) {
            JsonObject mine = e.getAsJsonObject();
            JsonObject collect = new JsonObject();
            for (String f : new String[] {"id", "titleId", "paperId", "skuId"}) {
                collect.add(f, mine.get(f));
            }
            collect.add("userid", mine.get("userId"));
            out.add(collect);
        }
        return Store.ok(newer(out, p));
    }

    /** When the paper (olqbankPapers) was last changed: its update_time. */
    private static JsonObject paperUpTime(Map<String, String> p, Store st) {
        JsonArray papers = rowsWith(st, "olqbankPapers", "id", Set.of(intParam(p, "paperId")));
        if (papers.size() == 0) {
            return Store.fail(1, "no such paper");
        }
        JsonObject res = new JsonObject();
        res.add("updatetime", papers.get(0).getAsJsonObject().get("update_time"));
        return Store.ok(res);
    }

    /** A paper with its titles (olqbankTitles of its id) and their exampoints. */
    private static JsonObject paper(Map<String, String> p, Store st) {
        int id = intParam(p, "paperId");
        JsonArray papers = rowsWith(st, "olqbankPapers", "id", Set.of(id));
        if (papers.size() == 0) {
            return Store.fail(1, "no such paper");
        }
        return Store.ok(withTitles(st, rowsWith(st, "olqbankTitles", "paper_id", Set.of(id)), papers.get(0)));
    }

    /** A sku's newest question database (olqbankDbVersions: skuCode, version, data_path), the highest version; none: empty. */
    private static JsonObject dbVersion(Map<String, String> p, Store st) {
        JsonObject newest = new JsonObject();
        for (JsonElement e : rowsWith(st, "olqbankDbVersions", "skuCode", Set.of(intParam(p, "skuCode")))) {
            JsonObject row = e.getAsJsonObject();
            if (!newest.has("version") || intOf(row, "version") > intOf(newest, "version")) {
                newest = new JsonObject();
                newest.add("version", row.get("version"));
                newest.add("data_path", row.get("data_path"));
            }
        }
        return Store.ok(newest);
    }

    /**
     * A GET of the address of a sku's question database (a data_path of olqbankDbVersions): the file, an SQLite
     * database built from the sku's stored question data with the tables and columns that the app's readers of it
     * (online_qbank Read_TikuDB and its DAOs) read. Its subjects (ti_sku_subject), papers (ti_paper: type 0 chapter,
     * 1 past paper, as Paper_Dao reads them), their titles (ti_title), exampoints (ti_exampoint), each title's
     * exampoint (ti_title_exampoint, from the title's exampoint_id), the titles' parent titles, entry items and the
     * sku's entry item configs (ti_parent_title, ti_title_item, ti_item_config). False for any other request.
     */
    static boolean serveQuestionDb(HttpExchange exchange, Store store) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            return false;
        }
        byte[] file = null;
        synchronized (store) {
            for (JsonElement e : store.list("olqbankDbVersions")) {
                JsonObject row = e.getAsJsonObject();
                if (file == null && exchange.getRequestURI().getPath().equals(URI.create(row.get("data_path").getAsString()).getPath())) {
                    file = questionDb(store, intOf(row, "skuCode"));
                }
            }
        }
        if (file == null) {
            return false;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, file.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(file);
        }
        return true;
    }

    private static byte[] questionDb(Store st, int sku) throws IOException {
        JsonArray papers = rowsWith(st, "olqbankPapers", "sku_code", Set.of(sku));
        JsonArray titles = rowsWith(st, "olqbankTitles", "paper_id", valuesOf(papers, "id"));
        JsonArray titlePoints = new JsonArray();
        for (JsonElement e : titles) {
            JsonObject title = e.getAsJsonObject();
            if (intOf(title, "exampoint_id") != 0) {
                JsonObject link = new JsonObject();
                link.add("id", title.get("id"));
                link.add("title_id", title.get("id"));
                link.add("ep_id", title.get("exampoint_id"));
                titlePoints.add(link);
            }
        }
        Path file = Files.createTempFile("tiku_" + sku + "_", ".db");
        try {
            try (Connection c = new org.sqlite.JDBC().connect("jdbc:sqlite:" + file, new Properties())) {
                c.setAutoCommit(false);
                table(c, "ti_sku_subject", rowsWith(st, "olqbankSubjects", "sku_code", Set.of(sku)),
                        "id INTEGER PRIMARY KEY", "sku_code INTEGER", "subject_code INTEGER", "subject_name TEXT");
                table(c, "ti_paper", papers,
                        "id INTEGER PRIMARY KEY", "sku_code INTEGER", "subject_code INTEGER", "type INTEGER", "name TEXT");
                table(c, "ti_title", titles,
                        "id INTEGER PRIMARY KEY", "paper_id INTEGER", "parent_id INTEGER", "type_code INTEGER",
                        "diffculty_level INTEGER", "des TEXT", "itemA TEXT", "itemB TEXT", "itemC TEXT", "itemD TEXT",
                        "answer TEXT", "analysis TEXT");
                table(c, "ti_exampoint", rowsWith(st, "olqbankExampoints", "sku_id", Set.of(sku)),
                        "id INTEGER PRIMARY KEY", "sku_id INTEGER", "subject_code INTEGER", "parent_id INTEGER",
                        "serial INTEGER", "name TEXT", "diffculty_level_1 INTEGER", "diffculty_level_2 INTEGER",
                        "diffculty_level_3 INTEGER", "score REAL");
                table(c, "ti_title_exampoint", titlePoints, "id INTEGER PRIMARY KEY", "title_id INTEGER", "ep_id INTEGER");
                table(c, "ti_parent_title", rowsWith(st, "olqbankParentTitles", "id", valuesOf(titles, "parent_id")),
                        "id INTEGER PRIMARY KEY", "type_code INTEGER");
                table(c, "ti_title_item", rowsWith(st, "olqbankTitleItems", "title_id", valuesOf(titles, "id")),
                        "id INTEGER PRIMARY KEY", "title_id INTEGER", "item_name TEXT", "loan_type TEXT", "price REAL", "answer TEXT");
                table(c, "ti_item_config", rowsWith(st, "olqbankItemConfigs", "sku_id", Set.of(sku)),
                        "id INTEGER PRIMARY KEY", "parent_id INTEGER", "sku_id INTEGER", "is_leaf INTEGER", "item_name TEXT",
                        "subject_name TEXT");
                c.commit();
            }
            return Files.readAllBytes(file);
        } catch (SQLException e) {
            throw new IOException(e);
        } finally {
            Files.deleteIfExists(file);
        }
    }

    private static Set<Integer> valuesOf(JsonArray rows, String field) {
        Set<Integer> values = new HashSet<>();
        for (JsonElement e : rows) {
            values.add(intOf(e.getAsJsonObject(), field));
        }
        return values;
    }

    /** A table of the columns ("name TYPE"), a row for each of rows with its fields' values, bound as parameters. */
    private static void table(Connection c, String name, JsonArray rows, String... columns) throws SQLException {
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (String column : columns) {
            names.append(names.length() == 0 ? "" : ", ").append(column.split(" ")[0]);
            marks.append(marks.length() == 0 ? "?" : ", ?");
        }
        try (Statement create = c.createStatement()) {
            create.execute("CREATE TABLE " + name + " (" + String.join(", ", columns) + ")");
        }
        try (PreparedStatement insert = c.prepareStatement("INSERT INTO " + name + " (" + names + ") VALUES (" + marks + ")")) {
            for (JsonElement e : rows) {
                JsonObject row = e.getAsJsonObject();
                for (int i = 0; i < columns.length; i++) {
                    JsonElement value = row.get(columns[i].split(" ")[0]);
                    insert.setString(i + 1, value == null || value.isJsonNull() ? null : value.getAsString());
                }
                insert.executeUpdate();
            }
        }
    }

    /** A sku's homework subjects (olqbankHomeworkSubjects), each with its classes (olqbankCourses of its id). */
    private static JsonObject homework(Map<String, String> p, Store st) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rowsWith(st, "olqbankHomeworkSubjects", "sku_id", Set.of(intParam(p, "skuCode")))) {
            JsonObject subject = new JsonObject();
            subject.add("homework_subject", e);
            subject.add("course_list", rowsWith(st, "olqbankCourses", "chapter_id", Set.of(intOf(e.getAsJsonObject(), "id"))));
            out.add(subject);
        }
        return Store.ok(out);
    }
}
