/*
 * Typed view getters for a video player screen, declared for six ids: iv_back, rl_layout,
 * fm_layout, iv_full, iv_full_pause and rl_bg. The Activity and Fragment versions cast the
 * receiver to AndroidExtensionsBase and pass it to findViewByIdCached as both the caller and the
 * first argument. The private versions on AndroidExtensionsBase call findViewByIdCached directly,
 * without the cast.
 */
package videoplayer

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

import duia.lorlevia.solsatia.R

/**
 * The cast requires the Activity to implement AndroidExtensionsBase, otherwise ClassCastException. Each id here is
 * shared with a Fragment getter and a private AndroidExtensionsBase getter of the same name.
 */
val Activity.backImage: ImageView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_back, ImageView::class.java) }
/**
 * Both contentLayout and backgroundLayout are RelativeLayout, one reading rl_layout and the other
 * rl_bg, so swapping their ids would still compile.
 */
val Activity.contentLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rl_layout, RelativeLayout::class.java) }

/**
 * The Fragment must itself implement AndroidExtensionsBase, or this cast throws ClassCastException
 * on the first read.
 */
val Fragment.backImage: ImageView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_back, ImageView::class.java) }
val Fragment.contentLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rl_layout, RelativeLayout::class.java) }

val Activity.frameLayout: FrameLayout
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.fm_layout, FrameLayout::class.java) }
val Activity.fullImage: ImageView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_full, ImageView::class.java) }
val Fragment.frameLayout: FrameLayout
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.fm_layout, FrameLayout::class.java) }
val Fragment.fullImage: ImageView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_full, ImageView::class.java) }

/**
 * This getter is typed as SimpleDraweeView, unlike the plain ImageView of backImage and fullImage,
 * so the view at iv_full_pause in the layout must stay a SimpleDraweeView.
 */
val Activity.fullPauseImage:SimpleDraweeView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_full_pause, SimpleDraweeView::class.java) }
val Activity.backgroundLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rl_bg, RelativeLayout::class.java) }

val Fragment.fullPauseImage:SimpleDraweeView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_full_pause, SimpleDraweeView::class.java) }
val Fragment.backgroundLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rl_bg, RelativeLayout::class.java) }

/**
 * These private getters are visible only in this file and must keep the same six ids and types as
 * the public ones. Their order differs from the public ones, so compare them by name.
 */
private val AndroidExtensionsBase.frameLayout: FrameLayout
    get() = findViewByIdCached(this, R.id.fm_layout, FrameLayout::class.java)
private val AndroidExtensionsBase.backImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_back, ImageView::class.java)
private val AndroidExtensionsBase.fullImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_full, ImageView::class.java)
private val AndroidExtensionsBase.fullPauseImage:SimpleDraweeView
    get() = findViewByIdCached(this, R.id.iv_full_pause, SimpleDraweeView::class.java)
private val AndroidExtensionsBase.backgroundLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_bg, RelativeLayout::class.java)
private val AndroidExtensionsBase.contentLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_layout, RelativeLayout::class.java)
