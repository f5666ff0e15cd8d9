package app.title.content

import android.view.View
import android.widget.RelativeLayout
import com.evdanix.recruit.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.g_2

/**
 * Receiver must be a view whose hierarchy holds these ids, not the activity.
 */
fun View.findContentLayout(): RelativeLayout = g_2.a(this, R.id.rl_content, RelativeLayout::class.java)

fun View.findTitleView(): TitleView = g_2.a(this, R.id.title_view, TitleView::class.java)

fun View.findTopLine(): View = g_2.a(this, R.id.view_top_line, View::class.java)
