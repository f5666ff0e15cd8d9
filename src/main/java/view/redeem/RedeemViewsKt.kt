/*
 * Gives Activity and Fragment hosts typed access to the views whose integral module IDs start with
 * intg_redeempf_: title, cancel and sure texts, a ConstraintLayout, and horizontal and vertical
 * lines. Each view has a public Activity form, a public Fragment form and a private form typed on
 * AndroidExtensionsBase. The public forms cast the host first. All three pass the host as both
 * cache owner and lookup target, together with the class to return.
 */
package view.redeem

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.integral.R.id as IdRes2
import com.kanyun.kace.AndroidExtensionsBase

// Lookups go through the host's view cache; the host must implement AndroidExtensionsBase.

fun Activity.findCancelText(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, IdRes2.intg_redeempf_cancel, TextView::class.java)

/**
 * As with the Activity form, the cast fails at runtime if the fragment does not implement AndroidExtensionsBase.
 */
@JvmName(name = "findCancelText")
fun Fragment.findCancelText(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, IdRes2.intg_redeempf_cancel, TextView::class.java)

/**
 * JvmName repeats the Kotlin name; the AndroidExtensionsBase parameter keeps this JVM signature
 * apart from the Activity and Fragment forms.
 */
@JvmName(name = "findCancelText")
private fun AndroidExtensionsBase.findCancelText(): TextView = findViewByIdCached(this, IdRes2.intg_redeempf_cancel, TextView::class.java)

/**
 * findContentLayout also exists in view.integral as a View extension returning RelativeLayout; the
 * receiver type tells them apart, and this one returns intg_redeempf_cl as ConstraintLayout.
 */
fun Activity.findContentLayout(): ConstraintLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, IdRes2.intg_redeempf_cl, ConstraintLayout::class.java)

@JvmName(name = "findContentLayout")
fun Fragment.findContentLayout(): ConstraintLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, IdRes2.intg_redeempf_cl, ConstraintLayout::class.java)

/**
 * The private AndroidExtensionsBase form skips the cast. Its receiver is already typed, so misuse fails at compile
 * time.
 */
@JvmName(name = "findContentLayout")
private fun AndroidExtensionsBase.findContentLayout(): ConstraintLayout =
    findViewByIdCached(this, IdRes2.intg_redeempf_cl, ConstraintLayout::class.java)

/**
 * Both lines are requested as plain View, so their IDs may sit on any widget class.
 */
fun Activity.findHorizontalLine(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, IdRes2.intg_redeempf_hline, View::class.java)

@JvmName(name = "findHorizontalLine")
fun Fragment.findHorizontalLine(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, IdRes2.intg_redeempf_hline, View::class.java)

@JvmName(name = "findHorizontalLine")
private fun AndroidExtensionsBase.findHorizontalLine(): View = findViewByIdCached(this, IdRes2.intg_redeempf_hline, View::class.java)

/**
 * Example: an Activity implementing AndroidExtensionsBase calls findSureText(); after the cast it
 * passes itself, intg_redeempf_sure and TextView::class.java to its own findViewByIdCached.
 */
fun Activity.findSureText(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, IdRes2.intg_redeempf_sure, TextView::class.java)

@JvmName(name = "findSureText")
fun Fragment.findSureText(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, IdRes2.intg_redeempf_sure, TextView::class.java)

@JvmName(name = "findSureText")
private fun AndroidExtensionsBase.findSureText(): TextView = findViewByIdCached(this, IdRes2.intg_redeempf_sure, TextView::class.java)

/**
 * findTitleText shares its name with the View extension in view.integral, which looks up tv_title
 * instead of intg_redeempf_title under a View root.
 */
fun Activity.findTitleText(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, IdRes2.intg_redeempf_title, TextView::class.java)

@JvmName(name = "findTitleText")
fun Fragment.findTitleText(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, IdRes2.intg_redeempf_title, TextView::class.java)

@JvmName(name = "findTitleText")
private fun AndroidExtensionsBase.findTitleText(): TextView = findViewByIdCached(this, IdRes2.intg_redeempf_title, TextView::class.java)

fun Activity.findVerticalLine(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, IdRes2.intg_redeempf_vline, View::class.java)

/**
 * Only the receiver differs from the Activity form; the ID and the requested class are the same.
 */
@JvmName(name = "findVerticalLine")
fun Fragment.findVerticalLine(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, IdRes2.intg_redeempf_vline, View::class.java)

@JvmName(name = "findVerticalLine")
private fun AndroidExtensionsBase.findVerticalLine(): View = findViewByIdCached(this, IdRes2.intg_redeempf_vline, View::class.java)
