/*
 * Exposes the views of one layout as typed properties on activities and fragments, each looked up
 * by an id from com.evdanix.integral.R through the kace findViewByIdCached call. Most views come
 * in three forms: an Activity getter and a Fragment getter that cast the receiver to
 * AndroidExtensionsBase, and a private AndroidExtensionsBase getter that calls the lookup
 * directly. Every getter passes its receiver as the owner of the cached lookup, so each host
 * resolves its own views. Nothing is stored here, since each property read calls
 * findViewByIdCached again.
 */
package views.integral

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.integral.R
import com.evdanix.integral.view.DancingNumberView
import com.evdanix.posters.ui.PosterBannerView
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase

// Activities and fragments here are expected to implement the kace view cache, so lookups go through it.

private val AndroidExtensionsBase.topLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_top_layout, RelativeLayout::class.java)

/**
 * The cast runs before the lookup, so an activity without the kace base throws ClassCastException
 * on the first read of this property. The id is scroll_bottomo, spelled as it stands in the
 * resource table.
 */
val Activity.bottomScrollView: NestedScrollView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.scroll_bottomo, NestedScrollView::class.java)
/**
 * The fragment, not its activity, is the owner handed to findViewByIdCached, so the lookup is tied
 * to this fragment.
 */
val Fragment.bottomScrollView: NestedScrollView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.scroll_bottomo, NestedScrollView::class.java)
/**
 * This is a private AndroidExtensionsBase variant that needs no cast.
 */
private val AndroidExtensionsBase.bottomScrollView: NestedScrollView
    get() = findViewByIdCached(this, R.id.scroll_bottomo, NestedScrollView::class.java)

/**
 * The class argument is plain View, so callers get only View members and must cast for anything
 * more specific.
 */
val Activity.topView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.top_view, View::class.java)
/**
 * This reads the same top_view id as the activity getter and fails the same way if the fragment
 * lacks AndroidExtensionsBase.
 */
val Fragment.topView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.top_view, View::class.java)
/**
 * Being private, this cast-free form can only be used by code inside this file.
 */
private val AndroidExtensionsBase.topView: View
    get() = findViewByIdCached(this, R.id.top_view, View::class.java)

/**
 * Passing DancingNumberView as the class lets callers use that view's own API on the result
 * without a further cast.
 */
val Activity.integralNumView: DancingNumberView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_integral_num, DancingNumberView::class.java)
/**
 * The fragment form reads the same tv_integral_num id, so an activity and a fragment that host
 * this layout both see a DancingNumberView.
 */
val Fragment.integralNumView: DancingNumberView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_integral_num, DancingNumberView::class.java)
private val AndroidExtensionsBase.integralNumView: DancingNumberView
    get() = findViewByIdCached(this, R.id.tv_integral_num, DancingNumberView::class.java)

/**
 * tv_more_rmjc and tv_rmjc are separate ids, so moreRmjcText and rmjcText point at different
 * TextViews.
 */
val Activity.moreRmjcText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_more_rmjc, TextView::class.java)
val Fragment.moreRmjcText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_more_rmjc, TextView::class.java)
private val AndroidExtensionsBase.moreRmjcText: TextView
    get() = findViewByIdCached(this, R.id.tv_more_rmjc, TextView::class.java)

val Activity.rmjcText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_rmjc, TextView::class.java)
val Fragment.rmjcText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_rmjc, TextView::class.java)
private val AndroidExtensionsBase.rmjcText: TextView
    get() = findViewByIdCached(this, R.id.tv_rmjc, TextView::class.java)

/**
 * swExchangeText and zsExchangeText read separate ids, tv_sw_exchange and tv_zs_exchange, and
 * return TextView.
 */
val Activity.swExchangeText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_sw_exchange, TextView::class.java)
val Fragment.swExchangeText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_sw_exchange, TextView::class.java)
private val AndroidExtensionsBase.swExchangeText: TextView
    get() = findViewByIdCached(this, R.id.tv_sw_exchange, TextView::class.java)

/**
 * tv_tasks_center is looked up as a TextView, like the exchange texts above.
 */
val Activity.tasksCenterText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_tasks_center, TextView::class.java)
val Fragment.tasksCenterText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_tasks_center, TextView::class.java)
private val AndroidExtensionsBase.tasksCenterText: TextView
    get() = findViewByIdCached(this, R.id.tv_tasks_center, TextView::class.java)

