/*
 * Typed getters for a stk info row: a layout, three texts and a line view, each resolved under the
 * receiver View by a cached id lookup against duia.living.sdk.R.
 */
package ui.stkinfo.bindings

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.kanyun.kace.findViewByIdCached
import duia.living.sdk.R

val View.infoLayout: RelativeLayout get() = findViewByIdCached(this, R.id.r_info, RelativeLayout::class.java)

val View.infoText: TextView get() = findViewByIdCached(this, R.id.tv_stk_info, TextView::class.java)

val View.infoAllText: TextView get() = findViewByIdCached(this, R.id.tv_stk_info_allInfo, TextView::class.java)

val View.infoStatusText: TextView get() = findViewByIdCached(this, R.id.tv_stk_info_status, TextView::class.java)

val View.infoLineView: View get() = findViewByIdCached(this, R.id.v_line, View::class.java)
