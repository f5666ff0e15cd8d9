/*
 * Stand-in for the book resource service (unify.api) of the textbook store, teach_material/http/FlashApi:
 * the store's books of a sku, a page at a time (currentPage from 1, showCount a page), each book's clicks
 * counted, and the number of today's orders. Books are "storeBooks" in data.json (by "sku"), orders
 * "storeBookOrders" (each with its "time" in epoch milliseconds). The list and clicks answer in the
 * service's {code: 200, msg, data} form, the order count in the app's BaseModel form.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;

final class TeachMaterialEndpoints {

    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    private TeachMaterialEndpoints() {
    }

    static void register(StubServer s) {
        s.on("appBookResource/queryAppConfigData", TeachMaterialEndpoints::books);
        s.on("appBookResource/upClick", TeachMaterialEndpoints::click);
        s.on("appBookResource/todayOrderCount", TeachMaterialEndpoints::todayOrders);
    }

    private static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static int intOf(String v, int fallback) {
        try {
            return Integer.parseInt(v);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static JsonObject books(Map<String, String> p, Store st) {
        String sku = p.get("sku");
        if (sku == null) {
            return answer(400, "sku is missing", null);
        }
        int page = Math.max(1, intOf(p.get("currentPage"), 1));
        int size = Math.max(1, intOf(p.get("showCount"), 10));
        JsonArray ofSku = new JsonArray();
        for (JsonElement e : st.list("storeBooks")) {
            if (e.getAsJsonObject().get("sku").getAsString().equals(sku)) {
                ofSku.add(e);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(ofSku.size(), page * size); i++) {
            list.add(ofSku.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", ofSku.size());
        data.add("list", list);
        return answer(200, "success", data);
    }

    private static JsonObject click(Map<String, String> p, Store st) {
        JsonObject book = st.find("storeBooks", "id", p.get("bookId"));
        if (book == null) {
            return answer(404, "no such book", null);
        }
        book.addProperty("clicks", (book.has("clicks") ? book.get("clicks").getAsInt() : 0) + 1);
        return answer(200, "success", null);
    }

    private static JsonObject todayOrders(Map<String, String> p, Store st) {
        LocalDate today = LocalDate.now(ZONE);
        int count = 0;
        for (JsonElement e : st.list("storeBookOrders")) {
            long time = e.getAsJsonObject().get("time").getAsLong();
            if (Instant.ofEpochMilli(time).atZone(ZONE).toLocalDate().equals(today)) {
                count++;
            }
        }
        return Store.ok(String.valueOf(count));
    }
}
