/*
 * Typed lookups for a head image, a nickname text and a generic text view under a given view, all
 * made with IntegralIds ids through ViewFinder.findView.
 */
package integral.user.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.integral.R.id as IntegralIds
import com.kanyun.kace.ViewFinder

fun View.getHeadImage(): ImageView {
    return ViewFinder.findView(this, IntegralIds.iv_head, ImageView::class.java)
}

fun View.getNicknameText(): TextView {
    return ViewFinder.findView(this, IntegralIds.tv_nickname, TextView::class.java)
}

fun View.getTextView(): TextView {
    return ViewFinder.findView(this, IntegralIds.tv_text, TextView::class.java)
}
