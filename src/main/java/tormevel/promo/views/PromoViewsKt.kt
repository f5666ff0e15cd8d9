/*
 * Looks up dv_first, iv_close, tv_bt, tv_tip, v_line and v_replace beneath the receiver View via
 * ViewFinder.findView, each as a nullable view of the requested class.
 */
package tormevel.promo.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.cyleria.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

/** dv_first */
fun View.findFirstDraweeView(): SimpleDraweeView? {
    // dv_first is returned as the Fresco SimpleDraweeView type.
    return ViewFinder.findView(this, R.id.dv_first, SimpleDraweeView::class.java)
}

/** iv_close */
fun View.findCloseIcon(): ImageView? {
    // tormevel.popup.views has extensions with the same names and signatures (findCloseIcon,
    // findLineView, findReplaceView), so import only one set or alias them.
    return ViewFinder.findView(this, R.id.iv_close, ImageView::class.java)
}

/** tv_bt */
fun View.findButtonText(): TextView? {
    return ViewFinder.findView(this, R.id.tv_bt, TextView::class.java)
}

/** tv_tip */
fun View.findTipText(): TextView? {
    return ViewFinder.findView(this, R.id.tv_tip, TextView::class.java)
}

/** v_line */
fun View.findLineView(): View? {
    return ViewFinder.findView(this, R.id.v_line, View::class.java)
}

/** v_replace */
fun View.findReplaceView(): View? {
    return ViewFinder.findView(this, R.id.v_replace, View::class.java)
}
