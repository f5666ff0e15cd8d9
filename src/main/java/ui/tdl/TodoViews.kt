/*
 * Lookups for the screen's RecyclerView, ProgressFrameLayout and TitleView. Each is fetched by id
 * through ViewFinder.findView and returned as the class passed in, with no shared state between
 * calls.
 */
package ui.tdl

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

// Typed view lookups by id through the kace runtime.

fun View.findRlvTdlList(): RecyclerView = ViewFinder.findView(this, R.id.rlv_tdl_list, RecyclerView::class.java)

fun View.findStateLayout(): ProgressFrameLayout = ViewFinder.findView(this, R.id.state_layout, ProgressFrameLayout::class.java)

fun View.findTdlTitle(): TitleView = ViewFinder.findView(this, R.id.tdl_title, TitleView::class.java)
