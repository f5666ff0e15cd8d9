/*
 * Wraps a lambda as an ActivityFilter; accepts returns whatever the lambda returns.
 */
package privacy.filter

import android.app.Activity

/**
 * @description activity 过滤器
 */
class ActivityPredicate(private val selector: (Activity) -> Boolean) : ActivityFilter {

    override fun accepts(activity: Activity): Boolean = selector(activity)
}
