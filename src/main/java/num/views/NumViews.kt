package num.views

import android.view.View
import android.widget.TextView
import com.evdanix.integral.R
import com.kanyun.kace.ViewFinder

/**
 * The receiver View is the root searched for tv_num. Calling this on an unrelated view gives the
 * result of ViewFinder.findView for a view without that id.
 */
fun View.getNumText(): TextView {
    return ViewFinder.findView(this, R.id.tv_num, TextView::class.java)
}
