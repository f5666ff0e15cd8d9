/*
 * Starts the live-class screen or the replay screen from a LivingVodBean. Each method first stores
 * the user in the LivingCache singleton, or clears it when isLogin is false, and then checks its
 * preconditions. It copies bean fields into Intent extras and starts the activity. A failed check
 * calls y.c or y.a with a message and returns without starting anything. The user cache is written
 * before the checks, so a rejected call still replaces the cached user.
 */
package com.evdanix.living_sdk.living.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evdanix.library.duia_utils.b_2;
import com.evdanix.living_sdk.living.LivingSDKActivity;
import com.evdanix.living_sdk.living.RecordPlayActivity;
import com.evdanix.living_sdk.living.cache.LivingCache;
import com.evdanix.living_sdk.living.cache.UserCache;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.tencent.mars.xlog.Log;

import duia.lorlevia.core.helper.y;

/**
 * 直播与回放的跳转方法
 */

public class LivingVodHelper {

    public static void jumpLivingSDK(Context context, LivingVodBean livingBean){
        if (livingBean.isLogin){
            UserCache userCache = new UserCache();
            // Maps 0 to -1, so an unset id is stored as -1 rather than 0.
            userCache.setUserId(livingBean.userID==0?-1:livingBean.userID);
            userCache.setNickName(livingBean.username);
            // 只保留头像地址中域名之后的路径
            if(!TextUtils.isEmpty(livingBean.picUrl)&&livingBean.picUrl.startsWith("http")
                    &&livingBean.picUrl.contains(".edu-host.example")){
                // A URL whose host ends in the suffix and whose path is /a/b.jpg becomes /a/b.jpg:
                // the substring from lastIndexOf keeps the suffix plus path, and replaceAll drops
                // the suffix. The bean itself is changed, so the trimmed path also appears in the
                // later log line.
                livingBean.picUrl=livingBean.picUrl.substring(livingBean.picUrl.lastIndexOf(".edu-host.example"), livingBean.picUrl.length())
                        .replaceAll("\\.edu-host\\.example", "");
            }
            userCache.setPhotoUrl(livingBean.picUrl);
            LivingCache.getInstance().setUserCache(userCache);
        }else{
            LivingCache.getInstance().setUserCache(null);
        }
        // Nothing starts unless b_2.a(context) returns true and liveId is non-empty after
        // StringUtils.subStrNull; the VIP flag is set only once both hold.
        if (b_2.a(context)){
            if (!StringUtils.subStrNull(livingBean.liveId).equals("")) {
                LivingCache.getInstance().setVip(livingBean.isSkuVip);
                Intent Infointent = new Intent(context, LivingSDKActivity.class);
                Infointent.putExtra("living_type", livingBean.livingType);
                // Only livingType 222 forwards the password; every other type gets an empty
                // string.
                Infointent.putExtra("cc_play_pass", livingBean.livingType == 222 ? livingBean.play_pass : "");
                Infointent.putExtra("REALVIP", livingBean.isSkuVip);
                Infointent.putExtra("islogin", livingBean.isLogin);
                Infointent.putExtra("living_starttime",livingBean.startTime);
                Infointent.putExtra("living_endtime",livingBean.endTime);
                Infointent.putExtra("URL_ADDRESS", livingBean.liveId);
                Infointent.putExtra("living_ui_configs", livingBean.uiConfig);
                Infointent.putExtra("CLASS_ID", livingBean.classID);
                Infointent.putExtra("skuId", livingBean.skuID);

                Infointent.putExtra("action", livingBean.action);
                Infointent.putExtra("befinish", false);
                Infointent.putExtra("JPUSH_ID", -1);//极光推送 id
                Infointent.putExtra("TITLE", livingBean.title);
                Infointent.putExtra("skuName", livingBean.skuName);
                Infointent.putExtra("ClassName", livingBean.className);
                // Set on every call, so any Context, including a non-Activity one, can start the
                // screen.
                Infointent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Infointent.putExtra("LIVEID", livingBean.liveId);
                // courseId is a long, but its decimal text is parsed as an int, so a value such as
                // 3000000000 throws NumberFormatException before startActivity.
                Infointent.putExtra("COURSE_ID", Integer.parseInt("" + livingBean.courseId));
                context.startActivity(Infointent);
                // toString masks play_pass, so the logged parameters leave the password out.
                Log.i("LivingVodHelper", "jumpLivingSDK:直播参数:" + livingBean.toString());
            }else {
                y.c("参数错误");
            }
        }else {
            y.c("当前网络不可用");
        }
    }

