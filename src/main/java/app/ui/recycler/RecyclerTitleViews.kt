package app.ui.recycler

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.integral.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase

fun Activity.findLeftRecycler(): RecyclerView? {
    // Throws ClassCastException when this Activity does not implement AndroidExtensionsBase; after the cast, this is
    // smart-cast, so the shared private lookup below can be called.
    this as AndroidExtensionsBase
    return findLeftRecycler(this)
}

fun Fragment.findLeftRecycler(): RecyclerView? {
    // Same cast as the Activity version: a Fragment that does not implement AndroidExtensionsBase fails here instead
    // of returning null.
    this as AndroidExtensionsBase
    return findLeftRecycler(this)
}

private fun findLeftRecycler(owner: AndroidExtensionsBase): RecyclerView? {
    // Callers must handle null.
    return owner.findViewByIdCached(owner, R.id.rcv_left, RecyclerView::class.java)
}

fun Activity.findRightRecycler(): RecyclerView? {
    this as AndroidExtensionsBase
    return findRightRecycler(this)
}

fun Fragment.findRightRecycler(): RecyclerView? {
    this as AndroidExtensionsBase
    return findRightRecycler(this)
}

private fun findRightRecycler(owner: AndroidExtensionsBase): RecyclerView? {
    return owner.findViewByIdCached(owner, R.id.rcv_right, RecyclerView::class.java)
}

fun Activity.findTitleView(): TitleView? {
    this as AndroidExtensionsBase
    return findTitleView(this)
}

fun Fragment.findTitleView(): TitleView? {
    this as AndroidExtensionsBase
    return findTitleView(this)
}

private fun findTitleView(owner: AndroidExtensionsBase): TitleView? {
    return owner.findViewByIdCached(owner, R.id.title_view, TitleView::class.java)
}
