package app.ui.recycler

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.integral.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.b_2

fun Activity.findLeftRecycler(): RecyclerView? {
    // Throws ClassCastException when this Activity does not implement b_2; after the cast, this is
    // smart-cast, so the shared private lookup below can be called.
    this as b_2
    return findLeftRecycler(this)
}

fun Fragment.findLeftRecycler(): RecyclerView? {
    // Same cast as the Activity version: a Fragment that does not implement b_2 fails here instead
    // of returning null.
    this as b_2
    return findLeftRecycler(this)
}

private fun findLeftRecycler(owner: b_2): RecyclerView? {
    // Callers must handle null.
    return owner.findViewByIdCached(owner, R.id.rcv_left, RecyclerView::class.java)
}

fun Activity.findRightRecycler(): RecyclerView? {
    this as b_2
    return findRightRecycler(this)
}

fun Fragment.findRightRecycler(): RecyclerView? {
    this as b_2
    return findRightRecycler(this)
}

private fun findRightRecycler(owner: b_2): RecyclerView? {
    return owner.findViewByIdCached(owner, R.id.rcv_right, RecyclerView::class.java)
}

fun Activity.findTitleView(): TitleView? {
    this as b_2
    return findTitleView(this)
}

fun Fragment.findTitleView(): TitleView? {
    this as b_2
    return findTitleView(this)
}

private fun findTitleView(owner: b_2): TitleView? {
    return owner.findViewByIdCached(owner, R.id.title_view, TitleView::class.java)
}
