/*
 * Gives each view of the recruit screen's layout a typed accessor. Every function is an extension
 * on View that passes its receiver, one R.id constant and the expected class to
 * ViewFinder.findView, and returns the result as that class. The receiver is the root the lookup
 * runs against, so callers must invoke these on a view whose hierarchy contains the id, such as
 * the inflated screen root. The functions keep no state of their own and can be called in any
 * order. Each @JvmName gives Java callers a getter-style static method whose name mirrors the
 * layout id.
 */
package app.recruit.views2

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.recruit.R
import com.evdanix.recruit.ui.job.JobSelectorLayout
import duia.lorlevia.core.view.RefreshFooter
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.PromptView
import com.google.android.material.appbar.AppBarLayout
import com.kanyun.kace.ViewFinder
import com.scwang.smartrefresh.layout.SmartRefreshLayout

// View lookups for the recruit screen, resolved through the kace view cache.

@JvmName(name = "getV_search")
fun View.findVSearch(): View = ViewFinder.findView(this, R.id.v_search, View::class.java)

/**
 * Unlike the plain View accessors, this one hands findView the PromptView class, so the return
 * type and the class literal must be changed together if the layout swaps the widget.
 */
@JvmName(name = "getView_recruit_right")
fun View.findViewRecruitRight(): PromptView = ViewFinder.findView(this, R.id.view_recruit_right, PromptView::class.java)

@JvmName(name = "getIv_search")
fun View.findIvSearch(): ImageView = ViewFinder.findView(this, R.id.iv_search, ImageView::class.java)

@JvmName(name = "getToolbar")
fun View.findToolbar(): Toolbar = ViewFinder.findView(this, R.id.toolbar, Toolbar::class.java)

/**
 * The Java name keeps the id's mixed camelCase and underscore spelling exactly. Renaming the id
 * means updating both the R.id reference and this JvmName, or Java callers of
 * getRefreshLayout_recruit stop compiling.
 */
@JvmName(name = "getRefreshLayout_recruit")
fun View.findRefreshLayoutRecruit(): SmartRefreshLayout =
    ViewFinder.findView(this, R.id.refreshLayout_recruit, SmartRefreshLayout::class.java)

@JvmName(name = "getV_job")
fun View.findVJob(): View = ViewFinder.findView(this, R.id.v_job, View::class.java)

@JvmName(name = "getIv_job_down")
fun View.findIvJobDown(): ImageView = ViewFinder.findView(this, R.id.iv_job_down, ImageView::class.java)

@JvmName(name = "getV_ask")
fun View.findVAsk(): View = ViewFinder.findView(this, R.id.v_ask, View::class.java)

@JvmName(name = "getTv_ask")
fun View.findTvAsk(): TextView = ViewFinder.findView(this, R.id.tv_ask, TextView::class.java)

@JvmName(name = "getRlv_recruit")
fun View.findRlvRecruit(): RecyclerView = ViewFinder.findView(this, R.id.rlv_recruit, RecyclerView::class.java)

@JvmName(name = "getTv_job")
fun View.findTvJob(): TextView = ViewFinder.findView(this, R.id.tv_job, TextView::class.java)

/**
 * Returns the recruit module's own JobSelectorLayout type, so callers get its API without a cast
 * at the call site.
 */
@JvmName(name = "getLayout_jobselector")
fun View.findLayoutJobselector(): JobSelectorLayout =
    ViewFinder.findView(this, R.id.layout_jobselector, JobSelectorLayout::class.java)

@JvmName(name = "getV_place")
fun View.findVPlace(): View = ViewFinder.findView(this, R.id.v_place, View::class.java)

@JvmName(name = "getNsv_l")
fun View.findNsvL(): NestedScrollView = ViewFinder.findView(this, R.id.nsv_l, NestedScrollView::class.java)

@JvmName(name = "getFooter_recruit")
fun View.findFooterRecruit(): RefreshFooter =
    ViewFinder.findView(this, R.id.footer_recruit, RefreshFooter::class.java)

@JvmName(name = "getRlv_recruit_ad")
fun View.findRlvRecruitAd(): RecyclerView = ViewFinder.findView(this, R.id.rlv_recruit_ad, RecyclerView::class.java)

@JvmName(name = "getTv_city")
fun View.findTvCity(): TextView = ViewFinder.findView(this, R.id.tv_city, TextView::class.java)

@JvmName(name = "getIv_city_down")
fun View.findIvCityDown(): ImageView = ViewFinder.findView(this, R.id.iv_city_down, ImageView::class.java)

