package recruit.views3

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.kanyun.kace.AndroidExtensionsBase

// Views are looked up through the receiver's view cache, so the receiver must implement AndroidExtensionsBase.

fun Activity.getLeftLayout(): RelativeLayout {
    // The cast throws ClassCastException when the activity does not implement AndroidExtensionsBase; there is no
    // fallback to a plain findViewById.
    val owner = this as AndroidExtensionsBase
    // The owner is passed both as receiver and as first argument, so the cache stays keyed to this
    // activity.
    return owner.findViewByIdCached(owner, R.id.rl_left_layout, RelativeLayout::class.java)
}

/**
 * Private and unused in this file; public callers go through the Activity or Fragment overloads,
 * which cast first.
 */
private fun AndroidExtensionsBase.getLeftLayout(): RelativeLayout = findViewByIdCached(this, R.id.rl_left_layout, RelativeLayout::class.java)

fun Activity.getRightLayout(): RelativeLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.rl_right_layout, RelativeLayout::class.java)
}

private fun AndroidExtensionsBase.getRightLayout(): RelativeLayout = findViewByIdCached(this, R.id.rl_right_layout, RelativeLayout::class.java)

fun Activity.getSnippetText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_snippet, TextView::class.java)
}

private fun AndroidExtensionsBase.getSnippetText(): TextView = findViewByIdCached(this, R.id.tv_snippet, TextView::class.java)

fun Activity.getTitleText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
}

private fun AndroidExtensionsBase.getTitleText(): TextView = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * Fragments share the same AndroidExtensionsBase requirement as activities; the cast fails for any fragment that
 * does not implement it.
 */
fun Fragment.getLeftLayout(): RelativeLayout {
    // The cast throws rather than returning null, so a missing AndroidExtensionsBase shows up at the first lookup.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.rl_left_layout, RelativeLayout::class.java)
}

fun Fragment.getRightLayout(): RelativeLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.rl_right_layout, RelativeLayout::class.java)
}

/**
 * Same view id as the Activity overload; which layout is searched depends only on the receiver's
 * cache.
 */
fun Fragment.getSnippetText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_snippet, TextView::class.java)
}

fun Fragment.getTitleText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
}
