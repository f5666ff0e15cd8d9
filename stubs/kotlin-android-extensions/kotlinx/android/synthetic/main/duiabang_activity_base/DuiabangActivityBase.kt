// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout duiabang_activity_base, for the forum's base fragment;
// found through the Kace cached lookup.
package kotlinx.android.synthetic.main.duiabang_activity_base

import com.evdanix.duiba.duiabang_core.view.BaseOuterLayer
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

val androidx.fragment.app.Fragment.baseOutLayer: BaseOuterLayer
    get() = ViewFinder.findView(this, R.id.baseOutLayer, BaseOuterLayer::class.java)
