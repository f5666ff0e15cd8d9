/*
 * Gives any View eleven typed lookups for a title bar layout: back and download icons in black and
 * white variants, title text, two right-side slots, a Lottie animation view, a top container and a
 * progress frame. Each read calls ViewFinder.findView again, and nothing is shared between reads.
 */
package titlebar2

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.ViewFinder

val View.flContainer: FrameLayout
    get() = ViewFinder.findView(this, R.id.fl_container, FrameLayout::class.java)

/**
 * The black and white back icons are two distinct views, iv_back_black and iv_back_white, not one
 * view recoloured.
 */
val View.findBackBlackIcon: ImageView
    get() = ViewFinder.findView(this, R.id.iv_back_black, ImageView::class.java)

val View.findBackWhiteIcon: ImageView
    get() = ViewFinder.findView(this, R.id.iv_back_white, ImageView::class.java)

val View.findDownloadBlackIcon: ImageView
    get() = ViewFinder.findView(this, R.id.iv_download_black, ImageView::class.java)

val View.findDownloadWhiteIcon: ImageView
    get() = ViewFinder.findView(this, R.id.iv_download_white, ImageView::class.java)

val View.progressLayout: ProgressFrameLayout
    get() = ViewFinder.findView(this, R.id.progress_layout, ProgressFrameLayout::class.java)

val View.rlTopLayout: ConstraintLayout
    get() = ViewFinder.findView(this, R.id.rl_top_layout, ConstraintLayout::class.java)

/**
 * Typed as LottieAnimationView even though its id starts with sdv_, so Lottie playback calls apply
 * to it.
 */
val View.findRedGifView: LottieAnimationView
    get() = ViewFinder.findView(this, R.id.sdv_red_gif, LottieAnimationView::class.java)

/**
 * Resolves tv_title, the same id that the dialog packages' tvTitle properties use, under a
 * different name.
 */
val View.findTitleText: TextView
    get() = ViewFinder.findView(this, R.id.tv_title, TextView::class.java)

val View.findRightView1: View
    get() = ViewFinder.findView(this, R.id.v_right_1, View::class.java)

val View.findRightView2: View
    get() = ViewFinder.findView(this, R.id.v_right_2, View::class.java)
