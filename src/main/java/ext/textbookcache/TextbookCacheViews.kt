/*
 * Exposes views from a layout in com.evdanix.cyleria.R as extension properties on View, each
 * resolved by ViewFinder.findView with the class that callers receive. The property names follow
 * the ids exactly, including their mixed casing and spelling, so renaming an id means renaming its
 * property.
 */
package ext.textbookcache

import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.ViewFinder

val View.addDownNotify get() = ViewFinder.findView(this, R.id.addDownNotify, RelativeLayout::class.java)

val View.lvTextbooksContent get() = ViewFinder.findView(this, R.id.lv_textbooks_content, ListView::class.java)

val View.showChacheSize get() = ViewFinder.findView(this, R.id.showChacheSize, RelativeLayout::class.java)

val View.stateLayout get() = ViewFinder.findView(this, R.id.state_layout, ProgressFrameLayout::class.java)

val View.textdownCachesize get() = ViewFinder.findView(this, R.id.textdownCachesize, TextView::class.java)

val View.textdownCachesizetoGo get() = ViewFinder.findView(this, R.id.textdownCachesizetoGo, TextView::class.java)

/**
 * Unlike textdownCachesizetoGo, this id is requested as an ImageView.
 */
val View.textdownCachesizetoGo1 get() = ViewFinder.findView(this, R.id.textdownCachesizetoGo1, ImageView::class.java)

val View.textdownpro get() = ViewFinder.findView(this, R.id.textdownpro, ProgressBar::class.java)
