/*
 * Gives Fragments and Activities typed access to one layout plus three numbered groups of views
 * (tv_sign_days, iv_sign_day and tv_sign_integral, each numbered 1 to 7), all with ids from
 * com.evdanix.integral.R. Every public function casts its receiver to kace's AndroidExtensions and
 * calls findViewByIdCached with that same object as both receiver and owner. The Fragment and
 * Activity variants for an id have identical bodies and differ only in the receiver type they
 * extend.
 */
package sign.views

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.kanyun.kace.AndroidExtensions

// Activities and fragments used here must implement AndroidExtensions, which caches the looked-up views.

private fun AndroidExtensions.findSignDayLayout(): LinearLayout = findViewByIdCached(this,
    R.id.ll_sign_day, LinearLayout::class.java)

/**
 * Fragment entry point for ll_sign_day, returned as a LinearLayout; every public function below
 * follows this same cast-then-lookup shape.
 */
public fun Fragment.findSignDayLayoutInFragment(): LinearLayout {
    // Unchecked cast: a Fragment that does not implement AndroidExtensions throws
    // ClassCastException here, before any view lookup is attempted.
    val owner = this as AndroidExtensions
    // The same object is passed in twice, once as the extension receiver and once as the owner
    // argument, so the Fragment is what kace works against.
    return owner.findViewByIdCached(owner, R.id.ll_sign_day, LinearLayout::class.java)
}

/**
 * Activity twin of the function above; the two bodies are separate copies, so a changed id or type
 * must be edited in both.
 */
public fun Activity.findSignDayLayoutInActivity(): LinearLayout {
    // Same precondition as the Fragment variant: the Activity must implement AndroidExtensions, or
    // this cast throws ClassCastException.
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.ll_sign_day, LinearLayout::class.java)
}

private fun AndroidExtensions.findSignDays1(): TextView = findViewByIdCached(this, R.id.tv_sign_days_1,
    TextView::class.java)

/**
 * The numeric suffixes belong to the resource names themselves; no index is computed, so swapping
 * 1 for 2 selects a different view.
 */
public fun Fragment.findSignDays1InFragment(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_sign_days_1, TextView::class.java)
}

/**
 * Looks up tv_sign_days_1 from an Activity receiver and returns it as a TextView, like its
 * Fragment counterpart.
 */
public fun Activity.findSignDays1InActivity(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_sign_days_1, TextView::class.java)
}

private fun AndroidExtensions.findSignDayImage1(): ImageView = findViewByIdCached(this,
    R.id.iv_sign_day_1, ImageView::class.java)

/**
 * Image ids spell sign_day in the singular, while the text ids spell sign_days, so the exact
 * spelling must be kept when ids are added or renamed.
 */
public fun Fragment.findSignDayImage1InFragment(): ImageView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.iv_sign_day_1, ImageView::class.java)
}

/**
 * Returned as an ImageView; in every function here, the class argument and the declared return
 * type are the same.
 */
public fun Activity.findSignDayImage1InActivity(): ImageView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.iv_sign_day_1, ImageView::class.java)
}

private fun AndroidExtensions.findSignDays2(): TextView = findViewByIdCached(this, R.id.tv_sign_days_2,
    TextView::class.java)

/**
 * Second entry in the tv_sign_days group, which runs from 1 to 7 with no index 0.
 */
public fun Fragment.findSignDays2InFragment(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_sign_days_2, TextView::class.java)
}

/**
 * Activity variant; nothing is shared with the Fragment variant except the id and class passed in.
 */
public fun Activity.findSignDays2InActivity(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_sign_days_2, TextView::class.java)
}

private fun AndroidExtensions.findSignDayImage2(): ImageView = findViewByIdCached(this,
    R.id.iv_sign_day_2, ImageView::class.java)

/**
 * Looks up iv_sign_day_2; the image ids also run from 1 to 7.
 */
public fun Fragment.findSignDayImage2InFragment(): ImageView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.iv_sign_day_2, ImageView::class.java)
}

public fun Activity.findSignDayImage2InActivity(): ImageView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.iv_sign_day_2, ImageView::class.java)
}

