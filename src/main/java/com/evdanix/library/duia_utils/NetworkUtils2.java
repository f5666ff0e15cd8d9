/*
 * Answers network questions for the app: it trims a link down to its scheme and host, tells
 * whether the active network is connected and of which kind, and filters out repeated clicks. Each
 * connectivity check reads the active network from ConnectivityManager and reports false when the
 * service or network is absent or a call throws. The click guard keeps the time of the last
 * accepted click in one static field shared by all callers.
 */
package com.evdanix.library.duia_utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;

import com.evdanix.tool_core.helper.AppContext;

/**
 * 网络工具类
 */
public class NetworkUtils2 {

    /**
     * 保留协议部分（含“://”）以及其后到第一个“/”（含）为止的字串，之后的部分去掉
     */
    public static String trimUrlPath(String url) {
        String before = "";
        String after = url;

        int index = url.indexOf("://");
        if (index != -1) {
            before = url.substring(0, index + 3);
            after = url.substring(index + 3);
        }

        index = after.indexOf("/");
        if (index != -1) {
            after = after.substring(0, after.indexOf("/") + 1);
        }

        return before + after;
    }


    /**
     * 判断网络是否可用
     * <p>需要加上访问手机信息得权限. 拥有这个权限: android.permission.ACCESS_NETWORK_STATE
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity == null) {
                return false;
            } else {
                NetworkInfo info = connectivity.getActiveNetworkInfo();

                // Returns true only when the active network is both connected and in the CONNECTED
                // state; every other case falls through to false.
                if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isConnected() {
        // Uses the application context, so it can be called where no context is at hand.
        return isNetworkAvailable(AppContext.getApplication());
    }

    private static NetworkInfo activeInfo(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The active network is connected and is Wi-Fi. */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeInfo(context);
        // Unlike isWifiConnected, this does not require the network to be connected, only that the
        // active one is of Wi-Fi type.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The active network is connected and is mobile data. */
    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** The active network carries Wi-Fi transport (capabilities on API 23+, the network type before). */
    public static boolean isWifiTransportActive(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) return false;
            // On API 23 and up the answer comes from the network's capabilities; if that throws,
            // control falls back to the type check in isWifi.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = cm.getActiveNetwork();
                NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
                return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isWifi(context);
    }

    private static long lastClickTime;

    /**
     * Click guard: its caller acts on true, so true means the click goes through, false that it
     * came within a second of the last one that went through.
     */
    public static synchronized boolean isRapidClick(Context context) {
        long now = SystemClock.elapsedRealtime();
        // A zero time means no click was accepted yet, so the first one passes. Example: accepted
        // at 5000 ms, a tap at 5800 gets false and leaves the time alone, and a tap at 6000 gets
        // true.
        if (lastClickTime != 0 && now - lastClickTime < 1000) return false;
        lastClickTime = now;
        return true;
    }
}
