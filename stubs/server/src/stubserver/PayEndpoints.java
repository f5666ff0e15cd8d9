/*
 * Part of the backend stand-in (see StubServer): the pay module's order calls (pay/clientZfb/net/RestCoreApi,
 * issue 22). bookorder/createOrder makes an order of a stored book ("books" in data.json; an unknown book is
 * refused) and keeps it in "orders", unpaid; bookorder/findPayDetails and pay/getPayState answer an order as
 * stored. No payment service answers here, so an order stays unpaid unless a test calls Store.setPaid.
 */
package stubserver;

import com.google.gson.JsonObject;

final class PayEndpoints {

    private PayEndpoints() {
    }

    static void register(StubServer s) {
        s.on("bookorder/createOrder", (p, st) -> {
            JsonObject book = st.find("books", "id", p.get("id"));
            if (book == null) {
                return Store.fail(1, "No such book");
            }
            JsonObject order = new JsonObject();
            synchronized (st) {
                String orderId = "BO" + (st.list("orders").size() + 1);
                order.addProperty("orderId", orderId);
                order.addProperty("payNum", "P" + orderId);
                order.addProperty("userId", p.containsKey("userId") ? Integer.parseInt(p.get("userId")) : 0);
                order.add("name", book.get("name"));
                order.add("price", book.get("price"));
                order.addProperty("payStatus", 0);
                st.list("orders").add(order);
            }
            return Store.ok(order);
        });
        s.on("bookorder/findPayDetails", (p, st) -> {
            JsonObject order = st.find("orders", "orderId", p.get("orderId"));
            return order == null ? Store.fail(1, "No such order") : Store.ok(order);
        });
        s.on("pay/getPayState", (p, st) -> {
            JsonObject order = st.find("orders", "orderId", p.get("orderId"));
            if (order == null) {
                return Store.fail(1, "No such order");
            }
            JsonObject state = new JsonObject();
            state.add("payStatus", order.get("payStatus"));
            return Store.ok(state);
        });
    }
}
