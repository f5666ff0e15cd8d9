/*
 * Lookups for a content area, title and top line, searched from the receiver by
 * com.evdanix.recruit.R ids.
 */
package app.title.content

import android.view.View
import android.widget.RelativeLayout
import com.evdanix.recruit.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

fun View.findContentLayout(): RelativeLayout = ViewFinder.findView(this, R.id.rl_content, RelativeLayout::class.java)

/**
 * Same id as the address picker's findTitleView.
 */
fun View.findTitleView(): TitleView = ViewFinder.findView(this, R.id.title_view, TitleView::class.java)

fun View.findTopLine(): View = ViewFinder.findView(this, R.id.view_top_line, View::class.java)
