/*
 * Extension functions on View that find the recruit title bar's actions, title, lines and
 * placeholder through ViewFinder.findView, using ids from com.evdanix.recruit.R.
 */
package app.recruit.titlebar2

import android.view.View
import android.widget.TextView
import com.evdanix.recruit.R
import com.kanyun.kace.ViewFinder

/**
 * 招聘页标题栏视图入口。
 */

internal fun View.findActionLeft() = ViewFinder.findView(this, R.id.tv_action_left, TextView::class.java)

internal fun View.findActionRight() = ViewFinder.findView(this, R.id.tv_action_right, TextView::class.java)

internal fun View.findTitle() = ViewFinder.findView(this, R.id.tv_title, TextView::class.java)

/**
 * v_def, v_line, v_line_two and v_replace are all looked up as plain View, so callers get only
 * View's API on them.
 */
internal fun View.findDefLine() = ViewFinder.findView(this, R.id.v_def, View::class.java)

/**
 * These are the v_line and v_line_two ids from com.evdanix.recruit.R, not the living dialog's v_line.
 */
internal fun View.findLine() = ViewFinder.findView(this, R.id.v_line, View::class.java)

internal fun View.findLineTwo() = ViewFinder.findView(this, R.id.v_line_two, View::class.java)

internal fun View.findReplace() = ViewFinder.findView(this, R.id.v_replace, View::class.java)
