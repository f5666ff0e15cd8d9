package com.evdanix.qbank.question_bank.constant;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evdanix.qbank.question_bank.app.AppEnv;
import com.evdanix.qbank.question_bank.bean.Chapts;
import com.evdanix.qbank.question_bank.bean.Childs;
import com.evdanix.qbank.question_bank.bean.Kemu_jtzy_ResInfo;
import com.evdanix.qbank.question_bank.bean.SubjectCount_ResInfo;
import com.evdanix.qbank.question_bank.bean.Paper;
import com.evdanix.qbank.question_bank.bean.Tiku_ResInfo;
import com.evdanix.qbank.question_bank.bean.Titles;
import com.evdanix.qbank.question_bank.bean.UserPaper;
import com.evdanix.qbank.question_bank.bean.UserPaperAnswer;
import com.evdanix.qbank.question_bank.bean.UserTitleCollect;
import com.evdanix.qbank.question_bank.bean.UserTitleWrong;
import com.evdanix.qbank.question_bank.db.DB;
import com.evdanix.qbank.question_bank.db.UserPaperAnswerDao;
import com.evdanix.qbank.question_bank.db.UserPaperDao;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evdanix.qbank.question_bank.url.PaperLoadCallback;
import com.evdanix.qbank.question_bank.url.UrlCallback;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The old question bank's server: the collections of titles (how often a title is collected, a
 * user's collecting and cancelling), a paper's questions, the user's papers and a paper's report. Calls run
 * off the main thread; answers ({state, stateInfo, resInfo}) come back on the main thread, to a callback or
 * to a handler as a message whose what names the request, arg1 is the state (0: done) and obj the
 * answer's resInfo (or the text of the failure).
 */
public class QBankApiClient {
    public static final String BASE_URL = "https://qbank-old.api.vendor.example/";

    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /** The request of a paper's questions (stored when they come). */
    public static final int SYNC_TITLES = 201;
    /** The upload of the user's papers and answers. */
    public static final int SYNC_USER_PAPERS = 202;
    /** The request of a paper's report (the user's papers of it that the server holds). */
    public static final int REPORT = 203;
    /** The request of a homework list's papers (obj: an ArrayList of Paper). */
    public static final int HOMEWORK_PAPERS = 204;
    /** A help request about a question, posted to the forum's help board (obj: nothing). */
    public static final int SEND_HELP = 205;
    /** The request of the bank's catalog (stored when it comes; obj: an ArrayList of Tiku_ResInfo). */
    public static final int CONTENT = 206;
    /** A subject's chapters (stored when they come; obj: nothing). */
    public static final int CHAPTERS = 207;
    /** A subject's past papers (stored when they come; obj: nothing). */
    public static final int PAPERS = 208;
    /** A subject's figures: how many users practised it and their average (obj: a SubjectCount_ResInfo). */
    public static final int SUBJECT_COUNT = 209;
    /** The homework lessons of a sku's subject (stored when they come; obj: nothing). */
    public static final int LESSONS = 210;
    /** How many papers of the user the server holds (obj: the count as a JsonElement). */
    public static final int USER_COUNT = 211;
    /** The answers of a user's paper that the server holds (stored when they come; obj: nothing). */
    public static final int USER_PAPER_ANSWERS = 212;
    /**
     * Whether the user has answered every question of the paper (obj: an org.json JSONObject, the answer's
     * {"doAll": {"data": {"isDoAll": ...}}}, empty when the request failed).
     */
    public static final int paperAndTitleAnswerSelect = 213;
    /** The state of a message whose request did not reach the server. */
    public static final int NETWORK_FAILED = -3;

    /** How many users have collected the title: onSuccess with the count under "int". */
    public void getCollectNum(int titleId, UrlCallback callback) {
        post("qbankold/collect/num", callback, "titleId", titleId);
    }

    /** Collects the title for the signed-in user: onSuccess with the collection's id under "int". */
    public void addCollect(UserTitleCollect collect, UrlCallback callback) {
        post("qbankold/collect/add", callback, "userId", AppEnv.getUserId(), "titleId", collect.getTitleId(),
                "paperId", collect.getPaperId(), "skuId", collect.getSkuId());
    }

    /** Cancels the signed-in user's collection of the title; the handler is given nothing back. */
    public void cancelCollect(UserTitleCollect collect, Handler handler) {
        if (collect == null) {
            return;
        }
        post("qbankold/collect/cancel", null, "userId", AppEnv.getUserId(), "titleId", collect.getTitleId());
    }

