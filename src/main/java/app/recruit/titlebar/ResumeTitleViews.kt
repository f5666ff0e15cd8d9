/*
 * Typed ViewFinder lookups beneath a root View for a RelativeLayout, a TitleView, a TextView and a
 * top line from the recruit module's ids.
 */
package app.recruit.titlebar

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.recruit.R.id as RecruitIds
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

fun View.findRlContent(): RelativeLayout = ViewFinder.findView(this, RecruitIds.rl_content, RelativeLayout::class.java)

/**
 * Matches resumebottom's findTitleView in id and type, and only the package differs.
 */
fun View.findTitleView(): TitleView = ViewFinder.findView(this, RecruitIds.title_view, TitleView::class.java)

fun View.findTvBottom(): TextView = ViewFinder.findView(this, RecruitIds.tv_bottom, TextView::class.java)

fun View.findViewTopLine(): View = ViewFinder.findView(this, RecruitIds.view_top_line, View::class.java)
