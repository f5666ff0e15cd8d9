package ui.ssc

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.ViewFinder
import duia.lorlevia.solsatia.R

/**
 * Looks up wv_ssc_progressFrameLayout under this view through ViewFinder.findView, typed as ProgressFrameLayout;
 * the call is repeated on every access.
 */
fun View.getProgressFrameLayout(): ProgressFrameLayout = ViewFinder.findView(this, R.id.wv_ssc_progressFrameLayout, ProgressFrameLayout::class.java)

fun View.getMyReplyRecyclerView(): RecyclerView  = ViewFinder.findView(this, R.id.wv_ssc_rv_myreply, RecyclerView::class.java)
