/*
 * Gives Activity and Fragment code typed access to the views of the recruit layouts through
 * extension properties. Each view has one private inline getter on AndroidExtensionsBase, which
 * pairs a single R.id with the expected view class and calls findViewByIdCached. Each view also
 * has two public getters, one for Activity and one for Fragment, that cast the receiver to
 * AndroidExtensionsBase and delegate to that private getter. No state is kept here; any caching
 * lives behind findViewByIdCached and its owner. The accessors only work once the receiver's
 * layout holding these ids has been inflated.
 */
package app.recruit.views

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.recruit.R
import com.evdanix.recruit.ui.job.JobSelectorLayout
import duia.lorlevia.core.view.RefreshFooter
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.PromptView
import com.google.android.material.appbar.AppBarLayout
import com.kanyun.kace.AndroidExtensionsBase
import com.scwang.smartrefresh.layout.SmartRefreshLayout

// Activity and Fragment receivers are expected to implement the Kace view cache (AndroidExtensionsBase).

private inline val AndroidExtensionsBase.cityText: TextView
  get() = findViewByIdCached(this, R.id.tv_city, TextView::class.java)

/**
 * Public accessors only cast the receiver to AndroidExtensionsBase and delegate to the private inline getter; an
 * Activity that does not implement AndroidExtensionsBase fails here with a ClassCastException rather than returning
 * null.
 */
public val Activity.cityText: TextView
  get() = (this as AndroidExtensionsBase).cityText

/**
 * Same cast as the Activity form, so the Fragment must implement AndroidExtensionsBase as well. The lookup runs
 * through findViewByIdCached with the Fragment as owner, so calling this before the Fragment has a
 * view cannot yield a usable view.
 */
public val Fragment.cityText: TextView
  get() = (this as AndroidExtensionsBase).cityText

/**
 * Each private AndroidExtensionsBase getter is inline, so the id and the expected class are fixed at the call site.
 * The id lookup is always typed with the class passed here, so changing a view's type in the
 * layout requires changing this class argument to match.
 */
private inline val AndroidExtensionsBase.askDownArrow: ImageView
  get() = findViewByIdCached(this, R.id.iv_ask_down, ImageView::class.java)

/**
 * Each read runs the cast and the findViewByIdCached call again. Both public forms go through the
 * same inlined private getter, so they always use the same id and class; to change the id or the
 * type, edit the private getter only.
 */
public val Activity.askDownArrow: ImageView
  get() = (this as AndroidExtensionsBase).askDownArrow

/**
 * The cast applies to the Fragment itself, not its host Activity. A Fragment that does not
 * implement AndroidExtensionsBase throws ClassCastException even when its Activity implements it.
 */
public val Fragment.askDownArrow: ImageView
  get() = (this as AndroidExtensionsBase).askDownArrow

/**
 * The property name and the id name are separate. Only R.id.tv_class_title binds the lookup, so
 * renaming the property leaves layouts untouched, while renaming the id in XML means editing this
 * line.
 */
private inline val AndroidExtensionsBase.classTitleText: TextView
  get() = findViewByIdCached(this, R.id.tv_class_title, TextView::class.java)

public val Activity.classTitleText: TextView
  get() = (this as AndroidExtensionsBase).classTitleText

public val Fragment.classTitleText: TextView
  get() = (this as AndroidExtensionsBase).classTitleText

private inline val AndroidExtensionsBase.backIcon: ImageView
  get() = findViewByIdCached(this, R.id.iv_back, ImageView::class.java)

public val Activity.backIcon: ImageView
  get() = (this as AndroidExtensionsBase).backIcon

public val Fragment.backIcon: ImageView
  get() = (this as AndroidExtensionsBase).backIcon

private inline val AndroidExtensionsBase.jobText: TextView
  get() = findViewByIdCached(this, R.id.tv_job, TextView::class.java)

public val Activity.jobText: TextView
  get() = (this as AndroidExtensionsBase).jobText

public val Fragment.jobText: TextView
  get() = (this as AndroidExtensionsBase).jobText

private inline val AndroidExtensionsBase.cityDownArrow: ImageView
  get() = findViewByIdCached(this, R.id.iv_city_down, ImageView::class.java)