    /** The paper's questions; they are stored, so the question bank shows their newest form. */
    public void syncTitles(int userId, int paperId, Handler handler) {
        send(SYNC_TITLES, "qbankold/paper/titles", handler, "userId", userId, "paperId", paperId);
    }

    /**
     * Uploads the user's stored papers with their answers; lastUserPaperId is the user's newest stored
     * paper (0 and first true when nothing was answered yet).
     */
    public void syncUserPapers(int userId, int lastUserPaperId, Handler handler, boolean first) {
        send(SYNC_USER_PAPERS, "qbankold/userpaper/upload", handler, "userId", userId,
                "lastUserPaperId", lastUserPaperId, "first", first,
                "papers", GSON.toJson(new UserPaperDao().selectAllUserAnswer()),
                "answers", GSON.toJson(new UserPaperAnswerDao().selectAllUserAnswerList()));
    }

    /** Hands in the user's paper: the user's papers with their answers are uploaded (answered as SYNC_USER_PAPERS). */
    public void submitUserPaper(Handler handler, UserPaper userPaper) {
        syncUserPapers(userPaper.getUserid(), userPaper.getId(), handler, false);
    }

    /** The answers the server holds of the user's paper, stored over the ones kept. */
    public void loadUserPaperAnswers(int userPaperId, int paperId, Handler handler) {
        send(USER_PAPER_ANSWERS, "qbankold/userpaper/answers", handler, "userId", AppEnv.getUserId(),
                "userPaperId", userPaperId, "paperId", paperId);
    }

    /** The report of the user's paper: the user's papers of it that the server holds. */
    public void requestReport(int paperId, int userId, Handler handler) {
        send(REPORT, "qbankold/paper/report", handler, "userId", userId, "paperId", paperId);
    }

    /** The papers of the homework list. */
    public void requestHomeworkPapers(Handler handler, String listId) {
        send(HOMEWORK_PAPERS, "qbankold/homework/papers", handler, "userId", AppEnv.getUserId(), "listId", listId);
    }

    /** Posts the user's question about a title (content, with the title's text) to the help board of the type. */
    public void sendHelpQuestion(String appCode, int subjectCategory, String content, String description,
            int helpTypeId, Handler handler) {
        send(SEND_HELP, "qbankold/help/send", handler, "userId", AppEnv.getUserId(), "appCode", appCode,
                "subjectCategory", subjectCategory, "content", content, "description", description,
                "helpTypeId", helpTypeId);
    }

    /** The catalog of the host app's bank: its sections and their subjects, from the given page. */
    public void postContent(int page, Handler handler, Context context) {
        AppEnv.init(context);
        send(CONTENT, "qbankold/tiku/content", handler, "appCode", AppEnv.getAppCode(), "page", page);
    }

    /** The catalog again, over the stored one. */
    public void refreshContent(Handler handler, Context context) {
        postContent(1, handler, context);
    }

    /** The chapters of the subject, stored over the ones kept. */
    public void requestChapters(int userId, Handler handler, int kemu, Context context) {
        AppEnv.init(context);
        send(CHAPTERS, "qbankold/subject/chapters", handler, "userId", userId, "subjectCode", kemu);
    }

    /** The past papers of the subject, stored over the ones kept. */
    public void requestPapers(int userId, Handler handler, int kemu, Context context) {
        AppEnv.init(context);
        send(PAPERS, "qbankold/subject/papers", handler, "userId", userId, "subjectCode", kemu);
    }

    /** The past papers of the sku's subject ("getEpList"), stored over the ones kept. */
    public void requestEpList(int parentId, int kemu, int userId, String method, Handler handler, Context context) {
        AppEnv.init(context);
        send(PAPERS, "qbankold/subject/papers", handler, "skuId", parentId, "userId", userId, "subjectCode", kemu,
                "method", method);
    }

    /** The figures of the sku's subject. */
    public void requestSubjectCount(int parentId, int kemu, Handler handler, Context context) {
        AppEnv.init(context);
        send(SUBJECT_COUNT, "qbankold/subject/count", handler, "skuId", parentId, "subjectCode", kemu);
    }

    /** The homework lessons of the sku's subject for the user ("getLessonList"), stored over the ones kept. */
    public void requestLessonList(int parentId, int kemu, int userId, String method, Handler handler, Context context) {
        AppEnv.init(context);
        send(LESSONS, "qbankold/lesson/list", handler, "skuId", parentId, "subjectCode", kemu, "userId", userId,
                "method", method);
    }

