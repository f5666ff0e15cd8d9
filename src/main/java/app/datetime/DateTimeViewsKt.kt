package app.datetime

import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.lorlevia.solsatia.R

/**
 * The hard cast throws ClassCastException for any Activity that is not an AndroidExtensionsBase. Call this only on
 * activities that implement it.
 */
val android.app.Activity.dateTime: android.widget.TextView
    get() = (this as AndroidExtensionsBase).cachedDateTime

/**
 * Same hard cast as the Activity accessor. A Fragment that is not an AndroidExtensionsBase throws instead of
 * returning null.
 */
val Fragment.dateTime: android.widget.TextView
    get() = (this as AndroidExtensionsBase).cachedDateTime

// Lookup through the owner's view cache; inlined into the accessors above.
private inline val AndroidExtensionsBase.cachedDateTime: android.widget.TextView
    get() = findViewByIdCached(this, R.id.wv_tv_datetime, android.widget.TextView::class.java)
