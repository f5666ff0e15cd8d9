package app.recruit.nonet

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.evdanix.recruit.R
import com.kanyun.kace.g_2

// Lookups go through kace's cached view finder.
fun View.findButtonLayout(): RelativeLayout = g_2.a(this, R.id.bt_button, RelativeLayout::class.java)

/**
 * The ImageView and the two RelativeLayout accessors must match their element types in the no-net
 * layout.
 */
fun View.findNoNetImage(): ImageView = g_2.a(this, R.id.iv_no_net, ImageView::class.java)

fun View.findNoNetLayout(): RelativeLayout = g_2.a(this, R.id.rl_nonet_layout, RelativeLayout::class.java)
