package app.recruit.actionbar

import android.view.View
import android.widget.TextView
import com.evdanix.recruit.R.id as RecruitIds
import com.kanyun.kace.findViewByIdCached

/**
 * Each lookup passes the expected class, so the id must refer to a TextView in the layout being
 * searched.
 */
fun View.findTvActionLeft(): TextView = findViewByIdCached(this, RecruitIds.tv_action_left, TextView::class.java)

fun View.findTvActionRight(): TextView = findViewByIdCached(this, RecruitIds.tv_action_right, TextView::class.java)

fun View.findTvContent(): TextView = findViewByIdCached(this, RecruitIds.tv_content, TextView::class.java)

/**
 * This returns a plain View, so callers can only change visibility or layout here, not text.
 */
fun View.findVDef(): View = findViewByIdCached(this, RecruitIds.v_def, View::class.java)

fun View.findVLine(): View = findViewByIdCached(this, RecruitIds.v_line, View::class.java)

fun View.findVLineTwo(): View = findViewByIdCached(this, RecruitIds.v_line_two, View::class.java)

fun View.findVReplace(): View = findViewByIdCached(this, RecruitIds.v_replace, View::class.java)
