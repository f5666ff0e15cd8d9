/*
 * Extension getters that return single views of a share layout by resource id, one getter per id
 * and per receiver kind. Each getter hands the lookup to findViewByIdCached, passing its receiver
 * as the owner, the id, and the class the result must have. It returns that result as a non-null
 * view. Most ids come in pairs, a plain one and a _p one, so the same kind of control can be
 * fetched from two separate groups in the layout. Nothing here keeps state; anything kept between
 * calls is up to findViewByIdCached.
 */
package app.binding.share

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

/**
 * Each view in this file has three forms: Activity and Fragment receivers cast to AndroidExtensionsBase and throw
 * ClassCastException if it is not implemented, and a private AndroidExtensionsBase form needs no cast.
 */
fun Activity.getShareSina(): TextView {
    // Reads tv_share_sina. The Activity is both the target of the cast and the owner argument, so
    // the lookup is tied to this Activity instance.
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_share_sina, TextView::class.java)
}

fun Fragment.getShareSina(): TextView {
    // The Fragment itself, not its host Activity, is passed as owner. The Fragment must therefore
    // implement AndroidExtensionsBase even when its Activity already does.
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_share_sina, TextView::class.java)
}

private fun AndroidExtensionsBase.getShareSina(): TextView {
    // The receiver is passed twice, as the object called and as the owner argument.
    return this.findViewByIdCached(this, R.id.tv_share_sina, TextView::class.java)
}

fun Activity.getShareSinaP(): TextView {
    // Reads tv_share_sina_p, the _p partner of tv_share_sina. The two ids name different views, so
    // neither getter can stand in for the other.
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_share_sina_p, TextView::class.java)
}

fun Fragment.getShareSinaP(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_share_sina_p, TextView::class.java)
}

private fun AndroidExtensionsBase.getShareSinaP(): TextView {
    return this.findViewByIdCached(this, R.id.tv_share_sina_p, TextView::class.java)
}

fun Activity.getShareWeixin(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_share_weixin, TextView::class.java)
}

fun Fragment.getShareWeixin(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_share_weixin, TextView::class.java)
}

private fun AndroidExtensionsBase.getShareWeixin(): TextView {
    return this.findViewByIdCached(this, R.id.tv_share_weixin, TextView::class.java)
}

fun Activity.getShareWeixinP(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_share_weixin_p, TextView::class.java)
}

fun Fragment.getShareWeixinP(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_share_weixin_p, TextView::class.java)
}

private fun AndroidExtensionsBase.getShareWeixinP(): TextView {
    return this.findViewByIdCached(this, R.id.tv_share_weixin_p, TextView::class.java)
}

fun Activity.getViewLineP(): View {
    // Asks only for View, so any view class in that slot passes the type argument. Callers get no
    // TextView or LinearLayout members without their own cast.
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_line_p, View::class.java)
}

fun Fragment.getViewLineP(): View {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_line_p, View::class.java)
}

private fun AndroidExtensionsBase.getViewLineP(): View {
    return this.findViewByIdCached(this, R.id.view_line_p, View::class.java)
}

fun Activity.getLayoutP(): LinearLayout {
    // Reads ll_layout_p, which is a different id from ll_share_p read by getShareLayoutP below.
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_layout_p, LinearLayout::class.java)
}

fun Fragment.getLayoutP(): LinearLayout {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_layout_p, LinearLayout::class.java)
}

private fun AndroidExtensionsBase.getLayoutP(): LinearLayout {
    return this.findViewByIdCached(this, R.id.ll_layout_p, LinearLayout::class.java)
}

fun Activity.getShareLayout(): LinearLayout {
    // The getter name has no suffix, but the id is ll_share_l, not ll_share. Renaming either the
    // getter or the id must keep this pairing.
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_share_l, LinearLayout::class.java)
}

fun Fragment.getShareLayout(): LinearLayout {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_share_l, LinearLayout::class.java)
}

private fun AndroidExtensionsBase.getShareLayout(): LinearLayout {
    return this.findViewByIdCached(this, R.id.ll_share_l, LinearLayout::class.java)
}

fun Activity.getShareLayoutP(): LinearLayout {
    // Reads ll_share_p, the _p counterpart of ll_share_l.
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_share_p, LinearLayout::class.java)
}

fun Fragment.getShareLayoutP(): LinearLayout {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_share_p, LinearLayout::class.java)
}

private fun AndroidExtensionsBase.getShareLayoutP(): LinearLayout {
    return this.findViewByIdCached(this, R.id.ll_share_p, LinearLayout::class.java)
}

fun Activity.getCancelP(): TextView {
    // Only a _p form exists for the cancel view; no getter here reads a plain tv_cancel id.
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_cancel_p, TextView::class.java)
}

fun Fragment.getCancelP(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_cancel_p, TextView::class.java)
}

private fun AndroidExtensionsBase.getCancelP(): TextView {
    return this.findViewByIdCached(this, R.id.tv_cancel_p, TextView::class.java)
}

fun Activity.getShare(): TextView {
    // getShare reads tv_share, an id with no _p partner in this file.
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_share, TextView::class.java)
}

fun Fragment.getShare(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_share, TextView::class.java)
}

private fun AndroidExtensionsBase.getShare(): TextView {
    return this.findViewByIdCached(this, R.id.tv_share, TextView::class.java)
}

fun Activity.getShareMoments(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_share_moments, TextView::class.java)
}

fun Fragment.getShareMoments(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_share_moments, TextView::class.java)
}

private fun AndroidExtensionsBase.getShareMoments(): TextView {
    return this.findViewByIdCached(this, R.id.tv_share_moments, TextView::class.java)
}

fun Activity.getShareMomentsP(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_share_moments_p, TextView::class.java)
}

fun Fragment.getShareMomentsP(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_share_moments_p, TextView::class.java)
}

private fun AndroidExtensionsBase.getShareMomentsP(): TextView {
    return this.findViewByIdCached(this, R.id.tv_share_moments_p, TextView::class.java)
}

fun Activity.getShareQq(): TextView {
    // Reads tv_share_qq. As with the other pairs, getShareQqP below reads the separate
    // tv_share_qq_p.
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_share_qq, TextView::class.java)
}

fun Fragment.getShareQq(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_share_qq, TextView::class.java)
}

private fun AndroidExtensionsBase.getShareQq(): TextView {
    return this.findViewByIdCached(this, R.id.tv_share_qq, TextView::class.java)
}

fun Activity.getShareQqP(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_share_qq_p, TextView::class.java)
}

fun Fragment.getShareQqP(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_share_qq_p, TextView::class.java)
}

private fun AndroidExtensionsBase.getShareQqP(): TextView {
    // Like the other private forms, this one differs from the public ones only in skipping the
    // cast.
    return this.findViewByIdCached(this, R.id.tv_share_qq_p, TextView::class.java)
}
