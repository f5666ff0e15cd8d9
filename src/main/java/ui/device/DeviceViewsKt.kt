/*
 * Provides typed getters for the views of a device screen: a TitleView, the sound and video images
 * with their arrow images, the two check rows, a countdown text and a NoScrollViewPager. Each view
 * id gets three extension functions: public ones on Activity and Fragment, and a private one on
 * AndroidExtensions. The public versions cast their receiver to AndroidExtensions, then call
 * findViewByIdCached on it with the receiver as owner, the resource id and the expected view
 * class. This file keeps no state, so whatever the lookup retains belongs to the owner's
 * AndroidExtensions implementation.
 */
package ui.device

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.NoScrollViewPager
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensions

// Each receiver is used as the owner of the cached view lookup.

fun Activity.getDeviceTitle(): TitleView {
    // The cast is not checked against the Activity type at compile time, so an Activity subclass
    // that does not implement AndroidExtensions throws ClassCastException on the first call.
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.device_title, TitleView::class.java)
}

fun Fragment.getDeviceTitle(): TitleView {
    // The same rule applies to Fragments: the concrete Fragment subclass must implement
    // AndroidExtensions itself, because AndroidX Fragment does not.
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.device_title, TitleView::class.java)
}

/**
 * The receiver is already the owner here, so this version needs no cast and passes this as both
 * the receiver and the owner argument.
 */
private fun AndroidExtensions.getDeviceTitle(): TitleView {
    return findViewByIdCached(this, R.id.device_title, TitleView::class.java)
}

fun Activity.getSoundImage(): ImageView {
    val owner = this as AndroidExtensions
    // Keep the class token and the declared return type in step when editing. Here both are
    // ImageView for R.id.iv_sound.
    return owner.findViewByIdCached(owner, R.id.iv_sound, ImageView::class.java)
}

fun Fragment.getSoundImage(): ImageView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.iv_sound, ImageView::class.java)
}

private fun AndroidExtensions.getSoundImage(): ImageView {
    return findViewByIdCached(this, R.id.iv_sound, ImageView::class.java)
}

fun Activity.getSoundArrowsImage(): ImageView {
    val owner = this as AndroidExtensions
    // This is the same pattern with a different id, so the sound arrow image is looked up
    // independently of the sound image above it.
    return owner.findViewByIdCached(owner, R.id.iv_sound_arrows, ImageView::class.java)
}

fun Fragment.getSoundArrowsImage(): ImageView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.iv_sound_arrows, ImageView::class.java)
}

private fun AndroidExtensions.getSoundArrowsImage(): ImageView {
    return findViewByIdCached(this, R.id.iv_sound_arrows, ImageView::class.java)
}

fun Activity.getVideoImage(): ImageView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.iv_video, ImageView::class.java)
}

fun Fragment.getVideoImage(): ImageView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.iv_video, ImageView::class.java)
}

private fun AndroidExtensions.getVideoImage(): ImageView {
    return findViewByIdCached(this, R.id.iv_video, ImageView::class.java)
}

fun Activity.getVideoArrowsImage(): ImageView {
    val owner = this as AndroidExtensions
    // The video arrow image has its own id, R.id.iv_video_arrows, and each getter resolves one id
    // only.
    return owner.findViewByIdCached(owner, R.id.iv_video_arrows, ImageView::class.java)
}

fun Fragment.getVideoArrowsImage(): ImageView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.iv_video_arrows, ImageView::class.java)
}

private fun AndroidExtensions.getVideoArrowsImage(): ImageView {
    return findViewByIdCached(this, R.id.iv_video_arrows, ImageView::class.java)
}

fun Activity.getSoundCheckLayout(): LinearLayout {
    val owner = this as AndroidExtensions
    // The check row is requested as LinearLayout, so callers get LinearLayout members without
    // casting the result themselves.
    return owner.findViewByIdCached(owner, R.id.ll_sound_check, LinearLayout::class.java)
}

fun Fragment.getSoundCheckLayout(): LinearLayout {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.ll_sound_check, LinearLayout::class.java)
}

private fun AndroidExtensions.getSoundCheckLayout(): LinearLayout {
    return findViewByIdCached(this, R.id.ll_sound_check, LinearLayout::class.java)
}

fun Activity.getVideoCheckLayout(): LinearLayout {
    val owner = this as AndroidExtensions
    // The video check row follows the sound check row exactly, differing only in
    // R.id.ll_video_check.
    return owner.findViewByIdCached(owner, R.id.ll_video_check, LinearLayout::class.java)
}

fun Fragment.getVideoCheckLayout(): LinearLayout {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.ll_video_check, LinearLayout::class.java)
}

private fun AndroidExtensions.getVideoCheckLayout(): LinearLayout {
    return findViewByIdCached(this, R.id.ll_video_check, LinearLayout::class.java)
}

fun Activity.getDownTimeText(): TextView {
    val owner = this as AndroidExtensions
    // The countdown text is requested as TextView. Only the lookup happens here; setting its text
    // is left to callers.
    return owner.findViewByIdCached(owner, R.id.tv_down_time, TextView::class.java)
}

fun Fragment.getDownTimeText(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_down_time, TextView::class.java)
}

private fun AndroidExtensions.getDownTimeText(): TextView {
    return findViewByIdCached(this, R.id.tv_down_time, TextView::class.java)
}

fun Activity.getViewPager(): NoScrollViewPager {
    val owner = this as AndroidExtensions
    // NoScrollViewPager comes from tool_core, and the class token passed here must name that type
    // for the return to match.
    return owner.findViewByIdCached(owner, R.id.viewpager, NoScrollViewPager::class.java)
}

fun Fragment.getViewPager(): NoScrollViewPager {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.viewpager, NoScrollViewPager::class.java)
}

private fun AndroidExtensions.getViewPager(): NoScrollViewPager {
    // This is the private counterpart of the two public getViewPager functions, with the same id
    // and class, so an id change must touch all three.
    return findViewByIdCached(this, R.id.viewpager, NoScrollViewPager::class.java)
}
