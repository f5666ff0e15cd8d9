package app.community.actionbar

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.community.R
import com.kanyun.kace.AndroidExtensionsBase

// Cached view accessors for com.evdanix.community ids

private fun AndroidExtensionsBase.findViewTvActionLeft(): TextView = findViewByIdCached(this, R.id.tv_action_left, TextView::class.java)

/**
 * The cast to AndroidExtensionsBase throws ClassCastException for any Activity that does not implement it; the
 * lookup itself goes through findViewByIdCached with R.id.tv_action_left.
 */
internal fun Activity.findViewTvActionLeft(): TextView = (this as AndroidExtensionsBase).findViewTvActionLeft()

/**
 * The Fragment variant shares the private AndroidExtensionsBase accessor, so both receivers resolve the same id the
 * same way.
 */
internal fun Fragment.findViewTvActionLeft(): TextView = (this as AndroidExtensionsBase).findViewTvActionLeft()

private fun AndroidExtensionsBase.findViewTvActionRight(): TextView = findViewByIdCached(this, R.id.tv_action_right, TextView::class.java)

internal fun Activity.findViewTvActionRight(): TextView = (this as AndroidExtensionsBase).findViewTvActionRight()

internal fun Fragment.findViewTvActionRight(): TextView = (this as AndroidExtensionsBase).findViewTvActionRight()

private fun AndroidExtensionsBase.findViewTvTitle(): TextView = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

internal fun Activity.findViewTvTitle(): TextView = (this as AndroidExtensionsBase).findViewTvTitle()

internal fun Fragment.findViewTvTitle(): TextView = (this as AndroidExtensionsBase).findViewTvTitle()

/**
 * R.id.v_def is typed as plain View, so callers needing a subtype must cast the result themselves.
 */
private fun AndroidExtensionsBase.findViewVDef(): View = findViewByIdCached(this, R.id.v_def, View::class.java)

/**
 * Like every Activity variant here, this requires the receiver to implement AndroidExtensionsBase.
 */
internal fun Activity.findViewVDef(): View = (this as AndroidExtensionsBase).findViewVDef()

internal fun Fragment.findViewVDef(): View = (this as AndroidExtensionsBase).findViewVDef()

private fun AndroidExtensionsBase.findViewVLine(): View = findViewByIdCached(this, R.id.v_line, View::class.java)

internal fun Activity.findViewVLine(): View = (this as AndroidExtensionsBase).findViewVLine()

internal fun Fragment.findViewVLine(): View = (this as AndroidExtensionsBase).findViewVLine()

private fun AndroidExtensionsBase.findViewVLineTwo(): View = findViewByIdCached(this, R.id.v_line_two, View::class.java)

internal fun Activity.findViewVLineTwo(): View = (this as AndroidExtensionsBase).findViewVLineTwo()

internal fun Fragment.findViewVLineTwo(): View = (this as AndroidExtensionsBase).findViewVLineTwo()

/**
 * R.id.v_replace is exposed as plain View, not a subtype.
 */
private fun AndroidExtensionsBase.findViewVReplace(): View = findViewByIdCached(this, R.id.v_replace, View::class.java)

internal fun Activity.findViewVReplace(): View = (this as AndroidExtensionsBase).findViewVReplace()

internal fun Fragment.findViewVReplace(): View = (this as AndroidExtensionsBase).findViewVReplace()
