package titlebar.views

import android.view.View
import android.widget.TextView
import com.kanyun.kace.ViewFinder
import duia.lorlevia.solsatia.R

/**
 * Lookups resolve ids from the solsatia R class, so the receiver must be a view inflated from a
 * layout carrying these ids.
 */
fun View.findActionLeftText(): TextView =
    ViewFinder.findView(this, R.id.tv_action_left, TextView::class.java)

fun View.findActionRightText(): TextView =
    ViewFinder.findView(this, R.id.tv_action_right, TextView::class.java)

fun View.findTitleText(): TextView =
    ViewFinder.findView(this, R.id.tv_title, TextView::class.java)

/**
 * The v_ views are returned as plain View; cast at the call site if a narrower type is needed.
 */
fun View.findDefaultView(): View =
    ViewFinder.findView(this, R.id.v_def, View::class.java)

fun View.findLineView(): View =
    ViewFinder.findView(this, R.id.v_line, View::class.java)

fun View.findLineTwoView(): View =
    ViewFinder.findView(this, R.id.v_line_two, View::class.java)

fun View.findReplaceView(): View =
    ViewFinder.findView(this, R.id.v_replace, View::class.java)
