/*
 * Gives activities and fragments typed access to views of a layout, each looked up by a fixed
 * resource ID. Every public getter casts its receiver to AndroidExtensionsBase and calls
 * findViewByIdCached with that owner, an R.id value and the Class the caller gets back, so the
 * Class argument sets the return type. Activity and Fragment getters come in pairs that share the
 * same ID and class, so the receiver only decides whose views are searched. The file holds no
 * state of its own; whatever caching the lookup does happens inside findViewByIdCached.
 */
package lorlevia.views

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

// Views are looked up through the receiver's view cache, so the receiver must implement AndroidExtensionsBase.

fun Activity.getFuncIcon2(): ImageView {
    // Throws ClassCastException when the activity does not implement AndroidExtensionsBase.
    val owner = this as AndroidExtensionsBase
    // The same object is both the receiver of findViewByIdCached and its first argument. If the
    // view under iv_func_2 changes type in the layout, change the return type and the ImageView
    // class argument together so they still agree.
    return owner.findViewByIdCached(owner, R.id.iv_func_2, ImageView::class.java)
}

/**
 * These private AndroidExtensionsBase overloads are never called in this file; the public overloads repeat the
 * lookup inline after casting.
 */
private fun AndroidExtensionsBase.getFuncIcon2(): ImageView = findViewByIdCached(this, R.id.iv_func_2, ImageView::class.java)

/**
 * Reads tv_use_name, which is a different ID from the tv_vip_name read by getVipNameText, so the
 * two getters return different views.
 */
fun Activity.getUseNameText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_use_name, TextView::class.java)
}

/**
 * Being private and top-level, this overload is visible only inside this file. Callers elsewhere
 * reach only the Activity and Fragment versions.
 */
private fun AndroidExtensionsBase.getUseNameText(): TextView = findViewByIdCached(this, R.id.tv_use_name, TextView::class.java)

/**
 * The digit in getFuncIcon1 through getFuncIcon4 matches the digit in iv_func_1 through iv_func_4.
 * The layout, avatar and text getters follow the same numbering with re_func, civ_func and
 * tv_func, so index 3 names four views with distinct IDs, for example iv_func_3 and tv_func_3.
 */
fun Activity.getFuncIcon3(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_func_3, ImageView::class.java)
}

private fun AndroidExtensionsBase.getFuncIcon3(): ImageView = findViewByIdCached(this, R.id.iv_func_3, ImageView::class.java)

/**
 * Returns a TextView, so callers can set text directly without a cast.
 */
fun Activity.getVipNameText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_vip_name, TextView::class.java)
}

private fun AndroidExtensionsBase.getVipNameText(): TextView = findViewByIdCached(this, R.id.tv_vip_name, TextView::class.java)

/**
 * The highest index of the ImageView group. The re_func, civ_func and tv_func groups also stop at
 * 4.
 */
fun Activity.getFuncIcon4(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_func_4, ImageView::class.java)
}

private fun AndroidExtensionsBase.getFuncIcon4(): ImageView = findViewByIdCached(this, R.id.iv_func_4, ImageView::class.java)

/**
 * Reads iv_level_icon as an ImageView. getLevelAvatar reads the separate ID civ_level_icon as a
 * plain View, so the two getters return different views.
 */
fun Activity.getLevelIcon(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_level_icon, ImageView::class.java)
}

private fun AndroidExtensionsBase.getLevelIcon(): ImageView = findViewByIdCached(this, R.id.iv_level_icon, ImageView::class.java)

/**
 * The ID here is iv_line, without the "icon" part that the getter name carries.
 */
fun Activity.getLineIcon(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_line, ImageView::class.java)
}

private fun AndroidExtensionsBase.getLineIcon(): ImageView = findViewByIdCached(this, R.id.iv_line, ImageView::class.java)

/**
 * Index 1 is the only numbered tip icon. The other tip icons use the left and right IDs read by
 * the next two getters.
 */
fun Activity.getTipIcon1(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_tip_1, ImageView::class.java)
}

private fun AndroidExtensionsBase.getTipIcon1(): ImageView = findViewByIdCached(this, R.id.iv_tip_1, ImageView::class.java)

/**
 * Pairs with getTipLastRightIcon. Each side has its own ID, so they can be changed independently.
 */
fun Activity.getTipLastLeftIcon(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_tip_last_left, ImageView::class.java)
}

private fun AndroidExtensionsBase.getTipLastLeftIcon(): ImageView = findViewByIdCached(this, R.id.iv_tip_last_left, ImageView::class.java)

