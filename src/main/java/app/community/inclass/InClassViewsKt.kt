/*
 * Finds the in-class screen's progress frame, list and refresh layout by id through
 * ViewFinder.findView, running the lookup again on every read.
 */
package app.community.inclass

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.community.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.ViewFinder
import com.scwang.smartrefresh.layout.SmartRefreshLayout

val View.findProgressFrame
    get() = ViewFinder.findView(this, R.id.progressFrameLayout, ProgressFrameLayout::class.java)

val View.findInClassRecycler
    get() = ViewFinder.findView(this, R.id.rv_inclass, RecyclerView::class.java)

/**
 * Same name as the home2 getter, but a different id.
 */
val View.findRefreshLayout
    get() = ViewFinder.findView(this, R.id.srl, SmartRefreshLayout::class.java)
