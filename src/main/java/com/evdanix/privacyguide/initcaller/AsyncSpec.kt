/*
 * Lets a task report through a lambda whether it runs asynchronously, defaulting to false.
 */
package com.evdanix.privacyguide.initcaller

interface AsyncSpec {
    val isAsync: () -> Boolean
        get() = { false }
}
