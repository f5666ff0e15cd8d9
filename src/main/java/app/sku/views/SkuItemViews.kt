/*
 * Getters that find three child views of a given View by id through ViewFinder.
 */
package app.sku.views

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.evdanix.integral.R
import com.kanyun.kace.ViewFinder

val View.relativeContent get() = ViewFinder.findView(this, R.id.rl_content, RelativeLayout::class.java)

val View.skuName get() = ViewFinder.findView(this, R.id.tv_sku_name, TextView::class.java)

/**
 * Requested as plain View, so no widget subclass type applies here.
 */
val View.bottomView get() = ViewFinder.findView(this, R.id.view_bottom, View::class.java)
