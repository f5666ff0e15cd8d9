/*
 * Extension lookups for the views of one job card layout, all resolved against
 * com.evdanix.recruit.R. Each call passes the receiver to kace ViewFinder as the search root,
 * along with the expected class. The receiver must therefore be a view whose subtree holds that
 * id, such as the inflated card root. The functions share no state, so they can be called in any
 * order.
 */
package app.job.card

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.recruit.R
import com.kanyun.kace.ViewFinder

fun View.findRootLayout(): ConstraintLayout = ViewFinder.findView(this, R.id.cl_root, ConstraintLayout::class.java)

fun View.findDegreeImage(): ImageView = ViewFinder.findView(this, R.id.iv_degree, ImageView::class.java)

fun View.findPlaceImage(): ImageView = ViewFinder.findView(this, R.id.iv_place, ImageView::class.java)

fun View.findTopImage(): ImageView = ViewFinder.findView(this, R.id.iv_top, ImageView::class.java)

fun View.findYearsImage(): ImageView = ViewFinder.findView(this, R.id.iv_years, ImageView::class.java)

/**
 * Pairs with the four tv_type_* text lookups below, which are fetched separately by their own ids
 * rather than through this layout.
 */
fun View.findTypeLayout(): LinearLayout = ViewFinder.findView(this, R.id.ll_type, LinearLayout::class.java)

fun View.findCompanyNameText(): TextView = ViewFinder.findView(this, R.id.tv_company_name, TextView::class.java)

fun View.findDegreeText(): TextView = ViewFinder.findView(this, R.id.tv_degree, TextView::class.java)

fun View.findDianText(): TextView = ViewFinder.findView(this, R.id.tv_dian, TextView::class.java)

fun View.findJobNameText(): TextView = ViewFinder.findView(this, R.id.tv_job_name, TextView::class.java)

fun View.findMoneyText(): TextView = ViewFinder.findView(this, R.id.tv_money, TextView::class.java)

fun View.findPlaceText(): TextView = ViewFinder.findView(this, R.id.tv_place, TextView::class.java)

fun View.findTypeFirstText(): TextView = ViewFinder.findView(this, R.id.tv_type_first, TextView::class.java)

fun View.findTypeFourText(): TextView = ViewFinder.findView(this, R.id.tv_type_four, TextView::class.java)

fun View.findTypeSecondText(): TextView = ViewFinder.findView(this, R.id.tv_type_second, TextView::class.java)

fun View.findTypeThreeText(): TextView = ViewFinder.findView(this, R.id.tv_type_three, TextView::class.java)

fun View.findYearsText(): TextView = ViewFinder.findView(this, R.id.tv_years, TextView::class.java)

/**
 * Typed only as View, so callers get no subclass API without a cast.
 */
fun View.findReplaceLine(): View = ViewFinder.findView(this, R.id.v_replace, View::class.java)
