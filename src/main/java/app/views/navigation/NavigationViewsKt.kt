package app.views.navigation

import android.app.Activity
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.b_2

// The owning activity or fragment implements b_2, which caches looked-up views.
fun Activity.findGjyjLayoutFromActivity(): RelativeLayout {
    // The cast throws ClassCastException when the activity does not implement b_2. Only activities
    // that do may call this.
    return (this as b_2).findGjyjLayoutCached()
}

/**
 * The same rule applies to fragments: the fragment itself must implement b_2, or the cast fails at
 * runtime.
 */
fun Fragment.findGjyjLayoutFromFragment(): RelativeLayout {
    return (this as b_2).findGjyjLayoutCached()
}

/**
 * Activity and fragment callers share this one private path, so both resolve rl_gjyj the same way.
 */
private fun b_2.findGjyjLayoutCached(): RelativeLayout {
    return findViewByIdCached(this, R.id.rl_gjyj, RelativeLayout::class.java)
}

/**
 * The cast is unchecked. Use this only on activities that implement b_2.
 */
fun Activity.findGnycLayoutFromActivity(): RelativeLayout {
    return (this as b_2).findGnycLayoutCached()
}

fun Fragment.findGnycLayoutFromFragment(): RelativeLayout {
    return (this as b_2).findGnycLayoutCached()
}

/**
 * Private, so code outside this file reaches it only through the activity or fragment wrappers.
 */
private fun b_2.findGnycLayoutCached(): RelativeLayout {
    return findViewByIdCached(this, R.id.rl_gnyc, RelativeLayout::class.java)
}

fun Activity.findQtwtLayoutFromActivity(): RelativeLayout {
    return (this as b_2).findQtwtLayoutCached()
}

fun Fragment.findQtwtLayoutFromFragment(): RelativeLayout {
    return (this as b_2).findQtwtLayoutCached()
}

private fun b_2.findQtwtLayoutCached(): RelativeLayout {
    return findViewByIdCached(this, R.id.rl_qtwt, RelativeLayout::class.java)
}

fun Activity.findWttsLayoutFromActivity(): RelativeLayout {
    return (this as b_2).findWttsLayoutCached()
}

fun Fragment.findWttsLayoutFromFragment(): RelativeLayout {
    return (this as b_2).findWttsLayoutCached()
}

private fun b_2.findWttsLayoutCached(): RelativeLayout {
    return findViewByIdCached(this, R.id.rl_wtts, RelativeLayout::class.java)
}

/**
 * The id is title_view from the app module's R. The recruit file resolves the same name from a
 * different R class, so the two are not interchangeable.
 */
fun Activity.findTitleViewFromActivity(): TitleView {
    return (this as b_2).findTitleViewCached()
}

fun Fragment.findTitleViewFromFragment(): TitleView {
    return (this as b_2).findTitleViewCached()
}

/**
 * The TitleView class type is passed, so the result comes back as a TitleView.
 */
private fun b_2.findTitleViewCached(): TitleView {
    return findViewByIdCached(this, R.id.title_view, TitleView::class.java)
}
