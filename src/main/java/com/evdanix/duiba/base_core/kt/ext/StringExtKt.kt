/*
 * Parses strings to Int or Long only after isNumber accepts them, so signed or non-digit input
 * such as "-5" returns the fallback without throwing.
 */
package com.evdanix.duiba.base_core.kt.ext

import android.text.TextUtils
import android.util.Log
import java.util.regex.Pattern

/**
 * 判断 Sring 是否是数字
 */
fun String.isNumber() = when {
    // Empty input is rejected here because [0-9]* also matches zero digits.
    TextUtils.isEmpty(this) -> false
    else -> Pattern.compile("[0-9]*").matcher(this).matches()
}


/**
 * String 转 Int，不抛出异常，失败时返回默认值
 */
fun String.toIntNoException(defaultValue:Int = -1): Int {
    return if (!isNumber())
        defaultValue
    else {
        // isNumber has no length limit, so a digit string beyond Int range, such as "9999999999",
        // reaches this catch and returns defaultValue.
        try {
            this.toInt()
        } catch (e: NumberFormatException) {
            com.tencent.mars.xlog.Log.e("StringExt","toIntNoException str = $this ,  ${Log.getStackTraceString(e)}")
            e.printStackTrace()
            defaultValue
        }
    }
}

fun String.toLongNoException(): Long {
    return if (!isNumber())
        -1
    else {
        try {
            this.toLong()
        } catch (e: NumberFormatException) {
            com.tencent.mars.xlog.Log.e("StringExt","toLongException str = $this  , ${Log.getStackTraceString(e)}")
            e.printStackTrace()
            -1
        }
    }
}
