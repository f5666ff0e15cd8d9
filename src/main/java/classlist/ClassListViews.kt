/*
 * Gives the class-list screen typed access to its views from either an Activity or a Fragment
 * host. Each public getter casts its host to AndroidExtensionsBase and reads a private extension
 * property. That property hands findViewByIdCached a fixed R.id and the class the result should
 * have. The private properties are the only place in this file where ids and view types are
 * paired, and every one of them is read by exactly one Activity getter and one Fragment getter.
 * The file holds no state of its own: any caching belongs to the host through kace.
 */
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
import com.kanyun.kace.AndroidExtensionsBase
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.shizhefei.view.indicator.ScrollIndicatorView

/**
 * 通过kace缓存findViewById的结果；
 * Activity和Fragment须实现kace的缓存接口
 */
private val AndroidExtensionsBase.idxClassList: ScrollIndicatorView
    get() = findViewByIdCached(this, R.id.idx_class_list, ScrollIndicatorView::class.java)

/**
 * Every public getter here casts the receiver to AndroidExtensionsBase before reading, so calling it on an Activity
 * or Fragment that does not implement AndroidExtensionsBase throws ClassCastException at the cast, before any lookup
 * is attempted.
 */
fun Activity.getTbClassList(): Toolbar = (this as AndroidExtensionsBase).tbClassList

/**
 * Fragment getters read the same private AndroidExtensionsBase properties as the Activity getters. Only the receiver
 * type differs, so both variants resolve the same view id against whatever host is passed in.
 */
fun Fragment.getTvFreeList(): TextView = (this as AndroidExtensionsBase).tvFreeList

/**
 * Pairs with Fragment.getIvAddList below: both read the private ivAddList property. Editing that
 * property's id or type changes what both hosts get, so the pair never needs separate edits.
 */
fun Activity.getIvAddList(): ImageView = (this as AndroidExtensionsBase).ivAddList

/**
 * Fragment twin of the Toolbar getter declared near the top. Each public getter has its twin
 * somewhere in the file rather than next to it, because declaration order of top-level functions
 * has no effect in Kotlin.
 */
fun Fragment.getTbClassList(): Toolbar = (this as AndroidExtensionsBase).tbClassList

/**
 * Private properties are visible only inside this file. Code elsewhere reaches tv_free_list only
 * through getTvFreeList on an Activity or a Fragment.
 */
private val AndroidExtensionsBase.tvFreeList: TextView
    get() = findViewByIdCached(this, R.id.tv_free_list, TextView::class.java)

/**
 * For example, calling getIvAddList() inside a Fragment that implements AndroidExtensionsBase runs
 * the ivAddList getter. That getter calls findViewByIdCached(this, R.id.iv_add_list,
 * ImageView::class.java) with the Fragment itself as the host argument.
 */
fun Fragment.getIvAddList(): ImageView = (this as AndroidExtensionsBase).ivAddList

/**
 * The class passed here is the androidx.appcompat Toolbar imported above, not
 * android.widget.Toolbar. The class literal and the declared property type must name the same
 * class.
 */
private val AndroidExtensionsBase.tbClassList: Toolbar
    get() = findViewByIdCached(this, R.id.tb_class_list, Toolbar::class.java)

/**
 * Reads tv_list_record. Its ImageView counterpart under iv_list_record is a separate property
 * further down, so the text and the icon are looked up independently.
 */
fun Activity.getTvListRecord(): TextView = (this as AndroidExtensionsBase).tvListRecord

private val AndroidExtensionsBase.ivAddList: ImageView
    get() = findViewByIdCached(this, R.id.iv_add_list, ImageView::class.java)

/**
 * Typed as plain View, so any widget declared under title_replace satisfies the lookup, but
 * callers get only the View API without a further cast.
 */
fun Activity.getTitleReplace(): View = (this as AndroidExtensionsBase).titleReplace

fun Fragment.getTvListRecord(): TextView = (this as AndroidExtensionsBase).tvListRecord

