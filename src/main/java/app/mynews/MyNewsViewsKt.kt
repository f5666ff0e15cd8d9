/*
 * Extension functions on View, each returning one child found by id and typed as its widget class
 * through ViewFinder.findView. Each call passes the receiver, an id and a matching class literal.
 * The file holds no state between calls, so the finders can be called in any order on any root
 * that contains the ids.
 */
package app.mynews

import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

/**
 * These finders all use com.evdanix.cyleria.R. Each id must exist in the layout this receiver is
 * inflated from.
 */
fun android.view.View.findMyNewsFooter(): com.evdanix.tool_core.view.RefreshFooter = ViewFinder.findView(this, R.id.footer_my_news, com.evdanix.tool_core.view.RefreshFooter::class.java)

fun android.view.View.findLoadingLayout(): com.evdanix.tool_core.view.ProgressFrameLayout = ViewFinder.findView(this, R.id.loading_layout, com.evdanix.tool_core.view.ProgressFrameLayout::class.java)

fun android.view.View.findLvMyNews(): android.widget.ListView = ViewFinder.findView(this, R.id.lv_my_news, android.widget.ListView::class.java)

fun android.view.View.findRefreshMyNews(): com.scwang.smartrefresh.layout.SmartRefreshLayout = ViewFinder.findView(this, R.id.refresh_my_news, com.scwang.smartrefresh.layout.SmartRefreshLayout::class.java)

fun android.view.View.findTitleView(): com.evdanix.tool_core.view.TitleView = ViewFinder.findView(this, R.id.title_view, com.evdanix.tool_core.view.TitleView::class.java)

fun android.view.View.findTvMarkAll(): android.widget.TextView = ViewFinder.findView(this, R.id.tv_mark_all, android.widget.TextView::class.java)

/**
 * view_top_line is the only finder here that returns a plain View rather than a specific widget
 * type.
 */
fun android.view.View.findViewTopLine(): android.view.View = ViewFinder.findView(this, R.id.view_top_line, android.view.View::class.java)
