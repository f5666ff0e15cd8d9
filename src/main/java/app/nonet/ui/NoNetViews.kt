/*
 * Gives Activity and Fragment typed access to the views of a no-network layout: two RelativeLayout
 * containers and one ImageView, all with ids from com.evdanix.cyleria.R. Every public getter casts
 * its receiver to AndroidExtensionsBase before calling findViewByIdCached with that receiver, the
 * id and the expected class.
 */
package app.nonet.ui

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * bt_button is requested as RelativeLayout, not a button class, so the caller gets a layout
 * container typed as such.
 */
fun Activity.getButtonLayout(): RelativeLayout {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.bt_button, RelativeLayout::class.java)
}

fun Fragment.getButtonLayout(): RelativeLayout {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.bt_button, RelativeLayout::class.java)
}

private fun AndroidExtensionsBase.getButtonLayout(): RelativeLayout {
    return findViewByIdCached(this, R.id.bt_button, RelativeLayout::class.java)
}

fun Activity.getNoNetImage(): ImageView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_no_net, ImageView::class.java)
}

/**
 * A Fragment that is not an AndroidExtensionsBase throws ClassCastException at the cast, before
 * any lookup.
 */
fun Fragment.getNoNetImage(): ImageView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_no_net, ImageView::class.java)
}

private fun AndroidExtensionsBase.getNoNetImage(): ImageView {
    return findViewByIdCached(this, R.id.iv_no_net, ImageView::class.java)
}

/**
 * rl_nonet_layout is the second RelativeLayout here. It has its own id, so it is looked up apart
 * from bt_button.
 */
fun Activity.getNoNetLayout(): RelativeLayout {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_nonet_layout, RelativeLayout::class.java)
}

fun Fragment.getNoNetLayout(): RelativeLayout {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_nonet_layout, RelativeLayout::class.java)
}

private fun AndroidExtensionsBase.getNoNetLayout(): RelativeLayout {
    return findViewByIdCached(this, R.id.rl_nonet_layout, RelativeLayout::class.java)
}
