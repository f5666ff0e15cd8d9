/*
 * Gives an Activity or a Fragment typed access to the views of a TCP list item layout: a root
 * ConstraintLayout, two mock-tip ImageViews, three TextViews and a plain tip View. Each view has
 * one private resolver on AndroidExtensionsBase. It passes the receiver to findViewByIdCached both
 * as the extension receiver and as the owner argument, along with the view id and the expected
 * class. The public Activity and Fragment wrappers differ only in receiver type and name suffix,
 * so both hosts reach the same lookup path.
 */
package on

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The class argument and the return type are both ConstraintLayout. The layout entry for
 * ctl_item_tcp_root must be declared as that type (or a subclass) for the typed result to hold.
 */
private fun AndroidExtensionsBase.resolveCtlItemTcpRoot(): ConstraintLayout {
    return this.findViewByIdCached(this, R.id.ctl_item_tcp_root, ConstraintLayout::class.java)
}

fun Activity.getCtlItemTcpRoot(): ConstraintLayout {
    // The unchecked cast throws ClassCastException when this Activity is not an AndroidExtensionsBase, so callers
    // must only use it on hosts of that type.
    return (this as AndroidExtensionsBase).resolveCtlItemTcpRoot()
}

fun Fragment.getCtlItemTcpRootFromFragment(): ConstraintLayout {
    // The Fragment variant uses the same cast rule; a Fragment that is not an AndroidExtensionsBase fails here rather
    // than returning null.
    return (this as AndroidExtensionsBase).resolveCtlItemTcpRoot()
}

/**
 * The "no" and "yes" tip icons have separate ids and separate resolvers. Looking up one never
 * touches the other.
 */
private fun AndroidExtensionsBase.resolveIvMockTipNo(): ImageView {
    return this.findViewByIdCached(this, R.id.iv_mock_tip_no, ImageView::class.java)
}

fun Activity.getIvMockTipNo(): ImageView {
    return (this as AndroidExtensionsBase).resolveIvMockTipNo()
}

fun Fragment.getIvMockTipNoFromFragment(): ImageView {
    return (this as AndroidExtensionsBase).resolveIvMockTipNo()
}

private fun AndroidExtensionsBase.resolveIvMockTipYes(): ImageView {
    return this.findViewByIdCached(this, R.id.iv_mock_tip_yes, ImageView::class.java)
}

fun Activity.getIvMockTipYes(): ImageView {
    return (this as AndroidExtensionsBase).resolveIvMockTipYes()
}

fun Fragment.getIvMockTipYesFromFragment(): ImageView {
    return (this as AndroidExtensionsBase).resolveIvMockTipYes()
}

private fun AndroidExtensionsBase.resolveTvTcpInfo(): TextView {
    return this.findViewByIdCached(this, R.id.tv_tcp_info, TextView::class.java)
}

fun Activity.getTvTcpInfo(): TextView {
    return (this as AndroidExtensionsBase).resolveTvTcpInfo()
}

fun Fragment.getTvTcpInfoFromFragment(): TextView {
    return (this as AndroidExtensionsBase).resolveTvTcpInfo()
}

private fun AndroidExtensionsBase.resolveTvTcpName(): TextView {
    return this.findViewByIdCached(this, R.id.tv_tcp_name, TextView::class.java)
}

fun Activity.getTvTcpName(): TextView {
    return (this as AndroidExtensionsBase).resolveTvTcpName()
}

fun Fragment.getTvTcpNameFromFragment(): TextView {
    return (this as AndroidExtensionsBase).resolveTvTcpName()
}

private fun AndroidExtensionsBase.resolveTvTcpState(): TextView {
    return this.findViewByIdCached(this, R.id.tv_tcp_state, TextView::class.java)
}

fun Activity.getTvTcpState(): TextView {
    return (this as AndroidExtensionsBase).resolveTvTcpState()
}

fun Fragment.getTvTcpStateFromFragment(): TextView {
    return (this as AndroidExtensionsBase).resolveTvTcpState()
}

/**
 * v_item_tip is requested only as a plain View. Callers that need a more specific type must cast
 * the result themselves.
 */
private fun AndroidExtensionsBase.resolveVItemTip(): View {
    return this.findViewByIdCached(this, R.id.v_item_tip, View::class.java)
}

fun Activity.getVItemTip(): View {
    return (this as AndroidExtensionsBase).resolveVItemTip()
}

fun Fragment.getVItemTipFromFragment(): View {
    return (this as AndroidExtensionsBase).resolveVItemTip()
}
