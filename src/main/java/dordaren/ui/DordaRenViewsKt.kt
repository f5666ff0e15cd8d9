/*
 * Exposes views from the cyleria module's layouts to Activity and Fragment code as typed extension
 * getters: the pager, scroll indicator, progress layout, title back image, storage widgets and
 * cache text. Each public getter casts its receiver to AndroidExtensions and calls a private
 * finder on that interface, so the Activity and Fragment getters of the same name reach the same
 * R.id and view class. The receiver must implement AndroidExtensions at runtime, because the
 * unchecked cast throws ClassCastException before any lookup happens.
 */
package dordaren.ui

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.AndroidExtensions
import com.shizhefei.view.indicator.ScrollIndicatorView

/**
 * Because run is inline, the return inside the lambda returns from this getter. The lambda's
 * receiver is the cast AndroidExtensions, which is what lets it call the private finder.
 */
fun Activity.getDordaRenIndicator(): ScrollIndicatorView {
    (this as com.kanyun.kace.AndroidExtensions).run { return findIdx_video_pdf() }
}

/**
 * A Fragment casts and passes itself, not its host Activity, so findViewByIdCached is keyed on the
 * Fragment as its owner.
 */
fun Fragment.getDordaRenIndicator(): ScrollIndicatorView {
    (this as com.kanyun.kace.AndroidExtensions).run { return findIdx_video_pdf() }
}

fun Activity.getTitleBackImage(): ImageView {
    (this as com.kanyun.kace.AndroidExtensions).run { return findIv_title_back() }
}

fun Fragment.getTitleBackImage(): ImageView {
    (this as com.kanyun.kace.AndroidExtensions).run { return findIv_title_back() }
}

/**
 * The getter name and the resource id pb_storager_progress are spelled differently, so renaming
 * one does not rename the other.
 */
fun Activity.getStorageProgressBar(): ProgressBar {
    (this as com.kanyun.kace.AndroidExtensions).run { return findPb_storager_progress() }
}

fun Fragment.getStorageProgressBar(): ProgressBar {
    (this as com.kanyun.kace.AndroidExtensions).run { return findPb_storager_progress() }
}

fun Activity.getDordaRenProgressLayout(): ProgressFrameLayout {
    (this as com.kanyun.kace.AndroidExtensions).run { return findPfl_video_pdf() }
}

fun Fragment.getDordaRenProgressLayout(): ProgressFrameLayout {
    (this as com.kanyun.kace.AndroidExtensions).run { return findPfl_video_pdf() }
}

/**
 * The finder asks for FrameLayout::class.java for rl_storage_info. If the layout's view type
 * changes, this return type and that class argument must change together.
 */
fun Activity.getStorageInfoLayout(): FrameLayout {
    (this as com.kanyun.kace.AndroidExtensions).run { return findRl_storage_info() }
}

fun Fragment.getStorageInfoLayout(): FrameLayout {
    (this as com.kanyun.kace.AndroidExtensions).run { return findRl_storage_info() }
}

fun Activity.getMyCacheText(): TextView {
    (this as com.kanyun.kace.AndroidExtensions).run { return findTv_mycache() }
}

fun Fragment.getMyCacheText(): TextView {
    (this as com.kanyun.kace.AndroidExtensions).run { return findTv_mycache() }
}

fun Activity.getStorageInfoText(): TextView {
    (this as com.kanyun.kace.AndroidExtensions).run { return findTv_storage_info() }
}

fun Fragment.getStorageInfoText(): TextView {
    (this as com.kanyun.kace.AndroidExtensions).run { return findTv_storage_info() }
}

/**
 * Declared as plain View, so callers get only View members without casting.
 */
fun Activity.getTitleReplaceView(): View {
    (this as com.kanyun.kace.AndroidExtensions).run { return findV_title_replace() }
}

fun Fragment.getTitleReplaceView(): View {
    (this as com.kanyun.kace.AndroidExtensions).run { return findV_title_replace() }
}

fun Activity.getDordaRenPager(): ViewPager {
    (this as com.kanyun.kace.AndroidExtensions).run { return findVp_video_pdf() }
}

fun Fragment.getDordaRenPager(): ViewPager {
    (this as com.kanyun.kace.AndroidExtensions).run { return findVp_video_pdf() }
}

/**
 * Every private finder passes its receiver, an R.id from the cyleria module and the expected
 * class to findViewByIdCached, so repeated calls reuse one lookup per owner and id.
 */
private fun AndroidExtensions.findVp_video_pdf(): ViewPager {
    // Keep the id, the class argument and the finder's return type in step with each other
    // whenever the layout changes.
    return findViewByIdCached(this, R.id.vp_video_pdf, ViewPager::class.java)
}

private fun AndroidExtensions.findIdx_video_pdf(): ScrollIndicatorView {
    return findViewByIdCached(this, R.id.idx_video_pdf, ScrollIndicatorView::class.java)
}

private fun AndroidExtensions.findIv_title_back(): ImageView {
    return findViewByIdCached(this, R.id.iv_title_back, ImageView::class.java)
}

private fun AndroidExtensions.findPb_storager_progress(): ProgressBar {
    return findViewByIdCached(this, R.id.pb_storager_progress, ProgressBar::class.java)
}

private fun AndroidExtensions.findPfl_video_pdf(): ProgressFrameLayout {
    return findViewByIdCached(this, R.id.pfl_video_pdf, ProgressFrameLayout::class.java)
}

private fun AndroidExtensions.findRl_storage_info(): FrameLayout {
    return findViewByIdCached(this, R.id.rl_storage_info, FrameLayout::class.java)
}

private fun AndroidExtensions.findTv_mycache(): TextView {
    return findViewByIdCached(this, R.id.tv_mycache, TextView::class.java)
}

private fun AndroidExtensions.findTv_storage_info(): TextView {
    return findViewByIdCached(this, R.id.tv_storage_info, TextView::class.java)
}

/**
 * Requests View, the widest type, for v_title_replace, matching both title replace getters above.
 */
private fun AndroidExtensions.findV_title_replace(): View {
    return findViewByIdCached(this, R.id.v_title_replace, View::class.java)
}
