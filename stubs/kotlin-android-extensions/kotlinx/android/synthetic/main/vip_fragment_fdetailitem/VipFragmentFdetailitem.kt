// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout vip_fragment_fdetailitem, for the fragments (androidx
// and support) that show it; each finds its view through the Kace cached lookup.
package kotlinx.android.synthetic.main.vip_fragment_fdetailitem

import android.widget.LinearLayout
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

val androidx.fragment.app.Fragment.ll_fdetail_item: LinearLayout
    get() = ViewFinder.findView(this, R.id.ll_fdetail_item, LinearLayout::class.java)

val android.support.v4.app.Fragment.ll_fdetail_item: LinearLayout
    get() = ViewFinder.findView(this, R.id.ll_fdetail_item, LinearLayout::class.java)
