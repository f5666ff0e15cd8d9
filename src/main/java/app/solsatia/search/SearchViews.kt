package app.solsatia.search

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.findViewByIdCached
import com.zhy.view.flowlayout.TagFlowLayout
import duia.lorlevia.solsatia.R.id as RemarkIds

/**
 * The ids in this file come from the solsatia module's R class, imported as RemarkIds.
 */
fun View.findClHistory(): ConstraintLayout = findViewByIdCached(this, RemarkIds.cl_history, ConstraintLayout::class.java)

fun View.findClResult(): ConstraintLayout = findViewByIdCached(this, RemarkIds.cl_result, ConstraintLayout::class.java)

fun View.findConSearchTop(): ConstraintLayout = findViewByIdCached(this, RemarkIds.con_search_top, ConstraintLayout::class.java)

fun View.findConstraintSearch(): ConstraintLayout = findViewByIdCached(this, RemarkIds.constraint_search, ConstraintLayout::class.java)

/**
 * This returns EditText, not TextView, so callers can read and edit the search input directly.
 */
fun View.findEtSearch(): EditText = findViewByIdCached(this, RemarkIds.et_search, EditText::class.java)

fun View.findFrameSearchTp(): FrameLayout = findViewByIdCached(this, RemarkIds.frame_search_tp, FrameLayout::class.java)

fun View.findIvDel(): ImageView = findViewByIdCached(this, RemarkIds.iv_del, ImageView::class.java)

fun View.findIvSearch(): ImageView = findViewByIdCached(this, RemarkIds.iv_search, ImageView::class.java)

fun View.findIvSearchHisDel(): ImageView = findViewByIdCached(this, RemarkIds.iv_search_his_del, ImageView::class.java)

/**
 * The state_search id must be declared as com.evdanix.tool_core.view.ProgressFrameLayout in the
 * layout. A plain FrameLayout would not match the requested type.
 */
fun View.findStateSearch(): ProgressFrameLayout = findViewByIdCached(this, RemarkIds.state_search, ProgressFrameLayout::class.java)

/**
 * TagFlowLayout comes from the com.zhy flowlayout library, so that dependency must stay on this
 * module's classpath.
 */
fun View.findTflTag(): TagFlowLayout = findViewByIdCached(this, RemarkIds.tfl_tag, TagFlowLayout::class.java)

fun View.findTvCancel(): TextView = findViewByIdCached(this, RemarkIds.tv_cancel, TextView::class.java)

fun View.findTvSearchHis(): TextView = findViewByIdCached(this, RemarkIds.tv_search_his, TextView::class.java)

/**
 * v_t_bar and v_title_place are returned as plain Views, so only generic View properties are
 * reachable without a cast.
 */
fun View.findVTBar(): View = findViewByIdCached(this, RemarkIds.v_t_bar, View::class.java)

fun View.findVTitlePlace(): View = findViewByIdCached(this, RemarkIds.v_title_place, View::class.java)
