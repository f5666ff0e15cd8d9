package ui.listview

import android.app.Activity
import android.widget.LinearLayout
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The receiver is cast to AndroidExtensionsBase, so an Activity that does not implement AndroidExtensionsBase throws
 * ClassCastException on first access rather than returning null.
 */
inline val Activity.listView: ListView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.listView, ListView::class.java)

/**
 * The Fragment is cast to AndroidExtensionsBase the same way; the cast fails on a Fragment that does not implement
 * AndroidExtensionsBase.
 */
inline val Fragment.listView: ListView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.listView, ListView::class.java)

/**
 * The private AndroidExtensionsBase overload lets code already typed as AndroidExtensionsBase skip the cast.
 */
private inline val AndroidExtensionsBase.listView: ListView
    get() = findViewByIdCached(this, R.id.listView, ListView::class.java)

/**
 * Same lookup and cast rule as listView, keyed by R.id.ll_empty_layout.
 */
inline val Activity.emptyLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_empty_layout, LinearLayout::class.java)

inline val Fragment.emptyLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_empty_layout, LinearLayout::class.java)

private inline val AndroidExtensionsBase.emptyLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_empty_layout, LinearLayout::class.java)
