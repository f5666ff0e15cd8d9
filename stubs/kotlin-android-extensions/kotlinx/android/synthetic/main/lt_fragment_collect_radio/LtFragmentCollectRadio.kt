// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout lt_fragment_collect_radio, for the forum's CollectRadioFragment (collected radio lessons); found through the
// Kace cached lookup.
package kotlinx.android.synthetic.main.lt_fragment_collect_radio

import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

val androidx.fragment.app.Fragment.fragment_mine_collect_radio_refresh_layout: com.scwang.smartrefresh.layout.SmartRefreshLayout
    get() = ViewFinder.findView(this, R.id.fragment_mine_collect_radio_refresh_layout, com.scwang.smartrefresh.layout.SmartRefreshLayout::class.java)

val androidx.fragment.app.Fragment.fragment_collect_radio_rv: com.evdanix.duiba.luntan.topiclist.view.ForumListRV
    get() = ViewFinder.findView(this, R.id.fragment_collect_radio_rv, com.evdanix.duiba.luntan.topiclist.view.ForumListRV::class.java)
