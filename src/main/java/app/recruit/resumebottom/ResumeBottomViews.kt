/*
 * Typed ViewFinder lookups beneath a root View for two RelativeLayouts, a divider, a TitleView and
 * a TextView from the recruit module's ids.
 */
package app.recruit.resumebottom

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.recruit.R.id as RecruitIds
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

fun View.findRlBottomLayout(): RelativeLayout = ViewFinder.findView(this, RecruitIds.rl_bottom_layout, RelativeLayout::class.java)

fun View.findRlMiddle(): RelativeLayout = ViewFinder.findView(this, RecruitIds.rl_middle, RelativeLayout::class.java)

fun View.findTitleLine(): View = ViewFinder.findView(this, RecruitIds.title_line, View::class.java)

/**
 * app.recruit.titlebar declares a findTitleView with the same id and type, and the import decides
 * which one a caller gets.
 */
fun View.findTitleView(): TitleView = ViewFinder.findView(this, RecruitIds.title_view, TitleView::class.java)

fun View.findTvCreateResume(): TextView = ViewFinder.findView(this, RecruitIds.tv_create_resume, TextView::class.java)
