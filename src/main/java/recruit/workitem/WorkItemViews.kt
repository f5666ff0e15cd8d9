package recruit.workitem

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.recruit.R
import com.kanyun.kace.findViewByIdCached

/**
 * Each lookup goes through findViewByIdCached with the receiver view, and the result is typed non-null
 * ImageView, so a layout without iv_quan fails at the call site rather than returning null.
 */
fun View.findQuanImage(): ImageView =
    (findViewByIdCached(this, R.id.iv_quan, ImageView::class.java) )

/**
 * All lookups search from the receiver view; call them on the inflated item root so ids resolve
 * within that item.
 */
fun View.findWorkContentLayout(): RelativeLayout =
    findViewByIdCached(this, R.id.rl_item_work_content, RelativeLayout::class.java)

fun View.findCompanyNameText(): TextView =
    findViewByIdCached(this, R.id.tv_company_name, TextView::class.java)

fun View.findDateText(): TextView =
    findViewByIdCached(this, R.id.tv_date, TextView::class.java)

fun View.findGznrText(): TextView =
    findViewByIdCached(this, R.id.tv_gznr, TextView::class.java)

fun View.findJobContentText(): TextView =
    findViewByIdCached(this, R.id.tv_job_content, TextView::class.java)

fun View.findJobNameText(): TextView =
    findViewByIdCached(this, R.id.tv_job_name, TextView::class.java)

fun View.findWorkTypeText(): TextView =
    findViewByIdCached(this, R.id.tv_work_type, TextView::class.java)

/**
 * Top, middle and bottom lines are plain Views, so only generic View members are available on
 * them.
 */
fun View.findBottomLine(): View =
    findViewByIdCached(this, R.id.view_bottom_line, View::class.java)

fun View.findMiddleLine(): View =
    findViewByIdCached(this, R.id.view_middle_line, View::class.java)

fun View.findTopLine(): View =
    findViewByIdCached(this, R.id.view_top_line, View::class.java)
