package ui.topitem

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.cyleria.R
import com.kanyun.kace.findViewByIdCached

/**
 * The icon is requested as ImageView, so the layout widget must be an ImageView or a subclass.
 */
fun View.getTopItemIcon() = findViewByIdCached(this, R.id.iv_top_item, ImageView::class.java)

fun View.getTopItemText() = findViewByIdCached(this, R.id.tv_top_item, TextView::class.java)
