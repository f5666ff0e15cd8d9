/*
 * Extension getters on View that find, by cyleria resource id, the layouts, report progress view,
 * wave frame and the texts whose ids name a class type, exam point, lesson name, lesson time and
 * progress. Each getter calls ViewFinder.findView on every read, so nothing is cached between
 * reads.
 */
package app.tormevel.views2

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.cyleria.R
import com.evdanix.cyleria.view.AiReportCircularProgressView
import com.kanyun.kace.ViewFinder

/**
 * Typed as plain View, so without a cast only base View calls such as visibility changes are
 * available.
 */
val View.findBottomLine
    get() = ViewFinder.findView(this, R.id.bottom_line, View::class.java)

val View.findAiReportProgress
    get() = ViewFinder.findView(this, R.id.ai_report_progress, AiReportCircularProgressView::class.java)

val View.findContentLayout
    get() = ViewFinder.findView(this, R.id.rl_content_layout, RelativeLayout::class.java)

val View.findMiddleLayout
    get() = ViewFinder.findView(this, R.id.rl_middle, RelativeLayout::class.java)

val View.findPlayLayout
    get() = ViewFinder.findView(this, R.id.rl_play, RelativeLayout::class.java)

val View.findWaveLayout
    get() = ViewFinder.findView(this, R.id.rl_wave, FrameLayout::class.java)

val View.findClassTypeText
    get() = ViewFinder.findView(this, R.id.tv_class_type, TextView::class.java)

val View.findExamPointText
    get() = ViewFinder.findView(this, R.id.tv_exam_point, TextView::class.java)

val View.findLessonNameText
    get() = ViewFinder.findView(this, R.id.tv_lesson_name, TextView::class.java)

val View.findLessonTimeText
    get() = ViewFinder.findView(this, R.id.tv_lesson_time, TextView::class.java)

val View.findProgressText
    get() = ViewFinder.findView(this, R.id.tv_progress, TextView::class.java)

/**
 * Also plain View, so this getter exposes no subclass methods.
 */
val View.findSaleLockView
    get() = ViewFinder.findView(this, R.id.view_sale_lock, View::class.java)
