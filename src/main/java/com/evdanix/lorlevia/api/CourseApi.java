/*
 * Nearly every request follows the same path. A public method puts its arguments into
 * RequestParams body fields, with ints as decimal strings. It then calls post with a path, a what
 * code and the Gson type to parse resInfo into. post reads the JSON envelope, fills one Bundle and
 * sends one Message to the caller's Handler on that handler's thread. getCourse takes a separate
 * path: it parses the whole body into BaseModle<Course> and reports to an ApiCallBack. The class
 * keeps no state between calls; only the what constants are shared.
 */
package com.evdanix.lorlevia.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.evdanix.lorlevia.entity.business.classes.Classes;
import com.evdanix.lorlevia.entity.business.classes.MyClass;
import com.evdanix.lorlevia.entity.business.classes.StudentCard;
import com.evdanix.lorlevia.entity.business.classes.UpdateClass;
import com.evdanix.lorlevia.entity.business.openLive.BusinessBean;
import com.evdanix.lorlevia.entity.business.openLive.OpenLive;
import com.evdanix.lorlevia.entity.business.openLive.OrderForGoods;
import com.evdanix.lorlevia.entity.business.user.PayList;
import com.evdanix.lorlevia.entity.business.user.UserMsgKjb;
import com.evdanix.lorlevia.entity.business.user.UserMsgSys;
import com.evdanix.lorlevia.entity.business.user.Users;
import com.evdanix.lorlevia.entity.business.video.Course;
import com.evdanix.lorlevia.entity.business.video.CourseChapter;
import com.evdanix.lorlevia.entity.business.video.CourseComment;
import com.evdanix.lorlevia.fm.http.HttpAsyncUtil;
import com.evdanix.lorlevia.fm.http.MyRequestCallBack;
import com.evdanix.lorlevia.fm.http.ResponseCons;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lanlevio.base.pojo.entity.basemodel.BaseModle;
import com.lanlevio.base.pojo.entity.business.video.CourseSKU;
import com.lanlevio.base.pojo.entity.server.ApiCallBack;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.util.ArrayList;

import pay.clientZfb.paypost.WxPayBean;

/**
 * The old generation's course-server requests. Each posts its parameters to coreApp and hands the answer
 * (state, stateInfo, resInfo) to the caller's handler: msg.what names the request, the data bundle carries
 * ResponseCons.STATE / STATEINFO / RESINFO (when serializable), msg.obj the parsed resInfo. The request paths
 * are in no file of the tree: each is the method's own name.
 */
public class CourseApi {
    /**
     * GOODS_ORDER is the what of both requestGoodsOrder and requestUpdateOrder. A handler
     * therefore cannot tell the two answers apart by msg.what; both parse as OrderForGoods.
     */
    public static final int GOODS_ORDER = 101;
    public static final int WX_PAY = 102;

    /**
     * Ints travel as decimal text, for example userId 42 becomes the body field "42".
     */
    public void requestGoodsOrder(int userId, int comId, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", String.valueOf(userId));
        params.addBodyParameter("comId", String.valueOf(comId));
        post("requestGoodsOrder", params, GOODS_ORDER, OrderForGoods.class, handler);
    }

    /**
     * beforId and updateId name the order's current and replacement items. The answer reuses
     * GOODS_ORDER, so it reaches the same handler branch as a new order.
     */
    public void requestUpdateOrder(int userId, int beforId, int updateId, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", String.valueOf(userId));
        params.addBodyParameter("beforId", String.valueOf(beforId));
        params.addBodyParameter("updateId", String.valueOf(updateId));
        post("requestUpdateOrder", params, GOODS_ORDER, OrderForGoods.class, handler);
    }

    public void requestWxPay(int orderId, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("orderId", String.valueOf(orderId));
        // resInfo is parsed into WxPayBean, and the handler reads it from msg.obj.
        post("requestWxPay", params, WX_PAY, WxPayBean.class, handler);
    }

    public static final int SEND_FEEDBACK = 103;

    public void sendFeedback(int userId, String content, String link, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", String.valueOf(userId));
        params.addBodyParameter("content", content);
        params.addBodyParameter("link", link);
        // With Object.class, Gson maps resInfo onto its generic types (maps, lists, strings,
        // doubles) instead of an entity. A handler must read msg.obj as such; for example, a JSON
        // 5 arrives as the Double 5.0.
        post("sendFeedback", params, SEND_FEEDBACK, Object.class, handler);
    }

