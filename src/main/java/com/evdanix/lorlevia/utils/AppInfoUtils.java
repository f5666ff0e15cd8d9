package com.evdanix.lorlevia.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.evdanix.onlineconfig.api.OnlineConfigFetcher;
import com.evdanix.tool_core.helper.AppContext;

/**
 * The app's own state shared by the Application and the screens (foreground, a video playing, the
 * learning-planner check) and the device and version facts the login report sends.
 */
public class AppInfoUtils {

    /** At least one activity is started. */
    public static boolean isForeground;
    /** A video player screen is open. */
    public static boolean isInVideoPlay;
    /** The delayed learning-planner check has run out; from then on it is checked on each screen start. */
    public static boolean isDelayCheckLPFinish;
    /** The user has added the learning planner (answered by the server). */
    public static boolean isAlreadyFocusOnLp;
    /** The "add the learning planner" dialog is due when the user comes back. */
    public static boolean isDelayCheckDialogShow;

    private static boolean isOn(Context context, String key) {
        return "1".equals(OnlineConfigFetcher.getInstance().getConfigValue(context, key));
    }

    /** The online config asks users to add the learning planner. */
    public static boolean isConfigNeedFocusOnLP(Context context) {
        return isOn(context, "focus_lp_open");
    }

    /** The online config locks videos until the learning planner is added. */
    public static boolean isVideoConfigNeedFocusOnLP(Context context) {
        return isOn(context, "focus_lp_video_lock");
    }

    /** The online config checks the learning planner after a delay rather than at once. */
    public static boolean isNeedDelayCheck(Context context) {
        return isOn(context, "focus_lp_delay_check");
    }

    private static PackageInfo packageInfo() {
        Context context = AppContext.getApplication();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    public static String getAndroidID() {
        return Settings.Secure.getString(AppContext.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) AppContext.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getPhoneTypeString() {
        TelephonyManager tm = telephony();
        switch (tm == null ? TelephonyManager.PHONE_TYPE_NONE : tm.getPhoneType()) {
            case TelephonyManager.PHONE_TYPE_GSM:
                return "GSM";
            case TelephonyManager.PHONE_TYPE_CDMA:
                return "CDMA";
            case TelephonyManager.PHONE_TYPE_SIP:
                return "SIP";
            default:
                return "NONE";
        }
    }

    public static String getSimOperatorName() {
        TelephonyManager tm = telephony();
        return tm == null ? "" : tm.getSimOperatorName();
    }

    /** The SIM state (TelephonyManager.SIM_STATE_*). */
    public static int getPhoneStatus() {
        TelephonyManager tm = telephony();
        return tm == null ? TelephonyManager.SIM_STATE_UNKNOWN : tm.getSimState();
    }
}
