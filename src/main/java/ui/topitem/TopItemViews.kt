/*
 * Getters on View that find a top item's ImageView and TextView through ViewFinder.findView,
 * starting at the receiver.
 */
package ui.topitem

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

fun View.getTopItemIcon() = ViewFinder.findView(this, R.id.iv_top_item, ImageView::class.java)

fun View.getTopItemText() = ViewFinder.findView(this, R.id.tv_top_item, TextView::class.java)
