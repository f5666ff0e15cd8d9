package com.evdanix.xn;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * The old generation's name for the customer-service chat set-up: the user goes to XnLoginHelper, the
 * title-bar look is kept for the chat screens.
 */
public class XiaoNengHelper {
    private static Bundle uiConfig;

    public static void setUserId(Context context, String userId) {
        if (TextUtils.isEmpty(userId)) {
            XnLoginHelper.logout(context);
        } else {
            XnLoginHelper.login(context, userId, "", "");
        }
    }

    public static void init(Context context, String userId) {
        setUserId(context, userId);
    }

    public static void setUiConfig(Bundle bundle) {
        uiConfig = bundle;
    }

    public static void setTitleBarStyle(Bundle bundle) {
        setUiConfig(bundle);
    }

    public static Bundle getUiConfig() {
        return uiConfig;
    }
}
