package zc0

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.kanyun.kace.AndroidExtensionsBase

// Cached view lookups: the Activity or Fragment is used as the cache owner.

fun Activity.getJobSubText(): TextView {
    // The receiver must implement AndroidExtensionsBase or this cast throws; the same object is then passed as the
    // cache owner.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_job_sub, TextView::class.java)
}

/**
 * A Fragment reaches the cache through the same cast, so the Fragment itself must implement AndroidExtensionsBase.
 */
fun Fragment.getJobSubText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_job_sub, TextView::class.java)
}

private fun AndroidExtensionsBase.getJobSubText(): TextView {
    return findViewByIdCached(this, R.id.tv_job_sub, TextView::class.java)
}
