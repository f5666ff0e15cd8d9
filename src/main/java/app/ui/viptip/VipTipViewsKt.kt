/*
 * Extension functions give Activity and Fragment receivers typed, nullable access to four views by
 * id: a LottieAnimationView, two plain Views and an ImageView. Each public form casts the receiver
 * to AndroidExtensionsBase and calls findViewByIdCached with that object as both call receiver and
 * first argument. Each view has three forms, and the private AndroidExtensionsBase ones call
 * findViewByIdCached directly.
 */
package app.ui.viptip

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * These Activity and Fragment forms cast the receiver to AndroidExtensionsBase, and a receiver lacking AndroidExtensionsBase throws
 * rather than returning null.
 */
public fun Activity.findLavVipTip(): LottieAnimationView? {
    // The cast is not checked at compile time, so the type check happens only when this line runs.
    val owner: AndroidExtensionsBase = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.lav_vip_tip, LottieAnimationView::class.java)
}

/**
 * The Fragment must itself implement AndroidExtensionsBase; a host Activity that implements it
 * does not satisfy this cast.
 */
public fun Fragment.findLavVipTip(): LottieAnimationView? {
    val owner: AndroidExtensionsBase = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.lav_vip_tip, LottieAnimationView::class.java)
}

private fun AndroidExtensionsBase.findLavVipTip(): LottieAnimationView? {
    return findViewByIdCached(this, R.id.lav_vip_tip, LottieAnimationView::class.java)
}

/**
 * v_vip_click is requested as a plain View, so any view class under that id matches the expected
 * type.
 */
public fun Activity.findVVipClick(): View? {
    val owner: AndroidExtensionsBase = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_vip_click, View::class.java)
}

public fun Fragment.findVVipClick(): View? {
    val owner: AndroidExtensionsBase = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_vip_click, View::class.java)
}

private fun AndroidExtensionsBase.findVVipClick(): View? {
    return findViewByIdCached(this, R.id.v_vip_click, View::class.java)
}

public fun Activity.findIvVipTipClose(): ImageView? {
    val owner: AndroidExtensionsBase = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_vip_tip_close, ImageView::class.java)
}

public fun Fragment.findIvVipTipClose(): ImageView? {
    val owner: AndroidExtensionsBase = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_vip_tip_close, ImageView::class.java)
}

private fun AndroidExtensionsBase.findIvVipTipClose(): ImageView? {
    return findViewByIdCached(this, R.id.iv_vip_tip_close, ImageView::class.java)
}

/**
 * This id also appears in the private form below, so a renamed layout id must be changed in every
 * form.
 */
public fun Activity.findVVipShareClick(): View? {
    val owner: AndroidExtensionsBase = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_vip_share_click, View::class.java)
}

public fun Fragment.findVVipShareClick(): View? {
    val owner: AndroidExtensionsBase = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_vip_share_click, View::class.java)
}

/**
 * Private AndroidExtensionsBase variants are visible only in this file; outside callers use the Activity or Fragment
 * forms.
 */
private fun AndroidExtensionsBase.findVVipShareClick(): View? {
    return findViewByIdCached(this, R.id.v_vip_share_click, View::class.java)
}
