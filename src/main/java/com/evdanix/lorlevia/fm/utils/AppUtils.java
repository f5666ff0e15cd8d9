/*
 * Static helpers of the older screens. They cover dp-to-pixel sizes, blank, e-mail and phone
 * checks, date text, splitting sku names on commas, network state read from the application
 * context, app install checks and opening the market, and login state delegated to UserInfoHelper
 * and the "login" preferences. None of them hold any state between calls.
 */
package com.evdanix.lorlevia.fm.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;

import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.lidroid.xutils.exception.DbException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import app.facade.UserInfoHelper;
import duia.lorlevia.core.helper.AppContextHolder;

/**
 * The older generation's helpers: sizes, text checks, dates, network state, the sku name and the login state.
 */
public class AppUtils {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * Matched after trimming: exactly eleven digits, the first being 1.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    public static int dip2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5 = 5.
        // dpToPx truncates instead and gives 4 for the same input.
        return (int) (dp * scale + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEmptyString(String s) {
        // Also treats the literal text "null", in any case and once trimmed, as empty.
        return isEmpty(s) || "null".equalsIgnoreCase(s.trim());
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s.trim()).matches();
    }

    public static boolean isPhone(String s) {
        return s != null && PHONE.matcher(s.trim()).matches();
    }

    public static boolean isMobile(String s) {
        return isPhone(s);
    }

    public static String formatDate(long time) {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe. The device's
        // default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /** The minute a request is sent in; the request cache keys on it. */
    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /** A server time written "yyyy-MM-dd HH:mm:ss" turned into milliseconds, as the history table keeps it. */
    public static String convertTimeFormat(String time) {
        try {
            // Gives the milliseconds as decimal text. Text that fails to parse is returned
            // unchanged, so callers can receive either form.
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime());
        } catch (ParseException e) {
            return time;
        }
    }

    public static String getSkuName(int skuId) {
        return TormeVelFrameHelper.getInstance().getSkuNameById(skuId);
    }

    /** A sku name's items, written with commas; index is where the list starts (its callers take it as a stored-data read). */
    public static List<String> splitItems(String s, int index) throws DbException {
        if (isEmpty(s)) {
            return null;
        }
        // Splits on ASCII or full-width commas, so "a,b，c" with index 1 gives [b, c]. An index
        // past the end is clamped to give an empty list, while a negative index throws
        // IndexOutOfBoundsException. The result is a subList view of a fresh list.
        List<String> items = new ArrayList<>(Arrays.asList(s.split("[,，]")));
        return items.subList(Math.min(index, items.size()), items.size());
    }

    /** The QQ group number a sku name carries as its third item, else empty. */
    public static String getQqNum(String skuName) {
        String[] items = isEmpty(skuName) ? new String[0] : skuName.split("[,，]");
        // "x,y,z" gives "z"; fewer than three items give "".
        return items.length > 2 ? items[2] : "";
    }

    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) AppContextHolder.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network, like a null active network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean hasNetwork() {
        return isNetworkAvailable();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = activeNetwork();
        // True only when the active network is connected and is Wi-Fi, not merely when Wi-Fi
        // exists.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Any installed package with that name counts; only NameNotFoundException maps to
            // false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openMarket(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK is needed because the start comes from the application context, not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // A failure such as no market app is swallowed, so the call does nothing visible.
            AppContextHolder.getContext().startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    public static boolean isLogin() {
        return UserInfoHelper.isLogin2();
    }

    /** Drops the signed-in user the app holds. */
    public static void clearUserInfo() {
        UserInfoHelper.clearUser();
    }

    /** Drops the old generation's saved login flag. */
    public static void clearLoginState() {
        // Clears every key in the "login" preference file; apply writes in the background.
        AppContextHolder.getContext().getSharedPreferences("login", Context.MODE_PRIVATE).edit().clear().apply();
    }

}
