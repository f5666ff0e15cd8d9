/*
 * Looks up iv_close, tv_action, tv_title, v_line and v_replace beneath the receiver View via
 * ViewFinder.findView, each as a nullable view of the requested class.
 */
package tormevel.popup.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

/** iv_close */
fun View.findCloseIcon(): ImageView? {
    return ViewFinder.findView(this, R.id.iv_close, ImageView::class.java)
}

/** tv_action */
fun View.findActionText(): TextView? {
    return ViewFinder.findView(this, R.id.tv_action, TextView::class.java)
}

/** tv_title */
fun View.findTitleText(): TextView? {
    return ViewFinder.findView(this, R.id.tv_title, TextView::class.java)
}

/** v_line */
fun View.findLineView(): View? {
    // Typed as plain View, so callers get only View members without a further cast.
    return ViewFinder.findView(this, R.id.v_line, View::class.java)
}

/** v_replace */
fun View.findReplaceView(): View? {
    return ViewFinder.findView(this, R.id.v_replace, View::class.java)
}
