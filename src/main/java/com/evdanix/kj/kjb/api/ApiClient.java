package com.evdanix.kj.kjb.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evdanix.duiba.kjb_lib.entity.User;
import com.evdanix.kj.kjb.callback.ResultCallback;
import com.evdanix.kj.kjb.entity.Category;
import com.evdanix.kj.kjb.entity.CategorySon;
import com.evdanix.kj.kjb.entity.EveryPraticeCallWarFirst;
import com.evdanix.kj.kjb.entity.EveryPraticeCallWarList;
import com.evdanix.kj.kjb.entity.MessageCall;
import com.evdanix.kj.kjb.entity.Question;
import com.evdanix.kj.kjb.entity.PostsContent;
import com.evdanix.kj.kjb.entity.RankingList;
import com.evdanix.kj.kjb.entity.Replay;
import com.evdanix.kj.kjb.entity.SelectBySubject;
import com.evdanix.kj.kjb.entity.SelectByTeacher;
import com.evdanix.kj.kjb.entity.SelectByTime;
import com.evdanix.kj.kjb.entity.Topic;
import com.evdanix.kj.kjb.entity.UserResult;
import com.evdanix.kj.kjb.entity.UserResultInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The old forum's server (its daily quiz): each request runs off the main thread and its answer comes
 * to the caller's handler as a message whose what is {@link #OK} (obj: the answer),
 * {@link #FAILED} (the server refused; obj: its text) or {@link #NETWORK_FAILED}, the codes its
 * screens' handlers read, and whose arg1 names the request. Answers come in the
 * {state, stateInfo, resInfo} frame.
 */
public class ApiClient {
    static final String BASE_URL = "https://kjb.api.vendor.example/";

    public static final int OK = 0;
    public static final int FAILED = -1;
    public static final int NETWORK_FAILED = -3;

    /** The request of a daily-quiz paper: its questions (obj: List of Question). */
    public static final int PAPER = 101;
    /** The request of the user's result of a paper (obj: {@link PaperResult}). */
    public static final int USER_RESULT = 102;
    /** Signing in with an email and password (obj: the forum {@link User}). */
    public static final int LOGIN = 103;
    /** Registering an email, user name and password (obj: the new forum {@link User}). */
    public static final int REGIST = 104;
    /** Asking for the mail that resets the password of an email's account (obj: nothing). */
    public static final int FORGET_PWD = 105;
    /** A page of the opponents of a daily-quiz duel (obj: List of EveryPraticeCallWarList). */
    public static final int CALL_WAR_LIST = 106;
    /** The outcome of a duel (a UserResult). */
    public static final int PK_RESULT = 107;
    /** The mock exams' ranking. */
    public static final int RANKING = 108;
    /** The daily practice papers of a group (obj: a List of EveryPraticeCallWarFirst). */
    public static final int PRACTICE_LIST = 109;
    /** The forum's notice of the app type (obj: its text). */
    public static final int APP_INFO = 110;
    /** The user (obj: a User). */
    public static final int USER_INFO = 111;
    /** How many replies to the user's topics are unread (obj: an Integer). */
    public static final int USER_MESSAGES = 112;
    /** The app type's categories (obj: a List of Category); CATEGORY_UPDATE the same, asked to refresh the stored ones. */
    public static final int CATEGORIES = 113;
    public static final int CATEGORY_UPDATE = 114;
    /** A user's topics and replies (obj: a List of Topic). */
    public static final int PERSON_TOPICS = 115;
    public static final int PERSON_REPLIES = 116;
    /** A page of topics (obj: a List of Topic). */
    public static final int TOPIC_LIST = 117;
    /** A category's sub-categories (obj: a List of CategorySon). */
    public static final int CATEGORY_SONS = 118;
    /** A new topic sent (obj: the Topic). */
    public static final int SEND_TOPIC = 119;
    public static final int POSTS_CONTENT = 120;
    /** A page of a topic's replies (obj: a List of Replay); SEND_REPLY a reply sent (obj: the Replay). */
    public static final int REPLIES = 121;
    public static final int SEND_REPLY = 122;
    /** A topic liked, collected (obj: its new count). */
    public static final int PRAISE = 123;
    public static final int COLLECT = 124;
    /** The user's own entry in a paper's duels (obj: an EveryPraticeCallWarList); a refusal is a failed sign-up. */
    public static final int CALL_WAR_INFO = 125;
    /** A duel asked of an opponent (obj: the duel's id, an Integer). */
    public static final int DUEL = 126;
    /** A topic by its id, for the user (obj: the Topic). */
    public static final int TOPIC = 127;
    /** The choices of a category's topic filter (obj: {@link FilterOptions}). */
    public static final int FILTER_OPTIONS = 128;
    /** The user's new messages: the user's topics with replies unread (obj: a List of MessageCall). */
    public static final int NEW_MESSAGES = 129;

    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private static final Type OPPONENTS = new TypeToken<List<EveryPraticeCallWarList>>() {
    }.getType();
    private static final Type PRACTICES = new TypeToken<List<EveryPraticeCallWarFirst>>() {
    }.getType();
    private static final Type CATEGORY_LIST = new TypeToken<List<Category>>() {
    }.getType();
    private static final Type SONS = new TypeToken<List<CategorySon>>() {
    }.getType();
    private static final Type TOPICS = new TypeToken<List<Topic>>() {
    }.getType();
    private static final Type REPLY_LIST = new TypeToken<List<Replay>>() {
    }.getType();
    private static final Type MESSAGES = new TypeToken<List<MessageCall>>() {
    }.getType();
    private static final Type QUESTIONS = new TypeToken<List<Question>>() {
    }.getType();

    /** The questions of the paper. */
    public void requestPaperById(int userId, int paperId, Handler handler) {
        get(PAPER, "kjb/paper/byId", QUESTIONS, handler, "userId", userId, "paperId", paperId);
    }

    /** The questions of the app type's paper of a day (yyyy-MM-dd). */
    public void requestPaperByTime(int appType, int userId, String paperTime, Handler handler) {
        get(PAPER, "kjb/paper/byTime", QUESTIONS, handler, "appType", appType, "userId", userId, "paperTime", paperTime);
    }

    public void getPaperQuestions(int userId, int paperId, Handler handler) {
        requestPaperById(userId, paperId, handler);
    }

    public void getQuestionsByTime(int appType, int userId, String paperTime, Handler handler) {
        requestPaperByTime(appType, userId, paperTime, handler);
    }

    /** The user's result of the paper and the answers it was given for. */
    public void getUserResult(int userId, int paperId, Handler handler) {
        get(USER_RESULT, "kjb/paper/result", PaperResult.class, handler, "userId", userId, "paperId", paperId);
    }

    /** As {@link #getUserResult(int, int, Handler)}, the {@link PaperResult} handed to the callback. */
    public void getUserResult(int userId, int paperId, final ResultCallback callback) {
        getUserResult(userId, paperId, toHandler(callback));
    }

    private static Handler toHandler(final ResultCallback callback) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == OK) {
                    callback.onSuccess(msg.obj);
                } else {
                    callback.onFailure(msg.what, String.valueOf(msg.obj));
                }
            }
        };
    }

    /** A topic's full post ({@link PostsContent}) for the user: whether the user collected it, how many did. */
    public void getPostsContent(int userId, int topicId, int gangsType, int postType, ResultCallback callback) {
        get(POSTS_CONTENT, "kjb/topic/content", PostsContent.class, toHandler(callback), "userId", userId,
                "topicId", topicId, "gangsType", gangsType, "postType", postType);
    }

    /** A page of a topic's replies, the oldest first (obj: a List of Replay). */
    public void getReplies(int userId, int topicId, int pageSize, int pageIndex, Handler handler) {
        get(REPLIES, "kjb/reply/list", REPLY_LIST, handler, "userId", userId, "topicId", topicId, "pageSize", pageSize,
                "pageNo", pageIndex);
    }

    /** A reply to a topic, to the user of an earlier reply (replyUserId; -1 to none). */
    public void sendReply(int userId, int topicId, String content, int replyUserId, Handler handler) {
        post(SEND_REPLY, "kjb/reply/send", Replay.class, handler, "userId", userId, "topicId", topicId, "content", content,
                "replyUserId", replyUserId);
    }

    /** The topic of the id, with the user's like. */
    public void getTopic(int userId, int topicId, Handler handler) {
        get(TOPIC, "kjb/topic/detail", Topic.class, handler, "userId", userId, "topicId", topicId);
    }

    /** The user likes the topic (obj: its count of likes). */
    public void praiseTopic(int userId, int topicId, Handler handler) {
        post(PRAISE, "kjb/topic/praise", Integer.class, handler, "userId", userId, "topicId", topicId);
    }

    /** The user collects the topic (obj: its count of collections). */
    public void collectTopic(int userId, int topicId, Handler handler) {
        post(COLLECT, "kjb/topic/collect", Integer.class, handler, "userId", userId, "topicId", topicId);
    }

    /** The mock exams' ranking of the app type ({@link RankingList}). */
    public void getRanking(int userId, int appType, Handler handler) {
        get(RANKING, "kjb/ranking", RankingList.class, handler, "userId", userId, "appType", appType);
    }

    /** The user's result of the duel, with the opponent's. */
    public void getPkResult(int userId, int pkId, Handler handler) {
        get(PK_RESULT, "kjb/pk/result", UserResult.class, handler, "userId", userId, "pkId", pkId);
    }

    /**
     * A page (pageNo from 1, pageSize each) of the users who answered the group's paper, other than the user:
     * the newest first when isNew is 1. pageFlag (1 the first page, 2 the next) is the caller's.
     */
    public void getCallWarList(int pageFlag, int userId, int groupId, int paperId, int isNew, int pageNo,
            int pageSize, Handler handler) {
        get(CALL_WAR_LIST, "kjb/callwar/list", OPPONENTS, handler, "userId", userId, "groupId", groupId,
                "paperId", paperId, "isNew", isNew, "pageNo", pageNo, "pageSize", pageSize);
    }

    /** The user's entry in the duels of the group's paper: its id, name, picture and how many duels it had. */
    public void getCallWarInfo(int groupId, int userId, int paperId, Handler handler) {
        get(CALL_WAR_INFO, "kjb/callwar/info", EveryPraticeCallWarList.class, handler, "groupId", groupId,
                "userId", userId, "paperId", paperId);
    }

    /** A duel of the user's entry (userId) with the opponent of the list row's duelNum. */
    public void requestDuel(int userId, int duelNum, Handler handler) {
        post(DUEL, "kjb/pk/request", Integer.class, handler, "userId", userId, "duelNum", duelNum);
    }

    /**
     * A page (pageNo from 1, pageSize each) of the group's daily practice papers, the newest day first, each
     * marked answered (userStatus 1) when the user has a result of it. isPage (a refresh) is the caller's.
     */
    public void getPracticeList(boolean isPage, int groupId, int userId, int pageNo, int pageSize, Handler handler) {
        get(PRACTICE_LIST, "kjb/practice/list", PRACTICES, handler, "groupId", groupId, "userId", userId,
                "pageNo", pageNo, "pageSize", pageSize);
    }

    /** The newest practice paper's detail for the user: the user's result of it (as USER_RESULT). */
    public void getTopicDetail(int userId, int paperId, Handler handler) {
        getUserResult(userId, paperId, handler);
    }

    public void requestAppInfo(int appType, Handler handler) {
        get(APP_INFO, "kjb/app/info", String.class, handler, "appType", appType);
    }

    public void requestUserInfo(int userId, int appType, Handler handler) {
        get(USER_INFO, "kjb/user/info", User.class, handler, "userId", userId, "appType", appType);
    }

    public void requestUserMessages(int appType, int userId, Handler handler) {
        get(USER_MESSAGES, "kjb/user/messages", Integer.class, handler, "appType", appType, "userId", userId);
    }

    public void getNewMessages(int appType, int userId, Handler handler) {
        get(NEW_MESSAGES, "kjb/message/list", MESSAGES, handler, "appType", appType, "userId", userId);
    }

    /**
     * A page of the app type's topics the user replied to, for the screen of the user's replies: its answer comes
     * as the older screens read it ({@link #requestText}).
     */
    public void getMyReplays(int userId, int appType, int pageSize, int pageIndex, Handler handler) {
        requestText("kjb/topic/list", handler, "userId", userId, "appType", appType, "categoryId", 0, "userType", 5,
                "pageSize", pageSize, "pageNo", pageIndex);
    }

    /** A page of the app type's topics the user collected, the newest first ({@link #requestText}). */
    public void getMyCollects(int userId, int appType, int pageSize, int pageIndex, Handler handler) {
        requestText("kjb/topic/collected", handler, "userId", userId, "appType", appType, "pageSize", pageSize,
                "pageNo", pageIndex);
    }

    public void requestCategories(int appType, Handler handler) {
        get(CATEGORIES, "kjb/category/list", CATEGORY_LIST, handler, "appType", appType);
    }

    public void requestCategoryUpdate(int appType, Handler handler) {
        get(CATEGORY_UPDATE, "kjb/category/list", CATEGORY_LIST, handler, "appType", appType);
    }

    public void requestPersonTopics(int appType, int userId, Handler handler) {
        getTopicList(userId, appType, 0, 4, 5, 1, PERSON_TOPICS, handler);
    }

    /** The topics the user replied to, the newest reply first. */
    public void requestPersonReplies(int appType, int userId, Handler handler) {
        getTopicList(userId, appType, 0, 5, 5, 1, PERSON_REPLIES, handler);
    }

    /**
     * A page of the app type's topics of a category (0: all): userType 0 the newest, 1 the newest replied to,
     * 2 the most replied to, 3 and 4 the user's own, 5 those the user replied to; pinned ones first.
     */
    public void getTopicList(int userId, int appType, int categoryId, int userType, int pageSize, int pageIndex,
            Handler handler) {
        getTopicList(userId, appType, categoryId, userType, pageSize, pageIndex, TOPIC_LIST, handler);
    }

    private void getTopicList(int userId, int appType, int categoryId, int userType, int pageSize, int pageIndex,
            int kind, Handler handler) {
        get(kind, "kjb/topic/list", TOPICS, handler, "userId", userId, "appType", appType, "categoryId", categoryId,
                "userType", userType, "pageSize", pageSize, "pageNo", pageIndex);
    }

    /** As {@link #getTopicList}, only the topics of the filter's year, subject and teacher ids ("0": any). */
    public void getFilteredTopics(int userId, int userType, int pageSize, int pageIndex, int appType, String timeId,
            String subjectId, String teacherId, int categoryId, Handler handler) {
        get(TOPIC_LIST, "kjb/topic/list", TOPICS, handler, "userId", userId, "appType", appType, "categoryId", categoryId,
                "userType", userType, "pageSize", pageSize, "pageNo", pageIndex, "timeId", timeId,
                "subjectId", subjectId, "teacherId", teacherId);
    }

    /** The years, subjects and teachers a category's topics (of a kind: info, download, supervise) are filtered by. */
    public void getFilterOptions(int appType, int categoryId, String kind, Handler handler) {
        get(FILTER_OPTIONS, "kjb/topic/filters", FilterOptions.class, handler, "appType", appType,
                "categoryId", categoryId, "kind", kind);
    }

    public void getCategorySons(int categoryId, Handler handler) {
        get(CATEGORY_SONS, "kjb/category/sons", SONS, handler, "categoryId", categoryId);
    }

    public void postNews(int userId, int appType, String title, String content, int categoryId, Handler handler) {
        post(SEND_TOPIC, "kjb/topic/send", Topic.class, handler, "userId", userId, "appType", appType, "title", title,
                "content", content, "categoryId", categoryId);
    }

    public void login(String email, String password, Handler handler) {
        post(LOGIN, "kjb/user/login", User.class, handler, "email", email, "password", password);
    }

    public void regist(String email, String username, String password, Handler handler) {
        post(REGIST, "kjb/user/regist", User.class, handler, "email", email, "username", username,
                "password", password);
    }

    public void forgetPassword(String email, Handler handler) {
        post(FORGET_PWD, "kjb/user/forgetPwd", Object.class, handler, "email", email);
    }

    /** A user's result of a paper: the score and time, and the answer given to each question. */
    public static class PaperResult {
        private UserResult result;
        private List<UserResultInfo> answers;

        public UserResult getResult() {
            return result;
        }

        public List<UserResultInfo> getAnswers() {
            return answers;
        }
    }

    /** A topic filter's choices. */
    public static class FilterOptions {
        private List<SelectByTime> times;
        private List<SelectBySubject> subjects;
        private List<SelectByTeacher> teachers;

        public List<SelectByTime> getTimes() {
            return times;
        }

        public List<SelectBySubject> getSubjects() {
            return subjects;
        }

        public List<SelectByTeacher> getTeachers() {
            return teachers;
        }
    }

    private void get(final int kind, String path, final Type type, final Handler handler, Object... params) {
        HttpUrl.Builder url = HttpUrl.get(BASE_URL + path).newBuilder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            url.addQueryParameter(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        }
        call(kind, new Request.Builder().url(url.build()).build(), type, handler);
    }

    /**
     * A GET whose answer comes to the handler as the older screens read it: what 1 with the answer's JSON text,
     * 2 when the server refused, 0 when it could not be reached.
     */
    private void requestText(String path, final Handler handler, Object... params) {
        HttpUrl.Builder url = HttpUrl.get(BASE_URL + path).newBuilder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            url.addQueryParameter(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        }
        final Request request = new Request.Builder().url(url.build()).build();
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage(1);
                try (Response response = HTTP.newCall(request).execute()) {
                    JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    if (body.get("state").getAsInt() == 0) {
                        message.obj = String.valueOf(body.get("resInfo"));
                    } else {
                        message.what = 2;
                        message.obj = body.get("stateInfo").getAsString();
                    }
                } catch (IOException | RuntimeException e) {
                    message.what = 0;
                }
                handler.sendMessage(message);
            }
        });
    }

    private void post(int kind, String path, Type type, Handler handler, Object... params) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            form.add(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        }
        call(kind, new Request.Builder().url(BASE_URL + path).post(form.build()).build(), type, handler);
    }

    private void call(final int kind, final Request request, final Type type, final Handler handler) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage(OK);
                message.arg1 = kind;
                try (Response response = HTTP.newCall(request).execute()) {
                    JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    if (body.get("state").getAsInt() == 0) {
                        JsonElement resInfo = body.get("resInfo");
                        message.obj = resInfo == null || resInfo.isJsonNull() ? null : GSON.fromJson(resInfo, type);
                    } else {
                        message.what = FAILED;
                        message.obj = body.get("stateInfo").getAsString();
                    }
                } catch (IOException | RuntimeException e) {
                    message.what = NETWORK_FAILED;
                    message.obj = "网络连接失败";
                }
                handler.sendMessage(message);
            }
        });
    }
}
