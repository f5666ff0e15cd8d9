package app.calendar.ui

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evdanix.cyleria.R
import com.kanyun.kace.b_2

/**
 * Casts the receiver to b_2, so calling this on an Activity that is not a b_2 throws
 * ClassCastException rather than returning null.
 */
fun Activity.getCalendarItem(): FrameLayout {
    return (this as b_2).findViewByIdCached(this, R.id.calendar_item, FrameLayout::class.java)
}

/**
 * A Fragment receiver must itself be a b_2; the lookup is keyed on the fragment, not its host
 * Activity.
 */
fun Fragment.getCalendarItem(): FrameLayout {
    return (this as b_2).findViewByIdCached(this, R.id.calendar_item, FrameLayout::class.java)
}

/**
 * Private and shadowed by the public receivers above; only code inside this file can reach it, and
 * only with a b_2 in hand.
 */
private fun b_2.getCalendarItem(): FrameLayout {
    return findViewByIdCached(this, R.id.calendar_item, FrameLayout::class.java)
}

/**
 * Each id gets three entry points with the same cast and lookup; adding a view means repeating all
 * three with one id and one class.
 */
fun Activity.getCalendarItemDayFl(): FrameLayout {
    return (this as b_2).findViewByIdCached(this, R.id.calendar_item_day_fl, FrameLayout::class.java)
}

fun Fragment.getCalendarItemDayFl(): FrameLayout {
    return (this as b_2).findViewByIdCached(this, R.id.calendar_item_day_fl, FrameLayout::class.java)
}

private fun b_2.getCalendarItemDayFl(): FrameLayout {
    return findViewByIdCached(this, R.id.calendar_item_day_fl, FrameLayout::class.java)
}

/**
 * The class argument fixes the declared return type; a layout whose calendar_item_day_num_tv is
 * not a TextView breaks only when the lookup result is used as one.
 */
fun Activity.getCalendarItemDayNumTv(): TextView {
    return (this as b_2).findViewByIdCached(this, R.id.calendar_item_day_num_tv, TextView::class.java)
}

fun Fragment.getCalendarItemDayNumTv(): TextView {
    return (this as b_2).findViewByIdCached(this, R.id.calendar_item_day_num_tv, TextView::class.java)
}

private fun b_2.getCalendarItemDayNumTv(): TextView {
    return findViewByIdCached(this, R.id.calendar_item_day_num_tv, TextView::class.java)
}

/**
 * Typed as plain View, so callers can change visibility or background but no subtype members
 * without their own cast.
 */
fun Activity.getCalendarItemHasCourse(): View {
    return (this as b_2).findViewByIdCached(this, R.id.calendar_item_has_course, View::class.java)
}

fun Fragment.getCalendarItemHasCourse(): View {
    return (this as b_2).findViewByIdCached(this, R.id.calendar_item_has_course, View::class.java)
}

private fun b_2.getCalendarItemHasCourse(): View {
    return findViewByIdCached(this, R.id.calendar_item_has_course, View::class.java)
}

/**
 * calendar_item_has_course_selected and calendar_item_selected are separate ids and separate cache
 * entries; updating one view leaves the other unchanged.
 */
fun Activity.getCalendarItemHasCourseSelected(): View {
    return (this as b_2).findViewByIdCached(this, R.id.calendar_item_has_course_selected, View::class.java)
}

fun Fragment.getCalendarItemHasCourseSelected(): View {
    return (this as b_2).findViewByIdCached(this, R.id.calendar_item_has_course_selected, View::class.java)
}

private fun b_2.getCalendarItemHasCourseSelected(): View {
    return findViewByIdCached(this, R.id.calendar_item_has_course_selected, View::class.java)
}

fun Activity.getCalendarItemSelected(): View {
    return (this as b_2).findViewByIdCached(this, R.id.calendar_item_selected, View::class.java)
}

fun Fragment.getCalendarItemSelected(): View {
    return (this as b_2).findViewByIdCached(this, R.id.calendar_item_selected, View::class.java)
}

private fun b_2.getCalendarItemSelected(): View {
    return findViewByIdCached(this, R.id.calendar_item_selected, View::class.java)
}

fun Activity.getCalendarItemSignIv(): ImageView {
    return (this as b_2).findViewByIdCached(this, R.id.calendar_item_sign_iv, ImageView::class.java)
}

fun Fragment.getCalendarItemSignIv(): ImageView {
    return (this as b_2).findViewByIdCached(this, R.id.calendar_item_sign_iv, ImageView::class.java)
}

private fun b_2.getCalendarItemSignIv(): ImageView {
    return findViewByIdCached(this, R.id.calendar_item_sign_iv, ImageView::class.java)
}
