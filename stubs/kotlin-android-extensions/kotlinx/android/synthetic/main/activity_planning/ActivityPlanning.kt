// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout activity_planning, for the study planning screen: each finds
// its view through the Kace cached lookup.
package kotlinx.android.synthetic.main.activity_planning

import android.app.Activity
import android.widget.TextView
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

val Activity.planning_back: TextView?
    get() = ViewFinder.findView(this, R.id.planning_back, TextView::class.java)
