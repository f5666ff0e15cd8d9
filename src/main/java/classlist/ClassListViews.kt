package classlist

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.collapslayout.DuiaCollapsingToolbarLayout
import com.google.android.material.appbar.AppBarLayout
import com.kanyun.kace.b_2
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.shizhefei.view.indicator.ScrollIndicatorView

/**
 * 通过kace缓存findViewById的结果；
 * Activity和Fragment须实现kace的缓存接口
 */
private val b_2.idxClassList: ScrollIndicatorView
    get() = findViewByIdCached(this, R.id.idx_class_list, ScrollIndicatorView::class.java)

/**
 * Every public getter here casts the receiver to b_2 before reading, so calling it on an Activity
 * or Fragment that does not implement b_2 throws ClassCastException at the cast, before any lookup
 * is attempted.
 */
fun Activity.getTbClassList(): Toolbar = (this as b_2).tbClassList

/**
 * Fragment getters read the same private b_2 properties as the Activity getters. Only the receiver
 * type differs, so both variants resolve the same view id against whatever host is passed in.
 */
fun Fragment.getTvFreeList(): TextView = (this as b_2).tvFreeList

fun Activity.getIvAddList(): ImageView = (this as b_2).ivAddList

fun Fragment.getTbClassList(): Toolbar = (this as b_2).tbClassList

/**
 * Each private property repeats findViewByIdCached with its own id and class, so the id and the
 * declared type must change together. A layout view of another type under this id would not match
 * the class passed here.
 */
private val b_2.tvFreeList: TextView
    get() = findViewByIdCached(this, R.id.tv_free_list, TextView::class.java)

fun Fragment.getIvAddList(): ImageView = (this as b_2).ivAddList

/**
 * The public Toolbar getters for both Activity and Fragment route through this one property.
 * Renaming or retyping it affects both call sites at once.
 */
private val b_2.tbClassList: Toolbar
    get() = findViewByIdCached(this, R.id.tb_class_list, Toolbar::class.java)

fun Activity.getTvListRecord(): TextView = (this as b_2).tvListRecord

private val b_2.ivAddList: ImageView
    get() = findViewByIdCached(this, R.id.iv_add_list, ImageView::class.java)

fun Activity.getTitleReplace(): View = (this as b_2).titleReplace

fun Fragment.getTvListRecord(): TextView = (this as b_2).tvListRecord

fun Activity.getIvAddTip(): ImageView = (this as b_2).ivAddTip

fun Fragment.getTitleReplace(): View = (this as b_2).titleReplace

private val b_2.tvListRecord: TextView
    get() = findViewByIdCached(this, R.id.tv_list_record, TextView::class.java)

fun Fragment.getIvAddTip(): ImageView = (this as b_2).ivAddTip

/**
 * The requested class is plain View, so callers get only View members. Narrowing the type here
 * means also changing the return types of getTitleReplace for both receivers.
 */
private val b_2.titleReplace: View
    get() = findViewByIdCached(this, R.id.title_replace, View::class.java)

fun Activity.getTvPriraVik(): TextView = (this as b_2).tvPriraVik

private val b_2.ivAddTip: ImageView
    get() = findViewByIdCached(this, R.id.iv_add_tip, ImageView::class.java)

fun Activity.getTvAddList(): TextView = (this as b_2).tvAddList

fun Fragment.getTvPriraVik(): TextView = (this as b_2).tvPriraVik

fun Activity.getIvAllList(): ImageView = (this as b_2).ivAllList

fun Fragment.getTvAddList(): TextView = (this as b_2).tvAddList

private val b_2.tvPriraVik: TextView
    get() = findViewByIdCached(this, R.id.tv_qbank_list, TextView::class.java)

fun Fragment.getIvAllList(): ImageView = (this as b_2).ivAllList

private val b_2.tvAddList: TextView
    get() = findViewByIdCached(this, R.id.tv_add_list, TextView::class.java)

fun Activity.getTvSysList(): TextView = (this as b_2).tvSysList

