package app.sku.views

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.evdanix.integral.R
import com.kanyun.kace.findViewByIdCached

/**
 * These resolve against the receiver view, so they work only on a view whose subtree contains
 * these ids, such as an item root.
 */
val View.relativeContent get() = findViewByIdCached(this, R.id.rl_content, RelativeLayout::class.java)

val View.skuName get() = findViewByIdCached(this, R.id.tv_sku_name, TextView::class.java)

val View.bottomView get() = findViewByIdCached(this, R.id.view_bottom, View::class.java)
