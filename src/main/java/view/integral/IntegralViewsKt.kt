/*
 * Exposes typed lookups of title-bar and content children under any View, each calling kace's
 * ViewFinder.findView with the view as root, an integral module ID and the expected class.
 */
package view.integral

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.integral.R.id as IdRes2
import com.kanyun.kace.ViewFinder

// Child lookups go through the cached lookup helper of kace.

fun View.findBackIcon(): ImageView = ViewFinder.findView(this, IdRes2.iv_back, ImageView::class.java)

fun View.findDownMoreIcon(): ImageView = ViewFinder.findView(this, IdRes2.iv_downMore, ImageView::class.java)

fun View.findTopRightIcon(): ImageView = ViewFinder.findView(this, IdRes2.iv_top_right, ImageView::class.java)

/**
 * Unlike the Activity form of the same name in view.redeem, this takes a View receiver and needs
 * no cast, so any view may call it.
 */
fun View.findContentLayout(): RelativeLayout = ViewFinder.findView(this, IdRes2.rl_content, RelativeLayout::class.java)

fun View.findTitleLayout(): RelativeLayout = ViewFinder.findView(this, IdRes2.rl_title_layout, RelativeLayout::class.java)

fun View.findIntegralDetailText(): TextView = ViewFinder.findView(this, IdRes2.tv_integral_detail, TextView::class.java)

fun View.findTitleText(): TextView = ViewFinder.findView(this, IdRes2.tv_title, TextView::class.java)
