package app.ui.midpanel

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

// Activities and fragments are kace cache owners; views are looked up through that cache.
val Activity.middleRecycler: RecyclerView
    get() = (this as AndroidExtensionsBase).findMiddleRecycler()


/**
 * The cast throws ClassCastException for fragments that do not implement AndroidExtensionsBase.
 */
val Fragment.middleRecycler: RecyclerView
    get() = (this as AndroidExtensionsBase).findMiddleRecycler()


val Activity.cancelTextView: TextView
    get() = (this as AndroidExtensionsBase).findCancelTextView()


val Fragment.cancelTextView: TextView
    get() = (this as AndroidExtensionsBase).findCancelTextView()

private fun AndroidExtensionsBase.findMiddleRecycler(): RecyclerView {
    return findViewByIdCached(
        this,
        R.id.rcv_mid,
        RecyclerView::class.java
    )
}

/**
 * Asks for the widget under tv_cancel typed as TextView; a widget of another type under that id
 * cannot satisfy it.
 */
private fun AndroidExtensionsBase.findCancelTextView(): TextView {
    return findViewByIdCached(
        this,
        R.id.tv_cancel,
        TextView::class.java
    )
}
