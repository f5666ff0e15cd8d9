package app.community.datetime2

import android.view.View
import android.widget.TextView
import com.evdanix.community.R
import com.kanyun.kace.g_2

/**
 * Looks up tv_datetime under this view through g_2.a, with no b_2 host required.
 */
fun View.getTvDatetime(): TextView {
    return g_2.a(this, R.id.tv_datetime, TextView::class.java);
}
