// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout lt_activity_my_collect, for the forum's MyCollectActivity; found through the
// Kace cached lookup.
package kotlinx.android.synthetic.main.lt_activity_my_collect

import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

val android.app.Activity.fragment_exchange_score_back_tv: com.evdanix.duiba.duiabang_core.view.IconFontTextView
    get() = ViewFinder.findView(this, R.id.fragment_exchange_score_back_tv, com.evdanix.duiba.duiabang_core.view.IconFontTextView::class.java)
