/*
 * Exposes the views of one screen layout as typed extension properties on Activity, Fragment and
 * AndroidExtensionsBase. Every getter hands its receiver, a layout id and the expected widget
 * class to findViewByIdCached and returns the result as that class. The public Activity and
 * Fragment getters first cast the receiver to AndroidExtensionsBase, so they only work on hosts
 * that implement it. The private overloads call findViewByIdCached directly and can only be used
 * inside this file. The getters share no state of their own and can be read in any order.
 */
package ui.report2

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.evdanix.cyleria.view.AiReportCircularProgressView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * This private AndroidExtensionsBase overload comes before the public Activity and Fragment versions of waveLayout;
 * all three look up R.id.rl_wave as a FrameLayout.
 */
private inline val AndroidExtensionsBase.waveLayout: FrameLayout
    get() = findViewByIdCached(this, R.id.rl_wave, FrameLayout::class.java)

/**
 * Each view below has three accessors, for Activity, Fragment and AndroidExtensionsBase, that share one id and one
 * expected class. Any change to an id or type must be made in all three, or callers of different
 * receivers will get different views.
 */
inline val Activity.workLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_work, RelativeLayout::class.java)

/**
 * The Fragment itself is passed as the first argument, so the lookup is run against the Fragment
 * receiver and not its host Activity, even though the id and class match the Activity getter.
 */
inline val Fragment.workLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_work, RelativeLayout::class.java)

/**
 * Because these getters are inline, the id and class are copied into each call site at compile
 * time. Callers must be recompiled after an id changes before they see the new value.
 */
private inline val AndroidExtensionsBase.workLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_work, RelativeLayout::class.java)

/**
 * The Class argument sets the static return type, so callers get a SimpleDraweeView without
 * casting. The widget declared for sdv_class_type in the layout must be of this type.
 */
inline val Activity.classTypeImage: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sdv_class_type, SimpleDraweeView::class.java)

inline val Fragment.classTypeImage: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sdv_class_type, SimpleDraweeView::class.java)

private inline val AndroidExtensionsBase.classTypeImage: SimpleDraweeView
    get() = findViewByIdCached(this, R.id.sdv_class_type, SimpleDraweeView::class.java)

/**
 * sdv_course_ware is a separate view from rl_course_ware, which courseWareLayout looks up further
 * down. An image change here does not affect that layout.
 */
inline val Activity.courseWareImage: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sdv_course_ware, SimpleDraweeView::class.java)

inline val Fragment.courseWareImage: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sdv_course_ware, SimpleDraweeView::class.java)

private inline val AndroidExtensionsBase.courseWareImage: SimpleDraweeView
    get() = findViewByIdCached(this, R.id.sdv_course_ware, SimpleDraweeView::class.java)

/**
 * The text label uses tv_class_type and the image above uses sdv_class_type. The two class-type
 * accessors therefore return two distinct widgets.
 */
inline val Activity.classTypeText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_class_type, TextView::class.java)

inline val Fragment.classTypeText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_class_type, TextView::class.java)

private inline val AndroidExtensionsBase.classTypeText: TextView
    get() = findViewByIdCached(this, R.id.tv_class_type, TextView::class.java)

/**
 * The lesson name and lesson time labels are looked up by their own ids, tv_lesson_name and
 * tv_lesson_time. Neither getter depends on the other being read first.
 */
inline val Activity.lessonNameText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_lesson_name, TextView::class.java)

inline val Fragment.lessonNameText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_lesson_name, TextView::class.java)

private inline val AndroidExtensionsBase.lessonNameText: TextView
    get() = findViewByIdCached(this, R.id.tv_lesson_name, TextView::class.java)

inline val Activity.lessonTimeText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_lesson_time, TextView::class.java)

inline val Fragment.lessonTimeText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_lesson_time, TextView::class.java)

private inline val AndroidExtensionsBase.lessonTimeText: TextView
    get() = findViewByIdCached(this, R.id.tv_lesson_time, TextView::class.java)

/**
 * progressText maps to tv_progress and secondProgressText maps to tv_progress2. The property name
 * follows "second" while the id follows the digit 2, so search by id when matching them to the
 * layout.
 */
inline val Activity.progressText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_progress, TextView::class.java)

inline val Fragment.progressText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_progress, TextView::class.java)

private inline val AndroidExtensionsBase.progressText: TextView
    get() = findViewByIdCached(this, R.id.tv_progress, TextView::class.java)

inline val Activity.secondProgressText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_progress2, TextView::class.java)

inline val Fragment.secondProgressText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_progress2, TextView::class.java)

private inline val AndroidExtensionsBase.secondProgressText: TextView
    get() = findViewByIdCached(this, R.id.tv_progress2, TextView::class.java)

/**
 * Asking for View::class.java accepts whatever widget type the layout uses for view_bottom_line.
 * Callers only get View methods unless they cast.
 */
