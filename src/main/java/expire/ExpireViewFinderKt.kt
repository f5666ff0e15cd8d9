/*
 * Gives Activity and Fragment hosts typed accessors for several views: two expiry rows and their
 * texts, two dot views, a class-name AlignTextView and a know text. Each public extension casts
 * its receiver to AndroidExtensionsBase and passes it to a private overload of the same name. That
 * overload asks the owner's findViewByIdCached for one fixed resource id and the expected view
 * class. The Activity and Fragment forms share one private overload, so a changed id or type there
 * applies to both hosts. These functions keep no state of their own.
 */
package expire

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import duia.lorlevia.core.view.AlignTextView
import com.kanyun.kace.AndroidExtensionsBase

// The hosting Activity or Fragment is expected to implement the cached view lookup.

fun Activity.findExpireLayout1(): LinearLayout = findExpireLayout1(this as AndroidExtensionsBase)

/**
 * Fragment hosts get the same cast as Activity hosts; a Fragment not implementing AndroidExtensionsBase fails at the
 * first call rather than at compile time.
 */
fun Fragment.findExpireLayout1(): LinearLayout = findExpireLayout1(this as AndroidExtensionsBase)

/**
 * The owner is both the receiver and the first argument, so the lookup runs against the same host
 * that was cast; the class argument fixes the returned type, here LinearLayout.
 */
private fun findExpireLayout1(owner: AndroidExtensionsBase): LinearLayout {
    return owner.findViewByIdCached(owner, R.id.ll_expire_1, LinearLayout::class.java)
}

fun Activity.findExpireLayout2(): LinearLayout = findExpireLayout2(this as AndroidExtensionsBase)

fun Fragment.findExpireLayout2(): LinearLayout = findExpireLayout2(this as AndroidExtensionsBase)

private fun findExpireLayout2(owner: AndroidExtensionsBase): LinearLayout {
    return owner.findViewByIdCached(owner, R.id.ll_expire_2, LinearLayout::class.java)
}

fun Activity.findClassNameText(): AlignTextView = findClassNameText(this as AndroidExtensionsBase)

fun Fragment.findClassNameText(): AlignTextView = findClassNameText(this as AndroidExtensionsBase)

/**
 * Requests the project's AlignTextView class directly, so callers need no further cast to use it.
 */
private fun findClassNameText(owner: AndroidExtensionsBase): AlignTextView {
    return owner.findViewByIdCached(
        owner,
        R.id.tv_class_name_no,
        AlignTextView::class.java
    )
}

fun Activity.findExpireText1(): TextView = findExpireText1(this as AndroidExtensionsBase)

fun Fragment.findExpireText1(): TextView = findExpireText1(this as AndroidExtensionsBase)

private fun findExpireText1(owner: AndroidExtensionsBase): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_expire_1, TextView::class.java)
}

fun Activity.findExpireText2(): TextView = findExpireText2(this as AndroidExtensionsBase)

fun Fragment.findExpireText2(): TextView = findExpireText2(this as AndroidExtensionsBase)

private fun findExpireText2(owner: AndroidExtensionsBase): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_expire_2, TextView::class.java)
}

fun Activity.findKnowText(): TextView = findKnowText(this as AndroidExtensionsBase)

fun Fragment.findKnowText(): TextView = findKnowText(this as AndroidExtensionsBase)

private fun findKnowText(owner: AndroidExtensionsBase): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_know, TextView::class.java)
}

fun Activity.findDot1(): View = findDot1(this as AndroidExtensionsBase)

fun Fragment.findDot1(): View = findDot1(this as AndroidExtensionsBase)

/**
 * Dot views are requested as plain View, so only View methods are available on the result without
 * a further cast.
 */
private fun findDot1(owner: AndroidExtensionsBase): View {
    return owner.findViewByIdCached(owner, R.id.view_dot_1, View::class.java)
}

fun Activity.findDot2(): View = findDot2(this as AndroidExtensionsBase)

fun Fragment.findDot2(): View = findDot2(this as AndroidExtensionsBase)

private fun findDot2(owner: AndroidExtensionsBase): View {
    return owner.findViewByIdCached(owner, R.id.view_dot_2, View::class.java)
}
