/*
 * Gives Activity and Fragment typed access to the views of a calendar item layout, one getter per
 * id and receiver type, each id taken from com.evdanix.cyleria.R. Every public getter casts its
 * receiver to AndroidExtensionsBase and passes three things to findViewByIdCached: that same
 * receiver, the id, and the view class matching the getter's return type. Each id has three forms,
 * for Activity, Fragment and AndroidExtensionsBase receivers. All three forms of one id pass the
 * same id and the same class, so editing one form means editing its two siblings to keep them in
 * step.
 */
package app.calendar.ui

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Casts the receiver to AndroidExtensionsBase, so calling this on an Activity that is not an AndroidExtensionsBase throws
 * ClassCastException rather than returning null.
 */
fun Activity.getCalendarItem(): FrameLayout {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.calendar_item, FrameLayout::class.java)
}

/**
 * A Fragment receiver must itself be an AndroidExtensionsBase; the lookup is keyed on the fragment, not its host
 * Activity.
 */
fun Fragment.getCalendarItem(): FrameLayout {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.calendar_item, FrameLayout::class.java)
}

/**
 * Private and shadowed by the public receivers above; only code inside this file can reach it, and
 * only with an AndroidExtensionsBase in hand.
 */
private fun AndroidExtensionsBase.getCalendarItem(): FrameLayout {
    return findViewByIdCached(this, R.id.calendar_item, FrameLayout::class.java)
}

/**
 * The return type and the FrameLayout::class.java argument name the same class. Changing one
 * without the other makes the declared result disagree with the class asked of findViewByIdCached.
 */
fun Activity.getCalendarItemDayFl(): FrameLayout {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.calendar_item_day_fl, FrameLayout::class.java)
}

fun Fragment.getCalendarItemDayFl(): FrameLayout {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.calendar_item_day_fl, FrameLayout::class.java)
}

/**
 * Already typed as AndroidExtensionsBase, so unlike the public forms it needs no cast and cannot
 * fail with ClassCastException.
 */
private fun AndroidExtensionsBase.getCalendarItemDayFl(): FrameLayout {
    return findViewByIdCached(this, R.id.calendar_item_day_fl, FrameLayout::class.java)
}

/**
 * The receiver is both the object the lookup is called on and its first argument. The Activity and
 * Fragment forms pass the same object in both places.
 */
fun Activity.getCalendarItemDayNumTv(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.calendar_item_day_num_tv, TextView::class.java)
}

fun Fragment.getCalendarItemDayNumTv(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.calendar_item_day_num_tv, TextView::class.java)
}

private fun AndroidExtensionsBase.getCalendarItemDayNumTv(): TextView {
    return findViewByIdCached(this, R.id.calendar_item_day_num_tv, TextView::class.java)
}

/**
 * Declared as plain View, so callers can use only View members on the result unless they cast it
 * further.
 */
fun Activity.getCalendarItemHasCourse(): View {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.calendar_item_has_course, View::class.java)
}

fun Fragment.getCalendarItemHasCourse(): View {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.calendar_item_has_course, View::class.java)
}

private fun AndroidExtensionsBase.getCalendarItemHasCourse(): View {
    return findViewByIdCached(this, R.id.calendar_item_has_course, View::class.java)
}

/**
 * Uses its own id, distinct from calendar_item_has_course, so each of the two markers is looked up
 * on its own and one call never returns the other.
 */
fun Activity.getCalendarItemHasCourseSelected(): View {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.calendar_item_has_course_selected, View::class.java)
}

fun Fragment.getCalendarItemHasCourseSelected(): View {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.calendar_item_has_course_selected, View::class.java)
}

private fun AndroidExtensionsBase.getCalendarItemHasCourseSelected(): View {
    return findViewByIdCached(this, R.id.calendar_item_has_course_selected, View::class.java)
}

fun Activity.getCalendarItemSelected(): View {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.calendar_item_selected, View::class.java)
}

fun Fragment.getCalendarItemSelected(): View {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.calendar_item_selected, View::class.java)
}

private fun AndroidExtensionsBase.getCalendarItemSelected(): View {
    return findViewByIdCached(this, R.id.calendar_item_selected, View::class.java)
}

/**
 * The only ImageView in this set; the class argument and return type must change together if the
 * layout's view type changes.
 */
fun Activity.getCalendarItemSignIv(): ImageView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.calendar_item_sign_iv, ImageView::class.java)
}

fun Fragment.getCalendarItemSignIv(): ImageView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.calendar_item_sign_iv, ImageView::class.java)
}

private fun AndroidExtensionsBase.getCalendarItemSignIv(): ImageView {
    return findViewByIdCached(this, R.id.calendar_item_sign_iv, ImageView::class.java)
}
