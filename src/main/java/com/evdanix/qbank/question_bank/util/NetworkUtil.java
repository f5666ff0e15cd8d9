/*
 * Answers whether the active network is connected, and whether it is Wi-Fi, from
 * ConnectivityManager; isConnected and isNetworkConnected give the same answer as
 * isNetworkAvailable.
 */
package com.evdanix.qbank.question_bank.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Whether the device is on a network, and whether that network is Wi-Fi. */
public final class NetworkUtil {
    private NetworkUtil() {
    }

    /**
     * No connectivity service, or no active network, gives null, which the checks below read as
     * not connected.
     */
    private static NetworkInfo active(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = active(context);
        // Wi-Fi needs a connected network whose type is TYPE_WIFI; a connected mobile network
        // gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
