/*
 * Typed lookups for a list item with left and right RelativeLayouts plus title and snippet texts,
 * each searched from the receiver by a com.evdanix.recruit.R id.
 */
package app.list.item

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.recruit.R
import com.kanyun.kace.ViewFinder

fun View.findLeftLayout(): RelativeLayout = ViewFinder.findView(this, R.id.rl_left_layout, RelativeLayout::class.java)

fun View.findRightLayout(): RelativeLayout = ViewFinder.findView(this, R.id.rl_right_layout, RelativeLayout::class.java)

fun View.findSnippetText(): TextView = ViewFinder.findView(this, R.id.tv_snippet, TextView::class.java)

fun View.findTitleText(): TextView = ViewFinder.findView(this, R.id.tv_title, TextView::class.java)