    /** How many of the user's papers (chapter practice when chapters, else past papers) the server holds. */
    public void requestUserCount(int userId, Handler handler, boolean chapters) {
        send(USER_COUNT, "qbankold/user/count", handler, "userId", userId, "paperType", chapters ? 1 : 3);
    }

    /** Whether the user has answered all the paper's questions (answered as paperAndTitleAnswerSelect). */
    public void requestPaperAndTitleAnswer(int paperId, int userId, Handler handler, boolean first) {
        send(paperAndTitleAnswerSelect, "qbankold/paper/doall", handler, "userId", userId, "paperId", paperId,
                "first", first);
    }

    /** The user's papers of the app newer than lastUserPaperId are stored; then all the user's stored papers are handed over. */
    public void loadUserPapers(String appCode, int lastUserPaperId, PaperLoadCallback callback, boolean first) {
        load("qbankold/userpaper/list", UserPaper[].class, 1, callback, "userId", AppEnv.getUserId(), "appCode", appCode,
                "lastId", lastUserPaperId);
    }

    /** The user's wrong titles newer than lastId are stored; then all the user's stored wrong titles are handed over. */
    public void loadWrongTitles(int userId, PaperLoadCallback callback, int lastId) {
        load("qbankold/wrong/list", UserTitleWrong[].class, 3, callback, "userId", userId, "lastId", lastId);
    }

    /** The user's collections newer than lastId are stored; then all the user's stored collections are handed over. */
    public void loadCollectTitles(int userId, long lastId, PaperLoadCallback callback) {
        load("qbankold/collect/list", UserTitleCollect[].class, 4, callback, "userId", userId, "lastId", lastId);
    }

    /** The stored papers of the subject (as the screen comes back), handed over at once. */
    public void refreshUnfinishedPapers(int userId, int subjectId, PaperLoadCallback callback, Context context) {
        deliver(1, subjectId, callback);
    }

    public void refreshFinishedPapers(int userId, int subjectId, PaperLoadCallback callback, Context context) {
        deliver(1, subjectId, callback);
    }

    public void refreshWrongTitles(int userId, int subjectId, PaperLoadCallback callback, Context context) {
        deliver(3, subjectId, callback);
    }

    public void refreshCollectTitles(int userId, int subjectId, PaperLoadCallback callback, Context context) {
        deliver(4, subjectId, callback);
    }

