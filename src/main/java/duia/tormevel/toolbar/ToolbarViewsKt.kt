/*
 * Gives typed access to the views of a screen with a top bar, its icons, a content container and a
 * progress layout. Each view id has a public Activity extension and a public Fragment extension
 * that cast the receiver to AndroidExtensionsBase and call findViewByIdCached with that receiver,
 * the id and the class to return. A private AndroidExtensionsBase extension with the same name
 * makes the same call without a cast and is visible only in this file. The functions keep no state
 * of their own; each call is a separate lookup whose nullable result callers must check.
 */
package duia.tormevel.toolbar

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

// Activities and fragments are cast to the view cache owner before the lookup.

private fun AndroidExtensionsBase.findTitleTv(): TextView? = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The cast throws ClassCastException if this Activity is not an AndroidExtensionsBase, so call this only from
 * activities that are. The id must belong to this screen's layout.
 */
fun Activity.findRightView1(): View? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_right_1, View::class.java)

/**
 * Same cast rule as the Activity version: a Fragment that is not an AndroidExtensionsBase fails here before any
 * lookup runs.
 */
fun Fragment.findRightView1(): View? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_right_1, View::class.java)

/**
 * Private twin for receivers that already are AndroidExtensionsBase, so there is no cast that
 * could fail.
 */
private fun AndroidExtensionsBase.findRightView1(): View? = findViewByIdCached(this, R.id.v_right_1, View::class.java)

/**
 * Typed as plain View, so this returns whatever view carries the id without narrowing it; callers
 * cast if they need more.
 */
fun Activity.findRightView2(): View? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_right_2, View::class.java)

fun Fragment.findRightView2(): View? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_right_2, View::class.java)

private fun AndroidExtensionsBase.findRightView2(): View? = findViewByIdCached(this, R.id.v_right_2, View::class.java)

/**
 * The content FrameLayout; the Fragment version passes the fragment, not the host activity, as the
 * lookup owner.
 */
fun Activity.findFrameContainer(): FrameLayout? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)

fun Fragment.findFrameContainer(): FrameLayout? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)

private fun AndroidExtensionsBase.findFrameContainer(): FrameLayout? = findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)

/**
 * Black and white back icons have separate ids, so each variant is fetched by its own function.
 */
fun Activity.findBackBlackIcon(): ImageView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_back_black, ImageView::class.java)

fun Fragment.findBackBlackIcon(): ImageView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_back_black, ImageView::class.java)

private fun AndroidExtensionsBase.findBackBlackIcon(): ImageView? = findViewByIdCached(this, R.id.iv_back_black, ImageView::class.java)

fun Activity.findBackWhiteIcon(): ImageView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_back_white, ImageView::class.java)

fun Fragment.findBackWhiteIcon(): ImageView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_back_white, ImageView::class.java)

private fun AndroidExtensionsBase.findBackWhiteIcon(): ImageView? = findViewByIdCached(this, R.id.iv_back_white, ImageView::class.java)

/**
 * The download icons follow the same black and white split as the back icons above.
 */
fun Activity.findDownloadBlackIcon(): ImageView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_download_black, ImageView::class.java)

fun Fragment.findDownloadBlackIcon(): ImageView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_download_black, ImageView::class.java)

private fun AndroidExtensionsBase.findDownloadBlackIcon(): ImageView? = findViewByIdCached(this, R.id.iv_download_black, ImageView::class.java)

fun Activity.findDownloadWhiteIcon(): ImageView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_download_white, ImageView::class.java)

fun Fragment.findDownloadWhiteIcon(): ImageView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_download_white, ImageView::class.java)

private fun AndroidExtensionsBase.findDownloadWhiteIcon(): ImageView? = findViewByIdCached(this, R.id.iv_download_white, ImageView::class.java)

/**
 * Returns the tool_core ProgressFrameLayout type, so its own methods are callable without a cast.
 */
fun Activity.findProgressLayout(): ProgressFrameLayout? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.progress_layout, ProgressFrameLayout::class.java)

fun Fragment.findProgressLayout(): ProgressFrameLayout? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.progress_layout, ProgressFrameLayout::class.java)

private fun AndroidExtensionsBase.findProgressLayout(): ProgressFrameLayout? = findViewByIdCached(this, R.id.progress_layout, ProgressFrameLayout::class.java)

/**
 * The id starts with rl_, but the lookup asks for ConstraintLayout; the class argument, not the id
 * prefix, decides the type returned.
 */
fun Activity.findTopLayout(): ConstraintLayout? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_top_layout, ConstraintLayout::class.java)

fun Fragment.findTopLayout(): ConstraintLayout? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_top_layout, ConstraintLayout::class.java)

private fun AndroidExtensionsBase.findTopLayout(): ConstraintLayout? = findViewByIdCached(this, R.id.rl_top_layout, ConstraintLayout::class.java)

/**
 * Despite the sdv_ id prefix, the view is requested and returned as a LottieAnimationView.
 */
fun Activity.findRedGifView(): LottieAnimationView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sdv_red_gif, LottieAnimationView::class.java)

fun Fragment.findRedGifView(): LottieAnimationView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sdv_red_gif, LottieAnimationView::class.java)

private fun AndroidExtensionsBase.findRedGifView(): LottieAnimationView? = findViewByIdCached(this, R.id.sdv_red_gif, LottieAnimationView::class.java)

/**
 * Public pair for the title text; its private variant is declared at the top of the file rather
 * than after this pair.
 */
fun Activity.findTitleTv(): TextView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * Last public lookup here; a new view id should get the same three functions so Activity, Fragment
 * and in-file callers stay covered.
 */
fun Fragment.findTitleTv(): TextView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)
