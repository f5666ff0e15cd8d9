/*
 * Provides typed view accessors for Activities and Fragments in two layers. Private inline getters
 * on AndroidExtensionsBase each pass one fixed resource id and the matching class to
 * findViewByIdCached. Public Activity and Fragment getters of the same names cast their receiver
 * to AndroidExtensionsBase and delegate to them. Control therefore runs from a public getter
 * through the cast into the inlined lookup, so each public accessor carries the lookup code
 * itself. Layouts and integral texts cover indices 1 to 6, while images and day-count texts cover
 * 1 to 7.
 */
package app.signin.ui

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * These private inline getters do the lookup with AndroidExtensionsBase as the receiver. They are reached only
 * through the public Activity and Fragment properties below, because they are private to this
 * file.
 */
private inline val AndroidExtensionsBase.llSignDay1: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_sign_day_1, LinearLayout::class.java)

/**
 * Inlining copies this lookup into each caller's body. The same-named public properties overload
 * it only by receiver type, so each one compiles to its own JVM accessor.
 */
private inline val AndroidExtensionsBase.llSignDay2: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_sign_day_2, LinearLayout::class.java)

private inline val AndroidExtensionsBase.llSignDay3: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_sign_day_3, LinearLayout::class.java)

private inline val AndroidExtensionsBase.llSignDay4: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_sign_day_4, LinearLayout::class.java)

private inline val AndroidExtensionsBase.llSignDay5: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_sign_day_5, LinearLayout::class.java)

private inline val AndroidExtensionsBase.llSignDay6: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_sign_day_6, LinearLayout::class.java)

/**
 * Day-count texts run from 1 to 7, and all use the same id pattern. The seventh is declared after
 * the integral getters rather than in this block.
 */
private inline val AndroidExtensionsBase.tvSignDays1: TextView
  get() = findViewByIdCached(this, R.id.tv_sign_days_1, TextView::class.java)

private inline val AndroidExtensionsBase.tvSignDays2: TextView
  get() = findViewByIdCached(this, R.id.tv_sign_days_2, TextView::class.java)

private inline val AndroidExtensionsBase.tvSignDays3: TextView
  get() = findViewByIdCached(this, R.id.tv_sign_days_3, TextView::class.java)

private inline val AndroidExtensionsBase.tvSignDays4: TextView
  get() = findViewByIdCached(this, R.id.tv_sign_days_4, TextView::class.java)

private inline val AndroidExtensionsBase.tvSignDays5: TextView
  get() = findViewByIdCached(this, R.id.tv_sign_days_5, TextView::class.java)

private inline val AndroidExtensionsBase.tvSignDays6: TextView
  get() = findViewByIdCached(this, R.id.tv_sign_days_6, TextView::class.java)

/**
 * The class literal given to the lookup matches the property's declared type here and in every
 * other getter of this file.
 */
private inline val AndroidExtensionsBase.ivSignDay1: ImageView
  get() = findViewByIdCached(this, R.id.iv_sign_day_1, ImageView::class.java)

private inline val AndroidExtensionsBase.ivSignDay2: ImageView
  get() = findViewByIdCached(this, R.id.iv_sign_day_2, ImageView::class.java)

private inline val AndroidExtensionsBase.ivSignDay3: ImageView
  get() = findViewByIdCached(this, R.id.iv_sign_day_3, ImageView::class.java)

private inline val AndroidExtensionsBase.ivSignDay4: ImageView
  get() = findViewByIdCached(this, R.id.iv_sign_day_4, ImageView::class.java)

private inline val AndroidExtensionsBase.ivSignDay5: ImageView
  get() = findViewByIdCached(this, R.id.iv_sign_day_5, ImageView::class.java)

private inline val AndroidExtensionsBase.ivSignDay6: ImageView
  get() = findViewByIdCached(this, R.id.iv_sign_day_6, ImageView::class.java)

/**
 * Index 7 exists only for images and day-count texts, while layouts and integral texts stop at 6.
 */
private inline val AndroidExtensionsBase.ivSignDay7: ImageView
  get() = findViewByIdCached(this, R.id.iv_sign_day_7, ImageView::class.java)

private inline val AndroidExtensionsBase.tvSignIntegral1: TextView
  get() = findViewByIdCached(this, R.id.tv_sign_integral_1, TextView::class.java)

