package app.subject

import android.widget.TextView
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

/**
 * Finds tv_item_subject under the receiver view as a TextView.
 */
val android.view.View.itemSubjectText: TextView
    get() = ViewFinder.findView(this, R.id.tv_item_subject, TextView::class.java)
