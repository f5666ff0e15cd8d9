/*
 * Part of the backend stand-in (see StubServer): the "me" tab's numbers and flags of api/MeApi (me/model/MeModelImpl)
 * that are not the class community's (those are in CommunityEndpoints). The user's messages are
 * "meMessages" in data.json ({id, userId, productId, read}): custom/getCount counts the unread ones, user/getStringById
 * those of a product (as text). msg/redPointShow shows the order centre's red point while the user has an unpaid
 * order ("orders"; MePresenter sends the user's id as "classId"); user/getFlag says whether the user has a resume
 * (the recruitment store's "resumes"); collect/getCollectNum counts the user's short-video collections
 * ("videoCollects", listed on the collections page with the forum's); coupon/payDiscount counts the user's "coupons"
 * ({id, userId, endDate, used}) unused, used and expired (past their end date at the time of the request).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;

final class MeEndpoints {

    private MeEndpoints() {
    }

    static void register(StubServer s) {
        s.on("custom/getCount", (p, st) -> {
            int unread = 0;
            for (JsonElement e : st.list("meMessages")) {
                JsonObject m = e.getAsJsonObject();
                unread += m.get("userId").getAsString().equals(p.get("userId")) && !m.get("read").getAsBoolean() ? 1 : 0;
            }
            return Store.ok(new JsonPrimitive(unread));
        });
        s.on("user/getStringById", (p, st) -> {
            int count = 0;
            for (JsonElement e : st.list("meMessages")) {
                JsonObject m = e.getAsJsonObject();
                count += m.get("userId").getAsString().equals(p.get("userId"))
                        && m.get("productId").getAsString().equals(p.get("productId")) ? 1 : 0;
            }
            return Store.ok(String.valueOf(count));
        });
        s.on("msg/redPointShow", (p, st) -> {
            boolean unpaid = false;
            for (JsonElement e : st.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                unpaid |= o.get("userId").getAsString().equals(p.get("classId")) && o.get("payStatus").getAsInt() == 0;
            }
            JsonObject r = new JsonObject();
            r.addProperty("isShow", unpaid);
            return Store.ok(r);
        });
        s.on("user/getFlag", (p, st) -> {
            boolean resume = false;
            for (JsonElement e : st.object("recruit").getAsJsonArray("resumes")) {
                resume |= e.getAsJsonObject().get("userId").getAsString().equals(p.get("userId"));
            }
            return Store.ok(new JsonPrimitive(resume));
        });
        s.on("collect/getCollectNum", (p, st) -> {
            int count = 0;
            for (JsonElement e : st.list("videoCollects")) {
                count += e.getAsJsonObject().get("userId").getAsString().equals(p.get("userId")) ? 1 : 0;
            }
            return Store.ok(new JsonPrimitive(count));
        });
        s.on("coupon/payDiscount", (p, st) -> {
            int notUsed = 0;
            int used = 0;
            int invalid = 0;
            for (JsonElement e : st.list("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("userId").getAsString().equals(p.get("userId"))) {
                    continue;
                }
                if (c.get("used").getAsBoolean()) {
                    used++;
                } else if (LocalDate.parse(c.get("endDate").getAsString()).isBefore(LocalDate.now())) {
                    invalid++;
                } else {
                    notUsed++;
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("notUsedAmount", notUsed);
            r.addProperty("invalidAmount", invalid);
            r.addProperty("usedAmount", used);
            return Store.ok(r);
        });
    }
}
