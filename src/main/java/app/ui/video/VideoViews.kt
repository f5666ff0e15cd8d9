/*
 * Gives a video player layout typed access to its containers, play and pause icons, replacement
 * image, two progress bars, TextureView, and time and title labels. Each extension on View passes
 * its receiver, one id and one class to ViewFinder.findView and returns that result. No state is
 * held, so the lookups can be made in any order.
 */
package app.ui.video

import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

/**
 * These ids resolve against com.evdanix.cyleria.R. Each result is nullable, so callers must check
 * for null before use.
 */
fun View.findCoreClPlayVideo(): ConstraintLayout? = ViewFinder.findView(this, R.id.core_cl_play_video, ConstraintLayout::class.java)

fun View.findCoreFlPlay(): FrameLayout? = ViewFinder.findView(this, R.id.core_fl_play, FrameLayout::class.java)

fun View.findCoreIvPause(): ImageView? = ViewFinder.findView(this, R.id.core_iv_pause, ImageView::class.java)

fun View.findCoreIvPlay(): ImageView? = ViewFinder.findView(this, R.id.core_iv_play, ImageView::class.java)

fun View.findCoreIvVideoReplace(): ImageView? = ViewFinder.findView(this, R.id.core_iv_video_replace, ImageView::class.java)

/**
 * core_pb_video and core_pb_wait are separate ProgressBar ids, so each bar has to be fetched
 * through its own lookup.
 */
fun View.findCorePbVideo(): ProgressBar? = ViewFinder.findView(this, R.id.core_pb_video, ProgressBar::class.java)

fun View.findCorePbWait(): ProgressBar? = ViewFinder.findView(this, R.id.core_pb_wait, ProgressBar::class.java)

/**
 * core_ttv_video is typed as a TextureView, the view that exposes a SurfaceTexture for frames to
 * be drawn on; every other lookup in this file returns an ordinary layout or widget type.
 */
fun View.findCoreTtvVideo(): TextureView? = ViewFinder.findView(this, R.id.core_ttv_video, TextureView::class.java)

fun View.findCoreTvTimeLeft(): TextView? = ViewFinder.findView(this, R.id.core_tv_time_left, TextView::class.java)

fun View.findCoreTvTimeRight(): TextView? = ViewFinder.findView(this, R.id.core_tv_time_right, TextView::class.java)

fun View.findCoreTvTitleSecond(): TextView? = ViewFinder.findView(this, R.id.core_tv_title_second, TextView::class.java)
