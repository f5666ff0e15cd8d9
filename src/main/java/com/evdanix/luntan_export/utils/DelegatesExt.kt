/*
 * Factory functions that build property delegates: a write-once non-null holder, and two
 * preference delegates built from a context, key name and default value.
 */
package com.evdanix.luntan_export.utils

import android.content.Context
import com.evdanix.duiba.base_core.kt.ext.PreferenceHaoPing

object DelegatesExt {
    const val SHARE_PRE_FILE_NAME = "base_core_share"


    /**
     * @dec 委托:非空单一值
     */
    fun <T> notNullSingleValue() = NotNullSingleValueVar<T>()

    /**
     * 正常赋值
     */
    fun <T> preference(context: Context, name: String, default: T) =
        Preference(context, name, default)

    /**
     * 好评使用的偏好委托
     */
    fun <T> preferenceHaoPing(context: Context, name: String, default: T) =
        PreferenceHaoPing(context, name, default)
}