private val b_2.ivAllList: ImageView
    get() = findViewByIdCached(this, R.id.iv_all_list, ImageView::class.java)

fun Activity.getTvTormevelGochangecourse(): TextView = (this as b_2).tvTormevelGochangecourse

fun Fragment.getTvSysList(): TextView = (this as b_2).tvSysList

fun Activity.getIvClassListDaka(): ImageView = (this as b_2).ivClassListDaka

fun Fragment.getTvTormevelGochangecourse(): TextView = (this as b_2).tvTormevelGochangecourse

private val b_2.tvSysList: TextView
    get() = findViewByIdCached(this, R.id.tv_sys_list, TextView::class.java)

fun Fragment.getIvClassListDaka(): ImageView = (this as b_2).ivClassListDaka

private val b_2.tvTormevelGochangecourse: TextView
    get() = findViewByIdCached(this, R.id.tv_tormevel_gochangecourse, TextView::class.java)

fun Activity.getVIdxBar(): View = (this as b_2).vIdxBar

private val b_2.ivClassListDaka: ImageView
    get() = findViewByIdCached(this, R.id.iv_class_list_daka, ImageView::class.java)

fun Activity.getTvTormevelLgochangecourse(): TextView = (this as b_2).tvTormevelLgochangecourse

fun Fragment.getVIdxBar(): View = (this as b_2).vIdxBar

fun Activity.getIvClassNoclass(): ImageView = (this as b_2).ivClassNoclass

fun Fragment.getTvTormevelLgochangecourse(): TextView = (this as b_2).tvTormevelLgochangecourse

/**
 * This is looked up as plain View, so callers can only use View members on it.
 */
private val b_2.vIdxBar: View
    get() = findViewByIdCached(this, R.id.v_idx_bar, View::class.java)

fun Fragment.getIvClassNoclass(): ImageView = (this as b_2).ivClassNoclass

private val b_2.tvTormevelLgochangecourse: TextView
    get() = findViewByIdCached(this, R.id.tv_tormevel_lgochangecourse, TextView::class.java)

fun Activity.getVPlaceLeft(): View = (this as b_2).vPlaceLeft

private val b_2.ivClassNoclass: ImageView
    get() = findViewByIdCached(this, R.id.iv_class_noclass, ImageView::class.java)

fun Activity.getTvAllList(): TextView = (this as b_2).tvAllList

fun Fragment.getVPlaceLeft(): View = (this as b_2).vPlaceLeft

fun Activity.getIvClassNologin(): ImageView = (this as b_2).ivClassNologin

fun Fragment.getTvAllList(): TextView = (this as b_2).tvAllList

private val b_2.vPlaceLeft: View
    get() = findViewByIdCached(this, R.id.v_place_left, View::class.java)

fun Fragment.getIvClassNologin(): ImageView = (this as b_2).ivClassNologin

private val b_2.ivClassNologin: ImageView
    get() = findViewByIdCached(this, R.id.iv_class_nologin, ImageView::class.java)

fun Activity.getVPlaceRight(): View = (this as b_2).vPlaceRight

private val b_2.tvAllList: TextView
    get() = findViewByIdCached(this, R.id.tv_all_list, TextView::class.java)

fun Activity.getTvClassAdmin(): TextView = (this as b_2).tvClassAdmin

fun Fragment.getVPlaceRight(): View = (this as b_2).vPlaceRight

fun Activity.getIvClassOrlineLogin(): ImageView = (this as b_2).ivClassOrlineLogin

fun Fragment.getTvClassAdmin(): TextView = (this as b_2).tvClassAdmin

private val b_2.vPlaceRight: View
    get() = findViewByIdCached(this, R.id.v_place_right, View::class.java)

fun Activity.getVReplaceIdx(): View = (this as b_2).vReplaceIdx

fun Fragment.getIvClassOrlineLogin(): ImageView = (this as b_2).ivClassOrlineLogin

private val b_2.tvClassAdmin: TextView
    get() = findViewByIdCached(this, R.id.tv_class_admin, TextView::class.java)

