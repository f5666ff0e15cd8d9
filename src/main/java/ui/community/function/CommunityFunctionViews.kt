package ui.community.function

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.community.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

// The host activity or fragment is expected to carry the cached view lookup.
fun Activity.getDivFrame(): FrameLayout {
    // The unchecked cast throws ClassCastException when the activity is not an AndroidExtensionsBase, so only such
    // hosts may call this.
    val owner = this as AndroidExtensionsBase
    // The owner is passed both as the receiver and as the first argument.
    return owner.findViewByIdCached(owner, R.id.fl_div, FrameLayout::class.java)
}

fun Fragment.getDivFrame(): FrameLayout {
    // The same cast rule applies to fragments: a host fragment that is not an AndroidExtensionsBase fails here.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.fl_div, FrameLayout::class.java)
}

private fun AndroidExtensionsBase.cachedDivFrame(): FrameLayout =
    findViewByIdCached(this, R.id.fl_div, FrameLayout::class.java)

/**
 * The activity and fragment variants differ only in the receiver type and share the same id and
 * class.
 */
fun Activity.getFunctionItemView(): SimpleDraweeView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.sv_functionitem, SimpleDraweeView::class.java)
}

fun Fragment.getFunctionItemView(): SimpleDraweeView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.sv_functionitem, SimpleDraweeView::class.java)
}

private fun AndroidExtensionsBase.cachedFunctionItemView(): SimpleDraweeView =
    findViewByIdCached(this, R.id.sv_functionitem, SimpleDraweeView::class.java)

fun Activity.getFunctionText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_function, TextView::class.java)
}

fun Fragment.getFunctionText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_function, TextView::class.java)
}

private fun AndroidExtensionsBase.cachedFunctionText(): TextView =
    findViewByIdCached(this, R.id.tv_function, TextView::class.java)