@JvmName(name = "getAi_report_al_study")
fun View.findAiReportAlStudy(): AppBarLayout =
    ViewFinder.findView(this, R.id.ai_report_al_study, AppBarLayout::class.java)

/**
 * This accessor and the next both return ProgressFrameLayout but target different ids,
 * state_recruit and state_ios, so each yields a separate view from the same hierarchy.
 */
@JvmName(name = "getState_recruit")
fun View.findStateRecruit(): ProgressFrameLayout =
    ViewFinder.findView(this, R.id.state_recruit, ProgressFrameLayout::class.java)

@JvmName(name = "getState_ios")
fun View.findStateIos(): ProgressFrameLayout =
    ViewFinder.findView(this, R.id.state_ios, ProgressFrameLayout::class.java)

/**
 * Guideline is a ConstraintLayout helper that positions constraints rather than drawing content.
 * This accessor and the g_left_line one return those helpers, which are separate from the views
 * returned by the v_right_line and v_left_line accessors.
 */
@JvmName(name = "getG_right_line")
fun View.findGRightLine(): Guideline =
    ViewFinder.findView(this, R.id.g_right_line, Guideline::class.java)

@JvmName(name = "getRl_recruit_title")
fun View.findRlRecruitTitle(): ConstraintLayout =
    ViewFinder.findView(this, R.id.rl_recruit_title, ConstraintLayout::class.java)

@JvmName(name = "getCl_header")
fun View.findClHeader(): ConstraintLayout =
    ViewFinder.findView(this, R.id.cl_header, ConstraintLayout::class.java)

@JvmName(name = "getIv_ask_down")
fun View.findIvAskDown(): ImageView = ViewFinder.findView(this, R.id.iv_ask_down, ImageView::class.java)

@JvmName(name = "getTv_class_title")
fun View.findTvClassTitle(): TextView = ViewFinder.findView(this, R.id.tv_class_title, TextView::class.java)

@JvmName(name = "getV_right_line")
fun View.findVRightLine(): View = ViewFinder.findView(this, R.id.v_right_line, View::class.java)

@JvmName(name = "getCl_choose")
fun View.findClChoose(): ConstraintLayout =
    ViewFinder.findView(this, R.id.cl_choose, ConstraintLayout::class.java)

@JvmName(name = "getG_left_line")
fun View.findGLeftLine(): Guideline = ViewFinder.findView(this, R.id.g_left_line, Guideline::class.java)

@JvmName(name = "getV_left_line")
fun View.findVLeftLine(): View = ViewFinder.findView(this, R.id.v_left_line, View::class.java)

@JvmName(name = "getIv_title_right")
fun View.findIvTitleRight(): ImageView = ViewFinder.findView(this, R.id.iv_title_right, ImageView::class.java)

/**
 * Because each accessor uses its receiver as the lookup root, a container like this
 * CoordinatorLayout can itself serve as the receiver for accessors of views nested inside it.
 */
@JvmName(name = "getCl_list")
fun View.findClList(): CoordinatorLayout =
    ViewFinder.findView(this, R.id.cl_list, CoordinatorLayout::class.java)

@JvmName(name = "getV_title_right")
fun View.findVTitleRight(): View = ViewFinder.findView(this, R.id.v_title_right, View::class.java)

/**
 * i_speech and the i_service accessor below are typed only as View, so callers needing a specific
 * subtype must cast the result themselves.
 */
@JvmName(name = "getI_speech")
fun View.findISpeech(): View = ViewFinder.findView(this, R.id.i_speech, View::class.java)

@JvmName(name = "getIv_back")
fun View.findIvBack(): ImageView = ViewFinder.findView(this, R.id.iv_back, ImageView::class.java)

@JvmName(name = "getV_choose_bottomline")
fun View.findVChooseBottomline(): View =
    ViewFinder.findView(this, R.id.v_choose_bottomline, View::class.java)

@JvmName(name = "getV_left_replace")
fun View.findVLeftReplace(): View = ViewFinder.findView(this, R.id.v_left_replace, View::class.java)

@JvmName(name = "getI_service")
fun View.findIService(): View = ViewFinder.findView(this, R.id.i_service, View::class.java)

@JvmName(name = "getV_choose_topline")
fun View.findVChooseTopline(): View = ViewFinder.findView(this, R.id.v_choose_topline, View::class.java)

/**
 * As with every accessor here, the JvmName makes Java see getIv_title_red(View), a static method
 * that takes the receiver as its first argument.
 */
@JvmName(name = "getIv_title_red")
fun View.findIvTitleRed(): ImageView = ViewFinder.findView(this, R.id.iv_title_red, ImageView::class.java)
