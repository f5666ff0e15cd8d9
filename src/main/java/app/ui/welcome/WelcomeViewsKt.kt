package app.ui.welcome

import android.app.Activity
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

// The host activity or fragment is expected to implement the cached view lookup.
fun Activity.getWelcomeBg(): RelativeLayout? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.wel_bg_rl, RelativeLayout::class.java)

/**
 * The cast to AndroidExtensionsBase throws ClassCastException if the fragment does not implement AndroidExtensionsBase; the result is
 * nullable and must be checked.
 */
fun Fragment.getWelcomeBg(): RelativeLayout? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.wel_bg_rl, RelativeLayout::class.java)

/**
 * This private overload shadows nothing public and is unused here, but keeps the same id and type
 * as the public pair.
 */
private fun AndroidExtensionsBase.getWelcomeBg(): RelativeLayout? = findViewByIdCached(this, R.id.wel_bg_rl, RelativeLayout::class.java)
