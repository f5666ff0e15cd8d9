// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout nqbank_activity_questionrecord: each finds its view through the
// Kace cached lookup, as the project's own view-accessor files do.
package kotlinx.android.synthetic.main.nqbank_activity_questionrecord

import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

val android.app.Activity.qbank_fl_record_back: android.widget.FrameLayout
    get() = ViewFinder.findView(this, R.id.qbank_fl_record_back, android.widget.FrameLayout::class.java)

val android.app.Activity.qbank_srl_record: com.scwang.smartrefresh.layout.SmartRefreshLayout
    get() = ViewFinder.findView(this, R.id.qbank_srl_record, com.scwang.smartrefresh.layout.SmartRefreshLayout::class.java)

val android.app.Activity.qbank_rv_recordlist: androidx.recyclerview.widget.RecyclerView
    get() = ViewFinder.findView(this, R.id.qbank_rv_recordlist, androidx.recyclerview.widget.RecyclerView::class.java)