private inline val AndroidExtensionsBase.tvSignIntegral2: TextView
  get() = findViewByIdCached(this, R.id.tv_sign_integral_2, TextView::class.java)

private inline val AndroidExtensionsBase.tvSignIntegral3: TextView
  get() = findViewByIdCached(this, R.id.tv_sign_integral_3, TextView::class.java)

private inline val AndroidExtensionsBase.tvSignIntegral4: TextView
  get() = findViewByIdCached(this, R.id.tv_sign_integral_4, TextView::class.java)

private inline val AndroidExtensionsBase.tvSignIntegral5: TextView
  get() = findViewByIdCached(this, R.id.tv_sign_integral_5, TextView::class.java)

private inline val AndroidExtensionsBase.tvSignIntegral6: TextView
  get() = findViewByIdCached(this, R.id.tv_sign_integral_6, TextView::class.java)

/**
 * Declared after the integral block, out of numeric order. Its public Activity and Fragment
 * wrappers are likewise at the end of the file.
 */
private inline val AndroidExtensionsBase.tvSignDays7: TextView
  get() = findViewByIdCached(this, R.id.tv_sign_days_7, TextView::class.java)

/**
 * The unchecked cast throws ClassCastException when the Activity is not an AndroidExtensionsBase. Every Activity that
 * uses these properties must be one, or the failure appears at the first access rather than at
 * compile time.
 */
val Activity.llSignDay1: LinearLayout
  get() = (this as AndroidExtensionsBase).llSignDay1

/**
 * The cast gives the expression the static type AndroidExtensionsBase, so the call binds to the
 * private extension of the same name. Without the cast, the call would resolve to this getter
 * itself and recurse until the stack overflows.
 */
val Activity.llSignDay2: LinearLayout
  get() = (this as AndroidExtensionsBase).llSignDay2

val Activity.llSignDay3: LinearLayout
  get() = (this as AndroidExtensionsBase).llSignDay3

val Activity.llSignDay4: LinearLayout
  get() = (this as AndroidExtensionsBase).llSignDay4

val Activity.llSignDay5: LinearLayout
  get() = (this as AndroidExtensionsBase).llSignDay5

/**
 * Each read repeats the cast and the inlined lookup, and the getter stores nothing. Any reuse of
 * an already found view depends on findViewByIdCached.
 */
val Activity.llSignDay6: LinearLayout
  get() = (this as AndroidExtensionsBase).llSignDay6

/**
 * A Fragment is not an Activity, so it needs its own AndroidExtensionsBase cast. A Fragment that is not an AndroidExtensionsBase fails
 * in the same way at the first access.
 */
val Fragment.llSignDay1: LinearLayout
  get() = (this as AndroidExtensionsBase).llSignDay1

val Fragment.llSignDay2: LinearLayout
  get() = (this as AndroidExtensionsBase).llSignDay2

val Fragment.llSignDay3: LinearLayout
  get() = (this as AndroidExtensionsBase).llSignDay3

val Fragment.llSignDay4: LinearLayout
  get() = (this as AndroidExtensionsBase).llSignDay4

val Fragment.llSignDay5: LinearLayout
  get() = (this as AndroidExtensionsBase).llSignDay5

/**
 * The Fragment object itself is cast, not its host Activity, so the Fragment must be the
 * AndroidExtensionsBase. A Fragment hosted by a conforming Activity still fails here.
 */
val Fragment.llSignDay6: LinearLayout
  get() = (this as AndroidExtensionsBase).llSignDay6

/**
 * These public getters cannot be marked inline while they call the private inline getters, because
 * Kotlin forbids a public-API inline function from reaching non-public declarations.
 */
val Activity.tvSignDays1: TextView
  get() = (this as AndroidExtensionsBase).tvSignDays1

val Activity.tvSignDays2: TextView
  get() = (this as AndroidExtensionsBase).tvSignDays2

val Activity.tvSignDays3: TextView
  get() = (this as AndroidExtensionsBase).tvSignDays3

val Activity.tvSignDays4: TextView
  get() = (this as AndroidExtensionsBase).tvSignDays4

val Activity.tvSignDays5: TextView
  get() = (this as AndroidExtensionsBase).tvSignDays5

val Activity.tvSignDays6: TextView
  get() = (this as AndroidExtensionsBase).tvSignDays6

val Fragment.tvSignDays1: TextView
  get() = (this as AndroidExtensionsBase).tvSignDays1

