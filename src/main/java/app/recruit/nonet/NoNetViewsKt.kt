/*
 * Gives a View receiver typed access to three widgets through ViewFinder.findView. Note that
 * bt_button is read as a RelativeLayout, not a Button.
 */
package app.recruit.nonet

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.evdanix.recruit.R
import com.kanyun.kace.ViewFinder

// Lookups go through kace's cached view finder.
fun View.findButtonLayout(): RelativeLayout = ViewFinder.findView(this, R.id.bt_button, RelativeLayout::class.java)

fun View.findNoNetImage(): ImageView = ViewFinder.findView(this, R.id.iv_no_net, ImageView::class.java)

/**
 * rl_nonet_layout and bt_button are both RelativeLayout, so the type cannot catch a swapped id.
 */
fun View.findNoNetLayout(): RelativeLayout = ViewFinder.findView(this, R.id.rl_nonet_layout, RelativeLayout::class.java)
