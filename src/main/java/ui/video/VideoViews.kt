package ui.video

import android.app.Activity
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.evdanix.duiavideomiddle.player.ijk.DuiaIjkVideoView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase
import duia.lorlevia.solsatia.R

/**
 * The cast throws ClassCastException unless the Activity implements AndroidExtensionsBase. duiaVideo must be a
 * DuiaIjkVideoView in the inflated layout, because that class is passed to the lookup.
 */
fun Activity.findVideoPlayer(): DuiaIjkVideoView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.duiaVideo, DuiaIjkVideoView::class.java) }

/**
 * The Fragment must also implement AndroidExtensionsBase, or the cast fails before any lookup. It is passed as both
 * receiver and first argument.
 */
fun Fragment.findVideoPlayer(): DuiaIjkVideoView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.duiaVideo, DuiaIjkVideoView::class.java) }

/**
 * Private overload used when the receiver is already an AndroidExtensionsBase. Inside this file it is chosen over the
 * Activity and Fragment versions, so no cast is needed.
 */
private fun AndroidExtensionsBase.findVideoPlayer(): DuiaIjkVideoView =
    findViewByIdCached(this, R.id.duiaVideo, DuiaIjkVideoView::class.java)

fun Activity.findFirstImage(): SimpleDraweeView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_first, SimpleDraweeView::class.java) }

fun Fragment.findFirstImage(): SimpleDraweeView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_first, SimpleDraweeView::class.java) }

private fun AndroidExtensionsBase.findFirstImage(): SimpleDraweeView =
    findViewByIdCached(this, R.id.iv_first, SimpleDraweeView::class.java)

fun Activity.findFullScreenImage(): SimpleDraweeView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_full_screen, SimpleDraweeView::class.java) }

fun Fragment.findFullScreenImage(): SimpleDraweeView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_full_screen, SimpleDraweeView::class.java) }

private fun AndroidExtensionsBase.findFullScreenImage(): SimpleDraweeView =
    findViewByIdCached(this, R.id.iv_full_screen, SimpleDraweeView::class.java)

/**
 * The id is spelled iv_video_loding, and this name must match the layout exactly or the lookup
 * cannot resolve it.
 */
fun Activity.findVideoLoadingImage(): SimpleDraweeView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_video_loding, SimpleDraweeView::class.java) }

fun Fragment.findVideoLoadingImage(): SimpleDraweeView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_video_loding, SimpleDraweeView::class.java) }

private fun AndroidExtensionsBase.findVideoLoadingImage(): SimpleDraweeView =
    findViewByIdCached(this, R.id.iv_video_loding, SimpleDraweeView::class.java)

fun Activity.findButtonLayout(): LinearLayout =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.ll_btn, LinearLayout::class.java) }

fun Fragment.findButtonLayout(): LinearLayout =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.ll_btn, LinearLayout::class.java) }

private fun AndroidExtensionsBase.findButtonLayout(): LinearLayout = findViewByIdCached(this, R.id.ll_btn, LinearLayout::class.java)

/**
 * progress is typed as ProgressBar here. Changing the widget in the layout means changing this
 * class too.
 */
fun Activity.findProgress(): ProgressBar =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.progress, ProgressBar::class.java) }

fun Fragment.findProgress(): ProgressBar =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.progress, ProgressBar::class.java) }

private fun AndroidExtensionsBase.findProgress(): ProgressBar = findViewByIdCached(this, R.id.progress, ProgressBar::class.java)
