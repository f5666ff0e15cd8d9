/*
 * Small helpers that pick between two lambdas by nullness, or run a block and turn any thrown
 * error into a NotImplementedError naming e.
 */
package com.evdanix.solsatia.helper

object SafeExecutor {
    fun <T> selectIfNotNull(obj: Any?, function: () -> T, default: () -> T): T {
        return if (obj != null) {
            function()
        } else {
            default()
        }
    }

    fun <T> ensureImplemented(e: String, function: () -> T ) {
        runCatching { function() }.exceptionOrNull()?.let { throw NotImplementedError("An operation is not implemented: $e") }
    }

}
