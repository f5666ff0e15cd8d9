package com.evdanix.living_sdk.core.utils;

import android.content.Context;

import com.evdanix.library.duia_utils.NetworkUtils2;

/**
 * The kind of network a watch report goes over: "WIFI", "MOBILE" or "NONE".
 */
public class NetworkInfoUtil {

    public static String getNetworkType(Context context) {
        if (NetworkUtils2.isWifiConnected(context)) {
            return "WIFI";
        }
        if (NetworkUtils2.isMobileConnected(context)) {
            return "MOBILE";
        }
        return "NONE";
    }
}
