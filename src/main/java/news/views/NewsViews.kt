/*
 * Exposes the views of a news list screen as read-only extension properties on both Activity and
 * Fragment. Each pair of public properties casts its receiver and delegates to one private inline
 * helper on AndroidExtensionsBase, which passes a fixed id and the expected view class to
 * findViewByIdCached. Nothing is stored in this file, so every property read repeats that call,
 * and any reuse of a found view happens inside findViewByIdCached.
 */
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
import com.kanyun.kace.AndroidExtensionsBase
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Every public getter casts its receiver to AndroidExtensionsBase, so an Activity or Fragment without it throws
 * ClassCastException on first access.
 */
private inline fun AndroidExtensionsBase.getFooter(): RefreshFooter = findViewByIdCached(this, ViewIds.footer_my_news, RefreshFooter::class.java)

/**
 * Both receivers go through the same helper, so an Activity and a Fragment resolve the same id and
 * class; editing the helper changes both.
 */
val Activity.getFooter: RefreshFooter get() = (this as AndroidExtensionsBase).getFooter()
val Fragment.getFooter: RefreshFooter get() = (this as AndroidExtensionsBase).getFooter()

/**
 * The class argument fixes the return type, so the view under loading_layout is expected to be a
 * ProgressFrameLayout.
 */
private inline fun AndroidExtensionsBase.getLoadingLayout(): ProgressFrameLayout = findViewByIdCached(this, ViewIds.loading_layout, ProgressFrameLayout::class.java)

val Activity.getLoadingLayout: ProgressFrameLayout get() = (this as AndroidExtensionsBase).getLoadingLayout()
val Fragment.getLoadingLayout: ProgressFrameLayout get() = (this as AndroidExtensionsBase).getLoadingLayout()

private inline fun AndroidExtensionsBase.getNewsListView(): ListView = findViewByIdCached(this, ViewIds.lv_my_news, ListView::class.java)

val Activity.getNewsListView: ListView get() = (this as AndroidExtensionsBase).getNewsListView()
val Fragment.getNewsListView: ListView get() = (this as AndroidExtensionsBase).getNewsListView()

private inline fun AndroidExtensionsBase.getRefreshLayout(): SmartRefreshLayout = findViewByIdCached(this, ViewIds.refresh_my_news, SmartRefreshLayout::class.java)

/**
 * video.views2 also declares getRefreshLayout, on View and with another id, so which lookup runs
 * depends on the receiver type and the imports at the call site.
 */
val Activity.getRefreshLayout: SmartRefreshLayout get() = (this as AndroidExtensionsBase).getRefreshLayout()
val Fragment.getRefreshLayout: SmartRefreshLayout get() = (this as AndroidExtensionsBase).getRefreshLayout()

/**
 * All ids here come from the cyleria R class, so the hosting layout must define each of them.
 */
private inline fun AndroidExtensionsBase.getTitleView(): TitleView = findViewByIdCached(this, ViewIds.title_view, TitleView::class.java)

val Activity.getTitleView: TitleView get() = (this as AndroidExtensionsBase).getTitleView()
val Fragment.getTitleView: TitleView get() = (this as AndroidExtensionsBase).getTitleView()

private inline fun AndroidExtensionsBase.getMarkAllText(): TextView = findViewByIdCached(this, ViewIds.tv_mark_all, TextView::class.java)

val Activity.getMarkAllText: TextView get() = (this as AndroidExtensionsBase).getMarkAllText()
val Fragment.getMarkAllText: TextView get() = (this as AndroidExtensionsBase).getMarkAllText()

/**
 * Returned as plain View, so callers get only View members and any view class under view_top_line
 * fits.
 */
private inline fun AndroidExtensionsBase.getTopLineView(): View = findViewByIdCached(this, ViewIds.view_top_line, View::class.java)

val Activity.getTopLineView: View get() = (this as AndroidExtensionsBase).getTopLineView()
val Fragment.getTopLineView: View get() = (this as AndroidExtensionsBase).getTopLineView()
