/*
 * Extension getters that return the bottom layout, list, title bar and checked-count text of an
 * inflated View, each by a community id through findViewByIdCached with its class.
 */
package app.community.views2

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.community.R.id as CommunityIds
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.findViewByIdCached

fun View.findBottomLayout(): RelativeLayout = findViewByIdCached(CommunityIds.rl_bottom, RelativeLayout::class.java)

fun View.findRecyclerView(): RecyclerView = findViewByIdCached(CommunityIds.rv, RecyclerView::class.java)

/**
 * Typed as tool_core's TitleView, not a platform widget.
 */
fun View.findTitleView(): TitleView = findViewByIdCached(CommunityIds.title_view, TitleView::class.java)

fun View.findCheckedNumView(): TextView = findViewByIdCached(CommunityIds.tv_checkednum, TextView::class.java)
