/*
 * Resolves the views of a punch-card layout for an Activity or a Fragment host. These are a share
 * TextView, a close ImageView, a RelativeLayout content area, a SimpleDraweeView center image, two
 * more TextViews and a divider View. Each private resolver on AndroidExtensionsBase passes the
 * host to findViewByIdCached with the view id and the expected class. Each public wrapper only
 * casts its receiver and delegates, so Activity and Fragment lookups follow one path.
 */
package op

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evdanix.cyleria.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * bt_daka_share is requested as a TextView. Any TextView subclass declared in the layout for this
 * id satisfies the lookup, but callers only see TextView members without a further cast.
 */
private fun AndroidExtensionsBase.resolveBtDakaShare(): TextView {
    return this.findViewByIdCached(this, R.id.bt_daka_share, TextView::class.java)
}

fun Activity.getBtDakaShare(): TextView {
    // The cast has no fallback; using these accessors on an Activity that is not an AndroidExtensionsBase throws
    // ClassCastException at the call.
    return (this as AndroidExtensionsBase).resolveBtDakaShare()
}

fun Fragment.getBtDakaShareFromFragment(): TextView {
    return (this as AndroidExtensionsBase).resolveBtDakaShare()
}

private fun AndroidExtensionsBase.resolveIvClose(): ImageView {
    return this.findViewByIdCached(this, R.id.iv_close, ImageView::class.java)
}

fun Activity.getIvClose(): ImageView {
    return (this as AndroidExtensionsBase).resolveIvClose()
}

fun Fragment.getIvCloseFromFragment(): ImageView {
    return (this as AndroidExtensionsBase).resolveIvClose()
}

private fun AndroidExtensionsBase.resolvePunchCardContent(): RelativeLayout {
    return this.findViewByIdCached(this, R.id.punch_card_content, RelativeLayout::class.java)
}

fun Activity.getPunchCardContent(): RelativeLayout {
    return (this as AndroidExtensionsBase).resolvePunchCardContent()
}

fun Fragment.getPunchCardContentFromFragment(): RelativeLayout {
    return (this as AndroidExtensionsBase).resolvePunchCardContent()
}

/**
 * sdv_center_img must be a SimpleDraweeView in the layout, because both the class argument and the
 * return type name that type.
 */
private fun AndroidExtensionsBase.resolveSdvCenterImg(): SimpleDraweeView {
    return this.findViewByIdCached(this, R.id.sdv_center_img, SimpleDraweeView::class.java)
}

fun Activity.getSdvCenterImg(): SimpleDraweeView {
    return (this as AndroidExtensionsBase).resolveSdvCenterImg()
}

fun Fragment.getSdvCenterImgFromFragment(): SimpleDraweeView {
    return (this as AndroidExtensionsBase).resolveSdvCenterImg()
}

private fun AndroidExtensionsBase.resolveTvActivityStr(): TextView {
    return this.findViewByIdCached(this, R.id.tv_activity_str, TextView::class.java)
}

fun Activity.getTvActivityStr(): TextView {
    return (this as AndroidExtensionsBase).resolveTvActivityStr()
}

fun Fragment.getTvActivityStrFromFragment(): TextView {
    return (this as AndroidExtensionsBase).resolveTvActivityStr()
}

/**
 * The punch count view is returned as a TextView, so the caller decides how any number is
 * formatted into its text.
 */
private fun AndroidExtensionsBase.resolveTvPunchCardNum(): TextView {
    return this.findViewByIdCached(this, R.id.tv_punch_card_num, TextView::class.java)
}

fun Activity.getTvPunchCardNum(): TextView {
    return (this as AndroidExtensionsBase).resolveTvPunchCardNum()
}

fun Fragment.getTvPunchCardNumFromFragment(): TextView {
    return (this as AndroidExtensionsBase).resolveTvPunchCardNum()
}

/**
 * v_line is returned as a plain View with no subtype. Only View members are available on the
 * result unless the caller casts it.
 */
private fun AndroidExtensionsBase.resolveVLine(): View {
    return this.findViewByIdCached(this, R.id.v_line, View::class.java)
}

fun Activity.getVLine(): View {
    return (this as AndroidExtensionsBase).resolveVLine()
}

fun Fragment.getVLineFromFragment(): View {
    return (this as AndroidExtensionsBase).resolveVLine()
}
