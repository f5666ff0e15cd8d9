// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout lt_fragment_my_reply, for the forum's MyReplyFragment; found through the
// Kace cached lookup.
package kotlinx.android.synthetic.main.lt_fragment_my_reply

import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

val androidx.fragment.app.Fragment.fragment_mine_reply_rv: androidx.recyclerview.widget.RecyclerView
    get() = ViewFinder.findView(this, R.id.fragment_mine_reply_rv, androidx.recyclerview.widget.RecyclerView::class.java)

val androidx.fragment.app.Fragment.fragment_mine_reply_refresh_layout: com.scwang.smartrefresh.layout.SmartRefreshLayout
    get() = ViewFinder.findView(this, R.id.fragment_mine_reply_refresh_layout, com.scwang.smartrefresh.layout.SmartRefreshLayout::class.java)
