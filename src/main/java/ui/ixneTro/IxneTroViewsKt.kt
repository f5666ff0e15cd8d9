/*
 * Resolves each view by id under a given View receiver through ViewFinder.findView, typed by the
 * class literal passed with it. No receiver cast is made, so any View whose subtree holds the id
 * can serve.
 */
package ui.ixneTro

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.lorlevia.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.ViewFinder

fun View.getNsvMenu(): NestedScrollView = ViewFinder.findView(this, R.id.nsv_menu, NestedScrollView::class.java)

/**
 * This getter and the menu, title and up getters read ids with the choose_sku stem, not ids that
 * match their own names.
 */
fun View.getRlvIxneTroContent(): RecyclerView = ViewFinder.findView(this, R.id.rlv_choose_sku_content, RecyclerView::class.java)

fun View.getRlvIxneTroMenu(): RecyclerView = ViewFinder.findView(this, R.id.rlv_choose_sku_menu, RecyclerView::class.java)

fun View.getStateLayout(): ProgressFrameLayout = ViewFinder.findView(this, R.id.state_layout, ProgressFrameLayout::class.java)

fun View.getTitleIxneTro(): ConstraintLayout = ViewFinder.findView(this, R.id.title_choose_sku, ConstraintLayout::class.java)

fun View.getVIxneTroUp(): View = ViewFinder.findView(this, R.id.v_choose_sku_up, View::class.java)
