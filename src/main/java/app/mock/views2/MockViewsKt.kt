/*
 * Typed view accessors: each of four ids (content, negative, positive, title) gets an Activity
 * form, a Fragment form and a private AndroidExtensionsBase form. All of them end in one
 * findViewByIdCached call that takes the receiver as owner and TextView as the requested class.
 * The content id comes from the com.evdanix_mock R class and the other three come from
 * com.evdanix.lorlevia, so the layout shown by the receiver must hold ids from both modules.
 */
package app.mock.views2

import android.app.Activity
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R.id as LorleViaViewIds
import com.evdanix_mock.R.id as DuiaMockViewIds
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The unchecked cast throws ClassCastException when this Activity does not implement AndroidExtensionsBase, so only
 * call it on hosts that do.
 */
fun Activity.`findContentText`(): android.widget.TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, DuiaMockViewIds.view_content, android.widget.TextView::class.java)
}
/**
 * This does the same lookup as the Activity form, but the cast targets the Fragment object itself,
 * so a Fragment that does not implement AndroidExtensionsBase throws ClassCastException here.
 */
fun Fragment.`findContentText`(): android.widget.TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, DuiaMockViewIds.view_content, android.widget.TextView::class.java)
}
/**
 * The private AndroidExtensionsBase receiver form skips the cast, so it applies only where this is already an AndroidExtensionsBase in
 * this file.
 */
private fun AndroidExtensionsBase.`findContentText`(): android.widget.TextView {
    val owner = this
    return owner.findViewByIdCached(owner, DuiaMockViewIds.view_content, android.widget.TextView::class.java)
}
fun Activity.`findNegativeText`(): android.widget.TextView {
    val owner = this as AndroidExtensionsBase
    // This id comes from the com.evdanix.lorlevia R class, not the com.evdanix_mock one used for
    // the content view, so the receiver's layout must contain a view with exactly this id.
    return owner.findViewByIdCached(owner, LorleViaViewIds.view_nagetive, android.widget.TextView::class.java)
}
fun Fragment.`findNegativeText`(): android.widget.TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LorleViaViewIds.view_nagetive, android.widget.TextView::class.java)
}
private fun AndroidExtensionsBase.`findNegativeText`(): android.widget.TextView {
    val owner = this
    return owner.findViewByIdCached(owner, LorleViaViewIds.view_nagetive, android.widget.TextView::class.java)
}
fun Activity.`findPositiveText`(): android.widget.TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LorleViaViewIds.view_posivite, android.widget.TextView::class.java)
}
fun Fragment.`findPositiveText`(): android.widget.TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LorleViaViewIds.view_posivite, android.widget.TextView::class.java)
}
private fun AndroidExtensionsBase.`findPositiveText`(): android.widget.TextView {
    val owner = this
    return owner.findViewByIdCached(owner, LorleViaViewIds.view_posivite, android.widget.TextView::class.java)
}
/**
 * The TextView class argument is what tells findViewByIdCached which type to return, so callers
 * get text properties without a cast of their own.
 */
fun Activity.`findTitleText`(): android.widget.TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LorleViaViewIds.view_title, android.widget.TextView::class.java)
}
fun Fragment.`findTitleText`(): android.widget.TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, LorleViaViewIds.view_title, android.widget.TextView::class.java)
}
private fun AndroidExtensionsBase.`findTitleText`(): android.widget.TextView {
    val owner = this
    return owner.findViewByIdCached(owner, LorleViaViewIds.view_title, android.widget.TextView::class.java)
}
