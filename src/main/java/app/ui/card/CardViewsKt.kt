/*
 * Exposes card views as typed View extension properties, each found by ViewFinder.findView from
 * the receiver, with ids from com.evdanix.integral.R.
 */
package app.ui.card

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.integral.R
import com.kanyun.kace.ViewFinder

val View.shapeImage: ImageView get() = ViewFinder.findView(this, R.id.iv_shape, ImageView::class.java)

val View.contentLayout: RelativeLayout get() = ViewFinder.findView(this, R.id.rl_content, RelativeLayout::class.java)

val View.nameLeftText: TextView get() = ViewFinder.findView(this, R.id.tv_name_left, TextView::class.java)

/**
 * Each access repeats the findView call, because the property has no backing field.
 */
val View.bottomView: View get() = ViewFinder.findView(this, R.id.view_bottom, View::class.java)
