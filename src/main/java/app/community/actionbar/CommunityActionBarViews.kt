package app.community.actionbar

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.community.R
import com.kanyun.kace.b_2

// Cached view accessors for com.evdanix.community ids

private fun b_2.findViewTvActionLeft(): TextView = findViewByIdCached(this, R.id.tv_action_left, TextView::class.java)

/**
 * The cast to b_2 throws ClassCastException for any Activity that does not implement it; the
 * lookup itself goes through findViewByIdCached with R.id.tv_action_left.
 */
internal fun Activity.findViewTvActionLeft(): TextView = (this as b_2).findViewTvActionLeft()

/**
 * The Fragment variant shares the private b_2 accessor, so both receivers resolve the same id the
 * same way.
 */
internal fun Fragment.findViewTvActionLeft(): TextView = (this as b_2).findViewTvActionLeft()

private fun b_2.findViewTvActionRight(): TextView = findViewByIdCached(this, R.id.tv_action_right, TextView::class.java)

internal fun Activity.findViewTvActionRight(): TextView = (this as b_2).findViewTvActionRight()

internal fun Fragment.findViewTvActionRight(): TextView = (this as b_2).findViewTvActionRight()

private fun b_2.findViewTvTitle(): TextView = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

internal fun Activity.findViewTvTitle(): TextView = (this as b_2).findViewTvTitle()

internal fun Fragment.findViewTvTitle(): TextView = (this as b_2).findViewTvTitle()

/**
 * R.id.v_def is typed as plain View, so callers needing a subtype must cast the result themselves.
 */
private fun b_2.findViewVDef(): View = findViewByIdCached(this, R.id.v_def, View::class.java)

/**
 * Like every Activity variant here, this requires the receiver to implement b_2.
 */
internal fun Activity.findViewVDef(): View = (this as b_2).findViewVDef()

internal fun Fragment.findViewVDef(): View = (this as b_2).findViewVDef()

private fun b_2.findViewVLine(): View = findViewByIdCached(this, R.id.v_line, View::class.java)

internal fun Activity.findViewVLine(): View = (this as b_2).findViewVLine()

internal fun Fragment.findViewVLine(): View = (this as b_2).findViewVLine()

private fun b_2.findViewVLineTwo(): View = findViewByIdCached(this, R.id.v_line_two, View::class.java)

internal fun Activity.findViewVLineTwo(): View = (this as b_2).findViewVLineTwo()

internal fun Fragment.findViewVLineTwo(): View = (this as b_2).findViewVLineTwo()

/**
 * R.id.v_replace is exposed as plain View, not a subtype.
 */
private fun b_2.findViewVReplace(): View = findViewByIdCached(this, R.id.v_replace, View::class.java)

internal fun Activity.findViewVReplace(): View = (this as b_2).findViewVReplace()

internal fun Fragment.findViewVReplace(): View = (this as b_2).findViewVReplace()
