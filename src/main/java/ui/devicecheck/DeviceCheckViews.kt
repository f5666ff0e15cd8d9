package ui.devicecheck

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.NoScrollViewPager
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.findViewByIdCached

/**
 * Every lookup in this file runs on the given View, so the receiver must be a root that contains
 * these ids.
 */
fun View.findDeviceTitle(): TitleView = findViewByIdCached(this, R.id.device_title, TitleView::class.java)

fun View.findSoundImage(): ImageView = findViewByIdCached(this, R.id.iv_sound, ImageView::class.java)

fun View.findSoundArrowsImage(): ImageView = findViewByIdCached(this, R.id.iv_sound_arrows, ImageView::class.java)

fun View.findVideoImage(): ImageView = findViewByIdCached(this, R.id.iv_video, ImageView::class.java)

fun View.findVideoArrowsImage(): ImageView = findViewByIdCached(this, R.id.iv_video_arrows, ImageView::class.java)

fun View.findSoundCheckLayout(): LinearLayout = findViewByIdCached(this, R.id.ll_sound_check, LinearLayout::class.java)

fun View.findVideoCheckLayout(): LinearLayout = findViewByIdCached(this, R.id.ll_video_check, LinearLayout::class.java)

fun View.findDownTimeText(): TextView = findViewByIdCached(this, R.id.tv_down_time, TextView::class.java)

/**
 * viewpager is requested as NoScrollViewPager, so the layout must use that class and not a plain
 * ViewPager.
 */
fun View.findViewPager(): NoScrollViewPager = findViewByIdCached(this, R.id.viewpager, NoScrollViewPager::class.java)
