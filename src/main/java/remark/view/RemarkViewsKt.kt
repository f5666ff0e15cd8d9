/*
 * Exposes views under fixed RemarkIds ids as getters on any View. Each getter is a single
 * ViewFinder.findView call that uses the receiver as the search root, so no cast or base interface
 * is needed.
 */
package remark.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.ViewFinder
import duia.lorlevia.solsatia.R.id as RemarkIds

fun View.getIvCloseRemarkDialog(): ImageView = ViewFinder.findView(this, RemarkIds.iv_close_remark_dialog, ImageView::class.java)

/**
 * ProgressFrameLayout comes from the tool_core module, while its id comes from RemarkIds.
 */
fun View.getPflRemark(): ProgressFrameLayout = ViewFinder.findView(this, RemarkIds.pfl_remark, ProgressFrameLayout::class.java)

fun View.getRlRemark(): RelativeLayout = ViewFinder.findView(this, RemarkIds.rl_remark, RelativeLayout::class.java)

fun View.getRvRemarks(): RecyclerView = ViewFinder.findView(this, RemarkIds.rv_remarks, RecyclerView::class.java)

/**
 * Typed as plain View despite its tv prefix, so callers get only View methods.
 */
fun View.getTvInputDiv(): View = ViewFinder.findView(this, RemarkIds.tv_input_div, View::class.java)

fun View.getTvInputRemark(): TextView = ViewFinder.findView(this, RemarkIds.tv_input_remark, TextView::class.java)

fun View.getTvNoRemark(): TextView = ViewFinder.findView(this, RemarkIds.tv_no_remark, TextView::class.java)

fun View.getTvRemarksCount(): TextView = ViewFinder.findView(this, RemarkIds.tv_remarks_count, TextView::class.java)

/**
 * Also typed as plain View.
 */
fun View.getVDivider(): View = ViewFinder.findView(this, RemarkIds.v_divider, View::class.java)
