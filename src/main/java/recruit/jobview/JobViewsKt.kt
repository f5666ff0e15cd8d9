/*
 * Gives Activity and Fragment code typed getters for the views with these ids: text fields, the
 * four type tags, image icons, a ConstraintLayout root, a LinearLayout and a plain View. Each
 * public getter casts its receiver to AndroidExtensions and delegates to findViewByIdCached,
 * passing itself as owner, an R.id constant and the view class. A private twin does the same for a
 * receiver already typed as AndroidExtensions. The getters hold no state of their own, so any
 * caching lives behind findViewByIdCached.
 */
package recruit.jobview

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.kanyun.kace.AndroidExtensions

// View lookups go through the owner's view cache instead of calling findViewById each time.

private fun AndroidExtensions.getTvDian() = findViewByIdCached(this, R.id.tv_dian, TextView::class.java)

/**
 * The as cast is not checked at compile time, so an Activity that does not implement
 * AndroidExtensions makes this getter throw ClassCastException before any lookup happens.
 */
public fun Activity.getTvJobName() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_job_name, TextView::class.java)

/**
 * The receiver is passed twice, once as the AndroidExtensions the call is made on and once as the
 * owner argument, so both roles are always the same Fragment object.
 */
public fun Fragment.getTvJobName() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_job_name, TextView::class.java)

/**
 * Private twins take an AndroidExtensions receiver directly, so they need no cast and can only be
 * called from inside this file.
 */
private fun AndroidExtensions.getTvJobName() = findViewByIdCached(this, R.id.tv_job_name, TextView::class.java)

/**
 * The class argument travels with the id, so if the widget for tv_money changes in the layout,
 * TextView::class.java has to change in all three getters for that id.
 */
public fun Activity.getTvMoney() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_money, TextView::class.java)

public fun Fragment.getTvMoney() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_money, TextView::class.java)

private fun AndroidExtensions.getTvMoney() = findViewByIdCached(this, R.id.tv_money, TextView::class.java)

public fun Activity.getTvPlace() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_place, TextView::class.java)

public fun Fragment.getTvPlace() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_place, TextView::class.java)

private fun AndroidExtensions.getTvPlace() = findViewByIdCached(this, R.id.tv_place, TextView::class.java)

/**
 * tv_type_first through tv_type_four are four separate ids with separate getters, and nothing here
 * groups or orders them, so callers that treat them as a sequence choose that order themselves.
 */
public fun Activity.getTvTypeFirst() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_type_first, TextView::class.java)

public fun Fragment.getTvTypeFirst() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_type_first, TextView::class.java)

private fun AndroidExtensions.getTvTypeFirst() = findViewByIdCached(this, R.id.tv_type_first, TextView::class.java)

public fun Activity.getTvTypeFour() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_type_four, TextView::class.java)

public fun Fragment.getTvTypeFour() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_type_four, TextView::class.java)

private fun AndroidExtensions.getTvTypeFour() = findViewByIdCached(this, R.id.tv_type_four, TextView::class.java)

public fun Activity.getTvTypeSecond() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_type_second, TextView::class.java)

public fun Fragment.getTvTypeSecond() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_type_second, TextView::class.java)

private fun AndroidExtensions.getTvTypeSecond() = findViewByIdCached(this, R.id.tv_type_second, TextView::class.java)

public fun Activity.getTvTypeThree() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_type_three, TextView::class.java)

public fun Fragment.getTvTypeThree() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_type_three, TextView::class.java)

private fun AndroidExtensions.getTvTypeThree() = findViewByIdCached(this, R.id.tv_type_three, TextView::class.java)

public fun Activity.getTvYears() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_years, TextView::class.java)

public fun Fragment.getTvYears() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_years, TextView::class.java)

private fun AndroidExtensions.getTvYears() = findViewByIdCached(this, R.id.tv_years, TextView::class.java)

/**
 * v_replace is requested as a plain View, so this getter offers callers no widget-specific type.
 */
public fun Activity.getVReplace() = (this as AndroidExtensions).findViewByIdCached(this, R.id.v_replace, View::class.java)

/**
 * cl_root is the only id in this file requested with ConstraintLayout::class.java.
 */
public fun Activity.getClRoot() = (this as AndroidExtensions).findViewByIdCached(this, R.id.cl_root, ConstraintLayout::class.java)

public fun Fragment.getVReplace() = (this as AndroidExtensions).findViewByIdCached(this, R.id.v_replace, View::class.java)

public fun Fragment.getClRoot() = (this as AndroidExtensions).findViewByIdCached(this, R.id.cl_root, ConstraintLayout::class.java)

private fun AndroidExtensions.getVReplace() = findViewByIdCached(this, R.id.v_replace, View::class.java)

private fun AndroidExtensions.getClRoot() = findViewByIdCached(this, R.id.cl_root, ConstraintLayout::class.java)

/**
 * Image getters follow the same cast-and-delegate pattern with ImageView::class.java, and iv_place
 * and iv_years are ids separate from tv_place and tv_years, each with its own lookup.
 */
public fun Activity.getIvDegree() = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_degree, ImageView::class.java)

public fun Fragment.getIvDegree() = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_degree, ImageView::class.java)

private fun AndroidExtensions.getIvDegree() = findViewByIdCached(this, R.id.iv_degree, ImageView::class.java)

public fun Activity.getIvPlace() = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_place, ImageView::class.java)

public fun Fragment.getIvPlace() = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_place, ImageView::class.java)

private fun AndroidExtensions.getIvPlace() = findViewByIdCached(this, R.id.iv_place, ImageView::class.java)

public fun Activity.getIvTop() = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_top, ImageView::class.java)

public fun Fragment.getIvTop() = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_top, ImageView::class.java)

private fun AndroidExtensions.getIvTop() = findViewByIdCached(this, R.id.iv_top, ImageView::class.java)

public fun Activity.getIvYears() = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_years, ImageView::class.java)

public fun Fragment.getIvYears() = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_years, ImageView::class.java)

private fun AndroidExtensions.getIvYears() = findViewByIdCached(this, R.id.iv_years, ImageView::class.java)

/**
 * ll_type is the only id in this file requested as a LinearLayout.
 */
public fun Activity.getLlType() = (this as AndroidExtensions).findViewByIdCached(this, R.id.ll_type, LinearLayout::class.java)

public fun Fragment.getLlType() = (this as AndroidExtensions).findViewByIdCached(this, R.id.ll_type, LinearLayout::class.java)

private fun AndroidExtensions.getLlType() = findViewByIdCached(this, R.id.ll_type, LinearLayout::class.java)

public fun Activity.getTvCompanyName() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_company_name, TextView::class.java)

public fun Fragment.getTvCompanyName() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_company_name, TextView::class.java)

private fun AndroidExtensions.getTvCompanyName() = findViewByIdCached(this, R.id.tv_company_name, TextView::class.java)

public fun Activity.getTvDegree() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_degree, TextView::class.java)

public fun Fragment.getTvDegree() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_degree, TextView::class.java)

private fun AndroidExtensions.getTvDegree() = findViewByIdCached(this, R.id.tv_degree, TextView::class.java)

/**
 * The public tv_dian getters come last while their private twin sits at the top of the file, and
 * this is harmless because Kotlin resolves top-level functions regardless of declaration order.
 */
public fun Activity.getTvDian() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_dian, TextView::class.java)

/**
 * With this getter the set is complete: every id in this file has exactly one Activity getter, one
 * Fragment getter and one private AndroidExtensions getter.
 */
public fun Fragment.getTvDian() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_dian, TextView::class.java)
