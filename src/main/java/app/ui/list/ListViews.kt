/*
 * Extension functions that fetch the views of a list screen from a root view by resource id. These
 * are a top image, a progress container, the root RelativeLayout, the question RecyclerView, a
 * nested scroll container and a pull-to-refresh layout. Each passes the receiver, an id and the
 * expected class to ViewFinder.findView and returns its result. The receiver's layout must contain
 * these ids.
 */
package app.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.community.R
import com.evdanix.community.view.ScrollviewNestedRecyclerview
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.ViewFinder
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 列表通用视图：顶部图片、进度框、主布局、刷新布局等。
 */
fun View.topImageView(): ImageView = ViewFinder.findView(this, R.id.iv_cellhome_top, ImageView::class.java)

fun View.progressFrame(): ProgressFrameLayout = ViewFinder.findView(this, R.id.progressFrameLayout, ProgressFrameLayout::class.java)

fun View.allLayout(): RelativeLayout = ViewFinder.findView(this, R.id.rl_all, RelativeLayout::class.java)

fun View.questionList(): RecyclerView = ViewFinder.findView(this, R.id.rv_allquestion, RecyclerView::class.java)

fun View.nestedScrollView(): ScrollviewNestedRecyclerview = ViewFinder.findView(this, R.id.snr_scroll, ScrollviewNestedRecyclerview::class.java)

fun View.refreshLayout(): SmartRefreshLayout = ViewFinder.findView(this, R.id.srl, SmartRefreshLayout::class.java)
