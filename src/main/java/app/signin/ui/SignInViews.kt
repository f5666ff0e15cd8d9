package app.signin.ui

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.kanyun.kace.b_2

/**
 * These private inline getters do the lookup with b_2 as the receiver. They are reached only
 * through the public Activity and Fragment properties below, because they are private to this
 * file.
 */
private inline val b_2.llSignDay1: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_sign_day_1, LinearLayout::class.java)

private inline val b_2.llSignDay2: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_sign_day_2, LinearLayout::class.java)

private inline val b_2.llSignDay3: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_sign_day_3, LinearLayout::class.java)

private inline val b_2.llSignDay4: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_sign_day_4, LinearLayout::class.java)

private inline val b_2.llSignDay5: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_sign_day_5, LinearLayout::class.java)

private inline val b_2.llSignDay6: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_sign_day_6, LinearLayout::class.java)

private inline val b_2.tvSignDays1: TextView
  get() = findViewByIdCached(this, R.id.tv_sign_days_1, TextView::class.java)

private inline val b_2.tvSignDays2: TextView
  get() = findViewByIdCached(this, R.id.tv_sign_days_2, TextView::class.java)

private inline val b_2.tvSignDays3: TextView
  get() = findViewByIdCached(this, R.id.tv_sign_days_3, TextView::class.java)

private inline val b_2.tvSignDays4: TextView
  get() = findViewByIdCached(this, R.id.tv_sign_days_4, TextView::class.java)

private inline val b_2.tvSignDays5: TextView
  get() = findViewByIdCached(this, R.id.tv_sign_days_5, TextView::class.java)

private inline val b_2.tvSignDays6: TextView
  get() = findViewByIdCached(this, R.id.tv_sign_days_6, TextView::class.java)

/**
 * Image views run from day 1 to day 7. The layout rows and integral texts stop at day 6.
 */
private inline val b_2.ivSignDay1: ImageView
  get() = findViewByIdCached(this, R.id.iv_sign_day_1, ImageView::class.java)

private inline val b_2.ivSignDay2: ImageView
  get() = findViewByIdCached(this, R.id.iv_sign_day_2, ImageView::class.java)

private inline val b_2.ivSignDay3: ImageView
  get() = findViewByIdCached(this, R.id.iv_sign_day_3, ImageView::class.java)

private inline val b_2.ivSignDay4: ImageView
  get() = findViewByIdCached(this, R.id.iv_sign_day_4, ImageView::class.java)

private inline val b_2.ivSignDay5: ImageView
  get() = findViewByIdCached(this, R.id.iv_sign_day_5, ImageView::class.java)

private inline val b_2.ivSignDay6: ImageView
  get() = findViewByIdCached(this, R.id.iv_sign_day_6, ImageView::class.java)

private inline val b_2.ivSignDay7: ImageView
  get() = findViewByIdCached(this, R.id.iv_sign_day_7, ImageView::class.java)

private inline val b_2.tvSignIntegral1: TextView
  get() = findViewByIdCached(this, R.id.tv_sign_integral_1, TextView::class.java)

private inline val b_2.tvSignIntegral2: TextView
  get() = findViewByIdCached(this, R.id.tv_sign_integral_2, TextView::class.java)

private inline val b_2.tvSignIntegral3: TextView
  get() = findViewByIdCached(this, R.id.tv_sign_integral_3, TextView::class.java)

private inline val b_2.tvSignIntegral4: TextView
  get() = findViewByIdCached(this, R.id.tv_sign_integral_4, TextView::class.java)

private inline val b_2.tvSignIntegral5: TextView
  get() = findViewByIdCached(this, R.id.tv_sign_integral_5, TextView::class.java)

private inline val b_2.tvSignIntegral6: TextView
  get() = findViewByIdCached(this, R.id.tv_sign_integral_6, TextView::class.java)

/**
 * Day 7 has a days text but no layout row or integral text here, so code that loops over days 1 to
 * 7 cannot use one shape for every day.
 */
private inline val b_2.tvSignDays7: TextView
  get() = findViewByIdCached(this, R.id.tv_sign_days_7, TextView::class.java)

/**
 * The unchecked cast throws ClassCastException when the Activity is not a b_2. Every Activity that
 * uses these properties must be one, or the failure appears at the first access rather than at
 * compile time.
 */
val Activity.llSignDay1: LinearLayout
  get() = (this as b_2).llSignDay1

val Activity.llSignDay2: LinearLayout
  get() = (this as b_2).llSignDay2

val Activity.llSignDay3: LinearLayout
  get() = (this as b_2).llSignDay3

val Activity.llSignDay4: LinearLayout
  get() = (this as b_2).llSignDay4

val Activity.llSignDay5: LinearLayout
  get() = (this as b_2).llSignDay5

val Activity.llSignDay6: LinearLayout
  get() = (this as b_2).llSignDay6

/**
 * A Fragment is not an Activity, so it needs its own b_2 cast. A Fragment that is not a b_2 fails
 * in the same way at the first access.
 */
