package app.mock.view

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix_mock.R
import com.kanyun.kace.AndroidExtensionsBase

// Views are looked up through the kace view cache of the owning Activity or Fragment.

fun Activity.getTvLivingTime(): TextView {
    // The cast throws ClassCastException unless this Activity implements AndroidExtensionsBase.
    val owner = this as AndroidExtensionsBase
    // Here R comes from com.evdanix_mock, so these ids must be in that module's layouts and not the
    // living SDK's.
    return owner.findViewByIdCached(owner, R.id.tv_living_time, TextView::class.java)
}

/**
 * This depends on the Fragment's view existing; calling it outside that window gives nothing to
 * find.
 */
fun Fragment.getTvLivingTime(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_living_time, TextView::class.java)
}

/**
 * These private find helpers are never called in this file; the public getters repeat the lookup
 * inline.
 */
private fun AndroidExtensionsBase.findTvLivingTime(): TextView {
    return findViewByIdCached(this, R.id.tv_living_time, TextView::class.java)
}

fun Activity.getTvMockTime(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_mock_time, TextView::class.java)
}

fun Fragment.getTvMockTime(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_mock_time, TextView::class.java)
}

private fun AndroidExtensionsBase.findTvMockTime(): TextView {
    return findViewByIdCached(this, R.id.tv_mock_time, TextView::class.java)
}

fun Activity.getTvMockTitle(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_mock_title, TextView::class.java)
}

fun Fragment.getTvMockTitle(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_mock_title, TextView::class.java)
}

private fun AndroidExtensionsBase.findTvMockTitle(): TextView {
    return findViewByIdCached(this, R.id.tv_mock_title, TextView::class.java)
}
