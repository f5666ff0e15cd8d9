/*
 * Gives any View typed accessors for its child views: each getter hands the receiver, one fixed id
 * from the app's R class and the expected class to ViewFinder.findView. Nothing is stored, so
 * every read repeats the lookup, and callers must use a View whose hierarchy holds these ids.
 */
package app.share.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.integral.R
import com.kanyun.kace.ViewFinder

val View.llShareWeixin: LinearLayout
  get() = ViewFinder.findView(this, R.id.ll_share_weixin, LinearLayout::class.java)

val View.llShareMoments: LinearLayout
  get() = ViewFinder.findView(this, R.id.ll_share_moments, LinearLayout::class.java)

val View.llShareQq: LinearLayout
  get() = ViewFinder.findView(this, R.id.ll_share_qq, LinearLayout::class.java)

val View.llShareSina: LinearLayout
  get() = ViewFinder.findView(this, R.id.ll_share_sina, LinearLayout::class.java)

val View.llBottomLayout: LinearLayout
  get() = ViewFinder.findView(this, R.id.ll_bottom_layout, LinearLayout::class.java)

val View.tvTishi: TextView
  get() = ViewFinder.findView(this, R.id.tv_tishi, TextView::class.java)

/**
 * Declared as plain View, so callers get no widget-specific methods from it without a cast of
 * their own.
 */
val View.viewBottomLine: View
  get() = ViewFinder.findView(this, R.id.view_bottom_line, View::class.java)

val View.sdvTop: ImageView
  get() = ViewFinder.findView(this, R.id.sdv_top, ImageView::class.java)

val View.tvCancel: TextView
  get() = ViewFinder.findView(this, R.id.tv_cancel, TextView::class.java)
