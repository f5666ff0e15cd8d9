package ui.community.replylist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.community.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.g_2
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * ProgressFrameLayout comes from the shared tool module, so that dependency must stay on the
 * classpath for this accessor.
 */
fun View.getProgressFrameLayout() = g_2.a(this, R.id.progressFrameLayout, ProgressFrameLayout::class.java)

fun View.getReplyRecyclerView() = g_2.a(this, R.id.rv_replyme, RecyclerView::class.java)

/**
 * The refresh container is typed as SmartRefreshLayout and must match the layout widget.
 */
fun View.getSmartRefresh() = g_2.a(this, R.id.smartrl, SmartRefreshLayout::class.java)
