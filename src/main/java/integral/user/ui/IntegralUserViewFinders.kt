package integral.user.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.integral.R.id as IntegralIds
import com.kanyun.kace.findViewByIdCached

/**
 * The three lookups use integral module ids and search within the receiver view.
 */
fun View.getHeadImage(): ImageView {
    return findViewByIdCached(this, IntegralIds.iv_head, ImageView::class.java)
}

fun View.getNicknameText(): TextView {
    return findViewByIdCached(this, IntegralIds.tv_nickname, TextView::class.java)
}

/**
 * Reads tv_text from the integral module as a TextView.
 */
fun View.getTextView(): TextView {
    return findViewByIdCached(this, IntegralIds.tv_text, TextView::class.java)
}
