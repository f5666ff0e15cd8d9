package app.itemtitle

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.b_2

/**
 * 标题布局
 */
fun Activity.findItemTitleLayout(): ConstraintLayout {
    // Every public finder in this file casts its receiver to b_2, so only Activities and Fragments
    // implementing b_2 may call them.
    val owner = this as b_2
    return owner.findViewByIdCached(owner, R.id.cl_item_title, ConstraintLayout::class.java)
}

fun Fragment.findItemTitleLayout(): ConstraintLayout {
    val owner = this as b_2
    return owner.findViewByIdCached(owner, R.id.cl_item_title, ConstraintLayout::class.java)
}

private fun b_2.findItemTitleLayout(): ConstraintLayout {
    return findViewByIdCached(this, R.id.cl_item_title, ConstraintLayout::class.java)
}

/**
 * 标题
 */
fun Activity.findItemTitleText(): TextView {
    val owner = this as b_2
    return owner.findViewByIdCached(owner, R.id.tv_item_title, TextView::class.java)
}

fun Fragment.findItemTitleText(): TextView {
    val owner = this as b_2
    return owner.findViewByIdCached(owner, R.id.tv_item_title, TextView::class.java)
}

private fun b_2.findItemTitleText(): TextView {
    return findViewByIdCached(this, R.id.tv_item_title, TextView::class.java)
}

/**
 * This returns a plain View because no subtype-specific API is needed for R.id.v_assist_cursor.
 */
fun Activity.findAssistCursor(): View {
    val owner = this as b_2
    return owner.findViewByIdCached(owner, R.id.v_assist_cursor, View::class.java)
}

fun Fragment.findAssistCursor(): View {
    val owner = this as b_2
    return owner.findViewByIdCached(owner, R.id.v_assist_cursor, View::class.java)
}

private fun b_2.findAssistCursor(): View {
    return findViewByIdCached(this, R.id.v_assist_cursor, View::class.java)
}

/**
 * The owner is passed as both receiver and first argument, so the lookup runs against that same
 * object.
 */
fun Activity.findTitleDown(): View {
    val owner = this as b_2
    return owner.findViewByIdCached(owner, R.id.v_title_down, View::class.java)
}

fun Fragment.findTitleDown(): View {
    val owner = this as b_2
    return owner.findViewByIdCached(owner, R.id.v_title_down, View::class.java)
}

private fun b_2.findTitleDown(): View {
    return findViewByIdCached(this, R.id.v_title_down, View::class.java)
}

/**
 * A non-b_2 Activity fails this cast with ClassCastException.
 */
fun Activity.findTitleUp(): View {
    val owner = this as b_2
    return owner.findViewByIdCached(owner, R.id.v_title_up, View::class.java)
}

/**
 * A Fragment that does not implement b_2 fails at runtime.
 */
fun Fragment.findTitleUp(): View {
    val owner = this as b_2
    return owner.findViewByIdCached(owner, R.id.v_title_up, View::class.java)
}

private fun b_2.findTitleUp(): View {
    return findViewByIdCached(this, R.id.v_title_up, View::class.java)
}
