/*
 * Maps the widgets of the integral screen layout to typed View extensions, each one a single
 * ViewFinder.findView call made with the receiver, an id and the expected class. No state is kept
 * here between calls, and the caller chooses the receiver, which must have these ids somewhere in
 * its tree.
 */
package app.integral.views

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.integral.R
import com.evdanix.integral.view.DancingNumberView
import com.evdanix.posters.ui.PosterBannerView
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

/**
 * Every lookup in this file resolves com.evdanix.integral.R ids under the receiver view, each typed
 * to the class passed as the last argument.
 */
public fun View.findMainLayout(): RelativeLayout = ViewFinder.findView(
  this,
  R.id.activity_main,
RelativeLayout::class.java)

/**
 * The iv_intg_invite id is typed as PosterBannerView, so the layout must declare that class at
 * this id rather than a plain ImageView.
 */
public fun View.findInviteBanner(): PosterBannerView = ViewFinder.findView(
  this,
  R.id.iv_intg_invite,
PosterBannerView::class.java)

public fun View.findSignShadowImage(): ImageView = ViewFinder.findView(
  this,
  R.id.iv_sign_shadow,
ImageView::class.java)

public fun View.findTopCenterImage(): ImageView = ViewFinder.findView(
  this,
  R.id.iv_topcenter,
ImageView::class.java)

/**
 * Renaming any id here, such as rcl_rmjc, needs the same change in the layout XML, because R.id
 * entries are generated from it.
 */
public fun View.findRmjcList(): RecyclerView = ViewFinder.findView(
  this,
  R.id.rcl_rmjc,
RecyclerView::class.java)

public fun View.findSwList(): RecyclerView = ViewFinder.findView(
  this,
  R.id.rcl_sw,
RecyclerView::class.java)

public fun View.findZsList(): RecyclerView = ViewFinder.findView(
  this,
  R.id.rcl_zs,
RecyclerView::class.java)

public fun View.findCenterTempLayout(): RelativeLayout = ViewFinder.findView(
  this,
  R.id.rl_center_temp,
RelativeLayout::class.java)

public fun View.findTopLayout(): RelativeLayout = ViewFinder.findView(
  this,
  R.id.rl_top_layout,
RelativeLayout::class.java)

/**
 * scroll_bottomo is used exactly as the layout spells it, and the function name differs from it,
 * so search by id when editing the layout.
 */
public fun View.findBottomScrollView(): NestedScrollView = ViewFinder.findView(
  this,
  R.id.scroll_bottomo,
NestedScrollView::class.java)

public fun View.findTopView(): View = ViewFinder.findView(
  this,
  R.id.top_view,
View::class.java)

/**
 * The id starts with tv_, but the view is requested as DancingNumberView, a class from the
 * integral module's view package.
 */
public fun View.findIntegralNumView(): DancingNumberView = ViewFinder.findView(
  this,
  R.id.tv_integral_num,
DancingNumberView::class.java)

public fun View.findMoreRmjcText(): TextView = ViewFinder.findView(
  this,
  R.id.tv_more_rmjc,
TextView::class.java)

public fun View.findRmjcText(): TextView = ViewFinder.findView(
  this,
  R.id.tv_rmjc,
TextView::class.java)

public fun View.findSwExchangeText(): TextView = ViewFinder.findView(
  this,
  R.id.tv_sw_exchange,
TextView::class.java)

public fun View.findTasksCenterText(): TextView = ViewFinder.findView(
  this,
  R.id.tv_tasks_center,
TextView::class.java)

/**
 * Has the same name as findTitleView in app.cash.views, but this one reads tv_title rather than
 * title_view, so the import decides which id is looked up.
 */
public fun View.findTitleView(): TitleView = ViewFinder.findView(
  this,
  R.id.tv_title,
TitleView::class.java)

public fun View.findZsExchangeText(): TextView = ViewFinder.findView(
  this,
  R.id.tv_zs_exchange,
TextView::class.java)
