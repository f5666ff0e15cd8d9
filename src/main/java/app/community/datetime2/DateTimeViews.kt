package app.community.datetime2

import android.view.View
import android.widget.TextView
import com.evdanix.community.R
import com.kanyun.kace.findViewByIdCached

/**
 * Looks up tv_datetime under this view through findViewByIdCached, with no AndroidExtensionsBase host required.
 */
fun View.getTvDatetime(): TextView {
    return findViewByIdCached(this, R.id.tv_datetime, TextView::class.java);
}
