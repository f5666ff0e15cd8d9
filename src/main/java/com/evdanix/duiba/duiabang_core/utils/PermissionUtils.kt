/*
 * Gives the device's API level through sdkVersion, or through getSdkVersion, which hands on to it,
 * and tells whether every named runtime permission is granted.
 */
package com.evdanix.duiba.duiabang_core.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/** The device's API level, and whether the app holds runtime permissions. */
object PermissionUtils {
    @JvmStatic
    fun sdkVersion(): Int = Build.VERSION.SDK_INT

    @JvmStatic
    fun getSdkVersion(): Int = sdkVersion()

    /**
     * Passing no permissions yields true.
     */
    @JvmStatic
    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
            permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
}