private fun AndroidExtensions.findSignIntegral1(): TextView = findViewByIdCached(this,
    R.id.tv_sign_integral_1, TextView::class.java)

/**
 * tv_sign_integral_1 sits after the second day's text and image in this file, so file order does
 * not follow numeric order across the groups.
 */
public fun Fragment.findSignIntegral1InFragment(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_sign_integral_1, TextView::class.java)
}

/**
 * Integral texts are returned as TextView, the same class as the day texts.
 */
public fun Activity.findSignIntegral1InActivity(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_sign_integral_1, TextView::class.java)
}

private fun AndroidExtensions.findSignDays3(): TextView = findViewByIdCached(this, R.id.tv_sign_days_3,
    TextView::class.java)

/**
 * The cast on the next line is repeated in every public function rather than shared through a
 * helper.
 */
public fun Fragment.findSignDays3InFragment(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_sign_days_3, TextView::class.java)
}

public fun Activity.findSignDays3InActivity(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_sign_days_3, TextView::class.java)
}

private fun AndroidExtensions.findSignDayImage3(): ImageView = findViewByIdCached(this,
    R.id.iv_sign_day_3, ImageView::class.java)

/**
 * Each call performs its own cast and lookup; nothing is stored at file level, since this file
 * declares no properties.
 */
public fun Fragment.findSignDayImage3InFragment(): ImageView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.iv_sign_day_3, ImageView::class.java)
}

public fun Activity.findSignDayImage3InActivity(): ImageView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.iv_sign_day_3, ImageView::class.java)
}

private fun AndroidExtensions.findSignIntegral2(): TextView = findViewByIdCached(this,
    R.id.tv_sign_integral_2, TextView::class.java)

/**
 * Looks up tv_sign_integral_2 from a Fragment; the integral texts run from 1 to 7, like the days
 * and images.
 */
public fun Fragment.findSignIntegral2InFragment(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_sign_integral_2, TextView::class.java)
}

public fun Activity.findSignIntegral2InActivity(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_sign_integral_2, TextView::class.java)
}

private fun AndroidExtensions.findSignDays4(): TextView = findViewByIdCached(this, R.id.tv_sign_days_4,
    TextView::class.java)

/**
 * Public names end in InFragment or InActivity, so a caller picks the variant by name as well as
 * by receiver type.
 */
public fun Fragment.findSignDays4InFragment(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_sign_days_4, TextView::class.java)
}

public fun Activity.findSignDays4InActivity(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_sign_days_4, TextView::class.java)
}

private fun AndroidExtensions.findSignDayImage4(): ImageView = findViewByIdCached(this,
    R.id.iv_sign_day_4, ImageView::class.java)

public fun Fragment.findSignDayImage4InFragment(): ImageView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.iv_sign_day_4, ImageView::class.java)
}

public fun Activity.findSignDayImage4InActivity(): ImageView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.iv_sign_day_4, ImageView::class.java)
}

private fun AndroidExtensions.findSignIntegral3(): TextView = findViewByIdCached(this,
    R.id.tv_sign_integral_3, TextView::class.java)

/**
 * Like every function here, it returns a non-null type, so the signature gives callers no null
 * case to handle.
 */
public fun Fragment.findSignIntegral3InFragment(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_sign_integral_3, TextView::class.java)
}

public fun Activity.findSignIntegral3InActivity(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_sign_integral_3, TextView::class.java)
}

private fun AndroidExtensions.findSignDays5(): TextView = findViewByIdCached(this, R.id.tv_sign_days_5,
    TextView::class.java)

/**
 * Because of the singular/plural split, a typo such as tv_sign_day_5 would not compile unless R
 * declares that field.
 */
public fun Fragment.findSignDays5InFragment(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_sign_days_5, TextView::class.java)
}

public fun Activity.findSignDays5InActivity(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_sign_days_5, TextView::class.java)
}

private fun AndroidExtensions.findSignDayImage5(): ImageView = findViewByIdCached(this,
    R.id.iv_sign_day_5, ImageView::class.java)

/**
 * Looks up iv_sign_day_5 from a Fragment; as for every id, its Activity twin follows directly
 * below.
 */
