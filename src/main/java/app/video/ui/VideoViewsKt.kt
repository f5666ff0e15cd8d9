/*
 * Extension functions on View that find child views of a video player layout by id, each handing
 * this view, a fixed id and the expected class to ViewFinder.findView.
 */
package app.video.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.evdanix.duiavideomiddle.player.ijk.DuiaIjkVideoView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder
import duia.lorlevia.solsatia.R

/**
 * The declared return type and the class argument name the same type; change both together if the
 * layout's view type changes.
 */
fun View.findVideoView(): DuiaIjkVideoView? = ViewFinder.findView(this, R.id.duiaVideo, DuiaIjkVideoView::class.java)

fun View.findFirstImage(): SimpleDraweeView? = ViewFinder.findView(this, R.id.iv_first, SimpleDraweeView::class.java)

fun View.findFullScreenImage(): SimpleDraweeView? = ViewFinder.findView(this, R.id.iv_full_screen, SimpleDraweeView::class.java)

fun View.findLoadingImage(): SimpleDraweeView? = ViewFinder.findView(this, R.id.iv_video_loding, SimpleDraweeView::class.java)

fun View.findButtonLayout(): LinearLayout? = ViewFinder.findView(this, R.id.ll_btn, LinearLayout::class.java)

fun View.findProgressBar(): ProgressBar? = ViewFinder.findView(this, R.id.progress, ProgressBar::class.java)
