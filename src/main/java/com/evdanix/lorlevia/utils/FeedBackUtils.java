/*
 * Sets the feedback SDK's translucent style, back icon and an extra-info JSON naming the user,
 * then opens its feedback screen.
 */
package com.evdanix.lorlevia.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.evdanix.lorlevia.R;
import com.tencent.mars.xlog.Log;

import app.facade.AppInfoHelper;
import app.facade.UserInfoHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈工具类
 */
public class FeedBackUtils {

    /**
     * 跳转意见反馈
     */
    public static void jumpFeedBack(Context context) {
        FeedbackAPI.setTranslucent(true);
        FeedbackAPI.setBackIcon(R.drawable.tc_v3_0_title_back_img_black);
        try {
            JSONObject jsonObject = new JSONObject();
            // The name sent is the user name when the user is logged in with a non-empty name, and
            // otherwise the device id.
            jsonObject.put("nikename", UserInfoHelper.isLogin2() && (!TextUtils.isEmpty(UserInfoHelper.getUserName2())) ? UserInfoHelper.getUserName2() : AppInfoHelper.getDeviceId2());
            FeedbackAPI.setAppExtInfo(jsonObject);
        } catch (JSONException e) {
            Log.e("LG", "意见反馈的json解析异常！");
        }
        FeedbackAPI.openFeedbackActivity();
    }
}
