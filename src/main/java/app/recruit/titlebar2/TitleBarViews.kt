package app.recruit.titlebar2

import android.view.View
import android.widget.TextView
import com.evdanix.recruit.R
import com.kanyun.kace.findViewByIdCached

/**
 * 招聘页标题栏视图入口。
 */

internal fun View.findActionLeft() = findViewByIdCached(this, R.id.tv_action_left, TextView::class.java)

internal fun View.findActionRight() = findViewByIdCached(this, R.id.tv_action_right, TextView::class.java)

internal fun View.findTitle() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

internal fun View.findDefLine() = findViewByIdCached(this, R.id.v_def, View::class.java)

/**
 * These are the v_line and v_line_two ids from com.evdanix.recruit.R, not the living dialog's v_line.
 */
internal fun View.findLine() = findViewByIdCached(this, R.id.v_line, View::class.java)

internal fun View.findLineTwo() = findViewByIdCached(this, R.id.v_line_two, View::class.java)

/**
 * v_replace is looked up as a plain View, like the other lines here.
 */
internal fun View.findReplace() = findViewByIdCached(this, R.id.v_replace, View::class.java)
