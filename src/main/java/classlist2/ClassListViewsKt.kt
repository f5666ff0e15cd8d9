/*
 * Gives any View typed lookups for the children whose ids appear below, such as cl_class_list,
 * vp_class_list and rfl_class_list: a toolbar, an app bar with a collapsing toolbar, a tab
 * indicator, a view pager, a refresh layout, a progress frame, and many text and image views.
 * Every property passes the receiver, one R.id and the expected class to ViewFinder.findView on
 * each read, and it keeps no state between reads. The declared type, not the name prefix, decides
 * what a caller gets. Several names drop or alter parts of their id, so map a property to its
 * layout element by the id shown.
 */
package classlist2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.collapslayout.DuiaCollapsingToolbarLayout
import com.google.android.material.appbar.AppBarLayout
import com.kanyun.kace.ViewFinder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.shizhefei.view.indicator.ScrollIndicatorView

val View.tbClassList: Toolbar
    get() = ViewFinder.findView(this, R.id.tb_class_list, Toolbar::class.java)

val View.titleReplace: View
    get() = ViewFinder.findView(this, R.id.title_replace, View::class.java)

/**
 * The get prefix belongs to the property name itself, so Kotlin callers read it as
 * view.getTvAddList, not as a method call.
 */
val View.getTvAddList: TextView
    get() = ViewFinder.findView(this, R.id.tv_add_list, TextView::class.java)

/**
 * This id differs from the next one only by an l after tormevel_, so check which id the layout
 * uses before swapping the two.
 */
val View.tvTormevelGochangecourse: TextView
    get() = ViewFinder.findView(this, R.id.tv_tormevel_gochangecourse, TextView::class.java)

val View.tvTormevelLgochangecourse: TextView
    get() = ViewFinder.findView(this, R.id.tv_tormevel_lgochangecourse, TextView::class.java)

val View.getTvAllList: TextView
    get() = ViewFinder.findView(this, R.id.tv_all_list, TextView::class.java)

val View.tvClassAdmin: TextView
    get() = ViewFinder.findView(this, R.id.tv_class_admin, TextView::class.java)

val View.tvClassListDaka: TextView
    get() = ViewFinder.findView(this, R.id.tv_class_list_daka, TextView::class.java)

val View.tvClassMoreClass: TextView
    get() = ViewFinder.findView(this, R.id.tv_class_more_class, TextView::class.java)

val View.tvClassNoclass: TextView
    get() = ViewFinder.findView(this, R.id.tv_class_noclass, TextView::class.java)

val View.tvClassNoclassBt: TextView
    get() = ViewFinder.findView(this, R.id.tv_class_noclass_bt, TextView::class.java)

val View.tvClassNoclassLastClass: TextView
    get() = ViewFinder.findView(this, R.id.tv_class_noclass_last_class, TextView::class.java)

val View.tvClassNoclassPast: TextView
    get() = ViewFinder.findView(this, R.id.tv_class_noclass_past, TextView::class.java)

val View.tvClassNologin: TextView
    get() = ViewFinder.findView(this, R.id.tv_class_nologin, TextView::class.java)

val View.tvClassNologinBt: TextView
    get() = ViewFinder.findView(this, R.id.tv_class_nologin_bt, TextView::class.java)

/**
 * Typed as ImageView, so only image APIs are available here, while the neighbouring tv properties
 * return TextViews.
 */
val View.tvClassOrline: ImageView
    get() = ViewFinder.findView(this, R.id.tv_class_orline, ImageView::class.java)

val View.tvClassTitle: TextView
    get() = ViewFinder.findView(this, R.id.tv_class_title, TextView::class.java)

val View.tvFreeList: TextView
    get() = ViewFinder.findView(this, R.id.tv_free_list, TextView::class.java)

val View.tvListRecord: TextView
    get() = ViewFinder.findView(this, R.id.tv_list_record, TextView::class.java)

/**
 * The name does not follow the id; this resolves tv_qbank_list and pairs with ivPriraVik, which
 * resolves iv_qbank_list.
 */
val View.tvPriraVik: TextView
    get() = ViewFinder.findView(this, R.id.tv_qbank_list, TextView::class.java)

val View.getTvSysList: TextView
    get() = ViewFinder.findView(this, R.id.tv_sys_list, TextView::class.java)

/**
 * Returned as a plain View, so only generic View calls such as visibility or layout params apply
 * without a cast.
 */
val View.getVIdxBar: View
    get() = ViewFinder.findView(this, R.id.v_idx_bar, View::class.java)

val View.vPlaceLeft: View
    get() = ViewFinder.findView(this, R.id.v_place_left, View::class.java)

val View.vPlaceRight: View
    get() = ViewFinder.findView(this, R.id.v_place_right, View::class.java)

val View.vReplaceIdx: View
    get() = ViewFinder.findView(this, R.id.v_replace_idx, View::class.java)

/**
 * Typed as ConstraintLayout, so callers can use layout-specific API on it without casting.
 */
