package news.views

import android.app.Activity
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R.id as ViewIds
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.RefreshFooter
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.b_2
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Every public getter casts its receiver to b_2, so an Activity or Fragment without it throws
 * ClassCastException on first access.
 */
private inline fun b_2.getFooter(): RefreshFooter = findViewByIdCached(this, ViewIds.footer_my_news, RefreshFooter::class.java)

/**
 * Lookups are cached per receiver by findViewByIdCached, so repeated reads are cheap.
 */
val Activity.getFooter: RefreshFooter get() = (this as b_2).getFooter()
/**
 * A Fragment getter needs the fragment's view to exist; call it only after the view is created.
 */
val Fragment.getFooter: RefreshFooter get() = (this as b_2).getFooter()

private inline fun b_2.getLoadingLayout(): ProgressFrameLayout = findViewByIdCached(this, ViewIds.loading_layout, ProgressFrameLayout::class.java)

val Activity.getLoadingLayout: ProgressFrameLayout get() = (this as b_2).getLoadingLayout()
val Fragment.getLoadingLayout: ProgressFrameLayout get() = (this as b_2).getLoadingLayout()

private inline fun b_2.getNewsListView(): ListView = findViewByIdCached(this, ViewIds.lv_my_news, ListView::class.java)

val Activity.getNewsListView: ListView get() = (this as b_2).getNewsListView()
val Fragment.getNewsListView: ListView get() = (this as b_2).getNewsListView()

/**
 * Same name as the View getter in video.views2, but a different id and receiver type; imports
 * decide which one applies.
 */
private inline fun b_2.getRefreshLayout(): SmartRefreshLayout = findViewByIdCached(this, ViewIds.refresh_my_news, SmartRefreshLayout::class.java)

val Activity.getRefreshLayout: SmartRefreshLayout get() = (this as b_2).getRefreshLayout()
val Fragment.getRefreshLayout: SmartRefreshLayout get() = (this as b_2).getRefreshLayout()

/**
 * All ids here come from the cyleria R class, so the hosting layout must define each of them.
 */
private inline fun b_2.getTitleView(): TitleView = findViewByIdCached(this, ViewIds.title_view, TitleView::class.java)

val Activity.getTitleView: TitleView get() = (this as b_2).getTitleView()
val Fragment.getTitleView: TitleView get() = (this as b_2).getTitleView()

private inline fun b_2.getMarkAllText(): TextView = findViewByIdCached(this, ViewIds.tv_mark_all, TextView::class.java)

val Activity.getMarkAllText: TextView get() = (this as b_2).getMarkAllText()
val Fragment.getMarkAllText: TextView get() = (this as b_2).getMarkAllText()

private inline fun b_2.getTopLineView(): View = findViewByIdCached(this, ViewIds.view_top_line, View::class.java)

val Activity.getTopLineView: View get() = (this as b_2).getTopLineView()
val Fragment.getTopLineView: View get() = (this as b_2).getTopLineView()
