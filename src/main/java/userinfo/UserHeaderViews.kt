/*
 * Gives an Activity or Fragment typed getters for four views: one SimpleDraweeView and three plain
 * Views. Each public pair casts its receiver to AndroidExtensionsBase and calls a private
 * extension, which asks findViewByIdCached for a fixed id and class. This file keeps no state of
 * its own.
 */
package userinfo

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * As elsewhere, the receiver must be an AndroidExtensionsBase or the cast throws ClassCastException.
 */
fun Activity.getSdvHeadImg() = (this as AndroidExtensionsBase).getSdvHeadImg()
fun Fragment.getSdvHeadImg() = (this as AndroidExtensionsBase).getSdvHeadImg()

private fun AndroidExtensionsBase.getSdvHeadImg(): SimpleDraweeView {
    return this.findViewByIdCached(this, R.id.sdv_head_img, SimpleDraweeView::class.java)
}

fun Activity.getViewBound() = (this as AndroidExtensionsBase).getViewBound()
fun Fragment.getViewBound() = (this as AndroidExtensionsBase).getViewBound()

/**
 * view_bound, view_close and view_integral are all requested as View. A caller that needs a
 * subclass API must cast the result itself.
 */
private fun AndroidExtensionsBase.getViewBound(): View {
    return this.findViewByIdCached(this, R.id.view_bound, View::class.java)
}

fun Activity.getViewClose() = (this as AndroidExtensionsBase).getViewClose()
fun Fragment.getViewClose() = (this as AndroidExtensionsBase).getViewClose()

private fun AndroidExtensionsBase.getViewClose(): View {
    return this.findViewByIdCached(this, R.id.view_close, View::class.java)
}

fun Activity.getViewIntegral() = (this as AndroidExtensionsBase).getViewIntegral()
fun Fragment.getViewIntegral() = (this as AndroidExtensionsBase).getViewIntegral()

private fun AndroidExtensionsBase.getViewIntegral(): View {
    return this.findViewByIdCached(this, R.id.view_integral, View::class.java)
}
