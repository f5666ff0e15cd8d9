/*
 * Finds child views by id with ViewFinder.findView, starting the search from the receiver View and
 * typing each result to its expected class. The ids come from the lorlevia module's R class.
 */
package app.view

import android.view.View
import android.widget.RelativeLayout
import com.evdanix.lorlevia.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

fun View.findRlGjyj(): RelativeLayout? = ViewFinder.findView(this, R.id.rl_gjyj, RelativeLayout::class.java)

fun View.findRlGnyc(): RelativeLayout? = ViewFinder.findView(this, R.id.rl_gnyc, RelativeLayout::class.java)

fun View.findRlQtwt(): RelativeLayout? = ViewFinder.findView(this, R.id.rl_qtwt, RelativeLayout::class.java)

fun View.findRlWtts(): RelativeLayout? = ViewFinder.findView(this, R.id.rl_wtts, RelativeLayout::class.java)

/**
 * Unlike the four rl_ finders above it, this one returns the custom TitleView type.
 */
fun View.findTitleView(): TitleView? = ViewFinder.findView(this, R.id.title_view, TitleView::class.java)
