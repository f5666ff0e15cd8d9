package com.login;

import android.content.Context;

import com.evdanix.xn.XnLoginHelper;

/**
 * Signs the old generation's user in to and out of the third-party service (customer-service chat) that
 * keeps its own login.
 */
public class ThirdLoginHelper {
    public static void login(Context context, String username, int userId, String qqNum, String picUrl,
                             String password, String mobile, String sex) {
        XnLoginHelper.login(context, String.valueOf(userId), mobile, "");
    }

    public static void logout(Context context) {
        XnLoginHelper.logout(context);
    }
}
