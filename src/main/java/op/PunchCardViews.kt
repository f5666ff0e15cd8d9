package op

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evdanix.cyleria.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.b_2

/**
 * This id is typed as TextView, not Button, so the layout view for it must be a TextView or
 * subclass.
 */
private fun b_2.resolveBtDakaShare(): TextView {
    return this.findViewByIdCached(this, R.id.bt_daka_share, TextView::class.java)
}

fun Activity.getBtDakaShare(): TextView {
    // The cast has no fallback; using these accessors on an Activity that is not a b_2 throws
    // ClassCastException at the call.
    return (this as b_2).resolveBtDakaShare()
}

fun Fragment.getBtDakaShareFromFragment(): TextView {
    // The Fragment form follows the same rule, and it applies to the Fragment object, not to its
    // Activity.
    return (this as b_2).resolveBtDakaShare()
}

private fun b_2.resolveIvClose(): ImageView {
    return this.findViewByIdCached(this, R.id.iv_close, ImageView::class.java)
}

fun Activity.getIvClose(): ImageView {
    return (this as b_2).resolveIvClose()
}

fun Fragment.getIvCloseFromFragment(): ImageView {
    return (this as b_2).resolveIvClose()
}

private fun b_2.resolvePunchCardContent(): RelativeLayout {
    // The return type and class argument must change together if the layout swaps this
    // RelativeLayout for another container.
    return this.findViewByIdCached(this, R.id.punch_card_content, RelativeLayout::class.java)
}

fun Activity.getPunchCardContent(): RelativeLayout {
    return (this as b_2).resolvePunchCardContent()
}

fun Fragment.getPunchCardContentFromFragment(): RelativeLayout {
    return (this as b_2).resolvePunchCardContent()
}

private fun b_2.resolveSdvCenterImg(): SimpleDraweeView {
    // The layout element must be a Fresco SimpleDraweeView for this typed lookup to match.
    return this.findViewByIdCached(this, R.id.sdv_center_img, SimpleDraweeView::class.java)
}

fun Activity.getSdvCenterImg(): SimpleDraweeView {
    return (this as b_2).resolveSdvCenterImg()
}

fun Fragment.getSdvCenterImgFromFragment(): SimpleDraweeView {
    return (this as b_2).resolveSdvCenterImg()
}

private fun b_2.resolveTvActivityStr(): TextView {
    return this.findViewByIdCached(this, R.id.tv_activity_str, TextView::class.java)
}

fun Activity.getTvActivityStr(): TextView {
    return (this as b_2).resolveTvActivityStr()
}

fun Fragment.getTvActivityStrFromFragment(): TextView {
    return (this as b_2).resolveTvActivityStr()
}

private fun b_2.resolveTvPunchCardNum(): TextView {
    return this.findViewByIdCached(this, R.id.tv_punch_card_num, TextView::class.java)
}

fun Activity.getTvPunchCardNum(): TextView {
    return (this as b_2).resolveTvPunchCardNum()
}

fun Fragment.getTvPunchCardNumFromFragment(): TextView {
    return (this as b_2).resolveTvPunchCardNum()
}

private fun b_2.resolveVLine(): View {
    // Plain View is requested, so callers get only base View methods for this id.
    return this.findViewByIdCached(this, R.id.v_line, View::class.java)
}

fun Activity.getVLine(): View {
    return (this as b_2).resolveVLine()
}

fun Fragment.getVLineFromFragment(): View {
    return (this as b_2).resolveVLine()
}
