// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout ai_activity_search_classes, for the class search
// screen: each finds its view through the Kace cached lookup.
package kotlinx.android.synthetic.main.ai_activity_search_classes

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.lorlevia.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.ViewFinder
import com.zhy.view.flowlayout.TagFlowLayout

val Activity.et_search: EditText
    get() = ViewFinder.findView(this, R.id.et_search, EditText::class.java)

val Activity.iv_del: ImageView
    get() = ViewFinder.findView(this, R.id.iv_del, ImageView::class.java)

val Activity.tv_cancel: TextView
    get() = ViewFinder.findView(this, R.id.tv_cancel, TextView::class.java)

val Activity.cl_history: ConstraintLayout
    get() = ViewFinder.findView(this, R.id.cl_history, ConstraintLayout::class.java)

val Activity.iv_search_his_del: ImageView
    get() = ViewFinder.findView(this, R.id.iv_search_his_del, ImageView::class.java)

val Activity.tfl_tag: TagFlowLayout
    get() = ViewFinder.findView(this, R.id.tfl_tag, TagFlowLayout::class.java)

val Activity.cl_result: ConstraintLayout
    get() = ViewFinder.findView(this, R.id.cl_result, ConstraintLayout::class.java)

val Activity.rlv_search_classes: RecyclerView
    get() = ViewFinder.findView(this, R.id.rlv_search_classes, RecyclerView::class.java)

val Activity.state_search: ProgressFrameLayout
    get() = ViewFinder.findView(this, R.id.state_search, ProgressFrameLayout::class.java)
