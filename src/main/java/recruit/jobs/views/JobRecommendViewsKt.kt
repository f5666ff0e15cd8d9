/*
 * Extension functions on View that find the job recommend screen's views by ids from the recruit
 * module's R, not the living SDK's. The receiver must therefore come from that module's layout.
 */
package recruit.jobs.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.recruit.R
import duia.lorlevia.core.view.RefreshFooter
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder
import com.scwang.smartrefresh.layout.SmartRefreshLayout

fun View.findProgress() = ViewFinder.findView(this, R.id.fl_progress, ProgressFrameLayout::class.java)

fun View.findJobRecommendFooter() = ViewFinder.findView(this, R.id.footer_job_recommend, RefreshFooter::class.java)

/**
 * The list and the refresh container are typed as RecyclerView and SmartRefreshLayout, so callers
 * can use them directly.
 */
fun View.findJobRecommendList() = ViewFinder.findView(this, R.id.rv_job_recommend, RecyclerView::class.java)

fun View.findJobRecommendRefresh() = ViewFinder.findView(this, R.id.srl_job_recommend, SmartRefreshLayout::class.java)

fun View.findTitle() = ViewFinder.findView(this, R.id.tv_title, TitleView::class.java)
