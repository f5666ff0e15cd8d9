/*
 * Part of the backend stand-in (see StubServer): the forum's counts that the me tab shows (duiba/luntan
 * LunTanTopicApi, issue 17). Topics are "forumTopics" in data.json ({id, uid}), replies "forumReplies"
 * ({id, uid, tid}), collections "forumCollects" ({uid, tid}). A user's reply messages (c-n-r) are the replies
 * others wrote to the user's topics; the user's topic counts (c-t-r-m) are the topics, replies and collections
 * the user made.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ForumEndpoints {

    private ForumEndpoints() {
    }

    static void register(StubServer s) {
        s.on("api/reply/c-n-r", (p, st) -> {
            String uid = p.get("uid");
            int count = 0;
            for (JsonElement e : st.list("forumReplies")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject topic = st.find("forumTopics", "id", r.get("tid").getAsString());
                if (topic != null && topic.get("uid").getAsString().equals(uid) && !r.get("uid").getAsString().equals(uid)) {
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
}
