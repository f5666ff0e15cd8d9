package app.recruit.wheel

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.evdanix.recruit.R
import com.evdanix.tool_core.view.wheelview.WheelView
import com.kanyun.kace.ViewFinder

// Lookups go through kace's cached view finder.
fun View.findCancelImage(): ImageView = ViewFinder.findView(this, R.id.iv_cancel, ImageView::class.java)

/**
 * This uses the same lookup pattern as findCancelImage. Both ids come from com.evdanix.recruit.R.
 */
fun View.findSureImage(): ImageView = ViewFinder.findView(this, R.id.iv_sure, ImageView::class.java)

fun View.findDialogTitleText(): TextView = ViewFinder.findView(this, R.id.tv_dialog_title, TextView::class.java)

/**
 * The return type is plain View, because the element is only used as a view, not as a specific
 * widget.
 */
fun View.findReplaceTitleView(): View = ViewFinder.findView(this, R.id.v_replace_title, View::class.java)

/**
 * Only wheel_first is exposed. Any other wheel in the layout needs its own accessor with the
 * WheelView class argument.
 */
fun View.findFirstWheel(): WheelView = ViewFinder.findView(this, R.id.wheel_first, WheelView::class.java)
