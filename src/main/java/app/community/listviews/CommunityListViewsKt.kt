/*
 * Extension getters on a View for the progress frame, collect list and refresh layout, each looked
 * up by a community id through findViewByIdCached.
 */
package app.community.listviews

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.community.R.id as CommunityIds
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.findViewByIdCached
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * ProgressFrameLayout is the tool_core view class, passed so the result comes back with that type.
 */
fun View.findProgressFrame(): ProgressFrameLayout = findViewByIdCached(CommunityIds.progressFrameLayout, ProgressFrameLayout::class.java)

fun View.findCollectRecyclerView(): RecyclerView = findViewByIdCached(CommunityIds.rv_mycollect, RecyclerView::class.java)

fun View.findRefreshLayout(): SmartRefreshLayout = findViewByIdCached(CommunityIds.srl, SmartRefreshLayout::class.java)
