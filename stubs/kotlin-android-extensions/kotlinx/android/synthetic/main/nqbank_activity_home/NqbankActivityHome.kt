// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout nqbank_activity_home: each finds its view through the
// Kace cached lookup, as the project's own view-accessor files do.
package kotlinx.android.synthetic.main.nqbank_activity_home

import android.widget.FrameLayout
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

val androidx.fragment.app.Fragment.frameLayout1: FrameLayout
    get() = ViewFinder.findView(this, R.id.frameLayout1, FrameLayout::class.java)
