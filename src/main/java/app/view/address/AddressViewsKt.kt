package app.view.address

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.kanyun.kace.AndroidExtensions

// Cached view lookups for the address layout, resolved through the kace view cache.

val Activity.addressSub: TextView
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_address_sub, TextView::class.java)

/**
 * Same cast rule as the Activity form: the Fragment must implement AndroidExtensions, otherwise
 * reading this throws ClassCastException.
 */
val Fragment.addressSub: TextView
    get() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_address_sub, TextView::class.java)

/**
 * Cast-free form for receivers already typed as AndroidExtensions; visible only in this file.
 */
private val AndroidExtensions.addressSub: TextView
    get() = findViewByIdCached(this, R.id.tv_address_sub, TextView::class.java)
