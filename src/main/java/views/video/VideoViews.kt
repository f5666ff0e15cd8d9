/*
 * Provides Activity and Fragment extension properties for a video screen's player, placeholder
 * images, button row and progress bar. Each public getter casts its receiver to
 * AndroidExtensionsBase and calls findViewByIdCached with the receiver as owner, one R.id and a
 * class that sets the result type. A receiver without that interface throws ClassCastException.
 * Each id also gets a private cast-free getter on AndroidExtensionsBase.
 */
package views.video

import android.app.Activity
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.evdanix.duiavideomiddle.player.ijk.DuiaIjkVideoView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase
import duia.lorlevia.solsatia.R

// Views looked up by id and cached by the kace runtime owner.
val Activity.duiaVideo
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.duiaVideo, DuiaIjkVideoView::class.java)
/**
 * The fragment must implement AndroidExtensionsBase or the cast throws; the player is requested as DuiaIjkVideoView.
 */
val Fragment.duiaVideo
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.duiaVideo, DuiaIjkVideoView::class.java)
/**
 * Cast-free form for an AndroidExtensionsBase receiver, visible only in this file.
 */
private val AndroidExtensionsBase.duiaVideo
    get() = findViewByIdCached(this, R.id.duiaVideo, DuiaIjkVideoView::class.java)
/**
 * Returned as Fresco's SimpleDraweeView, like ivFullScreen and ivVideoLoding below.
 */
val Activity.ivFirst
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_first, SimpleDraweeView::class.java)
val Fragment.ivFirst
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_first, SimpleDraweeView::class.java)
/**
 * Passes the receiver itself as owner, matching what the public getters do after their cast.
 */
private val AndroidExtensionsBase.ivFirst
    get() = findViewByIdCached(this, R.id.iv_first, SimpleDraweeView::class.java)
val Activity.ivFullScreen
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_full_screen, SimpleDraweeView::class.java)
val Fragment.ivFullScreen
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_full_screen, SimpleDraweeView::class.java)
private val AndroidExtensionsBase.ivFullScreen
    get() = findViewByIdCached(this, R.id.iv_full_screen, SimpleDraweeView::class.java)
/**
 * The id R.id.iv_video_loding comes from the layout resources, so changing its spelling here
 * without renaming the layout id fails to compile.
 */
val Activity.ivVideoLoding
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_video_loding, SimpleDraweeView::class.java)
val Fragment.ivVideoLoding
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_video_loding, SimpleDraweeView::class.java)
private val AndroidExtensionsBase.ivVideoLoding
    get() = findViewByIdCached(this, R.id.iv_video_loding, SimpleDraweeView::class.java)
/**
 * Returned as LinearLayout, so LinearLayout members such as setOrientation are available without a
 * further cast.
 */
val Activity.llBtn
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_btn, LinearLayout::class.java)
val Fragment.llBtn
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_btn, LinearLayout::class.java)
private val AndroidExtensionsBase.llBtn
    get() = findViewByIdCached(this, R.id.ll_btn, LinearLayout::class.java)
/**
 * Returns a ProgressBar, whose setProgress and setMax come directly from the platform class.
 */
val Activity.progress
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.progress, ProgressBar::class.java)
val Fragment.progress
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.progress, ProgressBar::class.java)
private val AndroidExtensionsBase.progress
    get() = findViewByIdCached(this, R.id.progress, ProgressBar::class.java)
