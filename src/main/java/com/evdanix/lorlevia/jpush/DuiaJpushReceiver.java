/*
 * Handles JPush broadcasts: onReceive pulls the custom JSON extra into payload and branches on the
 * intent action, with real work done only for received and opened notifications. Payloads carrying
 * a known "type" are turned into a JpushEntity; on receipt they post refresh events, cancel the
 * notification or fetch skus, and on opening they navigate. Any other payload falls back to a
 * NoticeEntity, which becomes a JpushMessageEntity row in the JpushDbHelper store. The row is
 * written on receipt with isShow false and flipped to true on opening. When the app is not
 * running, navigation goes through MainActivity with a "jumpto" key and a "scheme" bundle instead
 * of starting target screens directly.
 */
package com.evdanix.lorlevia.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.event.JpushMessageEvent;
import com.evdanix.lorlevia.event.NewSkuEvent;
import com.evdanix.lorlevia.home.api.HomeApi2;
import com.evdanix.lorlevia.jpush.bean.JpushEntity;
import com.evdanix.lorlevia.jpush.bean.NoticeEntity;
import com.evdanix.lorlevia.main.MainActivity;
import com.evdanix.notice.dao.JpushMessageEntityDao;
import com.evdanix.notice.model.JpushMessageEntity;
import com.evdanix.notice.utils.JpushDbHelper;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mars.xlog.Log;
import com.trace.TraceUtils;

import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.event.ClassChangeEvent;
import duia.lorlevia.core.event.RefreshEvent;
import mainevent.MeTabEvent;
import duia.lorlevia.core.dialog.OneBtDialog;
import com.evdanix.tool_core.helper.TopActivityHolder;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.EventBusHelper;
import com.evdanix.lorlevia.utils.LoginInOutHelper;
import com.evdanix.lorlevia.utils.NotificationHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import duia.lorlevia.core.helper.StatisticsHelper;
import duia.lorlevia.core.helper.TimeHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import app.facade.UserInfoHelper;
import duia.lorlevia.login.core.helper.UserManager;
import duia.lorlevia.core.utils.StringUtils2;
import com.evdanix.lorlevia.utils.IntentUtils;
import duia.lorlevia.login.core.model.UserInfoEntity;

import java.util.concurrent.TimeUnit;

/**
 * The broadcast context is not an Activity, so every startActivity call below sets
 * FLAG_ACTIVITY_NEW_TASK, which Android requires from such a context.
 */
@NBSInstrumented
public class DuiaJpushReceiver extends BroadcastReceiver {
    /**
     * Holds the raw JSON from the latest broadcast. It is overwritten at the top of each onReceive
     * call and read by both notification branches.
     */
    public String payload;