public val Activity.cityDownArrow: ImageView
  get() = (this as AndroidExtensionsBase).cityDownArrow

public val Fragment.cityDownArrow: ImageView
  get() = (this as AndroidExtensionsBase).cityDownArrow

/**
 * Because this lookup is typed as View, it does not limit the concrete type of the element at
 * R.id.v_ask. That element can change type in XML without an edit here, but callers only see View
 * members.
 */
private inline val AndroidExtensionsBase.askView: View
  get() = findViewByIdCached(this, R.id.v_ask, View::class.java)

public val Activity.askView: View
  get() = (this as AndroidExtensionsBase).askView

public val Fragment.askView: View
  get() = (this as AndroidExtensionsBase).askView

private inline val AndroidExtensionsBase.jobDownArrow: ImageView
  get() = findViewByIdCached(this, R.id.iv_job_down, ImageView::class.java)

public val Activity.jobDownArrow: ImageView
  get() = (this as AndroidExtensionsBase).jobDownArrow

public val Fragment.jobDownArrow: ImageView
  get() = (this as AndroidExtensionsBase).jobDownArrow

/**
 * Both choose line lookups are typed as View, so any element kind at these ids satisfies them.
 * They are separate ids, so each returns its own view.
 */
private inline val AndroidExtensionsBase.chooseBottomLine: View
  get() = findViewByIdCached(this, R.id.v_choose_bottomline, View::class.java)

public val Activity.chooseBottomLine: View
  get() = (this as AndroidExtensionsBase).chooseBottomLine

public val Fragment.chooseBottomLine: View
  get() = (this as AndroidExtensionsBase).chooseBottomLine

private inline val AndroidExtensionsBase.searchIcon: ImageView
  get() = findViewByIdCached(this, R.id.iv_search, ImageView::class.java)

public val Activity.searchIcon: ImageView
  get() = (this as AndroidExtensionsBase).searchIcon

public val Fragment.searchIcon: ImageView
  get() = (this as AndroidExtensionsBase).searchIcon

private inline val AndroidExtensionsBase.chooseTopLine: View
  get() = findViewByIdCached(this, R.id.v_choose_topline, View::class.java)

public val Activity.chooseTopLine: View
  get() = (this as AndroidExtensionsBase).chooseTopLine

public val Fragment.chooseTopLine: View
  get() = (this as AndroidExtensionsBase).chooseTopLine

private inline val AndroidExtensionsBase.titleRedIcon: ImageView
  get() = findViewByIdCached(this, R.id.iv_title_red, ImageView::class.java)

public val Activity.titleRedIcon: ImageView
  get() = (this as AndroidExtensionsBase).titleRedIcon

public val Fragment.titleRedIcon: ImageView
  get() = (this as AndroidExtensionsBase).titleRedIcon

private inline val AndroidExtensionsBase.jobView: View
  get() = findViewByIdCached(this, R.id.v_job, View::class.java)

public val Activity.jobView: View
  get() = (this as AndroidExtensionsBase).jobView

public val Fragment.jobView: View
  get() = (this as AndroidExtensionsBase).jobView

private inline val AndroidExtensionsBase.titleRightIcon: ImageView
  get() = findViewByIdCached(this, R.id.iv_title_right, ImageView::class.java)

public val Activity.titleRightIcon: ImageView
  get() = (this as AndroidExtensionsBase).titleRightIcon

public val Fragment.titleRightIcon: ImageView
  get() = (this as AndroidExtensionsBase).titleRightIcon

private inline val AndroidExtensionsBase.leftLineView: View
  get() = findViewByIdCached(this, R.id.v_left_line, View::class.java)

public val Activity.leftLineView: View
  get() = (this as AndroidExtensionsBase).leftLineView

public val Fragment.leftLineView: View
  get() = (this as AndroidExtensionsBase).leftLineView

/**
 * The expected class here is the app's own JobSelectorLayout. The layout must declare that custom
 * view at R.id.layout_jobselector for the typed lookup to produce it.
 */
private inline val AndroidExtensionsBase.jobSelectorLayout: JobSelectorLayout
  get() = findViewByIdCached(this, R.id.layout_jobselector, JobSelectorLayout::class.java)

