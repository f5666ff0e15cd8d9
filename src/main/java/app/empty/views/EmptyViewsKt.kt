/*
 * Extension properties that fetch the empty-state icon and text under any View by id through
 * ViewFinder.
 */
package app.empty.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

val View.iconImage: ImageView
	get() = ViewFinder.findView(this, R.id.iv_item_empty, ImageView::class.java)

val View.emptyText: TextView
	get() = ViewFinder.findView(this, R.id.tv_item_empty, TextView::class.java)