fun Activity.getIvAddTip(): ImageView = (this as AndroidExtensionsBase).ivAddTip

fun Fragment.getTitleReplace(): View = (this as AndroidExtensionsBase).titleReplace

/**
 * Each private getter re-runs findViewByIdCached on every access. Whatever reuse happens between
 * calls depends on that function and the host, not on this file.
 */
private val AndroidExtensionsBase.tvListRecord: TextView
    get() = findViewByIdCached(this, R.id.tv_list_record, TextView::class.java)

fun Fragment.getIvAddTip(): ImageView = (this as AndroidExtensionsBase).ivAddTip

/**
 * The class argument is View::class.java, the widest view type. This id therefore places no
 * constraint on the widget kind in the layout.
 */
private val AndroidExtensionsBase.titleReplace: View
    get() = findViewByIdCached(this, R.id.title_replace, View::class.java)

/**
 * Despite its property name, this getter resolves to R.id.tv_qbank_list. When tracing the layout,
 * search by that id rather than by the getter name.
 */
fun Activity.getTvPriraVik(): TextView = (this as AndroidExtensionsBase).tvPriraVik

private val AndroidExtensionsBase.ivAddTip: ImageView
    get() = findViewByIdCached(this, R.id.iv_add_tip, ImageView::class.java)

fun Activity.getTvAddList(): TextView = (this as AndroidExtensionsBase).tvAddList

fun Fragment.getTvPriraVik(): TextView = (this as AndroidExtensionsBase).tvPriraVik

fun Activity.getIvAllList(): ImageView = (this as AndroidExtensionsBase).ivAllList

fun Fragment.getTvAddList(): TextView = (this as AndroidExtensionsBase).tvAddList

/**
 * The id is tv_qbank_list, not one derived from the property name. The ImageView partner,
 * ivPriraVik, reads iv_qbank_list in the same way.
 */
private val AndroidExtensionsBase.tvPriraVik: TextView
    get() = findViewByIdCached(this, R.id.tv_qbank_list, TextView::class.java)

fun Fragment.getIvAllList(): ImageView = (this as AndroidExtensionsBase).ivAllList

private val AndroidExtensionsBase.tvAddList: TextView
    get() = findViewByIdCached(this, R.id.tv_add_list, TextView::class.java)

fun Activity.getTvSysList(): TextView = (this as AndroidExtensionsBase).tvSysList

private val AndroidExtensionsBase.ivAllList: ImageView
    get() = findViewByIdCached(this, R.id.iv_all_list, ImageView::class.java)

/**
 * Two text getters have names differing by one letter: tvTormevelGochangecourse and
 * tvTormevelLgochangecourse. They map to different ids, tv_tormevel_gochangecourse and
 * tv_tormevel_lgochangecourse, so they must not be swapped when editing.
 */
fun Activity.getTvTormevelGochangecourse(): TextView = (this as AndroidExtensionsBase).tvTormevelGochangecourse

fun Fragment.getTvSysList(): TextView = (this as AndroidExtensionsBase).tvSysList

fun Activity.getIvClassListDaka(): ImageView = (this as AndroidExtensionsBase).ivClassListDaka

fun Fragment.getTvTormevelGochangecourse(): TextView = (this as AndroidExtensionsBase).tvTormevelGochangecourse

private val AndroidExtensionsBase.tvSysList: TextView
    get() = findViewByIdCached(this, R.id.tv_sys_list, TextView::class.java)

fun Fragment.getIvClassListDaka(): ImageView = (this as AndroidExtensionsBase).ivClassListDaka

/**
 * Resolves tv_tormevel_gochangecourse. Compare with tvTormevelLgochangecourse below, which reads
 * the id that has the extra letter.
 */
private val AndroidExtensionsBase.tvTormevelGochangecourse: TextView
    get() = findViewByIdCached(this, R.id.tv_tormevel_gochangecourse, TextView::class.java)

