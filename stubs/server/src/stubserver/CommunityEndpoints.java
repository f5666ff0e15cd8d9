/*
 * Part of the backend stand-in (see StubServer): the class community of app/community/CommunityApi (issue 16).
 * A class's community board is "communityBbs" in data.json (by classId; with no class or board given, that of the
 * user's first class that has one), its sub-boards "communityChildBbs" (by bbsId), its topics "communityTopics" (by
 * bbsId). The home page lists a board's topics newest first, a page at a
 * time below minTopicId (0: from the newest); pinned topics are those with top 1; a topic's detail counts the view.
 * A question sent with publishQuestion (a title, to a board that exists) is stored as a topic of type 1, newest.
 * getMyTopics lists a user's own topics (creator = userId) the same way, newest first below minTopicId.
 * g-t-ques lists the questions (topics of type 1) for a teacher to answer: of the board bbsId (none given: of every
 * board), not answered yet (s 0: no reply) or answered (s 1), newest first, a page at a time (pageIndex 0 and 1: the first).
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
        s.on("exampleBbs/classBbs/gt-cls-bbs", (p, st) -> {
            JsonObject bbs = "0".equals(p.get("classId")) ? usersBoard(st, p.get("uid"))
                    : st.find("communityBbs", "classId", p.get("classId"));
            return bbs == null ? Store.fail(-2, "No community for this class") : Store.ok(bbs);
        });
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
                    page.add(t);
                }
            }
            return Store.ok(page);
        });
        s.on("exampleBbs/bbsTopic/getTopTopics", (p, st) -> {
            JsonArray top = new JsonArray();
            for (JsonObject t : newestFirst(st, p.get("bbsId"))) {
                if (t.has("top") && t.get("top").getAsInt() == 1) {
                    top.add(t);
                }
            }
            return Store.ok(top);
        });
        s.on("exampleBbs/bbsQuestionAnswer/publishQuestion", (p, st) -> {
            String title = p.get("title") == null ? "" : p.get("title").trim();
            if (title.isEmpty() || st.find("communityBbs", "id", p.get("bbsId")) == null) {
                return Store.fail(1, "A question needs a title and a board");
            }
            JsonObject q = new JsonObject();
            q.addProperty("id", st.nextId("communityTopics"));
            q.addProperty("bbsId", Long.parseLong(p.get("bbsId")));
            q.addProperty("type", 1);
            q.addProperty("title", title);
            q.addProperty("contents", p.get("content"));
            JsonObject content = new JsonObject();
            content.addProperty("content", p.get("content"));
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
        });
        s.on("exampleBbs/bbsTopic/getMyTopics", (p, st) -> {
            long below = p.get("minTopicId") == null ? 0 : Long.parseLong(p.get("minTopicId"));
            int size = p.get("pageSize") == null ? 10 : Integer.parseInt(p.get("pageSize"));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : st.list("communityTopics")) {
                JsonObject t = e.getAsJsonObject();
                if (t.has("creator") && t.get("creator").getAsString().equals(p.get("userId"))
                        && (below == 0 || t.get("id").getAsLong() < below)) {
                    mine.add(t);
                }
            }
            mine.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
            JsonArray page = new JsonArray();
            for (JsonObject t : mine.subList(0, Math.min(size, mine.size()))) {
                page.add(t);
            }
            return Store.ok(page);
        });
        s.on("exampleBbs/bbsTopic/f-t-d", (p, st) -> {
            JsonObject t = st.find("communityTopics", "id", p.get("tid"));
            if (t == null) {
                return Store.fail(1, "No such topic");
            }
            t.addProperty("viewNum", (t.has("viewNum") ? t.get("viewNum").getAsInt() : 0) + 1);
            return Store.ok(t);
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
