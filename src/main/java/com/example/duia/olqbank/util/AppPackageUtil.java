package com.example.duia.olqbank.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The question bank's small helpers on the app and the device: the app's package (the share
 * actions are named after it), the time of a record as the old server stores it
 * ("yyyy-MM-dd HH:mm:ss", as SyncService reads join_time back), dp to px, and whether the
 * network is up (a paper is fetched then, else opened only from what is stored).
 */
public final class AppPackageUtil {
    private AppPackageUtil() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    public static String currentTime() {
        return getCurrentTime();
    }

    public static int dipToPx(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isLocalReady(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A time (ms) in the pattern, e.g. "yyyy-MM-dd". */
    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
