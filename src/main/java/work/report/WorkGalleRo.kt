/*
 * Extension functions on View that return the work-report widgets: the close and guide icons, a
 * ViewPager2, the page number and title texts, and the item background, icon, no-topic area and
 * right and total counts. Each one passes the receiver, a com.evdanix.cyleria R.id and the
 * expected AppCompat, ConstraintLayout or ViewPager2 class to kace's ViewFinder.findView.
 */
package work.report

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

/** 作业报告中的控件，通过 kace 查找 */

fun View.findReportCloseIcon(): AppCompatImageView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.work_report_close, AppCompatImageView::class.java)
}

fun View.findReportGuideIcon(): AppCompatImageView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.work_report_guide, AppCompatImageView::class.java)
}

/**
 * From here through findReportTotalTopicText the ids carry the work_report_item_ prefix, while the
 * close, guide, page number, title and pager ids do not.
 */
fun View.findReportItemBgLayout(): ConstraintLayout {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.work_report_item_bg_cl, ConstraintLayout::class.java)
}

fun View.findReportItemIcon(): AppCompatImageView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.work_report_item_icon, AppCompatImageView::class.java)
}

fun View.findReportNoTopicLayout(): ConstraintLayout {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.work_report_item_no_topic_cl, ConstraintLayout::class.java)
}

fun View.findReportNoTopicText(): AppCompatTextView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.work_report_item_no_topic_tv, AppCompatTextView::class.java)
}

fun View.findReportRightNumText(): AppCompatTextView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.work_report_item_right_num, AppCompatTextView::class.java)
}

fun View.findReportTotalRightText(): AppCompatTextView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.work_report_item_total_right, AppCompatTextView::class.java)
}

fun View.findReportTotalTopicText(): AppCompatTextView {
  // The call is split over several lines but passes the same three arguments, in the same order,
  // as the single-line finders.
  return com.kanyun.kace.ViewFinder.findView(
  this, com.evdanix.cyleria.R.id.work_report_item_total_topic, AppCompatTextView::class.java
  )
}

fun View.findReportPageNumText(): AppCompatTextView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.work_report_page_num, AppCompatTextView::class.java)
}

fun View.findReportTitleText(): AppCompatTextView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.work_report_title, AppCompatTextView::class.java)
}

/**
 * The pager is returned as androidx.viewpager2's ViewPager2, so callers get its API without a
 * cast.
 */
fun View.findReportViewPager(): ViewPager2 {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.work_report_vp, ViewPager2::class.java)
}
