/*
 * Part of the backend stand-in (see StubServer): the robot customer service and consult statistics, by the paths
 * of duia_customerService/network/CustomerServiceApi, acq/AcqAPI and xntongji/XnTongjiApi. The chat of an entry
 * is the stored chat naming that entry number (else the one naming none), with the stored login texts and
 * person-service entries; the sales contact is the one of the request's sku; statistics are counted.
 * Store: "customerService" in data.json. These answers are in the module's BasicModel shape (code 200, data).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Base64;

final class CustomerServiceEndpoints {

    private CustomerServiceEndpoints() {
    }

    static void register(StubServer s) {
        s.on("api/kefu/getChat", (p, st) -> {
            JsonObject cs = st.object("customerService");
            JsonObject chat = chatFor(cs, intOf(p.get("entNumber")));
            if (chat == null) {
                return basic(404, "no chat for this entry", null);
            }
            JsonObject data = new JsonObject();
            data.add("chat", chat);
            data.add("kefuLoginText", cs.get("kefuLoginText"));
            data.add("personConfigs", cs.get("personConfigs"));
            return basic(200, "", data);
        });
        s.on("api/kefu/oterChats", (p, st) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.object("customerService").getAsJsonArray("chats")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("id", c.get("id"));
                item.add("name", c.get("name"));
                item.add("teacherImg", c.get("teacherImg"));
                list.add(item);
            }
            return basic(200, "", list);
        });
        s.on("guideJumpCrm/getOriginalId", (p, st) -> basic(200, "", st.object("customerService").get("originalId")));
        s.on("api/v2/app/duiaClass", (p, st) -> {
            JsonObject sales = salesOf(st, p.get("skuCode"));
            return sales == null ? basic(200, "", isDefault()) : basic(200, "", sales);
        });
        s.on("appSkuConfig/huoke", (p, st) -> {
            JsonArray on = new JsonArray();
            for (JsonElement e : st.object("customerService").getAsJsonArray("acqSkus")) {
                on.add(e.getAsString());
            }
            return Store.ok(on);
        });
        s.on("api/v2/app/gatherAcqLink", (p, st) -> {
            JsonObject sales = salesOf(st, p.get("skuCode"));
            if (sales == null) {
                return basic(200, "", null);
            }
            JsonObject link = new JsonObject();
            link.add("salesQRCode", sales.get("salesQRCode"));
            return basic(200, "", link);
        });
        s.on("tongji/consultation", (p, st) -> track(p.get("track"), st));
        s.on("tongji/register", (p, st) -> track(p.get("track"), st));
    }

    /** The chat naming the entry number, else the chat naming none. */
    private static JsonObject chatFor(JsonObject cs, int entNumber) {
        JsonObject fallback = null;
        for (JsonElement e : cs.getAsJsonArray("chats")) {
            JsonObject c = e.getAsJsonObject();
            JsonArray ents = c.getAsJsonArray("entNumbers");
            if (ents.contains(new JsonPrimitive(entNumber))) {
                return c;
            }
            if (ents.size() == 0 && fallback == null) {
                fallback = c;
            }
        }
        return fallback;
    }

    private static JsonObject salesOf(Store st, String skuCode) {
        for (JsonElement e : st.object("customerService").getAsJsonArray("sales")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("skuId").getAsString().equals(skuCode)) {
                JsonObject sales = o.deepCopy();
                sales.remove("skuId");
                sales.addProperty("isDefault", 0);
                return sales;
            }
        }
        return null;
    }

    private static JsonObject isDefault() {
        JsonObject o = new JsonObject();
        o.addProperty("isDefault", 1);
        return o;
    }

    /** A statistics report: its Base64 track must hold JSON with an action; counted by action. */
    private static JsonElement track(String track, Store st) {
        if (track == null) {
            return Store.fail(1, "no track");
        }
        JsonObject report;
        try {
            report = JsonParser.parseString(new String(Base64.getDecoder().decode(track), "UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            return Store.fail(1, "bad track");
        }
        if (!report.has("action")) {
            return Store.fail(1, "no action");
        }
        st.count("tongji:" + report.get("action").getAsString());
        return Store.ok("");
    }

    static JsonObject basic(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        o.addProperty("timestamp", System.currentTimeMillis());
        return o;
    }

    private static int intOf(String v) {
        try {
            return v == null ? 0 : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
