package ui.classlist

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

/**
 * Each property passes the receiver, a layout id and the expected widget class to ViewFinder.findView. Keep the
 * class here in step with the widget that the layout declares for the id.
 */
val View.flClassListData: FrameLayout
    get() = ViewFinder.findView(this, R.id.fl_class_list_data, FrameLayout::class.java)

val View.flListData: FrameLayout
    get() = ViewFinder.findView(this, R.id.fl_list_data, FrameLayout::class.java)

val View.ivTip: ImageView
    get() = ViewFinder.findView(this, R.id.iv_tip, ImageView::class.java)

val View.nsvClassListData: NestedScrollView
    get() = ViewFinder.findView(this, R.id.nsv_class_list_data, NestedScrollView::class.java)

/**
 * The declared type is RecyclerView. Callers get it without a cast.
 */
val View.rlvClassListData: RecyclerView
    get() = ViewFinder.findView(this, R.id.rlv_class_list_data, RecyclerView::class.java)

val View.tvPastCourseNo: TextView
    get() = ViewFinder.findView(this, R.id.tv_past_course_no, TextView::class.java)

val View.tvTip: TextView
    get() = ViewFinder.findView(this, R.id.tv_tip, TextView::class.java)
