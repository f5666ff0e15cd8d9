/*
 * Exposes the job item layout as extension properties on Activity and Fragment, with one set of
 * three per view id. The layout's views are its divider lines, an icon, the work content container
 * and its text fields. Activity and Fragment getters cast the receiver to AndroidExtensions and
 * call findViewByIdCached with the receiver, the resource id and the expected class. A receiver
 * that does not implement AndroidExtensions fails with ClassCastException when the property is
 * read. The private AndroidExtensions variants repeat the lookup without a cast. Reading a
 * property only performs the lookup, so setting text or visibility is left to the caller.
 */
package app.view.jobitem

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.kanyun.kace.AndroidExtensions

// Cached view lookups for the job item layout, resolved through the kace view cache.

val Activity.bottomLine: View
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.view_bottom_line, View::class.java)

/**
 * Passes the Fragment as the owner argument and otherwise matches the Activity form above.
 */
val Fragment.bottomLine: View
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.view_bottom_line, View::class.java)

private val AndroidExtensions.bottomLine: View
    get() = findViewByIdCached(this, R.id.view_bottom_line, View::class.java)

/**
 * The bottomLine, middleLine and topLine views all return plain View, so only View members such as
 * visibility are available without a further cast.
 */
val Activity.middleLine: View
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.view_middle_line, View::class.java)

val Fragment.middleLine: View
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.view_middle_line, View::class.java)

private val AndroidExtensions.middleLine: View
    get() = findViewByIdCached(this, R.id.view_middle_line, View::class.java)

val Activity.topLine: View
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.view_top_line, View::class.java)

val Fragment.topLine: View
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.view_top_line, View::class.java)

private val AndroidExtensions.topLine: View
    get() = findViewByIdCached(this, R.id.view_top_line, View::class.java)

val Activity.quanIcon: ImageView
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_quan, ImageView::class.java)

val Fragment.quanIcon: ImageView
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_quan, ImageView::class.java)

private val AndroidExtensions.quanIcon: ImageView
    get() = findViewByIdCached(this, R.id.iv_quan, ImageView::class.java)

/**
 * Typed as RelativeLayout, so the view under rl_item_work_content comes back with its container
 * methods available.
 */
val Activity.workContentLayout: RelativeLayout
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.rl_item_work_content, RelativeLayout::class.java)

val Fragment.workContentLayout: RelativeLayout
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.rl_item_work_content, RelativeLayout::class.java)

private val AndroidExtensions.workContentLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_item_work_content, RelativeLayout::class.java)

val Activity.companyName: TextView
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_company_name, TextView::class.java)

val Fragment.companyName: TextView
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_company_name, TextView::class.java)

private val AndroidExtensions.companyName: TextView
    get() = findViewByIdCached(this, R.id.tv_company_name, TextView::class.java)

/**
 * Inside a receiving class, a member or local named date takes precedence over this extension, so
 * the property may need to be read as this.date.
 */
val Activity.date: TextView
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_date, TextView::class.java)

val Fragment.date: TextView
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_date, TextView::class.java)

private val AndroidExtensions.date: TextView
    get() = findViewByIdCached(this, R.id.tv_date, TextView::class.java)

/**
 * Reads the tv_gznr id but is exposed as descriptionText, so the property name and resource id
 * differ. Search by the id when tracing this view in the layout.
 */
val Activity.descriptionText: TextView
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_gznr, TextView::class.java)

val Fragment.descriptionText: TextView
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_gznr, TextView::class.java)

private val AndroidExtensions.descriptionText: TextView
    get() = findViewByIdCached(this, R.id.tv_gznr, TextView::class.java)

val Activity.jobContent: TextView
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_job_content, TextView::class.java)

val Fragment.jobContent: TextView
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_job_content, TextView::class.java)

private val AndroidExtensions.jobContent: TextView
    get() = findViewByIdCached(this, R.id.tv_job_content, TextView::class.java)

val Activity.jobName: TextView
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_job_name, TextView::class.java)

val Fragment.jobName: TextView
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_job_name, TextView::class.java)

private val AndroidExtensions.jobName: TextView
    get() = findViewByIdCached(this, R.id.tv_job_name, TextView::class.java)

val Activity.workType: TextView
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_work_type, TextView::class.java)

val Fragment.workType: TextView
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_work_type, TextView::class.java)

/**
 * Private to this file. The receiver already is AndroidExtensions, so no cast can fail here.
 */
private val AndroidExtensions.workType: TextView
    get() = findViewByIdCached(this, R.id.tv_work_type, TextView::class.java)