/**
 * Returns a plain View, like the other v-prefixed placeholders in this file (vPlaceLeft,
 * vPlaceRight, vReplaceIdx). None of them ask for a narrower type.
 */
fun Activity.getVIdxBar(): View = (this as AndroidExtensionsBase).vIdxBar

private val AndroidExtensionsBase.ivClassListDaka: ImageView
    get() = findViewByIdCached(this, R.id.iv_class_list_daka, ImageView::class.java)

fun Activity.getTvTormevelLgochangecourse(): TextView = (this as AndroidExtensionsBase).tvTormevelLgochangecourse

fun Fragment.getVIdxBar(): View = (this as AndroidExtensionsBase).vIdxBar

fun Activity.getIvClassNoclass(): ImageView = (this as AndroidExtensionsBase).ivClassNoclass

fun Fragment.getTvTormevelLgochangecourse(): TextView = (this as AndroidExtensionsBase).tvTormevelLgochangecourse

/**
 * vIdxBar is looked up as View::class.java. Any layout change to this id's widget type therefore
 * needs no edit here.
 */
private val AndroidExtensionsBase.vIdxBar: View
    get() = findViewByIdCached(this, R.id.v_idx_bar, View::class.java)

fun Fragment.getIvClassNoclass(): ImageView = (this as AndroidExtensionsBase).ivClassNoclass

private val AndroidExtensionsBase.tvTormevelLgochangecourse: TextView
    get() = findViewByIdCached(this, R.id.tv_tormevel_lgochangecourse, TextView::class.java)

/**
 * vPlaceLeft and vPlaceRight are separate ids, v_place_left and v_place_right, each with its own
 * Activity and Fragment getter.
 */
fun Activity.getVPlaceLeft(): View = (this as AndroidExtensionsBase).vPlaceLeft

private val AndroidExtensionsBase.ivClassNoclass: ImageView
    get() = findViewByIdCached(this, R.id.iv_class_noclass, ImageView::class.java)

fun Activity.getTvAllList(): TextView = (this as AndroidExtensionsBase).tvAllList

fun Fragment.getVPlaceLeft(): View = (this as AndroidExtensionsBase).vPlaceLeft

fun Activity.getIvClassNologin(): ImageView = (this as AndroidExtensionsBase).ivClassNologin

fun Fragment.getTvAllList(): TextView = (this as AndroidExtensionsBase).tvAllList

private val AndroidExtensionsBase.vPlaceLeft: View
    get() = findViewByIdCached(this, R.id.v_place_left, View::class.java)

fun Fragment.getIvClassNologin(): ImageView = (this as AndroidExtensionsBase).ivClassNologin

private val AndroidExtensionsBase.ivClassNologin: ImageView
    get() = findViewByIdCached(this, R.id.iv_class_nologin, ImageView::class.java)

fun Activity.getVPlaceRight(): View = (this as AndroidExtensionsBase).vPlaceRight

/**
 * Reads tv_all_list. The ImageView under iv_all_list is the separate ivAllList property above, so
 * text and icon can be changed independently.
 */
private val AndroidExtensionsBase.tvAllList: TextView
    get() = findViewByIdCached(this, R.id.tv_all_list, TextView::class.java)

fun Activity.getTvClassAdmin(): TextView = (this as AndroidExtensionsBase).tvClassAdmin

fun Fragment.getVPlaceRight(): View = (this as AndroidExtensionsBase).vPlaceRight

fun Activity.getIvClassOrlineLogin(): ImageView = (this as AndroidExtensionsBase).ivClassOrlineLogin

fun Fragment.getTvClassAdmin(): TextView = (this as AndroidExtensionsBase).tvClassAdmin

private val AndroidExtensionsBase.vPlaceRight: View
    get() = findViewByIdCached(this, R.id.v_place_right, View::class.java)

/**
 * vReplaceIdx reads v_replace_idx, while the ScrollIndicatorView getter reads idx_class_list. The
 * two are distinct ids with distinct types.
 */
