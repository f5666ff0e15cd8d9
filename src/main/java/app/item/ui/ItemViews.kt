/*
 * Typed View lookups for an item layout. Most ids come from com.evdanix.lorlevia.R, and each
 * function returns what ViewFinder.findView gives for the receiver, id and class.
 */
package app.item.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

fun View.findItemBg(): ImageView {
    return ViewFinder.findView(this, R.id.iv_item_bg, ImageView::class.java)
}
fun View.findItemName(): TextView {
    return ViewFinder.findView(this, R.id.tv_item_name, TextView::class.java)
}
/**
 * This id comes from com.evdanix_mock.R, unlike the other lookups in this file, which use
 * com.evdanix.lorlevia.R.
 */
fun View.findReplaceView(): View {
    return ViewFinder.findView(this, com.evdanix_mock.R.id.v_replace, View::class.java)
}
/**
 * This lookup, findReplaceRightView and findReplaceView all request the plain View class, so any
 * widget type in the layout matches.
 */
fun View.findReplaceLeftView(): View {
    return ViewFinder.findView(this, R.id.v_replace_left, View::class.java)
}
fun View.findReplaceRightView(): View {
    return ViewFinder.findView(this, R.id.v_replace_right, View::class.java)
}
