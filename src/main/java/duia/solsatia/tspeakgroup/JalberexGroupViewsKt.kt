/*
 * Extension lookups that find a group item's line view and its title TextView under the receiver
 * view through ViewFinder.
 */
package duia.solsatia.tspeakgroup

import android.view.View
import android.widget.TextView
import com.kanyun.kace.ViewFinder
import duia.lorlevia.solsatia.R

fun View.findGroupLine(): View? = ViewFinder.findView(this, R.id.item_jalberex_group_line, View::class.java)

fun View.findGroupTitle(): TextView? = ViewFinder.findView(this, R.id.item_jalberex_group_title, TextView::class.java)
