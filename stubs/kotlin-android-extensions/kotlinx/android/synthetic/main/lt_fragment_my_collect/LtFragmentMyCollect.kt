// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout lt_fragment_my_collect, for the forum's MyCollectFragment; found through the
// Kace cached lookup.
package kotlinx.android.synthetic.main.lt_fragment_my_collect

import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

val androidx.fragment.app.Fragment.fragent_mine_collect_vp: androidx.viewpager.widget.ViewPager
    get() = ViewFinder.findView(this, R.id.fragent_mine_collect_vp, androidx.viewpager.widget.ViewPager::class.java)

val androidx.fragment.app.Fragment.fragent_mine_collect_navigationtabstrip: com.evdanix.duiba.duiabang_core.view.navigationtip.NavigationTabStrip
    get() = ViewFinder.findView(this, R.id.fragent_mine_collect_navigationtabstrip, com.evdanix.duiba.duiabang_core.view.navigationtip.NavigationTabStrip::class.java)
