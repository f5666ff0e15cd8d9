package app.views.navigation

import android.app.Activity
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase

// The owning activity or fragment implements AndroidExtensionsBase, which caches looked-up views.
fun Activity.findGjyjLayoutFromActivity(): RelativeLayout {
    // The cast throws ClassCastException when the activity does not implement AndroidExtensionsBase. Only activities
    // that do may call this.
    return (this as AndroidExtensionsBase).findGjyjLayoutCached()
}

/**
 * The same rule applies to fragments: the fragment itself must implement AndroidExtensionsBase, or the cast fails at
 * runtime.
 */
fun Fragment.findGjyjLayoutFromFragment(): RelativeLayout {
    return (this as AndroidExtensionsBase).findGjyjLayoutCached()
}

/**
 * Activity and fragment callers share this one private path, so both resolve rl_gjyj the same way.
 */
private fun AndroidExtensionsBase.findGjyjLayoutCached(): RelativeLayout {
    return findViewByIdCached(this, R.id.rl_gjyj, RelativeLayout::class.java)
}

/**
 * The cast is unchecked. Use this only on activities that implement AndroidExtensionsBase.
 */
fun Activity.findGnycLayoutFromActivity(): RelativeLayout {
    return (this as AndroidExtensionsBase).findGnycLayoutCached()
}

fun Fragment.findGnycLayoutFromFragment(): RelativeLayout {
    return (this as AndroidExtensionsBase).findGnycLayoutCached()
}

/**
 * Private, so code outside this file reaches it only through the activity or fragment wrappers.
 */
private fun AndroidExtensionsBase.findGnycLayoutCached(): RelativeLayout {
    return findViewByIdCached(this, R.id.rl_gnyc, RelativeLayout::class.java)
}

fun Activity.findQtwtLayoutFromActivity(): RelativeLayout {
    return (this as AndroidExtensionsBase).findQtwtLayoutCached()
}

fun Fragment.findQtwtLayoutFromFragment(): RelativeLayout {
    return (this as AndroidExtensionsBase).findQtwtLayoutCached()
}

private fun AndroidExtensionsBase.findQtwtLayoutCached(): RelativeLayout {
    return findViewByIdCached(this, R.id.rl_qtwt, RelativeLayout::class.java)
}

fun Activity.findWttsLayoutFromActivity(): RelativeLayout {
    return (this as AndroidExtensionsBase).findWttsLayoutCached()
}

fun Fragment.findWttsLayoutFromFragment(): RelativeLayout {
    return (this as AndroidExtensionsBase).findWttsLayoutCached()
}

private fun AndroidExtensionsBase.findWttsLayoutCached(): RelativeLayout {
    return findViewByIdCached(this, R.id.rl_wtts, RelativeLayout::class.java)
}

/**
 * The id is title_view from the app module's R. The recruit file resolves the same name from a
 * different R class, so the two are not interchangeable.
 */
fun Activity.findTitleViewFromActivity(): TitleView {
    return (this as AndroidExtensionsBase).findTitleViewCached()
}

fun Fragment.findTitleViewFromFragment(): TitleView {
    return (this as AndroidExtensionsBase).findTitleViewCached()
}

/**
 * The TitleView class type is passed, so the result comes back as a TitleView.
 */
private fun AndroidExtensionsBase.findTitleViewCached(): TitleView {
    return findViewByIdCached(this, R.id.title_view, TitleView::class.java)
}
