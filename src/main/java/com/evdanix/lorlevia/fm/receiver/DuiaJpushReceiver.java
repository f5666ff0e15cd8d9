/*
 * Handles JPush broadcasts by reading the extras JSON once into extrasJson and then branching on
 * the action. Registration, custom-message, rich-push and connection actions are only logged. A
 * notification of type "single_login" raises a non-cancelable dialog, whether it is received or
 * opened. Any other opened notification is parsed as MsgMainWeb and leads to one of three targets:
 * web content is stored and opens MsgMainWebActivity; a set image is stored and opens
 * MainBuildActivity; otherwise buildPushIntent picks a page from pageFlag. showLoginDialog and
 * logout2 share loginDialog; logout2 clears the session and dismisses it.
 */
package com.evdanix.lorlevia.fm.receiver;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lanlevio.base.pojo.entity.business.other.NotifyTimer;
import com.lanlevio.base.pojo.entity.business.user.UserPermissions;
import com.evdanix.lorlevia.entity.business.user.Users;
import com.lanlevio.base.pojo.entity.business.video.CourseSKU;
import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.chat.data.cache.ChatLoginCache;
import com.evdanix.course_play.manager.CoursePlayManager;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.ClassesApi;
import com.evdanix.lorlevia.entity.business.system.JpushHsbMsg;
import com.evdanix.lorlevia.entity.business.system.MsgMainWeb;
import com.evdanix.lorlevia.fm.config.PrefKeys;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.http.HttpAsyncUtil;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.evdanix.lorlevia.ui.main.MainBuildActivity;
import com.evdanix.lorlevia.ui.main.MsgMainWebActivity;
import com.evdanix.kj.kjb.activity.mymessage.ReplyMyActivity;
import com.evdanix.kj.kjb.activity.topic.NewsDetailActivity;
import com.evdanix.kj.kjb.db.MyTopicDao;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Description:极光推送的接收类
 */
