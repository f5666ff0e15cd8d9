/*
 * Extension getters on View that find the work top layout's LinearLayout, its three RelativeLayout
 * sections and two plain views, each through ViewFinder.findView with the receiver as the root of
 * the search.
 */
package ui.worktop

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

fun View.getWorkTopLayout() = ViewFinder.findView(this, R.id.ll_work_top_layout, LinearLayout::class.java)

fun View.getTopContentLayout() = ViewFinder.findView(this, R.id.rl_top_content, RelativeLayout::class.java)

fun View.getWdctLayout() = ViewFinder.findView(this, R.id.rl_wdct, RelativeLayout::class.java)

fun View.getWdscLayout() = ViewFinder.findView(this, R.id.rl_wdsc, RelativeLayout::class.java)

/**
 * The last two views are requested only as View.
 */
fun View.getShareLockView() = ViewFinder.findView(this, R.id.view_share_lock, View::class.java)

fun View.getWorkBottomView() = ViewFinder.findView(this, R.id.view_woek_bottom, View::class.java)