public val Activity.jobSelectorLayout: JobSelectorLayout
  get() = (this as AndroidExtensionsBase).jobSelectorLayout

public val Fragment.jobSelectorLayout: JobSelectorLayout
  get() = (this as AndroidExtensionsBase).jobSelectorLayout

private inline val AndroidExtensionsBase.leftReplaceView: View
  get() = findViewByIdCached(this, R.id.v_left_replace, View::class.java)

public val Activity.leftReplaceView: View
  get() = (this as AndroidExtensionsBase).leftReplaceView

public val Fragment.leftReplaceView: View
  get() = (this as AndroidExtensionsBase).leftReplaceView

/**
 * The class argument is androidx.core.widget.NestedScrollView. The layout element at R.id.nsv_l
 * has to be that class for this typed lookup to match.
 */
private inline val AndroidExtensionsBase.leftNestedScroll: NestedScrollView
  get() = findViewByIdCached(this, R.id.nsv_l, NestedScrollView::class.java)

public val Activity.leftNestedScroll: NestedScrollView
  get() = (this as AndroidExtensionsBase).leftNestedScroll

public val Fragment.leftNestedScroll: NestedScrollView
  get() = (this as AndroidExtensionsBase).leftNestedScroll

/**
 * The binding is only R.id.ai_report_al_study; the property name plays no part in the lookup.
 * Callers receive the element as an AppBarLayout from the material library.
 */
private inline val AndroidExtensionsBase.reportAppBar: AppBarLayout
  get() = findViewByIdCached(this, R.id.ai_report_al_study, AppBarLayout::class.java)

public val Activity.reportAppBar: AppBarLayout
  get() = (this as AndroidExtensionsBase).reportAppBar

public val Fragment.reportAppBar: AppBarLayout
  get() = (this as AndroidExtensionsBase).reportAppBar

private inline val AndroidExtensionsBase.placeView: View
  get() = findViewByIdCached(this, R.id.v_place, View::class.java)

public val Activity.placeView: View
  get() = (this as AndroidExtensionsBase).placeView

public val Fragment.placeView: View
  get() = (this as AndroidExtensionsBase).placeView

/**
 * The expected class is SmartRefreshLayout from com.scwang.smartrefresh.layout. A refresh layout
 * from another package under the same id would not match this class argument.
 */
private inline val AndroidExtensionsBase.refreshLayout: SmartRefreshLayout
  get() = findViewByIdCached(this, R.id.refreshLayout_recruit, SmartRefreshLayout::class.java)

public val Activity.refreshLayout: SmartRefreshLayout
  get() = (this as AndroidExtensionsBase).refreshLayout

public val Fragment.refreshLayout: SmartRefreshLayout
  get() = (this as AndroidExtensionsBase).refreshLayout

private inline val AndroidExtensionsBase.chooseLayout: ConstraintLayout
  get() = findViewByIdCached(this, R.id.cl_choose, ConstraintLayout::class.java)

public val Activity.chooseLayout: ConstraintLayout
  get() = (this as AndroidExtensionsBase).chooseLayout

public val Fragment.chooseLayout: ConstraintLayout
  get() = (this as AndroidExtensionsBase).chooseLayout

private inline val AndroidExtensionsBase.rightLineView: View
  get() = findViewByIdCached(this, R.id.v_right_line, View::class.java)

public val Activity.rightLineView: View
  get() = (this as AndroidExtensionsBase).rightLineView

public val Fragment.rightLineView: View
  get() = (this as AndroidExtensionsBase).rightLineView

/**
 * The class argument decides the expected type, not the id text. Whatever R.id.rl_recruit_title is
 * declared as in XML must be a ConstraintLayout for this getter.
 */
private inline val AndroidExtensionsBase.recruitTitleLayout: ConstraintLayout
  get() = findViewByIdCached(this, R.id.rl_recruit_title, ConstraintLayout::class.java)

public val Activity.recruitTitleLayout: ConstraintLayout
  get() = (this as AndroidExtensionsBase).recruitTitleLayout

