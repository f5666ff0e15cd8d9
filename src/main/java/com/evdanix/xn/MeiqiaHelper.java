/*
 * Keeps the Meiqia chat settings in PrefsHelper's store under fixed keys and opens MeiQiaActivity
 * with the stored customizedId. setClientInfo must run before startChat for the chat to open as a
 * given client; otherwise, or after clearChat, the screen gets an empty id.
 */
package com.evdanix.xn;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 美洽客服：应用信息、客户标识与会话，打开美洽聊天页
 */
class MeiqiaHelper {

    private MeiqiaHelper() {
    }

    static void saveAppInfo(Context context, String appType, String appName, String meiqiaKey) {
        PrefsHelper.putString(context, "mq_appType", appType);
        PrefsHelper.putString(context, "mq_appName", appName);
        PrefsHelper.putString(context, "meiqiakey", meiqiaKey);
    }

    /** 美洽的默认客户标识（首次生成） */
    static String getClientId(Context context) {
        // The first call finds the key empty, saves a new id of "3" plus 32 hex digits and returns
        // it; later calls return that same id until resetSession overwrites it.
        String id = PrefsHelper.getString(context, "mq_clientId", "");
        if (TextUtils.isEmpty(id)) {
            id = AppUtils.generateDeviceId(context, 3);
            PrefsHelper.putString(context, "mq_clientId", id);
        }
        return id;
    }

    static void setClientInfo(Context context, String clientId, String mobile, String wx) {
        PrefsHelper.putString(context, "mq_customizedId", clientId);
        PrefsHelper.putString(context, "mq_mobile", mobile);
        PrefsHelper.putString(context, "mq_wx", wx);
    }

    static void clearChat(Context context) {
        // Only the customized id is blanked; the stored mobile and wx stay.
        PrefsHelper.putString(context, "mq_customizedId", "");
    }

    static void resetSession(Context context, String clientId) {
        PrefsHelper.putString(context, "mq_clientId", clientId);
    }

    static void startChat(Context context) {
        Intent intent = new Intent(context, MeiQiaActivity.class);
        intent.putExtra("customizedId", PrefsHelper.getString(context, "mq_customizedId", ""));
        // NEW_TASK lets a non-Activity context, such as the application, start the screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
