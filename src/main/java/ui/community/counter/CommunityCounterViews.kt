package ui.community.counter

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.community.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

// The host activity or fragment is expected to carry the cached view lookup.
fun Activity.getSimpleDraweeView(): SimpleDraweeView {
    // The unchecked cast throws ClassCastException unless the activity is an AndroidExtensionsBase.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.simpleDraweeView, SimpleDraweeView::class.java)
}

fun Fragment.getSimpleDraweeView(): SimpleDraweeView {
    // A fragment host must be an AndroidExtensionsBase too, or this cast fails at run time.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.simpleDraweeView, SimpleDraweeView::class.java)
}

private fun AndroidExtensionsBase.cachedSimpleDraweeView(): SimpleDraweeView =
    findViewByIdCached(this, R.id.simpleDraweeView, SimpleDraweeView::class.java)

/**
 * The activity and fragment versions must keep the same id and class pair.
 */
fun Activity.getMaxNumText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_maxnum, TextView::class.java)
}

fun Fragment.getMaxNumText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_maxnum, TextView::class.java)
}

private fun AndroidExtensionsBase.cachedMaxNumText(): TextView =
    findViewByIdCached(this, R.id.tv_maxnum, TextView::class.java)

/**
 * This view is read as plain View, so callers get only View members.
 */
fun Activity.getView9(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view9, View::class.java)
}

fun Fragment.getView9(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view9, View::class.java)
}

private fun AndroidExtensionsBase.cachedView9(): View =
    findViewByIdCached(this, R.id.view9, View::class.java)
