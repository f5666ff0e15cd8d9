package app.ui.dialog

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.integral.R
import com.kanyun.kace.ViewFinder

/**
 * Every lookup here goes through ViewFinder.findView with the receiver as the root, so results depend on which
 * View the caller passes. A null return must be handled, since the return type allows it.
 */
fun View.findPasswordEdit(): EditText? {
    return ViewFinder.findView(this, R.id.et_pwd, EditText::class.java)
}

fun View.findButtonLayout(): LinearLayout? {
    return ViewFinder.findView(this, R.id.ll_btn_layout, LinearLayout::class.java)
}

fun View.findEditLayout(): LinearLayout? {
    return ViewFinder.findView(this, R.id.ll_edit_layout, LinearLayout::class.java)
}

fun View.findCancelText(): TextView? {
    return ViewFinder.findView(this, R.id.tv_cancel, TextView::class.java)
}

fun View.findConfirmText(): TextView? {
    return ViewFinder.findView(this, R.id.tv_confirm, TextView::class.java)
}

fun View.findContentText(): TextView? {
    return ViewFinder.findView(this, R.id.tv_content, TextView::class.java)
}

fun View.findErrorText(): TextView? {
    return ViewFinder.findView(this, R.id.tv_error_text, TextView::class.java)
}

fun View.findForgetPwdText(): TextView? {
    return ViewFinder.findView(this, R.id.tv_forget_pwd, TextView::class.java)
}

fun View.findTitleText(): TextView? {
    return ViewFinder.findView(this, R.id.tv_title, TextView::class.java)
}

/**
 * Typed as plain View, so callers get no widget-specific API.
 */
fun View.findLineView(): View? {
    return ViewFinder.findView(this, R.id.v_line, View::class.java)
}

/**
 * Looks up v_line_two, a separate id from v_line above.
 */
fun View.findSecondLineView(): View? {
    return ViewFinder.findView(this, R.id.v_line_two, View::class.java)
}
