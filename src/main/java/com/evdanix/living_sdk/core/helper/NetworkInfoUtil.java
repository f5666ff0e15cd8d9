package com.evdanix.living_sdk.core.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network the live chat's reports go over, as Android numbers it (ConnectivityManager.TYPE_WIFI,
 * TYPE_MOBILE, ...), or -1 with none.
 */
public class NetworkInfoUtil {

    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}
