/*
 * Extension functions that look up title bar child views under the receiver View by resource id,
 * each passing ViewFinder.findView the class it returns. They share no state, so they can be
 * called in any order.
 */
package titlebar

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

/**
 * The line is requested as plain View, so callers get no subclass-specific methods.
 */
fun View.findLine(): View = ViewFinder.findView(this, R.id.line, View::class.java)

fun View.findBackLayout(): RelativeLayout = ViewFinder.findView(this, R.id.rl_back, RelativeLayout::class.java)

fun View.findContentLayout(): RelativeLayout = ViewFinder.findView(this, R.id.rl_content, RelativeLayout::class.java)

/**
 * This uses a different id from findContentLayout, so the two return distinct views.
 */
fun View.findContentContainer(): RelativeLayout = ViewFinder.findView(this, R.id.rl_content_layout, RelativeLayout::class.java)

fun View.findTitleLayout(): RelativeLayout = ViewFinder.findView(this, R.id.rl_title_layout, RelativeLayout::class.java)

fun View.findJpushZxText(): TextView = ViewFinder.findView(this, R.id.tv_jpush_zx, TextView::class.java)

fun View.findTitleText(): TextView = ViewFinder.findView(this, R.id.tv_title, TextView::class.java)

fun View.findTitleRightText(): TextView = ViewFinder.findView(this, R.id.tv_title_right, TextView::class.java)