fun Activity.getTvClassListDaka(): TextView = (this as b_2).tvClassListDaka

fun Fragment.getVReplaceIdx(): View = (this as b_2).vReplaceIdx

private val b_2.ivClassOrlineLogin: ImageView
    get() = findViewByIdCached(this, R.id.iv_class_orline_login, ImageView::class.java)

fun Activity.getIvFreeList(): ImageView = (this as b_2).ivFreeList

fun Fragment.getTvClassListDaka(): TextView = (this as b_2).tvClassListDaka

private val b_2.vReplaceIdx: View
    get() = findViewByIdCached(this, R.id.v_replace_idx, View::class.java)

private val b_2.ivFreeList: ImageView
    get() = findViewByIdCached(this, R.id.iv_free_list, ImageView::class.java)

/**
 * The ConstraintLayout type is part of the public return type of getVTitleBg. Changing the layout
 * container under v_title_bg needs this class and both getters updated together.
 */
fun Activity.getVTitleBg(): ConstraintLayout = (this as b_2).vTitleBg

fun Fragment.getIvFreeList(): ImageView = (this as b_2).ivFreeList

private val b_2.tvClassListDaka: TextView
    get() = findViewByIdCached(this, R.id.tv_class_list_daka, TextView::class.java)

fun Activity.getIvListDays(): ImageView = (this as b_2).ivListDays

fun Fragment.getVTitleBg(): ConstraintLayout = (this as b_2).vTitleBg

fun Activity.getTvClassMoreClass(): TextView = (this as b_2).tvClassMoreClass

fun Fragment.getIvListDays(): ImageView = (this as b_2).ivListDays

private val b_2.vTitleBg: ConstraintLayout
    get() = findViewByIdCached(this, R.id.v_title_bg, ConstraintLayout::class.java)

fun Activity.getAblClassList(): AppBarLayout = (this as b_2).ablClassList

fun Fragment.getTvClassMoreClass(): TextView = (this as b_2).tvClassMoreClass

private val b_2.ivListDays: ImageView
    get() = findViewByIdCached(this, R.id.iv_list_days, ImageView::class.java)

fun Activity.getVpClassList(): ViewPager = (this as b_2).vpClassList

fun Fragment.getAblClassList(): AppBarLayout = (this as b_2).ablClassList

private val b_2.tvClassMoreClass: TextView
    get() = findViewByIdCached(this, R.id.tv_class_more_class, TextView::class.java)

fun Activity.getTvClassNoclass(): TextView = (this as b_2).tvClassNoclass

fun Fragment.getVpClassList(): ViewPager = (this as b_2).vpClassList

/**
 * The AppBarLayout, CoordinatorLayout and collapsing-toolbar lookups are typed to their concrete
 * classes so callers can use their specific APIs without casting.
 */
private val b_2.ablClassList: AppBarLayout
    get() = findViewByIdCached(this, R.id.abl_class_list, AppBarLayout::class.java)

fun Activity.getIvListMore(): ImageView = (this as b_2).ivListMore

fun Fragment.getTvClassNoclass(): TextView = (this as b_2).tvClassNoclass

/**
 * The ViewPager here is the androidx.viewpager class, not ViewPager2. The class passed to the
 * lookup has to match the widget actually declared in the layout.
 */
private val b_2.vpClassList: ViewPager
    get() = findViewByIdCached(this, R.id.vp_class_list, ViewPager::class.java)

fun Activity.getClClassList(): CoordinatorLayout = (this as b_2).clClassList

fun Fragment.getIvListMore(): ImageView = (this as b_2).ivListMore

private val b_2.tvClassNoclass: TextView
    get() = findViewByIdCached(this, R.id.tv_class_noclass, TextView::class.java)

fun Fragment.getClClassList(): CoordinatorLayout = (this as b_2).clClassList

private val b_2.ivListMore: ImageView
    get() = findViewByIdCached(this, R.id.iv_list_more, ImageView::class.java)

