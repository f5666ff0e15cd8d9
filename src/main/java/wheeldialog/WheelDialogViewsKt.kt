/*
 * Extensions on View that find the wheel dialog's children by id under the receiver, through
 * ViewFinder.findView. They cover two image actions, a title, a plain View and two wheels. The
 * wheels are typed as tool_core's WheelView, so wheel members need no cast.
 */
package wheeldialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.recruit.R
import com.evdanix.tool_core.view.wheelview.WheelView
import com.kanyun.kace.ViewFinder

fun View.getCancelIcon() = ViewFinder.findView(this, R.id.iv_cancel, ImageView::class.java)

fun View.getSureIcon() = ViewFinder.findView(this, R.id.iv_sure, ImageView::class.java)

fun View.getDialogTitle() = ViewFinder.findView(this, R.id.tv_dialog_title, TextView::class.java)

fun View.getReplaceTitleView() = ViewFinder.findView(this, R.id.v_replace_title, View::class.java)

fun View.getFirstWheel() = ViewFinder.findView(this, R.id.wheel_first, WheelView::class.java)

fun View.getSecondWheel() = ViewFinder.findView(this, R.id.wheel_second, WheelView::class.java)
