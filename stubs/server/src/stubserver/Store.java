/*
 * Part of the backend stand-in (see StubServer): its store. Seeded from stubs/server/data.json (users with
 * passwords and VIP classes, exam menus and SKUs, home theme, posters, online config, orders), then changed
 * by the requests (logins, codes sent, registrations, statistics). Payments: every order stays unpaid
 * unless a test calls setPaid itself; no request can set it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Store {

    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    /** phone -> the last verification code sent to it (the SMS that a real server would send). */
    private final Map<String, String> codes = new HashMap<>();
    /** counts of the statistics calls, by "what:id". */
    private final Map<String, Integer> counts = new HashMap<>();

    private Store(JsonObject data) {
        this.data = data;
    }

    static Store load(Path file) throws IOException {
        return new Store(JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    /** The answer the app's BaseModel parses: state 0 and the payload. */
    public static JsonObject ok(JsonElement resInfo) {
        JsonObject o = new JsonObject();
        o.addProperty("state", 0);
        o.addProperty("stateInfo", "success");
        o.add("resInfo", resInfo);
        return o;
    }

    public static JsonObject ok(String resInfo) {
        JsonObject o = ok((JsonElement) null);
        o.addProperty("resInfo", resInfo);
        return o;
    }

    /** The server's refusal: a state other than 0 and the message the app shows. */
    public static JsonObject fail(int state, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("stateInfo", message);
        o.add("resInfo", null);
        return o;
    }

    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public JsonObject object(String name) {
        return data.getAsJsonObject(name);
    }

    /** The first element of list whose field equals value (compared as text), or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The user whose mobile or user name is account. */
    public JsonObject user(String account) {
        JsonObject u = find("users", "mobile", account);
        return u != null ? u : find("users", "username", account);
    }

    public long nextId(String list) {
        long max = 0;
        for (JsonElement e : list(list)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        }
        return max + 1;
    }

    public String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Makes, keeps and returns a new six-digit code for phone. */
    public String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        return code;
    }

    /** True once for the code last sent to phone: a code is used up by its check. */
    public boolean takeCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    /** For tests: the code last sent to phone, as the user would read it from the SMS. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    public int count(String key) {
        return counts.merge(key, 1, Integer::sum);
    }

    public int counted(String key) {
        return counts.getOrDefault(key, 0);
    }

    /** For tests only: marks an order paid, as the payment provider's notice would. */
    public synchronized void setPaid(String orderId) {
        JsonObject order = find("orders", "orderId", orderId);
        if (order == null) {
            throw new IllegalArgumentException("no such order: " + orderId);
        }
        order.addProperty("payStatus", 1);
    }
}
