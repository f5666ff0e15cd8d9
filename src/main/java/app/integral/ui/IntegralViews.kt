/*
 * Typed View lookups for the integral widgets. Each one hands the receiver, an id from
 * com.evdanix.integral.R and the expected class to ViewFinder.findView.
 */
package app.integral.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.evdanix.integral.R
import com.kanyun.kace.ViewFinder

/**
 * The id starts with iv_, but the element is requested as a TextView, so the layout must declare a
 * TextView or a subclass there.
 */
fun View.findIntgContent(): TextView {
    return ViewFinder.findView(this, R.id.iv_intg_content, TextView::class.java)
}
fun View.findIntgNumIcon(): ImageView {
    return ViewFinder.findView(this, R.id.iv_intg_num, ImageView::class.java)
}
fun View.findIntgLayout(): LinearLayout {
    return ViewFinder.findView(this, R.id.tv_intg_ll, LinearLayout::class.java)
}
fun View.findIntgNum(): TextView {
    return ViewFinder.findView(this, R.id.tv_intg_num, TextView::class.java)
}
fun View.findIntgTitle(): TextView {
    return ViewFinder.findView(this, R.id.tv_intg_title, TextView::class.java)
}
