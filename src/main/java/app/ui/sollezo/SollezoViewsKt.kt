package app.ui.sollezo

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix_mock.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

// Cached view lookups; the receiving Activity or Fragment must implement AndroidExtensionsBase.

fun Activity.getRootLayout(): ConstraintLayout {
    // The unchecked cast throws ClassCastException when this Activity does not implement AndroidExtensionsBase, so
    // every host Activity must implement it before calling any of these accessors.
    val owner = this as AndroidExtensionsBase
    // The owner is passed both as receiver and as first argument; the Fragment variants below
    // follow the same shape.
    return owner.findViewByIdCached(owner, R.id.cl_root, ConstraintLayout::class.java)
}

/**
 * Same id and view type as the Activity variant, so a layout shared by an Activity and a Fragment
 * is read the same way from either host.
 */
fun Fragment.getRootLayout(): ConstraintLayout {
    // The cast fails with ClassCastException for a Fragment that does not implement AndroidExtensionsBase.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.cl_root, ConstraintLayout::class.java)
}

/**
 * This private receiver form skips the cast because the AndroidExtensionsBase type is already known at compile time.
 */
private fun AndroidExtensionsBase.getRootLayout(): ConstraintLayout {
    return this.findViewByIdCached(this, R.id.cl_root, ConstraintLayout::class.java)
}

/**
 * This file mixes two R classes: the root layout id comes from com.evdanix_mock.R, while this and the
 * remaining ids come from com.evdanix.lorlevia.R. Keep each id in the package whose layout declares
 * it.
 */
fun Activity.getSollezoImage(): SimpleDraweeView {
    val owner = this as AndroidExtensionsBase
    // The requested class is SimpleDraweeView rather than ImageView, so callers get the Fresco
    // view type directly.
    return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.iv_sollezo, SimpleDraweeView::class.java)
}

fun Fragment.getSollezoImage(): SimpleDraweeView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.iv_sollezo, SimpleDraweeView::class.java)
}

private fun AndroidExtensionsBase.getSollezoImage(): SimpleDraweeView {
    return this.findViewByIdCached(this, com.evdanix.lorlevia.R.id.iv_sollezo, SimpleDraweeView::class.java)
}

/**
 * The resource id is spelled iv_baobane_type and must match the layout exactly, whatever the
 * accessor name says.
 */
fun Activity.getSollezoTypeImage(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.iv_baobane_type, ImageView::class.java)
}

fun Fragment.getSollezoTypeImage(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.iv_baobane_type, ImageView::class.java)
}

private fun AndroidExtensionsBase.getSollezoTypeImage(): ImageView {
    return this.findViewByIdCached(this, com.evdanix.lorlevia.R.id.iv_baobane_type, ImageView::class.java)
}

fun Activity.getSollezoNameText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.tv_sollezo_name, TextView::class.java)
}

fun Fragment.getSollezoNameText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.tv_sollezo_name, TextView::class.java)
}

private fun AndroidExtensionsBase.getSollezoNameText(): TextView {
    return this.findViewByIdCached(this, com.evdanix.lorlevia.R.id.tv_sollezo_name, TextView::class.java)
}

fun Activity.getBuyInfoText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.tv_buy_info, TextView::class.java)
}

fun Fragment.getBuyInfoText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.tv_buy_info, TextView::class.java)
}

private fun AndroidExtensionsBase.getBuyInfoText(): TextView {
    return this.findViewByIdCached(this, com.evdanix.lorlevia.R.id.tv_buy_info, TextView::class.java)
}

/**
 * The money and tip-money accessors read two separate ids, tv_money and tv_tip_money, so updating
 * one does not touch the other.
 */
fun Activity.getMoneyText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.tv_money, TextView::class.java)
}

fun Fragment.getMoneyText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.tv_money, TextView::class.java)
}

private fun AndroidExtensionsBase.getMoneyText(): TextView {
    return this.findViewByIdCached(this, com.evdanix.lorlevia.R.id.tv_money, TextView::class.java)
}

fun Activity.getTipMoneyText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.tv_tip_money, TextView::class.java)
}

fun Fragment.getTipMoneyText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.tv_tip_money, TextView::class.java)
}

private fun AndroidExtensionsBase.getTipMoneyText(): TextView {
    return this.findViewByIdCached(this, com.evdanix.lorlevia.R.id.tv_tip_money, TextView::class.java)
}
