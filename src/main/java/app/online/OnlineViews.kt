/*
 * Gives Fragment and Activity code typed access to nine views, such as online_tv_title and
 * online_tv_download, through a private inline lookup on AndroidExtensionsBase and public wrappers
 * that cast and delegate. Most ids come from the imported com.evdanix_mock.R, while iv_up alone is
 * resolved against com.evdanix.lorlevia.R. online_tv_cancel is reached through a function,
 * getOnline_tv_cancel, on the private side and on the Activity side, while the Fragment side
 * exposes it as a property.
 */
package app.online

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix_mock.R
import com.kanyun.kace.AndroidExtensionsBase

// Cached lookups on the cache owner; the Activity and Fragment accessors below cast to it and inline these.

private inline val AndroidExtensionsBase.iv_cancel: ImageView
    get() = findViewByIdCached(this, R.id.iv_cancel, ImageView::class.java)


/**
 * The fully qualified R makes this id come from the lorlevia package rather than the imported R,
 * so the searched hierarchy has to hold a view with that id.
 */
private inline val AndroidExtensionsBase.iv_up: ImageView
    get() = findViewByIdCached(this, com.evdanix.lorlevia.R.id.iv_up, ImageView::class.java)

/**
 * This is a function rather than a property, but it passes the same three arguments to
 * findViewByIdCached as its neighbours.
 */
private inline fun AndroidExtensionsBase.getOnline_tv_cancel(): TextView {
    return findViewByIdCached(this, R.id.online_tv_cancel, TextView::class.java)
}

private inline val AndroidExtensionsBase.online_tv_download: TextView
    get() = findViewByIdCached(this, R.id.online_tv_download, TextView::class.java)


private inline val AndroidExtensionsBase.online_tv_message: TextView
    get() = findViewByIdCached(this, R.id.online_tv_message, TextView::class.java)


private inline val AndroidExtensionsBase.online_tv_title: TextView
    get() = findViewByIdCached(this, R.id.online_tv_title, TextView::class.java)


private inline val AndroidExtensionsBase.online_vertical_line: View
    get() = findViewByIdCached(this, R.id.online_vertical_line, View::class.java)


private inline val AndroidExtensionsBase.v_place: View
    get() = findViewByIdCached(this, R.id.v_place, View::class.java)


private inline val AndroidExtensionsBase.view: View
    get() = findViewByIdCached(this, R.id.view, View::class.java)


/**
 * Every accessor below casts the receiver to AndroidExtensionsBase; a Fragment or Activity that is not an AndroidExtensionsBase throws
 * ClassCastException on first access instead of returning null.
 */
val Fragment.iv_cancel: ImageView
    get() = (this as AndroidExtensionsBase).iv_cancel


val Fragment.iv_up: ImageView
    get() = (this as AndroidExtensionsBase).iv_up


/**
 * Wrapping the function lookup in a property lets fragment callers read online_tv_cancel like
 * every other view here.
 */
val Fragment.online_tv_cancel: TextView
    get() = (this as AndroidExtensionsBase).getOnline_tv_cancel()

val Fragment.online_tv_download: TextView
    get() = (this as AndroidExtensionsBase).online_tv_download


val Fragment.online_tv_message: TextView
    get() = (this as AndroidExtensionsBase).online_tv_message


val Fragment.online_tv_title: TextView
    get() = (this as AndroidExtensionsBase).online_tv_title


val Fragment.online_vertical_line: View
    get() = (this as AndroidExtensionsBase).online_vertical_line


val Fragment.v_place: View
    get() = (this as AndroidExtensionsBase).v_place


val Fragment.view: View
    get() = (this as AndroidExtensionsBase).view


val Activity.iv_cancel: ImageView
    get() = (this as AndroidExtensionsBase).iv_cancel


val Activity.iv_up: ImageView
    get() = (this as AndroidExtensionsBase).iv_up


/**
 * Kept as a function to match the AndroidExtensionsBase lookup above; renaming one side without the other breaks the
 * Activity call sites.
 */
fun Activity.getOnline_tv_cancel(): TextView {
    // Inside this body the cast makes the receiver AndroidExtensionsBase, so the call resolves to
    // the private function of the same name rather than recursing into this Activity one.
    return (this as AndroidExtensionsBase).getOnline_tv_cancel()
}

val Activity.online_tv_download: TextView
    get() = (this as AndroidExtensionsBase).online_tv_download


val Activity.online_tv_message: TextView
    get() = (this as AndroidExtensionsBase).online_tv_message


val Activity.online_tv_title: TextView
    get() = (this as AndroidExtensionsBase).online_tv_title


val Activity.online_vertical_line: View
    get() = (this as AndroidExtensionsBase).online_vertical_line


val Activity.v_place: View
    get() = (this as AndroidExtensionsBase).v_place


/**
 * The final Activity accessor follows the same cast-and-delegate pattern and adds no null handling
 * of its own.
 */
val Activity.view: View
    get() = (this as AndroidExtensionsBase).view
