/*
 * Gives a question screen's root view nullable getters for its background layout, divider, the two
 * question buttons and the class label. Each getter searches under the receiver view for one fixed
 * id from com.evdanix.community.R. A null result has to be handled at every call.
 */
package community.question2

import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.community.R
import com.kanyun.kace.ViewFinder

// Lookups go through the kace view runtime
fun View.getRlBg(): RelativeLayout? = ViewFinder.findView(this, R.id.rl_bg, RelativeLayout::class.java)

/**
 * The divider is typed as plain View, so callers get only View members unless they cast it
 * themselves.
 */
fun View.getViewDivider(): View? = ViewFinder.findView(this, R.id.view_divider, View::class.java)

fun View.getBtWaitQuestion(): Button? = ViewFinder.findView(this, R.id.bt_waitquestion, Button::class.java)

fun View.getBtAllQuestion(): Button? = ViewFinder.findView(this, R.id.bt_allquestion, Button::class.java)

fun View.getTvClass(): TextView? = ViewFinder.findView(this, R.id.tv_class, TextView::class.java)