    /**
     * Only the NOTIFICATION_RECEIVED and NOTIFICATION_OPENED branches act; registration,
     * custom-message, rich-push and connection actions are just logged.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("LG","极光推送下来消息了");
        final Bundle extras = intent.getExtras();
        // Per extractExtra, this is null when the intent has no extras, and "" when the extras
        // lack the EXTRA_EXTRA key.
        payload=extractExtra(extras);
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.i("LG","[MyReceiver] 接收到推送下来的自定义消息: " + extras.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.i("LG","[MyReceiver] 接收到推送下来的通知");
            // getInt yields 0 when the id key is absent; the code below stores 0 as -1.
            int notificationId = extras.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            boolean isToJsonError=false;
            final Gson gson = new Gson();
            try{
                // Parse failures and number-format errors from Integer.valueOf or Long.valueOf
                // anywhere in this block all end in the catch, which cancels the shown
                // notification.
                JSONObject jsonObject =JSON.parseObject(payload);
                //通过type类型区分不同的page
                if(jsonObject.containsKey("type")){
                    // Known types only trigger side effects here; a "type" this chain does not
                    // list sets isToJsonError and is stored as a plain notice instead.
                    JpushEntity jpushEntity=(JpushEntity) NBSGsonInstrumentation.fromJson(gson,payload,JpushEntity.class);
                    //notificationId为0时赋值为-1
                    jpushEntity.setNotificationId(notificationId==0?-1:notificationId);
                    if(null!=jpushEntity) {
                        // The single-login case logs the user out right away, unlike the opened
                        // branch, which waits for a tap.
                        if("single_login".equals(jpushEntity.getType())){
                            handleSingleLoginDialog(context,jpushEntity);
                        }else if("classChange".equals(jpushEntity.getType())){
                            // Both events are posted for classChange, classDropOut and rebuild.
                            // Only the first two also record statistics, and then only when result
                            // is not "fail".
                            EventBusHelper.post(new RefreshEvent());
                            EventBusHelper.post(new ClassChangeEvent());
                            // A missing result counts as not failed, as in the opened branch.
                            if (!"fail".equals(jpushEntity.getResult())) {
                                StatisticsHelper.trackClassChange();
                            }
                        }else if("classDropOut".equals(jpushEntity.getType())){
                            EventBusHelper.post(new RefreshEvent());
                            EventBusHelper.post(new ClassChangeEvent());
                            if (!"fail".equals(jpushEntity.getResult())) {
                                StatisticsHelper.trackClassDropOut();
                            }
                        }else if("rebuild".equals(jpushEntity.getType())){
                            EventBusHelper.post(new RefreshEvent());
                            EventBusHelper.post(new ClassChangeEvent());
                        }else if("ques".equals(jpushEntity.getType())){
                            UserInfoEntity userInfoEntity=UserManager.getInstance().getUserInfo();
                            // For a logged-in user whose type is 0 or below, the "ques"
                            // notification is removed at once. handleQuestionOrAnswer would not
                            // navigate for such a user either.
                            if (null != userInfoEntity && userInfoEntity.getType() <= 0 ) {
                                NotificationHelper.cancel(context,jpushEntity.getNotificationId());
                            }
                        }else if("new_sku".equals(jpushEntity.getType())){
                            // Passes null and false to pre-fetch the college skus, so the new sku
                            // is loaded before the user taps.
                            HomeApi2.getCollegeSkus(null,false);
                        }else{
                            isToJsonError=true;
                        }
                    }else{
                        isToJsonError=true;
                    }
                }else if(jsonObject.containsKey("topicId") && jsonObject.containsKey("pageFlag")){
                }else if(payload.contains("duiba_normal_topic_") || payload.contains("duiba_share_topic_")){
                }else{
                    // Payloads with both topicId and pageFlag, or containing one of the two duiba
                    // topic markers, are accepted with no action. Only payloads matching none of
                    // the three checks are stored as notices.
                    isToJsonError=true;
                }
                if(isToJsonError){
                    Log.i("LG", "jpush no type!!");
                    // The fallback reads the same payload as a NoticeEntity; a null result skips
                    // storage silently.
                    NoticeEntity noticeEntity=(NoticeEntity) NBSGsonInstrumentation.fromJson(gson,payload,NoticeEntity.class);
                    if(null!=noticeEntity){
                        // id, type, sku and endTime are parsed from strings, so a value like "abc"
                        // throws NumberFormatException into the catch. createTime is
                        // TimeHelper.now(), and the other numeric fields start at 0.
                        JpushMessageEntity jpushMessageEntity = new JpushMessageEntity(Long.valueOf(noticeEntity.getId()), Integer.valueOf(noticeEntity.getType()).intValue(), 0,
                                Integer.valueOf(noticeEntity.getSku()).intValue(), 1, noticeEntity.getTitle(),
                                noticeEntity.getContent(), noticeEntity.getImage(), 0, 0, 0, TimeHelper.now(), Long.valueOf(noticeEntity.getEndTime()), null, 0, 0,false,notificationId);
                        JpushMessageEntityDao jpushMessageEntityDao=JpushDbHelper.getInstance().getDao(context);
                        jpushMessageEntity.setIsShow(false);
                        //notificationId为0时赋值为-1
                        jpushMessageEntity.setNotificationId(notificationId==0?-1:notificationId);
                        // Guards against TimeHelper.now() returning 0 by falling back to the
                        // device clock.
                        if(jpushMessageEntity.getCreateTime()==0){
                            jpushMessageEntity.setCreateTime(System.currentTimeMillis());
                        }
                        // insertOrReplace keys on the notice id, so a second push with the same id
                        // overwrites the earlier row instead of adding one.
                        jpushMessageEntityDao.insertOrReplace(jpushMessageEntity);
                        // The live event is posted only when MainActivity is on top and not
                        // finishing. Otherwise the row waits in the database for a later read.
                        FragmentActivity activity = TopActivityHolder.getInstance().getTopActivity();
                        if (activity != null && activity instanceof MainActivity) {
                            if (!StringUtils2.isFinishing(activity)) {
                                EventBusHelper.post(new JpushMessageEvent(jpushMessageEntity));
                            }
                        }
                    }
                }
            }catch (Exception e){
                // Any failure in this branch, parsing included, cancels the notification, so a
                // payload that cannot be handled is not left in the tray.
                Log.e("LG","接到的jpush json转换异常");
                NotificationHelper.cancel(context,notificationId);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.i("LG","[MyReceiver] 用户点击打开了通知");
            boolean isToJsonError=false;
            final Gson gson = new Gson();
            try{
                // Unlike the received branch, a payload without "type" goes straight to the notice
                // fallback; topicId/pageFlag and duiba payloads get no separate case here.
                JSONObject jsonObject =JSON.parseObject(payload);
                //通过type类型区分不同的page
                if(jsonObject.containsKey("type")){
                    JpushEntity jpushEntity=(JpushEntity) NBSGsonInstrumentation.fromJson(gson,payload,JpushEntity.class);
                    if(null!=jpushEntity){
                        if("single_login".equals(jpushEntity.getType())){
                            handleSingleLogout(context,jpushEntity);
                        }else if("classChange".equals(jpushEntity.getType())){
                            // A "fail" result sends the user to the VIP class page for oldClassId;
                            // any other result, null included, opens the class tab.
                            if("fail".equals(jpushEntity.getResult())){
                                openVipClass(context,jpushEntity);
                            }else{
                                openClassPage(context);
                            }
                        }else if("classDropOut".equals(jpushEntity.getType())){
                            if("fail".equals(jpushEntity.getResult())){
                                openVipClass(context,jpushEntity);
                            }else{
                                openClassPage(context);
                            }
                        }else if("rebuild".equals(jpushEntity.getType())){
                            openVipClass(context,jpushEntity);
                        }else if("ques".equals(jpushEntity.getType()) ||"ans".equals(jpushEntity.getType())){
                            handleQuestionOrAnswer(context,jpushEntity);
                        }else if("tiku_to_homepage".equals(jpushEntity.getType())){
                            // When the app is running, an implicit intent is resolved by the
                            // package-name-plus-"home" action and the qbank URI built from the
                            // qbank_scheme_host string. Otherwise MainActivity handles the
                            // "tiku_home" jump.
                            if(TopActivityHolder.getInstance().isAppRunning()){
                                String host=context.getResources().getString(R.string.qbank_scheme_host);
                                Intent intent2=new Intent(context.getPackageName()+"home",Uri.parse("qbank://"+host+":8888/home"));
                                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(intent2);
                            }else{
                                openTikuHome(context);
                            }
                        }else if("recruit_read".equals(jpushEntity.getType())){
                            Bundle bundle=new Bundle();
                            bundle.putString("stationId",jpushEntity.getStationId());
                            bundle.putString("companyId",jpushEntity.getCompanyId());
                            // A running app is routed by scheme 61587 with stationId and
                            // companyId; a cold start hands the same bundle to MainActivity as
                            // "recruit_read".
                            if(TopActivityHolder.getInstance().isAppRunning()){
                                SchemeHelper.startScheme(61587,bundle);
                            }else{
                                startMainWithJump(context, bundle,"recruit_read");
                            }
                        }else if("new_sku".equals(jpushEntity.getType())){
                            Bundle bundle=new Bundle();
                            bundle.putLong("new_skuId",jpushEntity.getSkuId());
                            if(TopActivityHolder.getInstance().isAppRunning()){
                                boolean isStart=true;
                                FragmentActivity activity = TopActivityHolder.getInstance().getTopActivity();
                                // When IxneTroNewActivity is already on top, it receives a
                                // NewSkuEvent for the sku rather than being started a second time
                                // through scheme 61592.
                                if(activity!=null && "IxneTroNewActivity".equals(new StringBuffer().append(activity.getClass().getSimpleName()).toString())){
                                    isStart=false;
                                    EventBusHelper.post(new NewSkuEvent(jpushEntity.getSkuId()));
                                }
                                if(isStart){
                                    SchemeHelper.startScheme(61592,bundle);
                                }
                            }else{
                                startMainWithJump(context, bundle,"new_sku");
                            }
                        }else{
                            isToJsonError=true;
                        }
                    }else{
                        isToJsonError=true;
                    }
                }else{
                    // Covers a payload with no "type" key. Together with the unknown-type and
                    // null-entity cases, it sends the tap to the notice handling below.
                    isToJsonError=true;
                }
                if(isToJsonError){
                    NoticeEntity noticeEntity=(NoticeEntity) NBSGsonInstrumentation.fromJson(gson,payload,NoticeEntity.class);
                    if(null!=noticeEntity){
                        // The notification id is fixed at -1 here because only the stored row's
                        // isShow flag is changed, not its id.
                        JpushMessageEntity jpushMessageEntity = new JpushMessageEntity(Long.valueOf(noticeEntity.getId()), Integer.valueOf(noticeEntity.getType()).intValue(), 0,
                                Integer.valueOf(noticeEntity.getSku()).intValue(), 1, noticeEntity.getTitle(),
                                noticeEntity.getContent(), noticeEntity.getImage(), 0, 0, 0, TimeHelper.now(), Long.valueOf(noticeEntity.getEndTime()), null, 0, 0,false,-1);
                        //刷新消息状态
                        JpushMessageEntityDao jpushMessageEntityDao=JpushDbHelper.getInstance().getDao(context);
                        // The stored row is looked up by notice id and marked as shown. If the
                        // receive step never stored it, no row is created here.
                        JpushMessageEntity jpushMessageEntityOld=jpushMessageEntityDao.load(jpushMessageEntity.getId());
                        if(null!= jpushMessageEntityOld) {
                            jpushMessageEntityOld.setIsShow(true);
                            jpushMessageEntityDao.update(jpushMessageEntityOld);
                        }
                        // On a cold start the entity travels as Gson JSON under "jpushMsg" for
                        // MainActivity's "jpushNotice" jump. In a running app the event is posted
                        // and IntentUtils.JpushJump tries to navigate.
                        if (!TopActivityHolder.getInstance().isAppRunning()) {
                            Bundle bundle=new Bundle();
                            bundle.putString("jpushMsg",null==gson ? gson.toJson(jpushMessageEntity): NBSGsonInstrumentation.toJson(gson,jpushMessageEntity));
                            startMainWithJump(context,bundle,"jpushNotice");
                        } else {
                            EventBusHelper.post(new JpushMessageEvent(jpushMessageEntity));
                            // JpushJump returning false means it did not navigate, so the main
                            // screen is opened as the fallback.
                            if(!IntentUtils.JpushJump(context,jpushMessageEntity)){
                                openMain(context);
                            }
                        }
                    }
                }
            }catch (Exception e){
                // Any exception while opening, such as a non-numeric oldClassId in openVipClass,
                // falls back to the main screen, so the tap still opens the app.
                Log.i(DuiaJpushReceiver.class.getSimpleName(),"ACTION_NOTIFICATION_OPENED " + "JSONException " + TraceUtils.getStackTrace(e));
                Log.e("LG","打开的jpush json转换异常");
                openMain(context);
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.i("LG","[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + extras.getString(JPushInterface.EXTRA_EXTRA));
        } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            Log.i("LG","[MyReceiver]" + intent.getAction() +" connected state change to ");
        } else {
            Log.i("LG","[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    private void openMain(Context context){
        // The "com.evdanix.app" action lets MainActivity tell a launch from a notification apart from
        // a launcher start.
        Intent mainIntent=new Intent(context, MainActivity.class);
        mainIntent.setAction("com.evdanix.app");
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(mainIntent);
    }
    //跳到班级界面
    private void openClassPage(Context context){
        // When MainActivity is already on top, MeTabEvent(1) switches its tab in place. Otherwise
        // MainActivity is started with index "class" in its "scheme" bundle.
        FragmentActivity activity = TopActivityHolder.getInstance().getTopActivity();
        if(TopActivityHolder.getInstance().isAppRunning() && null!=activity && activity.getClass().getSimpleName().equals("MainActivity")){
            EventBusHelper.post(new MeTabEvent(1));
        }else{
            Intent mainIntent=new Intent(context, MainActivity.class);
            mainIntent.setAction("com.evdanix.app");
            Bundle bundle=new Bundle();
            bundle.putString("index","class");
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mainIntent.putExtra("scheme", bundle);
            context.startActivity(mainIntent);
        }
    }
    /**
     * 跳到题库首页
     * @param context
     */
    private void openTikuHome(Context context){
        // Passes a null bundle, so MainActivity gets a null "scheme" extra alongside "jumpto" =
        // "tiku_home".
        startMainWithJump(context,null,"tiku_home");
    }

