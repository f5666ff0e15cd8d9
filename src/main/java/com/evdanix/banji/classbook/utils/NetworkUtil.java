package com.evdanix.banji.classbook.utils;

import com.blankj.utilcode.util.NetworkUtils;

/** Whether the device is online, and on Wi-Fi (a download on mobile data asks first). */
public class NetworkUtil {

    public static boolean isConnected() {
        return NetworkUtils.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtils.isConnected();
    }

    public static boolean isWifi() {
        return NetworkUtils.isWifiConnected();
    }
}