val Fragment.tvSignDays2: TextView
  get() = (this as AndroidExtensionsBase).tvSignDays2

val Fragment.tvSignDays3: TextView
  get() = (this as AndroidExtensionsBase).tvSignDays3

val Fragment.tvSignDays4: TextView
  get() = (this as AndroidExtensionsBase).tvSignDays4

val Fragment.tvSignDays5: TextView
  get() = (this as AndroidExtensionsBase).tvSignDays5

val Fragment.tvSignDays6: TextView
  get() = (this as AndroidExtensionsBase).tvSignDays6

/**
 * The image wrappers follow the same cast-and-delegate pattern and add index 7, matching the
 * private ivSignDay7 getter.
 */
val Activity.ivSignDay1: ImageView
  get() = (this as AndroidExtensionsBase).ivSignDay1

val Activity.ivSignDay2: ImageView
  get() = (this as AndroidExtensionsBase).ivSignDay2

val Activity.ivSignDay3: ImageView
  get() = (this as AndroidExtensionsBase).ivSignDay3

val Activity.ivSignDay4: ImageView
  get() = (this as AndroidExtensionsBase).ivSignDay4

val Activity.ivSignDay5: ImageView
  get() = (this as AndroidExtensionsBase).ivSignDay5

val Activity.ivSignDay6: ImageView
  get() = (this as AndroidExtensionsBase).ivSignDay6

val Activity.ivSignDay7: ImageView
  get() = (this as AndroidExtensionsBase).ivSignDay7

val Fragment.ivSignDay1: ImageView
  get() = (this as AndroidExtensionsBase).ivSignDay1

val Fragment.ivSignDay2: ImageView
  get() = (this as AndroidExtensionsBase).ivSignDay2

val Fragment.ivSignDay3: ImageView
  get() = (this as AndroidExtensionsBase).ivSignDay3

val Fragment.ivSignDay4: ImageView
  get() = (this as AndroidExtensionsBase).ivSignDay4

val Fragment.ivSignDay5: ImageView
  get() = (this as AndroidExtensionsBase).ivSignDay5

val Fragment.ivSignDay6: ImageView
  get() = (this as AndroidExtensionsBase).ivSignDay6

val Fragment.ivSignDay7: ImageView
  get() = (this as AndroidExtensionsBase).ivSignDay7

/**
 * Integral wrappers come as the Activity set first and then the Fragment set, for indices 1 to 6
 * only.
 */
val Activity.tvSignIntegral1: TextView
  get() = (this as AndroidExtensionsBase).tvSignIntegral1

val Activity.tvSignIntegral2: TextView
  get() = (this as AndroidExtensionsBase).tvSignIntegral2

val Activity.tvSignIntegral3: TextView
  get() = (this as AndroidExtensionsBase).tvSignIntegral3

val Activity.tvSignIntegral4: TextView
  get() = (this as AndroidExtensionsBase).tvSignIntegral4

val Activity.tvSignIntegral5: TextView
  get() = (this as AndroidExtensionsBase).tvSignIntegral5

val Activity.tvSignIntegral6: TextView
  get() = (this as AndroidExtensionsBase).tvSignIntegral6

val Fragment.tvSignIntegral1: TextView
  get() = (this as AndroidExtensionsBase).tvSignIntegral1

val Fragment.tvSignIntegral2: TextView
  get() = (this as AndroidExtensionsBase).tvSignIntegral2

val Fragment.tvSignIntegral3: TextView
  get() = (this as AndroidExtensionsBase).tvSignIntegral3

val Fragment.tvSignIntegral4: TextView
  get() = (this as AndroidExtensionsBase).tvSignIntegral4

val Fragment.tvSignIntegral5: TextView
  get() = (this as AndroidExtensionsBase).tvSignIntegral5

val Fragment.tvSignIntegral6: TextView
  get() = (this as AndroidExtensionsBase).tvSignIntegral6

/**
 * Declared after the integral wrappers rather than beside the other day-count getters. Top-level
 * declaration order does not affect resolution, so moving it changes nothing.
 */
val Activity.tvSignDays7: TextView
  get() = (this as AndroidExtensionsBase).tvSignDays7

/**
 * With the Activity version above, this completes day-count accessors 1 to 7 for both receiver
 * types.
 */
val Fragment.tvSignDays7: TextView
  get() = (this as AndroidExtensionsBase).tvSignDays7
