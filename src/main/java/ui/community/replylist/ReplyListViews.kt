/*
 * Extension getters that find views inside a reply list layout: each one hands its receiver view,
 * a layout id and the expected view class to ViewFinder.findView.
 */
package ui.community.replylist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.community.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.ViewFinder
import com.scwang.smartrefresh.layout.SmartRefreshLayout

fun View.getProgressFrameLayout() = ViewFinder.findView(this, R.id.progressFrameLayout, ProgressFrameLayout::class.java)

fun View.getReplyRecyclerView() = ViewFinder.findView(this, R.id.rv_replyme, RecyclerView::class.java)

fun View.getSmartRefresh() = ViewFinder.findView(this, R.id.smartrl, SmartRefreshLayout::class.java)