inline val Activity.bottomLineView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_bottom_line, View::class.java)

/**
 * From here on, accessors for two ids are interleaved: the Activity pair, then the Fragment pair,
 * then the private pair. Each id's triple is spread out rather than grouped.
 */
inline val Activity.studyProgress1View: AiReportCircularProgressView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_main_study_progress1, AiReportCircularProgressView::class.java)

inline val Fragment.bottomLineView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_bottom_line, View::class.java)

/**
 * AiReportCircularProgressView is a project view class, and the layout must declare
 * ai_main_study_progress1 with that class for this typed return to hold.
 */
inline val Fragment.studyProgress1View: AiReportCircularProgressView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_main_study_progress1, AiReportCircularProgressView::class.java)

private inline val AndroidExtensionsBase.bottomLineView: View
    get() = findViewByIdCached(this, R.id.view_bottom_line, View::class.java)

private inline val AndroidExtensionsBase.studyProgress1View: AiReportCircularProgressView
    get() = findViewByIdCached(this, R.id.ai_main_study_progress1, AiReportCircularProgressView::class.java)

inline val Activity.leftView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_left, View::class.java)

/**
 * Uses ai_main_study_progress2, the second of the two circular progress views. It is typed the
 * same as studyProgress1View, so code can treat the two alike.
 */
inline val Activity.studyProgress2View: AiReportCircularProgressView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_main_study_progress2, AiReportCircularProgressView::class.java)

inline val Fragment.leftView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_left, View::class.java)

inline val Fragment.studyProgress2View: AiReportCircularProgressView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_main_study_progress2, AiReportCircularProgressView::class.java)

private inline val AndroidExtensionsBase.leftView: View
    get() = findViewByIdCached(this, R.id.view_left, View::class.java)

private inline val AndroidExtensionsBase.studyProgress2View: AiReportCircularProgressView
    get() = findViewByIdCached(this, R.id.ai_main_study_progress2, AiReportCircularProgressView::class.java)

/**
 * Like the other View-typed getters, saleLockView places no limit on the widget class behind
 * view_sale_lock.
 */
inline val Activity.saleLockView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_sale_lock, View::class.java)

/**
 * qBankLayout expects a LinearLayout for ll_q_bank. If the layout switches that container to
 * another ViewGroup, the class argument here and in the Fragment and private copies must change
 * with it.
 */
inline val Activity.qBankLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_q_bank, LinearLayout::class.java)

inline val Fragment.saleLockView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_sale_lock, View::class.java)

inline val Fragment.qBankLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_q_bank, LinearLayout::class.java)

private inline val AndroidExtensionsBase.saleLockView: View
    get() = findViewByIdCached(this, R.id.view_sale_lock, View::class.java)

private inline val AndroidExtensionsBase.qBankLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_q_bank, LinearLayout::class.java)

/**
 * The property name is derived directly from the id rel_t and is used as it stands.
 */
inline val Activity.relTLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rel_t, RelativeLayout::class.java)

inline val Fragment.relTLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rel_t, RelativeLayout::class.java)

private inline val AndroidExtensionsBase.relTLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rel_t, RelativeLayout::class.java)

/**
 * The four RelativeLayout accessors that follow, for content, course ware, play and recite, follow
 * the same pattern and each targets its own rl_ id.
 */
inline val Activity.contentLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_content_layout, RelativeLayout::class.java)

inline val Fragment.contentLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_content_layout, RelativeLayout::class.java)

private inline val AndroidExtensionsBase.contentLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_content_layout, RelativeLayout::class.java)

inline val Activity.courseWareLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_course_ware, RelativeLayout::class.java)

inline val Fragment.courseWareLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_course_ware, RelativeLayout::class.java)

private inline val AndroidExtensionsBase.courseWareLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_course_ware, RelativeLayout::class.java)

/**
 * rl_play and rl_recite are looked up independently. Reading one never triggers a lookup of the
 * other.
 */
inline val Activity.playLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_play, RelativeLayout::class.java)

inline val Fragment.playLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_play, RelativeLayout::class.java)

private inline val AndroidExtensionsBase.playLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_play, RelativeLayout::class.java)

inline val Activity.reciteLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_recite, RelativeLayout::class.java)

inline val Fragment.reciteLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_recite, RelativeLayout::class.java)

private inline val AndroidExtensionsBase.reciteLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_recite, RelativeLayout::class.java)

/**
 * The rl_ prefix on rl_wave does not decide the type. The Class argument does, and here it is
 * FrameLayout, matching the private overload at the top of the file.
 */
inline val Activity.waveLayout: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_wave, FrameLayout::class.java)

/**
 * The Fragment copy completes the waveLayout triple. Its id and FrameLayout class must stay
 * identical to the Activity and private versions.
 */
inline val Fragment.waveLayout: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_wave, FrameLayout::class.java)
