// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout lt_activity_filtrate_search_topic_result, for the forum's FiltrateSearchResultActivity (topics of a label); found through the
// Kace cached lookup.
package kotlinx.android.synthetic.main.lt_activity_filtrate_search_topic_result

import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

val android.app.Activity.lt_activity_filtrate_search_topic_result_frv: com.evdanix.duiba.luntan.topiclist.view.ForumListRV
    get() = ViewFinder.findView(this, R.id.lt_activity_filtrate_search_topic_result_frv, com.evdanix.duiba.luntan.topiclist.view.ForumListRV::class.java)

val android.app.Activity.lt_activity_filtrate_search_topic_result_srl: com.scwang.smartrefresh.layout.SmartRefreshLayout
    get() = ViewFinder.findView(this, R.id.lt_activity_filtrate_search_topic_result_srl, com.scwang.smartrefresh.layout.SmartRefreshLayout::class.java)

val android.app.Activity.bang_tool_bar_back_itv: com.evdanix.duiba.duiabang_core.view.IconFontTextView
    get() = ViewFinder.findView(this, R.id.bang_tool_bar_back_itv, com.evdanix.duiba.duiabang_core.view.IconFontTextView::class.java)

val android.app.Activity.bang_tool_bar_title_tv: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.bang_tool_bar_title_tv, android.widget.TextView::class.java)
