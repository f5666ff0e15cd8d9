// Stand-in for the CC (bokecc) SDKs' common part (not served; the tree holds part of it): the small helpers
// its log and report code calls: the app's package name, the device's CPU ABI, and logging.
package com.bokecc.common.utils;

import android.app.Application;
import android.os.Build;
import android.util.Log;

public class Tools {

    public static String getAppPackageName() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app == null ? "" : app.getPackageName();
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }

    public static String getCpuAbi() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : "";
    }

    /** The MD5 of the text, as 32 lower-case hex digits. */
    public static String getMD5Str(String text) {
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest(String.valueOf(text).getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void loge(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
