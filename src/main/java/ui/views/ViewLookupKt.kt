/*
 * Typed view getters for a fixed set of layout ids, written as extension functions so an Activity
 * or Fragment can call, for example, getTitleView() instead of looking the view up itself. Every
 * public getter casts its receiver to AndroidExtensionsBase and passes that same object, an R.id
 * value and a Class token to findViewByIdCached, returning the result typed as the token. The
 * getters keep no state of their own; whatever caching happens belongs to the host object that
 * findViewByIdCached is called on. Getters for different ids are independent, so they can be
 * called in any order.
 */
package ui.views

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.AndroidExtensionsBase
import com.shizhefei.view.indicator.FixedIndicatorView
import com.shizhefei.view.viewpager.SViewPager

// Views are resolved through the kace view cache of the hosting Activity or Fragment.

private fun AndroidExtensionsBase.getProgressLayout(): ProgressFrameLayout {
    // This private AndroidExtensionsBase overload is resolved ahead of the Activity and Fragment ones when the
    // receiver is statically typed as AndroidExtensionsBase, which avoids a redundant cast.
    return findViewByIdCached(this, R.id.o_progress_layout, ProgressFrameLayout::class.java)
}


/**
 * "rl_top_layout"
 */
fun Activity.getTopLayout(): ConstraintLayout {
    // The cast throws ClassCastException unless this Activity also implements AndroidExtensionsBase; the getters
    // assume every caller's host class does.
    val owner = this as AndroidExtensionsBase
    // The owner is passed twice, as receiver and as the first argument, so the lookup runs against
    // this host's own views and whatever cache it keeps. The Class token fixes the type the call
    // hands back, here ConstraintLayout.
    return owner.findViewByIdCached(owner, R.id.rl_top_layout, ConstraintLayout::class.java)
}

/**
 * Mirrors the Activity getter; only the receiver type differs. A change to one id's lookup, such
 * as its id or view type, has to be repeated in every overload of that id to keep them in step.
 */
fun Fragment.getTopLayout(): ConstraintLayout {
    // A Fragment that does not implement AndroidExtensionsBase fails here, so these getters only suit fragments
    // whose class mixes in the view cache.
    val owner = this as AndroidExtensionsBase
    // Because the Fragment itself is the owner, views are found through the Fragment's side of the
    // cache, not through its hosting Activity.
    return owner.findViewByIdCached(owner, R.id.rl_top_layout, ConstraintLayout::class.java)
}

/**
 * Each id gets three entry points (Activity, Fragment and the AndroidExtensionsBase receiver), and all three resolve
 * through the same cached lookup.
 */
private fun AndroidExtensionsBase.getTopLayout(): ConstraintLayout {
    // No cast is needed here because the receiver already has the AndroidExtensionsBase type.
    return findViewByIdCached(this, R.id.rl_top_layout, ConstraintLayout::class.java)
}


/**
 * "sdv_red_gif"
 */
fun Activity.getRedGifView(): LottieAnimationView {
    val owner = this as AndroidExtensionsBase
    // The token is LottieAnimationView, so callers get the animation view's own API without
    // casting the result themselves.
    return owner.findViewByIdCached(owner, R.id.sdv_red_gif, LottieAnimationView::class.java)
}

fun Fragment.getRedGifView(): LottieAnimationView {
    val owner = this as AndroidExtensionsBase
    // Same lookup as the Activity version, with the Fragment as owner.
    return owner.findViewByIdCached(owner, R.id.sdv_red_gif, LottieAnimationView::class.java)
}

private fun AndroidExtensionsBase.getRedGifView(): LottieAnimationView {
    return findViewByIdCached(this, R.id.sdv_red_gif, LottieAnimationView::class.java)
}


/**
 * "tv_title"
 */
fun Activity.getTitleView(): TextView {
    val owner = this as AndroidExtensionsBase
    // Worked trace: activity.getTitleView() casts the Activity to AndroidExtensionsBase, calls
    // findViewByIdCached(owner, R.id.tv_title, TextView::class.java) and hands back that result as
    // a TextView.
    return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
}

fun Fragment.getTitleView(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
}

