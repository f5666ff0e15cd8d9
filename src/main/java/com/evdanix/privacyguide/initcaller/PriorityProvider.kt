/*
 * Lets an executable supply its ordering priority as a lambda, defaulting to 0.
 */
package com.evdanix.privacyguide.initcaller

interface PriorityProvider {
    companion object {
        const val DEFAULT_PRIORITY = 0
    }

    fun getPriority(): () -> Int = { DEFAULT_PRIORITY }
}
