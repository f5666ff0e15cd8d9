/*
 * Five View extensions fetch views from the receiver by duia.living.sdk.R id through
 * ViewFinder.findView. The class each one passes always matches its declared return type, so
 * callers get typed views without casting. The receiver must hold a layout that contains those
 * ids.
 */
package app.views.inlive

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.kanyun.kace.ViewFinder

import duia.living.sdk.R

fun View.getInLvOtherState() : ImageView {
    return ViewFinder.findView(this, R.id.iv_in_lv_other_state, ImageView::class.java)
}

fun View.getInOtherClose() : ImageView {
    return ViewFinder.findView(this, R.id.iv_in_other_close, ImageView::class.java)
}

fun View.getInLvLayout() : LinearLayout {
    return ViewFinder.findView(this, R.id.ll_in_lv_layout, LinearLayout::class.java)
}

fun View.getLoadingView() : RelativeLayout {
    return ViewFinder.findView(this, R.id.loading_view, RelativeLayout::class.java)
}

fun View.getInLvOtherStateText() : TextView {
    return ViewFinder.findView(this, R.id.tv_in_lv_other_state, TextView::class.java)
}
