/*
 * Top-level helpers exposed to Java as SystemUtils: the SDK level, and date formatting with a new
 * SimpleDateFormat on each call in the default locale and time zone. It also completes and parses
 * URIs, and checks this package's permissions.
 */
@file:JvmName("SystemUtils")

package com.evdanix.duiba.duiabang_core.utils

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import java.text.SimpleDateFormat

/**
 * Parses the Build.VERSION.SDK string and gives 0 if it is not a number.
 */
val sdkVersion: Int
    get() {
        var sdkVersion = 0
        try {
            sdkVersion = Build.VERSION.SDK.toInt()
        } catch (ignored: NumberFormatException) {
        }

        return sdkVersion
    }

fun formatDate(milliseconds: Long): String {
    val format = SimpleDateFormat("yyyy/MM/dd")
    return format.format(milliseconds)
}

fun formatHourMinute(milliseconds: Long): String {
    val format = SimpleDateFormat("HH:mm")
    return format.format(milliseconds)
}

/**
 * In a zone with a whole-hour offset, 65000 ms gives "01:05"; hours are not shown.
 */
fun formatMinuteSecond(milliseconds: Long): String {
    val format = SimpleDateFormat("mm:ss")
    return format.format(milliseconds)
}

fun formatMonthDay(milliseconds: Long): String {
    val format = SimpleDateFormat("MM.dd")
    return format.format(milliseconds)
}

/**
 * Parses into a Uri whatever HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion returns for path.
 */
fun toCompleteUri(path: String?): Uri {
    return Uri.parse(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(path))
}

fun hasPermissions(context: Context, permissions: Array<String>?): Boolean {
    val packageManager = context.packageManager
    // A null or empty array counts as all granted.
    if (permissions == null || permissions.isEmpty()) {
        return true
    }
    for (perm in permissions) {
        val hasPermission = context.packageManager.checkPermission(perm, context.packageName)
        // Stops at the first permission not granted to this package.
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }
    return true
}
