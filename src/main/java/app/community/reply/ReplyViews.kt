package app.community.reply

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.community.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.ViewFinder
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 按 id 查找并缓存回复列表视图的扩展。
 */
fun View.findProgressFrame(): ProgressFrameLayout =
    ViewFinder.findView(this, R.id.progressFrameLayout, ProgressFrameLayout::class.java)

/**
 * These ids come from com.evdanix.community.R, not the cyleria R used by the other files.
 */
fun View.findReplyList(): RecyclerView = ViewFinder.findView(this, R.id.rv_myreply, RecyclerView::class.java)

/**
 * The refresh layout is typed as SmartRefreshLayout from the scwang library.
 */
fun View.findRefreshLayout(): SmartRefreshLayout =
    ViewFinder.findView(this, R.id.smartrl, SmartRefreshLayout::class.java)
