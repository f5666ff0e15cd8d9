/*
 * Static helpers for the customer-service code: a random device id and a check for a connected
 * network.
 */
package com.evdanix.xn;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.UUID;

/**
 * 客服用的设备号与网络状态
 */
public class AppUtils {

    private AppUtils() {
    }

    /** 生成设备标识：type 为前缀，后接随机串 */
    static String generateDeviceId(Context context, int type) {
        // context is not used; type 3 yields "3" followed by 32 hex digits, 33 characters in all.
        return type + UUID.randomUUID().toString().replace("-", "");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network, and that case also counts
        // as offline.
        return info != null && info.isConnected();
    }
}
