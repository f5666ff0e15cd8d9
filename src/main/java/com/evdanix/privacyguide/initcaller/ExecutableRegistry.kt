/*
 * Keeps registered executables in a set ordered by priority, which subclasses read through
 * getExecutables. Equal priorities are ordered by hash code, larger hash first.
 */
package com.evdanix.privacyguide.initcaller

import java.util.Comparator
import java.util.TreeSet

abstract class ExecutableRegistry : InitCaller {

    // Higher priority first; never returns 0, so executables with equal priority are all kept
    private val executables: TreeSet<Executable> =
        sortedSetOf(Comparator<Executable> { o1, o2 ->
            if (computePriority(o1) <= computePriority(o2) && (computePriority(o1) < computePriority(o2) || o1.hashCode() <= o2.hashCode())) 1 else -1
        })

    private fun computePriority(executable: Executable): Int {
        // Priority comes from PriorityProvider when implemented, else 0, and is re-read on every
        // comparison; e.g. priorities 5 and 3 make the comparator return -1, putting the 5 first.
        return (executable as? PriorityProvider)
            ?.run {
                getPriority().invoke()
            }
            ?: PriorityProvider.DEFAULT_PRIORITY
    }

    override fun register(executable: Executable) {
        executables += executable
    }

    protected fun getExecutables(): Set<Executable> = executables

}
