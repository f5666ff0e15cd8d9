/*
 * Provides typed, nullable accessors for a fixed set of layout views, each keyed by one id from
 * com.evdanix.cyleria.R. Every public accessor casts its Activity or Fragment receiver to
 * AndroidExtensionsBase, then passes itself, the id and the expected view class to
 * findViewByIdCached, and returns whatever that call yields. Each id appears in exactly three
 * functions: an Activity one, a Fragment one and a private AndroidExtensionsBase one that skips
 * the cast. No state is held here; any caching or lifetime handling belongs to findViewByIdCached.
 */
package app.ui.coursehome

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.evdanix.cyleria.ui_new.course_home.other.CourseHomeLeftView
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.AndroidExtensionsBase

// The host activity or fragment is expected to implement the cached view lookup.
fun Activity.getTitleTipIcon(): ImageView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_title_tip, ImageView::class.java)

/**
 * The unchecked cast throws ClassCastException when the fragment is not an AndroidExtensionsBase; the lookup itself
 * may still return null.
 */
fun Fragment.getTitleTipIcon(): ImageView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_title_tip, ImageView::class.java)

/**
 * The private AndroidExtensionsBase variants carry the same id and class as the public pairs, so an id or type
 * change must touch all three.
 */
private fun AndroidExtensionsBase.getTitleTipIcon(): ImageView? = findViewByIdCached(this, R.id.iv_title_tip, ImageView::class.java)

/**
 * The cast to AndroidExtensionsBase runs before the lookup, so an activity that does not implement
 * it fails with ClassCastException rather than getting null.
 */
fun Activity.getCoursePastProgress(): ProgressFrameLayout? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.pfl_course_past, ProgressFrameLayout::class.java)

/**
 * The fragment itself is passed as the lookup owner, so this resolves against the fragment, while
 * the Activity form with the same id resolves against the activity.
 */
fun Fragment.getCoursePastProgress(): ProgressFrameLayout? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.pfl_course_past, ProgressFrameLayout::class.java)

/**
 * The receiver is already an AndroidExtensionsBase, so no cast happens and only the nullable
 * lookup result remains to handle.
 */
private fun AndroidExtensionsBase.getCoursePastProgress(): ProgressFrameLayout? = findViewByIdCached(this, R.id.pfl_course_past, ProgressFrameLayout::class.java)

/**
 * The class argument fixes the return type to NestedScrollView for sv_more_func; changing the
 * layout's widget type means changing this class in all three functions.
 */
fun Activity.getMoreFuncScroll(): NestedScrollView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sv_more_func, NestedScrollView::class.java)

fun Fragment.getMoreFuncScroll(): NestedScrollView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sv_more_func, NestedScrollView::class.java)

private fun AndroidExtensionsBase.getMoreFuncScroll(): NestedScrollView? = findViewByIdCached(this, R.id.sv_more_func, NestedScrollView::class.java)

/**
 * tv_func_left and tv_func_right are separate ids, so each getter reaches one side only; the icon
 * pair getFuncLeftIcon and getFuncRightIcon is split the same way.
 */
fun Activity.getFuncLeftText(): TextView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_func_left, TextView::class.java)

fun Fragment.getFuncLeftText(): TextView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_func_left, TextView::class.java)

private fun AndroidExtensionsBase.getFuncLeftText(): TextView? = findViewByIdCached(this, R.id.tv_func_left, TextView::class.java)

fun Activity.getFuncRightText(): TextView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_func_right, TextView::class.java)

fun Fragment.getFuncRightText(): TextView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_func_right, TextView::class.java)

private fun AndroidExtensionsBase.getFuncRightText(): TextView? = findViewByIdCached(this, R.id.tv_func_right, TextView::class.java)

/**
 * tv_title_name and tv_title_num are distinct TextViews, so setting the name does not touch the
 * number text.
 */
fun Activity.getTitleNameText(): TextView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title_name, TextView::class.java)

fun Fragment.getTitleNameText(): TextView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title_name, TextView::class.java)

