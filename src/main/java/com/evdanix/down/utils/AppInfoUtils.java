package com.evdanix.down.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** The app's own version, as the package manager has it. */
public class AppInfoUtils {
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
