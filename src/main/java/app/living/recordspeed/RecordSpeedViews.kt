/*
 * Extension functions on View that find the playback speed panel's containers, title and speed
 * options through ViewFinder.findView, using ids from duia.living.sdk.R.
 */
package app.living.recordspeed

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R

/**
 * 回放倍速选择区域
 * 根容器、标题和各速度按钮 View。
 */

internal fun View.findRecordBeisuView() = ViewFinder.findView(this, R.id.ll_record_beisu_view, LinearLayout::class.java)

/**
 * The root is a RelativeLayout, unlike the LinearLayout from findRecordBeisuView, so these two
 * container lookups are not interchangeable.
 */
internal fun View.findBeisuRoot() = ViewFinder.findView(this, R.id.rl_p_beisu_root, RelativeLayout::class.java)

internal fun View.findBeisuTitle() = ViewFinder.findView(this, R.id.tv_beisu_title_p, TextView::class.java)

/**
 * Each speed option has its own TextView id, so adding an option needs a new id and a new finder.
 */
internal fun View.findRecord125Speed() = ViewFinder.findView(this, R.id.tv_record_125_speed, TextView::class.java)

internal fun View.findRecord150Speed() = ViewFinder.findView(this, R.id.tv_record_150_speed, TextView::class.java)

internal fun View.findRecord175Speed() = ViewFinder.findView(this, R.id.tv_record_175_speed, TextView::class.java)

internal fun View.findRecord200Speed() = ViewFinder.findView(this, R.id.tv_record_200_speed, TextView::class.java)

internal fun View.findRecordNormalSpeed() = ViewFinder.findView(this, R.id.tv_record_normal_speed, TextView::class.java)
