package ui.listview

import android.app.Activity
import android.widget.LinearLayout
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.b_2

/**
 * The receiver is cast to b_2, so an Activity that does not implement b_2 throws
 * ClassCastException on first access rather than returning null.
 */
inline val Activity.listView: ListView
    get() = (this as b_2).findViewByIdCached(this, R.id.listView, ListView::class.java)

/**
 * The Fragment is cast to b_2 the same way; the cast fails on a Fragment that does not implement
 * b_2.
 */
inline val Fragment.listView: ListView
    get() = (this as b_2).findViewByIdCached(this, R.id.listView, ListView::class.java)

/**
 * The private b_2 overload lets code already typed as b_2 skip the cast.
 */
private inline val b_2.listView: ListView
    get() = findViewByIdCached(this, R.id.listView, ListView::class.java)

/**
 * Same lookup and cast rule as listView, keyed by R.id.ll_empty_layout.
 */
inline val Activity.emptyLayout: LinearLayout
    get() = (this as b_2).findViewByIdCached(this, R.id.ll_empty_layout, LinearLayout::class.java)

inline val Fragment.emptyLayout: LinearLayout
    get() = (this as b_2).findViewByIdCached(this, R.id.ll_empty_layout, LinearLayout::class.java)

private inline val b_2.emptyLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_empty_layout, LinearLayout::class.java)
