/*
 * Extension getters on View that find the tab bar, title bars and their texts in a community
 * layout. Each one forwards the receiver, one layout id and one view class to ViewFinder.findView,
 * so the search starts at whichever view it is called on.
 */
package ui.community.tabs

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.community.R
import com.kanyun.kace.ViewFinder

fun View.getContentLayout() = ViewFinder.findView(this, R.id.ll_content, LinearLayout::class.java)

fun View.getRelayTitleBar() = ViewFinder.findView(this, R.id.ll_relaytitlebar, LinearLayout::class.java)

fun View.getSanTitleBar() = ViewFinder.findView(this, R.id.ll_santitlebar, LinearLayout::class.java)

/**
 * The radiogroup id is requested with the LinearLayout class.
 */
fun View.getRadioGroup() = ViewFinder.findView(this, R.id.radiogroup, LinearLayout::class.java)

/**
 * The three rb_ tab ids are each requested as TextView.
 */
fun View.getBanjiTab() = ViewFinder.findView(this, R.id.rb_banji, TextView::class.java)

fun View.getShequTab() = ViewFinder.findView(this, R.id.rb_shequ, TextView::class.java)

fun View.getTelratroTab() = ViewFinder.findView(this, R.id.rb_telratro, TextView::class.java)

fun View.getReView() = ViewFinder.findView(this, R.id.re_view, View::class.java)

fun View.getBackLayout() = ViewFinder.findView(this, R.id.rl_back, RelativeLayout::class.java)

fun View.getErbanjiText() = ViewFinder.findView(this, R.id.tv_erbanji, TextView::class.java)

fun View.getErshequText() = ViewFinder.findView(this, R.id.tv_ershequ, TextView::class.java)

fun View.getReplyTitleText() = ViewFinder.findView(this, R.id.tv_replytitle, TextView::class.java)

fun View.getSanshequText() = ViewFinder.findView(this, R.id.tv_sanshequ, TextView::class.java)

fun View.getSanshishuoText() = ViewFinder.findView(this, R.id.tv_sanshishuo, TextView::class.java)

/**
 * Both line ids, like re_view, are requested as plain View.
 */
fun View.getOneLine() = ViewFinder.findView(this, R.id.v_oneline, View::class.java)

fun View.getTwoLine() = ViewFinder.findView(this, R.id.v_twoline, View::class.java)
