package views.title

import android.view.View
import android.widget.TextView
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.findViewByIdCached

/**
 * The type is TitleView from tool_core, so the layout element under title_view must be that class.
 */
val View.titleView
    get() = findViewByIdCached(this, R.id.title_view, TitleView::class.java)
/**
 * Both tv_bottom and tv_middle are requested as TextView from the receiver view.
 */
val View.tvBottom
    get() = findViewByIdCached(this, R.id.tv_bottom, TextView::class.java)
val View.tvMiddle
    get() = findViewByIdCached(this, R.id.tv_middle, TextView::class.java)
