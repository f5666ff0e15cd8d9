package com.evdanix.textdown.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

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

        // Without "://" the whole string is treated as host and path, so "host/a/b" becomes
        // "host/".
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
    public static boolean isNetworkConnected(Context context) {
        // Any failure, including a missing permission or null context, is logged and reported as
        // not connected.
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity == null) {
                return false;
            } else {
                NetworkInfo info = connectivity.getActiveNetworkInfo();

                // Both isConnected and the CONNECTED state must hold; a connecting network counts
                // as unavailable.
                if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
