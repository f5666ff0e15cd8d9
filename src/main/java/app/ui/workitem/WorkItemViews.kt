/*
 * Typed lookups for a work item layout's views, resolving ids from the recruit module's R. Each
 * call searches the receiver again and keeps nothing, so binding code that runs often should hold
 * on to the results instead of repeating the lookups.
 */
package app.ui.workitem

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.evdanix.recruit.R

fun View.findQuanImage(): ImageView {
    return findViewById(R.id.iv_quan)
}

fun View.findWorkContentLayout(): RelativeLayout {
    return findViewById(R.id.rl_item_work_content)
}

fun View.findCompanyNameText(): TextView {
    return findViewById(R.id.tv_company_name)
}

fun View.findDateText(): TextView {
    return findViewById(R.id.tv_date)
}

/**
 * This reads tv_gznr, not the tv_job_content that findJobContentText returns.
 */
fun View.findWorkContentText(): TextView {
    return findViewById(R.id.tv_gznr)
}

fun View.findJobContentText(): TextView {
    return findViewById(R.id.tv_job_content)
}

fun View.findJobNameText(): TextView {
    return findViewById(R.id.tv_job_name)
}

fun View.findWorkTypeText(): TextView {
    return findViewById(R.id.tv_work_type)
}

fun View.findBottomLine(): View {
    return findViewById(R.id.view_bottom_line)
}

fun View.findMiddleLine(): View {
    return findViewById(R.id.view_middle_line)
}

fun View.findTopLine(): View {
    return findViewById(R.id.view_top_line)
}
