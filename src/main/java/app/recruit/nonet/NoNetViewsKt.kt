package app.recruit.nonet

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.evdanix.recruit.R
import com.kanyun.kace.findViewByIdCached

// Lookups go through kace's cached view finder.
fun View.findButtonLayout(): RelativeLayout = findViewByIdCached(this, R.id.bt_button, RelativeLayout::class.java)

/**
 * The ImageView and the two RelativeLayout accessors must match their element types in the no-net
 * layout.
 */
fun View.findNoNetImage(): ImageView = findViewByIdCached(this, R.id.iv_no_net, ImageView::class.java)

fun View.findNoNetLayout(): RelativeLayout = findViewByIdCached(this, R.id.rl_nonet_layout, RelativeLayout::class.java)
