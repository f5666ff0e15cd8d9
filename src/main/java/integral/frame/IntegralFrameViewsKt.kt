/*
 * Returns the FrameLayout with id fl_intg_content found under a receiver View, through kace's
 * lookup.
 */
package integral.frame

import android.view.View
import android.widget.FrameLayout
import com.evdanix.integral.R
import com.kanyun.kace.findViewByIdCached

public fun View.findIntegralContentFrame(): FrameLayout = findViewByIdCached(this,
    R.id.fl_intg_content, FrameLayout::class.java)