fun Activity.getTipLastRightIcon(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_tip_last_right, ImageView::class.java)
}

private fun AndroidExtensionsBase.getTipLastRightIcon(): ImageView = findViewByIdCached(this, R.id.iv_tip_last_right, ImageView::class.java)

/**
 * Layout getters return plain View because View::class.java is passed. Callers that need
 * container-specific methods must cast the result themselves.
 */
fun Activity.getFuncLayout1(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.re_func_1, View::class.java)
}

private fun AndroidExtensionsBase.getFuncLayout1(): View = findViewByIdCached(this, R.id.re_func_1, View::class.java)

fun Activity.getFuncLayout2(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.re_func_2, View::class.java)
}

private fun AndroidExtensionsBase.getFuncLayout2(): View = findViewByIdCached(this, R.id.re_func_2, View::class.java)

/**
 * Avatar getters also return plain View rather than ImageView. Only View members are available to
 * callers without a further cast.
 */
fun Activity.getFuncAvatar1(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.civ_func_1, View::class.java)
}

private fun AndroidExtensionsBase.getFuncAvatar1(): View = findViewByIdCached(this, R.id.civ_func_1, View::class.java)

fun Activity.getFuncLayout3(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.re_func_3, View::class.java)
}

private fun AndroidExtensionsBase.getFuncLayout3(): View = findViewByIdCached(this, R.id.re_func_3, View::class.java)

fun Activity.getFuncAvatar2(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.civ_func_2, View::class.java)
}

private fun AndroidExtensionsBase.getFuncAvatar2(): View = findViewByIdCached(this, R.id.civ_func_2, View::class.java)

fun Activity.getFuncLayout4(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.re_func_4, View::class.java)
}

private fun AndroidExtensionsBase.getFuncLayout4(): View = findViewByIdCached(this, R.id.re_func_4, View::class.java)

fun Activity.getFuncAvatar3(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.civ_func_3, View::class.java)
}

private fun AndroidExtensionsBase.getFuncAvatar3(): View = findViewByIdCached(this, R.id.civ_func_3, View::class.java)

/**
 * Text getters return TextView for tv_func_1 through tv_func_4. The index matches the icon, layout
 * and avatar getters with the same digit.
 */
fun Activity.getFuncText1(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_func_1, TextView::class.java)
}

private fun AndroidExtensionsBase.getFuncText1(): TextView = findViewByIdCached(this, R.id.tv_func_1, TextView::class.java)

fun Activity.getFuncAvatar4(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.civ_func_4, View::class.java)
}

private fun AndroidExtensionsBase.getFuncAvatar4(): View = findViewByIdCached(this, R.id.civ_func_4, View::class.java)

fun Activity.getFuncText2(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_func_2, TextView::class.java)
}

private fun AndroidExtensionsBase.getFuncText2(): TextView = findViewByIdCached(this, R.id.tv_func_2, TextView::class.java)

fun Activity.getLevelAvatar(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.civ_level_icon, View::class.java)
}

private fun AndroidExtensionsBase.getLevelAvatar(): View = findViewByIdCached(this, R.id.civ_level_icon, View::class.java)

fun Activity.getFuncText3(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_func_3, TextView::class.java)
}

private fun AndroidExtensionsBase.getFuncText3(): TextView = findViewByIdCached(this, R.id.tv_func_3, TextView::class.java)

/**
 * Guideline is the ConstraintLayout helper class, so the view under guideline_left has to be a
 * Guideline for the class argument to match.
 */
fun Activity.getLeftGuideline(): Guideline {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.guideline_left, Guideline::class.java)
}

private fun AndroidExtensionsBase.getLeftGuideline(): Guideline = findViewByIdCached(this, R.id.guideline_left, Guideline::class.java)

fun Activity.getFuncText4(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_func_4, TextView::class.java)
}

private fun AndroidExtensionsBase.getFuncText4(): TextView = findViewByIdCached(this, R.id.tv_func_4, TextView::class.java)

/**
 * Uses its own ID, guideline_right, separate from guideline_left, so the two guidelines can be
 * positioned independently.
 */
fun Activity.getRightGuideline(): Guideline {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.guideline_right, Guideline::class.java)
}

private fun AndroidExtensionsBase.getRightGuideline(): Guideline = findViewByIdCached(this, R.id.guideline_right, Guideline::class.java)

/**
 * Reads tv_tip, which is a different ID from the tv_tip_list read by getTipListText.
 */
fun Activity.getTipText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_tip, TextView::class.java)
}

