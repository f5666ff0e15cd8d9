/*
 * Finds two TextViews under a receiver View through kace's findViewByIdCached, with ids from
 * duia.living.sdk.R.
 */
package living.views

import android.view.View
import android.widget.TextView
import com.kanyun.kace.findViewByIdCached
import duia.living.sdk.R

public fun View.findCloseLivingText(): TextView = findViewByIdCached(this, R.id.tv_closeLiving,
    TextView::class.java)

public fun View.findCloseTitleText(): TextView = findViewByIdCached(this, R.id.tv_close_title,
    TextView::class.java)
