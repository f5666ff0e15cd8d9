package ui.community.tabs

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.community.R
import com.kanyun.kace.g_2

/**
 * Every accessor here uses resource ids from the community module's R class, not the class
 * module's.
 */
fun View.getContentLayout() = g_2.a(this, R.id.ll_content, LinearLayout::class.java)

fun View.getRelayTitleBar() = g_2.a(this, R.id.ll_relaytitlebar, LinearLayout::class.java)

fun View.getSanTitleBar() = g_2.a(this, R.id.ll_santitlebar, LinearLayout::class.java)

/**
 * The radio group is read through its LinearLayout supertype, so radio-specific members are not
 * reachable from this accessor.
 */
fun View.getRadioGroup() = g_2.a(this, R.id.radiogroup, LinearLayout::class.java)

/**
 * The tabs are read as TextView, so the radio-button API is not exposed to callers.
 */
fun View.getBanjiTab() = g_2.a(this, R.id.rb_banji, TextView::class.java)

fun View.getShequTab() = g_2.a(this, R.id.rb_shequ, TextView::class.java)

fun View.getTelratroTab() = g_2.a(this, R.id.rb_telratro, TextView::class.java)

/**
 * These are read as plain View, so callers get only View members.
 */
fun View.getReView() = g_2.a(this, R.id.re_view, View::class.java)

fun View.getBackLayout() = g_2.a(this, R.id.rl_back, RelativeLayout::class.java)

fun View.getErbanjiText() = g_2.a(this, R.id.tv_erbanji, TextView::class.java)

fun View.getErshequText() = g_2.a(this, R.id.tv_ershequ, TextView::class.java)

fun View.getReplyTitleText() = g_2.a(this, R.id.tv_replytitle, TextView::class.java)

fun View.getSanshequText() = g_2.a(this, R.id.tv_sanshequ, TextView::class.java)

fun View.getSanshishuoText() = g_2.a(this, R.id.tv_sanshishuo, TextView::class.java)

fun View.getOneLine() = g_2.a(this, R.id.v_oneline, View::class.java)

fun View.getTwoLine() = g_2.a(this, R.id.v_twoline, View::class.java)
