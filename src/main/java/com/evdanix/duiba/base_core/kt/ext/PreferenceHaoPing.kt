/*
 * Backs a Kotlin delegated property with a SharedPreferences entry: reads go through getValue to
 * findPreference and writes through setValue to putPreference, both keyed by name. Every instance
 * lazily opens the same preferences file, so two instances with the same key share one stored
 * value. The runtime type of the default or written value picks the typed getter or putter, and
 * any other type throws IllegalArgumentException.
 */
package com.evdanix.duiba.base_core.kt.ext

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KProperty

/**
 * SharedPreference 代理
 * @param context 上下文
 * @param name 存储的键名
 * @param defaultValue 属性默认值
 */
class PreferenceHaoPing<T>(private val context: Context, private val name: String, private val defaultValue: T) {
    //延迟初始化SharedPreferences
    private val prefs by lazy { context.getSharedPreferences("shareName", Context.MODE_PRIVATE) }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = findPreference(name, defaultValue)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = putPreference(name, value)

    /**
     * 读取字段方法
     * @param name 字段名
     * @param default 属性默认值
     */
    @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
    private fun findPreference(name: String, default: T): T = with(prefs) {
        // The default's runtime type fixes the stored type: a default of 0 reads with getInt, 0L
        // with getLong, and a null default matches no branch and throws.
        return when (default) {
            is Long -> getLong(name, default)
            is String -> getString(name, default)
            is Int -> getInt(name, default)
            is Boolean -> getBoolean(name, default)
            is Float -> getFloat(name, default)
            else -> throw IllegalArgumentException("This type can be saved into Preferences")
        } as T
    }

    /**
     * 存储字段方法
     * @param name 字段名
     * @param value 存储的值
     */
    @SuppressLint("CommitPrefEdits")
    private fun putPreference(name: String, value: T) = with(prefs.edit()) {
        when (value) {
            is Long -> putLong(name, value)
            is String -> putString(name, value)
            is Int -> putInt(name, value)
            is Boolean -> putBoolean(name, value)
            is Float -> putFloat(name, value)
            else -> throw IllegalArgumentException("This type can't be saved into Preferences")
        }.apply()
    }
}
