/*
 * Forwards sign-in and sign-out of the customer-service account to the XnManager singleton and
 * keeps no state of its own.
 */
package com.evdanix.xn;

import android.content.Context;

/**
 * 用户登录、退出时切换客服账号
 */
public class XnLoginHelper {

    private XnLoginHelper() {
    }

    /** 以用户标识登录客服（设备号同用户标识），保存手机号和微信 */
    public static void login(Context context, String userId, String mobile, String wx) {
        XnManager.getInstance().login2(context, userId, userId, mobile, wx);
    }

    public static void logout(Context context) {
        XnManager.getInstance().logout2(context);
    }
}