val View.vTitleBg: ConstraintLayout
    get() = ViewFinder.findView(this, R.id.v_title_bg, ConstraintLayout::class.java)

val View.getAblClassList: AppBarLayout
    get() = ViewFinder.findView(this, R.id.abl_class_list, AppBarLayout::class.java)

val View.vpClassList: ViewPager
    get() = ViewFinder.findView(this, R.id.vp_class_list, ViewPager::class.java)

/**
 * Here the cl prefix resolves to a CoordinatorLayout, while the other cl properties below are
 * ConstraintLayouts, so the prefix does not tell the type.
 */
val View.getClClassList: CoordinatorLayout
    get() = ViewFinder.findView(this, R.id.cl_class_list, CoordinatorLayout::class.java)

val View.clClassListTitle: ConstraintLayout
    get() = ViewFinder.findView(this, R.id.cl_class_list_title, ConstraintLayout::class.java)

val View.clClassNoclass: ConstraintLayout
    get() = ViewFinder.findView(this, R.id.cl_class_noclass, ConstraintLayout::class.java)

val View.clClassNologin: ConstraintLayout
    get() = ViewFinder.findView(this, R.id.cl_class_nologin, ConstraintLayout::class.java)

val View.clClassTitle: ConstraintLayout
    get() = ViewFinder.findView(this, R.id.cl_class_title, ConstraintLayout::class.java)

val View.clTitleToolbar: ConstraintLayout
    get() = ViewFinder.findView(this, R.id.cl_title_toolbar, ConstraintLayout::class.java)

/**
 * Typed as the collapsing toolbar class from tool_core, so callers get that class's own API rather
 * than only the Material base behaviour.
 */
val View.ctblClassList: DuiaCollapsingToolbarLayout
    get() = ViewFinder.findView(this, R.id.ctbl_class_list, DuiaCollapsingToolbarLayout::class.java)

/**
 * Returns the ScrollIndicatorView from the shizhefei indicator library, which is usually wired to
 * the ViewPager returned by vpClassList.
 */
val View.idxClassList: ScrollIndicatorView
    get() = ViewFinder.findView(this, R.id.idx_class_list, ScrollIndicatorView::class.java)

val View.getIvAddList: ImageView
    get() = ViewFinder.findView(this, R.id.iv_add_list, ImageView::class.java)

val View.ivAddTip: ImageView
    get() = ViewFinder.findView(this, R.id.iv_add_tip, ImageView::class.java)

val View.getIvAllList: ImageView
    get() = ViewFinder.findView(this, R.id.iv_all_list, ImageView::class.java)

val View.ivClassListDaka: ImageView
    get() = ViewFinder.findView(this, R.id.iv_class_list_daka, ImageView::class.java)

val View.ivClassNoclass: ImageView
    get() = ViewFinder.findView(this, R.id.iv_class_noclass, ImageView::class.java)

val View.ivClassNologin: ImageView
    get() = ViewFinder.findView(this, R.id.iv_class_nologin, ImageView::class.java)

val View.ivClassOrlineLogin: ImageView
    get() = ViewFinder.findView(this, R.id.iv_class_orline_login, ImageView::class.java)

val View.ivFreeList: ImageView
    get() = ViewFinder.findView(this, R.id.iv_free_list, ImageView::class.java)

val View.ivListDays: ImageView
    get() = ViewFinder.findView(this, R.id.iv_list_days, ImageView::class.java)

val View.ivListMore: ImageView
    get() = ViewFinder.findView(this, R.id.iv_list_more, ImageView::class.java)

val View.ivListRecord: ImageView
    get() = ViewFinder.findView(this, R.id.iv_list_record, ImageView::class.java)

val View.ivListSearch: ImageView
    get() = ViewFinder.findView(this, R.id.iv_list_search, ImageView::class.java)

val View.ivListTitleRed: ImageView
    get() = ViewFinder.findView(this, R.id.iv_list_title_red, ImageView::class.java)

/**
 * Resolves iv_qbank_list; like tvPriraVik, its name does not mirror its id.
 */
val View.ivPriraVik: ImageView
    get() = ViewFinder.findView(this, R.id.iv_qbank_list, ImageView::class.java)

val View.ivSysList: ImageView
    get() = ViewFinder.findView(this, R.id.iv_sys_list, ImageView::class.java)

/**
 * Returns SmartRefreshLayout, so pull-to-refresh and load-more state is driven through that
 * library's API on this view.
 */
val View.rflClassList: SmartRefreshLayout
    get() = ViewFinder.findView(this, R.id.rfl_class_list, SmartRefreshLayout::class.java)

/**
 * Uses the same ProgressFrameLayout class from tool_core that titlebar2's progressLayout returns,
 * looked up here by state_class_root.
 */
val View.getStateClassRoot: ProgressFrameLayout
    get() = ViewFinder.findView(this, R.id.state_class_root, ProgressFrameLayout::class.java)
