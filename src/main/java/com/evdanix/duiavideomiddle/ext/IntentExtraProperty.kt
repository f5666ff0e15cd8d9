/*
 * A property delegate for an Activity that reads a named intent extra on first access and caches
 * it, falling back to defaultValue. Writing the property changes only the cached value.
 */
package com.evdanix.duiavideomiddle.ext

import android.app.Activity
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntentExtraProperty<T>(private val extraName: String, private val defaultValue: T) : ReadWriteProperty<Activity, T> {

    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        // The read is repeated on each access while the cache is null, which happens when the
        // extra is missing and defaultValue is itself null.
        if (cachedValue == null) {
            cachedValue = thisRef.intent?.readExtra<T>(extraName)
                    ?: defaultValue
        }
        return cachedValue as T
    }

    override fun setValue(thisRef: Activity, property: KProperty<*>, value: T) {
        // The new value replaces the cache only; the activity's intent is left unchanged.
        cachedValue = value
    }

    private var cachedValue: T? = null
}