private fun AndroidExtensionsBase.getTitleView(): TextView {
    return findViewByIdCached(this, R.id.tv_title, TextView::class.java)
}


/**
 * "v_right_1"
 */
fun Activity.getRightView1(): View {
    val owner = this as AndroidExtensionsBase
    // The three right-side getters ask for plain View, so callers see only the View API, and any
    // narrower type needs an explicit cast at the call site.
    return owner.findViewByIdCached(owner, R.id.v_right_1, View::class.java)
}

fun Fragment.getRightView1(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_right_1, View::class.java)
}

private fun AndroidExtensionsBase.getRightView1(): View {
    return findViewByIdCached(this, R.id.v_right_1, View::class.java)
}


/**
 * "v_right_2"
 */
fun Activity.getRightView2(): View {
    val owner = this as AndroidExtensionsBase
    // Same pattern as v_right_1 with a different id; each of the three right-side ids is looked up
    // on its own.
    return owner.findViewByIdCached(owner, R.id.v_right_2, View::class.java)
}

fun Fragment.getRightView2(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_right_2, View::class.java)
}

private fun AndroidExtensionsBase.getRightView2(): View {
    return findViewByIdCached(this, R.id.v_right_2, View::class.java)
}


/**
 * "v_right_3"
 */
fun Activity.getRightView3(): View {
    val owner = this as AndroidExtensionsBase
    // Last of the three right-side lookups, again typed only as View.
    return owner.findViewByIdCached(owner, R.id.v_right_3, View::class.java)
}

fun Fragment.getRightView3(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_right_3, View::class.java)
}

private fun AndroidExtensionsBase.getRightView3(): View {
    return findViewByIdCached(this, R.id.v_right_3, View::class.java)
}


/**
 * "viewPager"
 */
fun Activity.getViewPager(): SViewPager {
    val owner = this as AndroidExtensionsBase
    // The pager and the indicator below are resolved by separate lookups. Nothing here connects
    // them, so binding the indicator to the pager is left to whoever calls both getters.
    return owner.findViewByIdCached(owner, R.id.viewPager, SViewPager::class.java)
}

fun Fragment.getViewPager(): SViewPager {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.viewPager, SViewPager::class.java)
}

private fun AndroidExtensionsBase.getViewPager(): SViewPager {
    return findViewByIdCached(this, R.id.viewPager, SViewPager::class.java)
}


/**
 * "view_indicator"
 */
fun Activity.getIndicatorView(): FixedIndicatorView {
    val owner = this as AndroidExtensionsBase
    // The FixedIndicatorView token lets callers use that indicator type's API directly.
    return owner.findViewByIdCached(owner, R.id.view_indicator, FixedIndicatorView::class.java)
}

fun Fragment.getIndicatorView(): FixedIndicatorView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.view_indicator, FixedIndicatorView::class.java)
}

private fun AndroidExtensionsBase.getIndicatorView(): FixedIndicatorView {
    return findViewByIdCached(this, R.id.view_indicator, FixedIndicatorView::class.java)
}


/**
 * "fl_container"
 */
fun Activity.getContainerLayout(): FrameLayout {
    val owner = this as AndroidExtensionsBase
    // fl_container is returned as a FrameLayout, the type named by the token.
    return owner.findViewByIdCached(owner, R.id.fl_container, FrameLayout::class.java)
}

fun Fragment.getContainerLayout(): FrameLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.fl_container, FrameLayout::class.java)
}

private fun AndroidExtensionsBase.getContainerLayout(): FrameLayout {
    return findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)
}


/**
 * "iv_back_black"
 */
fun Activity.getBackBlackView(): ImageView {
    val owner = this as AndroidExtensionsBase
    // The black and white back icons are separate ids with separate getters, and nothing in this
    // file chooses between them, so any switching between the two variants is up to the caller.
    return owner.findViewByIdCached(owner, R.id.iv_back_black, ImageView::class.java)
}

fun Fragment.getBackBlackView(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_back_black, ImageView::class.java)
}

private fun AndroidExtensionsBase.getBackBlackView(): ImageView {
    return findViewByIdCached(this, R.id.iv_back_black, ImageView::class.java)
}


