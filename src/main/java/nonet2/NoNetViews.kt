/*
 * Supplies typed getters for the no-network screen's button, image and surrounding layout,
 * callable from an Activity or a Fragment. Every getter casts its receiver to
 * AndroidExtensionsBase and goes through a private inline helper that passes one id and the
 * expected class to findViewByIdCached.
 */
package nonet2

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.evdanix.integral.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Requires the activity to implement AndroidExtensionsBase; any other activity throws ClassCastException here
 * instead of returning null.
 */
public fun Activity.findButtonInActivity(): RelativeLayout =
    (this as AndroidExtensionsBase).findCachedButton()

/**
 * The button is typed as a RelativeLayout rather than a Button, matching the class that its helper
 * passes.
 */
public fun Fragment.findButtonInFragment(): RelativeLayout =
    (this as AndroidExtensionsBase).findCachedButton()

private inline fun AndroidExtensionsBase.findCachedButton(): RelativeLayout =
    findViewByIdCached(this, R.id.bt_button, RelativeLayout::class.java)

public fun Activity.findNoNetImageInActivity(): ImageView =
    (this as AndroidExtensionsBase).findCachedNoNetImage()

public fun Fragment.findNoNetImageInFragment(): ImageView =
    (this as AndroidExtensionsBase).findCachedNoNetImage()

private inline fun AndroidExtensionsBase.findCachedNoNetImage(): ImageView =
    findViewByIdCached(this, R.id.iv_no_net, ImageView::class.java)

public fun Activity.findNoNetLayoutInActivity(): RelativeLayout =
    (this as AndroidExtensionsBase).findCachedNoNetLayout()

public fun Fragment.findNoNetLayoutInFragment(): RelativeLayout =
    (this as AndroidExtensionsBase).findCachedNoNetLayout()

/**
 * Uses the same RelativeLayout class as the button helper but a different id.
 */
private inline fun AndroidExtensionsBase.findCachedNoNetLayout(): RelativeLayout =
    findViewByIdCached(this, R.id.rl_nonet_layout, RelativeLayout::class.java)
