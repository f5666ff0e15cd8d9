/*
 * Each function finds one child view by its id through ViewFinder.findView, starting from the view
 * it is called on. The ids come from the com.evdanix.cyleria R class, and each class token matches
 * the function's declared non-null return type.
 */
package app.views.checkresult

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

fun View.findCheckResultTitle(): TitleView = ViewFinder.findView(this, R.id.check_result_title, TitleView::class.java)

/**
 * fl_check_success is the only id here requested as a FrameLayout, so its class token and its
 * return type must change together.
 */
fun View.findCheckSuccess(): FrameLayout = ViewFinder.findView(this, R.id.fl_check_success, FrameLayout::class.java)

fun View.findCheckResultIcon(): ImageView = ViewFinder.findView(this, R.id.iv_check_result_icon, ImageView::class.java)

fun View.findCheckError(): TextView = ViewFinder.findView(this, R.id.tv_check_error, TextView::class.java)

fun View.findCheckResultText(): TextView = ViewFinder.findView(this, R.id.tv_check_result, TextView::class.java)

fun View.findCheckAction(): TextView = ViewFinder.findView(this, R.id.tv_check_action, TextView::class.java)

fun View.findGoClass(): TextView = ViewFinder.findView(this, R.id.tv_go_class, TextView::class.java)

fun View.findCheckException(): TextView = ViewFinder.findView(this, R.id.tv_check_exception, TextView::class.java)
