/*
 * A property delegate that keeps one value: reading it before assignment throws
 * IllegalStateException, and so does assigning it a second time.
 */
package com.evdanix.luntan_export.utils

import kotlin.reflect.KProperty

class NotNullSingleValueVar<T> {

    private var value: T? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value ?: throw IllegalStateException("${property.name} not initialized")
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // The check looks at the stored value, so if T is nullable, writing null leaves the
        // property unset and a later write still succeeds.
        this.value = if (this.value == null) value
        else throw IllegalStateException("${property.name} already initialized")
    }
}
