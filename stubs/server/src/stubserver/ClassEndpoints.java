/*
 * Part of the backend stand-in (see StubServer): the endpoints of "My classes" (tab 1), by the paths and fields
 * of cyleria/api/TormeVelApi: the user's class list (current or expired), the count of expired classes,
 * deleting an expired class, pinned classes, unread class messages, the extend offer of an expired class, and
 * the roll card state and the course home's class information, the class textbooks and their reading progress,
 * today's lesson of a class in its list entry (from its timetable's lessons held at a time, see todayCourse), the
 * homework of a class's lessons with the user's attempts (classes/getClassHomeWorkAndStudyProgress),
 * the user's certificates, the study calendar's lessons and daily sign-ins, and the timetable's reminder lead
 * times ("entryTimes", by SKU), the class activities ("classActivities": dates in epoch milliseconds; joining one
 * counts its participant); the older class module's
 * lecture list ("classLectures": a class's lecture files, by class and type). A class has expired
 * when its stop date is before the time of the
 * request; the store's "classes" are the users' class enrolments. The older class module's VIP class page: the
 * enrolled class with its next lesson (classes/getMyClasses; all of the user's for the class tab's list,
 * classes/getMyClassList), the services a student may apply for and their
 * states (a class's "services" and "serviceStatus"), and the class's notices ("classNotices": the newest one the
 * user has not read; reading one adds the user to its "readBy"); the classes of a class type that may be sat in on
 * ("sitInClasses"). The course home's services, teacher talks, complaint evaluation and interview booking (see
 * registerCourseHome).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ClassEndpoints {

    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    private ClassEndpoints() {
    }

    static void register(StubServer s) {
        registerTextbooks(s);
        registerCalendar(s);
        registerVipClass(s);
        registerMessages(s);
        registerCourseHome(s);
        // The older class module's lecture list (banji_sdk BanjiApi, on the school host): a class's lectures of a type.
        s.on("getLectures", (p, st) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("classLectures")) {
                JsonObject l = e.getAsJsonObject();
                if (l.get("classesId").getAsString().equals(p.get("classId")) && l.get("type").getAsString().equals(p.get("type"))) {
                    list.add(l);
                }
            }
            return Store.ok(list);
        });
        s.on("classes/getProfessionalCertificate", (p, st) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("certificates")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("userId").getAsString().equals(p.get("userId"))) {
                    JsonObject o = new JsonObject();
                    o.add("title", c.get("title"));
                    o.add("url", c.get("url"));
                    list.add(o);
                }
            }
            return Store.ok(list);
        });
        s.on("classes/class/list", (p, st) -> {
            boolean expired = Boolean.parseBoolean(p.get("isExpire"));
            JsonArray list = new JsonArray();
            for (JsonObject c : classesOf(st, p.get("userId"))) {
                if (isExpired(c) == expired) {
                    list.add(classListItem(st, c));
                }
            }
            JsonObject res = new JsonObject();
            res.add("classList", list);
            return Store.ok(res);
        });
        s.on("classes/class/countInvalidClass", (p, st) -> {
            int courseType = intOf(p.get("courseType"));
            int n = 0;
            for (JsonObject c : classesOf(st, p.get("userId"))) {
                if (isExpired(c) && (courseType == 0 || c.get("courseType").getAsInt() == courseType)) {
                    n++;
                }
            }
            return Store.ok(String.valueOf(n));
        });
        s.on("classes/delEndClass", (p, st) -> {
            JsonObject c = st.find("classes", "classStudentId", p.get("classStudentId"));
            if (c == null || c.has("deleted")) {
                return Store.fail(1, "No such class");
            }
            if (!isExpired(c)) {
                return Store.fail(1, "The class has not ended and can't be deleted");
            }
            c.addProperty("deleted", true);
            return Store.ok("");
        });
        s.on("classes/userClassTopList", (p, st) -> topList(st, p.get("userId")));
        s.on("classes/saveTop", (p, st) -> {
            JsonObject c = st.find("classes", "classStudentId", p.get("classStudentId"));
            if (c == null) {
                return Store.fail(1, "No such class");
            }
            c.addProperty("top", "1".equals(p.get("topStatus")));
            return topList(st, p.get("userId"));
        });
        s.on("classes/getMessageState", (p, st) -> {
            int n = 0;
            for (JsonObject c : classesOf(st, p.get("userId"))) {
                n += c.get("unreadMessages").getAsInt();
            }
            return Store.ok(new JsonPrimitive(n));
        });
        s.on("salefission/saleFissionDelay", (p, st) -> {
            JsonObject c = st.find("classes", "classStudentId", p.get("classStudentId"));
            return c == null ? Store.fail(1, "No such class") : Store.ok(c.get("extendOffer").getAsString());
        });
        s.on("classes/checkClassAgreementStatus", (p, st) -> {
            JsonObject c = st.find("classes", "classStudentId", p.get("classStudentId"));
            if (c == null) {
                return Store.fail(1, "No such class");
            }
            JsonObject res = new JsonObject();
            for (String f : new String[]{"classOpenNoticeStatus", "agreementStatus", "agreementType", "insuranceId"}) {
                res.add(f, c.get(f));
            }
            res.addProperty("classOpenNoticeTime", 0);
            return Store.ok(res);
        });
        // The timetable's class reminders: how many minutes before a lesson they come, for big and interview classes, by SKU.
        s.on("common/getEntryTime", (p, st) -> {
            JsonObject t = st.find("entryTimes", "skuId", p.get("skuId"));
            return t == null ? Store.fail(1, "No entry time for this SKU") : Store.ok(t);
        });
        s.on("classStudentDetail/getFill", (p, st) -> {
            // The roll card counts as filled in once the student's name is on record.
            JsonObject u = st.find("users", "studentId", p.get("id"));
            if (u == null) {
                return Store.fail(1, "No such student");
            }
            JsonObject res = new JsonObject();
            res.addProperty("isFill", u.get("studentName").getAsString().isEmpty() ? 0 : 1);
            return Store.ok(res);
        });
        s.on("classes/shortInfo", (p, st) -> {
            JsonObject c = st.find("classes", "classStudentId", p.get("classStudentId"));
            if (c == null) {
                return Store.fail(1, "No such class");
            }
            JsonObject res = new JsonObject();
            for (String f : new String[]{"classNo", "classTypeTitle", "classCourseType", "classForum", "duibaGroupId"}) {
                res.add(f, c.get(f));
            }
            res.addProperty("classStartTime", millis(c.get("classStartDate").getAsString()));
            res.addProperty("classStopTime", millis(c.get("classStopDate").getAsString()));
            // the service runs to the end of the stop day (the course home reads orderDeadLine); the live lessons end with the last one
            res.addProperty("orderDeadLine", millis(c.get("classStopDate").getAsString()) + 24L * 3600 * 1000 - 1);
            long classEnd = 0;
            for (JsonElement e : st.list("lessons")) {
                JsonObject l = e.getAsJsonObject();
                if (l.get("classId").equals(c.get("classId"))) {
                    classEnd = Math.max(classEnd, lessonMillis(l.get("end").getAsString()));
                }
            }
            res.addProperty("classEnd", classEnd);
            return Store.ok(res);
        });
        s.on("classes/class/littleInfo", (p, st) -> {
            JsonObject c = st.find("classes", "classId", p.get("id"));
            if (c == null) {
                return Store.fail(1, "No such class");
            }
            JsonObject res = new JsonObject();
            res.add("classNo", c.get("classNo"));
            res.add("classTypeTitle", c.get("classTypeTitle"));
            return Store.ok(res);
        });
        s.on("classes/getClassStatus", (p, st) -> {
            JsonObject c = st.find("classes", "classId", p.get("classId"));
            if (c == null) {
                return Store.fail(1, "No such class");
            }
            JsonObject res = new JsonObject();
            res.add("classId", c.get("classId"));
            res.add("scheduleId", c.get("classScheduleId"));
            res.addProperty("status", isExpired(c) ? 2 : 1);
            return Store.ok(res);
        });
        // the timetable's homework and study progress, asked with the token its chapter list sent (the enrolment's
        // classStudentId): each lesson of the class with a paper ("testPaperId"), by chapter, with the user's attempt in
        // "homeworkRecords" (homeworkStatus 1 to do, 2 handed in; doTestPaperStatus the attempt's status, -1 none);
        // no study progress of lessons is kept here, so that list is empty
        s.on("classes/getClassHomeWorkAndStudyProgress", (p, st) -> {
            JsonObject c = st.find("classes", "classStudentId", p.get("token"));
            if (c == null) {
                return Store.fail(1, "No such class");
            }
            JsonObject entry = st.find("classChapters", "classId", c.get("classId").getAsString());
            JsonArray work = new JsonArray();
            for (JsonElement chapter : entry == null ? new JsonArray() : entry.getAsJsonArray("chapters")) {
                JsonArray list = new JsonArray();
                for (JsonElement e : chapter.getAsJsonObject().getAsJsonArray("courseList")) {
                    JsonObject l = e.getAsJsonObject();
                    if (!l.has("testPaperId")) {
                        continue;
                    }
                    JsonObject attempt = null;
                    for (JsonElement r : st.list("homeworkRecords")) {
                        JsonObject h = r.getAsJsonObject();
                        if (h.get("userId").equals(c.get("userId")) && h.get("classId").equals(c.get("classId")) && h.get("courseId").equals(l.get("courseId"))) {
                            attempt = h;
                        }
                    }
                    JsonObject homework = new JsonObject();
                    homework.add("courseId", l.get("courseId"));
                    homework.add("testPaperId", l.get("testPaperId"));
                    homework.addProperty("homeworkStatus", attempt != null && attempt.get("status").getAsInt() == 100 ? 2 : 1);
                    homework.addProperty("doTestPaperStatus", attempt == null ? -1 : attempt.get("status").getAsInt());
                    homework.addProperty("doTestPaperId", attempt == null ? "" : attempt.get("userPaperId").getAsString());
                    homework.addProperty("accuracy", attempt == null ? "" : attempt.get("accuracy").getAsString());
                    list.add(homework);
                }
                if (list.size() > 0) {
                    JsonObject w = new JsonObject();
                    w.add("chapterId", chapter.getAsJsonObject().get("chapterId"));
                    w.add("homeWorkList", list);
                    work.add(w);
                }
            }
            JsonObject res = new JsonObject();
            res.add("classHomeWorkList", work);
            res.add("studyProgressList", new JsonArray());
            return Store.ok(res);
        });
        // the classes of the class's type that a student may sit in on ("sitInClasses"), the asked class aside:
        // running ones (ending after the request) in classIn, the others in classEnd
        s.on("classes/getSitInOnClasses", (p, st) -> {
            JsonArray in = new JsonArray();
            JsonArray end = new JsonArray();
            for (JsonElement e : st.list("sitInClasses")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("classTypeId").getAsString().equals(p.get("classTypeId"))
                        && !c.get("classId").getAsString().equals(p.get("classId"))) {
                    (c.get("completeEndTime").getAsLong() > System.currentTimeMillis() ? in : end).add(c.deepCopy());
                }
            }
            JsonObject res = new JsonObject();
            res.add("classIn", in);
            res.add("classEnd", end);
            return Store.ok(res);
        });
    }

    /**
     * The class tab's message centre (TormeVelApi's getAllMessage, readMessage, readAllMessage, delAllMessage): a
     * user's messages in `classMessages`, newest first, ten a page; reading sets readSign 1.
     */
    static void registerMessages(StubServer s) {
        s.on("classes/getAllMessage", (p, st) -> {
            int page = Math.max(1, intOf(p.get("page")));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : st.list("classMessages")) {
                if (e.getAsJsonObject().get("userId").getAsString().equals(p.get("userId"))) {
                    mine.add(e.getAsJsonObject());
                }
            }
            mine.sort((a, b) -> Long.compare(b.get("date").getAsLong(), a.get("date").getAsLong()));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * BOOK_PAGE; i < Math.min(mine.size(), page * BOOK_PAGE); i++) {
                list.add(mine.get(i));
            }
            return Store.ok(list);
        });
        s.on("classes/readMessage", (p, st) -> {
            JsonObject m = st.find("classMessages", "id", p.get("msgId"));
            if (m == null) {
                return Store.fail(1, "No such message");
            }
            m.addProperty("readSign", 1);
            return Store.ok(m);
        });
        s.on("classes/readAllMessage", (p, st) -> {
            for (JsonElement e : st.list("classMessages")) {
                if (e.getAsJsonObject().get("userId").getAsString().equals(p.get("userId"))) {
                    e.getAsJsonObject().addProperty("readSign", 1);
                }
            }
            return Store.ok("");
        });
        s.on("classes/delAllMessage", (p, st) -> {
            JsonArray all = st.list("classMessages");
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i).getAsJsonObject().get("userId").getAsString().equals(p.get("userId"))) {
                    all.remove(i);
                }
            }
            return Store.ok("");
        });
    }

    /**
     * The class textbooks (app/textbook TextBookApi) and the reading progress of each book
     * (TormeVelApi's uploadClassTbookRecord / downLoadTbookRecord): a book's record is kept per
     * student and book, the newest upload replacing the older one.
     */
    static void registerTextbooks(StubServer s) {
        s.on("classes/getOnlineBookList", (p, st) -> {
            int page = Math.max(1, intOf(p.get("page")));
            JsonArray all = booksOf(st, p.get("classTypeId"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * BOOK_PAGE; i < Math.min(all.size(), page * BOOK_PAGE); i++) {
                list.add(all.get(i));
            }
            return Store.ok(list);
        });
        s.on("classes/getOnlineBook", (p, st) -> Store.ok(booksOf(st, p.get("classTypeId"))));
        s.on("classes/uploadClassTbookRecord", (p, st) -> {
            JsonArray records;
            try {
                records = com.google.gson.JsonParser.parseString(p.get("classRecords")).getAsJsonArray();
            } catch (RuntimeException e) {
                return Store.fail(1, "classRecords is not a JSON array");
            }
            for (JsonElement e : records) {
                JsonObject r = e.getAsJsonObject();
                String studentId = r.get("studentId").getAsString();
                String bookId = r.get("studyTbookId").getAsString();
                JsonArray stored = st.list("tbookRecords");
                for (int i = stored.size() - 1; i >= 0; i--) {
                    JsonObject old = stored.get(i).getAsJsonObject();
                    if (old.get("studentId").getAsString().equals(studentId) && old.get("studyTbookId").getAsString().equals(bookId)) {
                        stored.remove(i);
                    }
                }
                JsonObject rec = new JsonObject();
                rec.addProperty("studentId", Long.parseLong(studentId));
                rec.addProperty("studyTbookId", Long.parseLong(bookId));
                for (String f : new String[]{"progress", "maxProgress", "totalLenght"}) {
                    if (r.has(f)) {
                        rec.add(f, r.get(f));
                    }
                }
                rec.addProperty("updateTime", System.currentTimeMillis());
                stored.add(rec);
            }
            return Store.ok("");
        });
        s.on("classes/downLoadTbookRecord", (p, st) -> {
            long since = p.get("time") == null ? 0 : Long.parseLong(p.get("time"));
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("tbookRecords")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("studentId").getAsString().equals(p.get("studentId")) && r.get("updateTime").getAsLong() > since) {
                    JsonObject o = r.deepCopy();
                    o.remove("studentId");
                    o.remove("updateTime");
                    list.add(o);
                }
            }
            return Store.ok(list);
        });
    }

    /**
     * The study calendar (TormeVelApi's month/day course and the activity/* sign-in calls): the
     * lessons of the user's classes in the asked time span, grouped by day of month, each with its
     * state at the time of the request (1 not started, 2 live, 3 over); the user's sign-ins, one a
     * day, and the run of days signed in up to today.
     */
    static void registerCalendar(StubServer s) {
        s.on("classes/month/course", (p, st) -> {
            long from = longOf(p.get("startTime"));
            long to = longOf(p.get("endTime"));
            java.util.TreeMap<Integer, JsonArray> byDay = new java.util.TreeMap<>();
            for (JsonObject l : lessonsOf(st, p.get("userId"))) {
                long start = lessonMillis(l.get("start").getAsString());
                if (start >= from && start <= to) {
                    int day = java.time.Instant.ofEpochMilli(start).atZone(ZONE).getDayOfMonth();
                    byDay.computeIfAbsent(day, d -> new JsonArray()).add(calendarCourse(st, l));
                }
            }
            JsonArray courses = new JsonArray();
            for (Map.Entry<Integer, JsonArray> e : byDay.entrySet()) {
                JsonObject d = new JsonObject();
                d.addProperty("day", e.getKey());
                d.add("dayCourse", e.getValue());
                courses.add(d);
            }
            JsonArray signs = new JsonArray();
            for (long t : signInsOf(st, p.get("userId"))) {
                if (t >= from && t <= to) {
                    signs.add(t);
                }
            }
            JsonObject sign = new JsonObject();
            sign.add("signInList", signs);
            JsonObject res = new JsonObject();
            res.add("courses", courses);
            res.add("sign", sign);
            return Store.ok(res);
        });
        s.on("classes/day/course", (p, st) -> {
            LocalDate day = java.time.Instant.ofEpochMilli(longOf(p.get("todayTime"))).atZone(ZONE).toLocalDate();
            JsonArray list = new JsonArray();
            for (JsonObject l : lessonsOf(st, p.get("userId"))) {
                if (dayOf(lessonMillis(l.get("start").getAsString())).equals(day)) {
                    list.add(calendarCourse(st, l));
                }
            }
            JsonObject res = new JsonObject();
            res.add("courses", list);
            return Store.ok(res);
        });
        s.on("activity/getSignInState", (p, st) -> Store.ok(signInSummary(st, p.get("userId"))));
        s.on("activity/signInCalendar", (p, st) -> {
            long from = longOf(p.get("startDate"));
            long to = longOf(p.get("endDate"));
            JsonObject res = signInSummary(st, p.get("userId"));
            JsonArray list = new JsonArray();
            for (long t : signInsOf(st, p.get("userId"))) {
                if (t >= from && t <= to) {
                    list.add(t);
                }
            }
            res.add("signInList", list);
            return Store.ok(res);
        });
        s.on("activity/signIn", (p, st) -> {
            LocalDate today = LocalDate.now(ZONE);
            for (long t : signInsOf(st, p.get("userId"))) {
                if (dayOf(t).equals(today)) {
                    return Store.fail(1, "Already signed in today");
                }
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("userId", Long.parseLong(p.get("userId")));
            sign.addProperty("time", System.currentTimeMillis());
            st.list("signIns").add(sign);
            return Store.ok("");
        });
        s.on("activity/getShareTitle", (p, st) -> Store.ok(st.object("dakaShare")));
        s.on("activity/getActivityList", (p, st) -> Store.ok(st.list("classActivities").deepCopy()));
        s.on("activity/partakeActivity", (p, st) -> {
            JsonObject action = st.find("classActivities", "id", p.get("activityId"));
            if (action == null) {
                return Store.fail(1, "No such activity");
            }
            action.addProperty("partakeNum", action.get("partakeNum").getAsInt() + 1);
            return Store.ok("");
        });
    }

    /** The user's sign-ins: days in a row up to today, days in all, and whether today is signed (signInState 1). */
    private static JsonObject signInSummary(Store st, String userId) {
        java.util.Set<LocalDate> days = new java.util.HashSet<>();
        for (long t : signInsOf(st, userId)) {
            days.add(dayOf(t));
        }
        int run = 0;
        for (LocalDate d = LocalDate.now(ZONE); days.contains(d); d = d.minusDays(1)) {
            run++;
        }
        JsonObject res = new JsonObject();
        res.addProperty("signInDay", run);
        res.addProperty("signInDayTotal", days.size());
        res.addProperty("signInState", days.contains(LocalDate.now(ZONE)) ? 1 : 0);
        return res;
    }

    /** The lessons of the user's classes that are not deleted. */
    private static java.util.List<JsonObject> lessonsOf(Store st, String userId) {
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (JsonObject c : classesOf(st, userId)) {
            ids.add(c.get("classId").getAsString());
        }
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : st.list("lessons")) {
            if (ids.contains(e.getAsJsonObject().get("classId").getAsString())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static java.util.List<Long> signInsOf(Store st, String userId) {
        java.util.List<Long> out = new java.util.ArrayList<>();
        for (JsonElement e : st.list("signIns")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsString().equals(userId)) {
                out.add(o.get("time").getAsLong());
            }
        }
        return out;
    }

    /** A lesson as the calendar shows it (cyleria.entity.CalendarCourseBean). */
    private static JsonObject calendarCourse(Store st, JsonObject l) {
        long start = lessonMillis(l.get("start").getAsString());
        long end = lessonMillis(l.get("end").getAsString());
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        for (String f : new String[]{"classId", "courseId", "courseName", "chapterName", "classRoomType", "type"}) {
            o.add(f, l.get(f));
        }
        JsonObject c = st.find("classes", "classId", l.get("classId").getAsString());
        o.add("classTypeName", c.get("classTypeTitle"));
        o.addProperty("startTime", l.get("start").getAsString().substring(11));
        o.addProperty("endTime", l.get("end").getAsString().substring(11));
        o.addProperty("state", now < start ? 1 : now < end ? 2 : 3);
        return o;
    }

    /**
     * "yyyy-MM-dd HH:mm" in the server's zone, or "now-M" / "now+M": M minutes before / after the minute of the
     * request (a lesson live whenever asked).
     */
    static long lessonMillis(String time) {
        if (time.startsWith("now")) {
            return System.currentTimeMillis() / 60_000 * 60_000 + Long.parseLong(time.substring(3)) * 60_000;
        }
        return java.time.LocalDateTime.parse(time.replace(' ', 'T')).atZone(ZONE).toInstant().toEpochMilli();
    }

    /** A lesson's time (as lessonMillis reads it) in the server's zone. */
    static java.time.LocalDateTime lessonTime(String time) {
        return java.time.Instant.ofEpochMilli(lessonMillis(time)).atZone(ZONE).toLocalDateTime();
    }

    /**
     * The timetable's lessons held at a time ("classChapters" lessons with a "start" and "end" as lessonMillis reads
     * them) get their day, hours and state at the time of the request, as the timetable reads them: courseDate,
     * courseStartTime, courseEndTime, and courseStatus 1 to come, 2 live, 3 over.
     */
    static void dateLessons(JsonArray chapters) {
        for (JsonElement chapter : chapters) {
            for (JsonElement e : chapter.getAsJsonObject().getAsJsonArray("courseList")) {
                JsonObject course = e.getAsJsonObject();
                if (course.has("start")) {
                    long start = lessonMillis(course.get("start").getAsString());
                    long end = lessonMillis(course.get("end").getAsString());
                    course.addProperty("courseDate", dayOf(start).toString());
                    course.addProperty("courseStartTime", java.time.Instant.ofEpochMilli(start).atZone(ZONE).toLocalTime().toString());
                    course.addProperty("courseEndTime", java.time.Instant.ofEpochMilli(end).atZone(ZONE).toLocalTime().toString());
                    long now = System.currentTimeMillis();
                    course.addProperty("courseStatus", now < start ? 1 : now < end ? 2 : 3);
                }
            }
        }
    }

    /**
     * Today's lesson of a class as the class list shows it (ClassListBean's todayCourse fields; nextLiveType 1, a
     * class lesson): of its timetable's lessons held at a time, the one live at the time of the request, else the
     * next one today, else the last one today. A class that keeps these fields itself is sent as it is.
     */
    private static void todayCourse(Store st, JsonObject c, JsonObject o) {
        JsonObject entry = st.find("classChapters", "classId", c.get("classId").getAsString());
        if (entry == null || c.has("hasTodayCourse")) {
            return;
        }
        JsonArray chapters = entry.getAsJsonArray("chapters").deepCopy();
        dateLessons(chapters);
        JsonObject pick = null;
        for (JsonElement chapter : chapters) {
            for (JsonElement e : chapter.getAsJsonObject().getAsJsonArray("courseList")) {
                JsonObject l = e.getAsJsonObject();
                if (!l.has("start") || !(l.get("courseStatus").getAsInt() == 2 || l.get("courseDate").getAsString().equals(LocalDate.now(ZONE).toString()))) {
                    continue;
                }
                int state = l.get("courseStatus").getAsInt();
                int pickState = pick == null ? 0 : pick.get("courseStatus").getAsInt();
                long start = lessonMillis(l.get("start").getAsString());
                long pickStart = pick == null ? 0 : lessonMillis(pick.get("start").getAsString());
                if (pick == null || state == 2 && pickState != 2
                        || state == 1 && (pickState == 3 || pickState == 1 && start < pickStart)
                        || state == 3 && pickState == 3 && start > pickStart) {
                    pick = l;
                }
            }
        }
        if (pick != null) {
            o.addProperty("hasTodayCourse", true);
            o.add("todayCourseStatus", pick.get("courseStatus"));
            o.add("todayCourseId", pick.get("courseId"));
            o.add("todayCourseName", pick.get("courseName"));
            o.addProperty("todayCourseStartTime", lessonMillis(pick.get("start").getAsString()));
            o.addProperty("todayCourseEndTime", lessonMillis(pick.get("end").getAsString()));
            o.addProperty("nextLiveType", 1);
        }
    }

    private static LocalDate dayOf(long millis) {
        return java.time.Instant.ofEpochMilli(millis).atZone(ZONE).toLocalDate();
    }

    private static long longOf(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static final int BOOK_PAGE = 10;

    /** The textbooks of a class type, in stored order. */
    private static JsonArray booksOf(Store st, String classTypeId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("textbooks")) {
            if (e.getAsJsonObject().get("classesTypeId").getAsString().equals(classTypeId)) {
                // the book's file on the file host, its address in base64 as the list sends it (the app decodes it)
                JsonObject book = e.getAsJsonObject().deepCopy();
                String url = OfflineEndpoints.FILE_HOST + book.get("fileUrl").getAsString();
                book.addProperty("fileUrl", java.util.Base64.getEncoder().encodeToString(url.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
                out.add(book);
            }
        }
        return out;
    }

    /** The classStudentIds of the user's pinned classes. */
    private static JsonObject topList(Store st, String userId) {
        JsonArray ids = new JsonArray();
        for (JsonObject c : classesOf(st, userId)) {
            if (c.get("top").getAsBoolean()) {
                ids.add(c.get("classStudentId"));
            }
        }
        JsonObject res = new JsonObject();
        res.add("classStudentIdList", ids);
        return Store.ok(res);
    }

    /** The classes of the user that are not deleted. */
    private static Iterable<JsonObject> classesOf(Store st, String userId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : st.list("classes")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("userId").getAsString().equals(userId) && !c.has("deleted")) {
                out.add(c);
            }
        }
        return out;
    }

    /** Expired once the stop day is over. */
    static boolean isExpired(JsonObject c) {
        return millis(c.get("classStopDate").getAsString()) + 24L * 3600 * 1000 <= System.currentTimeMillis();
    }

    private static long millis(String day) {
        return LocalDate.parse(day).atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    private static int intOf(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A class as the list shows it (module_frame.cyleria.ClassListBean). */
    private static JsonObject classListItem(Store st, JsonObject c) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : c.entrySet()) {
            String k = e.getKey();
            if (!k.endsWith("Date") && !k.equals("extendOffer") && !k.equals("unreadMessages") && !k.equals("top")) {
                o.add(k, e.getValue());
            }
        }
        o.addProperty("classStartTime", millis(c.get("classStartDate").getAsString()));
        o.addProperty("classStopTime", millis(c.get("classStopDate").getAsString()));
        o.addProperty("classStudentStopTime", millis(c.get("classStopDate").getAsString()) + 24L * 3600 * 1000 - 1);
        todayCourse(st, c, o);
        return o;
    }

    static void registerVipClass(StubServer s) {
        s.on("classes/getMyClasses", (p, st) -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : classesOf(st, p.get("userId"))) {
                if (c.get("classId").getAsString().equals(p.get("classId"))) {
                    list.add(myClass(st, c));
                }
            }
            return Store.ok(list);
        });
        // the class tab's VIP list: every class of the user, as the class page gets its own
        s.on("classes/getMyClassList", (p, st) -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : classesOf(st, p.get("userId"))) {
                list.add(myClass(st, c));
            }
            return Store.ok(list);
        });
        s.on("classes/getStudentService", (p, st) -> Store.ok(classPart(st, p, "services")));
        s.on("classes/getStudentServiceStatus", (p, st) -> Store.ok(classPart(st, p, "serviceStatus")));
        // the class's newest notice, asked by the class screens and by the class community's home (exampleBbs)
        StubServer.Endpoint newestNotice = (p, st) -> {
            JsonObject newest = new JsonObject();
            for (JsonElement e : st.list("classNotices")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("classId").getAsString().equals(p.get("ci")) && !n.getAsJsonArray("readBy").contains(new JsonPrimitive(intOf(p.get("uid"))))
                        && (!newest.has("createTime") || n.get("createTime").getAsLong() > newest.get("createTime").getAsLong())) {
                    newest = n;
                }
            }
            // none left unread: no notice (an empty one showed as a blank notice dated 1970)
            return newest.has("id") ? Store.ok(newest) : Store.ok((JsonElement) null);
        };
        s.on("duiaBbs/classBbsNotice/f-n-n", newestNotice);
        s.on("exampleBbs/classBbsNotice/f-n-n", newestNotice);
        s.on("duiaBbs/classBbsNotice/n-a", (p, st) -> {
            JsonObject n = st.find("classNotices", "id", p.get("nid"));
            if (n == null) {
                return Store.fail(1, "No such notice");
            }
            n.getAsJsonArray("readBy").add(intOf(p.get("uid")));
            return Store.ok("");
        });
    }

    /** A class of the user's (classes/getMyClasses): the class, its dates, and its next lesson not yet over. */
    private static JsonObject myClass(Store st, JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("classId"));
        for (String k : new String[]{"classNo", "classTypeId", "skuId", "classStudentId", "orderId", "classScheduleId", "courseType"}) {
            o.addProperty(k, c.get(k).getAsString());
        }
        o.add("title", c.get("classTypeTitle"));
        o.addProperty("hasService", c.get("hasService").getAsString());
        o.addProperty("startDate", millis(c.get("classStartDate").getAsString()));
        o.addProperty("endDate", millis(c.get("classStopDate").getAsString()));
        o.addProperty("currTime", System.currentTimeMillis());
        JsonObject next = null;
        for (JsonElement e : st.list("lessons")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("classId").equals(c.get("classId")) && lessonMillis(l.get("end").getAsString()) >= System.currentTimeMillis()
                    && (next == null || lessonMillis(l.get("start").getAsString()) < lessonMillis(next.get("start").getAsString()))) {
                next = l;
            }
        }
        if (next != null) {
            long start = lessonMillis(next.get("start").getAsString());
            JsonObject course = new JsonObject();
            course.add("id", next.get("courseId"));
            course.add("classId", next.get("classId"));
            course.add("courseName", next.get("courseName"));
            course.add("chapterName", next.get("chapterName"));
            course.add("classroomType", next.get("classRoomType"));
            course.add("type", next.get("type"));
            course.addProperty("classDate", millis(dayOf(start).toString()));
            course.addProperty("startTime", next.get("start").getAsString().substring(11));
            course.addProperty("endTime", next.get("end").getAsString().substring(11));
            course.addProperty("state", start <= System.currentTimeMillis() ? 1 : 4);
            o.add("appClassScheduleCourse", course);
        }
        return o;
    }

    /**
     * The course home's calls: the services a student may apply for with their states in one answer, the
     * class's teacher talks ("teacherDialogues": dated "yyyy-MM-dd HH:mm", to come, live or over at the time of the
     * request; booked by the users in "subscribers"), the user's answered complaint waiting for his evaluation
     * ("serviceFeedbacks", asked until evaluated), the class's interview booking ("classInterviews", none seeded)
     * and the exam the user studies (userStudySku/info/save, kept on the user as "studySkuId").
     */
    static void registerCourseHome(StubServer s) {
        s.on("classes/getStudentServiceAndStatus", (p, st) -> {
            JsonObject r = classPart(st, p, "services").deepCopy();
            for (Map.Entry<String, JsonElement> e : classPart(st, p, "serviceStatus").entrySet()) {
                r.add(e.getKey(), e.getValue());
            }
            return Store.ok(r);
        });
        // the talk on air, else the next one to come, else the last one over
        s.on("classes/classfamousDialogue", (p, st) -> {
            JsonObject pick = null;
            int pickState = -1;
            for (JsonObject t : talksOf(st, p.get("classId"), p.get("userId"))) {
                int state = t.get("states").getAsInt();
                long start = t.get("start").getAsLong();
                boolean better = pick == null || (state == 1 && pickState != 1)
                        || (state == 0 && pickState == 0 && start < pick.get("start").getAsLong())
                        || (state == 0 && pickState == 2)
                        || (state == 2 && pickState == 2 && start > pick.get("start").getAsLong());
                if (pickState != 1 && better) {
                    pick = t;
                    pickState = state;
                }
            }
            return pick == null ? Store.ok((JsonElement) null) : Store.ok(pick);
        });
        s.on("classes/classfamousDialogueList", (p, st) -> {
            JsonArray list = new JsonArray();
            talksOf(st, p.get("classId"), p.get("userId")).forEach(list::add);
            return Store.ok(list);
        });
        // type 0 books the user on a talk to come, 1 cancels his booking
        s.on("classes/saveUserSubscribe", (p, st) -> {
            JsonObject t = st.find("teacherDialogues", "id", p.get("rid"));
            if (t == null || lessonMillis(t.get("start").getAsString()) <= System.currentTimeMillis()) {
                return Store.fail(1, "No talk to book");
            }
            JsonPrimitive user = new JsonPrimitive(longOf(p.get("userId")));
            JsonArray subscribers = t.getAsJsonArray("subscribers");
            if ("1".equals(p.get("type"))) {
                subscribers.remove(user);
            } else if (!subscribers.contains(user)) {
                subscribers.add(user);
            }
            return Store.ok(String.valueOf(subscribers.size()));
        });
        s.on("member/getServiceFeedback", (p, st) -> {
            JsonObject pending = null;
            for (JsonElement e : st.list("serviceFeedbacks")) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("userId").getAsString().equals(p.get("userId")) && !f.has("evaluation")
                        && (pending == null || f.get("updateTime").getAsLong() > pending.get("updateTime").getAsLong())) {
                    pending = f;
                }
            }
            return pending == null ? Store.ok((JsonElement) null) : Store.ok(pending);
        });
        s.on("member/saveServiceEvaluate", (p, st) -> {
            JsonObject f = st.find("serviceFeedbacks", "id", p.get("recordId"));
            if (f == null || !f.get("userId").getAsString().equals(p.get("userId"))) {
                return Store.fail(1, "No such feedback");
            }
            f.addProperty("evaluation", intOf(p.get("evaluation")));
            f.addProperty("star", intOf(p.get("star")));
            f.addProperty("feeling", p.get("feeling"));
            return Store.ok(new JsonPrimitive(true));
        });
        // type 0: the class holds no interview; 1: open to book; 2: the user booked one
        s.on("classes/getClassInterviewAppoint", (p, st) -> {
            JsonObject r = new JsonObject();
            r.addProperty("classId", p.get("classId"));
            r.addProperty("type", 0);
            JsonObject interview = st.find("classInterviews", "classId", p.get("classId"));
            if (interview != null) {
                r.add("classInterviewId", interview.get("id"));
                r.addProperty("type", 1);
                for (JsonElement e : interview.getAsJsonArray("bookings")) {
                    if (e.getAsJsonObject().get("userId").getAsString().equals(p.get("userId"))) {
                        r.add("classInterviewStudentId", e.getAsJsonObject().get("id"));
                        r.addProperty("type", 2);
                    }
                }
            }
            return Store.ok(r);
        });
        s.on("userStudySku/info/save", (p, st) -> {
            JsonObject user = st.find("users", "id", p.get("userId"));
            if (user == null) {
                return Store.fail(1, "No such user");
            }
            user.addProperty("studySkuId", longOf(p.get("skuId")));
            return Store.ok((JsonElement) null);
        });
    }

    /** A class's teacher talks by start, each with its state at the time of the request and the user's booking. */
    private static java.util.List<JsonObject> talksOf(Store st, String classId, String userId) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonElement e : st.list("teacherDialogues")) {
            JsonObject t = e.getAsJsonObject();
            if (!t.get("classId").getAsString().equals(classId)) {
                continue;
            }
            long start = lessonMillis(t.get("start").getAsString());
            long end = lessonMillis(t.get("end").getAsString());
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "classId", "name", "teacherName", "type", "ccRoomId", "ccLiveId", "videoId", "smallImg", "pptUrl"}) {
                o.add(k, t.get(k));
            }
            o.addProperty("start", start);
            o.addProperty("classDate", millis(dayOf(start).toString()));
            o.addProperty("classStartTime", t.get("start").getAsString().substring(11));
            o.addProperty("classEndTime", t.get("end").getAsString().substring(11));
            o.addProperty("states", now < start ? 0 : now < end ? 1 : 2);
            JsonArray subscribers = t.getAsJsonArray("subscribers");
            o.addProperty("subscribCount", subscribers.size());
            o.addProperty("subscribeStatus", subscribers.contains(new JsonPrimitive(longOf(userId))) ? 1 : 0);
            list.add(o);
        }
        list.sort(java.util.Comparator.comparingLong(o -> o.get("start").getAsLong()));
        return list;
    }

    /** A part of the student's enrolment in the class (empty when the class has none of it). */
    private static JsonObject classPart(Store st, Map<String, String> p, String part) {
        for (JsonElement e : st.list("classes")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("classId").getAsString().equals(p.get("classId")) && c.get("studentId").getAsString().equals(p.get("studentId"))) {
                return c.has(part) ? c.getAsJsonObject(part) : new JsonObject();
            }
        }
        return new JsonObject();
    }
}
