package app.testitem

import android.widget.TextView
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

/**
 * Finds tv_test_item under the receiver view as a TextView.
 */
val android.view.View.testItemText: TextView
    get() = ViewFinder.findView(this, R.id.tv_test_item, TextView::class.java)
