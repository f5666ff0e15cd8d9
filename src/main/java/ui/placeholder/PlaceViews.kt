package ui.placeholder

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * View::class.java is the widest type, so any widget with this id passes the type check; a cast to
 * AndroidExtensionsBase is still required.
 */
inline val Activity.itemPlaceView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.item_place_view, View::class.java)

/**
 * The Fragment overload applies the same AndroidExtensionsBase cast and cached lookup as the Activity one.
 */
inline val Fragment.itemPlaceView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.item_place_view, View::class.java)

private inline val AndroidExtensionsBase.itemPlaceView: View
    get() = findViewByIdCached(this, R.id.item_place_view, View::class.java)
