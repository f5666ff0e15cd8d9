/*
 * Typed ViewFinder lookups beneath a root View for containers, a text input, icons, a tag list and
 * text views. Each function passes the receiver, an id and the class the layout must declare to
 * ViewFinder.findView. None of them keep state, so they can be called in any order.
 */
package app.solsatia.search

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.ViewFinder
import com.zhy.view.flowlayout.TagFlowLayout
import duia.lorlevia.solsatia.R.id as RemarkIds

/**
 * The ids in this file come from the solsatia module's R class, imported as RemarkIds.
 */
fun View.findClHistory(): ConstraintLayout = ViewFinder.findView(this, RemarkIds.cl_history, ConstraintLayout::class.java)

/**
 * cl_result, con_search_top and constraint_search below must all be androidx ConstraintLayouts in
 * the layout, the same as cl_history.
 */
fun View.findClResult(): ConstraintLayout = ViewFinder.findView(this, RemarkIds.cl_result, ConstraintLayout::class.java)

fun View.findConSearchTop(): ConstraintLayout = ViewFinder.findView(this, RemarkIds.con_search_top, ConstraintLayout::class.java)

fun View.findConstraintSearch(): ConstraintLayout = ViewFinder.findView(this, RemarkIds.constraint_search, ConstraintLayout::class.java)

/**
 * et_search is requested as an EditText, so a plain TextView in the layout would not fit.
 */
fun View.findEtSearch(): EditText = ViewFinder.findView(this, RemarkIds.et_search, EditText::class.java)

fun View.findFrameSearchTp(): FrameLayout = ViewFinder.findView(this, RemarkIds.frame_search_tp, FrameLayout::class.java)

/**
 * iv_del and the two icons after it are ImageView lookups.
 */
fun View.findIvDel(): ImageView = ViewFinder.findView(this, RemarkIds.iv_del, ImageView::class.java)

fun View.findIvSearch(): ImageView = ViewFinder.findView(this, RemarkIds.iv_search, ImageView::class.java)

fun View.findIvSearchHisDel(): ImageView = ViewFinder.findView(this, RemarkIds.iv_search_his_del, ImageView::class.java)

/**
 * The state_search id must be declared as com.evdanix.tool_core.view.ProgressFrameLayout in the
 * layout. A plain FrameLayout would not match the requested type.
 */
fun View.findStateSearch(): ProgressFrameLayout = ViewFinder.findView(this, RemarkIds.state_search, ProgressFrameLayout::class.java)

/**
 * tfl_tag must be the TagFlowLayout class from com.zhy.view.flowlayout, not another flow layout.
 */
fun View.findTflTag(): TagFlowLayout = ViewFinder.findView(this, RemarkIds.tfl_tag, TagFlowLayout::class.java)

fun View.findTvCancel(): TextView = ViewFinder.findView(this, RemarkIds.tv_cancel, TextView::class.java)

fun View.findTvSearchHis(): TextView = ViewFinder.findView(this, RemarkIds.tv_search_his, TextView::class.java)

/**
 * v_t_bar and v_title_place are typed as plain View, so any view class there fits.
 */
fun View.findVTBar(): View = ViewFinder.findView(this, RemarkIds.v_t_bar, View::class.java)

fun View.findVTitlePlace(): View = ViewFinder.findView(this, RemarkIds.v_title_place, View::class.java)
