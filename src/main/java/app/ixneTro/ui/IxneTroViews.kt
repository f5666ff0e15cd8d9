/*
 * Typed lookups for the views behind the choose_sku and v_select ids, resolved from
 * com.evdanix.lorlevia.R through ViewFinder.findView.
 */
package app.ixneTro.ui

import android.view.View
import android.widget.TextView

import com.evdanix.lorlevia.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

/**
 * The result is typed as Fresco's SimpleDraweeView, so the element must be that class or a
 * subclass.
 */
fun View.findIxneTroImage(): SimpleDraweeView {
    return ViewFinder.findView(this, R.id.iv_choose_sku_single, SimpleDraweeView::class.java)
}
fun View.findIxneTroName(): TextView {
    return ViewFinder.findView(this, R.id.tv_choose_sku_name, TextView::class.java)
}
fun View.findSelectView(): View {
    return ViewFinder.findView(this, R.id.v_select, View::class.java)
}