fun Activity.getVReplaceIdx(): View = (this as AndroidExtensionsBase).vReplaceIdx

fun Fragment.getIvClassOrlineLogin(): ImageView = (this as AndroidExtensionsBase).ivClassOrlineLogin

private val AndroidExtensionsBase.tvClassAdmin: TextView
    get() = findViewByIdCached(this, R.id.tv_class_admin, TextView::class.java)

fun Activity.getTvClassListDaka(): TextView = (this as AndroidExtensionsBase).tvClassListDaka

fun Fragment.getVReplaceIdx(): View = (this as AndroidExtensionsBase).vReplaceIdx

private val AndroidExtensionsBase.ivClassOrlineLogin: ImageView
    get() = findViewByIdCached(this, R.id.iv_class_orline_login, ImageView::class.java)

fun Activity.getIvFreeList(): ImageView = (this as AndroidExtensionsBase).ivFreeList

fun Fragment.getTvClassListDaka(): TextView = (this as AndroidExtensionsBase).tvClassListDaka

private val AndroidExtensionsBase.vReplaceIdx: View
    get() = findViewByIdCached(this, R.id.v_replace_idx, View::class.java)

private val AndroidExtensionsBase.ivFreeList: ImageView
    get() = findViewByIdCached(this, R.id.iv_free_list, ImageView::class.java)

/**
 * Returns a ConstraintLayout rather than View, so callers can use ConstraintLayout members
 * directly. The layout's v_title_bg element must be that class or a subclass.
 */
fun Activity.getVTitleBg(): ConstraintLayout = (this as AndroidExtensionsBase).vTitleBg

fun Fragment.getIvFreeList(): ImageView = (this as AndroidExtensionsBase).ivFreeList

private val AndroidExtensionsBase.tvClassListDaka: TextView
    get() = findViewByIdCached(this, R.id.tv_class_list_daka, TextView::class.java)

fun Activity.getIvListDays(): ImageView = (this as AndroidExtensionsBase).ivListDays

fun Fragment.getVTitleBg(): ConstraintLayout = (this as AndroidExtensionsBase).vTitleBg

fun Activity.getTvClassMoreClass(): TextView = (this as AndroidExtensionsBase).tvClassMoreClass

fun Fragment.getIvListDays(): ImageView = (this as AndroidExtensionsBase).ivListDays

/**
 * ConstraintLayout::class.java here must stay in step with the ConstraintLayout return type of
 * both public vTitleBg getters.
 */
private val AndroidExtensionsBase.vTitleBg: ConstraintLayout
    get() = findViewByIdCached(this, R.id.v_title_bg, ConstraintLayout::class.java)

/**
 * Returns the material AppBarLayout found under abl_class_list. It is one of several container
 * types this file exposes beside plain widgets.
 */
fun Activity.getAblClassList(): AppBarLayout = (this as AndroidExtensionsBase).ablClassList

fun Fragment.getTvClassMoreClass(): TextView = (this as AndroidExtensionsBase).tvClassMoreClass

private val AndroidExtensionsBase.ivListDays: ImageView
    get() = findViewByIdCached(this, R.id.iv_list_days, ImageView::class.java)

/**
 * The ViewPager here is the androidx.viewpager one imported above. The element under vp_class_list
 * has to be that class for the typed lookup to fit.
 */
fun Activity.getVpClassList(): ViewPager = (this as AndroidExtensionsBase).vpClassList

fun Fragment.getAblClassList(): AppBarLayout = (this as AndroidExtensionsBase).ablClassList

private val AndroidExtensionsBase.tvClassMoreClass: TextView
    get() = findViewByIdCached(this, R.id.tv_class_more_class, TextView::class.java)

fun Activity.getTvClassNoclass(): TextView = (this as AndroidExtensionsBase).tvClassNoclass

fun Fragment.getVpClassList(): ViewPager = (this as AndroidExtensionsBase).vpClassList

