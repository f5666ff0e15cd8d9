package com.evdanix.xn;

import android.content.Context;

/** The network check of the chat screens outside this package (com.mitenia's web page); the package's own is AppUtils. */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return AppUtils.isNetworkAvailable(context);
    }
}