    /**
     * 跳到VIP班级界面
     * @param context
     * @param jpushEntity
     */
    private void openVipClass(Context context,JpushEntity jpushEntity){
        // A logged-out user is sent to the main screen instead of the class page.
        if(UserInfoHelper.isLogin2()){
            if(TopActivityHolder.getInstance().isAppRunning()){
                Intent mainIntent=new Intent().setClassName(context, "com.evdanix.banji.ui.classhomepage.view.VIPClassActivity");
                // Integer.valueOf throws on a missing or non-numeric oldClassId. The exception
                // propagates to onReceive's catch, which opens the main screen.
                mainIntent.putExtra("classId",Integer.valueOf(jpushEntity.getOldClassId()));
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mainIntent);
            }else{
                Bundle bundle=new Bundle();
                bundle.putInt("classId",Integer.valueOf(jpushEntity.getOldClassId()));
                startMainWithJump(context,bundle,"vipclass");
            }
        }else{
            openMain(context);
        }
    }

    /**
     * 跳到状态没开启主页, Main分发
     * @param context
     * @param bundle
     * @param jumpto
     */
    private void startMainWithJump(Context context, @Nullable Bundle bundle, String jumpto){
        // Sets no action, unlike openMain and openClassPage, so MainActivity tells this launch
        // apart by its "jumpto" extra.
        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.putExtra("jumpto", jumpto);
        mainIntent.putExtra("scheme", bundle);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(mainIntent);
    }
    /**
     * 自己的问题或者被人回答过了
     * @param context
     * @param jpushEntity
     */
    private void handleQuestionOrAnswer(Context context,JpushEntity jpushEntity){
        // Navigation happens only for a logged-in user with loaded user info; each other path
        // opens the main screen.
        if(UserInfoHelper.isLogin2()){
            UserInfoEntity userInfoEntity=UserManager.getInstance().getUserInfo();
            if(null!= userInfoEntity) {
                // A "ques" push for a user whose type is 0 or below matches neither branch, so the
                // tap does nothing.
                if("ques".equals(jpushEntity.getType()) && userInfoEntity.getType() > 0){
                    if(TopActivityHolder.getInstance().isAppRunning()){
                        Intent mainIntent=new Intent().setClassName(context, "com.evdanix.community.ui.detail.view.PasteDetailActivity");
                        mainIntent.putExtra("topicId",jpushEntity.getTopicId());
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(mainIntent);
                    }else{
                        Bundle bundle=new Bundle();
                        bundle.putLong("topicId",jpushEntity.getTopicId());
                        startMainWithJump(context,bundle,"community");
                    }
                }else if("ans".equals(jpushEntity.getType())){
                    // The user id is compared as a string; for example, id 42 matches userId "42"
                    // and opens the topic, while "43" opens the main screen.
                    if (String.valueOf(userInfoEntity.getId()).equals(jpushEntity.getUserId())) {
                        if(TopActivityHolder.getInstance().isAppRunning()){
                            Intent mainIntent=new Intent().setClassName(context, "com.evdanix.community.ui.detail.view.PasteDetailActivity");
                            mainIntent.putExtra("topicId",jpushEntity.getTopicId());
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(mainIntent);
                        }else{
                            Bundle bundle=new Bundle();
                            bundle.putLong("topicId",jpushEntity.getTopicId());
                            startMainWithJump(context,bundle,"community");
                        }
                    } else {
                        openMain(context);
                    }
                }
            }else{
                openMain(context);
            }
        }else{
            openMain(context);
        }
    }

    /**
     * Scans the extras for the EXTRA_EXTRA key only. It returns null for a null bundle and "" when
     * that key is absent, and both end in onReceive's exception handling.
     */
    public String extractExtra(Bundle bundle) {
        String extra = null;
        if (null != bundle) {
            extra = "";
            for (String key : bundle.keySet()) {
                if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                    extra = bundle.getString(key);
                    Log.i("[MyReceiver]", "推送的所有数据" + key + ":" + bundle.getString(key));
                }
            }
        }
        return extra;
    }
    //单点登录弹框
    private void handleSingleLoginDialog(Context context,JpushEntity jpushEntity){
        // A top activity means the UI can host the dialog now. Without one, logout is delayed
        // until after a toast.
        FragmentActivity activity = TopActivityHolder.getInstance().getTopActivity();
        if (null != activity) {//有界面，弹框提示
            NotificationHelper.cancel(context, jpushEntity.getNotificationId());
            LoginInOutHelper.loginOut();
            // The logout runs before the dialog appears; the button only restarts MainActivity
            // with CLEAR_TOP.
            OneBtDialog oneBtDialog= OneBtDialog.getInstance(false, false, Gravity.CENTER);
            oneBtDialog.setTitleTv("提示")
                    .setContentTv("Hi同学,我们检测到您VIP账号已在其他设备上登录")
                    .setActionTv("确定")
                    .setOnClickListener(new DialogListeners.DialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            context.startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
            try {
                // show can throw when the activity's fragment manager rejects the commit; the
                // error is logged and the user stays logged out without the dialog.
                oneBtDialog.show(activity.getSupportFragmentManager(), null);
            } catch (Exception e) {
                Log.e("LG", "单点退出的dialog："+e.getMessage());
            }
        } else {//在后台，长弹框 重新启动Main
            ToastHelper2.show("Hi同学,我们检测到您VIP账号已在其他设备上登录",false);
            //三秒后执行
            ClickHelper.timer(TimeUnit.SECONDS,3,null,new DialogListeners.DelayCallback(){
                @Override
                public void onTimerEnd(Long delay) {
                    handleSingleLogout(context,jpushEntity);
                }
            });
        }
    }
    //推送点击登出，没界面
    private void handleSingleLogout(Context context,JpushEntity jpushEntity){
        // Called directly when the single-login notification is tapped, and through the timer from
        // the background dialog path.
        NotificationHelper.cancel(context, jpushEntity.getNotificationId());
        LoginInOutHelper.loginOut();
        context.startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
