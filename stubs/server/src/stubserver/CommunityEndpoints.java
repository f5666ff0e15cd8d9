/*
 * Part of the backend stand-in (see StubServer): the class community of app/community/CommunityApi.
 * A class's community board is "communityBbs" in data.json (by classId; with no class or board given, that of the
 * user's first class that has one; the course home and the live room ask it under duiaBbs/), its sub-boards "communityChildBbs" (by bbsId), its topics "communityTopics" (by
 * bbsId). The home page lists a board's topics newest first, a page at a
 * time below minTopicId (0: from the newest); pinned topics are those with top 1; a topic's detail counts the view.
 * A question sent with publishQuestion (a title, to a board that exists) is stored as a topic of type 1, newest; a post
 * sent with publishTopic the same way as a topic of type 0.
 * The detail's menu: a post edited by its creator (upd-t, multipart: the new title tl and content), a topic
 * deleted (delete: with its replies and marks) and its discussion closed and opened (forbiddenDiscuss, openDiscuss:
 * allowReply 0 / 1), by a teacher (ut 1) or the topic's creator.
 * getMyTopics lists a user's own topics (creator = userId) of a type (1 questions, 0 posts) the same way, newest first below minTopicId,
 * each with its board's class, close date and status (classId, closeDate, bbsStatus), as the collections list does.
 * g-t-ques lists the questions (topics of type 1) for a teacher to answer: of the board bbsId (none given: of every
 * board), not answered yet (s 0: no reply) or answered (s 1), newest first, a page at a time (pageIndex 0 and 1: the first).
 * A reply to a topic (publishReply, form) or a teacher's answer to a question (publishAnswer, multipart) is stored in
 * "communityReplies" (type 0 a reply, 1 an answer) and counted on its topic (replyNum, lastReplyId); an answer is also
 * listed under its question (answerId, lastAnsId, answers), which then counts as answered. g-m-replys lists the replies
 * a user wrote, g-replys-fm those written to him (on his topics or to his replies), newest first below minReplyId.
 * The me tab's numbers (api/MeApi): a user's topics, replies and collections (bbs/getCount), the replies written to
 * him (bbs/replyMeList) and those of others on his topics, answers and replies apart (posts/redPoint).
 * A class board's advert ("communityAds", g-ad by class ci) and newest notice (the class's "classNotices", f-n-n).
 * The board's lists (of a sub-board bbsCateId when given): its questions (findQuestionTopic, type 1, newest first below
 * minTopicId), its teachers' topics (getTeacherTopics, creatorType 1, the same way), its answered questions
 * (findAnswerTopic, newest first) and its topics most viewed first (searchTopicByViewNum), both a page by pageIndex.
 * A user's marks on topics, counted on them and shown to him on the lists and the detail (isCollect, isPraise, isSameQuestion): collections ("communityCollects", collect, cancel, listed by m-c-list a page
 * by idx), praises ("communityPraises", once) and same questions ("communitySameQuestions", ask once, listed by m-s-q).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CommunityEndpoints {

    private CommunityEndpoints() {
    }

    static void register(StubServer s) {
        StubServer.Endpoint classBoard = (p, st) -> {
            JsonObject bbs = "0".equals(p.get("classId")) ? usersBoard(st, p.get("uid"))
                    : st.find("communityBbs", "classId", p.get("classId"));
            return bbs == null ? Store.fail(-2, "No community for this class") : Store.ok(bbs);
        };
        s.on("exampleBbs/classBbs/gt-cls-bbs", classBoard);
        // the same board as the course home (its isShow opens the class's feed) and the live room ask it
        s.on("duiaBbs/classBbs/gt-cls-bbs", classBoard);
        s.on("exampleBbs/classBbsChild/g-bbs-childs", (p, st) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("communityChildBbs")) {
                if (e.getAsJsonObject().get("bbsId").getAsString().equals(p.get("bbsId"))) {
                    list.add(e);
                }
            }
            return Store.ok(list);
        });
        s.on("exampleBbs/bbsTopic/getHomePageTopics", (p, st) -> {
            long below = p.get("minTopicId") == null ? 0 : Long.parseLong(p.get("minTopicId"));
            int size = p.get("pageSize") == null ? 10 : Integer.parseInt(p.get("pageSize"));
            JsonArray page = new JsonArray();
            String bbsId = p.get("bbsId");
            if ("0".equals(bbsId)) {
                JsonObject board = usersBoard(st, p.get("uid"));
                bbsId = board == null ? "0" : board.get("id").getAsString();
            }
            for (JsonObject t : newestFirst(st, bbsId)) {
                if (page.size() < size && (below == 0 || t.get("id").getAsLong() < below)) {
                    page.add(forUser(st, t, p.get("uid")));
                }
            }
            return Store.ok(page);
        });
        s.on("exampleBbs/bbsTopic/getTopTopics", (p, st) -> {
            JsonArray top = new JsonArray();
            for (JsonObject t : newestFirst(st, p.get("bbsId"))) {
                if (t.has("top") && t.get("top").getAsInt() == 1) {
                    top.add(forUser(st, t, p.get("uid")));
                }
            }
            return Store.ok(top);
        });
        s.on("exampleBbs/bbsQuestionAnswer/publishQuestion", (p, st) -> publish(p, st, 1));
        s.on("exampleBbs/bbsTopic/publishTopic", (p, st) -> publish(p, st, 0));
        s.on("exampleBbs/bbsTopic/upd-t", (p, st) -> {
            JsonObject t = st.find("communityTopics", "id", p.get("tid"));
            String title = p.get("tl") == null ? "" : p.get("tl").trim();
            if (t == null || !t.get("creator").getAsString().equals(p.get("uid")) || title.isEmpty()) {
                return Store.fail(1, "A topic is edited by its creator, with a title");
            }
            t.addProperty("title", title);
            t.addProperty("contents", p.get("content"));
            t.getAsJsonObject("topicContent").addProperty("content", p.get("content"));
            t.getAsJsonObject("topicContent").addProperty("imgContent", p.get("content"));
            return Store.ok("");
        });
        s.on("exampleBbs/bbsTopic/delete", (p, st) -> {
            JsonObject t = st.find("communityTopics", "id", p.get("tid"));
            if (t == null || !mayManage(t, p.get("uid"), p.get("ut"))) {
                return Store.fail(1, "Not a topic this user may delete");
            }
            st.list("communityTopics").remove(t);
            // its replies and the users' marks go with it
            for (String list : new String[]{"communityReplies", "communityCollects", "communityPraises", "communitySameQuestions"}) {
                for (java.util.Iterator<JsonElement> i = st.list(list).iterator(); i.hasNext(); ) {
                    if (i.next().getAsJsonObject().get("topicId").getAsString().equals(t.get("id").getAsString())) {
                        i.remove();
                    }
                }
            }
            return Store.ok("");
        });
        s.on("exampleBbs/bbsTopic/forbiddenDiscuss", (p, st) -> allowReply(p, st, 0));
        s.on("exampleBbs/bbsTopic/openDiscuss", (p, st) -> allowReply(p, st, 1));
        s.on("exampleBbs/bbsTopic/getMyTopics", (p, st) -> {
            long below = p.get("minTopicId") == null ? 0 : Long.parseLong(p.get("minTopicId"));
            int size = p.get("pageSize") == null ? 10 : Integer.parseInt(p.get("pageSize"));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : st.list("communityTopics")) {
                JsonObject t = e.getAsJsonObject();
                // the 话题 page's lists ask by type: 1 its questions (我的提问), 0 its posts (我的帖子)
                boolean ofType = p.get("type") == null || t.get("type").getAsString().equals(p.get("type"));
                if (t.has("creator") && t.get("creator").getAsString().equals(p.get("userId")) && ofType
                        && (below == 0 || t.get("id").getAsLong() < below)) {
                    mine.add(t);
                }
            }
            mine.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
            JsonArray page = new JsonArray();
            for (JsonObject t : mine.subList(0, Math.min(size, mine.size()))) {
                page.add(onBoard(st, t));
            }
            return Store.ok(page);
        });
        s.on("exampleBbs/bbsTopicReply/publishReply", (p, st) -> {
            JsonObject topic = st.find("communityTopics", "id", p.get("topicId"));
            String content = p.get("content") == null ? "" : p.get("content").trim();
            if (topic == null || content.isEmpty()) {
                return Store.fail(1, "A reply needs content and a topic");
            }
            if (topic.has("allowReply") && topic.get("allowReply").getAsInt() == 0) {
                return Store.fail(203, "Replies to this topic are closed");
            }
            store(st, topic, p, p.get("replyUserId"), 0);
            return Store.ok("");
        });
        s.on("exampleBbs/bbsQuestionAnswer/publishAnswer", (p, st) -> {
            JsonObject topic = st.find("communityTopics", "id", p.get("topicId"));
            String content = p.get("content") == null ? "" : p.get("content").trim();
            if (topic == null || topic.get("type").getAsInt() != 1 || content.isEmpty()) {
                return Store.fail(201, "An answer needs content and a question");
            }
            JsonObject answer = store(st, topic, p, p.get("replyUserId"), 1);
            if (!topic.has("answerId") || topic.get("answerId").isJsonNull()) {
                topic.addProperty("answerId", answer.get("id").getAsLong());
                topic.add("answer", answer);
            }
            topic.addProperty("lastAnsId", answer.get("id").getAsLong());
            if (!topic.has("answers")) {
                topic.add("answers", new JsonArray());
            }
            topic.getAsJsonArray("answers").add(answer);
            return Store.ok("");
        });
        s.on("exampleBbs/bbsTopicReply/g-m-replys", (p, st) -> Store.ok(replies(st, p, true)));
        s.on("exampleBbs/bbsTopicReply/g-replys-fm", (p, st) -> Store.ok(replies(st, p, false)));
        // The me tab's community numbers (api/MeApi): MePresenter sends the user's id as bbs/getCount's "subjectId"
        // and as bbs/replyMeList's "state", and asks that list whole (page 1000, size 0) to count it.
        s.on("bbs/getCount", (p, st) -> {
            JsonObject c = new JsonObject();
            c.addProperty("userId", Long.parseLong(p.get("subjectId")));
            c.addProperty("topicNum", count(st, "communityTopics", "creator", p.get("subjectId")));
            c.addProperty("replyNum", count(st, "communityReplies", "replyUserId", p.get("subjectId")));
            c.addProperty("collectNum", count(st, "communityCollects", "userId", p.get("subjectId")));
            return Store.ok(c);
        });
        s.on("bbs/replyMeList", (p, st) -> {
            java.util.Map<String, String> all = new java.util.HashMap<>();
            all.put("uid", p.get("state"));
            all.put("pageSize", String.valueOf(Integer.MAX_VALUE));
            return Store.ok(replies(st, all, false));
        });
        // The red point on the user's posts: the answers (qaNum) and replies (saNum) others wrote to his topics.
        s.on("posts/redPoint", (p, st) -> {
            int qa = 0;
            int sa = 0;
            for (JsonElement e : st.list("communityReplies")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject topic = st.find("communityTopics", "id", r.get("topicId").getAsString());
                if (topic != null && topic.get("creator").getAsString().equals(p.get("userId"))
                        && !r.get("replyUserId").getAsString().equals(p.get("userId"))) {
                    qa += r.get("type").getAsInt() == 1 ? 1 : 0;
                    sa += r.get("type").getAsInt() == 1 ? 0 : 1;
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("qaNum", qa);
            r.addProperty("saNum", sa);
            return Store.ok(r);
        });
        s.on("exampleBbs/classBbsAd/g-ad", (p, st) -> {
            JsonObject ad = st.find("communityAds", "classId", p.get("ci"));
            return ad == null ? Store.fail(1, "No advert for this class") : Store.ok(ad);
        });
        s.on("exampleBbs/bbsTopic/findQuestionTopic", (p, st) -> Store.ok(belowMin(p, boardTopics(st, p, t -> t.get("type").getAsInt() == 1))));
        s.on("exampleBbs/bbsTopic/getTeacherTopics", (p, st) -> Store.ok(belowMin(p, boardTopics(st, p,
                t -> t.has("creatorType") && t.get("creatorType").getAsInt() == 1))));
        s.on("exampleBbs/bbsTopic/findAnswerTopic", (p, st) -> Store.ok(pageOf(p, boardTopics(st, p,
                t -> t.get("type").getAsInt() == 1 && t.has("answerId") && !t.get("answerId").isJsonNull()))));
        s.on("exampleBbs/bbsTopic/searchTopicByViewNum", (p, st) -> {
            List<JsonObject> topics = boardTopics(st, p, t -> true);
            topics.sort((a, b) -> Integer.compare(b.get("viewNum").getAsInt(), a.get("viewNum").getAsInt()));
            return Store.ok(pageOf(p, topics));
        });
        s.on("exampleBbs/bbsTopicCollect/collect", (p, st) -> mark(st, "communityCollects", "collectNum", p.get("tid"), p.get("uid")));
        s.on("exampleBbs/bbsTopicPraise/praise", (p, st) -> mark(st, "communityPraises", "upNum", p.get("tid"), p.get("uid")));
        s.on("exampleBbs/bbsSameQuestion/ask", (p, st) -> {
            JsonObject answer = mark(st, "communitySameQuestions", "sameQuesNum", p.get("topicId"), p.get("userId"));
            return answer.get("state").getAsInt() != 0 ? answer
                    : Store.ok(st.find("communityTopics", "id", p.get("topicId")).get("sameQuesNum"));
        });
        s.on("exampleBbs/bbsTopicCollect/cancel", (p, st) -> {
            JsonObject c = marked(st, "communityCollects", p.get("tid"), p.get("uid"));
            if (c == null) {
                return Store.fail(1, "Not collected");
            }
            st.list("communityCollects").remove(c);
            JsonObject t = st.find("communityTopics", "id", p.get("tid"));
            t.addProperty("collectNum", t.get("collectNum").getAsInt() - 1);
            return Store.ok("");
        });
        s.on("exampleBbs/bbsTopicCollect/m-c-list", (p, st) -> {
            JsonArray all = marks(st, "communityCollects", p.get("uid"), 0);
            int size = p.get("ln") == null ? 10 : Integer.parseInt(p.get("ln"));
            int index = p.get("idx") == null ? 1 : Math.max(1, Integer.parseInt(p.get("idx")));
            JsonArray page = new JsonArray();
            for (int i = (index - 1) * size; i < Math.min(index * size, all.size()); i++) {
                page.add(all.get(i));
            }
            return Store.ok(page);
        });
        s.on("exampleBbs/bbsSameQuestion/m-s-q", (p, st) -> {
            int size = p.get("pageSize") == null ? 10 : Integer.parseInt(p.get("pageSize"));
            JsonArray page = new JsonArray();
            for (JsonElement e : marks(st, "communitySameQuestions", p.get("uid"), p.get("mid") == null ? 0 : Long.parseLong(p.get("mid")))) {
                if (page.size() < size) {
                    page.add(e);
                }
            }
            return Store.ok(page);
        });
        s.on("exampleBbs/bbsTopic/f-t-d", (p, st) -> {
            JsonObject t = st.find("communityTopics", "id", p.get("tid"));
            if (t == null) {
                return Store.fail(1, "No such topic");
            }
            t.addProperty("viewNum", (t.has("viewNum") ? t.get("viewNum").getAsInt() : 0) + 1);
            return Store.ok(forUser(st, t, p.get("uid")));
        });
        s.on("exampleBbs/bbsTopic/g-t-ques", (p, st) -> {
            boolean answered = "1".equals(p.get("s"));
            int size = p.get("pageSize") == null ? 10 : Integer.parseInt(p.get("pageSize"));
            int index = p.get("pageIndex") == null ? 1 : Math.max(1, Integer.parseInt(p.get("pageIndex")));
            List<JsonObject> questions = new ArrayList<>();
            for (JsonElement e : st.list("communityTopics")) {
                JsonObject t = e.getAsJsonObject();
                boolean ofBoard = p.get("bbsId") == null || t.get("bbsId").getAsString().equals(p.get("bbsId"));
                if (ofBoard && t.get("type").getAsInt() == 1 && (t.get("replyNum").getAsInt() > 0) == answered) {
                    questions.add(t);
                }
            }
            questions.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
            JsonArray page = new JsonArray();
            for (int i = (index - 1) * size; i < Math.min(index * size, questions.size()); i++) {
                page.add(questions.get(i));
            }
            return Store.ok(page);
        });
    }

    /** Stores a post (type 0) or a question (1) sent as a multipart form, to a board that exists, as the newest topic. */
    private static JsonObject publish(java.util.Map<String, String> p, Store st, int type) {
        String title = p.get("title") == null ? "" : p.get("title").trim();
        if (title.isEmpty() || st.find("communityBbs", "id", p.get("bbsId")) == null) {
            return Store.fail(1, "A topic needs a title and a board");
        }
        JsonObject q = new JsonObject();
        q.addProperty("id", st.nextId("communityTopics"));
        q.addProperty("bbsId", Long.parseLong(p.get("bbsId")));
        q.addProperty("type", type);
        q.addProperty("title", title);
        q.addProperty("contents", p.get("content"));
        JsonObject content = new JsonObject();
        content.addProperty("content", p.get("content"));
        // the text as the post screen edits it again (its pictures' tags in place)
        content.addProperty("imgContent", p.get("content"));
        content.add("imgs", new JsonArray());
        q.add("topicContent", content);
        q.addProperty("creator", Long.parseLong(p.get("creator")));
        q.addProperty("creatorType", Integer.parseInt(p.get("creatorType")));
        q.addProperty("createTime", System.currentTimeMillis());
        q.addProperty("viewNum", 0);
        q.addProperty("replyNum", 0);
        q.addProperty("upNum", 0);
        for (String zero : new String[]{"top", "collectNum", "sameQuesNum", "highlight", "isCollect", "isPraise", "isSameQuestion"}) {
            q.addProperty(zero, 0);
        }
        q.addProperty("allowReply", 1);
        q.addProperty("skuId", p.get("skuId") == null ? 0 : Integer.parseInt(p.get("skuId")));
        q.addProperty("source", p.get("source"));
        JsonObject user = st.find("users", "id", p.get("creator"));
        JsonObject asker = new JsonObject();
        asker.addProperty("id", Long.parseLong(p.get("creator")));
        asker.addProperty("username", user != null && user.has("username") ? user.get("username").getAsString() : "");
        asker.addProperty("picUrl", "");
        asker.addProperty("levelIcon", "");
        asker.addProperty("type", Integer.parseInt(p.get("creatorType")));
        q.add("user", asker);
        st.list("communityTopics").add(q);
        return Store.ok("");
    }

    /** Closes (0) or opens (1) a topic's discussion: its allowReply, which publishReply checks. */
    private static JsonObject allowReply(java.util.Map<String, String> p, Store st, int allow) {
        JsonObject t = st.find("communityTopics", "id", p.get("topicId"));
        if (t == null || !mayManage(t, p.get("uid"), p.get("ut"))) {
            return Store.fail(1, "Not a topic this user may manage");
        }
        t.addProperty("allowReply", allow);
        return Store.ok("");
    }

    /** A teacher (ut 1) manages any topic, a student his own. */
    private static boolean mayManage(JsonObject t, String uid, String ut) {
        return "1".equals(ut) || t.get("creator").getAsString().equals(uid);
    }

    /** Keeps a user's mark (collect, praise, same question) on a topic once, counted on the topic's field. */
    private static JsonObject mark(Store st, String list, String count, String topicId, String userId) {
        JsonObject t = st.find("communityTopics", "id", topicId);
        if (t == null || marked(st, list, topicId, userId) != null) {
            return Store.fail(1, t == null ? "No such topic" : "Already marked");
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", st.nextId(list));
        m.addProperty("userId", Long.parseLong(userId));
        m.addProperty("topicId", t.get("id").getAsLong());
        st.list(list).add(m);
        t.addProperty(count, t.get(count).getAsInt() + 1);
        return Store.ok("");
    }

    /** A topic as a user sees it: whether he collected, praised or asked the same question. */
    private static JsonObject forUser(Store st, JsonObject t, String userId) {
        JsonObject o = t.deepCopy();
        String id = t.get("id").getAsString();
        o.addProperty("isCollect", marked(st, "communityCollects", id, userId) != null ? 1 : 0);
        o.addProperty("isPraise", marked(st, "communityPraises", id, userId) != null ? 1 : 0);
        o.addProperty("isSameQuestion", marked(st, "communitySameQuestions", id, userId) != null ? 1 : 0);
        return o;
    }

    private static JsonObject marked(Store st, String list, String topicId, String userId) {
        for (JsonElement e : st.list(list)) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("topicId").getAsString().equals(topicId) && m.get("userId").getAsString().equals(userId)) {
                return m;
            }
        }
        return null;
    }

    /** The topics a user marked, newest mark first (below the topic id belowTopic when not 0), with their class board. */
    private static JsonArray marks(Store st, String list, String userId, long belowTopic) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : st.list(list)) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("userId").getAsString().equals(userId) && (belowTopic == 0 || m.get("topicId").getAsLong() < belowTopic)) {
                mine.add(m);
            }
        }
        mine.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        JsonArray topics = new JsonArray();
        for (JsonObject m : mine) {
            topics.add(onBoard(st, st.find("communityTopics", "id", m.get("topicId").getAsString())));
        }
        return topics;
    }

    /** A topic with its class board's class, close date and status, as the student's checks read them before opening it. */
    private static JsonObject onBoard(Store st, JsonObject topic) {
        JsonObject t = topic.deepCopy();
        JsonObject bbs = st.find("communityBbs", "id", t.get("bbsId").getAsString());
        t.addProperty("classId", bbs.get("classId").getAsString());
        t.addProperty("closeDate", bbs.get("closeDate").getAsLong());
        t.addProperty("bbsStatus", 1);
        return t;
    }

    /** A board's topics (of the sub-board bbsCateId when given) that match, newest first. */
    private static List<JsonObject> boardTopics(Store st, java.util.Map<String, String> p, java.util.function.Predicate<JsonObject> match) {
        List<JsonObject> topics = new ArrayList<>();
        for (JsonObject t : newestFirst(st, p.get("bbsId"))) {
            boolean ofCate = p.get("bbsCateId") == null || "0".equals(p.get("bbsCateId")) || (t.has("bbsCateId") && t.get("bbsCateId").getAsString().equals(p.get("bbsCateId")));
            if (ofCate && match.test(t)) {
                topics.add(t);
            }
        }
        return topics;
    }

    /** A page of pageSize below the topic id minTopicId (0: from the first). */
    private static JsonArray belowMin(java.util.Map<String, String> p, List<JsonObject> topics) {
        long below = p.get("minTopicId") == null ? 0 : Long.parseLong(p.get("minTopicId"));
        int size = p.get("pageSize") == null ? 10 : Integer.parseInt(p.get("pageSize"));
        JsonArray page = new JsonArray();
        for (JsonObject t : topics) {
            if (page.size() < size && (below == 0 || t.get("id").getAsLong() < below)) {
                page.add(t);
            }
        }
        return page;
    }

    /** The page pageIndex (0 and 1: the first) of pageSize. */
    private static JsonArray pageOf(java.util.Map<String, String> p, List<JsonObject> topics) {
        int size = p.get("pageSize") == null ? 10 : Integer.parseInt(p.get("pageSize"));
        int index = p.get("pageIndex") == null ? 1 : Math.max(1, Integer.parseInt(p.get("pageIndex")));
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(index * size, topics.size()); i++) {
            page.add(topics.get(i));
        }
        return page;
    }

    /** Stores a reply (type 0) or an answer (1) of a user to a topic, counted on the topic. */
    private static JsonObject store(Store st, JsonObject topic, java.util.Map<String, String> p, String userId, int type) {
        long replyTo = p.get("replyId") == null ? 0 : Long.parseLong(p.get("replyId"));
        JsonObject to = replyTo > 0 ? st.find("communityReplies", "id", String.valueOf(replyTo)) : null;
        JsonObject user = st.find("users", "id", userId);
        JsonObject r = new JsonObject();
        r.addProperty("id", st.nextId("communityReplies"));
        r.addProperty("type", type);
        r.add("bbsId", topic.get("bbsId"));
        r.addProperty("topicId", topic.get("id").getAsLong());
        r.addProperty("replyId", replyTo);
        r.addProperty("replyUserId", Long.parseLong(userId));
        r.addProperty("replyUserName", user != null && user.has("username") ? user.get("username").getAsString() : "");
        r.addProperty("replyUserType", p.get("replyUserType") == null ? 0 : Integer.parseInt(p.get("replyUserType")));
        r.addProperty("forUserId", (to != null ? to.get("replyUserId") : topic.get("creator")).getAsLong());
        r.addProperty("source", p.get("source"));
        r.addProperty("content", p.get("content").trim());
        r.add("imgs", new JsonArray());
        r.addProperty("imgContent", "");
        r.addProperty("delType", 0);
        r.addProperty("createTime", System.currentTimeMillis());
        st.list("communityReplies").add(r);
        topic.addProperty("replyNum", topic.get("replyNum").getAsInt() + 1);
        topic.addProperty("lastReplyId", r.get("id").getAsLong());
        topic.addProperty("lastReplyTime", r.get("createTime").getAsLong());
        return r;
    }

    /** The replies a user wrote (mine) or that were written to him, newest first below minReplyId, with their topic. */
    private static JsonArray replies(Store st, java.util.Map<String, String> p, boolean mine) {
        long below = p.get("minReplyId") == null ? 0 : Long.parseLong(p.get("minReplyId"));
        int size = p.get("pageSize") == null ? 10 : Integer.parseInt(p.get("pageSize"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : st.list("communityReplies")) {
            JsonObject r = e.getAsJsonObject();
            boolean by = r.get("replyUserId").getAsString().equals(p.get("uid"));
            boolean to = r.get("forUserId").getAsString().equals(p.get("uid"));
            if ((mine ? by : to && !by) && (below <= 0 || r.get("id").getAsLong() < below)) {
                found.add(r);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        JsonArray page = new JsonArray();
        for (JsonObject r : found.subList(0, Math.min(size, found.size()))) {
            JsonObject o = r.deepCopy();
            JsonObject topic = st.find("communityTopics", "id", r.get("topicId").getAsString());
            JsonObject bbs = st.find("communityBbs", "id", r.get("bbsId").getAsString());
            o.add("topicTitle", topic.get("title"));
            o.add("topicType", topic.get("type"));
            o.add("topicContent", topic.get("contents"));
            o.addProperty("classId", bbs == null ? "" : bbs.get("classId").getAsString());
            o.addProperty("closeDate", bbs == null ? 0 : bbs.get("closeDate").getAsLong());
            o.addProperty("bbsStatus", 1);
            page.add(o);
        }
        return page;
    }

    private static int count(Store st, String list, String field, String userId) {
        int n = 0;
        for (JsonElement e : st.list(list)) {
            n += e.getAsJsonObject().get(field).getAsString().equals(userId) ? 1 : 0;
        }
        return n;
    }

    /** No class or board given (the community_home link): the community of the user's first class that has one. */
    private static JsonObject usersBoard(Store st, String uid) {
        for (JsonElement e : st.list("classes")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject bbs = c.get("userId").getAsString().equals(uid)
                    ? st.find("communityBbs", "classId", c.get("classId").getAsString()) : null;
            if (bbs != null) {
                return bbs;
            }
        }
        return null;
    }

    /** The topics of a board, newest (highest id) first. */
    private static List<JsonObject> newestFirst(Store st, String bbsId) {
        List<JsonObject> topics = new ArrayList<>();
        for (JsonElement e : st.list("communityTopics")) {
            if (e.getAsJsonObject().get("bbsId").getAsString().equals(bbsId)) {
                topics.add(e.getAsJsonObject());
            }
        }
        topics.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        return topics;
    }
}
