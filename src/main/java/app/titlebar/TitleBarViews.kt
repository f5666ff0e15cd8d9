package app.titlebar

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.evdanix.cyleria.R
import com.kanyun.kace.b_2

/******  android.app.Activity  *******/
fun Activity.findRootView(): View? = (this as b_2).findRootView
/**
 * The cast in each public function throws ClassCastException when the receiver does not implement
 * b_2. The lookup itself returns null when no view with this id is found.
 */
private inline val b_2.findRootView: View? get() = findViewByIdCached(this, R.id.view, View::class.java)


/**
 * Every Activity and Fragment function here resolves through a private property keyed by a single
 * R.id. Changing an id or view type in the property changes both receivers at once.
 */
fun Activity.findContentLayout(): ConstraintLayout? = (this as b_2).findContentLayout
private inline val b_2.findContentLayout: ConstraintLayout? get() = findViewByIdCached(this, R.id.cl_content, ConstraintLayout::class.java)

fun Activity.findSecondTitleFrame(): FrameLayout? = (this as b_2).findSecondTitleFrame
private inline val b_2.findSecondTitleFrame: FrameLayout? get() = findViewByIdCached(this, R.id.fl_title_second, FrameLayout::class.java)

fun Activity.findCloseIcon(): ImageView? = (this as b_2).findCloseIcon
private inline val b_2.findCloseIcon: ImageView? get() = findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

fun Activity.findCancelButton(): TextView? = (this as b_2).findCancelButton
/**
 * The id is spelled tv_canclebtn and must stay that way to match the resource; the public name is
 * spelled differently.
 */
private inline val b_2.findCancelButton: TextView? get() = findViewByIdCached(this, R.id.tv_canclebtn, TextView::class.java)

fun Activity.findContentText(): TextView? = (this as b_2).findContentText
private inline val b_2.findContentText: TextView? get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

fun Activity.findSureButton(): TextView? = (this as b_2).findSureButton
private inline val b_2.findSureButton: TextView? get() = findViewByIdCached(this, R.id.tv_surebtn, TextView::class.java)

fun Activity.findTitleText(): TextView? = (this as b_2).findTitleText
/**
 * app.actionbar declares findTitleText and findLineView with the same names and ids. Importing
 * both packages into one file makes these calls ambiguous.
 */
private inline val b_2.findTitleText: TextView? get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

fun Activity.findLineView(): View? = (this as b_2).findLineView
private inline val b_2.findLineView: View? get() = findViewByIdCached(this, R.id.v_line, View::class.java)


fun Activity.findPlaceTitleView(): View? = (this as b_2).findPlaceTitleView
private inline val b_2.findPlaceTitleView: View? get() = findViewByIdCached(this, R.id.v_place_title, View::class.java)


/******  androidx.fragment.app.Fragment *******/
fun Fragment.findRootView(): View? = (this as b_2).findRootView


/**
 * The Fragment functions have no properties of their own and reuse the private ones declared for
 * Activity above. So a Fragment must also be a b_2, or the cast fails at runtime.
 */
fun Fragment.findContentLayout(): ConstraintLayout? = (this as b_2).findContentLayout

fun Fragment.findSecondTitleFrame(): FrameLayout? = (this as b_2).findSecondTitleFrame

fun Fragment.findCloseIcon(): ImageView? = (this as b_2).findCloseIcon

fun Fragment.findCancelButton(): TextView? = (this as b_2).findCancelButton

fun Fragment.findContentText(): TextView? = (this as b_2).findContentText

fun Fragment.findSureButton(): TextView? = (this as b_2).findSureButton

fun Fragment.findTitleText(): TextView? = (this as b_2).findTitleText

fun Fragment.findLineView(): View? = (this as b_2).findLineView


fun Fragment.findPlaceTitleView(): View? = (this as b_2).findPlaceTitleView
