package app.content

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.findViewByIdCached

/**
 * Each getter searches under the receiver View and passes the expected class to findViewByIdCached.
 */
fun View.getBgImage(): ImageView {
    return findViewByIdCached(this, R.id.iv_bg, ImageView::class.java)
}

fun View.getTitleView(): TitleView {
    return findViewByIdCached(this, R.id.title_view, TitleView::class.java)
}

fun View.getContentText(): TextView {
    return findViewByIdCached(this, R.id.tv_content, TextView::class.java)
}
