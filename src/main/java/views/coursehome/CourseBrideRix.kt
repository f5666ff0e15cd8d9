/*
 * Exposes child views of a course home layout as extension properties on any View. Each getter
 * calls kace's ViewFinder.findView with the receiver, one R.id and a class that fixes the
 * property's type. The lookup runs against the receiver's hierarchy, so the receiver must be a
 * root or ancestor that contains these ids, such as an inflated item or fragment root. The
 * properties share no state and need no call order.
 */
package views.coursehome

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.evdanix.cyleria.R
import com.evdanix.cyleria.ui_new.course_home.other.CourseHomeLeftView
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.ViewFinder

val View.clFuncMain
    get() = ViewFinder.findView(this, R.id.cl_func_main, ConstraintLayout::class.java)
val View.clFuncMs
    get() = ViewFinder.findView(this, R.id.cl_func_ms, ConstraintLayout::class.java)
val View.clFuncOther
    get() = ViewFinder.findView(this, R.id.cl_func_other, ConstraintLayout::class.java)
val View.clFuncYanqi
    get() = ViewFinder.findView(this, R.id.cl_func_yanqi, ConstraintLayout::class.java)
val View.clTwoFunction
    get() = ViewFinder.findView(this, R.id.cl_two_function, ConstraintLayout::class.java)
val View.ivFuncLeft
    get() = ViewFinder.findView(this, R.id.iv_func_left, ImageView::class.java)
val View.ivFuncRight
    get() = ViewFinder.findView(this, R.id.iv_func_right, ImageView::class.java)
val View.ivTipTitle
    get() = ViewFinder.findView(this, R.id.iv_tip_title, ImageView::class.java)
val View.ivTitleBackWhite
    get() = ViewFinder.findView(this, R.id.iv_title_back_white, ImageView::class.java)
/**
 * Typed as CourseHomeLeftView, a custom view, despite the iv prefix, so callers get that class's
 * members without a cast.
 */
val View.ivTitleLeftBg
    get() = ViewFinder.findView(this, R.id.iv_title_left_bg, CourseHomeLeftView::class.java)
val View.ivTitleTip
    get() = ViewFinder.findView(this, R.id.iv_title_tip, ImageView::class.java)
/**
 * Returns ProgressFrameLayout from the tool_core module rather than a plain FrameLayout.
 */
val View.pflCoursePast
    get() = ViewFinder.findView(this, R.id.pfl_course_past, ProgressFrameLayout::class.java)
/**
 * The NestedScrollView type lets callers use its scroll methods directly on this result.
 */
val View.svMoreFunc
    get() = ViewFinder.findView(this, R.id.sv_more_func, NestedScrollView::class.java)
val View.tvFuncLeft
    get() = ViewFinder.findView(this, R.id.tv_func_left, TextView::class.java)
val View.tvFuncRight
    get() = ViewFinder.findView(this, R.id.tv_func_right, TextView::class.java)
val View.tvTitleName
    get() = ViewFinder.findView(this, R.id.tv_title_name, TextView::class.java)
val View.tvTitleNum
    get() = ViewFinder.findView(this, R.id.tv_title_num, TextView::class.java)
val View.tvTitleTip
    get() = ViewFinder.findView(this, R.id.tv_title_tip, TextView::class.java)
val View.vLeftFuncTop
    get() = ViewFinder.findView(this, R.id.v_left_func_top, View::class.java)
val View.vRightFuncTop
    get() = ViewFinder.findView(this, R.id.v_right_func_top, View::class.java)
/**
 * Declared as plain View, so only View members such as visibility are available without a cast.
 */
val View.vTitleReplace
    get() = ViewFinder.findView(this, R.id.v_title_replace, View::class.java)
val View.vTitleTipReplace
    get() = ViewFinder.findView(this, R.id.v_title_tip_replace, View::class.java)
