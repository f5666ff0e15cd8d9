package recruit.address

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.kanyun.kace.AndroidExtensionsBase

// The receiver is expected to carry the view cache, so it is cast before the lookup.
fun Activity.findAddressText(): TextView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_address_main, TextView::class.java)

/**
 * Same cast as the Activity form; the Fragment itself is passed as the cache owner, so its cache
 * is separate from the host Activity's.
 */
fun Fragment.findAddressText(): TextView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_address_main, TextView::class.java)

private fun AndroidExtensionsBase.findAddressText(): TextView = findViewByIdCached(this, R.id.tv_address_main, TextView::class.java)
