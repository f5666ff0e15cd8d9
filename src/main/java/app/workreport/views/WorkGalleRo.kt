/*
 * Exposes the work report screen's views as typed, non-null extension properties on activities and
 * fragments: page number and title texts, a ViewPager2, close and guide images, and the views
 * whose ids carry the work_report_item prefix. Every id follows one pattern. A private inline
 * function passes the owner, the id and the expected class to findViewByIdCached, and an Activity
 * getter and a Fragment getter cast their receiver to AndroidExtensionsBase and call that
 * function. No value is stored in these properties, so every read performs the lookup again.
 * Adding a view means adding all three declarations with a matching id and class.
 */
package app.workreport.views

import android.app.Activity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * View accessors that look the views up through the owner's view cache.
 */
public val Activity.workReportPageNum: AppCompatTextView
    get() = workReportPageNum(this as AndroidExtensionsBase)

/**
 * Requests AppCompatTextView, so the declared property type and the class argument have to be
 * changed together.
 */
private inline fun workReportPageNum(owner: AndroidExtensionsBase): AppCompatTextView =
    owner.findViewByIdCached(owner, R.id.work_report_page_num, AppCompatTextView::class.java)

/**
 * The cast to AndroidExtensionsBase is unchecked, so a Fragment that is not an AndroidExtensionsBase fails with ClassCastException on
 * first access, before any lookup happens.
 */
public val Fragment.workReportPageNum: AppCompatTextView
    get() = workReportPageNum(this as AndroidExtensionsBase)

public val Activity.workReportTitle: AppCompatTextView
    get() = workReportTitle(this as AndroidExtensionsBase)

private inline fun workReportTitle(owner: AndroidExtensionsBase): AppCompatTextView =
    owner.findViewByIdCached(owner, R.id.work_report_title, AppCompatTextView::class.java)

public val Fragment.workReportTitle: AppCompatTextView
    get() = workReportTitle(this as AndroidExtensionsBase)

public val Activity.workReportVp: ViewPager2
    get() = workReportVp(this as AndroidExtensionsBase)

/**
 * The class argument ViewPager2::class.java matches the property type, so callers get the pager
 * without a cast of their own.
 */
private inline fun workReportVp(owner: AndroidExtensionsBase): ViewPager2 =
    owner.findViewByIdCached(owner, R.id.work_report_vp, ViewPager2::class.java)

public val Fragment.workReportVp: ViewPager2
    get() = workReportVp(this as AndroidExtensionsBase)

public val Activity.workReportClose: AppCompatImageView
    get() = workReportClose(this as AndroidExtensionsBase)

/**
 * The ids work_report_close and work_report_guide are separate, and each read of either property
 * makes its own lookup.
 */
private inline fun workReportClose(owner: AndroidExtensionsBase): AppCompatImageView =
    owner.findViewByIdCached(owner, R.id.work_report_close, AppCompatImageView::class.java)

public val Fragment.workReportClose: AppCompatImageView
    get() = workReportClose(this as AndroidExtensionsBase)

public val Activity.workReportGuide: AppCompatImageView
    get() = workReportGuide(this as AndroidExtensionsBase)

private inline fun workReportGuide(owner: AndroidExtensionsBase): AppCompatImageView =
    owner.findViewByIdCached(owner, R.id.work_report_guide, AppCompatImageView::class.java)

public val Fragment.workReportGuide: AppCompatImageView
    get() = workReportGuide(this as AndroidExtensionsBase)

public val Activity.workReportItemBgCl: ConstraintLayout
    get() = workReportItemBgCl(this as AndroidExtensionsBase)

/**
 * Two ConstraintLayout accessors follow this pattern: work_report_item_bg_cl here and
 * work_report_item_no_topic_cl below.
 */
private inline fun workReportItemBgCl(owner: AndroidExtensionsBase): ConstraintLayout =
    owner.findViewByIdCached(owner, R.id.work_report_item_bg_cl, ConstraintLayout::class.java)

public val Fragment.workReportItemBgCl: ConstraintLayout
    get() = workReportItemBgCl(this as AndroidExtensionsBase)

public val Activity.workReportItemIcon: AppCompatImageView
    get() = workReportItemIcon(this as AndroidExtensionsBase)

/**
 * The id and class given here are the only place where this accessor's lookup is defined, and both
 * receivers reach it.
 */
private inline fun workReportItemIcon(owner: AndroidExtensionsBase): AppCompatImageView =
    owner.findViewByIdCached(owner, R.id.work_report_item_icon, AppCompatImageView::class.java)

public val Fragment.workReportItemIcon: AppCompatImageView
    get() = workReportItemIcon(this as AndroidExtensionsBase)

public val Activity.workReportItemNoTopicCl: ConstraintLayout
    get() = workReportItemNoTopicCl(this as AndroidExtensionsBase)

private inline fun workReportItemNoTopicCl(owner: AndroidExtensionsBase): ConstraintLayout =
    owner.findViewByIdCached(owner, R.id.work_report_item_no_topic_cl, ConstraintLayout::class.java)

public val Fragment.workReportItemNoTopicCl: ConstraintLayout
    get() = workReportItemNoTopicCl(this as AndroidExtensionsBase)

public val Activity.workReportItemNoTopicTv: AppCompatTextView
    get() = workReportItemNoTopicTv(this as AndroidExtensionsBase)

/**
 * Reads of workReportItemNoTopicTv from either receiver reach this call only after the cast in the
 * getter has succeeded.
 */
private inline fun workReportItemNoTopicTv(owner: AndroidExtensionsBase): AppCompatTextView =
    owner.findViewByIdCached(owner, R.id.work_report_item_no_topic_tv, AppCompatTextView::class.java)

public val Fragment.workReportItemNoTopicTv: AppCompatTextView
    get() = workReportItemNoTopicTv(this as AndroidExtensionsBase)

public val Activity.workReportItemRightNum: AppCompatTextView
    get() = workReportItemRightNum(this as AndroidExtensionsBase)

private inline fun workReportItemRightNum(owner: AndroidExtensionsBase): AppCompatTextView =
    owner.findViewByIdCached(owner, R.id.work_report_item_right_num, AppCompatTextView::class.java)

public val Fragment.workReportItemRightNum: AppCompatTextView
    get() = workReportItemRightNum(this as AndroidExtensionsBase)

public val Activity.workReportItemTotalRight: AppCompatTextView
    get() = workReportItemTotalRight(this as AndroidExtensionsBase)

/**
 * The total-right and total-topic counters have separate ids and separate inline functions, so
 * each read of either property is its own call.
 */
private inline fun workReportItemTotalRight(owner: AndroidExtensionsBase): AppCompatTextView =
    owner.findViewByIdCached(owner, R.id.work_report_item_total_right, AppCompatTextView::class.java)

public val Fragment.workReportItemTotalRight: AppCompatTextView
    get() = workReportItemTotalRight(this as AndroidExtensionsBase)

public val Activity.workReportItemTotalTopic: AppCompatTextView
    get() = workReportItemTotalTopic(this as AndroidExtensionsBase)

private inline fun workReportItemTotalTopic(owner: AndroidExtensionsBase): AppCompatTextView =
    owner.findViewByIdCached(owner, R.id.work_report_item_total_topic, AppCompatTextView::class.java)

/**
 * As with every Fragment getter here, the receiver is cast before the lookup, so the call only
 * runs on an AndroidExtensionsBase.
 */
public val Fragment.workReportItemTotalTopic: AppCompatTextView
    get() = workReportItemTotalTopic(this as AndroidExtensionsBase)
