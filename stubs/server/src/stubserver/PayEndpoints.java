/*
 * Part of the backend stand-in (see StubServer): the pay module's order calls (pay/clientZfb/net/RestCoreApi).
 * bookorder/createOrder makes an order of a stored book ("books" in data.json; an unknown book is
 * refused) and keeps it in "orders", unpaid; bookorder/findPayDetails and pay/getPayState answer an order as
 * stored. lorleVia/findPayDetails answers a class order's pay details (its pay number, "P" and the order id
 * when none is stored, and its pay way, 1 Alipay when none is stored); alipayApp/pay (and alipayApp/hbPay, in
 * Huabei installments) answers the Alipay order string of a pay number, unsigned (no key is held here). No payment
 * service answers here, so an order stays unpaid unless a test calls Store.setPaid.
 * The NPS survey's scores (nps_sdk ScoreSubmitter, nps/saveScore): each kept in "npsScores" with its user,
 * mark id and score (0 to 10; another is refused).
 * The statistics of tracking/TrackingService (the stats host): each report is kept in "trackReports" with its
 * path and fields, and answered in the tracking ApiResponse shape (code 0, data 1); the mock exam's AI click
 * statistics (track/v2/oclick) are kept the same way and answered in the BaseModel shape.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

final class PayEndpoints {

    private PayEndpoints() {
    }

    private static final String[] TRACKS = {"trackVideoLook/add", "trackVideoDownload/add",
        "trackClassCoursePptDownload/add", "trackClassCourseComment/add", "trackStartup/add", "trackUserPaper/add",
        "trackLogin/add", "trackClassCourseLive/add", "trackLiveLook/addReLook", "trackClassCourseVideoLook/add",
        "trackClassCourseVideoDownload/add", "trackLookOnlineMaterial/add", "trackReg/add",
        "trackClassCourseAuxMaterialDownload/add", "trackLiveLook/add", "trackDownloadOnlineMaterial/add",
        "trackShareClass/add", "trackLiveContact/add"};

    static void register(StubServer s) {
        for (String path : TRACKS) {
            s.on(path, (p, st) -> {
                JsonObject report = new JsonObject();
                report.addProperty("path", path);
                for (Map.Entry<String, String> e : p.entrySet()) {
                    report.addProperty(e.getKey(), e.getValue());
                }
                synchronized (st) {
                    st.list("trackReports").add(report);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("status", 0);
                answer.addProperty("code", 0);
                answer.addProperty("message", "");
                answer.addProperty("data", 1);
                return answer;
            });
        }
        // the mock exam's AI statistics (a JSON body of the click's fields), kept with the reports
        s.on("track/v2/oclick", (p, st) -> {
            JsonObject report = new JsonObject();
            report.addProperty("path", "track/v2/oclick");
            for (Map.Entry<String, String> e : p.entrySet()) {
                report.addProperty(e.getKey(), e.getValue());
            }
            synchronized (st) {
                st.list("trackReports").add(report);
            }
            return Store.ok("");
        });
        s.on("nps/saveScore", (p, st) -> {
            int score = Integer.parseInt(p.getOrDefault("score", "-1"));
            if (score < 0 || score > 10) {
                return Store.fail(1, "A score is 0 to 10");
            }
            JsonObject mark = new JsonObject();
            mark.addProperty("userId", Long.parseLong(p.getOrDefault("userId", "0")));
            mark.addProperty("markId", Integer.parseInt(p.getOrDefault("markId", "-1")));
            mark.addProperty("score", score);
            synchronized (st) {
                st.list("npsScores").add(mark);
            }
            return Store.ok(mark);
        });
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
        s.on("lorleVia/findPayDetails", (p, st) -> {
            JsonObject order = st.find("orders", "orderId", p.get("orderId"));
            return order == null ? Store.fail(1, "No such order") : Store.ok(payDetails(order));
        });
        for (String path : new String[]{"alipayApp/pay", "alipayApp/hbPay"}) {
            s.on(path, (p, st) -> {
                for (com.google.gson.JsonElement e : st.list("orders")) {
                    JsonObject details = payDetails(e.getAsJsonObject());
                    if (details.get("payNum").getAsString().equals(p.get("orderId"))) {
                        JsonObject alipay = new JsonObject();
                        alipay.addProperty("orderInfo", "out_trade_no=" + p.get("orderId") + "&total_amount="
                            + details.get("price").getAsString() + "&subject=" + details.get("name").getAsString());
                        return Store.ok(alipay);
                    }
                }
                return Store.fail(1, "No such pay number");
            });
        }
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

    /** An order with its pay number and pay way filled in where the store has none. */
    private static JsonObject payDetails(JsonObject order) {
        JsonObject details = order.deepCopy();
        if (!details.has("payNum")) {
            details.addProperty("payNum", "P" + details.get("orderId").getAsString());
        }
        if (!details.has("payType")) {
            details.addProperty("payType", 1);
        }
        return details;
    }
}
