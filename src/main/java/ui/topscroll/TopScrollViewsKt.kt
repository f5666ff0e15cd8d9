/*
 * View extensions fetch the parts of a top scroll area: a HorizontalScrollView, its layouts and
 * two plain views. Each one goes through ViewFinder.findView with an id from
 * com.evdanix.cyleria.R.
 */
package ui.topscroll

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

fun View.findHorizontalScroll() = ViewFinder.findView(this, R.id.hsv_layout,HorizontalScrollView::class.java)

/**
 * The class argument follows the widget's type, not the id's ll_ prefix.
 */
fun View.findTopLayout() = ViewFinder.findView(this, R.id.ll_top_layout,RelativeLayout::class.java)

fun View.findTopScrollLayout() = ViewFinder.findView(this, R.id.ll_top_scroll_layout,LinearLayout::class.java)

fun View.findTopContent() = ViewFinder.findView(this, R.id.rl_top_content,RelativeLayout::class.java)

fun View.findShareLockView() = ViewFinder.findView(this, R.id.view_share_lock,View::class.java)

fun View.findTopView() = ViewFinder.findView(this, R.id.view_top,View::class.java)
