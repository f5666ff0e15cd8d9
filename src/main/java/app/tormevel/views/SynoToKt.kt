/*
 * Adds a View getter that returns the cyleria ai_report_tv_tab child as a TextView via
 * findViewByIdCached.
 */
package app.tormevel.views

import android.view.View
import android.widget.TextView
import com.evdanix.cyleria.R.id as ViewIds
import com.kanyun.kace.findViewByIdCached

fun View.findReportTab(): TextView = findViewByIdCached(ViewIds.ai_report_tv_tab, TextView::class.java)
