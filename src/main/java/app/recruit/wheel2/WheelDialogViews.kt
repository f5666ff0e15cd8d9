/*
 * Extension lookups for a wheel dialog: cancel and sure images, a title text, a replace-title view
 * and three WheelView instances, all searched under one root view with a recruit id and expected
 * class.
 */
package app.recruit.wheel2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.recruit.R.id as RecruitIds
import com.evdanix.tool_core.view.wheelview.WheelView
import com.kanyun.kace.ViewFinder

fun View.findCancelImage(): ImageView = ViewFinder.findView(this, RecruitIds.iv_cancel, ImageView::class.java)

fun View.findSureImage(): ImageView = ViewFinder.findView(this, RecruitIds.iv_sure, ImageView::class.java)

fun View.findDialogTitleText(): TextView = ViewFinder.findView(this, RecruitIds.tv_dialog_title, TextView::class.java)

/**
 * Typed as plain View, so only View members are available on the result.
 */
fun View.findReplaceTitleView(): View = ViewFinder.findView(this, RecruitIds.v_replace_title, View::class.java)

fun View.findFirstWheel(): WheelView = ViewFinder.findView(this, RecruitIds.wheel_first, WheelView::class.java)

fun View.findSecondWheel(): WheelView = ViewFinder.findView(this, RecruitIds.wheel_second, WheelView::class.java)

/**
 * The third wheel's id is spelled wheel_three, not wheel_third, so it matches that name in the
 * layout.
 */
fun View.findThirdWheel(): WheelView = ViewFinder.findView(this, RecruitIds.wheel_three, WheelView::class.java)
