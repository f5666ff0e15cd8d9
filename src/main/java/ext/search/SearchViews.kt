/*
 * Maps ids from com.evdanix.cyleria.R to typed extension properties on View, and each read calls
 * ViewFinder.findView on the receiver with the requested class. The types span platform widgets,
 * androidx ConstraintLayout and RecyclerView, a TagFlowLayout and the tool_core
 * ProgressFrameLayout, so the layout must declare each id with a matching class. Nothing is
 * stored, so reading a property twice performs two lookups.
 */
package ext.search

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.ViewFinder
import com.zhy.view.flowlayout.TagFlowLayout

val View.clHistory get() = ViewFinder.findView(this, R.id.cl_history, ConstraintLayout::class.java)

val View.clResult get() = ViewFinder.findView(this, R.id.cl_result, ConstraintLayout::class.java)

val View.etSearch get() = ViewFinder.findView(this, R.id.et_search, EditText::class.java)

val View.ivDel get() = ViewFinder.findView(this, R.id.iv_del, ImageView::class.java)

val View.ivSearch get() = ViewFinder.findView(this, R.id.iv_search, ImageView::class.java)

val View.ivSearchHisDel get() = ViewFinder.findView(this, R.id.iv_search_his_del, ImageView::class.java)

val View.rlvSearchClasses get() = ViewFinder.findView(this, R.id.rlv_search_classes, RecyclerView::class.java)

val View.stateSearch get() = ViewFinder.findView(this, R.id.state_search, ProgressFrameLayout::class.java)

/**
 * TagFlowLayout comes from the com.zhy flowlayout library.
 */
val View.tflTag get() = ViewFinder.findView(this, R.id.tfl_tag, TagFlowLayout::class.java)

val View.tvCancel get() = ViewFinder.findView(this, R.id.tv_cancel, TextView::class.java)

val View.tvSearchHis get() = ViewFinder.findView(this, R.id.tv_search_his, TextView::class.java)

/**
 * This property is typed as plain View, so callers get only View members.
 */
val View.vTitlePlace get() = ViewFinder.findView(this, R.id.v_title_place, View::class.java)