private fun AndroidExtensionsBase.getTitleNameText(): TextView? = findViewByIdCached(this, R.id.tv_title_name, TextView::class.java)

fun Activity.getTitleNumText(): TextView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title_num, TextView::class.java)

fun Fragment.getTitleNumText(): TextView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title_num, TextView::class.java)

private fun AndroidExtensionsBase.getTitleNumText(): TextView? = findViewByIdCached(this, R.id.tv_title_num, TextView::class.java)

/**
 * tv_title_tip is a TextView id, separate from the iv_title_tip icon and from iv_tip_title, so the
 * three tip getters return three different views.
 */
fun Activity.getTitleTipText(): TextView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title_tip, TextView::class.java)

/**
 * Declarations for cl_func_main and tv_title_tip are interleaved here; top-level function order
 * has no effect in Kotlin, so each id's three functions can be grouped freely.
 */
fun Activity.getFuncMainLayout(): ConstraintLayout? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cl_func_main, ConstraintLayout::class.java)

fun Fragment.getTitleTipText(): TextView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title_tip, TextView::class.java)

fun Fragment.getFuncMainLayout(): ConstraintLayout? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cl_func_main, ConstraintLayout::class.java)

private fun AndroidExtensionsBase.getTitleTipText(): TextView? = findViewByIdCached(this, R.id.tv_title_tip, TextView::class.java)

private fun AndroidExtensionsBase.getFuncMainLayout(): ConstraintLayout? = findViewByIdCached(this, R.id.cl_func_main, ConstraintLayout::class.java)

/**
 * Passing View::class.java yields a plain View, so a caller that needs a subtype for
 * v_left_func_top must cast the result itself.
 */
fun Activity.getLeftFuncTopView(): View? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_left_func_top, View::class.java)

fun Activity.getFuncMsLayout(): ConstraintLayout? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cl_func_ms, ConstraintLayout::class.java)

fun Fragment.getLeftFuncTopView(): View? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_left_func_top, View::class.java)

fun Fragment.getFuncMsLayout(): ConstraintLayout? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cl_func_ms, ConstraintLayout::class.java)

private fun AndroidExtensionsBase.getLeftFuncTopView(): View? = findViewByIdCached(this, R.id.v_left_func_top, View::class.java)

private fun AndroidExtensionsBase.getFuncMsLayout(): ConstraintLayout? = findViewByIdCached(this, R.id.cl_func_ms, ConstraintLayout::class.java)

/**
 * v_right_func_top mirrors v_left_func_top and also comes back as a plain View, not a more
 * specific type.
 */
fun Activity.getRightFuncTopView(): View? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_right_func_top, View::class.java)

fun Activity.getFuncOtherLayout(): ConstraintLayout? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cl_func_other, ConstraintLayout::class.java)

fun Fragment.getRightFuncTopView(): View? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_right_func_top, View::class.java)

fun Fragment.getFuncOtherLayout(): ConstraintLayout? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cl_func_other, ConstraintLayout::class.java)

private fun AndroidExtensionsBase.getRightFuncTopView(): View? = findViewByIdCached(this, R.id.v_right_func_top, View::class.java)

private fun AndroidExtensionsBase.getFuncOtherLayout(): ConstraintLayout? = findViewByIdCached(this, R.id.cl_func_other, ConstraintLayout::class.java)

/**
 * v_title_replace and v_title_tip_replace are different ids, so each returns a different view.
 */
fun Activity.getTitleReplaceView(): View? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_title_replace, View::class.java)

/**
 * cl_func_yanqi, like cl_func_main, cl_func_ms and cl_func_other, is typed as ConstraintLayout by
 * the class argument.
 */
fun Activity.getFuncYanqiLayout(): ConstraintLayout? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cl_func_yanqi, ConstraintLayout::class.java)

fun Fragment.getTitleReplaceView(): View? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_title_replace, View::class.java)

fun Fragment.getFuncYanqiLayout(): ConstraintLayout? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cl_func_yanqi, ConstraintLayout::class.java)