    public static final int COMPLETE_USER_INFO = 104;

    public void completeUserInfo(int userId, String username, String email, String password, String picUrl,
                                 Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", String.valueOf(userId));
        params.addBodyParameter("username", username);
        params.addBodyParameter("email", email);
        params.addBodyParameter("password", password);
        params.addBodyParameter("picUrl", picUrl);
        // The answer is parsed as Users, the same type that register, getUserInfo and
        // changePassword use.
        post("completeUserInfo", params, COMPLETE_USER_INFO, Users.class, handler);
    }

    public static final int OPEN_LIVE_LIST = 105;
    public static final int PUBLIC_LIVE_LIST = 106;
    public static final int BUSINESS_LIST = 107;

    /** The open lives of a list type (1 today, 2 the coming ones), one page. */
    public void getOpenLiveList(int page, Handler handler, int type) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("type", String.valueOf(type));
        // The anonymous TypeToken subclass keeps ArrayList<OpenLive> at runtime. Without it, Gson
        // would build a list of generic maps instead of OpenLive objects. ArrayList is
        // Serializable, so the list also goes into the bundle.
        post("getOpenLiveList", params, OPEN_LIVE_LIST, new TypeToken<ArrayList<OpenLive>>() { }.getType(), handler);
    }

    /** Today's open lives (the home strip's). */
    public void getOpenLiveList(Handler handler) {
        // Equivalent to getOpenLiveList(0, handler, 1): the first page, list type 1.
        getOpenLiveList(0, handler, 1);
    }

    /** The public lives in a state, one page. */
    public void getPublicLiveList(int page, Handler handler, int state) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("state", String.valueOf(state));
        // Public lives are parsed into the same OpenLive entity as open lives but arrive under
        // their own what, PUBLIC_LIVE_LIST.
        post("getPublicLiveList", params, PUBLIC_LIVE_LIST, new TypeToken<ArrayList<OpenLive>>() { }.getType(), handler);
    }

    /** The goods on sale, by category. */
    public void getBusinessList(Handler handler) {
        // The request has no body fields; a fresh empty RequestParams is still passed because post
        // needs one.
        post("getBusinessList", new RequestParams(), BUSINESS_LIST,
                new TypeToken<ArrayList<BusinessBean>>() { }.getType(), handler);
    }

    public static final int PAY_LIST = 108;

    /** The user's orders. */
    public void getPayList(int userId, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", String.valueOf(userId));
        post("getPayList", params, PAY_LIST, new TypeToken<ArrayList<PayList>>() { }.getType(), handler);
    }

    public static final int REGISTER = 109;

    /** Signs a new user up by e-mail or phone (account); the answer is the new user. */
    public void register(String username, String account, String password, String channel, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", username);
        params.addBodyParameter("account", account);
        params.addBodyParameter("password", password);
        params.addBodyParameter("channel", channel);
        // The password goes into the body as given; nothing here encodes or checks it.
        post("register", params, REGISTER, Users.class, handler);
    }

    public static final int CLASS_DETAIL = 110;

    /** A class's timetable (its chapters) for the user. */
    public void loadClassDetail(int userId, int classId, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", String.valueOf(userId));
        params.addBodyParameter("classId", String.valueOf(classId));
        // The timetable arrives as a single MyClass object, not a list.
        post("loadClassDetail", params, CLASS_DETAIL, MyClass.class, handler);
    }

    public static final int USER_INFO = 111;
    public static final int CHANGE_PASSWORD = 112;

    /** The user's profile. */
    public void getUserInfo(int userId, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", String.valueOf(userId));
        post("getUserInfo", params, USER_INFO, Users.class, handler);
    }

    /** Changes the user's password from the old one to the new one. */
    public void changePassword(int userId, String oldPassword, String newPassword, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", String.valueOf(userId));
        params.addBodyParameter("oldPassword", oldPassword);
        params.addBodyParameter("newPassword", newPassword);
        // Both passwords are sent as given, and the answer parses as Users.
        post("changePassword", params, CHANGE_PASSWORD, Users.class, handler);
    }

    public static final int UPDATE_USER_INFO = 113;
    public static final int UPLOAD_PHOTO = 114;

    /** Saves the user's profile fields. */
    public void updateUserInfo(int userId, String username, String email, String qq, String mobile, String profession,
                               Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", String.valueOf(userId));
        params.addBodyParameter("username", username);
        params.addBodyParameter("email", email);
        params.addBodyParameter("qq", qq);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("profession", profession);
        post("updateUserInfo", params, UPDATE_USER_INFO, Users.class, handler);
    }

    /** Uploads the user's new photo (the PNG's bytes in Base64); an unreadable file is not sent. */
    public void uploadPhoto(int userId, File photo, Handler handler) {
        byte[] bytes;
        try {
            // Reads the whole file into memory before encoding.
            bytes = Files.readAllBytes(photo.toPath());
        } catch (IOException e) {
            // On a read failure no request is made. The handler still gets UPLOAD_PHOTO with
            // STATE_EXCEPTION and the exception text, and msg.obj stays null. String.valueOf turns
            // a null message into the text "null".
            Message msg = handler.obtainMessage(UPLOAD_PHOTO);
            Bundle data = new Bundle();
            data.putInt(ResponseCons.STATE, ResponseCons.STATE_EXCEPTION);
            data.putString(ResponseCons.STATEINFO, String.valueOf(e.getMessage()));
            msg.setData(data);
            handler.sendMessage(msg);
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", String.valueOf(userId));
        // NO_WRAP keeps the Base64 on one line without newlines. n bytes become 4·ceil(n/3)
        // characters, so a 10-byte file is sent as 16 characters.
        params.addBodyParameter("photo", Base64.encodeToString(bytes, Base64.NO_WRAP));
        post("uploadPhoto", params, UPLOAD_PHOTO, Users.class, handler);
    }

    public static final int REHABILITATION = 115;

    /** Asks to go back into a class after a suspension, with the reason. */
    public void submitRehabilitation(int userId, int classId, String reason, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", String.valueOf(userId));
        params.addBodyParameter("classId", String.valueOf(classId));
        params.addBodyParameter("reason", reason);
        post("submitRehabilitation", params, REHABILITATION, Object.class, handler);
    }

    public static final int STUDENT_CARD = 116;
    public static final int SUSPENSION = 117;

    /** Saves the student card of a class's student: name, QQ, e-mail and phone. */
    public void saveStudentCard(int studentId, String userName, String qq, String email, String mobile,
                                Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("studentId", String.valueOf(studentId));
        params.addBodyParameter("userName", userName);
        params.addBodyParameter("qq", qq);
        params.addBodyParameter("email", email);
        params.addBodyParameter("mobile", mobile);
        // The answer is parsed with Object.class, so msg.obj holds Gson's generic value rather
        // than a StudentCard.
        post("saveStudentCard", params, STUDENT_CARD, Object.class, handler);
    }

    /** Asks to suspend a class for some months, with the reason. */
    public void submitSuspension(int userId, int classId, int months, String reason, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", String.valueOf(userId));
        params.addBodyParameter("classId", String.valueOf(classId));
        params.addBodyParameter("months", String.valueOf(months));
        params.addBodyParameter("reason", reason);
        post("submitSuspension", params, SUSPENSION, Object.class, handler);
    }

    public static final int UPDATE_CLASS = 118;

    /** The classes the student's class can move up to. */
    public void requestUpdateClass(int userId, int classId, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", String.valueOf(userId));
        params.addBodyParameter("classId", String.valueOf(classId));
        // Same body and element type as getUpdateClassList and loadUpdateList, but under its own
        // what, UPDATE_CLASS.
        post("requestUpdateClass", params, UPDATE_CLASS, new TypeToken<ArrayList<UpdateClass>>() { }.getType(),
                handler);
    }

    public static final int MY_CLASSES = 119;
    public static final int LOAD_STUDENT_CARD = 120;
    public static final int UPDATE_LIST = 121;
    public static final int OTHER_CLASSES = 122;
    public static final int CHECK_OPERATION = 123;
    public static final int UPDATE_CLASS_LIST = 124;

    /** The classes the user is enrolled in. */
    public void getMyClasses(int userId, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", String.valueOf(userId));
        post("getMyClasses", params, MY_CLASSES, new TypeToken<ArrayList<Classes>>() { }.getType(), handler);
    }

    /** The student's card for a class. */
    public void loadStudentCard(int userId, int classId, Handler handler) {
        // classParams supplies the two body fields; the card arrives as a single StudentCard.
        post("loadStudentCard", classParams(userId, classId), LOAD_STUDENT_CARD, StudentCard.class, handler);
    }

    /** The classes this class can move up to, for the timetable's header. */
    public void loadUpdateList(int userId, int classId, Handler handler) {
        post("loadUpdateList", classParams(userId, classId), UPDATE_LIST,
                new TypeToken<ArrayList<UpdateClass>>() { }.getType(), handler);
    }

    /** The user's classes other than the given one. */
    public void getOtherClasses(int userId, int classId, Handler handler) {
        post("getOtherClasses", classParams(userId, classId), OTHER_CLASSES,
                new TypeToken<ArrayList<Classes>>() { }.getType(), handler);
    }

    /** The user's classes other than the given one, for the class picker's pages. */
    public void loadOtherClasses(int userId, int classId, Handler handler) {
        // The path is loadOtherClasses, but the what is OTHER_CLASSES, the same as
        // getOtherClasses. A handler serving both cannot tell the answers apart by msg.what.
        post("loadOtherClasses", classParams(userId, classId), OTHER_CLASSES,
                new TypeToken<ArrayList<Classes>>() { }.getType(), handler);
    }

    /** Whether a change (transfer, suspension, re-entry, upgrade) may be asked for the class now. */
    public void checkClassOperation(int userId, int classId, Handler handler) {
        // With String.class, a JSON string or number in resInfo comes back as text. An object or
        // array makes Gson throw, and post turns that into STATE_EXCEPTION.
        post("checkClassOperation", classParams(userId, classId), CHECK_OPERATION, String.class, handler);
    }

    /** The classes this class can move up to, for the privilege page. */
    public void getUpdateClassList(int userId, int classId, Handler handler) {
        post("getUpdateClassList", classParams(userId, classId), UPDATE_CLASS_LIST,
                new TypeToken<ArrayList<UpdateClass>>() { }.getType(), handler);
    }

    public static final int CHANGE_CLASS = 125;

    /** Asks to move the student to another class, with the reason given. */
    public void submitChangeClass(int userId, int classId, String reason, Handler handler) {
        // classParams returns a fresh object each time, so adding reason here does not affect any
        // other request.
        RequestParams params = classParams(userId, classId);
        params.addBodyParameter("reason", reason);
        post("submitChangeClass", params, CHANGE_CLASS, String.class, handler);
    }

    public static final int PAY_SUCCESS = 126;

    /** Confirms the user's paid order after the payment went through. */
    public void requestPaySuccess(int userId, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", String.valueOf(userId));
        post("requestPaySuccess", params, PAY_SUCCESS, OrderForGoods.class, handler);
    }

    public static final int MESSAGES = 127;
    public static final int DELETE_MESSAGES = 128;
    public static final int READ_MESSAGE = 129;

    /** A page of the user's messages of a type: 1 the forum box (UserMsgKjb), 2 the system ones (UserMsgSys). */
    public void getMessages(int userId, int current, int limit, int msgType, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", String.valueOf(userId));
        params.addBodyParameter("current", String.valueOf(current));
        params.addBodyParameter("limit", String.valueOf(limit));
        params.addBodyParameter("msgType", String.valueOf(msgType));
        // The answer type depends on msgType alone. 2 selects UserMsgSys; any other value (1, 0 or
        // 3) selects UserMsgKjb. The result is parsed as one object, not a list.
        post("getMessages", params, MESSAGES, msgType == 2 ? UserMsgSys.class : UserMsgKjb.class, handler);
    }

    /** Deletes the user's messages of a scope: 1 the earlier ones, 2 this week's, 3 the read ones, 4 all. */
    public void deleteMessages(int userId, int type, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", String.valueOf(userId));
        params.addBodyParameter("type", String.valueOf(type));
        // The type codes are sent as given and not checked here; for example, 5 goes out as "5".
        post("deleteMessages", params, DELETE_MESSAGES, String.class, handler);
    }

    /** Marks a message as read. */
    public void readMessage(int userId, int msgId, int ftype, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", String.valueOf(userId));
        params.addBodyParameter("msgId", String.valueOf(msgId));
        params.addBodyParameter("ftype", String.valueOf(ftype));
        post("readMessage", params, READ_MESSAGE, String.class, handler);
    }

    public static final int COURSE_SKUS = 130;
    public static final int COURSE_LIST = 131;

    /** The subjects (SKUs) that courses are filed under. */
    public void loadCourseSkus(Handler handler) {
        // The request has no body fields; the answer is a list of CourseSKU.
        post("loadCourseSkus", new RequestParams(), COURSE_SKUS,
                new TypeToken<ArrayList<CourseSKU>>() { }.getType(), handler);
    }

    /** One page of a subject's courses. */
    public void getCourseList(int dicCode, int limit, int page, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("dicCode", String.valueOf(dicCode));
        params.addBodyParameter("limit", String.valueOf(limit));
        params.addBodyParameter("page", String.valueOf(page));
        post("getCourseList", params, COURSE_LIST, new TypeToken<ArrayList<Course>>() { }.getType(), handler);
    }

    public static final int COURSE_DETAIL = 132;
    public static final int COURSE_WATCH_USERS = 133;

    /** A course's details. */
    public void getCourseDetail(int courseId, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("courseId", String.valueOf(courseId));
        post("getCourseDetail", params, COURSE_DETAIL, Course.class, handler);
    }

    /** The users who watched a course lately. */
    public void getCourseWatchUsers(int courseId, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("courseId", String.valueOf(courseId));
        // The answer is parsed as a list of the same Users entity used for profiles.
        post("getCourseWatchUsers", params, COURSE_WATCH_USERS, new TypeToken<ArrayList<Users>>() { }.getType(), handler);
    }

    public static final int COURSE_COMMENTS = 134;
    public static final int ADD_COMMENT = 135;

    /** One page of a course's comments. */
    public void getCourseComments(int courseId, int page, int limit, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("courseId", String.valueOf(courseId));
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("limit", String.valueOf(limit));
        post("getCourseComments", params, COURSE_COMMENTS,
                new TypeToken<ArrayList<CourseComment>>() { }.getType(), handler);
    }

    /** The user's mark and comment on a course. */
    public void addCourseComment(int userId, int courseId, int score, String comment, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", String.valueOf(userId));
        params.addBodyParameter("courseId", String.valueOf(courseId));
        params.addBodyParameter("courseScore", String.valueOf(score));
        params.addBodyParameter("comment", comment);
        // The score goes under the body name courseScore, not score.
        post("addCourseComment", params, ADD_COMMENT, String.class, handler);
    }

    /**
     * All what codes in this class are distinct numbers. 139 is declared here, and 136–138 follow
     * below.
     */
    public static final int LOAD_COURSE = 139;

    /** A course's chapters, each with its lectures, for the player. */
    public void loadCourse(int courseId, Handler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("courseId", String.valueOf(courseId));
        // The answer is a list of CourseChapter; the lectures come from whatever CourseChapter
        // holds.
        post("loadCourse", params, LOAD_COURSE, new TypeToken<ArrayList<CourseChapter>>() { }.getType(), handler);
    }

    public static final int CLASS_WARN_INFO = 136;
    public static final int CLASS_WARN_DETAIL = 137;
    public static final int CLOSE_UPDATE_TIP = 138;

    /** The student's card in the class (none: the student has not filled it in). */
    public void getClassWarnInfo(int userId, int classId, Handler handler) {
        // When resInfo is null, msg.obj is null and RESINFO is absent, while STATE is still set.
        post("getClassWarnInfo", classParams(userId, classId), CLASS_WARN_INFO, StudentCard.class, handler);
    }

    /** The class as it stands now: its state and its next lesson. */
    public void getClassWarnDetail(int userId, int classId, Handler handler) {
        post("getClassWarnDetail", classParams(userId, classId), CLASS_WARN_DETAIL, Classes.class, handler);
    }

    /** The user has closed the tip that the class can move up. */
    public void closeUpdateTip(int userId, int classId, Handler handler) {
        post("closeUpdateTip", classParams(userId, classId), CLOSE_UPDATE_TIP, String.class, handler);
    }

    /**
     * Builds a new params object with userId and classId on every call. Callers may therefore add
     * more fields to it, as submitChangeClass does.
     */
    private static RequestParams classParams(int userId, int classId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", String.valueOf(userId));
        params.addBodyParameter("classId", String.valueOf(classId));
        return params;
    }

    private void post(String path, RequestParams params, int what, final Type type, final Handler handler) {
        // The message takes the handler as its target and what as its code. The message and bundle
        // are created before the request and filled only by its callback, and each request sends
        // its own message once.
        final Message msg = handler.obtainMessage(what);
        final Bundle data = new Bundle();
        // Only onSuccess is overridden here. On a failed request, msg, data and handler are
        // handled by whatever MyRequestCallBack does with them.
        HttpAsyncUtil.getInstance().post(HttpAsyncUtil.getUrl(path), params, new MyRequestCallBack(msg, data, handler) {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                try {
                    // Invalid JSON throws JsonSyntaxException, and a non-object body throws
                    // IllegalStateException from getAsJsonObject. Both are RuntimeExceptions and
                    // fall into the catch below.
                    JsonObject json = JsonParser.parseString(responseInfo.result).getAsJsonObject();
                    // A missing state counts as STATE_FAIL. A non-numeric state throws inside
                    // getAsInt and ends as STATE_EXCEPTION. For example, {"state":0} puts 0 into
                    // the bundle.
                    int state = json.has("state") ? json.get("state").getAsInt() : ResponseCons.STATE_FAIL;
                    data.putInt(ResponseCons.STATE, state);
                    // A JSON null stateInfo is skipped because getAsString would throw on it.
                    // STATEINFO is then simply missing from the bundle.
                    if (json.has("stateInfo") && !json.get("stateInfo").isJsonNull()) {
                        data.putString(ResponseCons.STATEINFO, json.get("stateInfo").getAsString());
                    }
                    JsonElement resInfo = json.get("resInfo");
                    // When resInfo is absent or null, msg.obj stays null and RESINFO stays out of
                    // the bundle, but STATE is still delivered.
                    if (resInfo != null && !resInfo.isJsonNull()) {
                        Object result = new Gson().fromJson(resInfo, type);
                        msg.obj = result;
                        // msg.obj always gets the parsed value, but only Serializable values also
                        // go into the bundle. An ArrayList does; an entity that does not implement
                        // Serializable appears only in msg.obj.
                        if (result instanceof Serializable) {
                            data.putSerializable(ResponseCons.RESINFO, (Serializable) result);
                        }
                    }
                } catch (RuntimeException e) {
                    // This overwrites any state already stored. If the server said 0 but resInfo
                    // does not match the type, the handler sees STATE_EXCEPTION, and msg.obj stays
                    // unset.
                    data.putInt(ResponseCons.STATE, ResponseCons.STATE_EXCEPTION);
                    data.putString(ResponseCons.STATEINFO, String.valueOf(e.getMessage()));
                }
                // The bundle is attached after parsing in every branch, so the handler receives
                // exactly one message per successful transport.
                msg.setData(data);
                handler.sendMessage(msg);
            }
        });
    }

    /** A course's details (getCourseDetail), answered to the entity module's callback (the play history's missing courses). */
    public void getCourse(int courseId, final ApiCallBack<BaseModle<Course>> callBack) {
        // This method does not use post: it needs no handler or what, and it parses the whole
        // envelope instead of only resInfo.
        RequestParams params = new RequestParams();
        params.addBodyParameter("courseId", String.valueOf(courseId));
        HttpAsyncUtil.getInstance().post(HttpAsyncUtil.getUrl("getCourseDetail"), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseModle<Course> answer;
                try {
                    // Gson returns null for an empty body, and a malformed body throws. Both leave
                    // answer null, which is then reported as an exception.
                    answer = new Gson().fromJson(responseInfo.result, new TypeToken<BaseModle<Course>>() { }.getType());
                } catch (RuntimeException e) {
                    answer = null;
                }
                // Only state 0 counts as success. For example, state 1, or a body that does not
                // parse, leads to onException.
                if (answer != null && answer.getState() == 0) {
                    callBack.onSuccess(answer);
                } else {
                    callBack.onException();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // The HttpException and its message are dropped; the callback gets no detail about
                // the failure.
                callBack.onFailure();
            }
        });
    }
}
