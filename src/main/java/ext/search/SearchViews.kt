package ext.search

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.findViewByIdCached
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * clHistory and clResult are separate containers in the same search layout.
 */
val View.clHistory get() = findViewByIdCached(this, R.id.cl_history, ConstraintLayout::class.java)

val View.clResult get() = findViewByIdCached(this, R.id.cl_result, ConstraintLayout::class.java)

/**
 * Reading this getter repeatedly runs the lookup each time, so callers in a loop may want to keep
 * the result in a local.
 */
val View.etSearch get() = findViewByIdCached(this, R.id.et_search, EditText::class.java)

val View.ivDel get() = findViewByIdCached(this, R.id.iv_del, ImageView::class.java)

val View.ivSearch get() = findViewByIdCached(this, R.id.iv_search, ImageView::class.java)

val View.ivSearchHisDel get() = findViewByIdCached(this, R.id.iv_search_his_del, ImageView::class.java)

val View.rlvSearchClasses get() = findViewByIdCached(this, R.id.rlv_search_classes, RecyclerView::class.java)

/**
 * ProgressFrameLayout comes from tool_core, so the layout must use that exact class for
 * state_search.
 */
val View.stateSearch get() = findViewByIdCached(this, R.id.state_search, ProgressFrameLayout::class.java)

/**
 * TagFlowLayout is a third-party flow layout, so the layout tag must name that class.
 */
val View.tflTag get() = findViewByIdCached(this, R.id.tfl_tag, TagFlowLayout::class.java)

val View.tvCancel get() = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

val View.tvSearchHis get() = findViewByIdCached(this, R.id.tv_search_his, TextView::class.java)

val View.vTitlePlace get() = findViewByIdCached(this, R.id.v_title_place, View::class.java)
