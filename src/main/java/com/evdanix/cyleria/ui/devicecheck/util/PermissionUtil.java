package com.evdanix.cyleria.ui.devicecheck.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.evdanix.tool_core.helper.AppContext;

public class PermissionUtil {

    /**
     * Whether the application has the specified runtime permission.
     *
     * @param permission The permission you need to check.
     * @return true, authorized, false, not authorized.
     */
    public static boolean isPermissionGranted(final String permission) {
        // Checks the application context, not an Activity, so the answer reflects the whole app's
        // grant state; checkCallingOrSelfPermission also passes if the caller of an IPC holds it.
        return AppContext.getApplication().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether the Activity has the specified runtime permission.
     *
     * @param activity   {@link Activity}.
     * @param permission Runtime permissions.
     * @return true,{@link PackageManager#PERMISSION_GRANTED}, false, otherwise.
     */
    public static boolean isActivityPermissionGranted(Activity activity, String permission) {
        // Delegates to the support-library check on the given Activity; the result is compared
        // only against PERMISSION_GRANTED, so any other value counts as not granted.
        return androidx.core.content.ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether runtime permissions are supported.
     *
     * @return true, support, false, not support.
     */
    public static boolean isRuntimePermissionSupported() {
        // Runtime grants exist only from API 23 (M); below that, permissions are granted at
        // install time.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

}
