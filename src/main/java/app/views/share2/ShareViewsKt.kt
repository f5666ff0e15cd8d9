/*
 * Gives any View typed lookups for a close icon, a go-share text and a divider, each through
 * kace's ViewFinder with recruit R ids.
 */
package app.views.share2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.recruit.R
import com.kanyun.kace.ViewFinder

fun View.findCloseImageView(): ImageView {
    return ViewFinder.findView(this, R.id.iv_close, ImageView::class.java)
}

fun View.findGoShareText(): TextView {
    return ViewFinder.findView(this, R.id.tv_go_share, TextView::class.java)
}

fun View.findLineView(): View {
    return ViewFinder.findView(this, R.id.v_line, View::class.java)
}
