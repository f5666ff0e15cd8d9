package com.evdanix.video.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The older video screens' network helpers.
 */
public class NetworkUtils2 {

    /** Whether a network is connected now. */
    public static boolean hasNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether a network is connected now (the cached lecture page's name for hasNetwork). */
    public static boolean isNetworkConnected(Context context) {
        return hasNetwork(context);
    }
}