val Fragment.llSignDay1: LinearLayout
  get() = (this as b_2).llSignDay1

val Fragment.llSignDay2: LinearLayout
  get() = (this as b_2).llSignDay2

val Fragment.llSignDay3: LinearLayout
  get() = (this as b_2).llSignDay3

val Fragment.llSignDay4: LinearLayout
  get() = (this as b_2).llSignDay4

val Fragment.llSignDay5: LinearLayout
  get() = (this as b_2).llSignDay5

val Fragment.llSignDay6: LinearLayout
  get() = (this as b_2).llSignDay6

/**
 * The Activity and Fragment properties come in pairs with the same name and type. Adding a widget
 * means adding a private getter and both public wrappers, or one host type cannot reach it.
 */
val Activity.tvSignDays1: TextView
  get() = (this as b_2).tvSignDays1

val Activity.tvSignDays2: TextView
  get() = (this as b_2).tvSignDays2

val Activity.tvSignDays3: TextView
  get() = (this as b_2).tvSignDays3

val Activity.tvSignDays4: TextView
  get() = (this as b_2).tvSignDays4

val Activity.tvSignDays5: TextView
  get() = (this as b_2).tvSignDays5

val Activity.tvSignDays6: TextView
  get() = (this as b_2).tvSignDays6

val Fragment.tvSignDays1: TextView
  get() = (this as b_2).tvSignDays1

val Fragment.tvSignDays2: TextView
  get() = (this as b_2).tvSignDays2

val Fragment.tvSignDays3: TextView
  get() = (this as b_2).tvSignDays3

val Fragment.tvSignDays4: TextView
  get() = (this as b_2).tvSignDays4

val Fragment.tvSignDays5: TextView
  get() = (this as b_2).tvSignDays5

val Fragment.tvSignDays6: TextView
  get() = (this as b_2).tvSignDays6

/**
 * The seventh image view has wrappers for both host types, unlike the layout rows and integral
 * texts.
 */
val Activity.ivSignDay1: ImageView
  get() = (this as b_2).ivSignDay1

val Activity.ivSignDay2: ImageView
  get() = (this as b_2).ivSignDay2

val Activity.ivSignDay3: ImageView
  get() = (this as b_2).ivSignDay3

val Activity.ivSignDay4: ImageView
  get() = (this as b_2).ivSignDay4

val Activity.ivSignDay5: ImageView
  get() = (this as b_2).ivSignDay5

val Activity.ivSignDay6: ImageView
  get() = (this as b_2).ivSignDay6

val Activity.ivSignDay7: ImageView
  get() = (this as b_2).ivSignDay7

val Fragment.ivSignDay1: ImageView
  get() = (this as b_2).ivSignDay1

val Fragment.ivSignDay2: ImageView
  get() = (this as b_2).ivSignDay2

val Fragment.ivSignDay3: ImageView
  get() = (this as b_2).ivSignDay3

val Fragment.ivSignDay4: ImageView
  get() = (this as b_2).ivSignDay4

val Fragment.ivSignDay5: ImageView
  get() = (this as b_2).ivSignDay5

val Fragment.ivSignDay6: ImageView
  get() = (this as b_2).ivSignDay6

val Fragment.ivSignDay7: ImageView
  get() = (this as b_2).ivSignDay7

/**
 * Integral texts cover days 1 to 6 only. Reading a seventh needs a new id and a new getter.
 */
val Activity.tvSignIntegral1: TextView
  get() = (this as b_2).tvSignIntegral1

val Activity.tvSignIntegral2: TextView
  get() = (this as b_2).tvSignIntegral2

val Activity.tvSignIntegral3: TextView
  get() = (this as b_2).tvSignIntegral3

val Activity.tvSignIntegral4: TextView
  get() = (this as b_2).tvSignIntegral4

val Activity.tvSignIntegral5: TextView
  get() = (this as b_2).tvSignIntegral5

val Activity.tvSignIntegral6: TextView
  get() = (this as b_2).tvSignIntegral6

val Fragment.tvSignIntegral1: TextView
  get() = (this as b_2).tvSignIntegral1

val Fragment.tvSignIntegral2: TextView
  get() = (this as b_2).tvSignIntegral2

val Fragment.tvSignIntegral3: TextView
  get() = (this as b_2).tvSignIntegral3

val Fragment.tvSignIntegral4: TextView
  get() = (this as b_2).tvSignIntegral4

val Fragment.tvSignIntegral5: TextView
  get() = (this as b_2).tvSignIntegral5

val Fragment.tvSignIntegral6: TextView
  get() = (this as b_2).tvSignIntegral6

/**
 * These day 7 wrappers sit apart from the other days text properties but follow the same cast
 * rule.
 */
val Activity.tvSignDays7: TextView
  get() = (this as b_2).tvSignDays7

val Fragment.tvSignDays7: TextView
  get() = (this as b_2).tvSignDays7
