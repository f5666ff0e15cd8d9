/*
 * Typed lookups under any root View for the recruit module's ids, each a direct
 * ViewFinder.findView call with the id and expected class, with no host cast involved.
 */
package app.recruit.actionbar

import android.view.View
import android.widget.TextView
import com.evdanix.recruit.R.id as RecruitIds
import com.kanyun.kace.ViewFinder

fun View.findTvActionLeft(): TextView = ViewFinder.findView(this, RecruitIds.tv_action_left, TextView::class.java)

fun View.findTvActionRight(): TextView = ViewFinder.findView(this, RecruitIds.tv_action_right, TextView::class.java)

fun View.findTvContent(): TextView = ViewFinder.findView(this, RecruitIds.tv_content, TextView::class.java)

/**
 * v_def and the three lines below are requested as plain View, so any view class in the layout
 * fits.
 */
fun View.findVDef(): View = ViewFinder.findView(this, RecruitIds.v_def, View::class.java)

fun View.findVLine(): View = ViewFinder.findView(this, RecruitIds.v_line, View::class.java)

fun View.findVLineTwo(): View = ViewFinder.findView(this, RecruitIds.v_line_two, View::class.java)

fun View.findVReplace(): View = ViewFinder.findView(this, RecruitIds.v_replace, View::class.java)
