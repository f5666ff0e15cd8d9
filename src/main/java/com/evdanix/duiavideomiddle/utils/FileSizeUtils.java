package com.evdanix.duiavideomiddle.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowInsets;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date and device helpers of the watch records: the watch date's form, today, the network, the device id. */
public class FileSizeUtils {

    /** Whether the window's screen has a cutout (notch) at the top; before Android 9 none is known. */
    public static boolean hasNotch(Window window) {
        if (window == null || android.os.Build.VERSION.SDK_INT < 28) return false;
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    /** Whether the screen keeps a navigation bar: the display's real size is larger than the size apps get. */
    public static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        display.getRealMetrics(real);
        display.getMetrics(usable);
        return real.heightPixels > usable.heightPixels || real.widthPixels > usable.widthPixels;
    }

    /** A size in bytes as the download lists show it: "512B", "1.50K", "12.30M", "1.20G". */
    public static String formatSize(double bytes) {
        if (bytes < 1024) return String.format(Locale.US, "%.0fB", Math.max(0, bytes));
        if (bytes < 1024 * 1024) return String.format(Locale.US, "%.2fK", bytes / 1024);
        if (bytes < 1024d * 1024 * 1024) return String.format(Locale.US, "%.2fM", bytes / 1024 / 1024);
        return String.format(Locale.US, "%.2fG", bytes / 1024 / 1024 / 1024);
    }

    public static String formatSize(long bytes) {
        return formatSize((double) bytes);
    }

    /** The day of the time as the records' watch date keeps it, e.g. 2026-12-14. */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    public static boolean isToday(long time) {
        return DateUtils.isToday(time);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getDeviceIdentifier(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    private static final java.util.Map<String, Long> SIZES = new java.util.HashMap<>();

    /** Measures the bytes of the file, or of everything under the folder, and keeps the sum for getSize. */
    public static synchronized void refreshSize(File file) {
        SIZES.put(file.getAbsolutePath(), measure(file));
    }

    /** The size kept by the last refreshSize of the file, measured now when there is none. */
    public static synchronized long getSize(File file) {
        Long size = SIZES.get(file.getAbsolutePath());
        return size != null ? size : measure(file);
    }

    private static long measure(File file) {
        if (file.isFile()) return file.length();
        long sum = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) sum += measure(child);
        }
        return sum;
    }

    /** The phone's storage as the course feedback reports it: free / total of the data partition. */
    public static String getStorageInfo() {
        File data = android.os.Environment.getDataDirectory();
        return formatSize(data.getFreeSpace()) + "/" + formatSize(data.getTotalSpace());
    }

    /** Free bytes of the data partition. */
    public static long getStorageSize() {
        return android.os.Environment.getDataDirectory().getFreeSpace();
    }
}
