/*
 * Gives a list screen's root view nullable getters for a SmartRefreshLayout, a RecyclerView, a
 * ProgressFrameLayout and a RefreshFooter. Each getter searches under the receiver for one fixed
 * id from com.evdanix.integral.R. Each result may be null and must be checked before use.
 */
package integral.refresh

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.integral.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.RefreshFooter
import com.kanyun.kace.ViewFinder
import com.scwang.smartrefresh.layout.SmartRefreshLayout

// Lookups go through the kace view runtime
fun View.getSmartRefresh(): SmartRefreshLayout? = ViewFinder.findView(this, R.id.smart_refresh, SmartRefreshLayout::class.java)

fun View.getRcvContent(): RecyclerView? = ViewFinder.findView(this, R.id.rcv_content, RecyclerView::class.java)

/**
 * ProgressFrameLayout and RefreshFooter come from com.evdanix.tool_core.view, not from this
 * module.
 */
fun View.getProgressLayout(): ProgressFrameLayout? = ViewFinder.findView(this, R.id.progress_layout, ProgressFrameLayout::class.java)

fun View.getSmartFooter(): RefreshFooter? = ViewFinder.findView(this, R.id.smart_footer, RefreshFooter::class.java)
