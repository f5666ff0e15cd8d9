package app.community.datetime2

import android.view.View
import android.widget.TextView
import com.evdanix.community.R
import com.kanyun.kace.ViewFinder

/**
 * Looks up tv_datetime under this view through ViewFinder.findView, with no AndroidExtensionsBase host required.
 */
fun View.getTvDatetime(): TextView {
    return ViewFinder.findView(this, R.id.tv_datetime, TextView::class.java);
}
