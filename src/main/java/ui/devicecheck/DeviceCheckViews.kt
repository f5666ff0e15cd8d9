/*
 * Extension functions on View that each pass the receiver, one layout id and the expected class to
 * ViewFinder.findView, giving typed access to a title, sound and video icons with arrow images,
 * two check rows, a countdown text and a pager. They share no state, so any order of calls works.
 */
package ui.devicecheck

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.NoScrollViewPager
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

fun View.findDeviceTitle(): TitleView = ViewFinder.findView(this, R.id.device_title, TitleView::class.java)

fun View.findSoundImage(): ImageView = ViewFinder.findView(this, R.id.iv_sound, ImageView::class.java)

fun View.findSoundArrowsImage(): ImageView = ViewFinder.findView(this, R.id.iv_sound_arrows, ImageView::class.java)

fun View.findVideoImage(): ImageView = ViewFinder.findView(this, R.id.iv_video, ImageView::class.java)

fun View.findVideoArrowsImage(): ImageView = ViewFinder.findView(this, R.id.iv_video_arrows, ImageView::class.java)

fun View.findSoundCheckLayout(): LinearLayout = ViewFinder.findView(this, R.id.ll_sound_check, LinearLayout::class.java)

fun View.findVideoCheckLayout(): LinearLayout = ViewFinder.findView(this, R.id.ll_video_check, LinearLayout::class.java)

fun View.findDownTimeText(): TextView = ViewFinder.findView(this, R.id.tv_down_time, TextView::class.java)

/**
 * NoScrollViewPager is the class requested, so the viewpager id must be that type in the layout.
 */
fun View.findViewPager(): NoScrollViewPager = ViewFinder.findView(this, R.id.viewpager, NoScrollViewPager::class.java)
