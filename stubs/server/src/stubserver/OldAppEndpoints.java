/*
 * Part of the backend stand-in (see StubServer): the watch records of class lessons (classes/uploadClassRecord,
 * the older core's RestCoreApi and cyleria's TormeVelApi): each record of the uploaded list ("classRecords", a
 * JSON array) is kept in "classRecords" per student, class and lesson (classScheduleCourseId), the newest upload
 * replacing the older one, with the time it came.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class OldAppEndpoints {

    private OldAppEndpoints() {
    }

    static void register(StubServer s) {
        s.on("classes/uploadClassRecord", (p, st) -> {
            JsonArray records;
            try {
                records = JsonParser.parseString(p.get("classRecords")).getAsJsonArray();
            } catch (RuntimeException e) {
                return Store.fail(1, "classRecords is not a JSON array");
            }
            JsonArray stored = st.list("classRecords");
            for (JsonElement e : records) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                for (int i = stored.size() - 1; i >= 0; i--) {
                    JsonObject old = stored.get(i).getAsJsonObject();
                    if (same(old, r, "studentId") && same(old, r, "classId") && same(old, r, "classScheduleCourseId")) {
                        stored.remove(i);
                    }
                }
                r.addProperty("updateTime", System.currentTimeMillis());
                stored.add(r);
            }
            return Store.ok("");
        });
    }

    private static boolean same(JsonObject a, JsonObject b, String field) {
        return a.has(field) && b.has(field) && a.get(field).getAsString().equals(b.get(field).getAsString());
    }
}
