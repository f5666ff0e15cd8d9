/*
 * Gives a post list screen typed access to its progress frame, its RecyclerView and its
 * SmartRefreshLayout. Each extension on View passes its receiver, one id and one class to
 * ViewFinder.findView, and no state is shared between the lookups.
 */
package app.community.post

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.community.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.ViewFinder
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * The id resolves against com.evdanix.community.R. Each lookup here returns a nullable type.
 */
fun View.findProgressFrameLayout(): ProgressFrameLayout? = ViewFinder.findView(this, R.id.progressFrameLayout, ProgressFrameLayout::class.java)

fun View.findRvMypost(): RecyclerView? = ViewFinder.findView(this, R.id.rv_mypost, RecyclerView::class.java)

fun View.findSrl(): SmartRefreshLayout? = ViewFinder.findView(this, R.id.srl, SmartRefreshLayout::class.java)
