/*
 * Looks up four TextViews under a receiver View through kace's findViewByIdCached, with every id
 * taken from com.evdanix.integral.R.
 */
package integral.dialog2

import android.view.View
import android.widget.TextView
import com.evdanix.integral.R
import com.kanyun.kace.findViewByIdCached

public fun View.findCancelText(): TextView = findViewByIdCached(this, R.id.tv_cancel,
    TextView::class.java)

public fun View.findContentText(): TextView = findViewByIdCached(this, R.id.tv_content,
    TextView::class.java)

public fun View.findExchangeText(): TextView = findViewByIdCached(this, R.id.tv_exchange,
    TextView::class.java)

public fun View.findTicketTitleText(): TextView = findViewByIdCached(this,
    R.id.tv_ticket_title, TextView::class.java)
