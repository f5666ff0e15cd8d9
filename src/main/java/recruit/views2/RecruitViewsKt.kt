package recruit.views2

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.kanyun.kace.b_2

/**
 * Private twins on b_2 let code already holding a b_2 skip the cast; the receiver is passed both
 * as the cache owner and as the lookup root.
 */
private fun b_2.findBottomLine() = findViewByIdCached(this, R.id.view_bottom_line, View::class.java)

/**
 * The cast to b_2 throws ClassCastException at call time if this Activity does not implement b_2,
 * so only call these on activities that do.
 */
fun Activity.findMiddleLine() = (this as b_2).findViewByIdCached(this, R.id.view_middle_line, View::class.java)

/**
 * Same cast rule as the Activity version: a Fragment that is not a b_2 throws here instead of
 * returning null.
 */
fun Fragment.findMiddleLine() = (this as b_2).findViewByIdCached(this, R.id.view_middle_line, View::class.java)

private fun b_2.findMiddleLine() = findViewByIdCached(this, R.id.view_middle_line, View::class.java)

fun Activity.findTopLine() = (this as b_2).findViewByIdCached(this, R.id.view_top_line, View::class.java)

fun Fragment.findTopLine() = (this as b_2).findViewByIdCached(this, R.id.view_top_line, View::class.java)

private fun b_2.findTopLine() = findViewByIdCached(this, R.id.view_top_line, View::class.java)

/**
 * The ImageView class token fixes the returned type; if the layout puts a different view type
 * under iv_quan, the mismatch surfaces here or at first use.
 */
fun Activity.findQuanIcon() = (this as b_2).findViewByIdCached(this, R.id.iv_quan, ImageView::class.java)

fun Fragment.findQuanIcon() = (this as b_2).findViewByIdCached(this, R.id.iv_quan, ImageView::class.java)

private fun b_2.findQuanIcon() = findViewByIdCached(this, R.id.iv_quan, ImageView::class.java)

/**
 * Each view id is reached three ways, from Activity, Fragment and b_2, and all three must name the
 * same id and type so the accessors agree.
 */
fun Activity.findWorkContentLayout() = (this as b_2).findViewByIdCached(this, R.id.rl_item_work_content, RelativeLayout::class.java)

fun Fragment.findWorkContentLayout() = (this as b_2).findViewByIdCached(this, R.id.rl_item_work_content, RelativeLayout::class.java)

private fun b_2.findWorkContentLayout() = findViewByIdCached(this, R.id.rl_item_work_content, RelativeLayout::class.java)

fun Activity.findCompanyName() = (this as b_2).findViewByIdCached(this, R.id.tv_company_name, TextView::class.java)

fun Fragment.findCompanyName() = (this as b_2).findViewByIdCached(this, R.id.tv_company_name, TextView::class.java)

private fun b_2.findCompanyName() = findViewByIdCached(this, R.id.tv_company_name, TextView::class.java)

fun Activity.findDate() = (this as b_2).findViewByIdCached(this, R.id.tv_date, TextView::class.java)

fun Fragment.findDate() = (this as b_2).findViewByIdCached(this, R.id.tv_date, TextView::class.java)

private fun b_2.findDate() = findViewByIdCached(this, R.id.tv_date, TextView::class.java)

/**
 * The id tv_gznr is used as it stands; renaming the function does not touch the layout id, so a
 * layout rename must be mirrored here.
 */
fun Activity.findDutiesText() = (this as b_2).findViewByIdCached(this, R.id.tv_gznr, TextView::class.java)

fun Fragment.findDutiesText() = (this as b_2).findViewByIdCached(this, R.id.tv_gznr, TextView::class.java)

private fun b_2.findDutiesText() = findViewByIdCached(this, R.id.tv_gznr, TextView::class.java)

fun Activity.findJobContent() = (this as b_2).findViewByIdCached(this, R.id.tv_job_content, TextView::class.java)

fun Fragment.findJobContent() = (this as b_2).findViewByIdCached(this, R.id.tv_job_content, TextView::class.java)

private fun b_2.findJobContent() = findViewByIdCached(this, R.id.tv_job_content, TextView::class.java)

fun Activity.findJobName() = (this as b_2).findViewByIdCached(this, R.id.tv_job_name, TextView::class.java)

fun Fragment.findJobName() = (this as b_2).findViewByIdCached(this, R.id.tv_job_name, TextView::class.java)

private fun b_2.findJobName() = findViewByIdCached(this, R.id.tv_job_name, TextView::class.java)

fun Activity.findWorkType() = (this as b_2).findViewByIdCached(this, R.id.tv_work_type, TextView::class.java)

fun Fragment.findWorkType() = (this as b_2).findViewByIdCached(this, R.id.tv_work_type, TextView::class.java)

private fun b_2.findWorkType() = findViewByIdCached(this, R.id.tv_work_type, TextView::class.java)

/**
 * The public bottom-line accessors sit at the end while the private b_2 one sits at the top; keep
 * all three on view_bottom_line when editing.
 */
fun Activity.findBottomLine() = (this as b_2).findViewByIdCached(this, R.id.view_bottom_line, View::class.java)

fun Fragment.findBottomLine() = (this as b_2).findViewByIdCached(this, R.id.view_bottom_line, View::class.java)