/**
 * AppBarLayout comes from the material library import. The class literal and the return type both
 * name that same class.
 */
private val AndroidExtensionsBase.ablClassList: AppBarLayout
    get() = findViewByIdCached(this, R.id.abl_class_list, AppBarLayout::class.java)

fun Activity.getIvListMore(): ImageView = (this as AndroidExtensionsBase).ivListMore

fun Fragment.getTvClassNoclass(): TextView = (this as AndroidExtensionsBase).tvClassNoclass

private val AndroidExtensionsBase.vpClassList: ViewPager
    get() = findViewByIdCached(this, R.id.vp_class_list, ViewPager::class.java)

/**
 * Returns the CoordinatorLayout under cl_class_list. The cl prefix in this file does not settle
 * the type: the other cl-prefixed getters return ConstraintLayout.
 */
fun Activity.getClClassList(): CoordinatorLayout = (this as AndroidExtensionsBase).clClassList

fun Fragment.getIvListMore(): ImageView = (this as AndroidExtensionsBase).ivListMore

private val AndroidExtensionsBase.tvClassNoclass: TextView
    get() = findViewByIdCached(this, R.id.tv_class_noclass, TextView::class.java)

fun Fragment.getClClassList(): CoordinatorLayout = (this as AndroidExtensionsBase).clClassList

private val AndroidExtensionsBase.ivListMore: ImageView
    get() = findViewByIdCached(this, R.id.iv_list_more, ImageView::class.java)

fun Activity.getTvClassNoclassBt(): TextView = (this as AndroidExtensionsBase).tvClassNoclassBt

/**
 * CoordinatorLayout::class.java, unlike clClassListTitle, clClassNoclass, clClassNologin,
 * clClassTitle and clTitleToolbar, which all pass ConstraintLayout::class.java.
 */
private val AndroidExtensionsBase.clClassList: CoordinatorLayout
    get() = findViewByIdCached(this, R.id.cl_class_list, CoordinatorLayout::class.java)

fun Activity.getIvListRecord(): ImageView = (this as AndroidExtensionsBase).ivListRecord

fun Fragment.getTvClassNoclassBt(): TextView = (this as AndroidExtensionsBase).tvClassNoclassBt

fun Activity.getClClassListTitle(): ConstraintLayout = (this as AndroidExtensionsBase).clClassListTitle

fun Fragment.getIvListRecord(): ImageView = (this as AndroidExtensionsBase).ivListRecord

private val AndroidExtensionsBase.tvClassNoclassBt: TextView
    get() = findViewByIdCached(this, R.id.tv_class_noclass_bt, TextView::class.java)

fun Fragment.getClClassListTitle(): ConstraintLayout = (this as AndroidExtensionsBase).clClassListTitle

private val AndroidExtensionsBase.ivListRecord: ImageView
    get() = findViewByIdCached(this, R.id.iv_list_record, ImageView::class.java)

fun Activity.getTvClassNoclassLastClass(): TextView = (this as AndroidExtensionsBase).tvClassNoclassLastClass

/**
 * clClassListTitle and clClassTitle are different ids, cl_class_list_title and cl_class_title,
 * though both are ConstraintLayouts.
 */
private val AndroidExtensionsBase.clClassListTitle: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_class_list_title, ConstraintLayout::class.java)

fun Activity.getIvListSearch(): ImageView = (this as AndroidExtensionsBase).ivListSearch

fun Fragment.getTvClassNoclassLastClass(): TextView = (this as AndroidExtensionsBase).tvClassNoclassLastClass

fun Activity.getClClassNoclass(): ConstraintLayout = (this as AndroidExtensionsBase).clClassNoclass

fun Fragment.getIvListSearch(): ImageView = (this as AndroidExtensionsBase).ivListSearch

private val AndroidExtensionsBase.tvClassNoclassLastClass: TextView
    get() = findViewByIdCached(this, R.id.tv_class_noclass_last_class, TextView::class.java)

