package com.evdanix.banji.ui.devicecheck.utils;

import android.app.Activity;

import com.evdanix.cyleria.ui.devicecheck.util.PermissionUtil;

/** Whether the activity holds a runtime permission (the current class module's PermissionUtil). */
public class PermissionChecker {

    public static boolean hasPermission(Activity activity, String permission) {
        return PermissionUtil.isActivityPermissionGranted(activity, permission);
    }
}
