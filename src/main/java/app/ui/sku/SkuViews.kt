/*
 * Provides typed lookups for a SKU view's top ConstraintLayout, its ListView and three TextViews.
 * Each lookup is an extension on View that passes its receiver, one id and one class to
 * ViewFinder.findView and returns the result without holding any state.
 */
package app.ui.sku

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

/**
 * The ids resolve against com.evdanix.cyleria.R. The "listView" id is camelCase, unlike the
 * snake_case ids around it.
 */
fun View.findClTop(): ConstraintLayout? = ViewFinder.findView(this, R.id.cl_top, ConstraintLayout::class.java)

fun View.findListView(): ListView? = ViewFinder.findView(this, R.id.listView, ListView::class.java)

fun View.findTvDtitle(): TextView? = ViewFinder.findView(this, R.id.tv_dtitle, TextView::class.java)

fun View.findTvItemName(): TextView? = ViewFinder.findView(this, R.id.tv_item_name, TextView::class.java)

fun View.findTvSkuContent(): TextView? = ViewFinder.findView(this, R.id.tv_skuContent, TextView::class.java)
