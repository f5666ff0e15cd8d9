package recruit.views2

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Private twins on AndroidExtensionsBase let code already holding an AndroidExtensionsBase skip the cast; the receiver is passed both
 * as the cache owner and as the lookup root.
 */
private fun AndroidExtensionsBase.findBottomLine() = findViewByIdCached(this, R.id.view_bottom_line, View::class.java)

/**
 * The cast to AndroidExtensionsBase throws ClassCastException at call time if this Activity does not implement AndroidExtensionsBase,
 * so only call these on activities that do.
 */
fun Activity.findMiddleLine() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_middle_line, View::class.java)

/**
 * Same cast rule as the Activity version: a Fragment that is not an AndroidExtensionsBase throws here instead of
 * returning null.
 */
fun Fragment.findMiddleLine() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_middle_line, View::class.java)

private fun AndroidExtensionsBase.findMiddleLine() = findViewByIdCached(this, R.id.view_middle_line, View::class.java)

fun Activity.findTopLine() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_top_line, View::class.java)

fun Fragment.findTopLine() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_top_line, View::class.java)

private fun AndroidExtensionsBase.findTopLine() = findViewByIdCached(this, R.id.view_top_line, View::class.java)

/**
 * The ImageView class token fixes the returned type; if the layout puts a different view type
 * under iv_quan, the mismatch surfaces here or at first use.
 */
fun Activity.findQuanIcon() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_quan, ImageView::class.java)

fun Fragment.findQuanIcon() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_quan, ImageView::class.java)

private fun AndroidExtensionsBase.findQuanIcon() = findViewByIdCached(this, R.id.iv_quan, ImageView::class.java)

/**
 * Each view id is reached three ways, from Activity, Fragment and AndroidExtensionsBase, and all three must name the
 * same id and type so the accessors agree.
 */
fun Activity.findWorkContentLayout() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_item_work_content, RelativeLayout::class.java)

fun Fragment.findWorkContentLayout() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_item_work_content, RelativeLayout::class.java)

private fun AndroidExtensionsBase.findWorkContentLayout() = findViewByIdCached(this, R.id.rl_item_work_content, RelativeLayout::class.java)

fun Activity.findCompanyName() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_company_name, TextView::class.java)

fun Fragment.findCompanyName() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_company_name, TextView::class.java)

private fun AndroidExtensionsBase.findCompanyName() = findViewByIdCached(this, R.id.tv_company_name, TextView::class.java)

fun Activity.findDate() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_date, TextView::class.java)

fun Fragment.findDate() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_date, TextView::class.java)

private fun AndroidExtensionsBase.findDate() = findViewByIdCached(this, R.id.tv_date, TextView::class.java)

/**
 * The id tv_gznr is used as it stands; renaming the function does not touch the layout id, so a
 * layout rename must be mirrored here.
 */
fun Activity.findDutiesText() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_gznr, TextView::class.java)

fun Fragment.findDutiesText() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_gznr, TextView::class.java)

private fun AndroidExtensionsBase.findDutiesText() = findViewByIdCached(this, R.id.tv_gznr, TextView::class.java)

fun Activity.findJobContent() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_job_content, TextView::class.java)

fun Fragment.findJobContent() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_job_content, TextView::class.java)

private fun AndroidExtensionsBase.findJobContent() = findViewByIdCached(this, R.id.tv_job_content, TextView::class.java)

fun Activity.findJobName() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_job_name, TextView::class.java)

fun Fragment.findJobName() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_job_name, TextView::class.java)

private fun AndroidExtensionsBase.findJobName() = findViewByIdCached(this, R.id.tv_job_name, TextView::class.java)

fun Activity.findWorkType() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_work_type, TextView::class.java)

fun Fragment.findWorkType() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_work_type, TextView::class.java)

private fun AndroidExtensionsBase.findWorkType() = findViewByIdCached(this, R.id.tv_work_type, TextView::class.java)

/**
 * The public bottom-line accessors sit at the end while the private AndroidExtensionsBase one sits at the top; keep
 * all three on view_bottom_line when editing.
 */
fun Activity.findBottomLine() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_bottom_line, View::class.java)

fun Fragment.findBottomLine() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_bottom_line, View::class.java)
