package ui.community.tabs

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.community.R
import com.kanyun.kace.findViewByIdCached

/**
 * Every accessor here uses resource ids from the community module's R class, not the class
 * module's.
 */
fun View.getContentLayout() = findViewByIdCached(this, R.id.ll_content, LinearLayout::class.java)

fun View.getRelayTitleBar() = findViewByIdCached(this, R.id.ll_relaytitlebar, LinearLayout::class.java)

fun View.getSanTitleBar() = findViewByIdCached(this, R.id.ll_santitlebar, LinearLayout::class.java)

/**
 * The radio group is read through its LinearLayout supertype, so radio-specific members are not
 * reachable from this accessor.
 */
fun View.getRadioGroup() = findViewByIdCached(this, R.id.radiogroup, LinearLayout::class.java)

/**
 * The tabs are read as TextView, so the radio-button API is not exposed to callers.
 */
fun View.getBanjiTab() = findViewByIdCached(this, R.id.rb_banji, TextView::class.java)

fun View.getShequTab() = findViewByIdCached(this, R.id.rb_shequ, TextView::class.java)

fun View.getTelratroTab() = findViewByIdCached(this, R.id.rb_telratro, TextView::class.java)

/**
 * These are read as plain View, so callers get only View members.
 */
fun View.getReView() = findViewByIdCached(this, R.id.re_view, View::class.java)

fun View.getBackLayout() = findViewByIdCached(this, R.id.rl_back, RelativeLayout::class.java)

fun View.getErbanjiText() = findViewByIdCached(this, R.id.tv_erbanji, TextView::class.java)

fun View.getErshequText() = findViewByIdCached(this, R.id.tv_ershequ, TextView::class.java)

fun View.getReplyTitleText() = findViewByIdCached(this, R.id.tv_replytitle, TextView::class.java)

fun View.getSanshequText() = findViewByIdCached(this, R.id.tv_sanshequ, TextView::class.java)

fun View.getSanshishuoText() = findViewByIdCached(this, R.id.tv_sanshishuo, TextView::class.java)

fun View.getOneLine() = findViewByIdCached(this, R.id.v_oneline, View::class.java)

fun View.getTwoLine() = findViewByIdCached(this, R.id.v_twoline, View::class.java)
