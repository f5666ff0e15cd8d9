/*
 * Part of the backend stand-in (see StubServer): the forum of duiba/luntan (LunTanTopicApi, ForumTopicHttpApi).
 * Topics are "forumTopics" in data.json ({id, uid, gid, cid, title, content, createTime}), replies
 * "forumReplies" ({id, uid, tid, frid, content}), collections "forumCollects" ({uid, tid}), a group's posting
 * categories "forumCates" ({id, gid, cateName, type}; without gid: every group's). A user's reply messages (c-n-r) are the replies others
 * wrote to the user's topics; the user's topic counts (c-t-r-m) are the topics, replies and collections the user
 * made. A topic is published (topic/publish, to a category of its group, title and content given) and listed
 * newest first by group (topic/g-t-list, below the id mid; the pinned ones, top 1, by topic/top-list; each with the
 * server's time, serverTime, against which the app tells how long ago it was posted), found by a word of its title or content
 * (topic/search), opened (topic/g-t-d, share/g-t-d: its reply count and whether the asker collected it),
 * replied to (reply/publish, to a topic that exists), collected (topic/collect) and no longer (topic/cancel-collect).
 * The replies others wrote to a user's topics or replies (reply/f-m-replys, newest first below mid), but those he took
 * off his list (reply/del-sms one, del-all-sms all: marked msgDeleted, the reply stays on its topic).
 * A user deletes his own topic (api/topic/delete: with its replies and collections) and uncollects a topic
 * from his collections list (st-reply/delete, the topic's id as rid).
 * A user's own topics (topic/m-ts, newest first below mid) and collected ones (topic/c-ts, newest collection first
 * below the collection id mid; share/c-ts the collected special topics of a kind t, collections with that "t"),
 * and a group's search labels ("forumLabels", label/g-lbs) and picture-posting check ("forumGroups", duiba/g-gp).
 * A topic is praised once by a user (topic/praise, kept in "forumPraises": {uid, tid}; the lists and the detail give
 * its upNum and the asker's isPraise); a person's page shows the user of "users" (user/g-u) and the goods of a kind
 * ("forumGoods": {id, t, goodsName, imgUrl, money}) with those the person has ("forumUserGoods": {uid, goodsId, num};
 * none seeded) marked (goods/g-list).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ForumEndpoints {

    private ForumEndpoints() {
    }

    static void register(StubServer s) {
        // a user's own deletes and an uncollect from the collections list
        s.on("api/reply/del-sms", ForumEndpoints::deleteMessage);
        s.on("api/reply/del-all-sms", ForumEndpoints::deleteAllMessages);
        s.on("api/topic/delete", ForumEndpoints::deleteTopic);
        s.on("st-reply/delete", ForumEndpoints::uncollect);
        s.on("api/reply/c-n-r", (p, st) -> {
            String uid = p.get("uid");
            int count = 0;
            for (JsonElement e : st.list("forumReplies")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject topic = st.find("forumTopics", "id", r.get("tid").getAsString());
                if (topic != null && topic.get("uid").getAsString().equals(uid) && !r.get("uid").getAsString().equals(uid)
                        && !r.has("msgDeleted")) {
                    count++;
                }
            }
            return Store.ok(String.valueOf(count));
        });
        s.on("api/count/c-t-r-m", (p, st) -> {
            String uid = p.get("uid");
            JsonObject counts = new JsonObject();
            counts.addProperty("mon", 0);
            counts.addProperty("topicNum", count(st, "forumTopics", uid));
            counts.addProperty("replyNum", count(st, "forumReplies", uid));
            counts.addProperty("shareTopicNum", 0);
            counts.addProperty("shareReplyNum", 0);
            counts.addProperty("collectNum", count(st, "forumCollects", uid));
            counts.addProperty("collectShareNum", 0);
            return Store.ok(counts);
        });
        s.on("cate/g-cates", (p, st) -> {
            JsonArray cates = new JsonArray();
            for (JsonElement e : st.list("forumCates")) {
                if (matchesGroup(e.getAsJsonObject(), p.get("gid"))) {
                    cates.add(e);
                }
            }
            return Store.ok(cates);
        });
        s.on("topic/publish", (p, st) -> {
            String title = p.get("tl") == null ? "" : p.get("tl").trim();
            String content = p.get("ct") == null ? "" : p.get("ct").trim();
            JsonObject cate = st.find("forumCates", "id", p.get("cid"));
            if (title.isEmpty() || content.isEmpty() || cate == null || !matchesGroup(cate, p.get("gid"))) {
                return Store.fail(1, "A topic needs a title, content and a category of its group");
            }
            JsonObject t = new JsonObject();
            t.addProperty("id", st.nextId("forumTopics"));
            t.addProperty("uid", Long.parseLong(p.get("uid")));
            t.addProperty("gid", Long.parseLong(p.get("gid")));
            t.addProperty("cid", cate.get("id").getAsLong());
            t.addProperty("title", title);
            t.addProperty("content", content);
            t.addProperty("createTime", System.currentTimeMillis());
            st.list("forumTopics").add(t);
            return Store.ok(t.get("id").getAsString());
        });
        s.on("topic/g-t-list", (p, st) -> {
            long below = p.get("mid") == null ? 0 : Long.parseLong(p.get("mid"));
            int len = p.get("len") == null ? 10 : Integer.parseInt(p.get("len"));
            JsonArray page = new JsonArray();
            for (JsonObject t : newestFirst(st)) {
                if (page.size() < len && matchesGroup(t, p.get("gid")) && (below <= 0 || t.get("id").getAsLong() < below)) {
                    page.add(listed(st, t, p.get("lguid")));
                }
            }
            return Store.ok(page);
        });
        s.on("topic/top-list", (p, st) -> {
            JsonArray top = new JsonArray();
            for (JsonObject t : newestFirst(st)) {
                if (matchesGroup(t, p.get("gid")) && t.has("top") && t.get("top").getAsInt() == 1) {
                    top.add(listed(st, t, p.get("lguid")));
                }
            }
            return Store.ok(top);
        });
        s.on("topic/search", (p, st) -> {
            String word = p.get("topic") == null ? "" : p.get("topic").trim();
            int len = p.get("len") == null ? 10 : Integer.parseInt(p.get("len"));
            int index = p.get("idx") == null ? 1 : Math.max(1, Integer.parseInt(p.get("idx")));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : newestFirst(st)) {
                if (matchesGroup(t, p.get("gid")) && (p.get("cid") == null || p.get("cid").equals(text(t, "cid")))
                        && (word.isEmpty() || text(t, "title").contains(word) || text(t, "content").contains(word))) {
                    found.add(t);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = (index - 1) * len; i < found.size() && i < index * len; i++) {
                page.add(listed(st, found.get(i), p.get("lguid")));
            }
            return Store.ok(page);
        });
        StubServer.Endpoint detail = (p, st) -> {
            JsonObject t = st.find("forumTopics", "id", p.get("tid"));
            if (t == null) {
                return Store.fail(1, "No such topic");
            }
            JsonObject d = listed(st, t, p.get("uid"));
            d.addProperty("replyStatus", 1);
            d.addProperty("topicCreator", t.get("uid").getAsLong());
            return Store.ok(d);
        };
        s.on("topic/g-t-d", detail);
        s.on("share/g-t-d", detail);
        s.on("reply/publish", (p, st) -> {
            String content = p.get("ct") == null ? "" : p.get("ct").trim();
            if (content.isEmpty() || st.find("forumTopics", "id", p.get("tid")) == null) {
                return Store.fail(1, "A reply needs content and a topic");
            }
            JsonObject r = new JsonObject();
            r.addProperty("id", st.nextId("forumReplies"));
            r.addProperty("uid", Long.parseLong(p.get("uid")));
            r.addProperty("tid", Long.parseLong(p.get("tid")));
            r.addProperty("frid", p.get("frid") == null ? -1 : Long.parseLong(p.get("frid")));
            r.addProperty("content", content);
            st.list("forumReplies").add(r);
            return Store.ok(r.get("id").getAsString());
        });
        s.on("topic/collect", (p, st) -> {
            if (st.find("forumTopics", "id", p.get("tid")) == null) {
                return Store.fail(1, "No such topic");
            }
            if (!collected(st, p.get("uid"), p.get("tid"))) {
                JsonObject c = new JsonObject();
                c.addProperty("id", st.nextId("forumCollects"));
                c.addProperty("uid", Long.parseLong(p.get("uid")));
                c.addProperty("tid", Long.parseLong(p.get("tid")));
                st.list("forumCollects").add(c);
            }
            return Store.ok("");
        });
        s.on("topic/cancel-collect", (p, st) -> {
            for (JsonElement e : st.list("forumCollects")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.has("t") && c.get("uid").getAsString().equals(p.get("uid")) && c.get("tid").getAsString().equals(p.get("tid"))) {
                    st.list("forumCollects").remove(e);
                    return Store.ok("");
                }
            }
            return Store.fail(1, "Not collected");
        });
        // whether a group asks for the user's mobile number before pictures are posted: its "forumGroups" setting, else not
        s.on("duiba/g-gp", (p, st) -> {
            JsonObject group = st.find("forumGroups", "gid", p.get("gid"));
            JsonObject r = new JsonObject();
            r.addProperty("validateMobile", group == null ? 0 : group.get("validateMobile").getAsInt());
            return Store.ok(r);
        });
        s.on("reply/f-m-replys", (p, st) -> {
            long below = p.get("mid") == null ? 0 : Long.parseLong(p.get("mid"));
            int len = p.get("len") == null ? 20 : Integer.parseInt(p.get("len"));
            List<JsonObject> toMe = new ArrayList<>();
            for (JsonElement e : st.list("forumReplies")) {
                JsonObject r = e.getAsJsonObject();
                if (messageTo(st, r, p.get("uid")) && (below <= 0 || r.get("id").getAsLong() < below)) {
                    toMe.add(r);
                }
            }
            toMe.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
            JsonArray page = new JsonArray();
            for (JsonObject r : toMe.subList(0, Math.min(len, toMe.size()))) {
                JsonObject o = new JsonObject();
                o.add("id", r.get("id"));
                o.add("topicId", r.get("tid"));
                o.addProperty("replyContent", text(r, "content"));
                o.addProperty("title", text(st.find("forumTopics", "id", r.get("tid").getAsString()), "title"));
                o.addProperty("isRead", 0);
                o.add("user", person(st, r.get("uid")));
                page.add(o);
            }
            return Store.ok(page);
        });
        s.on("topic/m-ts", (p, st) -> {
            long below = p.get("mid") == null ? 0 : Long.parseLong(p.get("mid"));
            int len = p.get("len") == null ? 10 : Integer.parseInt(p.get("len"));
            JsonArray page = new JsonArray();
            for (JsonObject t : newestFirst(st)) {
                if (page.size() < len && t.get("uid").getAsString().equals(p.get("uid")) && (below <= 0 || t.get("id").getAsLong() < below)) {
                    page.add(listed(st, t, p.get("lguid")));
                }
            }
            return Store.ok(page);
        });
        s.on("topic/c-ts", (p, st) -> Store.ok(collectedTopics(st, p, null)));
        s.on("share/c-ts", (p, st) -> Store.ok(collectedTopics(st, p, p.get("t"))));
        s.on("label/g-lbs", (p, st) -> {
            JsonArray labels = new JsonArray();
            for (JsonElement e : st.list("forumLabels")) {
                if (matchesGroup(e.getAsJsonObject(), p.get("gid"))) {
                    labels.add(e);
                }
            }
            return Store.ok(labels);
        });
        s.on("topic/praise", ForumEndpoints::praise);
        s.on("user/g-u", ForumEndpoints::userIntegral);
        s.on("goods/g-list", ForumEndpoints::goodsList);
    }

    /** del-sms: takes the reply rid off its addressee's (uid) reply messages; the reply stays on its topic. */
    private static JsonObject deleteMessage(java.util.Map<String, String> p, Store st) {
        JsonObject r = st.find("forumReplies", "id", p.get("rid"));
        if (r == null || !messageTo(st, r, p.get("uid"))) {
            return Store.fail(1, "No such reply message");
        }
        r.addProperty("msgDeleted", 1);
        return Store.ok("");
    }

    /** del-all-sms: takes every reply message of the user (uid) off his list. */
    private static JsonObject deleteAllMessages(java.util.Map<String, String> p, Store st) {
        for (JsonElement e : st.list("forumReplies")) {
            if (messageTo(st, e.getAsJsonObject(), p.get("uid"))) {
                e.getAsJsonObject().addProperty("msgDeleted", 1);
            }
        }
        return Store.ok("");
    }

    /** topic/delete (api/): the user (uid) deletes his own topic tid, with its replies and collections. */
    private static JsonObject deleteTopic(java.util.Map<String, String> p, Store st) {
        JsonObject t = st.find("forumTopics", "id", p.get("tid"));
        if (t == null || !t.get("uid").getAsString().equals(p.get("uid"))) {
            return Store.fail(1, "Not a topic of this user");
        }
        st.list("forumTopics").remove(t);
        for (String list : new String[]{"forumReplies", "forumCollects"}) {
            for (java.util.Iterator<JsonElement> i = st.list(list).iterator(); i.hasNext(); ) {
                if (i.next().getAsJsonObject().get("tid").getAsString().equals(p.get("tid"))) {
                    i.remove();
                }
            }
        }
        return Store.ok("");
    }

    /** st-reply/delete from the collections list's 取消收藏: rid is the collected topic's id, taken out of the user's (uid) collections. */
    private static JsonObject uncollect(java.util.Map<String, String> p, Store st) {
        for (JsonElement e : st.list("forumCollects")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.has("t") && c.get("uid").getAsString().equals(p.get("uid")) && c.get("tid").getAsString().equals(p.get("rid"))) {
                st.list("forumCollects").remove(e);
                return Store.ok("");
            }
        }
        return Store.fail(1, "Not collected");
    }

    /** Whether a reply is a message to the user, not taken off his list: written by another to his topic or his reply. */
    private static boolean messageTo(Store st, JsonObject r, String uid) {
        JsonObject topic = st.find("forumTopics", "id", r.get("tid").getAsString());
        JsonObject to = r.has("frid") ? st.find("forumReplies", "id", r.get("frid").getAsString()) : null;
        JsonObject owner = to != null ? to : topic;
        return owner != null && owner.get("uid").getAsString().equals(uid) && !r.get("uid").getAsString().equals(uid)
                && !r.has("msgDeleted");
    }

    /** The topics a user (uid) collected, of a special kind t (null: general ones), newest collection first below mid. */
    private static JsonArray collectedTopics(Store st, java.util.Map<String, String> p, String kind) {
        long below = p.get("mid") == null ? 0 : Long.parseLong(p.get("mid"));
        int len = p.get("len") == null ? 10 : Integer.parseInt(p.get("len"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : st.list("forumCollects")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("uid").getAsString().equals(p.get("uid")) && (kind == null ? !c.has("t") : kind.equals(text(c, "t")))
                    && (below <= 0 || c.get("id").getAsLong() < below)) {
                mine.add(c);
            }
        }
        mine.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        JsonArray page = new JsonArray();
        for (JsonObject c : mine) {
            JsonObject t = st.find("forumTopics", "id", c.get("tid").getAsString());
            if (t != null && page.size() < len) {
                JsonObject o = listed(st, t, p.get("lguid"));
                o.addProperty("collectId", c.get("id").getAsLong());
                page.add(o);
            }
        }
        return page;
    }

    /** A topic as the lists and the detail send it: its fields, reply and collection counts, the asker's mark. */
    private static JsonObject listed(Store st, JsonObject t, String asker) {
        JsonObject o = t.deepCopy();
        int replies = 0;
        for (JsonElement e : st.list("forumReplies")) {
            if (e.getAsJsonObject().get("tid").getAsString().equals(t.get("id").getAsString())) {
                replies++;
            }
        }
        int collects = 0;
        for (JsonElement e : st.list("forumCollects")) {
            if (e.getAsJsonObject().get("tid").getAsString().equals(t.get("id").getAsString())) {
                collects++;
            }
        }
        o.addProperty("replyNum", replies);
        o.addProperty("collectNum", collects);
        o.addProperty("isCollect", asker != null && collected(st, asker, t.get("id").getAsString()) ? 1 : 0);
        o.addProperty("upNum", praises(st, t.get("id").getAsString(), null));
        o.addProperty("isPraise", asker != null && praises(st, t.get("id").getAsString(), asker) > 0 ? 1 : 0);
        o.addProperty("serverTime", System.currentTimeMillis());
        o.add("user", person(st, t.get("uid")));
        return o;
    }

    private static boolean collected(Store st, String uid, String tid) {
        for (JsonElement e : st.list("forumCollects")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("uid").getAsString().equals(uid) && c.get("tid").getAsString().equals(tid)) {
                return true;
            }
        }
        return false;
    }

    /** A topic or category of the group asked for (one without a group belongs to every group). */
    private static boolean matchesGroup(JsonObject t, String gid) {
        return gid == null || !t.has("gid") || t.get("gid").getAsString().equals(gid);
    }

    private static String text(JsonObject t, String field) {
        return t.has(field) && !t.get(field).isJsonNull() ? t.get(field).getAsString() : "";
    }

    /** The topics, newest (highest id) first. */
    private static List<JsonObject> newestFirst(Store st) {
        List<JsonObject> topics = new ArrayList<>();
        for (JsonElement e : st.list("forumTopics")) {
            topics.add(e.getAsJsonObject());
        }
        topics.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        return topics;
    }

    private static int count(Store st, String list, String uid) {
        int n = 0;
        for (JsonElement e : st.list(list)) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                n++;
            }
        }
        return n;
    }

    /** The user (uid) praises the topic (tid), once; answered with the topic's praise count, upNum. */
    private static JsonObject praise(java.util.Map<String, String> p, Store st) {
        String tid = p.get("tid");
        if (st.find("forumTopics", "id", tid) == null || p.get("uid") == null) {
            return Store.fail(1, "No such topic");
        }
        if (praises(st, tid, p.get("uid")) == 0) {
            JsonObject r = new JsonObject();
            r.addProperty("uid", Long.parseLong(p.get("uid")));
            r.addProperty("tid", Long.parseLong(tid));
            st.list("forumPraises").add(r);
        }
        JsonObject res = new JsonObject();
        res.addProperty("upNum", praises(st, tid, null));
        return Store.ok(res);
    }

    /** The praises of a topic, by the user uid only when given. */
    private static int praises(Store st, String tid, String uid) {
        int n = 0;
        for (JsonElement e : st.list("forumPraises")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("tid").getAsString().equals(tid) && (uid == null || r.get("uid").getAsString().equals(uid))) {
                n++;
            }
        }
        return n;
    }

    /** A user (uid) of "users" as the person's page shows it: name, picture, background, vip 1 with a VIP sku. */
    private static JsonObject userIntegral(java.util.Map<String, String> p, Store st) {
        JsonObject u = st.find("users", "id", p.get("uid"));
        if (u == null) {
            return Store.fail(1, "No such user");
        }
        JsonObject o = person(st, u.get("id"));
        o.addProperty("personBkg", text(u, "personBkg"));
        boolean vip = u.has("vip") && u.getAsJsonObject("vip").has("vipSkuIds")
                && u.getAsJsonObject("vip").getAsJsonArray("vipSkuIds").size() > 0;
        o.addProperty("vip", vip ? 1 : 0);
        return Store.ok(o);
    }

    /** A user (uid) as the forum names him (topics, replies, person's page): id, and username and picUrl of "users". */
    private static JsonObject person(Store st, JsonElement uid) {
        JsonObject u = st.find("users", "id", uid.getAsString());
        JsonObject o = new JsonObject();
        o.add("id", uid);
        o.addProperty("username", u == null ? "" : text(u, "username"));
        o.addProperty("picUrl", u == null ? "" : text(u, "picUrl"));
        return o;
    }

    /** The goods of a kind t, below the id mid, len of them; each with how many the user (uid) has, isBuy 1 if any. */
    private static JsonObject goodsList(java.util.Map<String, String> p, Store st) {
        long below = p.get("mid") == null ? 0 : Long.parseLong(p.get("mid"));
        int len = p.get("len") == null ? 10 : Integer.parseInt(p.get("len"));
        JsonArray page = new JsonArray();
        for (JsonElement e : st.list("forumGoods")) {
            JsonObject g = e.getAsJsonObject();
            if (page.size() < len && text(g, "t").equals(p.get("t")) && (below <= 0 || g.get("id").getAsLong() < below)) {
                int num = 0;
                for (JsonElement h : st.list("forumUserGoods")) {
                    JsonObject had = h.getAsJsonObject();
                    if (had.get("uid").getAsString().equals(p.get("uid")) && had.get("goodsId").getAsLong() == g.get("id").getAsLong()) {
                        num += had.get("num").getAsInt();
                    }
                }
                JsonObject o = g.deepCopy();
                o.addProperty("num", num);
                o.addProperty("isBuy", num > 0 ? 1 : 0);
                page.add(o);
            }
        }
        return Store.ok(page);
    }
}
