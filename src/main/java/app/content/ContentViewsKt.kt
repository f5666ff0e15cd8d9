package app.content

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.g_2

/**
 * Each getter searches under the receiver View and passes the expected class to g_2.a.
 */
fun View.getBgImage(): ImageView {
    return g_2.a(this, R.id.iv_bg, ImageView::class.java)
}

fun View.getTitleView(): TitleView {
    return g_2.a(this, R.id.title_view, TitleView::class.java)
}

fun View.getContentText(): TextView {
    return g_2.a(this, R.id.tv_content, TextView::class.java)
}
