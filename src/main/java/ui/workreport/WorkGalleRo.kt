package ui.workreport

import android.app.Activity
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.b_2

/**
 * work_report_item_progress is typed as ProgressBar; the host Activity must implement b_2 for the
 * cast to succeed.
 */
fun Activity.getWorkReportItemProgress() = (this as b_2).findViewByIdCached(this, R.id.work_report_item_progress, ProgressBar::class.java)


/**
 * Fragment version with the same cast; it only works when the Fragment implements b_2.
 */
fun Fragment.getWorkReportItemProgress() = (this as b_2).findViewByIdCached(this, R.id.work_report_item_progress, ProgressBar::class.java)


private fun b_2.getWorkReportItemProgress() = findViewByIdCached(this, R.id.work_report_item_progress, ProgressBar::class.java)


/**
 * The numbered topic views tv2 to tv5 each have their own id and are typed as AppCompatTextView,
 * not plain TextView.
 */
fun Activity.getWorkReportItemTopicNumTv2() = (this as b_2).findViewByIdCached(this, R.id.work_report_item_topic_num_tv2, AppCompatTextView::class.java)


fun Fragment.getWorkReportItemTopicNumTv2() = (this as b_2).findViewByIdCached(this, R.id.work_report_item_topic_num_tv2, AppCompatTextView::class.java)


private fun b_2.getWorkReportItemTopicNumTv2() = findViewByIdCached(this, R.id.work_report_item_topic_num_tv2, AppCompatTextView::class.java)



fun Activity.getWorkReportItemTopicNumTv3() = (this as b_2).findViewByIdCached(this, R.id.work_report_item_topic_num_tv3, AppCompatTextView::class.java)


fun Fragment.getWorkReportItemTopicNumTv3() = (this as b_2).findViewByIdCached(this, R.id.work_report_item_topic_num_tv3, AppCompatTextView::class.java)


private fun b_2.getWorkReportItemTopicNumTv3() = findViewByIdCached(this, R.id.work_report_item_topic_num_tv3, AppCompatTextView::class.java)


fun Activity.getWorkReportItemTopicNumTv4() = (this as b_2).findViewByIdCached(this, R.id.work_report_item_topic_num_tv4, AppCompatTextView::class.java)


fun Fragment.getWorkReportItemTopicNumTv4() = (this as b_2).findViewByIdCached(this, R.id.work_report_item_topic_num_tv4, AppCompatTextView::class.java)


private fun b_2.getWorkReportItemTopicNumTv4() = findViewByIdCached(this, R.id.work_report_item_topic_num_tv4, AppCompatTextView::class.java)



fun Activity.getWorkReportItemTopicNumTv5() = (this as b_2).findViewByIdCached(this, R.id.work_report_item_topic_num_tv5, AppCompatTextView::class.java)


fun Fragment.getWorkReportItemTopicNumTv5() = (this as b_2).findViewByIdCached(this, R.id.work_report_item_topic_num_tv5, AppCompatTextView::class.java)


private fun b_2.getWorkReportItemTopicNumTv5() = findViewByIdCached(this, R.id.work_report_item_topic_num_tv5, AppCompatTextView::class.java)


/**
 * work_report_topic_num_cl is the ConstraintLayout whose id sits beside the topic number text
 * views.
 */
fun Activity.getWorkReportTopicNumCl() = (this as b_2).findViewByIdCached(this, R.id.work_report_topic_num_cl, ConstraintLayout::class.java)


fun Fragment.getWorkReportTopicNumCl() = (this as b_2).findViewByIdCached(this, R.id.work_report_topic_num_cl, ConstraintLayout::class.java)


/**
 * Private b_2 overload, reached from the public versions after the cast.
 */
private fun b_2.getWorkReportTopicNumCl() = findViewByIdCached(this, R.id.work_report_topic_num_cl, ConstraintLayout::class.java)


/**
 * work_report_topic_num_tv has no numeric suffix and is separate from the tv2 to tv5 views.
 */
fun Activity.getWorkReportTopicNumTv() = (this as b_2).findViewByIdCached(this, R.id.work_report_topic_num_tv, AppCompatTextView::class.java)


fun Fragment.getWorkReportTopicNumTv() = (this as b_2).findViewByIdCached(this, R.id.work_report_topic_num_tv, AppCompatTextView::class.java)


private fun b_2.getWorkReportTopicNumTv() = findViewByIdCached(this, R.id.work_report_topic_num_tv, AppCompatTextView::class.java)