public class DuiaJpushReceiver extends BroadcastReceiver {
    /**
     * showLoginDialog returns early whenever this is set, so one receiver instance never builds a
     * second dialog.
     */
    Dialog loginDialog;
    /**
     * Assigned in checkSingleLogin to the "SINGLEMAC" preferences file.
     */
    SharedPreferences prefs;
    Handler handler = new MsgHandler(this);
    /**
     * Holds the EXTRA_EXTRA JSON of the broadcast being handled. It is rewritten on each onReceive
     * and is empty when the bundle lacks that key.
     */
    public String extrasJson = null;
    // 判断是回复我的消息还是回复详情
    private int replyPageFlag = 1;// 回复我的消息对应的pageFlag
    private int newsPageFlag = 2;// 跳转我的回复页对应的pageFlag

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Read before dispatch so that every branch, and the parse helpers they call, work from
        // the same string.
        extrasJson = getExtraMessage(bundle);
        LogUtils.e("[MyReceiver] onReceive - " + intent.getAction()
                + ", extras: " + getExtraMessage(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogUtils.e("[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
                .getAction())) {
            LogUtils.e("[MyReceiver] 接收到推送下来的自定义消息: "
                    + bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
                .getAction())) {
            LogUtils.e("[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle
                    .getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            LogUtils.e("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            // Only the "single_login" type acts here, and the dialog appears without the user
            // tapping anything. The null checks cover a payload that parses to nothing or has no
            // type.
            JpushHsbMsg msg = parseHsbMsg(extrasJson);
            if (msg != null && msg.getType()!=null&&msg.getType().equals("single_login")) {
                showLoginDialog(context);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
                .getAction())) {

            LogUtils.e("[MyReceiver] 用户点击打开了通知");


            if (extrasJson != null) {
                JpushHsbMsg msg = parseHsbMsg(extrasJson);
                if (msg != null&&msg.getType()!=null && msg.getType().equals("single_login")) {
                    showLoginDialog(context);
                } else {
                    // Not a single-login message, so the same JSON is read a second time as
                    // MsgMainWeb. The branch is chosen by hasContent == 1 first, then by a
                    // non-null image, then by pageFlag.
                    MsgMainWeb msgMainWeb = parseWebMsg(extrasJson);
                    if (msgMainWeb != null) {
                        if (msgMainWeb.getHasContent() == 1) {
                            try {
                                // Stamping createTime with the current time records when the
                                // notification was opened. A DbException is printed and the
                                // activity still opens.
                                msgMainWeb.setCreateTime(System.currentTimeMillis());
                                DB.getDB().saveOrUpdate(msgMainWeb);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            Intent mainIntent = new Intent(context, MsgMainWebActivity.class);
                            mainIntent.putExtra("MSGMAINWEB", msgMainWeb);
                            mainIntent.putExtra("msgId", msgMainWeb.getId());
                            // 是否是从极光推送过来的
                            mainIntent.putExtra("FROM_JPUSH", true);
                            // The image is passed only when non-empty, turned into a full address
                            // by HttpAsyncUtil.getFileUrl.
                            if (msgMainWeb.getImage() != null && !msgMainWeb.getImage().equals("")) {
                                mainIntent.putExtra("msgimg",
                                        HttpAsyncUtil.getFileUrl(msgMainWeb.getImage()));
                            }
                            mainIntent.putExtra(PrefKeys.SKU, msgMainWeb.getSku());
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(mainIntent);
                            try {
                                // After the activity starts, the message's sku is matched against
                                // CourseSKU.dicCode. On a match, "cet-setting" gets an entry keyed
                                // by the SKU's dicName followed by the message id, valued with the
                                // id: a dicName "abc" and id 42 give "abc42" = 42. When sku is 0,
                                // the id is also written under "MsgMainWeb_Id". A DbException
                                // skips this silently.
                                CourseSKU courseSKU = DB.getDB().findFirst(
                                        Selector.from(CourseSKU.class)
                                                .where("dicCode", "=",
                                                        msgMainWeb.getSku()));
                                if (courseSKU != null) {
                                    SharedPreferences prefs = context.getSharedPreferences(
                                            "cet-setting",
                                            Context.MODE_MULTI_PROCESS);
                                    prefs.edit().putInt(courseSKU.getDicName() + String.valueOf(msgMainWeb.getId()), msgMainWeb.getId()).commit();
                                    if (msgMainWeb.getSku() == 0) {
                                        prefs.edit().putInt("MsgMainWeb_Id", msgMainWeb.getId()).commit();
                                    }
                                }
                            } catch (DbException e) {
                            }
                        }
                        // 无网页内容，点击通知推送则是直接进入app应用的相应页面
                        else if (msgMainWeb.getImage() != null) {
                            // Reached when hasContent is not 1 but the image is non-null, even if
                            // it is empty. The message is saved and the main screen opens with the
                            // custom action.
                            try {
                                msgMainWeb.setCreateTime(System.currentTimeMillis());
                                DB.getDB().saveOrUpdate(msgMainWeb);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            Intent mainIntent = new Intent(context, MainBuildActivity.class);
                            mainIntent.setAction("com.evdanix.app");
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(mainIntent);
                        } else {//无图片，跳转至pageFlag 字段的pageFlag编号的相应对应页面
                            // No content and no image. buildPushIntent returns null when pageFlag
                            // is missing or unparsable, is neither 1 nor 2, or is 2 with a zero or
                            // missing replyId, and in those cases nothing opens.
                            Intent pushIntent = buildPushIntent(context, extrasJson);
                            if (pushIntent != null) {
                                context.startActivity(pushIntent);
                            }
                        }
                    }
                }

            }


        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            LogUtils.e("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the broadcast carries no connection extra.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            LogUtils.e("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            LogUtils.e("[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 根据 pageFlag 内容跳转至相对应的界面
     */
    private Intent buildPushIntent(Context context, String jsonData) {
        // Stays null unless a branch below builds a target. For example,
        // {"pageFlag":2,"replyId":15} gives NewsDetailActivity with topicId 15, while
        // {"pageFlag":1} gives ReplyMyActivity.
        Intent notifyIntent = null;
        try {
            JSONObject result = JSON.parseObject(jsonData);
            // A missing pageFlag becomes the string "null", which makes parseInt throw a
            // NumberFormatException that is caught below, so no intent is returned.
            int pageFlag = Integer.parseInt(String.valueOf(result.get("pageFlag")));
            if (pageFlag != 0 && pageFlag == replyPageFlag) {
                // 表示回复我的消息页面
                //直接在通知栏收到的信息中点击 跳转
                notifyIntent = new Intent(context, ReplyMyActivity.class);
                notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A userId of 0 is sent when nobody is logged in.
                if (LorleVia.getInstance().queryCurrentUser() != null) {
                    notifyIntent.putExtra("userId", LorleVia.getInstance().queryCurrentUser().getId());
                } else {
                    notifyIntent.putExtra("userId", 0);//未登陆
                }
            } else if (pageFlag != 0 && pageFlag == newsPageFlag) {
                // A missing replyId also turns into "null" and throws NumberFormatException, which
                // the catch below turns into a null result.
                int replyId = Integer.parseInt(String.valueOf(result.get("replyId")));
                //表示跳转至我的回复问题页面
                if (replyId != 0) {
                    //直接在通知栏收到的信息中点击 跳转
                    int topicId = replyId;
                    notifyIntent = new Intent(context, NewsDetailActivity.class);
                    notifyIntent.putExtra("topicId", topicId);
                    notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            }
            // Both targets get "From_Jpush", spelled differently from the "FROM_JPUSH" extra sent
            // to MsgMainWebActivity.
            if (notifyIntent != null) {
                notifyIntent.putExtra("From_Jpush", true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return notifyIntent;
    }

    // 取出 EXTRA_EXTRA 对应的数据
    private static String getExtraMessage(Bundle bundle) {
        // Scans every key and keeps the EXTRA_EXTRA value. The result matches a direct lookup,
        // except that it is an empty string rather than null when the key is absent.
        String data = "";
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                data = bundle.getString(key);

            }
        }

        return data;
    }

    /**
     * Both parsers read the same extras JSON. fastjson fills fields by name and ignores the rest,
     * so one payload can be read as either type.
     */
    private MsgMainWeb parseWebMsg(String jsonData) {
        return JSONObject.parseObject(jsonData, MsgMainWeb.class);

    }

    private JpushHsbMsg parseHsbMsg(String jsonData) {
        return JSONObject.parseObject(jsonData, JpushHsbMsg.class);
    }

    private void showLoginDialog(Context context) {
        if (loginDialog != null) {
            return;
        }
        // The dialog is built only when a user is logged in and a current activity exists. That
        // activity owns the window, while the layout is inflated from the receiver's context. Both
        // listeners get this receiver and the context.
        if (LorleVia.getInstance().hasCurrentUser() && LorleVia.currentActivity != null) {
            loginDialog = new Dialog(LorleVia.currentActivity, R.style.CustomDialog);
            View customView = View.inflate(context, R.layout.alert_dialog_haslogin, null);
            TextView loginTv = (TextView) customView.findViewById(R.id.hsblogin_dialog_txt2);
            loginTv.setOnClickListener(new LoginClickListener(this, context));
            LogUtils.e("[MyReceiver] Unhandled intent - dialog show ");
            loginDialog.setCancelable(false);
            loginDialog.setContentView(customView);
            loginDialog.show();
            loginDialog.setOnKeyListener(new LoginKeyListener(this, context));
        }

    }

    private void logout2(Context context) {
        // Runs first, before the Users rows are deleted below, because it reads the current user's
        // id.
        checkSingleLogin(context);
        JPushInterface.setAlias(context, "", new AliasCallback(this));
        LorleVia.version = -1;
        ChatLoginCache.saveAccount("");
        MainBuildActivity.logout(context, true);
        NIMClient.getService(AuthService.class).logout();
        // 清空
        LorleVia.yCount = 0;

        // A DbException silently skips the rest of this block, but the preference clearing after
        // it still runs.
        try {
            AppUtils.clearUserInfo();
            AppUtils.clearLoginState();
            DB.getDB().deleteAll(Users.class);
            DB.getDB().deleteAll(UserPermissions.class);
            MyTopicDao.deleteAllMyTopic(context);
            CoursePlayManager.getInstance().setUser(null);
            DB.getDB().delete(NotifyTimer.class, WhereBuilder.b("type", "=", "1"));
        } catch (DbException e) {

        }
        SharedPreferences mPreferences = context.getSharedPreferences(
                "XIAONENG_DATA", Context.MODE_PRIVATE);
        // Every key in skuStatusMap has its "msg_count@" counter in "XIAONENG_DATA" reset to 0
        // before the map is cleared. For example, key "5" writes msg_count@5 = 0.
        Iterator<Map.Entry<String, Integer>> iterator = LorleVia.skuStatusMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            mPreferences.edit()
                    .putInt("msg_count@" + entry.getKey(), 0)
                    .commit();
            LogUtils.e("msg_count@" + entry.getKey());
        }

        if (LorleVia.skuStatusMap != null) {
            LorleVia.skuStatusMap.clear();
        }
        SharedPreferences mPreferences3 = context.getSharedPreferences(
                "SINGLEMAC", Context.MODE_PRIVATE);
        mPreferences3.edit().putString(PrefKeys.SINGLE_MAC, "").commit();
        if (LorleVia.skuIdToCount != null) {
            LorleVia.skuIdToCount.clear();
        }
        // Dismissed last, after all session state has been cleared.
        loginDialog.dismiss();
    }

    /**
     * Calls ClassesApi.logoutSingleMac only when "single_mac" holds a non-empty value and the
     * current user has a nonzero id. Otherwise it does nothing, and SingleMacCallback receives the
     * server's answer.
     */
    private void checkSingleLogin(final Context context) {
        prefs = context.getSharedPreferences("SINGLEMAC", Context.MODE_PRIVATE);
        String mac = prefs.getString("single_mac", "");
        if (mac != null && !"".equals(mac)) {
            if (LorleVia.getInstance().queryCurrentUser() != null && LorleVia.getInstance().queryCurrentUser().getId() != 0) {
                ClassesApi classesApi = new ClassesApi();
                classesApi.logoutSingleMac(LorleVia.getInstance().queryCurrentUser().getId(), mac,
                        new SingleMacCallback(this, context, context));
            }
        }
    }
}
