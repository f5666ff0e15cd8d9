/*
 * Look up three children under the receiver View through ViewFinder.findView: one SimpleDraweeView
 * and two TextViews. Each is requested with its id from the integral module's R and returned as
 * the class passed.
 */
package obvolor.views

import android.view.View
import android.widget.TextView
import com.evdanix.integral.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

fun View.getIntgSwBgDraweeView(): SimpleDraweeView {
    return ViewFinder.findView(this, R.id.iv_intg_sw_bg, SimpleDraweeView::class.java)
}

fun View.getExecuteTimeText(): TextView {
    return ViewFinder.findView(this, R.id.tv_executeTime, TextView::class.java)
}

fun View.getIntgSwNameText(): TextView {
    return ViewFinder.findView(this, R.id.tv_intg_sw_name, TextView::class.java)
}
