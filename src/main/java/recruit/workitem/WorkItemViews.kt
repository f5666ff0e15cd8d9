package recruit.workitem

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.recruit.R
import com.kanyun.kace.ViewFinder

/**
 * Each lookup goes through ViewFinder.findView with the receiver view, and the result is typed non-null
 * ImageView, so a layout without iv_quan fails at the call site rather than returning null.
 */
fun View.findQuanImage(): ImageView =
    (ViewFinder.findView(this, R.id.iv_quan, ImageView::class.java) )

/**
 * All lookups search from the receiver view; call them on the inflated item root so ids resolve
 * within that item.
 */
fun View.findWorkContentLayout(): RelativeLayout =
    ViewFinder.findView(this, R.id.rl_item_work_content, RelativeLayout::class.java)

fun View.findCompanyNameText(): TextView =
    ViewFinder.findView(this, R.id.tv_company_name, TextView::class.java)

fun View.findDateText(): TextView =
    ViewFinder.findView(this, R.id.tv_date, TextView::class.java)

fun View.findGznrText(): TextView =
    ViewFinder.findView(this, R.id.tv_gznr, TextView::class.java)

fun View.findJobContentText(): TextView =
    ViewFinder.findView(this, R.id.tv_job_content, TextView::class.java)

fun View.findJobNameText(): TextView =
    ViewFinder.findView(this, R.id.tv_job_name, TextView::class.java)

fun View.findWorkTypeText(): TextView =
    ViewFinder.findView(this, R.id.tv_work_type, TextView::class.java)

/**
 * Top, middle and bottom lines are plain Views, so only generic View members are available on
 * them.
 */
fun View.findBottomLine(): View =
    ViewFinder.findView(this, R.id.view_bottom_line, View::class.java)

fun View.findMiddleLine(): View =
    ViewFinder.findView(this, R.id.view_middle_line, View::class.java)

fun View.findTopLine(): View =
    ViewFinder.findView(this, R.id.view_top_line, View::class.java)
