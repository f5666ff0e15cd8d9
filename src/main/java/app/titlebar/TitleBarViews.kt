/*
 * Gives typed, nullable accessors for the title bar views to both Activity and Fragment callers.
 * These include a root view, a content layout, a second title frame, a close icon, cancel and sure
 * text buttons, and title and line views. Each public function casts its receiver to
 * AndroidExtensionsBase and reads a private inline property, which passes a fixed R.id and view
 * class to findViewByIdCached. The Fragment functions read those same properties, so each view has
 * exactly one getter whatever the receiver.
 */
package app.titlebar

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/******  android.app.Activity  *******/
fun Activity.findRootView(): View? = (this as AndroidExtensionsBase).findRootView
/**
 * The cast in each public function throws ClassCastException when the receiver does not implement
 * AndroidExtensionsBase. The lookup itself returns null when no view with this id is found.
 */
private inline val AndroidExtensionsBase.findRootView: View? get() = findViewByIdCached(this, R.id.view, View::class.java)


fun Activity.findContentLayout(): ConstraintLayout? = (this as AndroidExtensionsBase).findContentLayout
/**
 * The ConstraintLayout class argument makes the result typed as ConstraintLayout, so callers can
 * change constraints without casting. The layout is expected to declare cl_content as that class.
 */
private inline val AndroidExtensionsBase.findContentLayout: ConstraintLayout? get() = findViewByIdCached(this, R.id.cl_content, ConstraintLayout::class.java)

fun Activity.findSecondTitleFrame(): FrameLayout? = (this as AndroidExtensionsBase).findSecondTitleFrame
private inline val AndroidExtensionsBase.findSecondTitleFrame: FrameLayout? get() = findViewByIdCached(this, R.id.fl_title_second, FrameLayout::class.java)

fun Activity.findCloseIcon(): ImageView? = (this as AndroidExtensionsBase).findCloseIcon
private inline val AndroidExtensionsBase.findCloseIcon: ImageView? get() = findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

fun Activity.findCancelButton(): TextView? = (this as AndroidExtensionsBase).findCancelButton
private inline val AndroidExtensionsBase.findCancelButton: TextView? get() = findViewByIdCached(this, R.id.tv_canclebtn, TextView::class.java)

fun Activity.findContentText(): TextView? = (this as AndroidExtensionsBase).findContentText
private inline val AndroidExtensionsBase.findContentText: TextView? get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

fun Activity.findSureButton(): TextView? = (this as AndroidExtensionsBase).findSureButton
/**
 * Sure and cancel are distinct ids, tv_surebtn and tv_canclebtn. Swapping the ids in these two
 * getters would compile and would silently attach handlers to the wrong button.
 */
private inline val AndroidExtensionsBase.findSureButton: TextView? get() = findViewByIdCached(this, R.id.tv_surebtn, TextView::class.java)

fun Activity.findTitleText(): TextView? = (this as AndroidExtensionsBase).findTitleText
/**
 * Same name and id as findTitleText in app.actionbar, so both functions return the same view for a
 * given receiver. Only the import decides which one a caller compiles against.
 */
private inline val AndroidExtensionsBase.findTitleText: TextView? get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

fun Activity.findLineView(): View? = (this as AndroidExtensionsBase).findLineView
private inline val AndroidExtensionsBase.findLineView: View? get() = findViewByIdCached(this, R.id.v_line, View::class.java)


fun Activity.findPlaceTitleView(): View? = (this as AndroidExtensionsBase).findPlaceTitleView
/**
 * v_place_title is fetched as a plain View, so callers get only View members, such as visibility
 * or layout params, without a further cast.
 */
private inline val AndroidExtensionsBase.findPlaceTitleView: View? get() = findViewByIdCached(this, R.id.v_place_title, View::class.java)


/******  androidx.fragment.app.Fragment *******/
fun Fragment.findRootView(): View? = (this as AndroidExtensionsBase).findRootView


/**
 * The Fragment functions have no properties of their own and reuse the private ones declared for
 * Activity above. So a Fragment must also be an AndroidExtensionsBase, or the cast fails at runtime.
 */
fun Fragment.findContentLayout(): ConstraintLayout? = (this as AndroidExtensionsBase).findContentLayout

/**
 * This reads the same fl_title_second getter as the Activity function. It yields null when that
 * lookup finds no view with this id.
 */
fun Fragment.findSecondTitleFrame(): FrameLayout? = (this as AndroidExtensionsBase).findSecondTitleFrame

fun Fragment.findCloseIcon(): ImageView? = (this as AndroidExtensionsBase).findCloseIcon

fun Fragment.findCancelButton(): TextView? = (this as AndroidExtensionsBase).findCancelButton

fun Fragment.findContentText(): TextView? = (this as AndroidExtensionsBase).findContentText

fun Fragment.findSureButton(): TextView? = (this as AndroidExtensionsBase).findSureButton

fun Fragment.findTitleText(): TextView? = (this as AndroidExtensionsBase).findTitleText

fun Fragment.findLineView(): View? = (this as AndroidExtensionsBase).findLineView


/**
 * As with the other Fragment wrappers, adding a title bar view needs one private property above
 * and then one public function for each receiver type.
 */
fun Fragment.findPlaceTitleView(): View? = (this as AndroidExtensionsBase).findPlaceTitleView
