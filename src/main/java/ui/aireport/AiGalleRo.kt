/*
 * Typed lookups for the AI report screen's widgets. Each extension passes the receiver View, one
 * R.id and the expected class to ViewFinder.findView, then returns the result as that class. The
 * functions share no state and need no call order. Any of them can be called on whatever view
 * holds these ids, including the custom AiReportCircularProgressView and Fresco SimpleDraweeView
 * widgets.
 */
package ui.aireport

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.cyleria.R
import com.evdanix.cyleria.view.AiReportCircularProgressView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

// Typed view lookups by id through the kace runtime.

fun View.findAiMainStudyProgress1(): AiReportCircularProgressView = ViewFinder.findView(this, R.id.ai_main_study_progress1, AiReportCircularProgressView::class.java)

/**
 * Uses the same custom class as ai_main_study_progress1, looked up under its own id, so both
 * progress views expose the same API.
 */
fun View.findAiMainStudyProgress2(): AiReportCircularProgressView = ViewFinder.findView(this, R.id.ai_main_study_progress2, AiReportCircularProgressView::class.java)

fun View.findLlQBank(): LinearLayout = ViewFinder.findView(this, R.id.ll_q_bank, LinearLayout::class.java)

fun View.findRelT(): RelativeLayout = ViewFinder.findView(this, R.id.rel_t, RelativeLayout::class.java)

fun View.findRlContentLayout(): RelativeLayout = ViewFinder.findView(this, R.id.rl_content_layout, RelativeLayout::class.java)

fun View.findRlCourseWare(): RelativeLayout = ViewFinder.findView(this, R.id.rl_course_ware, RelativeLayout::class.java)

fun View.findRlPlay(): RelativeLayout = ViewFinder.findView(this, R.id.rl_play, RelativeLayout::class.java)

fun View.findRlRecite(): RelativeLayout = ViewFinder.findView(this, R.id.rl_recite, RelativeLayout::class.java)

/**
 * Unlike the other rl_ lookups, rl_wave is requested as a FrameLayout, so the returned type
 * follows the class passed here and not the id prefix.
 */
fun View.findRlWave(): FrameLayout = ViewFinder.findView(this, R.id.rl_wave, FrameLayout::class.java)

fun View.findRlWork(): RelativeLayout = ViewFinder.findView(this, R.id.rl_work, RelativeLayout::class.java)

/**
 * SimpleDraweeView is Fresco's image view; this lookup and findSdvCourseWare return it typed, so
 * image requests can be set on it directly.
 */
fun View.findSdvClassType(): SimpleDraweeView = ViewFinder.findView(this, R.id.sdv_class_type, SimpleDraweeView::class.java)

fun View.findSdvCourseWare(): SimpleDraweeView = ViewFinder.findView(this, R.id.sdv_course_ware, SimpleDraweeView::class.java)

fun View.findTvClassType(): TextView = ViewFinder.findView(this, R.id.tv_class_type, TextView::class.java)

fun View.findTvLessonName(): TextView = ViewFinder.findView(this, R.id.tv_lesson_name, TextView::class.java)

fun View.findTvLessonTime(): TextView = ViewFinder.findView(this, R.id.tv_lesson_time, TextView::class.java)

fun View.findTvProgress(): TextView = ViewFinder.findView(this, R.id.tv_progress, TextView::class.java)

fun View.findTvProgress2(): TextView = ViewFinder.findView(this, R.id.tv_progress2, TextView::class.java)

fun View.findViewBottomLine(): View = ViewFinder.findView(this, R.id.view_bottom_line, View::class.java)

fun View.findViewLeft(): View = ViewFinder.findView(this, R.id.view_left, View::class.java)

/**
 * view_sale_lock is typed only as View, so callers get the base View API, such as visibility,
 * without a cast.
 */
fun View.findViewSaleLock(): View = ViewFinder.findView(this, R.id.view_sale_lock, View::class.java)
