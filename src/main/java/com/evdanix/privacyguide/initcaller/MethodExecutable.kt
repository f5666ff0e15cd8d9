/*
 * Adapts a no-argument reflective method on a target object into a task. Priority and the async
 * flag come from the optional InitMethod annotation, defaulting to 0 and false, and the name comes
 * from the method.
 */
package com.evdanix.privacyguide.initcaller

import com.evdanix.privacyguide.annotation.InitMethod
import java.lang.reflect.Method

class MethodExecutable(
    private val method: Method,
    private val target: Any,
    private val annotation: InitMethod? = null
) : Executable, PriorityProvider, AsyncSpec {
    override fun execute() {
        method.invoke(target)
    }

    override fun getPriority(): () -> Int = { annotation?.priority ?: 0 }

    override val isAsync: () -> Boolean
        get() = { annotation?.isAsync ?: false }

    override val name: () -> String
        get() = { method.name }
}