/**
 * "iv_back_white"
 */
fun Activity.getBackWhiteView(): ImageView {
    val owner = this as AndroidExtensionsBase
    // White counterpart of the back icon, resolved the same way under its own id.
    return owner.findViewByIdCached(owner, R.id.iv_back_white, ImageView::class.java)
}

fun Fragment.getBackWhiteView(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_back_white, ImageView::class.java)
}

private fun AndroidExtensionsBase.getBackWhiteView(): ImageView {
    return findViewByIdCached(this, R.id.iv_back_white, ImageView::class.java)
}


/**
 * "iv_download_black"
 */
fun Activity.getDownloadBlackView(): ImageView {
    val owner = this as AndroidExtensionsBase
    // The download icons follow the same black and white pairing as the back icons, with one
    // getter per id.
    return owner.findViewByIdCached(owner, R.id.iv_download_black, ImageView::class.java)
}

fun Fragment.getDownloadBlackView(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_download_black, ImageView::class.java)
}

private fun AndroidExtensionsBase.getDownloadBlackView(): ImageView {
    return findViewByIdCached(this, R.id.iv_download_black, ImageView::class.java)
}


/**
 * "iv_download_white"
 */
fun Activity.getDownloadWhiteView(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_download_white, ImageView::class.java)
}

fun Fragment.getDownloadWhiteView(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_download_white, ImageView::class.java)
}

private fun AndroidExtensionsBase.getDownloadWhiteView(): ImageView {
    return findViewByIdCached(this, R.id.iv_download_white, ImageView::class.java)
}


/**
 * "iv_startkids_tip"
 */
fun Activity.getStartKidsTipView(): ImageView {
    val owner = this as AndroidExtensionsBase
    // iv_startkids_tip is resolved as an ImageView like the other icon getters.
    return owner.findViewByIdCached(owner, R.id.iv_startkids_tip, ImageView::class.java)
}

fun Fragment.getStartKidsTipView(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_startkids_tip, ImageView::class.java)
}

private fun AndroidExtensionsBase.getStartKidsTipView(): ImageView {
    return findViewByIdCached(this, R.id.iv_startkids_tip, ImageView::class.java)
}


/**
 * "iv_zx_black"
 */
fun Activity.getZxBlackView(): ImageView {
    val owner = this as AndroidExtensionsBase
    // The zx pair follows the same black and white pattern; each variant is fetched by its own id.
    return owner.findViewByIdCached(owner, R.id.iv_zx_black, ImageView::class.java)
}

fun Fragment.getZxBlackView(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_zx_black, ImageView::class.java)
}

private fun AndroidExtensionsBase.getZxBlackView(): ImageView {
    return findViewByIdCached(this, R.id.iv_zx_black, ImageView::class.java)
}


/**
 * "iv_zx_white"
 */
fun Activity.getZxWhiteView(): ImageView {
    val owner = this as AndroidExtensionsBase
    // White variant of the zx pair, using the same cast and cached lookup.
    return owner.findViewByIdCached(owner, R.id.iv_zx_white, ImageView::class.java)
}

fun Fragment.getZxWhiteView(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_zx_white, ImageView::class.java)
}

private fun AndroidExtensionsBase.getZxWhiteView(): ImageView {
    return findViewByIdCached(this, R.id.iv_zx_white, ImageView::class.java)
}


/**
 * "o_progress_layout"
 */
fun Activity.getProgressLayout(): ProgressFrameLayout {
    // This public Activity overload sits alongside the private AndroidExtensionsBase version above, and both resolve
    // o_progress_layout through the same cache.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.o_progress_layout, ProgressFrameLayout::class.java)
}

/**
 * The Fragment overload resolves o_progress_layout the same way as the Activity one, with the
 * Fragment as owner. It gives the same ProgressFrameLayout type as the private overload at the top
 * of the file.
 */
fun Fragment.getProgressLayout(): ProgressFrameLayout {
    val owner = this as AndroidExtensionsBase
    // The ProgressFrameLayout token comes from the tool_core view package, so callers get that
    // class's own API.
    return owner.findViewByIdCached(owner, R.id.o_progress_layout, ProgressFrameLayout::class.java)
}
