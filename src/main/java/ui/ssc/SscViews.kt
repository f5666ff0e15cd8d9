package ui.ssc

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.findViewByIdCached
import duia.lorlevia.solsatia.R

/**
 * Looks up wv_ssc_progressFrameLayout under this view through findViewByIdCached, typed as ProgressFrameLayout;
 * the call is repeated on every access.
 */
fun View.getProgressFrameLayout(): ProgressFrameLayout = findViewByIdCached(this, R.id.wv_ssc_progressFrameLayout, ProgressFrameLayout::class.java)

fun View.getMyReplyRecyclerView(): RecyclerView  = findViewByIdCached(this, R.id.wv_ssc_rv_myreply, RecyclerView::class.java)
