/*
 * Gives typed access to the views of a share screen as extension properties on View: share-target
 * rows, images, a TitleView header and text rows. Each getter asks ViewFinder.findView for one id
 * and the class the property returns, starting from the receiver, and keeps no state between
 * reads. The receiver therefore has to be the view that holds these ids.
 */
package app.integral.share

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.integral.R
import com.evdanix.tool_core.view.TitleView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

/**
 * All share lookups use com.evdanix.integral.R; a layout from another module needs a qualified id
 * here.
 */
val View.bottomLayout: LinearLayout
    get() = ViewFinder.findView(this, R.id.ll_bottom_layout, LinearLayout::class.java)

val View.middleLayout: LinearLayout
    get() = ViewFinder.findView(this, R.id.ll_middle, LinearLayout::class.java)

/**
 * Each share target is read as a whole LinearLayout row, so if its tag in the layout changes to
 * another class, the type here must change with it.
 */
val View.shareMomentsLayout: LinearLayout
    get() = ViewFinder.findView(this, R.id.ll_share_moments, LinearLayout::class.java)

val View.shareQqLayout: LinearLayout
    get() = ViewFinder.findView(this, R.id.ll_share_qq, LinearLayout::class.java)

val View.shareSinaLayout: LinearLayout
    get() = ViewFinder.findView(this, R.id.ll_share_sina, LinearLayout::class.java)

val View.shareWeixinLayout: LinearLayout
    get() = ViewFinder.findView(this, R.id.ll_share_weixin, LinearLayout::class.java)

val View.downloadImage: SimpleDraweeView
    get() = ViewFinder.findView(this, R.id.sdv_download, SimpleDraweeView::class.java)

val View.topImage: SimpleDraweeView
    get() = ViewFinder.findView(this, R.id.sdv_top, SimpleDraweeView::class.java)

val View.titleView: TitleView
    get() = ViewFinder.findView(this, R.id.title_view, TitleView::class.java)

val View.middleText: TextView
    get() = ViewFinder.findView(this, R.id.tv_middle, TextView::class.java)

val View.myExchangeText: TextView
    get() = ViewFinder.findView(this, R.id.tv_my_exchange, TextView::class.java)

val View.myInfoText: TextView
    get() = ViewFinder.findView(this, R.id.tv_my_info, TextView::class.java)

/**
 * Typed as plain View, so only base View members are usable without a cast.
 */
val View.topLineView: View
    get() = ViewFinder.findView(this, R.id.view_top_line, View::class.java)
