/*
 * Extension functions on View that fetch numbered day widgets (images, layouts, day texts and
 * integral texts) by id through ViewFinder.findView. Each is a single expression with no state, so
 * calls can come in any order. The receiver must contain a widget of the class passed under that
 * id.
 */
package app.ui.sign

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.evdanix.integral.R
import com.kanyun.kace.ViewFinder

/**
 * Each helper's number matches the suffix of the id it reads, so day N always maps to
 * iv_sign_day_N. The ids come from com.evdanix.integral.R, so they must be defined in that module's
 * resources. The return type is non-null, so callers get no null check.
 */
fun View.findSignDayImage1(): ImageView = ViewFinder.findView(this, R.id.iv_sign_day_1, ImageView::class.java)

fun View.findSignDayImage2(): ImageView = ViewFinder.findView(this, R.id.iv_sign_day_2, ImageView::class.java)

fun View.findSignDayImage3(): ImageView = ViewFinder.findView(this, R.id.iv_sign_day_3, ImageView::class.java)

fun View.findSignDayImage4(): ImageView = ViewFinder.findView(this, R.id.iv_sign_day_4, ImageView::class.java)

fun View.findSignDayImage5(): ImageView = ViewFinder.findView(this, R.id.iv_sign_day_5, ImageView::class.java)

fun View.findSignDayImage6(): ImageView = ViewFinder.findView(this, R.id.iv_sign_day_6, ImageView::class.java)

fun View.findSignDayImage7(): ImageView = ViewFinder.findView(this, R.id.iv_sign_day_7, ImageView::class.java)

/**
 * Layout helpers go from 1 to 6, while image helpers go from 1 to 7. A day index used for both
 * therefore has to stay between 1 and 6.
 */
fun View.findSignDayLayout1(): LinearLayout = ViewFinder.findView(this, R.id.ll_sign_day_1, LinearLayout::class.java)

fun View.findSignDayLayout2(): LinearLayout = ViewFinder.findView(this, R.id.ll_sign_day_2, LinearLayout::class.java)

fun View.findSignDayLayout3(): LinearLayout = ViewFinder.findView(this, R.id.ll_sign_day_3, LinearLayout::class.java)

fun View.findSignDayLayout4(): LinearLayout = ViewFinder.findView(this, R.id.ll_sign_day_4, LinearLayout::class.java)

fun View.findSignDayLayout5(): LinearLayout = ViewFinder.findView(this, R.id.ll_sign_day_5, LinearLayout::class.java)

fun View.findSignDayLayout6(): LinearLayout = ViewFinder.findView(this, R.id.ll_sign_day_6, LinearLayout::class.java)

/**
 * These ids use days with an s, tv_sign_days_N, while the image and layout ids use day.
 */
fun View.findSignDaysText1(): TextView = ViewFinder.findView(this, R.id.tv_sign_days_1, TextView::class.java)

fun View.findSignDaysText2(): TextView = ViewFinder.findView(this, R.id.tv_sign_days_2, TextView::class.java)

fun View.findSignDaysText3(): TextView = ViewFinder.findView(this, R.id.tv_sign_days_3, TextView::class.java)

fun View.findSignDaysText4(): TextView = ViewFinder.findView(this, R.id.tv_sign_days_4, TextView::class.java)

fun View.findSignDaysText5(): TextView = ViewFinder.findView(this, R.id.tv_sign_days_5, TextView::class.java)

fun View.findSignDaysText6(): TextView = ViewFinder.findView(this, R.id.tv_sign_days_6, TextView::class.java)

/**
 * Day texts reach 7, the same range as the images, so one index from 1 to 7 selects both an image
 * and a day text.
 */
fun View.findSignDaysText7(): TextView = ViewFinder.findView(this, R.id.tv_sign_days_7, TextView::class.java)

/**
 * Integral texts go from 1 to 6, the same range as the layouts. An index of 7 has no integral text
 * helper here.
 */
fun View.findSignIntegralText1(): TextView = ViewFinder.findView(this, R.id.tv_sign_integral_1, TextView::class.java)

fun View.findSignIntegralText2(): TextView = ViewFinder.findView(this, R.id.tv_sign_integral_2, TextView::class.java)

fun View.findSignIntegralText3(): TextView = ViewFinder.findView(this, R.id.tv_sign_integral_3, TextView::class.java)

fun View.findSignIntegralText4(): TextView = ViewFinder.findView(this, R.id.tv_sign_integral_4, TextView::class.java)

fun View.findSignIntegralText5(): TextView = ViewFinder.findView(this, R.id.tv_sign_integral_5, TextView::class.java)

/**
 * None of these helpers stores its result. A caller that updates the same text more than once can
 * keep the returned TextView rather than looking it up again each time.
 */
fun View.findSignIntegralText6(): TextView = ViewFinder.findView(this, R.id.tv_sign_integral_6, TextView::class.java)
