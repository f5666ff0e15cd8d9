/*
 * Extension properties that look up the stkvod text, line and round views, plus a time text, under
 * any View through ViewFinder, using ids from the living SDK's R class.
 */
package app.living.views

import android.view.View
import android.widget.TextView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R

val View.stkvodText: TextView
    get() = ViewFinder.findView(this, R.id.tv_stkvod, TextView::class.java)

val View.timeText: TextView
    get() = ViewFinder.findView(this, R.id.tv_time, TextView::class.java)

val View.stkvodLineView: View
    get() = ViewFinder.findView(this, R.id.v_stkvod_line, View::class.java)

val View.stkvodRoundText: TextView
    get() = ViewFinder.findView(this, R.id.v_stkvod_round, TextView::class.java)
