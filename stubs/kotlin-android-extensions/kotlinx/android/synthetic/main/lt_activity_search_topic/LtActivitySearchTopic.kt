// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout lt_activity_search_topic, for the forum's SearchTopicActivity; found through the
// Kace cached lookup.
package kotlinx.android.synthetic.main.lt_activity_search_topic

import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

val android.app.Activity.lt_sq_fragment_forum_search_view_et: android.widget.EditText
    get() = ViewFinder.findView(this, R.id.lt_sq_fragment_forum_search_view_et, android.widget.EditText::class.java)

val android.app.Activity.lt_sq_fragment_forum_search_view_sbt_itv: com.evdanix.duiba.duiabang_core.view.IconFontTextView
    get() = ViewFinder.findView(this, R.id.lt_sq_fragment_forum_search_view_sbt_itv, com.evdanix.duiba.duiabang_core.view.IconFontTextView::class.java)

val android.app.Activity.lt_activity_search_topic_itv: com.evdanix.duiba.duiabang_core.view.IconFontTextView
    get() = ViewFinder.findView(this, R.id.lt_activity_search_topic_itv, com.evdanix.duiba.duiabang_core.view.IconFontTextView::class.java)

val android.app.Activity.lt_activity_search_topic_record_tv: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.lt_activity_search_topic_record_tv, android.widget.TextView::class.java)

val android.app.Activity.lt_activity_search_topic_record_rv: androidx.recyclerview.widget.RecyclerView
    get() = ViewFinder.findView(this, R.id.lt_activity_search_topic_record_rv, androidx.recyclerview.widget.RecyclerView::class.java)
