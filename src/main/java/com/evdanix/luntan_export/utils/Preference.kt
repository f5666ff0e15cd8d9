/*
 * A property delegate backed by one SharedPreferences key. Reads and writes dispatch on runtime
 * type. A host declares a property with "by Preference(context, key, default)".
 */
package com.evdanix.luntan_export.utils

import android.content.Context
import kotlin.reflect.KProperty

/**
 * SharedPreference 代理: reads and writes [name] in the [DelegatesExt.SHARE_PRE_FILE_NAME] file; the
 * type of the default value picks the getter and setter.
 */
class Preference<T>(private val context: Context, private val name: String, private val defaultValue: T) {
    /**
     * Lazy, so the preferences file is opened on first read or write, not when the delegate is
     * built.
     */
    private val prefs by lazy { context.getSharedPreferences(DelegatesExt.SHARE_PRE_FILE_NAME, Context.MODE_PRIVATE) }

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = with(prefs) {
        // The branch follows the default value's runtime type, not T; a null default or a Double
        // reaches else and throws.
        when (defaultValue) {
            is Long -> getLong(name, defaultValue)
            is String -> getString(name, defaultValue)
            is Int -> getInt(name, defaultValue)
            is Boolean -> getBoolean(name, defaultValue)
            is Float -> getFloat(name, defaultValue)
            else -> throw IllegalArgumentException("This type can't be read from Preferences")
        } as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = with(prefs.edit()) {
        // Here the written value's type decides; apply() commits asynchronously, and a null value
        // throws.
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