public val Fragment.recruitTitleLayout: ConstraintLayout
  get() = (this as AndroidExtensionsBase).recruitTitleLayout

private inline val AndroidExtensionsBase.headerLayout: ConstraintLayout
  get() = findViewByIdCached(this, R.id.cl_header, ConstraintLayout::class.java)

public val Activity.headerLayout: ConstraintLayout
  get() = (this as AndroidExtensionsBase).headerLayout

public val Fragment.headerLayout: ConstraintLayout
  get() = (this as AndroidExtensionsBase).headerLayout

private inline val AndroidExtensionsBase.searchView: View
  get() = findViewByIdCached(this, R.id.v_search, View::class.java)

public val Activity.searchView: View
  get() = (this as AndroidExtensionsBase).searchView

public val Fragment.searchView: View
  get() = (this as AndroidExtensionsBase).searchView

/**
 * This list and recruitAdList use distinct ids, so each returns its own RecyclerView. Nothing here
 * links their adapters or scroll state; callers set each one up separately.
 */
private inline val AndroidExtensionsBase.recruitList: RecyclerView
  get() = findViewByIdCached(this, R.id.rlv_recruit, RecyclerView::class.java)

public val Activity.recruitList: RecyclerView
  get() = (this as AndroidExtensionsBase).recruitList

public val Fragment.recruitList: RecyclerView
  get() = (this as AndroidExtensionsBase).recruitList

/**
 * Typed with androidx.coordinatorlayout's CoordinatorLayout, so the element at R.id.cl_list must
 * be that class. Any behaviour wiring between it and the app bar is left to the layout and its
 * callers.
 */
private inline val AndroidExtensionsBase.listCoordinator: CoordinatorLayout
  get() = findViewByIdCached(this, R.id.cl_list, CoordinatorLayout::class.java)

public val Activity.listCoordinator: CoordinatorLayout
  get() = (this as AndroidExtensionsBase).listCoordinator

public val Fragment.listCoordinator: CoordinatorLayout
  get() = (this as AndroidExtensionsBase).listCoordinator

private inline val AndroidExtensionsBase.titleRightView: View
  get() = findViewByIdCached(this, R.id.v_title_right, View::class.java)

public val Activity.titleRightView: View
  get() = (this as AndroidExtensionsBase).titleRightView

public val Fragment.titleRightView: View
  get() = (this as AndroidExtensionsBase).titleRightView

private inline val AndroidExtensionsBase.recruitAdList: RecyclerView
  get() = findViewByIdCached(this, R.id.rlv_recruit_ad, RecyclerView::class.java)

public val Activity.recruitAdList: RecyclerView
  get() = (this as AndroidExtensionsBase).recruitAdList

public val Fragment.recruitAdList: RecyclerView
  get() = (this as AndroidExtensionsBase).recruitAdList

/**
 * RefreshFooter is imported from duia.lorlevia.core.view, so the element at R.id.footer_recruit
 * must be that class for the typed lookup to succeed.
 */
private inline val AndroidExtensionsBase.recruitFooter: RefreshFooter
  get() = findViewByIdCached(this, R.id.footer_recruit, RefreshFooter::class.java)

public val Activity.recruitFooter: RefreshFooter
  get() = (this as AndroidExtensionsBase).recruitFooter

public val Fragment.recruitFooter: RefreshFooter
  get() = (this as AndroidExtensionsBase).recruitFooter

/**
 * PromptView comes from com.evdanix.tool_core.view. The lookup is typed with that class, so the
 * element at R.id.view_recruit_right must be a PromptView.
 */
private inline val AndroidExtensionsBase.recruitRightPrompt: PromptView
  get() = findViewByIdCached(this, R.id.view_recruit_right, PromptView::class.java)

public val Activity.recruitRightPrompt: PromptView
  get() = (this as AndroidExtensionsBase).recruitRightPrompt

public val Fragment.recruitRightPrompt: PromptView
  get() = (this as AndroidExtensionsBase).recruitRightPrompt

/**
 * This getter and recruitStateLayout both expect ProgressFrameLayout but use different ids. Each
 * call returns the view for its own id, and they never share an instance through this file.
 */
