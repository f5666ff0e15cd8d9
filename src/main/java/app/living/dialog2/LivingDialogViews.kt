/*
 * Typed lookups for dialog and popup views. Each one passes the receiver, an id from
 * duia.living.sdk.R and the expected class to ViewFinder.findView.
 */
package app.living.dialog2

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.kanyun.kace.ViewFinder

import duia.living.sdk.R

fun View.findChooseDialogTip(): TextView {
    return ViewFinder.findView(this, R.id.id_choose_dialog_tip, TextView::class.java)
}
fun View.findChooseDialogTip2(): TextView {
    return ViewFinder.findView(this, R.id.id_choose_dialog_tip2, TextView::class.java)
}
/**
 * This lookup and findNetDialogRoot are both cast to RelativeLayout, so their layout elements must
 * be RelativeLayouts or extend one.
 */
fun View.findPopupWindowOutsideView(): RelativeLayout {
    return ViewFinder.findView(this, R.id.id_popup_window_outside_view, RelativeLayout::class.java)
}
fun View.findNetDialogRoot(): RelativeLayout {
    return ViewFinder.findView(this, R.id.rl_net_dialog_root, RelativeLayout::class.java)
}
