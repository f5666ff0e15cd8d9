/*
 * Accepts only activities whose intent has action MAIN and category LAUNCHER; all instances
 * compare equal.
 */
package privacy.filter

import android.app.Activity
import android.content.Intent

/**
 * @description 启动页
 */
class LauncherActivityFilter : ActivityFilter {

    override fun accepts(activity: Activity): Boolean = with(activity.intent) {
        action == Intent.ACTION_MAIN && hasCategory(Intent.CATEGORY_LAUNCHER)
    }

    override fun equals(other: Any?): Boolean = other is LauncherActivityFilter

    override fun hashCode(): Int = LauncherActivityFilter::class.java.hashCode()
}
