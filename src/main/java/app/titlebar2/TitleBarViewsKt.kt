package app.titlebar2

import android.view.View
import android.widget.TextView
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

/**
 * Each getter looks up the id under this View, passing the expected TextView class to ViewFinder.findView.
 */
fun View.getBackText(): TextView {
    return ViewFinder.findView(this, R.id.tv_back, TextView::class.java)
}

fun View.getCancelText(): TextView {
    return ViewFinder.findView(this, R.id.tv_cancel, TextView::class.java)
}

fun View.getLoginText(): TextView {
    return ViewFinder.findView(this, R.id.tv_login, TextView::class.java)
}