private fun AndroidExtensionsBase.getTipText(): TextView = findViewByIdCached(this, R.id.tv_tip, TextView::class.java)

/**
 * Every Fragment overload repeats the cast; a fragment that does not implement AndroidExtensionsBase fails here
 * rather than returning null.
 */
fun Fragment.getFuncIcon2(): ImageView {
    // The cast throws ClassCastException when this fragment does not implement AndroidExtensionsBase.
    val owner = this as AndroidExtensionsBase
    // Uses the same ID and class as Activity.getFuncIcon2. A change to an ID or view type must be
    // made in both overloads to keep them in step.
    return owner.findViewByIdCached(owner, R.id.iv_func_2, ImageView::class.java)
}

/**
 * Same lookup as Activity.getUseNameText, with the fragment acting as the owner passed to
 * findViewByIdCached.
 */
fun Fragment.getUseNameText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_use_name, TextView::class.java)
}

fun Fragment.getFuncIcon3(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_func_3, ImageView::class.java)
}

fun Fragment.getVipNameText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_vip_name, TextView::class.java)
}

fun Fragment.getFuncIcon4(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_func_4, ImageView::class.java)
}

/**
 * Like the Activity version, this returns the iv_level_icon view, not the civ_level_icon view
 * returned by getLevelAvatar.
 */
fun Fragment.getLevelIcon(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_level_icon, ImageView::class.java)
}

fun Fragment.getLineIcon(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_line, ImageView::class.java)
}

fun Fragment.getTipIcon1(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_tip_1, ImageView::class.java)
}

fun Fragment.getTipLastLeftIcon(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_tip_last_left, ImageView::class.java)
}

fun Fragment.getTipLastRightIcon(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_tip_last_right, ImageView::class.java)
}

/**
 * Returns plain View as the Activity overload does. Code shared between an activity and a fragment
 * gets the same static type.
 */
fun Fragment.getFuncLayout1(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.re_func_1, View::class.java)
}

fun Fragment.getFuncLayout2(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.re_func_2, View::class.java)
}

fun Fragment.getFuncAvatar1(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.civ_func_1, View::class.java)
}

fun Fragment.getFuncLayout3(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.re_func_3, View::class.java)
}

fun Fragment.getFuncAvatar2(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.civ_func_2, View::class.java)
}

fun Fragment.getFuncLayout4(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.re_func_4, View::class.java)
}

fun Fragment.getFuncAvatar3(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.civ_func_3, View::class.java)
}

fun Fragment.getFuncText1(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_func_1, TextView::class.java)
}

fun Fragment.getFuncAvatar4(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.civ_func_4, View::class.java)
}

fun Fragment.getFuncText2(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_func_2, TextView::class.java)
}

fun Fragment.getLevelAvatar(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.civ_level_icon, View::class.java)
}

fun Fragment.getFuncText3(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_func_3, TextView::class.java)
}

/**
 * The fragment's guideline lookup expects the same Guideline class as the Activity version.
 */
fun Fragment.getLeftGuideline(): Guideline {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.guideline_left, Guideline::class.java)
}

fun Fragment.getFuncText4(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_func_4, TextView::class.java)
}

fun Fragment.getRightGuideline(): Guideline {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.guideline_right, Guideline::class.java)
}

fun Fragment.getTipText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_tip, TextView::class.java)
}

/**
 * Declared after the Fragment block, but top-level Kotlin functions do not depend on declaration
 * order, so this placement has no effect on how calls resolve.
 */
fun Activity.getFuncIcon1(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_func_1, ImageView::class.java)
}

private fun AndroidExtensionsBase.getFuncIcon1(): ImageView = findViewByIdCached(this, R.id.iv_func_1, ImageView::class.java)

/**
 * Returns the TextView under tv_tip_list, which is separate from tv_tip.
 */
fun Activity.getTipListText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_tip_list, TextView::class.java)
}

private fun AndroidExtensionsBase.getTipListText(): TextView = findViewByIdCached(this, R.id.tv_tip_list, TextView::class.java)

/**
 * A fragment not implementing AndroidExtensionsBase throws here as in the other overloads.
 */
fun Fragment.getFuncIcon1(): ImageView {
    // Uses the same iv_func_1 ID and ImageView class as the Activity overload above.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_func_1, ImageView::class.java)
}

/**
 * Every Activity getter in this file has a Fragment twin with the same ID and class. Adding a new
 * view lookup means adding both overloads.
 */
fun Fragment.getTipListText(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_tip_list, TextView::class.java)
}
