/*
 * Gives Activities and Fragments typed property access to the views of a lesson screen, one
 * property per view id. Every public property casts its owner to AndroidExtensionsBase and calls
 * findViewByIdCached with the owner, an R.id constant and the expected class. The properties store
 * nothing, so a read can happen any number of times. Each id is declared three times: for
 * Activity, for Fragment, and as a private AndroidExtensionsBase variant that skips the cast. The
 * public properties are inline, so their bodies are copied into the calling code, and callers must
 * be recompiled to see a changed id or class.
 */
package cyleria.view.lesson

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.evdanix.cyleria.view.AiReportCircularProgressView
import com.kanyun.kace.AndroidExtensionsBase

// View accessors that look views up through the Kace view cache of the owner.

inline val Activity.lessonName: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_lesson_name, TextView::class.java)

/**
 * The cast throws ClassCastException when the owner does not implement AndroidExtensionsBase; the same holds for
 * every Activity and Fragment accessor in this file.
 */
inline val Fragment.lessonName: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_lesson_name, TextView::class.java)

/**
 * Private receiver variant for code that already holds an AndroidExtensionsBase, so no cast is needed; nothing in
 * this file calls it.
 */
private inline val AndroidExtensionsBase.lessonName: TextView
    get() = findViewByIdCached(this, R.id.tv_lesson_name, TextView::class.java)

/**
 * Reads tv_lesson_time with the same cast-then-lookup pattern as lessonName. Only the id differs,
 * so another view is added by copying one such triple and changing the id and the class.
 */
inline val Activity.lessonTime: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_lesson_time, TextView::class.java)

inline val Fragment.lessonTime: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_lesson_time, TextView::class.java)

/**
 * Being private, this AndroidExtensionsBase variant is visible only inside this file and never
 * competes with the Activity and Fragment properties at call sites elsewhere.
 */
private inline val AndroidExtensionsBase.lessonTime: TextView
    get() = findViewByIdCached(this, R.id.tv_lesson_time, TextView::class.java)

/**
 * The short name progress is a top-level extension on Activity and Fragment. Another imported
 * extension with the same name and receiver would make a call ambiguous. The id read here is
 * tv_progress.
 */
inline val Activity.progress: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_progress, TextView::class.java)

inline val Fragment.progress: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_progress, TextView::class.java)

private inline val AndroidExtensionsBase.progress: TextView
    get() = findViewByIdCached(this, R.id.tv_progress, TextView::class.java)

/**
 * Typed as plain View, so callers get only View members, such as visibility, from view_sale_lock.
 */
inline val Activity.saleLockView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_sale_lock, View::class.java)

inline val Fragment.saleLockView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_sale_lock, View::class.java)

private inline val AndroidExtensionsBase.saleLockView: View
    get() = findViewByIdCached(this, R.id.view_sale_lock, View::class.java)

/**
 * The class literal names the custom AiReportCircularProgressView, so the caller receives that
 * type directly and can use its own members without casting.
 */
inline val Activity.aiReportProgress: AiReportCircularProgressView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_progress, AiReportCircularProgressView::class.java)

inline val Fragment.aiReportProgress: AiReportCircularProgressView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_progress, AiReportCircularProgressView::class.java)

private inline val AndroidExtensionsBase.aiReportProgress: AiReportCircularProgressView
    get() = findViewByIdCached(this, R.id.ai_report_progress, AiReportCircularProgressView::class.java)

inline val Activity.bottomLine: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.bottom_line, View::class.java)

inline val Fragment.bottomLine: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.bottom_line, View::class.java)

private inline val AndroidExtensionsBase.bottomLine: View
    get() = findViewByIdCached(this, R.id.bottom_line, View::class.java)

/**
 * The same name exists in cyleria.view.top for R.id.rl_content; a file importing both packages
 * must alias one, or the call resolves ambiguously.
 */
inline val Activity.contentLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_content_layout, RelativeLayout::class.java)

/**
 * This is the Fragment form of contentLayout, reading rl_content_layout, the lesson id, and not
 * the rl_content read by the top package.
 */
inline val Fragment.contentLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_content_layout, RelativeLayout::class.java)

private inline val AndroidExtensionsBase.contentLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_content_layout, RelativeLayout::class.java)

/**
 * rl_middle here and rl_play below are both read as RelativeLayout. Each getter call goes through
 * findViewByIdCached again rather than keeping the view in a field.
 */
inline val Activity.middleLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_middle, RelativeLayout::class.java)

inline val Fragment.middleLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_middle, RelativeLayout::class.java)

private inline val AndroidExtensionsBase.middleLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_middle, RelativeLayout::class.java)

inline val Activity.playLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_play, RelativeLayout::class.java)

inline val Fragment.playLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_play, RelativeLayout::class.java)

private inline val AndroidExtensionsBase.playLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_play, RelativeLayout::class.java)

/**
 * Declared as FrameLayout, so the view under rl_wave is handed back with the FrameLayout API.
 */
inline val Activity.waveLayout: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_wave, FrameLayout::class.java)

inline val Fragment.waveLayout: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_wave, FrameLayout::class.java)

private inline val AndroidExtensionsBase.waveLayout: FrameLayout
    get() = findViewByIdCached(this, R.id.rl_wave, FrameLayout::class.java)

/**
 * tv_class_type and, further down, tv_exam_point follow the same pattern, and both come back as
 * TextView.
 */
inline val Activity.classType: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_class_type, TextView::class.java)

inline val Fragment.classType: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_class_type, TextView::class.java)

private inline val AndroidExtensionsBase.classType: TextView
    get() = findViewByIdCached(this, R.id.tv_class_type, TextView::class.java)

inline val Activity.examPoint: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_exam_point, TextView::class.java)

inline val Fragment.examPoint: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_exam_point, TextView::class.java)

/**
 * Like the other private variants, this one passes the base itself as the owner. It therefore
 * works on any AndroidExtensionsBase, not only on an Activity or a Fragment.
 */
private inline val AndroidExtensionsBase.examPoint: TextView
    get() = findViewByIdCached(this, R.id.tv_exam_point, TextView::class.java)
