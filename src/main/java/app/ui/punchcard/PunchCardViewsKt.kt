package app.ui.punchcard

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.cyleria.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

/**
 * These lookups run ViewFinder.findView on the receiver view with a layout id and an expected class, and return
 * a nullable result, so callers must handle null when the id is absent from this view's tree.
 */
public fun View.findTvPunchCardNum(): TextView? = ViewFinder.findView(this, R.id.tv_punch_card_num, TextView::class.java)

public fun View.findSdvCenterImg(): SimpleDraweeView? = ViewFinder.findView(this, R.id.sdv_center_img, SimpleDraweeView::class.java)

public fun View.findTvActivityStr(): TextView? = ViewFinder.findView(this, R.id.tv_activity_str, TextView::class.java)

public fun View.findVLine(): View? = ViewFinder.findView(this, R.id.v_line, View::class.java)

/**
 * Each lookup is typed by the class passed in, which must match the widget declared in the layout
 * for that id.
 */
public fun View.findIvClose(): ImageView? = ViewFinder.findView(this, R.id.iv_close, ImageView::class.java)

public fun View.findBtDakaShare(): TextView? = ViewFinder.findView(this, R.id.bt_daka_share, TextView::class.java)

public fun View.findPunchCardContent(): RelativeLayout? = ViewFinder.findView(this, R.id.punch_card_content, RelativeLayout::class.java)
