/*
 * Extensions on View that find the video player layout's children by id under the receiver. Each
 * one goes through ViewFinder.findView with the class the result is typed as. The three image
 * getters all use SimpleDraweeView as their type. The ids resolve against
 * duia.lorlevia.solsatia.R.
 */
package app.video.player

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.evdanix.duiavideomiddle.player.ijk.DuiaIjkVideoView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder
import duia.lorlevia.solsatia.R

fun View.getVideoView() = ViewFinder.findView(this, R.id.duiaVideo, DuiaIjkVideoView::class.java)

fun View.getFirstFrame() = ViewFinder.findView(this, R.id.iv_first, SimpleDraweeView::class.java)

fun View.getFullScreenButton() = ViewFinder.findView(this, R.id.iv_full_screen, SimpleDraweeView::class.java)

fun View.getLoadingImage() = ViewFinder.findView(this, R.id.iv_video_loding, SimpleDraweeView::class.java)

fun View.getButtonLayout() = ViewFinder.findView(this, R.id.ll_btn, LinearLayout::class.java)

fun View.getProgressBar() = ViewFinder.findView(this, R.id.progress, ProgressBar::class.java)
