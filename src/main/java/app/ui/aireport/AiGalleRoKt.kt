package app.ui.aireport

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.b_2

/**
 * The Activity is cast to b_2 and also passed as the owner, so a non-b_2 Activity fails at the
 * cast.
 */
fun Activity.findReportTabView() = (this as b_2).findViewByIdCached(this, R.id.ai_report_tv_tab, TextView::class.java)

/**
 * The same id lookup for a Fragment host, with the same b_2 requirement.
 */
fun Fragment.findReportTabView() = (this as b_2).findViewByIdCached(this, R.id.ai_report_tv_tab, TextView::class.java)

private fun b_2.findReportTabView() = findViewByIdCached(this, R.id.ai_report_tv_tab, TextView::class.java)