    private void load(String path, final Class<? extends Object[]> rows, final int kind, final PaperLoadCallback callback,
            Object... params) {
        final Request request = request(path, params);
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                try (Response response = HTTP.newCall(request).execute()) {
                    JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    if (body.get("state").getAsInt() == 0) {
                        DB.getDB(AppEnv.getContext()).saveOrUpdateAll(Arrays.asList(GSON.fromJson(body.get("resInfo"), rows)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(kind, 0, callback);
                    }
                });
            }
        });
    }

    /** The signed-in user's stored records of the kind (1 papers, 3 wrong titles, 4 collections), of the subject (0: all). */
    private static void deliver(int kind, int subjectId, PaperLoadCallback callback) {
        UserPaperDao dao = new UserPaperDao();
        if (kind == 1) {
            callback.onPapers(ofSubject(dao.selectAllUserAnswer(), subjectId));
        } else if (kind == 3) {
            callback.onWrongTitles(ofSubject(dao.selectAllWrongAnswerQues(), subjectId));
        } else {
            callback.onCollectTitles(ofSubject(dao.selectAllCollectAnswerQues(), subjectId));
        }
    }

    private static <T> List<T> ofSubject(List<T> rows, int subjectId) {
        List<T> out = new ArrayList<T>();
        for (T row : rows == null ? new ArrayList<T>() : rows) {
            Integer code = row instanceof UserPaper ? ((UserPaper) row).getSubjectCode()
                    : row instanceof UserTitleWrong ? ((UserTitleWrong) row).getSubjectCode() : ((UserTitleCollect) row).getSubjectCode();
            if (subjectId == 0 || (code != null && code == subjectId)) {
                out.add(row);
            }
        }
        return out;
    }

    /** Cancels every request under way (of any screen); their handlers are told that the network failed. */
    public void cancelTasks(boolean mayInterrupt) {
        HTTP.dispatcher().cancelAll();
    }

    private void send(final int what, String path, final Handler handler, Object... params) {
        final Request request = request(path, params);
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain(handler, what);
                try (Response response = HTTP.newCall(request).execute()) {
                    JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    msg.arg1 = body.get("state").getAsInt();
                    msg.obj = msg.arg1 == 0 ? body.get("resInfo") : body.get("stateInfo").getAsString();
                    if (msg.arg1 == 0 && what == HOMEWORK_PAPERS) {
                        msg.obj = new java.util.ArrayList<Paper>(
                                Arrays.asList(GSON.fromJson((JsonElement) msg.obj, Paper[].class)));
                    }
                    if (msg.arg1 == 0 && what == CONTENT) {
                        JsonObject content = ((JsonElement) msg.obj).getAsJsonObject();
                        Tiku_ResInfo[] tikus = GSON.fromJson(content.get("tikus"), Tiku_ResInfo[].class);
                        DB.getDB(AppEnv.getContext()).saveOrUpdateAll(Arrays.asList(tikus));
                        DB.getDB(AppEnv.getContext()).saveOrUpdateAll(
                                Arrays.asList(GSON.fromJson(content.get("childs"), Childs[].class)));
                        msg.obj = new java.util.ArrayList<Tiku_ResInfo>(Arrays.asList(tikus));
                    }
                    if (msg.arg1 == 0 && what == USER_PAPER_ANSWERS) {
                        DB.getDB(AppEnv.getContext()).saveOrUpdateAll(
                                Arrays.asList(GSON.fromJson((JsonElement) msg.obj, UserPaperAnswer[].class)));
                    }
                    if (msg.arg1 == 0 && what == CHAPTERS) {
                        DB.getDB(AppEnv.getContext()).saveOrUpdateAll(
                                Arrays.asList(GSON.fromJson((JsonElement) msg.obj, Chapts[].class)));
                    }
                    if (msg.arg1 == 0 && what == PAPERS) {
                        DB.getDB(AppEnv.getContext()).saveOrUpdateAll(
                                Arrays.asList(GSON.fromJson((JsonElement) msg.obj, Paper[].class)));
                    }
                    if (msg.arg1 == 0 && what == LESSONS) {
                        Kemu_jtzy_ResInfo[] lessons = GSON.fromJson((JsonElement) msg.obj, Kemu_jtzy_ResInfo[].class);
                        for (Kemu_jtzy_ResInfo lesson : lessons) {
                            lesson.setUserid(AppEnv.getUserId());
                        }
                        DB.getDB(AppEnv.getContext()).saveOrUpdateAll(Arrays.asList(lessons));
                    }
                    if (msg.arg1 == 0 && what == SUBJECT_COUNT) {
                        msg.obj = GSON.fromJson((JsonElement) msg.obj, SubjectCount_ResInfo.class);
                    }
                    if (msg.arg1 == 0 && what == SYNC_TITLES) {
                        DB.getDB(AppEnv.getContext()).saveOrUpdateAll(
                                Arrays.asList(GSON.fromJson((JsonElement) msg.obj, Titles[].class)));
                    }
                } catch (Exception e) {
                    msg.arg1 = NETWORK_FAILED;
                    msg.obj = "网络连接失败";
                }
                if (what == paperAndTitleAnswerSelect) {
                    try {
                        msg.obj = new org.json.JSONObject(msg.arg1 == 0 ? String.valueOf(msg.obj) : "{}");
                    } catch (org.json.JSONException e) {
                        msg.obj = new org.json.JSONObject();
                    }
                }
                if (handler != null) {
                    msg.sendToTarget();
                }
            }
        });
    }

    private void post(String path, final UrlCallback callback, Object... params) {
        final Request request = request(path, params);
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                Runnable answer;
                try (Response response = HTTP.newCall(request).execute()) {
                    final JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    final int state = body.get("state").getAsInt();
                    if (state == 0) {
                        final Bundle bundle = new Bundle();
                        JsonElement resInfo = body.get("resInfo");
                        if (resInfo != null && resInfo.isJsonPrimitive()) {
                            bundle.putInt("int", resInfo.getAsInt());
                        }
                        answer = new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(state, bundle);
                            }
                        };
                    } else {
                        final String message = body.get("stateInfo").getAsString();
                        answer = new Runnable() {
                            @Override
                            public void run() {
                                callback.onFail(message);
                            }
                        };
                    }
                } catch (IOException | RuntimeException e) {
                    answer = new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail("网络连接失败");
                        }
                    };
                }
                if (callback != null) {
                    MAIN.post(answer);
                }
            }
        });
    }

    /** A form post to the path, of the params in name/value pairs (a null value is left out). */
    private static Request request(String path, Object... params) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) {
                form.add(String.valueOf(params[i]), String.valueOf(params[i + 1]));
            }
        }
        return new Request.Builder().url(BASE_URL + path).post(form.build()).build();
    }
}
