package integral.user.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.integral.R.id as IntegralIds
import com.kanyun.kace.g_2

/**
 * The three lookups use integral module ids and search within the receiver view.
 */
fun View.getHeadImage(): ImageView {
    return g_2.a(this, IntegralIds.iv_head, ImageView::class.java)
}

fun View.getNicknameText(): TextView {
    return g_2.a(this, IntegralIds.tv_nickname, TextView::class.java)
}

/**
 * Reads tv_text from the integral module as a TextView.
 */
fun View.getTextView(): TextView {
    return g_2.a(this, IntegralIds.tv_text, TextView::class.java)
}
