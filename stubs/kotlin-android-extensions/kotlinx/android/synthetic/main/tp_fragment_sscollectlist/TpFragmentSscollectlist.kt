// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout tp_fragment_sscollectlist, for the fragments (androidx
// and support) that show it; each finds its view through the Kace cached lookup.
package kotlinx.android.synthetic.main.tp_fragment_sscollectlist

import androidx.recyclerview.widget.RecyclerView
import com.evdanix.lorlevia.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.ViewFinder

val androidx.fragment.app.Fragment.wv_ssc_progressFrameLayout: ProgressFrameLayout
    get() = ViewFinder.findView(this, R.id.wv_ssc_progressFrameLayout, ProgressFrameLayout::class.java)

val androidx.fragment.app.Fragment.wv_ssc_rv_myreply: RecyclerView
    get() = ViewFinder.findView(this, R.id.wv_ssc_rv_myreply, RecyclerView::class.java)

val android.support.v4.app.Fragment.wv_ssc_progressFrameLayout: ProgressFrameLayout
    get() = ViewFinder.findView(this, R.id.wv_ssc_progressFrameLayout, ProgressFrameLayout::class.java)

val android.support.v4.app.Fragment.wv_ssc_rv_myreply: RecyclerView
    get() = ViewFinder.findView(this, R.id.wv_ssc_rv_myreply, RecyclerView::class.java)
