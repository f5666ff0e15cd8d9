/*
 * Part of the backend stand-in (see StubServer): recruitment, by the paths and fields of recruit/api/RestRecruitApi.
 * The job list is the stored jobs filtered by city, category, salary and search words, a page at a time; a
 * resume is kept per user, each section saved (new id when the id given is 0), deleted and read back with its
 * progress; an application is stored once per job and listed with the job's fields and read state.
 * The code tables the app keeps (the city list, the map of codes such as salary and education, the job
 * categories) are answered as stored, each list with its version and the address to fetch it from.
 * Store: "recruit" in data.json ("jobs", "ads", "areas", "resumes", "applications", "tablesVersion",
 * "cities", "codes", "categories", "recommendations", "jobWords"; "msgSwitches" kept per user).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Locale;
import java.util.Map;

/**
 * Answers the recruitment calls from the store's "recruit" object. Jobs are filtered, then paged
 * by idx and len. Resume sections sit on one record per user, which the first save creates.
 * Applications are appended with the next count as id and listed newest first.
 */
final class RecruitEndpoints {

    /** Resume sections by the type number the app's models send, with the detail's field names. */
    private static final String[] SECTIONS = {null, "resumeInfo", "resumeJobIntension", "resumeWorkExperience",
            "resumeEduExperience", "resumeTrainExperience", "resumeQualiCert", "resumeIntroduce"};

    private RecruitEndpoints() {
    }