fun Activity.getTvClassNoclassBt(): TextView = (this as b_2).tvClassNoclassBt

private val b_2.clClassList: CoordinatorLayout
    get() = findViewByIdCached(this, R.id.cl_class_list, CoordinatorLayout::class.java)

fun Activity.getIvListRecord(): ImageView = (this as b_2).ivListRecord

fun Fragment.getTvClassNoclassBt(): TextView = (this as b_2).tvClassNoclassBt

fun Activity.getClClassListTitle(): ConstraintLayout = (this as b_2).clClassListTitle

fun Fragment.getIvListRecord(): ImageView = (this as b_2).ivListRecord

private val b_2.tvClassNoclassBt: TextView
    get() = findViewByIdCached(this, R.id.tv_class_noclass_bt, TextView::class.java)

fun Fragment.getClClassListTitle(): ConstraintLayout = (this as b_2).clClassListTitle

private val b_2.ivListRecord: ImageView
    get() = findViewByIdCached(this, R.id.iv_list_record, ImageView::class.java)

fun Activity.getTvClassNoclassLastClass(): TextView = (this as b_2).tvClassNoclassLastClass

private val b_2.clClassListTitle: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_class_list_title, ConstraintLayout::class.java)

fun Activity.getIvListSearch(): ImageView = (this as b_2).ivListSearch

fun Fragment.getTvClassNoclassLastClass(): TextView = (this as b_2).tvClassNoclassLastClass

fun Activity.getClClassNoclass(): ConstraintLayout = (this as b_2).clClassNoclass

fun Fragment.getIvListSearch(): ImageView = (this as b_2).ivListSearch

private val b_2.tvClassNoclassLastClass: TextView
    get() = findViewByIdCached(this, R.id.tv_class_noclass_last_class, TextView::class.java)

fun Fragment.getClClassNoclass(): ConstraintLayout = (this as b_2).clClassNoclass

private val b_2.ivListSearch: ImageView
    get() = findViewByIdCached(this, R.id.iv_list_search, ImageView::class.java)

fun Activity.getTvClassNoclassPast(): TextView = (this as b_2).tvClassNoclassPast

private val b_2.clClassNoclass: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_class_noclass, ConstraintLayout::class.java)

fun Activity.getIvListTitleRed(): ImageView = (this as b_2).ivListTitleRed

fun Fragment.getTvClassNoclassPast(): TextView = (this as b_2).tvClassNoclassPast

private val b_2.tvClassNoclassPast: TextView
    get() = findViewByIdCached(this, R.id.tv_class_noclass_past, TextView::class.java)

fun Activity.getClClassNologin(): ConstraintLayout = (this as b_2).clClassNologin

fun Fragment.getIvListTitleRed(): ImageView = (this as b_2).ivListTitleRed

private val b_2.ivListTitleRed: ImageView
    get() = findViewByIdCached(this, R.id.iv_list_title_red, ImageView::class.java)

fun Fragment.getClClassNologin(): ConstraintLayout = (this as b_2).clClassNologin

fun Activity.getTvClassNologin(): TextView = (this as b_2).tvClassNologin

private val b_2.clClassNologin: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_class_nologin, ConstraintLayout::class.java)

fun Activity.getIvPriraVik(): ImageView = (this as b_2).ivPriraVik

fun Fragment.getTvClassNologin(): TextView = (this as b_2).tvClassNologin

fun Activity.getClClassTitle(): ConstraintLayout = (this as b_2).clClassTitle

fun Fragment.getIvPriraVik(): ImageView = (this as b_2).ivPriraVik

private val b_2.tvClassNologin: TextView
    get() = findViewByIdCached(this, R.id.tv_class_nologin, TextView::class.java)

fun Fragment.getClClassTitle(): ConstraintLayout = (this as b_2).clClassTitle

private val b_2.ivPriraVik: ImageView
    get() = findViewByIdCached(this, R.id.iv_qbank_list, ImageView::class.java)

fun Activity.getTvClassNologinBt(): TextView = (this as b_2).tvClassNologinBt