/**
 * views.cash also declares a public titleView, read from title_view rather than tv_title, so which
 * view a caller gets depends on which package it imports.
 */
val Activity.titleView: TitleView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TitleView::class.java)
/**
 * This uses the same tv_title id as the activity getter. It needs the fragment to implement AndroidExtensionsBase.
 */
val Fragment.titleView: TitleView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TitleView::class.java)
/**
 * This private variant reads tv_title as well, so all three titleView forms in this file stay on
 * the same id.
 */
private val AndroidExtensionsBase.titleView: TitleView
    get() = findViewByIdCached(this, R.id.tv_title, TitleView::class.java)

val Activity.zsExchangeText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_zs_exchange, TextView::class.java)
val Fragment.zsExchangeText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_zs_exchange, TextView::class.java)
private val AndroidExtensionsBase.zsExchangeText: TextView
    get() = findViewByIdCached(this, R.id.tv_zs_exchange, TextView::class.java)

/**
 * activity_main is an id in com.evdanix.integral.R, returned here as a RelativeLayout.
 */
val Activity.activityMainLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.activity_main, RelativeLayout::class.java)
val Fragment.activityMainLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.activity_main, RelativeLayout::class.java)
private val AndroidExtensionsBase.activityMainLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.activity_main, RelativeLayout::class.java)

/**
 * The view type comes from com.evdanix.posters.ui, but its id is still read from
 * com.evdanix.integral.R.
 */
val Activity.inviteBanner: PosterBannerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_intg_invite, PosterBannerView::class.java)
val Fragment.inviteBanner: PosterBannerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_intg_invite, PosterBannerView::class.java)
private val AndroidExtensionsBase.inviteBanner: PosterBannerView
    get() = findViewByIdCached(this, R.id.iv_intg_invite, PosterBannerView::class.java)

/**
 * iv_sign_shadow and iv_topcenter are both read as ImageView through the same cached lookup.
 */
val Activity.signShadowImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_sign_shadow, ImageView::class.java)
val Fragment.signShadowImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_sign_shadow, ImageView::class.java)
private val AndroidExtensionsBase.signShadowImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_sign_shadow, ImageView::class.java)

val Activity.topCenterImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_topcenter, ImageView::class.java)
val Fragment.topCenterImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_topcenter, ImageView::class.java)
private val AndroidExtensionsBase.topCenterImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_topcenter, ImageView::class.java)

/**
 * rcl_rmjc, rcl_sw and rcl_zs are three RecyclerView ids, each fetched by its own getter. No
 * adapter or layout manager is set here.
 */
val Activity.rmjcList: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rcl_rmjc, RecyclerView::class.java)
val Fragment.rmjcList: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rcl_rmjc, RecyclerView::class.java)
private val AndroidExtensionsBase.rmjcList: RecyclerView
    get() = findViewByIdCached(this, R.id.rcl_rmjc, RecyclerView::class.java)

/**
 * swList reads rcl_sw and is separate from the tv_sw_exchange text above.
 */
val Activity.swList: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rcl_sw, RecyclerView::class.java)
val Fragment.swList: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rcl_sw, RecyclerView::class.java)
private val AndroidExtensionsBase.swList: RecyclerView
    get() = findViewByIdCached(this, R.id.rcl_sw, RecyclerView::class.java)

/**
 * zsList reads rcl_zs and is separate from the tv_zs_exchange text above.
 */
val Activity.zsList: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rcl_zs, RecyclerView::class.java)
val Fragment.zsList: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rcl_zs, RecyclerView::class.java)
private val AndroidExtensionsBase.zsList: RecyclerView
    get() = findViewByIdCached(this, R.id.rcl_zs, RecyclerView::class.java)

/**
 * rl_center_temp is read as a RelativeLayout, in the same three forms as the other views.
 */
val Activity.centerTempLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_center_temp, RelativeLayout::class.java)
val Fragment.centerTempLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_center_temp, RelativeLayout::class.java)
private val AndroidExtensionsBase.centerTempLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_center_temp, RelativeLayout::class.java)

/**
 * The private AndroidExtensionsBase form of topLayout sits at the top of this file. These public getters read the
 * same rl_top_layout id.
 */
val Activity.topLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_top_layout, RelativeLayout::class.java)
/**
 * The fragment is cast to AndroidExtensionsBase and throws ClassCastException if it lacks the cache.
 */
val Fragment.topLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_top_layout, RelativeLayout::class.java)
