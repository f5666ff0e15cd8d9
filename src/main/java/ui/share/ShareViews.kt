package ui.share

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The receiver is cast with a plain `as`, so calling this on an Activity that is not an AndroidExtensionsBase throws
 * ClassCastException rather than returning null. The same rule holds for every Activity and
 * Fragment accessor in this file.
 */
fun Activity.getShareMomentsLayout(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    // The id comes from com.evdanix_mock.R, not from the recruit module used elsewhere. The layout
    // this Activity inflates must declare ll_share_moments for the lookup to match.
    return owner.findViewByIdCached(owner, com.evdanix_mock.R.id.ll_share_moments, LinearLayout::class.java)
}

/**
 * This is the Fragment counterpart. The Fragment itself, not its host Activity, must be an AndroidExtensionsBase, and
 * the same owner is passed as both receiver and first argument.
 */
fun Fragment.getShareMomentsLayout(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix_mock.R.id.ll_share_moments, LinearLayout::class.java)
}

/**
 * This private AndroidExtensionsBase overload keeps the same name and id, so the public wrappers and this one always
 * resolve the same view.
 */
private fun AndroidExtensionsBase.getShareMomentsLayout(): LinearLayout {
    return findViewByIdCached(this, com.evdanix_mock.R.id.ll_share_moments, LinearLayout::class.java)
}

/**
 * This follows the same cast-then-lookup pattern, with id ll_share_weixin and type LinearLayout.
 * The requested class must match the view declared under that id.
 */
fun Activity.getShareWeixinLayout(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix_mock.R.id.ll_share_weixin, LinearLayout::class.java)
}

fun Fragment.getShareWeixinLayout(): LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix_mock.R.id.ll_share_weixin, LinearLayout::class.java)
}

private fun AndroidExtensionsBase.getShareWeixinLayout(): LinearLayout {
    return findViewByIdCached(this, com.evdanix_mock.R.id.ll_share_weixin, LinearLayout::class.java)
}

/**
 * tv_cancel is requested as TextView, so the declared view must be a TextView or a subclass of it.
 */
fun Activity.getCancelText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix_mock.R.id.tv_cancel, TextView::class.java)
}

fun Fragment.getCancelText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix_mock.R.id.tv_cancel, TextView::class.java)
}

private fun AndroidExtensionsBase.getCancelText(): TextView {
    return findViewByIdCached(this, com.evdanix_mock.R.id.tv_cancel, TextView::class.java)
}

/**
 * The bottom line is requested only as View, so any widget type declared under view_bottom_line
 * satisfies this accessor.
 */
fun Activity.getBottomLineView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix_mock.R.id.view_bottom_line, View::class.java)
}

fun Fragment.getBottomLineView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix_mock.R.id.view_bottom_line, View::class.java)
}

private fun AndroidExtensionsBase.getBottomLineView(): View {
    return findViewByIdCached(this, com.evdanix_mock.R.id.view_bottom_line, View::class.java)
}
