package userinfo

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.b_2

/**
 * As elsewhere, the receiver must be a b_2 or the cast throws ClassCastException.
 */
fun Activity.getSdvHeadImg() = (this as b_2).getSdvHeadImg()
fun Fragment.getSdvHeadImg() = (this as b_2).getSdvHeadImg()

private fun b_2.getSdvHeadImg(): SimpleDraweeView {
    return this.findViewByIdCached(this, R.id.sdv_head_img, SimpleDraweeView::class.java)
}

fun Activity.getViewBound() = (this as b_2).getViewBound()
fun Fragment.getViewBound() = (this as b_2).getViewBound()

/**
 * These three are typed only as View, so any widget under these ids is accepted and callers get no
 * more than View members.
 */
private fun b_2.getViewBound(): View {
    return this.findViewByIdCached(this, R.id.view_bound, View::class.java)
}

fun Activity.getViewClose() = (this as b_2).getViewClose()
fun Fragment.getViewClose() = (this as b_2).getViewClose()

private fun b_2.getViewClose(): View {
    return this.findViewByIdCached(this, R.id.view_close, View::class.java)
}

fun Activity.getViewIntegral() = (this as b_2).getViewIntegral()
fun Fragment.getViewIntegral() = (this as b_2).getViewIntegral()

private fun b_2.getViewIntegral(): View {
    return this.findViewByIdCached(this, R.id.view_integral, View::class.java)
}
