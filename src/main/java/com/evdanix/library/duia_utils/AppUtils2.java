package com.evdanix.library.duia_utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's identity: the device's unique id, its device id and the version name.
 */
public class AppUtils2 {

    /** The unique id the unique_id module keeps for this install. */
    public static String getUniqueId() {
        return UniqueIdUtil.getUniqueId();
    }

    /** The device id: the wlan0 MAC, else the unique id, else a fixed fallback. */
    public static String getDeviceId(Context context) {
        return new DeviceIdentifyUtil().getDeviceId(context);
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
