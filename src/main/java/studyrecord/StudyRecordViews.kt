/*
 * Exposes each view of a study-record screen as a typed, read-only property on both Activity and
 * Fragment, so callers can write activity.recordTitle instead of looking the view up by id. Every
 * view has three declarations. A public Activity getter and a public Fragment getter each cast the
 * receiver to AndroidExtensionsBase. A private inline getter then passes that receiver, an R.id
 * constant and the expected view class to findViewByIdCached. These getters hold no state of their
 * own, and each read calls findViewByIdCached again.
 */
package studyrecord

import android.app.Activity
import android.widget.ProgressBar
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

// Activities and fragments using these views are expected to implement AndroidExtensionsBase,
// which caches the looked-up views.

val Activity.recordClose: AppCompatImageView
  get() = (this as AndroidExtensionsBase).recordClose

/**
 * The compiler does not check this cast. If the receiver does not implement AndroidExtensionsBase,
 * reading any getter here throws ClassCastException before any id lookup runs.
 */
val Activity.recordProgress3: ProgressBar
  get() = (this as AndroidExtensionsBase).recordProgress3

/**
 * This is the Fragment version of the Activity getter above. It uses the same cast and the same
 * private getter, so an Activity and a Fragment reading recordClose both reach
 * R.id.main_study_recpord_close.
 */
val Fragment.recordClose: AppCompatImageView
  get() = (this as AndroidExtensionsBase).recordClose

/**
 * The cast gives the expression the static type AndroidExtensionsBase. The name recordProgress3
 * therefore resolves to the private extension below, not back to this Fragment property, so the
 * getter does not call itself.
 */
val Fragment.recordProgress3: ProgressBar
  get() = (this as AndroidExtensionsBase).recordProgress3

/**
 * Because this getter is private and inline, its findViewByIdCached call is copied into both
 * public getters at compile time, and nothing outside this file can reach it. The id must be a
 * field that exists on R.id, so renaming it here without renaming the resource breaks the build.
 */
private inline val AndroidExtensionsBase.recordClose: AppCompatImageView
  get() = findViewByIdCached(this, R.id.main_study_recpord_close, AppCompatImageView::class.java)

/**
 * The class argument matches the declared property type: this property is typed ProgressBar and
 * passes ProgressBar::class.java. Every group of getters in this file keeps that pairing, and a
 * new group should keep it too.
 */
private inline val AndroidExtensionsBase.recordProgress3: ProgressBar
  get() = findViewByIdCached(this, R.id.main_study_record_progress3, ProgressBar::class.java)

/**
 * Kotlin does not care about the order of top-level declarations. A new group of getters can go
 * anywhere in the file, as long as the three declarations share one property name.
 */
val Activity.recordTitle: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTitle

val Activity.recordSpace: Space
  get() = (this as AndroidExtensionsBase).recordSpace

val Fragment.recordTitle: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTitle

val Fragment.recordSpace: Space
  get() = (this as AndroidExtensionsBase).recordSpace

/**
 * Like recordClose, this getter uses an id with the main_study_recpord_ prefix, while the other
 * views use main_study_record_. The two prefixes name different resource ids, so each getter must
 * keep the prefix it has.
 */
private inline val AndroidExtensionsBase.recordTitle: AppCompatTextView
  get() = findViewByIdCached(this, R.id.main_study_recpord_title, AppCompatTextView::class.java)

private inline val AndroidExtensionsBase.recordSpace: Space
  get() = findViewByIdCached(this, R.id.main_study_record_space, Space::class.java)

/**
 * The three total-time views read main_study_record_totle_time, main_study_record_totle_time2 and
 * main_study_record_totle_time3. Each is its own view, so text set on one does not appear on the
 * others.
 */
val Activity.recordTotalTime: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTotalTime

val Fragment.recordTotalTime: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTotalTime

/**
 * This getter passes AppCompatTextView::class.java to match the property type, the same as the two
 * numbered total-time getters that follow.
 */
private inline val AndroidExtensionsBase.recordTotalTime: AppCompatTextView
  get() = findViewByIdCached(this, R.id.main_study_record_totle_time, AppCompatTextView::class.java)

val Activity.recordTotalTime2: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTotalTime2

val Fragment.recordTotalTime2: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTotalTime2

