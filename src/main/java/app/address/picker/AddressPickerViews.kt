/*
 * Typed lookups of two lists and a title, searching the receiver's view hierarchy by
 * com.evdanix.recruit.R ids.
 */
package app.address.picker

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.recruit.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

fun View.findMainList(): RecyclerView = ViewFinder.findView(this, R.id.rv_address_main, RecyclerView::class.java)

fun View.findSubList(): RecyclerView = ViewFinder.findView(this, R.id.rv_address_sub, RecyclerView::class.java)

/**
 * Shares its name and id with app.title.content; the import decides which one a caller gets.
 */
fun View.findTitleView(): TitleView = ViewFinder.findView(this, R.id.title_view, TitleView::class.java)