public fun Fragment.findSignDayImage5InFragment(): ImageView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.iv_sign_day_5, ImageView::class.java)
}

public fun Activity.findSignDayImage5InActivity(): ImageView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.iv_sign_day_5, ImageView::class.java)
}

private fun AndroidExtensions.findSignIntegral4(): TextView = findViewByIdCached(this,
    R.id.tv_sign_integral_4, TextView::class.java)

/**
 * The cast is checked only when the function runs, so the compiler does not catch a receiver that
 * does not implement AndroidExtensions.
 */
public fun Fragment.findSignIntegral4InFragment(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_sign_integral_4, TextView::class.java)
}

public fun Activity.findSignIntegral4InActivity(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_sign_integral_4, TextView::class.java)
}

private fun AndroidExtensions.findSignDays6(): TextView = findViewByIdCached(this, R.id.tv_sign_days_6,
    TextView::class.java)

/**
 * Sixth day text, fetched like the rest with the owner as both receiver and argument.
 */
public fun Fragment.findSignDays6InFragment(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_sign_days_6, TextView::class.java)
}

public fun Activity.findSignDays6InActivity(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_sign_days_6, TextView::class.java)
}

private fun AndroidExtensions.findSignDayImage6(): ImageView = findViewByIdCached(this,
    R.id.iv_sign_day_6, ImageView::class.java)

/**
 * Looks up iv_sign_day_6, the sixth of the seven image views.
 */
public fun Fragment.findSignDayImage6InFragment(): ImageView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.iv_sign_day_6, ImageView::class.java)
}

public fun Activity.findSignDayImage6InActivity(): ImageView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.iv_sign_day_6, ImageView::class.java)
}

private fun AndroidExtensions.findSignIntegral5(): TextView = findViewByIdCached(this,
    R.id.tv_sign_integral_5, TextView::class.java)

public fun Fragment.findSignIntegral5InFragment(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_sign_integral_5, TextView::class.java)
}

public fun Activity.findSignIntegral5InActivity(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_sign_integral_5, TextView::class.java)
}

private fun AndroidExtensions.findSignDays7(): TextView = findViewByIdCached(this, R.id.tv_sign_days_7,
    TextView::class.java)

/**
 * tv_sign_days_7 is the last day text; no eighth day id is declared here.
 */
public fun Fragment.findSignDays7InFragment(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_sign_days_7, TextView::class.java)
}

public fun Activity.findSignDays7InActivity(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_sign_days_7, TextView::class.java)
}

private fun AndroidExtensions.findSignIntegral6(): TextView = findViewByIdCached(this,
    R.id.tv_sign_integral_6, TextView::class.java)

/**
 * Integrals 6 and 7 come after the seventh day text, and image 7 comes last of all in the file.
 */
public fun Fragment.findSignIntegral6InFragment(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_sign_integral_6, TextView::class.java)
}

public fun Activity.findSignIntegral6InActivity(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_sign_integral_6, TextView::class.java)
}

private fun AndroidExtensions.findSignIntegral7(): TextView = findViewByIdCached(this,
    R.id.tv_sign_integral_7, TextView::class.java)

/**
 * tv_sign_integral_7 closes the integral group at index 7.
 */
public fun Fragment.findSignIntegral7InFragment(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_sign_integral_7, TextView::class.java)
}

public fun Activity.findSignIntegral7InActivity(): TextView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.tv_sign_integral_7, TextView::class.java)
}

private fun AndroidExtensions.findSignDayImage7(): ImageView = findViewByIdCached(this,
    R.id.iv_sign_day_7, ImageView::class.java)

/**
 * iv_sign_day_7 is the final lookup; adding an eighth slot needs a new id in
 * com.evdanix.integral.R plus both a Fragment and an Activity function.
 */
public fun Fragment.findSignDayImage7InFragment(): ImageView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.iv_sign_day_7, ImageView::class.java)
}

/**
 * Activity lookup for iv_sign_day_7, under the same cast precondition as every other public
 * function here.
 */
public fun Activity.findSignDayImage7InActivity(): ImageView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.iv_sign_day_7, ImageView::class.java)
}
