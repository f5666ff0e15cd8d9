package app.ui.aireport

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The Activity is cast to AndroidExtensionsBase and also passed as the owner, so a non-AndroidExtensionsBase Activity fails at the
 * cast.
 */
fun Activity.findReportTabView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_tab, TextView::class.java)

/**
 * The same id lookup for a Fragment host, with the same AndroidExtensionsBase requirement.
 */
fun Fragment.findReportTabView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_report_tv_tab, TextView::class.java)

private fun AndroidExtensionsBase.findReportTabView() = findViewByIdCached(this, R.id.ai_report_tv_tab, TextView::class.java)
