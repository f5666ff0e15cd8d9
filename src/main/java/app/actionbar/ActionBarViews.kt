package app.actionbar

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evdanix.cyleria.R
import com.kanyun.kace.b_2

/******  android.app.Activity  *******/

fun Activity.findLeftActionText(): TextView? = (this as b_2).findLeftActionText
/**
 * Each lookup is typed by the class passed as its last argument. Changing the layout's widget type
 * for tv_action_left requires changing it here too.
 */
private inline val b_2.findLeftActionText: TextView? get() = findViewByIdCached(this, R.id.tv_action_left, TextView::class.java)

fun Activity.findRightActionText(): TextView? = (this as b_2).findRightActionText
private inline val b_2.findRightActionText: TextView? get() = findViewByIdCached(this, R.id.tv_action_right, TextView::class.java)

fun Activity.findTitleText(): TextView? = (this as b_2).findTitleText
/**
 * The same R.id.tv_title is looked up in app.titlebar. The package decides which extension a
 * caller gets.
 */
private inline val b_2.findTitleText: TextView? get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

fun Activity.findDefaultView(): View? = (this as b_2).findDefaultView
private inline val b_2.findDefaultView: View? get() = findViewByIdCached(this, R.id.v_def, View::class.java)

fun Activity.findLineView(): View? = (this as b_2).findLineView
private inline val b_2.findLineView: View? get() = findViewByIdCached(this, R.id.v_line, View::class.java)

fun Activity.findSecondLineView(): View? = (this as b_2).findSecondLineView
/**
 * The id v_line_two is separate from v_line, so the two line views resolve independently.
 */
private inline val b_2.findSecondLineView: View? get() = findViewByIdCached(this, R.id.v_line_two, View::class.java)

fun Activity.findReplaceView(): View? = (this as b_2).findReplaceView
private inline val b_2.findReplaceView: View? get() = findViewByIdCached(this, R.id.v_replace, View::class.java)


/******  androidx.fragment.app.Fragment *******/

fun Fragment.findLeftActionText(): TextView? = (this as b_2).findLeftActionText

/**
 * This reuses the private property from the Activity section, so the Fragment must implement b_2.
 */
fun Fragment.findRightActionText(): TextView? = (this as b_2).findRightActionText

fun Fragment.findTitleText(): TextView? = (this as b_2).findTitleText

fun Fragment.findDefaultView(): View? = (this as b_2).findDefaultView

fun Fragment.findLineView(): View? = (this as b_2).findLineView

fun Fragment.findSecondLineView(): View? = (this as b_2).findSecondLineView

fun Fragment.findReplaceView(): View? = (this as b_2).findReplaceView