private inline val AndroidExtensionsBase.recordTotalTime2: AppCompatTextView
  get() = findViewByIdCached(this, R.id.main_study_record_totle_time2, AppCompatTextView::class.java)

val Activity.recordTotalTime3: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTotalTime3

val Fragment.recordTotalTime3: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTotalTime3

private inline val AndroidExtensionsBase.recordTotalTime3: AppCompatTextView
  get() = findViewByIdCached(this, R.id.main_study_record_totle_time3, AppCompatTextView::class.java)

/**
 * The numbered text views run from recordTv1 to recordTv12 but are not declared in numeric order.
 * Each number maps to the id with the same number; for example, recordTv10 reads
 * R.id.main_study_record_tv10.
 */
val Activity.recordTv1: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTv1

val Fragment.recordTv1: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTv1

private inline val AndroidExtensionsBase.recordTv1: AppCompatTextView
  get() = findViewByIdCached(this, R.id.main_study_record_tv1, AppCompatTextView::class.java)

val Activity.recordTv10: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTv10

val Fragment.recordTv10: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTv10

private inline val AndroidExtensionsBase.recordTv10: AppCompatTextView
  get() = findViewByIdCached(this, R.id.main_study_record_tv10, AppCompatTextView::class.java)

val Activity.recordTv11: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTv11

val Fragment.recordTv11: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTv11

private inline val AndroidExtensionsBase.recordTv11: AppCompatTextView
  get() = findViewByIdCached(this, R.id.main_study_record_tv11, AppCompatTextView::class.java)

val Activity.recordTv12: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTv12

val Fragment.recordTv12: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTv12

private inline val AndroidExtensionsBase.recordTv12: AppCompatTextView
  get() = findViewByIdCached(this, R.id.main_study_record_tv12, AppCompatTextView::class.java)

/**
 * The three layout properties are typed ConstraintLayout and read ids ending in cl1, cl2 and cl3.
 * For example, recordLayout1 maps to R.id.main_study_record_cl1, and the digit in the property
 * name matches the digit in the id.
 */
val Activity.recordLayout1: ConstraintLayout
  get() = (this as AndroidExtensionsBase).recordLayout1

val Fragment.recordLayout1: ConstraintLayout
  get() = (this as AndroidExtensionsBase).recordLayout1

/**
 * This getter passes ConstraintLayout::class.java. The property type, the class argument and the
 * view named by main_study_record_cl1 should all describe the same kind of view.
 */
private inline val AndroidExtensionsBase.recordLayout1: ConstraintLayout
  get() = findViewByIdCached(this, R.id.main_study_record_cl1, ConstraintLayout::class.java)

val Activity.recordLayout2: ConstraintLayout
  get() = (this as AndroidExtensionsBase).recordLayout2

val Fragment.recordLayout2: ConstraintLayout
  get() = (this as AndroidExtensionsBase).recordLayout2

private inline val AndroidExtensionsBase.recordLayout2: ConstraintLayout
  get() = findViewByIdCached(this, R.id.main_study_record_cl2, ConstraintLayout::class.java)

val Activity.recordLayout3: ConstraintLayout
  get() = (this as AndroidExtensionsBase).recordLayout3

val Fragment.recordLayout3: ConstraintLayout
  get() = (this as AndroidExtensionsBase).recordLayout3

private inline val AndroidExtensionsBase.recordLayout3: ConstraintLayout
  get() = findViewByIdCached(this, R.id.main_study_record_cl3, ConstraintLayout::class.java)

val Activity.recordTv2: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTv2

val Fragment.recordTv2: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTv2

private inline val AndroidExtensionsBase.recordTv2: AppCompatTextView
  get() = findViewByIdCached(this, R.id.main_study_record_tv2, AppCompatTextView::class.java)

val Activity.recordTv3: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTv3

val Fragment.recordTv3: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTv3

private inline val AndroidExtensionsBase.recordTv3: AppCompatTextView
  get() = findViewByIdCached(this, R.id.main_study_record_tv3, AppCompatTextView::class.java)

val Activity.recordTv4: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTv4

val Fragment.recordTv4: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTv4

private inline val AndroidExtensionsBase.recordTv4: AppCompatTextView
  get() = findViewByIdCached(this, R.id.main_study_record_tv4, AppCompatTextView::class.java)

