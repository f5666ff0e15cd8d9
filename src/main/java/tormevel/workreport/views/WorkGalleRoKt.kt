/*
 * Looks up work_report_item_difficulty and work_report_item_title beneath the receiver View via
 * ViewFinder.findView, and both results are nullable.
 */
package tormevel.workreport.views

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

/** work_report_item_difficulty */
fun View.findWorkReportDifficulty(): View? {
    // Returned as plain View, so any widget-specific API needs a cast.
    return ViewFinder.findView(this, R.id.work_report_item_difficulty, View::class.java)
}

/** work_report_item_title */
fun View.findWorkReportTitle(): AppCompatTextView? {
    return ViewFinder.findView(this, R.id.work_report_item_title, AppCompatTextView::class.java)
}