private inline val AndroidExtensionsBase.iosStateLayout: ProgressFrameLayout
  get() = findViewByIdCached(this, R.id.state_ios, ProgressFrameLayout::class.java)

public val Activity.iosStateLayout: ProgressFrameLayout
  get() = (this as AndroidExtensionsBase).iosStateLayout

public val Fragment.iosStateLayout: ProgressFrameLayout
  get() = (this as AndroidExtensionsBase).iosStateLayout

/**
 * A Guideline is a View inside a ConstraintLayout, so it can be looked up by id like any other
 * element. This getter returns the Guideline object itself, typed as such, for callers that read
 * or move it.
 */
private inline val AndroidExtensionsBase.leftGuideline: Guideline
  get() = findViewByIdCached(this, R.id.g_left_line, Guideline::class.java)

public val Activity.leftGuideline: Guideline
  get() = (this as AndroidExtensionsBase).leftGuideline

public val Fragment.leftGuideline: Guideline
  get() = (this as AndroidExtensionsBase).leftGuideline

/**
 * The Activity and Fragment forms of this view and of rightGuideline are declared interleaved
 * below. Top-level declaration order has no effect, and each public getter still delegates to its
 * own private getter.
 */
private inline val AndroidExtensionsBase.recruitStateLayout: ProgressFrameLayout
  get() = findViewByIdCached(this, R.id.state_recruit, ProgressFrameLayout::class.java)

public val Activity.recruitStateLayout: ProgressFrameLayout
  get() = (this as AndroidExtensionsBase).recruitStateLayout

private inline val AndroidExtensionsBase.rightGuideline: Guideline
  get() = findViewByIdCached(this, R.id.g_right_line, Guideline::class.java)

/**
 * Same pattern as leftGuideline but with R.id.g_right_line. Swapping the two ids would silently
 * swap which guideline each property returns, because nothing else ties a name to a side.
 */
public val Activity.rightGuideline: Guideline
  get() = (this as AndroidExtensionsBase).rightGuideline

public val Fragment.recruitStateLayout: ProgressFrameLayout
  get() = (this as AndroidExtensionsBase).recruitStateLayout

public val Fragment.rightGuideline: Guideline
  get() = (this as AndroidExtensionsBase).rightGuideline

/**
 * Toolbar is imported from androidx.appcompat.widget, not android.widget. The layout element at
 * R.id.toolbar must be the appcompat class to match this class argument.
 */
private inline val AndroidExtensionsBase.toolbar: Toolbar
  get() = findViewByIdCached(this, R.id.toolbar, Toolbar::class.java)

public val Activity.toolbar: Toolbar
  get() = (this as AndroidExtensionsBase).toolbar

public val Fragment.toolbar: Toolbar
  get() = (this as AndroidExtensionsBase).toolbar

/**
 * Although named as an icon, this lookup is typed as View. Any element kind at R.id.i_service
 * satisfies it, and callers only get View members unless they cast further.
 */
private inline val AndroidExtensionsBase.serviceIcon: View
  get() = findViewByIdCached(this, R.id.i_service, View::class.java)

public val Activity.serviceIcon: View
  get() = (this as AndroidExtensionsBase).serviceIcon

public val Fragment.serviceIcon: View
  get() = (this as AndroidExtensionsBase).serviceIcon

/**
 * Typed as TextView, unlike askView above, which is a separate id looked up as a plain View.
 */
private inline val AndroidExtensionsBase.askText: TextView
  get() = findViewByIdCached(this, R.id.tv_ask, TextView::class.java)

public val Activity.askText: TextView
  get() = (this as AndroidExtensionsBase).askText

public val Fragment.askText: TextView
  get() = (this as AndroidExtensionsBase).askText

/**
 * Typed as View like serviceIcon. The element at R.id.i_speech may be any view type, and each read
 * goes through the cast and findViewByIdCached again like every other accessor in this file.
 */
private inline val AndroidExtensionsBase.speechIcon: View
  get() = findViewByIdCached(this, R.id.i_speech, View::class.java)

public val Activity.speechIcon: View
  get() = (this as AndroidExtensionsBase).speechIcon

public val Fragment.speechIcon: View
  get() = (this as AndroidExtensionsBase).speechIcon
