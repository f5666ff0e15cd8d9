/*
 * Typed getters for the first option of a stk select layout: its RelativeLayout and two texts,
 * each a cached id lookup under the receiver View.
 */
package ui.stkselect.bindings

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.kanyun.kace.findViewByIdCached
import duia.living.sdk.R

val View.selectOneLayout: RelativeLayout get() = findViewByIdCached(this, R.id.r_stk_select_one, RelativeLayout::class.java)

val View.tjOneText: TextView get() = findViewByIdCached(this, R.id.tv_skt_tj_one, TextView::class.java)

val View.questionOneText: TextView get() = findViewByIdCached(this, R.id.tv_stk_question_one, TextView::class.java)
