/*
 * Exposes one TextView lookup by resource id on any receiver View, through ViewFinder.
 */
package calendardialog

import android.view.View
import android.widget.TextView
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

val View.drameRelIKnowTv: TextView
    get() = ViewFinder.findView(this, R.id.study_calendar_i_know_tv, TextView::class.java)
