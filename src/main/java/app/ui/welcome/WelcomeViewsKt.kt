package app.ui.welcome

import android.app.Activity
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.kanyun.kace.b_2

// The host activity or fragment is expected to implement the cached view lookup.
fun Activity.getWelcomeBg(): RelativeLayout? = (this as b_2).findViewByIdCached(this, R.id.wel_bg_rl, RelativeLayout::class.java)

/**
 * The cast to b_2 throws ClassCastException if the fragment does not implement b_2; the result is
 * nullable and must be checked.
 */
fun Fragment.getWelcomeBg(): RelativeLayout? = (this as b_2).findViewByIdCached(this, R.id.wel_bg_rl, RelativeLayout::class.java)

/**
 * This private overload shadows nothing public and is unused here, but keeps the same id and type
 * as the public pair.
 */
private fun b_2.getWelcomeBg(): RelativeLayout? = findViewByIdCached(this, R.id.wel_bg_rl, RelativeLayout::class.java)