fun Fragment.getClClassNoclass(): ConstraintLayout = (this as AndroidExtensionsBase).clClassNoclass

private val AndroidExtensionsBase.ivListSearch: ImageView
    get() = findViewByIdCached(this, R.id.iv_list_search, ImageView::class.java)

fun Activity.getTvClassNoclassPast(): TextView = (this as AndroidExtensionsBase).tvClassNoclassPast

/**
 * clClassNoclass pairs by name with tvClassNoclass, ivClassNoclass, tvClassNoclassBt,
 * tvClassNoclassLastClass and tvClassNoclassPast. Each of these is a separate lookup with its own
 * id, and none is derived from another.
 */
private val AndroidExtensionsBase.clClassNoclass: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_class_noclass, ConstraintLayout::class.java)

fun Activity.getIvListTitleRed(): ImageView = (this as AndroidExtensionsBase).ivListTitleRed

fun Fragment.getTvClassNoclassPast(): TextView = (this as AndroidExtensionsBase).tvClassNoclassPast

private val AndroidExtensionsBase.tvClassNoclassPast: TextView
    get() = findViewByIdCached(this, R.id.tv_class_noclass_past, TextView::class.java)

fun Activity.getClClassNologin(): ConstraintLayout = (this as AndroidExtensionsBase).clClassNologin

fun Fragment.getIvListTitleRed(): ImageView = (this as AndroidExtensionsBase).ivListTitleRed

private val AndroidExtensionsBase.ivListTitleRed: ImageView
    get() = findViewByIdCached(this, R.id.iv_list_title_red, ImageView::class.java)

fun Fragment.getClClassNologin(): ConstraintLayout = (this as AndroidExtensionsBase).clClassNologin

fun Activity.getTvClassNologin(): TextView = (this as AndroidExtensionsBase).tvClassNologin

/**
 * clClassNologin sits beside tvClassNologin, ivClassNologin and tvClassNologinBt. Again, each
 * resolves its own id independently.
 */
private val AndroidExtensionsBase.clClassNologin: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_class_nologin, ConstraintLayout::class.java)

fun Activity.getIvPriraVik(): ImageView = (this as AndroidExtensionsBase).ivPriraVik

fun Fragment.getTvClassNologin(): TextView = (this as AndroidExtensionsBase).tvClassNologin

fun Activity.getClClassTitle(): ConstraintLayout = (this as AndroidExtensionsBase).clClassTitle

fun Fragment.getIvPriraVik(): ImageView = (this as AndroidExtensionsBase).ivPriraVik

private val AndroidExtensionsBase.tvClassNologin: TextView
    get() = findViewByIdCached(this, R.id.tv_class_nologin, TextView::class.java)

fun Fragment.getClClassTitle(): ConstraintLayout = (this as AndroidExtensionsBase).clClassTitle

/**
 * Reads iv_qbank_list, the image partner of tvPriraVik. Here too the id name and property name
 * differ.
 */
private val AndroidExtensionsBase.ivPriraVik: ImageView
    get() = findViewByIdCached(this, R.id.iv_qbank_list, ImageView::class.java)

fun Activity.getTvClassNologinBt(): TextView = (this as AndroidExtensionsBase).tvClassNologinBt

private val AndroidExtensionsBase.clClassTitle: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_class_title, ConstraintLayout::class.java)

fun Activity.getIvSysList(): ImageView = (this as AndroidExtensionsBase).ivSysList

fun Fragment.getTvClassNologinBt(): TextView = (this as AndroidExtensionsBase).tvClassNologinBt

fun Activity.getClTitleToolbar(): ConstraintLayout = (this as AndroidExtensionsBase).clTitleToolbar

fun Fragment.getIvSysList(): ImageView = (this as AndroidExtensionsBase).ivSysList

private val AndroidExtensionsBase.tvClassNologinBt: TextView
    get() = findViewByIdCached(this, R.id.tv_class_nologin_bt, TextView::class.java)

