/*
 * Resolves the views of a layout built as three parallel slots whose ids end in first, second and
 * three. Each slot has a plain View, a SimpleDraweeView, a name TextView and a tip TextView, and
 * there are also two line Views. Every id gets three getters. The Activity and Fragment getters
 * cast their receiver to AndroidExtensionsBase. The private getter on AndroidExtensionsBase itself
 * calls findViewByIdCached directly. The class token passed in sets the type each getter returns.
 */
package app.ui.primary

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

// Lookups go through the view cache; the receiver must implement AndroidExtensionsBase.

fun Activity.getFirstView(): View {
    // The cast is unchecked in the sense that a receiver not implementing AndroidExtensionsBase throws
    // ClassCastException here, before any lookup runs.
    val owner = this as AndroidExtensionsBase
    // owner is both the receiver and the first argument of findViewByIdCached. View::class.java
    // makes the result a plain View, so callers that need a subtype must cast it themselves.
    return owner.findViewByIdCached(owner, R.id.v_lt_first, View::class.java)
}

/**
 * A Fragment receiver also has to implement AndroidExtensionsBase, so this fails with ClassCastException for
 * fragments that don't, regardless of whether the view exists.
 */
fun Fragment.getFirstView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_lt_first, View::class.java)
}

/**
 * Private and shadowed by nothing public with an AndroidExtensionsBase receiver; only callers in this file can use
 * it.
 */
private fun AndroidExtensionsBase.getFirstView(): View = findViewByIdCached(this, R.id.v_lt_first, View::class.java)

/**
 * Only two line views exist, v_lt_line_first and v_lt_line_second; no line id is looked up for the
 * third slot.
 */
fun Activity.getFirstLineView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_lt_line_first, View::class.java)
}

fun Fragment.getFirstLineView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_lt_line_first, View::class.java)
}

/**
 * Like the other private AndroidExtensionsBase getters, this one needs no cast because the
 * receiver already has the required type.
 */
private fun AndroidExtensionsBase.getFirstLineView(): View = findViewByIdCached(this, R.id.v_lt_line_first, View::class.java)

fun Activity.getSecondLineView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_lt_line_second, View::class.java)
}

/**
 * In this Fragment variant, the Fragment object itself is cast and passed as owner, not its host
 * Activity.
 */
fun Fragment.getSecondLineView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_lt_line_second, View::class.java)
}

private fun AndroidExtensionsBase.getSecondLineView(): View = findViewByIdCached(this, R.id.v_lt_line_second, View::class.java)

/**
 * This is the plain View for the second slot; like getFirstView, it returns View and not a
 * subtype.
 */
fun Activity.getSecondView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_lt_second, View::class.java)
}

fun Fragment.getSecondView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_lt_second, View::class.java)
}

private fun AndroidExtensionsBase.getSecondView(): View = findViewByIdCached(this, R.id.v_lt_second, View::class.java)

/**
 * The third slot's ids end in three rather than third, so getThirdView reads v_lt_three; the
 * image, name and tip getters follow the same pattern.
 */
fun Activity.getThirdView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_lt_three, View::class.java)
}

fun Fragment.getThirdView(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_lt_three, View::class.java)
}

private fun AndroidExtensionsBase.getThirdView(): View = findViewByIdCached(this, R.id.v_lt_three, View::class.java)

/**
 * The image getters pass SimpleDraweeView::class.java, so each of the three dv_lt ids comes back
 * directly as that type.
 */
fun Activity.getFirstImage(): SimpleDraweeView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.dv_lt_first, SimpleDraweeView::class.java)
}

fun Fragment.getFirstImage(): SimpleDraweeView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.dv_lt_first, SimpleDraweeView::class.java)
}

/**
 * This is the expression-bodied private form of getFirstImage; the Activity and Fragment versions
 * reach the same findViewByIdCached call after their cast.
 */
private fun AndroidExtensionsBase.getFirstImage(): SimpleDraweeView =
    findViewByIdCached(this, R.id.dv_lt_first, SimpleDraweeView::class.java)

fun Activity.getSecondImage(): SimpleDraweeView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.dv_lt_second, SimpleDraweeView::class.java)
}

fun Fragment.getSecondImage(): SimpleDraweeView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.dv_lt_second, SimpleDraweeView::class.java)
}

private fun AndroidExtensionsBase.getSecondImage(): SimpleDraweeView =
    findViewByIdCached(this, R.id.dv_lt_second, SimpleDraweeView::class.java)

fun Activity.getThirdImage(): SimpleDraweeView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.dv_lt_three, SimpleDraweeView::class.java)
}

fun Fragment.getThirdImage(): SimpleDraweeView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.dv_lt_three, SimpleDraweeView::class.java)
}

private fun AndroidExtensionsBase.getThirdImage(): SimpleDraweeView =
    findViewByIdCached(this, R.id.dv_lt_three, SimpleDraweeView::class.java)

/**
 * The name texts come from tv_lt_name_first, tv_lt_name_second and tv_lt_name_three, each read as
 * a TextView.
 */
fun Activity.getFirstNameText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_lt_name_first, TextView::class.java)
}

fun Fragment.getFirstNameText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_lt_name_first, TextView::class.java)
}

private fun AndroidExtensionsBase.getFirstNameText(): TextView = findViewByIdCached(this, R.id.tv_lt_name_first, TextView::class.java)

fun Activity.getSecondNameText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_lt_name_second, TextView::class.java)
}

fun Fragment.getSecondNameText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_lt_name_second, TextView::class.java)
}

private fun AndroidExtensionsBase.getSecondNameText(): TextView = findViewByIdCached(this, R.id.tv_lt_name_second, TextView::class.java)

fun Activity.getThirdNameText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_lt_name_three, TextView::class.java)
}

fun Fragment.getThirdNameText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_lt_name_three, TextView::class.java)
}

private fun AndroidExtensionsBase.getThirdNameText(): TextView = findViewByIdCached(this, R.id.tv_lt_name_three, TextView::class.java)

/**
 * The tip texts follow the same scheme under tv_lt_tip ids, with one per slot.
 */
fun Activity.getFirstTipText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_lt_tip_first, TextView::class.java)
}

fun Fragment.getFirstTipText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_lt_tip_first, TextView::class.java)
}

private fun AndroidExtensionsBase.getFirstTipText(): TextView = findViewByIdCached(this, R.id.tv_lt_tip_first, TextView::class.java)

fun Activity.getSecondTipText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_lt_tip_second, TextView::class.java)
}

fun Fragment.getSecondTipText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_lt_tip_second, TextView::class.java)
}

private fun AndroidExtensionsBase.getSecondTipText(): TextView = findViewByIdCached(this, R.id.tv_lt_tip_second, TextView::class.java)

/**
 * getThreeTipText uses Three where the other third-slot getters use Third; the id it reads is
 * tv_lt_tip_three.
 */
fun Activity.getThreeTipText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_lt_tip_three, TextView::class.java)
}

fun Fragment.getThreeTipText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_lt_tip_three, TextView::class.java)
}

/**
 * This is the private, cast-free lookup of tv_lt_tip_three. Its name starts with find, unlike the
 * other private getters, so it does not share a name with getThreeTipText.
 */
private fun AndroidExtensionsBase.findThreeTipText(): TextView = findViewByIdCached(this, R.id.tv_lt_tip_three, TextView::class.java)