    /**
     * Unlike jumpLivingSDK, picUrl is stored untrimmed and the VIP flag is set before any check.
     */
    public static void jumpLivingHuiFang(Context context, LivingVodBean livingBean){
        if (livingBean.isLogin){
            UserCache userCache = new UserCache();
            userCache.setUserId(livingBean.userID==0?-1:livingBean.userID);
            userCache.setNickName(livingBean.username);
            userCache.setPhotoUrl(livingBean.picUrl);
            LivingCache.getInstance().setUserCache(userCache);
        }else{
            LivingCache.getInstance().setUserCache(null);
        }
        LivingCache.getInstance().setVip(livingBean.isSkuVip);
        Intent intent = new Intent(context.getApplicationContext(),
                RecordPlayActivity.class);
        intent.putExtra("action", livingBean.action);
        // recordType 101 needs b_2.a(context) to return true and a non-empty vodPlayUrl. 102
        // passes filePath and the room id with no checks.
        if (livingBean.recordType == 101 ||
                livingBean.recordType == 102) {
            if (livingBean.recordType == 101) {
                intent.putExtra("recordRoomId", livingBean.vodPostChatID);
                intent.putExtra("record_playurl",
                        livingBean.vodPlayUrl);
                if (!b_2.a(context)) {
                    y.a("当前网络不可用");
                    return;
                } else {
                    // 若果获取到的地址为空 则Toast提示老师未上传录播
                    if (StringUtils.subStrNull(livingBean.vodPlayUrl)
                            .equals("")) {
                        y.a("老师未上传录播");
                        return;
                    }
                }
            } else {
                intent.putExtra("record_playurl", livingBean.filePath);
                intent.putExtra("recordRoomId", livingBean.vodPostChatID);
            }
        } else if (livingBean.recordType == 202) {
            intent.putExtra("record_playurl", livingBean.filePath);
            intent.putExtra("CurrentLiveId", livingBean.vodccLiveId);
        } else {
            // Any other record type needs b_2.a to return true and non-empty vodPlayUrl and
            // vodccLiveId. For example, recordType 0 with an empty vodccLiveId is rejected with a
            // message.
            if (!b_2.a(context)) {
                y.a("当前网络不可用");
                return;
            }
            if (StringUtils.subStrNull(livingBean.vodPlayUrl).equals("")
                    || StringUtils.subStrNull(livingBean.vodccLiveId)
                    .equals("")) {// 若果获取到的地址为空 则Toast提示老师未上传录播
                y.a("老师未上传录播");
                return;
            }
            intent.putExtra("cc_play_pass", livingBean.play_pass);
            intent.putExtra("record_playurl",
                    livingBean.vodPlayUrl);
            intent.putExtra("CurrentLiveId", livingBean.vodccLiveId);
        }
        intent.putExtra("record_type", livingBean.recordType);//用于回放界面的区分
        intent.putExtra("islogin", livingBean.isLogin);
        intent.putExtra("REALVIP", livingBean.isSkuVip);
        intent.putExtra("living_ui_configs", livingBean.uiConfig);
        intent.putExtra("skuId", livingBean.skuID);
        intent.putExtra("TITLE", livingBean.title);
        intent.putExtra("skuName", livingBean.skuName);
        // LIVEID carries courseId as a long here, whereas jumpLivingSDK puts the String liveId
        // under the same key.
        intent.putExtra("LIVEID", livingBean.courseId);

        // Same int parse as in jumpLivingSDK: values beyond int range throw NumberFormatException
        // and nothing starts.
        intent.putExtra("COURSE_ID",
                Integer.parseInt("" + livingBean.courseId));
        intent.putExtra("CLASS_ID", livingBean.classID);
        intent.putExtra("STUDENT_ID", livingBean.studentId);
        // An Activity context can launch into its own task; any other context needs
        // FLAG_ACTIVITY_NEW_TASK for startActivity to succeed.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

        Log.i("LivingVodHelper", "jumpLivingSDK:回放参数:" + livingBean.toString());
    }
}
