/*
 * Part of the backend stand-in (see StubServer): the open mock contests of mock/api/RestClassApi.
 * A contest ("openMocks" in data.json, by sku and mockType) holds its exams; signing up for an exam
 * (openMock/appointmentMockExam) is stored in "mockAppointments", and the contest, its list and the user's
 * history then show it: the exam's isAppointment 1 and its count of sign-ups. A share of a contest
 * (openMock/saveShareRecord) is stored in "mockShares"; openMock/isShare answers 1 once the user shared it.
 * A contest is held relative to the server clock: its times and its exams' times move by whole days so that it starts
 * "startsInDays" days from today (negative: days ago), at the stored time of day. The contest sends the user's record
 * of each exam (classMockExamRecord): the exam's paper (open only to a user signed up for it) and the newest attempt on it in
 * "qbankUserPapers" (begun, saved, or handed in: answerStatus 100, recordId the attempt to report on; the mock history
 * reads the paper as userPaperId and the attempt as recordType).
 * A class's own mock exams (classes/classMockExam, by classId) are "classMockExams" in data.json. The home tab
 * asks whether a sku holds a contest (openMock/getState) and for its latest one (openMock/getLatestMockExam).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

final class MockEndpoints {

    private static final long DAY = 86_400_000L;
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    private MockEndpoints() {
    }

    static void register(StubServer s) {
        s.on("classes/classMockExam", (p, st) -> {
            JsonObject entry = st.find("classMockExams", "classId", p.get("classId"));
            JsonObject res = new JsonObject();
            res.add("classMockExams", entry == null ? new JsonArray() : entry.getAsJsonArray("classMockExams").deepCopy());
            res.add("classMockExamRecord", new JsonArray());
            return Store.ok(res);
        });
        s.on("openMock/getOpenMockExamList", (p, st) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("openMocks")) {
                JsonObject m = held(e.getAsJsonObject());
                if (m.get("skuId").getAsString().equals(p.get("skuId"))
                        && m.get("mockType").getAsString().equals(p.get("mockType"))) {
                    JsonObject item = new JsonObject();
                    for (String f : new String[]{"id", "name", "states", "examStartTime", "reportTime"}) {
                        item.add(f, m.get(f));
                    }
                    list.add(item);
                }
            }
            return Store.ok(list);
        });
        s.on("openMock/getOpenMockExam", (p, st) -> {
            for (JsonElement e : st.list("openMocks")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("skuId").getAsString().equals(p.get("skuId"))
                        && m.get("mockType").getAsString().equals(p.get("mockType"))) {
                    return Store.ok(contest(st, m, p.get("userId")));
                }
            }
            return Store.ok(new JsonObject());
        });
        s.on("openMock/getOpenMockExamById", (p, st) -> {
            JsonObject m = st.find("openMocks", "id", p.get("openMockId"));
            return Store.ok(m == null ? new JsonObject() : contest(st, m, p.get("userId")));
        });
        s.on("openMock/appointmentMockExam", (p, st) -> {
            JsonObject m = st.find("openMocks", "id", p.get("openMockExamId"));
            JsonObject exam = m == null ? null : examOf(m, p.get("classMockExamId"));
            if (exam == null) {
                return Store.fail(1, "No such mock exam");
            }
            synchronized (st) {
                if (!signedUp(st, p.get("userId"), p.get("classMockExamId"))) {
                    JsonObject a = new JsonObject();
                    a.addProperty("userId", Integer.parseInt(p.get("userId")));
                    a.addProperty("openMockExamId", m.get("id").getAsInt());
                    a.addProperty("classMockExamId", exam.get("id").getAsInt());
                    st.list("mockAppointments").add(a);
                }
            }
            return Store.ok("");
        });
        // the user's attendance at a contest, as the order page opens one of its exams: kept once in "mockAttendances"
        s.on("openMock/saveUserMockExam", (p, st) -> {
            JsonObject m = st.find("openMocks", "id", p.get("openMockExamId"));
            if (m == null) {
                return Store.fail(1, "No such mock exam");
            }
            synchronized (st) {
                for (JsonElement e : st.list("mockAttendances")) {
                    JsonObject a = e.getAsJsonObject();
                    if (a.get("userId").getAsString().equals(p.get("userId"))
                            && a.get("openMockExamId").getAsString().equals(p.get("openMockExamId"))) {
                        return Store.ok("");
                    }
                }
                JsonObject a = new JsonObject();
                a.addProperty("userId", Integer.parseInt(p.get("userId")));
                a.addProperty("openMockExamId", m.get("id").getAsInt());
                a.addProperty("skuId", Integer.parseInt(p.getOrDefault("skuId", "0")));
                st.list("mockAttendances").add(a);
            }
            return Store.ok("");
        });
        s.on("openMock/getUserMockExamHistory", (p, st) -> {
            JsonArray exams = new JsonArray();
            JsonArray records = new JsonArray();
            for (JsonElement e : st.list("openMocks")) {
                JsonObject m = e.getAsJsonObject();
                // the history opened with no type (-1) holds the contests of every type
                if (!m.get("skuId").getAsString().equals(p.get("skuId")) || !"-1".equals(p.get("mockType"))
                        && !m.get("mockType").getAsString().equals(p.get("mockType"))) {
                    continue;
                }
                JsonObject c = contest(st, m, p.get("userId"));
                for (JsonElement x : c.getAsJsonArray("classMockExams")) {
                    if (x.getAsJsonObject().get("isAppointment").getAsInt() == 1) {
                        exams.add(x);
                    }
                }
                // the user's records of those exams (their report, go on or start)
                records.addAll(c.getAsJsonArray("classMockExamRecord"));
            }
            JsonObject res = new JsonObject();
            res.add("classMockExams", exams);
            res.add("classMockExamRecord", records);
            return Store.ok(res);
        });
        s.on("openMock/isShare", (p, st) -> {
            synchronized (st) {
                for (JsonElement e : st.list("mockShares")) {
                    JsonObject r = e.getAsJsonObject();
                    if (r.get("userId").getAsString().equals(p.get("userId"))
                            && r.get("openMockId").getAsString().equals(p.get("openMockId"))) {
                        return Store.ok(new com.google.gson.JsonPrimitive(1));
                    }
                }
            }
            return Store.ok(new com.google.gson.JsonPrimitive(0));
        });
        // the home tab's mock section ("mock"): whether the sku holds a mock contest (no score estimates are stored),
        // and its latest contest (the one whose exams start last)
        s.on("openMock/getState", (p, st) -> {
            JsonObject state = new JsonObject();
            state.addProperty("mock", latest(st, p.get("skuId")) == null ? 0 : 1);
            state.addProperty("estimate", 0);
            state.addProperty("mockLimit", 0);
            return Store.ok(state);
        });
        s.on("openMock/getLatestMockExam", (p, st) -> {
            JsonObject m = latest(st, p.get("skuId"));
            JsonObject tip = new JsonObject();
            if (m != null) {
                JsonObject mock = new JsonObject();
                mock.add("id", m.get("id"));
                mock.addProperty("popUpsUrl", "");
                tip.add("mockId", m.get("id"));
                tip.add("mock", mock);
            }
            return Store.ok(tip);
        });
        s.on("openMock/saveShareRecord", (p, st) -> {
            JsonObject r = new JsonObject();
            r.addProperty("userId", Integer.parseInt(p.get("userId")));
            r.addProperty("openMockId", Integer.parseInt(p.get("openMockId")));
            synchronized (st) {
                st.list("mockShares").add(r);
            }
            return Store.ok("");
        });
    }

    /** The contest as the user sees it: each exam with the user's sign-up and the count of sign-ups. */
    private static JsonObject contest(Store st, JsonObject m, String userId) {
        JsonObject c = held(m);
        JsonArray records = new JsonArray();
        c.addProperty("mockExamId", m.get("id").getAsInt());
        c.addProperty("openMockExamId", m.get("id").getAsInt());
        boolean any = false;
        for (JsonElement x : c.getAsJsonArray("classMockExams")) {
            JsonObject exam = x.getAsJsonObject();
            String id = exam.get("id").getAsString();
            boolean mine = signedUp(st, userId, id);
            any |= mine;
            int n = 0;
            for (JsonElement a : st.list("mockAppointments")) {
                if (a.getAsJsonObject().get("classMockExamId").getAsString().equals(id)) {
                    n++;
                }
            }
            exam.addProperty("openMockExamId", m.get("id").getAsInt());
            exam.addProperty("isAppointment", mine ? 1 : 0);
            exam.addProperty("appointmentNum", n);
            records.add(record(st, userId, exam, mine));
        }
        c.addProperty("isAppointment", any ? 1 : 0);
        c.add("classMockExamRecord", records);
        return c;
    }

    /** The sku's contest whose exams start last (as held), or null. */
    private static JsonObject latest(Store st, String skuId) {
        JsonObject found = null;
        for (JsonElement e : st.list("openMocks")) {
            JsonObject m = held(e.getAsJsonObject());
            if (m.get("skuId").getAsString().equals(skuId)
                    && (found == null || m.get("examStartTime").getAsLong() > found.get("examStartTime").getAsLong())) {
                found = m;
            }
        }
        return found;
    }

    /** A copy of the contest with its times and its exams' times moved to "startsInDays" days from today. */
    private static JsonObject held(JsonObject m) {
        JsonObject c = m.deepCopy();
        LocalDate stored = Instant.ofEpochMilli(m.get("examStartTime").getAsLong()).atZone(ZONE).toLocalDate();
        LocalDate start = LocalDate.now(ZONE).plusDays(m.get("startsInDays").getAsLong());
        long by = ChronoUnit.DAYS.between(stored, start) * DAY;
        shift(c, by);
        for (JsonElement x : c.getAsJsonArray("classMockExams")) {
            shift(x.getAsJsonObject(), by);
        }
        return c;
    }

    private static void shift(JsonObject o, long by) {
        for (String f : new String[]{"examStartTime", "examEndTime", "reportTime", "classDate"}) {
            if (o.has(f)) {
                o.addProperty(f, o.get(f).getAsLong() + by);
            }
        }
    }

    /**
     * The user's record of an exam: its paper (open, paperStatus 3, for an exam signed up for; else 0, which the app
     * tells as a paper not open to the user), the newest attempt on it and its score.
     */
    private static JsonObject record(Store st, String userId, JsonObject exam, boolean signedUp) {
        JsonObject attempt = null;
        for (JsonElement e : st.list("qbankUserPapers")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("paperId").getAsString().equals(exam.get("paperId").getAsString())
                    && a.get("userId").getAsString().equals(userId)) {
                attempt = a;
            }
        }
        int status = attempt == null ? -1 : attempt.get("status").getAsInt();
        JsonObject r = new JsonObject();
        r.add("id", exam.get("id"));
        r.add("mockId", exam.get("id"));
        r.add("classMockExamId", exam.get("id"));
        r.add("paperId", exam.get("paperId"));
        r.add("paperName", exam.get("name"));
        r.addProperty("paperStatus", signedUp ? 3 : 0);
        r.addProperty("answerStatus", status);
        r.addProperty("recordStatus", status);
        r.addProperty("recordId", attempt == null ? "" : attempt.get("userPaperId").getAsString());
        // the history's rows (MockExamViewHolder) send userPaperId as the paper to start and recordType as the attempt
        r.addProperty("userPaperId", exam.get("paperId").getAsString());
        r.add("recordType", r.get("recordId"));
        // the score the row shows once the paper is handed in: the points its answers earned
        double score = 0;
        if (attempt != null) {
            for (String titleId : attempt.getAsJsonObject("answers").keySet()) {
                score += Math.max(0, attempt.getAsJsonObject("answers").getAsJsonObject(titleId).get("userScore").getAsDouble());
            }
        }
        r.addProperty("score", score);
        return r;
    }

    private static JsonObject examOf(JsonObject m, String examId) {
        for (JsonElement x : m.getAsJsonArray("classMockExams")) {
            if (x.getAsJsonObject().get("id").getAsString().equals(examId)) {
                return x.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean signedUp(Store st, String userId, String examId) {
        for (JsonElement e : st.list("mockAppointments")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("userId").getAsString().equals(userId) && a.get("classMockExamId").getAsString().equals(examId)) {
                return true;
            }
        }
        return false;
    }
}