fun Fragment.getClTitleToolbar(): ConstraintLayout = (this as AndroidExtensionsBase).clTitleToolbar

private val AndroidExtensionsBase.ivSysList: ImageView
    get() = findViewByIdCached(this, R.id.iv_sys_list, ImageView::class.java)

/**
 * Returns an ImageView although the name starts with tv. The private property passes
 * ImageView::class.java for tv_class_orline, so callers must treat the result as an ImageView.
 */
fun Activity.getTvClassOrline(): ImageView = (this as AndroidExtensionsBase).tvClassOrline

private val AndroidExtensionsBase.clTitleToolbar: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_title_toolbar, ConstraintLayout::class.java)

/**
 * SmartRefreshLayout is the third-party refresh container imported above. The getter gives no
 * access to it other than the typed view itself.
 */
fun Activity.getRflClassList(): SmartRefreshLayout = (this as AndroidExtensionsBase).rflClassList

fun Fragment.getTvClassOrline(): ImageView = (this as AndroidExtensionsBase).tvClassOrline

/**
 * DuiaCollapsingToolbarLayout comes from the tool_core collapslayout package. Only the type and
 * its id, ctbl_class_list, are fixed here.
 */
fun Activity.getCtblClassList(): DuiaCollapsingToolbarLayout = (this as AndroidExtensionsBase).ctblClassList

fun Fragment.getRflClassList(): SmartRefreshLayout = (this as AndroidExtensionsBase).rflClassList

/**
 * Type and class literal are both ImageView. Changing either one alone breaks the match between
 * the declared return type and the requested class.
 */
private val AndroidExtensionsBase.tvClassOrline: ImageView
    get() = findViewByIdCached(this, R.id.tv_class_orline, ImageView::class.java)

fun Activity.getTvClassTitle(): TextView = (this as AndroidExtensionsBase).tvClassTitle

private val AndroidExtensionsBase.rflClassList: SmartRefreshLayout
    get() = findViewByIdCached(this, R.id.rfl_class_list, SmartRefreshLayout::class.java)

/**
 * ProgressFrameLayout comes from tool_core.view, found under state_class_root and returned with
 * that exact type.
 */
fun Activity.getStateClassRoot(): ProgressFrameLayout = (this as AndroidExtensionsBase).stateClassRoot

fun Fragment.getCtblClassList(): DuiaCollapsingToolbarLayout = (this as AndroidExtensionsBase).ctblClassList

private val AndroidExtensionsBase.ctblClassList: DuiaCollapsingToolbarLayout
    get() = findViewByIdCached(this, R.id.ctbl_class_list, DuiaCollapsingToolbarLayout::class.java)

fun Fragment.getTvClassTitle(): TextView = (this as AndroidExtensionsBase).tvClassTitle

/**
 * The property this reads, idxClassList, is declared first in the file under the kace note, away
 * from the other private properties. Being private and file-level, it is still visible here.
 */
fun Activity.getIdxClassList(): ScrollIndicatorView = (this as AndroidExtensionsBase).idxClassList

fun Fragment.getStateClassRoot(): ProgressFrameLayout = (this as AndroidExtensionsBase).stateClassRoot

private val AndroidExtensionsBase.tvClassTitle: TextView
    get() = findViewByIdCached(this, R.id.tv_class_title, TextView::class.java)

fun Fragment.getIdxClassList(): ScrollIndicatorView = (this as AndroidExtensionsBase).idxClassList

/**
 * Private getter for the ProgressFrameLayout. The class literal again matches the public getters'
 * return type.
 */
private val AndroidExtensionsBase.stateClassRoot: ProgressFrameLayout
    get() = findViewByIdCached(this, R.id.state_class_root, ProgressFrameLayout::class.java)

/**
 * The Activity twin of the Fragment getter near the top. Both read the private tvFreeList
 * property, so tv_free_list resolves the same way for either host.
 */
fun Activity.getTvFreeList(): TextView = (this as AndroidExtensionsBase).tvFreeList
