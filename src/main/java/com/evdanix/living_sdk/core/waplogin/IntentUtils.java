/*
 * Builds a login-free wap address. getWapUrl serializes the current user's credentials and the
 * device ID into one JSON string and a caller-filled WapLoginFree into another, then passes both
 * to WapUrlBuilder. getClassShareUrl and getSaveLiving only set the class, schedule and course ids
 * and a fixed url type before delegating to getWapUrl.
 */
package com.evdanix.living_sdk.core.waplogin;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.evdanix.living_sdk.core.common.AppContext;
import com.evdanix.living_sdk.core.common.WapUrlBuilder;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 生成免登录跳转的wap地址
 */
@NBSInstrumented
public class IntentUtils {

    public static String getWapUrl(String type, WapLoginFree wapLoginFree) {
        String wapUrl;
        String deviceID;
        TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // TelephonyManager.getDeviceId needs the phone-state permission; without it the platform
        // throws SecurityException, and this method does not catch it.
        deviceID = tm.getDeviceId();
        // This changes the caller's object in place, so a WapLoginFree reused across calls keeps
        // whatever url type was set last.
        wapLoginFree.setUrlType(type);
        wapLoginFree.setAppType(1);
        Gson gson = new Gson();
        String josn;
        int userID = LVDataTransfer.getInstance().getLvData().userID;
        String userPassWord = LVDataTransfer.getInstance().getLvData().userPassWord;
        // TextUtils.isEmpty is true for null too, so a user with no stored password is sent as
        // user id 0 with an empty password, and the url still carries the device ID.
        if (!TextUtils.isEmpty(userPassWord)) {
            josn = gson.toJson(new WapLoginFreeUser(userID, userPassWord, deviceID));
        } else {
            josn = gson.toJson(new WapLoginFreeUser(0, "", deviceID));
        }
        wapUrl = WapUrlBuilder.build(josn, gson.toJson(wapLoginFree));
        return wapUrl;
    }

    public static String getClassShareUrl(String classId, String scheduleId, String courseId) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setClassId(classId);
        wapLoginFree.setScheduleId(scheduleId);
        wapLoginFree.setCourseId(courseId);
        return getWapUrl("25", wapLoginFree);
    }

    /**
     * 课件收藏跳转H5
     *
     * @param context
     * @param classId
     * @param scheduleId
     * @param courseId
     */
    public static String getSaveLiving(Context context, String classId, String scheduleId, String courseId) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setClassId(classId);
        wapLoginFree.setScheduleId(scheduleId);
        wapLoginFree.setCourseId(courseId);
        return getWapUrl("26", wapLoginFree);
    }

}
