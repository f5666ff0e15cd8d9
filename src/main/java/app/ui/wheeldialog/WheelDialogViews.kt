/*
 * Typed lookups for the wheel dialog's views from the recruit module's R. findCancelImage shares
 * its name and id name with the online dialog helper, so the import decides which module's R
 * applies.
 */
package app.ui.wheeldialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.evdanix.recruit.R
import com.evdanix.tool_core.view.wheelview.WheelView

fun View.findCancelImage(): ImageView {
    return findViewById(R.id.iv_cancel)
}

fun View.findSureImage(): ImageView {
    return findViewById(R.id.iv_sure)
}

fun View.findDialogTitleText(): TextView {
    return findViewById(R.id.tv_dialog_title)
}

fun View.findReplaceTitleView(): View {
    return findViewById(R.id.v_replace_title)
}

fun View.findFirstWheelView(): WheelView {
    return findViewById(R.id.wheel_first)
}
