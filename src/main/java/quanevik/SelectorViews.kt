// View lookups that go through the Kace view cache of the hosting Activity or Fragment.
package quanevik

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R.id as RecruitIds
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Cast to AndroidExtensionsBase is unchecked. A host Activity not implementing it fails here with
 * ClassCastException.
 */
fun Activity.findTvSelectorDemand(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, RecruitIds.tv_selector_demand, TextView::class.java)
}

/**
 * Same requirement for a Fragment host.
 */
fun Fragment.findTvSelectorDemand(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, RecruitIds.tv_selector_demand, TextView::class.java)
}

private fun AndroidExtensionsBase.findTvSelectorDemand(): TextView {
    return findViewByIdCached(this, RecruitIds.tv_selector_demand, TextView::class.java)
}