    static void register(StubServer s) {
        s.on("api/jcs/s-stations", RecruitEndpoints::jobs);
        s.on("api/ad/g-ads", (p, st) -> {
            JsonArray ads = new JsonArray();
            for (JsonElement e : recruit(st).getAsJsonArray("ads")) {
                if (e.getAsJsonObject().get("t").getAsString().equals(p.getOrDefault("t", "1"))) {
                    ads.add(e);
                }
            }
            return Store.ok(ads);
        });
        s.on("api/city/g-areas", (p, st) -> Store.ok(recruit(st).getAsJsonArray("areas")));
        s.on("common/city", (p, st) -> Store.ok(table(st, "recruit/tables/city.json")));
        s.on("resume/getSalaryAndEdu", (p, st) -> Store.ok(table(st, "recruit/tables/codes.json")));
        s.on("recruit/tables/city.json", (p, st) -> recruit(st).get("cities"));
        s.on("recruit/tables/codes.json", (p, st) -> recruit(st).get("codes"));
        s.on("api/sc/g-cates", (p, st) -> Store.ok(recruit(st).getAsJsonArray("categories")));
        s.on("api/job/msg/list", RecruitEndpoints::recommendations);

        s.on("resume/saveResumeInfo", (p, st) -> {
            JsonObject resume = resumeOf(st, p.get("userId"), true);
            JsonObject info = resume.has("resumeInfo") ? resume.getAsJsonObject("resumeInfo") : new JsonObject();
            info.addProperty("id", resume.get("resumeId").getAsInt());
            info.addProperty("resumeId", resume.get("resumeId").getAsInt());
            for (String k : new String[]{"username", "email", "province", "pid", "city", "cid"}) {
                if (p.containsKey(k)) {
                    info.addProperty(k, p.get(k));
                }
            }
            info.addProperty("sex", intOf(p.get("sex")));
            info.addProperty("birthDate", longOf(p.get("birthDate")));
            // the mobile comes encrypted with the server's public key ("encryption" 1), which only the real
            // server can read: the account's own mobile stands for it
            JsonObject user = st.find("users", "id", p.get("userId"));
            info.addProperty("mobile", "1".equals(p.get("encryption"))
                    ? (user == null ? "" : user.get("mobile").getAsString()) : p.getOrDefault("mobile", ""));
            resume.add("resumeInfo", info);
            return Store.ok(info);
        });
        s.on("resume/saveResumeWorkExperience", (p, st) -> saveItem(st, p, 3,
                "company", "position", "content", "startDate", "endDate"));
        s.on("resume/saveResumeEduExperience", (p, st) -> saveItem(st, p, 4,
                "school", "profession", "edu", "graduDate"));
        s.on("resume/saveResumeTrainExperience", (p, st) -> saveItem(st, p, 5,
                "mark", "classId", "organ", "title", "content", "startDate", "endDate"));
        s.on("resume/saveResumeQualiCert", (p, st) -> saveItem(st, p, 6, "title"));
        s.on("resume/saveResumeIntroduce", (p, st) -> {
            JsonObject resume = resumeOf(st, p.get("userId"), true);
            JsonObject self = new JsonObject();
            self.addProperty("id", resume.get("resumeId").getAsInt());
            self.addProperty("type", 7);
            self.addProperty("content", p.getOrDefault("content", ""));
            resume.add("resumeIntroduce", self);
            return Store.ok(self);
        });
        s.on("resume/recommendJob/resumeJobIntension/save", (p, st) -> {
            JsonObject resume = resumeOf(st, p.get("userId"), true);
            JsonObject purpose = new JsonObject();
            purpose.addProperty("id", resume.get("resumeId").getAsInt());
            for (String k : new String[]{"job", "province", "pid", "city", "cid"}) {
                purpose.addProperty(k, p.getOrDefault(k, ""));
            }
            for (String k : new String[]{"salary", "cateId", "sationId"}) {
                purpose.addProperty(k, intOf(p.get(k)));
            }
            resume.add("resumeJobIntension", purpose);
            return Store.ok(purpose);
        });
        s.on("resume/delResume", (p, st) -> {
            int type = intOf(p.get("type"));
            JsonObject resume = resumeOf(st, p.get("userId"), false);
            if (resume == null || type < 2 || type >= SECTIONS.length || !resume.has(SECTIONS[type])) {
                return Store.fail(2, "Nothing to delete");
            }
            JsonElement section = resume.get(SECTIONS[type]);
            if (section.isJsonArray()) {
                JsonArray items = section.getAsJsonArray();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getAsJsonObject().get("id").getAsString().equals(p.get("resumeId"))) {
                        items.remove(i);
                        return Store.ok("");
                    }
                }
                return Store.fail(2, "Nothing to delete");
            }
            resume.remove(SECTIONS[type]);
            return Store.ok("");
        });
        s.on("resume/getMyResume", (p, st) -> {
            JsonObject resume = resumeOf(st, p.get("userId"), false);
            JsonObject detail = new JsonObject();
            if (resume != null) {
                for (int t = 1; t < SECTIONS.length; t++) {
                    if (resume.has(SECTIONS[t])) {
                        detail.add(SECTIONS[t], resume.get(SECTIONS[t]));
                    }
                }
            }
            return Store.ok(detail);
        });
        // one section of the user's resume by the type number (the roll card asks type 2, the job intention)
        s.on("resume/getMyResumeData", (p, st) -> {
            int type = intOf(p.get("type"));
            JsonObject resume = resumeOf(st, p.get("userId"), false);
            if (type < 1 || type >= SECTIONS.length) {
                return Store.fail(2, "No such section");
            }
            return Store.ok(resume == null || !resume.has(SECTIONS[type]) ? null : resume.get(SECTIONS[type]));
        });
        // whether the user's resume may go out in the quick application: "sent" once it went with an application,
        // "sendable" when it has what an application needs, else "incomplete"
        s.on("api/job/activity/sel-send-status", (p, st) -> {
            JsonObject resume = resumeOf(st, p.get("userId"), false);
            if (resume == null || !resume.get("resumeId").getAsString().equals(p.get("resumeId"))) {
                return Store.fail(1, "No such resume");
            }
            for (JsonElement e : recruit(st).getAsJsonArray("applications")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("uid").getAsString().equals(p.get("userId")) && a.get("rid").getAsString().equals(p.get("resumeId"))) {
                    return Store.ok("sent");
                }
            }
            return Store.ok(sendable(resume) ? "sendable" : "incomplete");
        });
        // the recruitment notices switch ("open" or "close", closed until the user opens it), kept in "msgSwitches"
        s.on("api/user/msg-switch", (p, st) -> {
            JsonObject sw = msgSwitches(st);
            return Store.ok(sw.has(String.valueOf(p.get("user_id"))) ? sw.get(p.get("user_id")).getAsString() : "close");
        });
        s.on("api/user/modify-msg-switch", (p, st) -> {
            String status = p.get("switch_status");
            if (p.get("user_id") == null || !("open".equals(status) || "close".equals(status))) {
                return Store.fail(1, "Bad switch");
            }
            msgSwitches(st).addProperty(p.get("user_id"), status);
            return Store.ok("");
        });
        // the words of hired students ("jobWords"), newest first, a page (pageNum from 1, pageSize), each with its
        // praise count and the id of the asker's praise (by userId or device uuid; 0 when none)
        s.on("api/jobWords/page", (p, st) -> {
            JsonArray all = recruit(st).getAsJsonArray("jobWords");
            int size = Math.max(1, p.containsKey("pageSize") ? intOf(p.get("pageSize")) : 10);
            int num = Math.max(1, p.containsKey("pageNum") ? intOf(p.get("pageNum")) : 1);
            JsonArray page = new JsonArray();
            for (int i = all.size() - 1 - (num - 1) * size; i >= 0 && page.size() < size; i--) {
                JsonObject w = all.get(i).getAsJsonObject().deepCopy();
                JsonArray praises = w.has("praises") ? (JsonArray) w.remove("praises") : new JsonArray();
                int mine = 0;
                for (JsonElement e : praises) {
                    JsonObject pr = e.getAsJsonObject();
                    if (pr.get("userId").getAsString().equals(p.get("userId")) || pr.get("uuid").getAsString().equals(p.get("uuid"))) {
                        mine = pr.get("id").getAsInt();
                    }
                }
                w.addProperty("praiseTotal", praises.size());
                w.addProperty("jobWordsPraiseId", mine);
                page.add(w);
            }
            JsonObject res = new JsonObject();
            res.addProperty("total", all.size());
            res.add("data", page);
            return Store.ok(res);
        });
        // the address (on the picture host the app puts before it) of the user's resume as a PDF, which the stand-in
        // makes from the stored resume and keeps in "offlineFiles", so that a GET of the address sends it
        s.on("resume/getMyResumeUrl", (p, st) -> {
            JsonObject resume = resumeOf(st, p.get("userId"), false);
            if (resume == null) {
                return Store.fail(1, "No resume");
            }
            JsonObject info = resume.getAsJsonObject("resumeInfo");
            String text = "BT /F1 14 Tf 20 100 Td (Resume " + (info == null || !info.has("username") ? ""
                    : info.get("username").getAsString().replaceAll("[()\\\\]", "")) + ") Tj ET";
            String path = "files/resumes/" + resume.get("resumeId").getAsString() + ".pdf";
            OfflineEndpoints.keepPdf(st, path, text, 300, 200);
            return Store.ok(path);
        });
        s.on("resume/getFinishProgress", (p, st) -> Store.ok(new JsonPrimitive(progress(resumeOf(st, p.get("userId"), false)))));
        s.on("resume/getResumeIdByUserId", (p, st) -> {
            JsonObject resume = resumeOf(st, p.get("userId"), false);
            JsonArray ids = new JsonArray();
            if (resume != null) {
                ids.add(resume.get("resumeId"));
            }
            JsonObject res = new JsonObject();
            res.add("resumeIds", ids);
            return Store.ok(res);
        });
        s.on("resume/checkSendResume", (p, st) -> {
            JsonObject resume = null;
            for (JsonElement e : recruit(st).getAsJsonArray("resumes")) {
                if (e.getAsJsonObject().get("resumeId").getAsString().equals(p.get("resumeId"))) {
                    resume = e.getAsJsonObject();
                }
            }
            JsonObject res = new JsonObject();
            res.addProperty("id", intOf(p.get("resumeId")));
            res.addProperty("checkSendResume", resume != null && sendable(resume));
            return Store.ok(res);
        });

        s.on("api/resume/send", (p, st) -> {
            JsonObject resume = resumeOf(st, p.get("uid"), false);
            if (resume == null || !resume.get("resumeId").getAsString().equals(p.get("rid")) || !sendable(resume)) {
                return Store.fail(1, "Complete your resume before applying");
            }
            if (job(st, p.get("said")) == null) {
                return Store.fail(1, "No such job");
            }
            JsonArray apps = recruit(st).getAsJsonArray("applications");
            for (JsonElement e : apps) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("uid").getAsString().equals(p.get("uid")) && a.get("saId").getAsString().equals(p.get("said"))) {
                    return Store.fail(2, "You have applied for this job");
                }
            }
            JsonObject app = new JsonObject();
            app.addProperty("id", apps.size() + 1);
            app.addProperty("uid", longOf(p.get("uid")));
            app.addProperty("saId", p.get("said"));
            app.addProperty("rid", longOf(p.get("rid")));
            app.addProperty("createTime", System.currentTimeMillis());
            app.addProperty("isRead", 0);
            app.addProperty("readTime", 0);
            app.addProperty("isReadKnow", 0);
            apps.add(app);
            return Store.ok("");
        });
        s.on("api/resume/log", (p, st) -> {
            JsonArray list = new JsonArray();
            int len = p.containsKey("len") ? intOf(p.get("len")) : 10;
            int after = p.containsKey("mid") ? intOf(p.get("mid")) : Integer.MAX_VALUE;
            JsonArray apps = recruit(st).getAsJsonArray("applications");
            for (int i = apps.size() - 1; i >= 0 && list.size() < len; i--) {
                JsonObject a = apps.get(i).getAsJsonObject();
                if (!a.get("uid").getAsString().equals(p.get("uid")) || a.get("id").getAsInt() >= after
                        || (p.containsKey("rd") && a.get("isRead").getAsInt() != intOf(p.get("rd")))) {
                    continue;
                }
                JsonObject jobRow = job(st, a.get("saId").getAsString());
                JsonObject row = new JsonObject();
                row.add("id", a.get("id"));
                row.addProperty("saId", intOf(a.get("saId").getAsString()));
                for (String k : new String[]{"name", "jcName", "salary", "eduLevel", "devLevel", "workingLife", "city"}) {
                    row.add(k, jobRow.get(k));
                }
                for (String k : new String[]{"isRead", "readTime", "isReadKnow", "createTime"}) {
                    row.add(k, a.get(k));
                }
                list.add(row);
            }
            return Store.ok(list);
        });
        s.on("api/jcs/m-read", (p, st) -> {
            for (JsonElement e : recruit(st).getAsJsonArray("applications")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("id").getAsString().equals(p.get("id"))) {
                    a.addProperty("isReadKnow", 1);
                    return Store.ok("");
                }
            }
            return Store.fail(1, "No such application");
        });
    }

    /** The jobs recommended to a user, newest first, a page (page_index from 1, page_size) with the total. */
    private static JsonElement recommendations(Map<String, String> p, Store st) {
        JsonArray mine = new JsonArray();
        JsonArray all = recruit(st).getAsJsonArray("recommendations");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getAsJsonObject().get("uid").getAsString().equals(p.get("user_id"))) {
                mine.add(all.get(i));
            }
        }
        int size = Math.max(1, p.containsKey("page_size") ? intOf(p.get("page_size")) : 10);
        int index = Math.max(1, p.containsKey("page_index") ? intOf(p.get("page_index")) : 1);
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(mine.size(), index * size); i++) {
            page.add(mine.get(i));
        }
        JsonObject res = new JsonObject();
        res.addProperty("total", mine.size());
        res.add("data", page);
        return Store.ok(res);
    }

    /** A code table's version and the address (on the host asked) that the app fetches it from. */
    private static JsonObject table(Store st, String url) {
        JsonObject version = new JsonObject();
        version.add("version", recruit(st).get("tablesVersion"));
        version.addProperty("url", url);
        return version;
    }

    private static JsonElement jobs(Map<String, String> p, Store st) {
        int len = Math.max(1, p.containsKey("len") ? intOf(p.get("len")) : 10);
        int idx = Math.max(1, p.containsKey("idx") ? intOf(p.get("idx")) : 1);
        String words = p.getOrDefault("sv", "").toLowerCase(Locale.ROOT);
        JsonArray match = new JsonArray();
        for (JsonElement e : recruit(st).getAsJsonArray("jobs")) {
            JsonObject j = e.getAsJsonObject();
            if ((p.containsKey("cid") && !j.get("cid").getAsString().equals(p.get("cid")))
                    || (p.containsKey("sc") && !j.get("cateId").getAsString().equals(p.get("sc")))
                    || (p.containsKey("sal") && !j.get("salary").getAsString().equals(p.get("sal")))
                    || (!words.isEmpty() && !(j.get("name").getAsString() + " " + j.get("jcName").getAsString())
                    .toLowerCase(Locale.ROOT).contains(words))) {
                continue;
            }
            match.add(j);
        }
        JsonArray page = new JsonArray();
        for (int i = (idx - 1) * len; i < Math.min(match.size(), idx * len); i++) {
            page.add(match.get(i));
        }
        JsonObject res = new JsonObject();
        res.addProperty("allPage", (match.size() + len - 1) / len);
        res.add("data", page);
        return Store.ok(res);
    }

    /** Adds or (id given and found) replaces an item of a list section of the user's resume. */
    private static JsonElement saveItem(Store st, Map<String, String> p, int type, String... fields) {
        JsonObject resume = resumeOf(st, p.get("userId"), true);
        if (!resume.has(SECTIONS[type])) {
            resume.add(SECTIONS[type], new JsonArray());
        }
        JsonArray items = resume.getAsJsonArray(SECTIONS[type]);
        int id = intOf(p.get("id"));
        JsonObject item = null;
        for (JsonElement e : items) {
            if (id != 0 && e.getAsJsonObject().get("id").getAsInt() == id) {
                item = e.getAsJsonObject();
            }
        }
        if (item == null) {
            int next = resume.get("nextItemId").getAsInt();
            resume.addProperty("nextItemId", next + 1);
            item = new JsonObject();
            item.addProperty("id", next);
            items.add(item);
        }
        item.addProperty("type", type);
        for (String f : fields) {
            String v = p.get(f);
            if (v == null) {
                continue;
            }
            boolean number = f.equals("edu") || f.equals("mark") || f.equals("classId")
                    || (f.endsWith("Date") && !"endDate".equals(f));
            if (number) {
                item.addProperty(f, longOf(v));
            } else {
                item.addProperty(f, v);
            }
        }
        return Store.ok(item);
    }

    /** The share of the seven sections filled, in percent. */
    private static int progress(JsonObject resume) {
        if (resume == null) {
            return 0;
        }
        int filled = 0;
        for (int t = 1; t < SECTIONS.length; t++) {
            JsonElement e = resume.get(SECTIONS[t]);
            if (e != null && !(e.isJsonArray() && e.getAsJsonArray().size() == 0)) {
                filled++;
            }
        }
        return filled * 100 / (SECTIONS.length - 1);
    }

    /** A resume can be sent once it has the name and a mobile. */
    private static boolean sendable(JsonObject resume) {
        JsonObject info = resume.getAsJsonObject("resumeInfo");
        return info != null && info.has("username") && !info.get("username").getAsString().isEmpty()
                && info.has("mobile") && !info.get("mobile").getAsString().isEmpty();
    }

    private static JsonObject resumeOf(Store st, String userId, boolean create) {
        JsonArray resumes = recruit(st).getAsJsonArray("resumes");
        for (JsonElement e : resumes) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        if (!create || userId == null) {
            return null;
        }
        JsonObject r = new JsonObject();
        r.addProperty("userId", longOf(userId));
        r.addProperty("resumeId", 100 + resumes.size() + 1);
        r.addProperty("nextItemId", 1);
        resumes.add(r);
        return r;
    }

    private static JsonObject job(Store st, String saId) {
        for (JsonElement e : recruit(st).getAsJsonArray("jobs")) {
            if (e.getAsJsonObject().get("saId").getAsString().equals(saId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject msgSwitches(Store st) {
        if (!recruit(st).has("msgSwitches")) {
            recruit(st).add("msgSwitches", new JsonObject());
        }
        return recruit(st).getAsJsonObject("msgSwitches");
    }

    private static JsonObject recruit(Store st) {
        return st.object("recruit");
    }

    private static int intOf(String v) {
        try {
            return v == null ? 0 : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long longOf(String v) {
        try {
            return v == null ? 0 : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