/**
 * recordHint sits between recordTv4 and recordTv5 in the numbered text views. It follows the same
 * three-declaration shape and passes AppCompatTextView::class.java.
 */
val Activity.recordHint: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordHint

val Fragment.recordHint: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordHint

private inline val AndroidExtensionsBase.recordHint: AppCompatTextView
  get() = findViewByIdCached(this, R.id.main_study_record_hint, AppCompatTextView::class.java)

val Activity.recordTv5: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTv5

val Fragment.recordTv5: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTv5

private inline val AndroidExtensionsBase.recordTv5: AppCompatTextView
  get() = findViewByIdCached(this, R.id.main_study_record_tv5, AppCompatTextView::class.java)

/**
 * The three look-time views read main_study_record_look_time, main_study_record_look_time2 and
 * main_study_record_look_time3. Like the total-time views, each suffix selects a separate view.
 */
val Activity.recordLookTime: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordLookTime

val Fragment.recordLookTime: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordLookTime

private inline val AndroidExtensionsBase.recordLookTime: AppCompatTextView
  get() = findViewByIdCached(this, R.id.main_study_record_look_time, AppCompatTextView::class.java)

val Activity.recordTv6: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTv6

val Fragment.recordTv6: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTv6

private inline val AndroidExtensionsBase.recordTv6: AppCompatTextView
  get() = findViewByIdCached(this, R.id.main_study_record_tv6, AppCompatTextView::class.java)

val Activity.recordLookTime2: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordLookTime2

val Fragment.recordLookTime2: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordLookTime2

private inline val AndroidExtensionsBase.recordLookTime2: AppCompatTextView
  get() = findViewByIdCached(this, R.id.main_study_record_look_time2, AppCompatTextView::class.java)

val Activity.recordTv7: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTv7

val Fragment.recordTv7: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTv7

private inline val AndroidExtensionsBase.recordTv7: AppCompatTextView
  get() = findViewByIdCached(this, R.id.main_study_record_tv7, AppCompatTextView::class.java)

val Activity.recordLookTime3: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordLookTime3

val Fragment.recordLookTime3: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordLookTime3

private inline val AndroidExtensionsBase.recordLookTime3: AppCompatTextView
  get() = findViewByIdCached(this, R.id.main_study_record_look_time3, AppCompatTextView::class.java)

val Activity.recordTv8: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTv8

val Fragment.recordTv8: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTv8

private inline val AndroidExtensionsBase.recordTv8: AppCompatTextView
  get() = findViewByIdCached(this, R.id.main_study_record_tv8, AppCompatTextView::class.java)

/**
 * recordProgress3 is declared near the top of the file. recordProgress and recordProgress2 here
 * complete the set, and each reads the id with the matching suffix: none, 2 or 3.
 */
val Activity.recordProgress: ProgressBar
  get() = (this as AndroidExtensionsBase).recordProgress

val Fragment.recordProgress: ProgressBar
  get() = (this as AndroidExtensionsBase).recordProgress

/**
 * This getter passes ProgressBar::class.java, so a caller gets a ProgressBar without casting.
 */
private inline val AndroidExtensionsBase.recordProgress: ProgressBar
  get() = findViewByIdCached(this, R.id.main_study_record_progress, ProgressBar::class.java)

val Activity.recordTv9: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTv9

val Fragment.recordTv9: AppCompatTextView
  get() = (this as AndroidExtensionsBase).recordTv9

private inline val AndroidExtensionsBase.recordTv9: AppCompatTextView
  get() = findViewByIdCached(this, R.id.main_study_record_tv9, AppCompatTextView::class.java)

/**
 * recordProgress2 reads main_study_record_progress2. Like every public getter in the file, it is a
 * val with only a getter, so callers can change the view's state but cannot replace the view.
 */
val Activity.recordProgress2: ProgressBar
  get() = (this as AndroidExtensionsBase).recordProgress2

val Fragment.recordProgress2: ProgressBar
  get() = (this as AndroidExtensionsBase).recordProgress2

/**
 * This is the last group in the file. Adding a view means writing the same three declarations
 * again, with a new name, a new R.id constant and a class argument that matches the property type.
 */
private inline val AndroidExtensionsBase.recordProgress2: ProgressBar
  get() = findViewByIdCached(this, R.id.main_study_record_progress2, ProgressBar::class.java)
