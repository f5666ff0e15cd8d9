/*
 * Builds recruitment page addresses on the zhaopin base url and keeps small per-user flags in the
 * private "recruit" preferences file. The sent-resume flag is keyed by the logged-in user's id.
 * The fast-job prompt times take the user id as a parameter and store the moment of showing in
 * milliseconds, and the getters compare that moment with the current time.
 */
package com.evdanix.recruit.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdanix.library.share.ShareUtils;
import com.evdanix.recruit.api.ShareCallBack;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.helper.AppContext;

import app.facade.UserInfoHelper;

/**
 * 招聘模块的地址（图片、职位、公司、简历预览与范例的网页）和本机记下的状态（简历已投递、极速求职弹窗）
 */
public class RecruitUtils {

    private static final String PREFS = "recruit";
    /**
     * DAY is 86,400,000 ms. The 24L makes the product long, so MONTH, which is 30 days or
     * 2,592,000,000 ms, does not overflow int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final long MONTH = 30 * DAY;

    private RecruitUtils() {
    }

    /**
     * Opened through the application context on each call, so callers need no Context.
     */
    private static SharedPreferences prefs() {
        return AppContext.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getPicUrl(String path) {
        return ApiUrls.toEncodedTuUrl(path);
    }

    public static String jumpToJobDetail(String saId) {
        return ApiUrls.getZhaopinUrl() + "h5/job?id=" + saId;
    }

    /**
     * The job page's share (its script's getNewInformation): the job's title, text and picture with the
     * link of its page (jumpToJobDetail of the item id), in the app's share panel.
     */
    public static void showZhiweiContent(androidx.fragment.app.FragmentActivity context, int jitemid, String title,
                                         String content, String imgPath, String ids, ShareCallBack callBack) {
        // The shared link comes from jumpToJobDetail; for example, jitemid 15 gives the zhaopin
        // url followed by h5/job?id=15.
        ShareUtils.shareFull(context, title, content, imgPath, jumpToJobDetail(String.valueOf(jitemid)), -1, null, null);
    }

    public static String jumpToFirmDetail(String firmId) {
        return ApiUrls.getZhaopinUrl() + "h5/company?id=" + firmId;
    }

    public static String jumpToResumeCase() {
        return ApiUrls.getZhaopinUrl() + "h5/resumeCase";
    }

    public static String getResumePreviewUrl() {
        // The user id is read at call time, so the url always follows whoever is logged in.
        return ApiUrls.getZhaopinUrl() + "h5/resume?userId=" + UserInfoHelper.getUserId2();
    }

    /** 简历是否已投递过（再次投递时提示） */
    public static boolean getResumeSentState() {
        // The key includes the user id, so one account's sent flag does not carry over to another;
        // the default is false.
        return prefs().getBoolean("resumeSent_" + UserInfoHelper.getUserId2(), false);
    }

    public static void setResumeSentState(boolean sent) {
        prefs().edit().putBoolean("resumeSent_" + UserInfoHelper.getUserId2(), sent).apply();
    }

    /** 极速求职的弹窗是否在24小时内显示过（显示过则不再显示） */
    public static boolean getFastRecruit24hIsShow(String userId) {
        // When nothing is stored the saved time is 0, so the difference is huge and the result is
        // false. Something shown three hours ago gives true.
        return System.currentTimeMillis() - prefs().getLong("fast24h_" + userId, 0) < DAY;
    }

    /**
     * Stores the current time, which the 24-hour getter compares against.
     */
    public static void setFastRecruit24hIsShow(String userId) {
        prefs().edit().putLong("fast24h_" + userId, System.currentTimeMillis()).apply();
    }

    /** 未登录时极速求职的提醒每月一次：上次显示后满一月才再显示 */
    public static boolean getFastRecruitMonthIsShow(String userId) {
        // Uses >=, so a prompt shown exactly 30 days ago is due again. A prompt never shown has a
        // saved time of 0 and is due at once.
        return System.currentTimeMillis() - prefs().getLong("fastMonth_" + userId, 0) >= MONTH;
    }

    public static void setFastRecruitMonthIsShow(String userId) {
        prefs().edit().putLong("fastMonth_" + userId, System.currentTimeMillis()).apply();
    }
}
