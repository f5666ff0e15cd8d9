/*
 * Gives typed access to a work report item's views from an Activity or a Fragment host: a progress
 * bar, numbered topic text views and a topic container. Each getter hands the host, a resource id
 * and the expected class to AndroidExtensionsBase.findViewByIdCached. Every id has public Activity
 * and Fragment forms that cast the receiver to AndroidExtensionsBase, plus a private overload on
 * AndroidExtensionsBase that needs no cast. The text views are typed as AppCompatTextView and the
 * container as ConstraintLayout, so callers get those subclasses' API directly.
 */
package ui.workreport

import android.app.Activity
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * work_report_item_progress is typed as ProgressBar; the host Activity must implement AndroidExtensionsBase for the
 * cast to succeed.
 */
fun Activity.getWorkReportItemProgress() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.work_report_item_progress, ProgressBar::class.java)


/**
 * Fragment version with the same cast; it only works when the Fragment implements AndroidExtensionsBase.
 */
fun Fragment.getWorkReportItemProgress() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.work_report_item_progress, ProgressBar::class.java)


/**
 * The receiver already implements AndroidExtensionsBase, so this overload passes itself straight
 * through without the cast the public getters need.
 */
private fun AndroidExtensionsBase.getWorkReportItemProgress() = findViewByIdCached(this, R.id.work_report_item_progress, ProgressBar::class.java)


/**
 * The topic number views tv2 through tv5 each have their own id and their own getter triple, and
 * all are typed as AppCompatTextView.
 */
fun Activity.getWorkReportItemTopicNumTv2() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.work_report_item_topic_num_tv2, AppCompatTextView::class.java)


fun Fragment.getWorkReportItemTopicNumTv2() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.work_report_item_topic_num_tv2, AppCompatTextView::class.java)


private fun AndroidExtensionsBase.getWorkReportItemTopicNumTv2() = findViewByIdCached(this, R.id.work_report_item_topic_num_tv2, AppCompatTextView::class.java)



fun Activity.getWorkReportItemTopicNumTv3() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.work_report_item_topic_num_tv3, AppCompatTextView::class.java)


fun Fragment.getWorkReportItemTopicNumTv3() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.work_report_item_topic_num_tv3, AppCompatTextView::class.java)


private fun AndroidExtensionsBase.getWorkReportItemTopicNumTv3() = findViewByIdCached(this, R.id.work_report_item_topic_num_tv3, AppCompatTextView::class.java)


fun Activity.getWorkReportItemTopicNumTv4() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.work_report_item_topic_num_tv4, AppCompatTextView::class.java)


fun Fragment.getWorkReportItemTopicNumTv4() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.work_report_item_topic_num_tv4, AppCompatTextView::class.java)


private fun AndroidExtensionsBase.getWorkReportItemTopicNumTv4() = findViewByIdCached(this, R.id.work_report_item_topic_num_tv4, AppCompatTextView::class.java)



/**
 * This is the last numbered topic view; each of tv2 to tv5 is fetched by its own named getter.
 */
fun Activity.getWorkReportItemTopicNumTv5() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.work_report_item_topic_num_tv5, AppCompatTextView::class.java)


fun Fragment.getWorkReportItemTopicNumTv5() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.work_report_item_topic_num_tv5, AppCompatTextView::class.java)


private fun AndroidExtensionsBase.getWorkReportItemTopicNumTv5() = findViewByIdCached(this, R.id.work_report_item_topic_num_tv5, AppCompatTextView::class.java)


/**
 * work_report_topic_num_cl is typed as ConstraintLayout and is the only container id in this file.
 */
fun Activity.getWorkReportTopicNumCl() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.work_report_topic_num_cl, ConstraintLayout::class.java)


fun Fragment.getWorkReportTopicNumCl() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.work_report_topic_num_cl, ConstraintLayout::class.java)


/**
 * Private AndroidExtensionsBase overload, reached from the public versions after the cast.
 */
private fun AndroidExtensionsBase.getWorkReportTopicNumCl() = findViewByIdCached(this, R.id.work_report_topic_num_cl, ConstraintLayout::class.java)


/**
 * work_report_topic_num_tv has no numeric suffix and is a distinct id from the tv2 to tv5 views
 * above.
 */
fun Activity.getWorkReportTopicNumTv() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.work_report_topic_num_tv, AppCompatTextView::class.java)


fun Fragment.getWorkReportTopicNumTv() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.work_report_topic_num_tv, AppCompatTextView::class.java)


/**
 * This private overload covers the same id; called on an AndroidExtensionsBase receiver, it does
 * the same lookup without a cast.
 */
private fun AndroidExtensionsBase.getWorkReportTopicNumTv() = findViewByIdCached(this, R.id.work_report_topic_num_tv, AppCompatTextView::class.java)
