package app.title.content

import android.view.View
import android.widget.RelativeLayout
import com.evdanix.recruit.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.findViewByIdCached

/**
 * Receiver must be a view whose hierarchy holds these ids, not the activity.
 */
fun View.findContentLayout(): RelativeLayout = findViewByIdCached(this, R.id.rl_content, RelativeLayout::class.java)

fun View.findTitleView(): TitleView = findViewByIdCached(this, R.id.title_view, TitleView::class.java)

fun View.findTopLine(): View = findViewByIdCached(this, R.id.view_top_line, View::class.java)
