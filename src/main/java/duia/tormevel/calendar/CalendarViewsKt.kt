/*
 * Gives typed access to the views of the study calendar layout, with three functions per view id.
 * The public Activity and Fragment extensions cast the receiver to AndroidExtensionsBase, then
 * call findViewByIdCached with that same receiver, the id and the expected view class. A private
 * extension on AndroidExtensionsBase repeats the call without a cast and can only be used inside
 * this file. None of the functions keep state of their own, and every result is nullable, so
 * callers have to handle a missing view.
 */
package duia.tormevel.calendar

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.TitleView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

// Activities and fragments are cast to the view cache owner before the lookup.

private fun AndroidExtensionsBase.findCalendarRv(): RecyclerView? = findViewByIdCached(this, R.id.study_calendar_rv, RecyclerView::class.java)

/**
 * The cast throws ClassCastException if this Activity is not an AndroidExtensionsBase. Callers must be hosts of the
 * study calendar layout.
 */
fun Activity.findTipIcon(): ImageView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.study_calendar_tip_iv, ImageView::class.java)

/**
 * A Fragment that is not an AndroidExtensionsBase fails at the cast, not with a null result.
 */
fun Fragment.findTipIcon(): ImageView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.study_calendar_tip_iv, ImageView::class.java)

/**
 * Private twin for receivers that already are AndroidExtensionsBase, so no cast can fail here; it
 * passes the same id and class as the two public versions above it.
 */
private fun AndroidExtensionsBase.findTipIcon(): ImageView? = findViewByIdCached(this, R.id.study_calendar_tip_iv, ImageView::class.java)

/**
 * Keep the class argument matching the declared return type, TitleView here, so the lookup is
 * asked for the same type the caller receives.
 */
fun Activity.findCalendarTitleView(): TitleView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.study_calendar_tiv, TitleView::class.java)

/**
 * The fragment itself, not its host activity, is the receiver that gets cast and handed to the
 * lookup.
 */
fun Fragment.findCalendarTitleView(): TitleView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.study_calendar_tiv, TitleView::class.java)

private fun AndroidExtensionsBase.findCalendarTitleView(): TitleView? = findViewByIdCached(this, R.id.study_calendar_tiv, TitleView::class.java)

/**
 * Typed as Fresco's SimpleDraweeView, so the caller can set an image on the top background without
 * casting again.
 */
fun Activity.findTopBgView(): SimpleDraweeView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.study_calendar_top_bg_sdv, SimpleDraweeView::class.java)

fun Fragment.findTopBgView(): SimpleDraweeView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.study_calendar_top_bg_sdv, SimpleDraweeView::class.java)

private fun AndroidExtensionsBase.findTopBgView(): SimpleDraweeView? = findViewByIdCached(this, R.id.study_calendar_top_bg_sdv, SimpleDraweeView::class.java)

fun Activity.findTotalDayTv(): TextView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.study_calendar_total_day_tv, TextView::class.java)

fun Fragment.findTotalDayTv(): TextView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.study_calendar_total_day_tv, TextView::class.java)

/**
 * Same private pattern split over two lines; the wrapping changes nothing about the call.
 */
private fun AndroidExtensionsBase.findTotalDayTv(): TextView? =
        findViewByIdCached(this, R.id.study_calendar_total_day_tv, TextView::class.java)

/**
 * The empty-course text and the course list are separate ids with separate lookups; neither
 * function finds the other view.
 */
fun Activity.findCourseEmptyTv(): TextView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.study_calendar_course_empty_tv, TextView::class.java)

fun Fragment.findCourseEmptyTv(): TextView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.study_calendar_course_empty_tv, TextView::class.java)

private fun AndroidExtensionsBase.findCourseEmptyTv(): TextView? = findViewByIdCached(this, R.id.study_calendar_course_empty_tv, TextView::class.java)

fun Activity.findCourseRv(): RecyclerView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.study_calendar_course_rv, RecyclerView::class.java)

fun Fragment.findCourseRv(): RecyclerView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.study_calendar_course_rv, RecyclerView::class.java)

private fun AndroidExtensionsBase.findCourseRv(): RecyclerView? = findViewByIdCached(this, R.id.study_calendar_course_rv, RecyclerView::class.java)

/**
 * The id ends in _iv, yet all three daka functions request and return TextView; a type change has
 * to be made in all three at once.
 */
fun Activity.findDakaIcon(): TextView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.study_calendar_daka_iv, TextView::class.java)

fun Fragment.findDakaIcon(): TextView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.study_calendar_daka_iv, TextView::class.java)

private fun AndroidExtensionsBase.findDakaIcon(): TextView? = findViewByIdCached(this, R.id.study_calendar_daka_iv, TextView::class.java)

/**
 * The month area uses four ids below: a LinearLayout, a month text and previous and next icons,
 * each looked up on its own.
 */
fun Activity.findMonthLayout(): LinearLayout? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.study_calendar_month, LinearLayout::class.java)

fun Fragment.findMonthLayout(): LinearLayout? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.study_calendar_month, LinearLayout::class.java)

private fun AndroidExtensionsBase.findMonthLayout(): LinearLayout? = findViewByIdCached(this, R.id.study_calendar_month, LinearLayout::class.java)

fun Activity.findMonthTv(): TextView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.study_calendar_month_tv, TextView::class.java)

fun Fragment.findMonthTv(): TextView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.study_calendar_month_tv, TextView::class.java)

private fun AndroidExtensionsBase.findMonthTv(): TextView? = findViewByIdCached(this, R.id.study_calendar_month_tv, TextView::class.java)

/**
 * Next and previous icons are both ImageView lookups; swapping their ids would swap which arrow
 * the caller gets.
 */
fun Activity.findNextMonthIcon(): ImageView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.study_calendar_next_month_iv, ImageView::class.java)

fun Fragment.findNextMonthIcon(): ImageView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.study_calendar_next_month_iv, ImageView::class.java)

private fun AndroidExtensionsBase.findNextMonthIcon(): ImageView? = findViewByIdCached(this, R.id.study_calendar_next_month_iv, ImageView::class.java)

fun Activity.findPreviousMonthIcon(): ImageView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.study_calendar_previous_month_iv, ImageView::class.java)

fun Fragment.findPreviousMonthIcon(): ImageView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.study_calendar_previous_month_iv, ImageView::class.java)

private fun AndroidExtensionsBase.findPreviousMonthIcon(): ImageView? = findViewByIdCached(this, R.id.study_calendar_previous_month_iv, ImageView::class.java)

fun Activity.findRootLayout(): LinearLayout? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.study_calendar_root_v, LinearLayout::class.java)

fun Fragment.findRootLayout(): LinearLayout? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.study_calendar_root_v, LinearLayout::class.java)

/**
 * Private root lookup for code in this file that already holds an AndroidExtensionsBase.
 */
private fun AndroidExtensionsBase.findRootLayout(): LinearLayout? = findViewByIdCached(this, R.id.study_calendar_root_v, LinearLayout::class.java)

/**
 * Public pair for the calendar RecyclerView; its private owner-receiver variant sits near the top
 * of the file instead of after this pair.
 */
fun Activity.findCalendarRv(): RecyclerView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.study_calendar_rv, RecyclerView::class.java)

/**
 * Kept apart from findCourseRv: the two RecyclerView lookups use different ids and return
 * different lists.
 */
fun Fragment.findCalendarRv(): RecyclerView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.study_calendar_rv, RecyclerView::class.java)
