/*
 * A runnable unit of work whose name comes from a lambda, defaulting to "Unknown".
 */
package com.evdanix.privacyguide.initcaller

interface Executable {
    val name: () -> String
        get() = { "Unknown" }

    fun execute()
}
