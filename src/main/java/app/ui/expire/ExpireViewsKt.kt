/*
 * Supplies View extension accessors for the expiry notice: two expiry rows with their texts and
 * dot views, a class-name AlignTextView and the tv_know text. Every accessor hands
 * ViewFinder.findView the receiver view, a layout id and the expected class, so results depend on
 * which view it is called on.
 */
package app.ui.expire

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.cyleria.R
import duia.lorlevia.core.view.AlignTextView
import com.kanyun.kace.ViewFinder

fun View.findExpireLayout1(): LinearLayout = ViewFinder.findView(this, R.id.ll_expire_1, LinearLayout::class.java)

fun View.findExpireLayout2(): LinearLayout = ViewFinder.findView(this, R.id.ll_expire_2, LinearLayout::class.java)

fun View.findClassNameText(): AlignTextView = ViewFinder.findView(this, R.id.tv_class_name_no, AlignTextView::class.java)

fun View.findExpireText1(): TextView = ViewFinder.findView(this, R.id.tv_expire_1, TextView::class.java)

fun View.findExpireText2(): TextView = ViewFinder.findView(this, R.id.tv_expire_2, TextView::class.java)

fun View.findKnowText(): TextView = ViewFinder.findView(this, R.id.tv_know, TextView::class.java)

fun View.findDotView1(): View = ViewFinder.findView(this, R.id.view_dot_1, View::class.java)

fun View.findDotView2(): View = ViewFinder.findView(this, R.id.view_dot_2, View::class.java)
