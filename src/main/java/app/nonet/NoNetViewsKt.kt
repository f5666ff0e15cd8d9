/*
 * Three views can each be reached from an Activity or from a Fragment. The public getters cast the
 * receiver to AndroidExtensionsBase, then call findViewByIdCached with that same object as both
 * receiver and owner, a fixed id and the expected class. The private overloads on
 * AndroidExtensionsBase make the identical call without any cast.
 */
package app.nonet

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.kanyun.kace.AndroidExtensionsBase

fun Activity.getButtonLayout(): RelativeLayout {
    // Throws ClassCastException if the Activity is not an AndroidExtensionsBase, before any lookup runs.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.bt_button, RelativeLayout::class.java)
}

fun Fragment.getButtonLayout(): RelativeLayout {
    // A Fragment must also be an AndroidExtensionsBase; the Fragment itself, not its host Activity, is passed as the
    // owner.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.bt_button, RelativeLayout::class.java)
}

/**
 * The receiver is already an AndroidExtensionsBase, so this form skips the cast and cannot throw
 * ClassCastException before the lookup.
 */
private fun AndroidExtensionsBase.getButtonLayout(): RelativeLayout {
    return findViewByIdCached(this, R.id.bt_button, RelativeLayout::class.java)
}

fun Activity.getNoNetImage(): ImageView {
    val owner = this as AndroidExtensionsBase
    // Same pattern as the button getters, with the iv_no_net id and ImageView as the requested
    // type.
    return owner.findViewByIdCached(owner, R.id.iv_no_net, ImageView::class.java)
}

fun Fragment.getNoNetImage(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_no_net, ImageView::class.java)
}

private fun AndroidExtensionsBase.getNoNetImage(): ImageView {
    return findViewByIdCached(this, R.id.iv_no_net, ImageView::class.java)
}

/**
 * The Activity and Fragment versions of each getter pass the same id, so each resolves that
 * element under its own owner.
 */
fun Activity.getNoNetLayout(): RelativeLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.rl_nonet_layout, RelativeLayout::class.java)
}

fun Fragment.getNoNetLayout(): RelativeLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.rl_nonet_layout, RelativeLayout::class.java)
}

private fun AndroidExtensionsBase.getNoNetLayout(): RelativeLayout {
    return findViewByIdCached(this, R.id.rl_nonet_layout, RelativeLayout::class.java)
}
