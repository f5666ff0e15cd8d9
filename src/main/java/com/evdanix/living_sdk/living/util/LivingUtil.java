package com.evdanix.living_sdk.living.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evdanix.living_sdk.core.util.SysUtils;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.utils.CommonUtils2;

import duia.living.sdk.core.helper.common.LivingUtils;

/**
 * Helpers of the live screens: the application context, counting a word in a text, hiding the soft
 * keyboard, the device id sent with the statistics and picture addresses.
 */
public class LivingUtil {

    public static Context context = AppContext.getApplication();

    /** How often sub occurs in text (not overlapping); 0 for an empty text or word. */
    public static int count(String text, String sub) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(sub)) {
            return 0;
        }
        int n = 0;
        int i = text.indexOf(sub);
        while (i >= 0) {
            n++;
            i = text.indexOf(sub, i + sub.length());
        }
        return n;
    }

    public static void hiddenInput(Activity activity) {
        LivingUtils.hiddenInput(activity);
    }

    public static String getMacStr(Context context) {
        return SysUtils.getMacStr(context);
    }

    public static boolean isNull(String s) {
        return s == null || s.trim().length() == 0 || "null".equals(s.trim());
    }

    /** A picture path made absolute on the picture host. */
    public static String getHttpUrl(String path) {
        return CommonUtils2.getFullUrl(path);
    }
}