private fun AndroidExtensionsBase.getTitleReplaceView(): View? = findViewByIdCached(this, R.id.v_title_replace, View::class.java)

private fun AndroidExtensionsBase.getFuncYanqiLayout(): ConstraintLayout? = findViewByIdCached(this, R.id.cl_func_yanqi, ConstraintLayout::class.java)

fun Activity.getTitleTipReplaceView(): View? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_title_tip_replace, View::class.java)

/**
 * cl_two_function is its own id, separate from the cl_func_* layouts, and is looked up the same
 * way.
 */
fun Activity.getTwoFunctionLayout(): ConstraintLayout? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cl_two_function, ConstraintLayout::class.java)

fun Fragment.getTitleTipReplaceView(): View? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_title_tip_replace, View::class.java)

fun Fragment.getTwoFunctionLayout(): ConstraintLayout? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cl_two_function, ConstraintLayout::class.java)

private fun AndroidExtensionsBase.getTitleTipReplaceView(): View? = findViewByIdCached(this, R.id.v_title_tip_replace, View::class.java)

private fun AndroidExtensionsBase.getTwoFunctionLayout(): ConstraintLayout? = findViewByIdCached(this, R.id.cl_two_function, ConstraintLayout::class.java)

/**
 * getFuncLeftIcon pairs with getFuncLeftText by side, but the two use different ids, one ImageView
 * and one TextView.
 */
fun Activity.getFuncLeftIcon(): ImageView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_func_left, ImageView::class.java)

fun Fragment.getFuncLeftIcon(): ImageView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_func_left, ImageView::class.java)

private fun AndroidExtensionsBase.getFuncLeftIcon(): ImageView? = findViewByIdCached(this, R.id.iv_func_left, ImageView::class.java)

fun Activity.getFuncRightIcon(): ImageView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_func_right, ImageView::class.java)

fun Fragment.getFuncRightIcon(): ImageView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_func_right, ImageView::class.java)

private fun AndroidExtensionsBase.getFuncRightIcon(): ImageView? = findViewByIdCached(this, R.id.iv_func_right, ImageView::class.java)

/**
 * iv_tip_title differs from iv_title_tip used by getTitleTipIcon only in word order; the two
 * getters return different views and are easy to confuse.
 */
fun Activity.getTipTitleIcon(): ImageView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_tip_title, ImageView::class.java)

fun Fragment.getTipTitleIcon(): ImageView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_tip_title, ImageView::class.java)

private fun AndroidExtensionsBase.getTipTitleIcon(): ImageView? = findViewByIdCached(this, R.id.iv_tip_title, ImageView::class.java)

/**
 * This private variant comes before its public Activity and Fragment pair, which Kotlin allows at
 * top level; all three must keep iv_title_back_white and ImageView in step.
 */
private fun AndroidExtensionsBase.getTitleBackWhiteIcon(): ImageView? = findViewByIdCached(this, R.id.iv_title_back_white, ImageView::class.java)

/**
 * The class argument is CourseHomeLeftView, not ImageView, despite the iv_ prefix on the id, so
 * the result is typed as CourseHomeLeftView.
 */
fun Activity.getTitleLeftBg(): CourseHomeLeftView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_title_left_bg, CourseHomeLeftView::class.java)

fun Fragment.getTitleLeftBg(): CourseHomeLeftView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_title_left_bg, CourseHomeLeftView::class.java)

private fun AndroidExtensionsBase.getTitleLeftBg(): CourseHomeLeftView? = findViewByIdCached(this, R.id.iv_title_left_bg, CourseHomeLeftView::class.java)

/**
 * The Activity form casts like the other Activity getters, so a non-AndroidExtensionsBase activity
 * throws ClassCastException here.
 */
fun Activity.getTitleBackWhiteIcon(): ImageView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_title_back_white, ImageView::class.java)

/**
 * The cast throws ClassCastException for a fragment that is not an AndroidExtensionsBase.
 */
fun Fragment.getTitleBackWhiteIcon(): ImageView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_title_back_white, ImageView::class.java)