private val b_2.clClassTitle: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_class_title, ConstraintLayout::class.java)

fun Activity.getIvSysList(): ImageView = (this as b_2).ivSysList

fun Fragment.getTvClassNologinBt(): TextView = (this as b_2).tvClassNologinBt

fun Activity.getClTitleToolbar(): ConstraintLayout = (this as b_2).clTitleToolbar

fun Fragment.getIvSysList(): ImageView = (this as b_2).ivSysList

private val b_2.tvClassNologinBt: TextView
    get() = findViewByIdCached(this, R.id.tv_class_nologin_bt, TextView::class.java)

fun Fragment.getClTitleToolbar(): ConstraintLayout = (this as b_2).clTitleToolbar

private val b_2.ivSysList: ImageView
    get() = findViewByIdCached(this, R.id.iv_sys_list, ImageView::class.java)

/**
 * Despite the tv prefix, this getter returns ImageView because the private property below asks for
 * ImageView::class.java. Callers must treat it as an image, not as text.
 */
fun Activity.getTvClassOrline(): ImageView = (this as b_2).tvClassOrline

private val b_2.clTitleToolbar: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_title_toolbar, ConstraintLayout::class.java)

fun Activity.getRflClassList(): SmartRefreshLayout = (this as b_2).rflClassList

fun Fragment.getTvClassOrline(): ImageView = (this as b_2).tvClassOrline

fun Activity.getCtblClassList(): DuiaCollapsingToolbarLayout = (this as b_2).ctblClassList

fun Fragment.getRflClassList(): SmartRefreshLayout = (this as b_2).rflClassList

/**
 * The requested class is ImageView, and both public getters named getTvClassOrline expose that
 * type.
 */
private val b_2.tvClassOrline: ImageView
    get() = findViewByIdCached(this, R.id.tv_class_orline, ImageView::class.java)

fun Activity.getTvClassTitle(): TextView = (this as b_2).tvClassTitle

/**
 * SmartRefreshLayout comes from an external library. The class given to the lookup must be the
 * same class the layout inflates under rfl_class_list.
 */
private val b_2.rflClassList: SmartRefreshLayout
    get() = findViewByIdCached(this, R.id.rfl_class_list, SmartRefreshLayout::class.java)

/**
 * ProgressFrameLayout is a tool_core view, and the getters for both receivers expose it directly.
 */
fun Activity.getStateClassRoot(): ProgressFrameLayout = (this as b_2).stateClassRoot

fun Fragment.getCtblClassList(): DuiaCollapsingToolbarLayout = (this as b_2).ctblClassList

/**
 * DuiaCollapsingToolbarLayout is the tool_core subclass, not the Material CollapsingToolbarLayout.
 * Requesting the Material class instead would change the type callers receive.
 */
private val b_2.ctblClassList: DuiaCollapsingToolbarLayout
    get() = findViewByIdCached(this, R.id.ctbl_class_list, DuiaCollapsingToolbarLayout::class.java)

fun Fragment.getTvClassTitle(): TextView = (this as b_2).tvClassTitle

/**
 * idxClassList is declared at the top of the file, away from its getters. Both the Activity and
 * Fragment variants read that same property.
 */
fun Activity.getIdxClassList(): ScrollIndicatorView = (this as b_2).idxClassList

fun Fragment.getStateClassRoot(): ProgressFrameLayout = (this as b_2).stateClassRoot

private val b_2.tvClassTitle: TextView
    get() = findViewByIdCached(this, R.id.tv_class_title, TextView::class.java)

fun Fragment.getIdxClassList(): ScrollIndicatorView = (this as b_2).idxClassList

private val b_2.stateClassRoot: ProgressFrameLayout
    get() = findViewByIdCached(this, R.id.state_class_root, ProgressFrameLayout::class.java)

/**
 * This Activity variant sits apart from its Fragment twin but resolves through the same tvFreeList
 * property and tv_free_list id.
 */
fun Activity.getTvFreeList(): TextView = (this as b_2).tvFreeList
