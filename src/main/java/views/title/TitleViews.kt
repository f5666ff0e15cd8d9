/*
 * View extensions that find a TitleView and two TextViews by id in the receiver's hierarchy
 * through kace's ViewFinder.
 */
package views.title

import android.view.View
import android.widget.TextView
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

val View.titleView
    get() = ViewFinder.findView(this, R.id.title_view, TitleView::class.java)
val View.tvBottom
    get() = ViewFinder.findView(this, R.id.tv_bottom, TextView::class.java)
val View.tvMiddle
    get() = ViewFinder.findView(this, R.id.tv_middle, TextView::class.java)
