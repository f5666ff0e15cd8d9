/*
 * Accepts an activity when any filter added to it accepts it; with no filters added, it accepts
 * nothing.
 */
package privacy.filter

import android.app.Activity

/**
 * @description activity 过滤器集合
 */
class ActivityFilterGroup : ActivityFilter {

    /**
     * Because this is a set, adding an equal filter again keeps only one copy.
     */
    private val whiteLists = mutableSetOf<ActivityFilter>()

    override fun accepts(activity: Activity): Boolean =
            whiteLists.any { it.accepts(activity) }

    fun addWhiteList(whiteList: ActivityFilter) {
        whiteLists.add(whiteList)
    }

    fun addWhiteLists(whiteLists: Collection<ActivityFilter>) {
        this.whiteLists.addAll(whiteLists)
    }
}
