/*
 * Extension functions fetch the views of an item-title layout through the view cache of
 * AndroidExtensionsBase: the container, the title text, an assist cursor, and up and down marker
 * views. Each view has three variants. The Activity and Fragment versions cast their receiver to
 * AndroidExtensionsBase and pass it as the owner. The file-private version is called on an
 * AndroidExtensionsBase directly and skips that cast. Each lookup is the same call with a
 * different id and class.
 */
package app.itemtitle

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * 标题布局
 */
fun Activity.findItemTitleLayout(): ConstraintLayout {
    // Every public finder in this file casts its receiver to AndroidExtensionsBase, so only Activities and Fragments
    // implementing AndroidExtensionsBase may call them.
    val owner = this as AndroidExtensionsBase
    // The owner is both the receiver and the first argument, so the cached lookup is tied to this
    // same Activity.
    return owner.findViewByIdCached(owner, R.id.cl_item_title, ConstraintLayout::class.java)
}

fun Fragment.findItemTitleLayout(): ConstraintLayout {
    // The Fragment itself is the owner, not its host Activity, so the lookup is tied to the
    // Fragment.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.cl_item_title, ConstraintLayout::class.java)
}

/**
 * Because it is file-private, only code in this file that already holds an AndroidExtensionsBase
 * can use this variant.
 */
private fun AndroidExtensionsBase.findItemTitleLayout(): ConstraintLayout {
    return findViewByIdCached(this, R.id.cl_item_title, ConstraintLayout::class.java)
}

/**
 * 标题
 */
fun Activity.findItemTitleText(): TextView {
    val owner = this as AndroidExtensionsBase
    // The class argument sets the declared return type, TextView here, for the view stored under
    // this id.
    return owner.findViewByIdCached(owner, R.id.tv_item_title, TextView::class.java)
}

fun Fragment.findItemTitleText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_item_title, TextView::class.java)
}

private fun AndroidExtensionsBase.findItemTitleText(): TextView {
    return findViewByIdCached(this, R.id.tv_item_title, TextView::class.java)
}

fun Activity.findAssistCursor(): View {
    val owner = this as AndroidExtensionsBase
    // Asking for plain View means this id's view is returned without narrowing to a more specific
    // type.
    return owner.findViewByIdCached(owner, R.id.v_assist_cursor, View::class.java)
}

fun Fragment.findAssistCursor(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_assist_cursor, View::class.java)
}

private fun AndroidExtensionsBase.findAssistCursor(): View {
    return findViewByIdCached(this, R.id.v_assist_cursor, View::class.java)
}

fun Activity.findTitleDown(): View {
    val owner = this as AndroidExtensionsBase
    // Like the assist cursor, this marker is fetched only as a plain View.
    return owner.findViewByIdCached(owner, R.id.v_title_down, View::class.java)
}

fun Fragment.findTitleDown(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_title_down, View::class.java)
}

private fun AndroidExtensionsBase.findTitleDown(): View {
    return findViewByIdCached(this, R.id.v_title_down, View::class.java)
}

/**
 * A non-AndroidExtensionsBase Activity fails this cast with ClassCastException.
 */
fun Activity.findTitleUp(): View {
    val owner = this as AndroidExtensionsBase
    // Up and down markers use separate ids, so each resolves to its own view.
    return owner.findViewByIdCached(owner, R.id.v_title_up, View::class.java)
}

/**
 * A Fragment that does not implement AndroidExtensionsBase fails at runtime.
 */
fun Fragment.findTitleUp(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.v_title_up, View::class.java)
}

private fun AndroidExtensionsBase.findTitleUp(): View {
    return findViewByIdCached(this, R.id.v_title_up, View::class.java)
}
