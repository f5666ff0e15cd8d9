/*
 * Part of the backend stand-in (see StubServer): the question bank's recitation calls (app/lemma/..., of
 * com/evdanix/qbank/net/QbankApiService.java) in the old question bank's shape {status: 200, data,
 * exception}. The entries to learn ("reciteEntries" in data.json) belong to exam points (AI point ids);
 * each user's collected and remembered entries are kept in "reciteMarks" (one record a user and entry).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the recitation calls from the store's "reciteEntries" and "reciteMarks" lists: entries
 * are kept when their point is among the requested ids and, for the marked calls, when the user's
 * mark record has the flag set to 1. The mark call creates a user's record for an entry on first
 * use and then sets its collect or rember flag to 1 or 0.
 */
final class QbankReciteEndpoints {

    private QbankReciteEndpoints() {
    }

    static void register(StubServer s) {
        s.on("app/lemma/getAiExampointList", QbankReciteEndpoints::exampoints);
        s.on("app/lemma/getAiExampointListByAppCollect", (p, st) -> markedPoints(p, st, "collect"));
        s.on("app/lemma/getAiExampointListByAppRember", (p, st) -> markedPoints(p, st, "rember"));
        s.on("app/lemma/getLammaByAppCollect", (p, st) -> markedEntries(p, st, "collect"));
        s.on("app/lemma/getLammaByAppRember", (p, st) -> markedEntries(p, st, "rember"));
        s.on("app/lemma/updateLemmaByCollect", (p, st) -> mark(p, st, "collect"));
        s.on("app/lemma/updateLemmaByRember", (p, st) -> mark(p, st, "rember"));
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject fail(int status, String exception) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("exception", exception);
        return o;
    }

    private static List<String> ids(String list) {
        return list == null ? List.of() : Arrays.asList(list.split(","));
    }

    private static JsonObject markOf(Store st, String userId, String entryId) {
        for (JsonElement e : st.list("reciteMarks")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("userId").getAsString().equals(userId) && m.get("entryId").getAsString().equals(entryId)) {
                return m;
            }
        }
        return null;
    }

    private static boolean marked(Store st, String userId, JsonObject entry, String kind) {
        JsonObject m = markOf(st, userId, entry.get("entryId").getAsString());
        return m != null && m.has(kind) && m.get(kind).getAsInt() == 1;
    }

    /** An entry as the app reads it (ReciteDetailVo), with the user's collect and remember flags. */
    private static JsonObject detail(Store st, String userId, JsonObject entry) {
        JsonObject d = new JsonObject();
        d.add("entryId", entry.get("entryId"));
        d.add("examPointId", entry.get("examPointId"));
        d.add("entryInfo", entry.get("entryInfo"));
        d.add("filInfo", entry.get("filInfo"));
        d.addProperty("whetherCollect", marked(st, userId, entry, "collect") ? 1 : 0);
        d.addProperty("whetherRember", marked(st, userId, entry, "rember") ? 1 : 0);
        return d;
    }

    /** The entries of the points in "aiPointIds", by point, with the user's collected and remembered counts. */
    private static JsonObject exampoints(Map<String, String> p, Store st) {
        String userId = p.get("userId");
        Map<String, JsonObject> points = new LinkedHashMap<>();
        int collected = 0;
        int remembered = 0;
        for (JsonElement e : st.list("reciteEntries")) {
            JsonObject entry = e.getAsJsonObject();
            String point = entry.get("examPointId").getAsString();
            if (!ids(p.get("aiPointIds")).contains(point)) {
                continue;
            }
            JsonObject vo = points.get(point);
            if (vo == null) {
                vo = new JsonObject();
                vo.add("examPointId", entry.get("examPointId"));
                vo.add("examPointName", entry.get("examPointName"));
                vo.add("reciteDetailList", new JsonArray());
                points.put(point, vo);
            }
            vo.getAsJsonArray("reciteDetailList").add(detail(st, userId, entry));
            collected += marked(st, userId, entry, "collect") ? 1 : 0;
            remembered += marked(st, userId, entry, "rember") ? 1 : 0;
        }
        JsonArray list = new JsonArray();
        points.values().forEach(list::add);
        JsonObject r = new JsonObject();
        r.addProperty("reciteCollectNum", collected);
        r.addProperty("reciteRemberNum", remembered);
        r.add("reciteEntryList", list);
        return ok(r);
    }

    /** The points of "aiPointIds" holding entries the user collected (or remembered), with how many. */
    private static JsonObject markedPoints(Map<String, String> p, Store st, String kind) {
        Map<String, JsonObject> points = new LinkedHashMap<>();
        for (JsonElement e : st.list("reciteEntries")) {
            JsonObject entry = e.getAsJsonObject();
            String point = entry.get("examPointId").getAsString();
            if (!ids(p.get("aiPointIds")).contains(point) || !marked(st, p.get("userId"), entry, kind)) {
                continue;
            }
            JsonObject item = points.computeIfAbsent(point, k -> {
                JsonObject o = new JsonObject();
                o.add("threePointId", entry.get("examPointId"));
                o.add("name", entry.get("examPointName"));
                o.addProperty("num", 0);
                return o;
            });
            item.addProperty("num", item.get("num").getAsInt() + 1);
        }
        JsonArray list = new JsonArray();
        points.values().forEach(list::add);
        JsonObject r = new JsonObject();
        r.add("reciteCollectList", list);
        return ok(r);
    }

    /** The entries of point "aiPointId" the user collected (or remembered). */
    private static JsonObject markedEntries(Map<String, String> p, Store st, String kind) {
        JsonArray list = new JsonArray();
        for (JsonElement e : st.list("reciteEntries")) {
            JsonObject entry = e.getAsJsonObject();
            if (entry.get("examPointId").getAsString().equals(p.get("aiPointId")) && marked(st, p.get("userId"), entry, kind)) {
                list.add(detail(st, p.get("userId"), entry));
            }
        }
        JsonObject r = new JsonObject();
        r.add("reciteDetailList", list);
        return ok(r);
    }

    /** Collects (or remembers) entry "lemmaId" for the user with "type" 1, takes it back with 0. */
    private static JsonObject mark(Map<String, String> p, Store st, String kind) {
        JsonObject entry = st.find("reciteEntries", "entryId", p.get("lemmaId"));
        if (entry == null || p.get("type") == null) {
            return fail(1004, "No such entry");
        }
        JsonObject m = markOf(st, p.get("userId"), p.get("lemmaId"));
        if (m == null) {
            m = new JsonObject();
            m.addProperty("userId", p.get("userId"));
            m.add("entryId", entry.get("entryId"));
            st.list("reciteMarks").add(m);
        }
        m.addProperty(kind, Integer.parseInt(p.get("type")) == 1 ? 1 : 0);
        return ok(new JsonObject());
    }
}
