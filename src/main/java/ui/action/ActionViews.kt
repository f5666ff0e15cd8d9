/*
 * Extension functions on View that fetch one child by a fixed R.id through kace's ViewFinder and
 * return it as the class passed in. Callers holding the inflated root get a typed widget without
 * casting.
 */
package ui.action

import android.view.View
import android.widget.TextView
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

// Typed view lookups by id through the kace runtime.

fun View.findTvActionLeft(): TextView = ViewFinder.findView(this, R.id.tv_action_left, TextView::class.java)

fun View.findTvActionRight(): TextView = ViewFinder.findView(this, R.id.tv_action_right, TextView::class.java)

/**
 * Shares its name with the AlignTextView lookup in ui.notice for the same tv_content id, so the
 * package imported decides the returned type.
 */
fun View.findTvContent(): TextView = ViewFinder.findView(this, R.id.tv_content, TextView::class.java)

fun View.findVDef(): View = ViewFinder.findView(this, R.id.v_def, View::class.java)

fun View.findVLine(): View = ViewFinder.findView(this, R.id.v_line, View::class.java)

fun View.findVLineTwo(): View = ViewFinder.findView(this, R.id.v_line_two, View::class.java)

fun View.findVReplace(): View = ViewFinder.findView(this, R.id.v_replace, View::class.java)
