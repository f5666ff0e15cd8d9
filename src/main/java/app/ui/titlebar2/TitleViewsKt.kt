package app.ui.titlebar2

import android.view.View
import android.widget.TextView
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

/**
 * Each lookup goes through ViewFinder.findView with the receiver view, the layout id and the expected class, so
 * the id must exist under this view.
 */
fun View.findTitleView(): TitleView = ViewFinder.findView(this, R.id.title_view, TitleView::class.java)

fun View.findContent(): TextView = ViewFinder.findView(this, R.id.tv_content, TextView::class.java)

fun View.findTitle(): TextView = ViewFinder.findView(this, R.id.tv_title, TextView::class.java)
