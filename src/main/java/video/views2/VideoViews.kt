package video.views2

import android.view.View
import android.widget.ImageView
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.solsatia.core.view.VideoControlRecyclerView
import com.kanyun.kace.ViewFinder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import duia.lorlevia.solsatia.R.id as RemarkIds

/**
 * Each read goes through ViewFinder.findView with this View as root; the view must be inside this View's tree.
 */
val View.getSwitchImage: ImageView
    get() = ViewFinder.findView(this, RemarkIds.iv_switch, ImageView::class.java)
val View.getProgressLayout: ProgressFrameLayout
    get() = ViewFinder.findView(this, RemarkIds.jalberex_pfl, ProgressFrameLayout::class.java)
val View.getRefreshLayout: SmartRefreshLayout
    get() = ViewFinder.findView(this, RemarkIds.jalberex_refresh_srl, SmartRefreshLayout::class.java)
/**
 * All four ids come from the solsatia R class, so the root must inflate that layout.
 */
val View.getVideoRecyclerView: VideoControlRecyclerView
    get() = ViewFinder.findView(this, RemarkIds.jalberex_rv, VideoControlRecyclerView::class.java)
