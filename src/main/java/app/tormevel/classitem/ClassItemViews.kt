/*
 * Lookups for a class item layout, each resolving a cyleria R id under the receiver and typing it
 * as the widget class the caller works with.
 */
package app.tormevel.classitem

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

/**
 * 按 id 查找并缓存课程条目视图的扩展。
 */
fun View.findClassNameText(): TextView =
    ViewFinder.findView(this, R.id.tv_classname, TextView::class.java)

fun View.findContentLayout(): ConstraintLayout =
    ViewFinder.findView(this, R.id.c_content_layout, ConstraintLayout::class.java)

fun View.findDateText(): TextView = ViewFinder.findView(this, R.id.tv_date, TextView::class.java)

/**
 * tv_line is typed as a TextView, so callers get TextView methods on it directly.
 */
fun View.findLineText(): TextView = ViewFinder.findView(this, R.id.tv_line, TextView::class.java)

fun View.findTeacherNameText(): TextView =
    ViewFinder.findView(this, R.id.tv_teacher_name, TextView::class.java)
