package com.evdanix.privacyguide.annotation

/**
 * Marks an Application method that starts an SDK once the privacy agreement is accepted:
 * MethodInitCaller runs it in the order of its priority, on its executor when isAsync.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class InitMethod(val priority: Int = 0, val isAsync: Boolean = false)
