package app.content

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

/**
 * Each getter searches under the receiver View and passes the expected class to ViewFinder.findView.
 */
fun View.getBgImage(): ImageView {
    return ViewFinder.findView(this, R.id.iv_bg, ImageView::class.java)
}

fun View.getTitleView(): TitleView {
    return ViewFinder.findView(this, R.id.title_view, TitleView::class.java)
}

fun View.getContentText(): TextView {
    return ViewFinder.findView(this, R.id.tv_content, TextView::class.java)
}
