/*
 * Typed lookups for four views under a given view, each made through ViewFinder.findView with an
 * IntegralIds id and the class to return.
 */
package integral.sku.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.integral.R.id as IntegralIds
import com.kanyun.kace.ViewFinder

/**
 * storage.ui also declares View.getCloseImage with another id, and the import decides which one a
 * call reaches.
 */
fun View.getCloseImage(): ImageView {
    return ViewFinder.findView(this, IntegralIds.iv_close, ImageView::class.java)
}

fun View.getChangeText(): TextView {
    return ViewFinder.findView(this, IntegralIds.tv_change, TextView::class.java)
}

fun View.getChangeSkuNameText(): TextView {
    return ViewFinder.findView(this, IntegralIds.tv_change_skuName, TextView::class.java)
}

fun View.getCurrentSkuNameText(): TextView {
    return ViewFinder.findView(this, IntegralIds.tv_current_skuName, TextView::class.java)
}
