// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout lt_fragment_forum_dian_tai, for the forum's ForumDianTaiFragment (the radio tab); found through the
// Kace cached lookup.
package kotlinx.android.synthetic.main.lt_fragment_forum_dian_tai

import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

val androidx.fragment.app.Fragment.item_fragment_forum_dian_tai_list_rv: com.evdanix.duiba.luntan.topiclist.view.ForumListRV
    get() = ViewFinder.findView(this, R.id.item_fragment_forum_dian_tai_list_rv, com.evdanix.duiba.luntan.topiclist.view.ForumListRV::class.java)

val androidx.fragment.app.Fragment.item_fragment_forum_dian_tai_refresh_layout: com.scwang.smartrefresh.layout.SmartRefreshLayout
    get() = ViewFinder.findView(this, R.id.item_fragment_forum_dian_tai_refresh_layout, com.scwang.smartrefresh.layout.SmartRefreshLayout::class.java)

val androidx.fragment.app.Fragment.sq_item_fragment_forum_dian_tai_search_view: android.widget.LinearLayout
    get() = ViewFinder.findView(this, R.id.sq_item_fragment_forum_dian_tai_search_view, android.widget.LinearLayout::class.java)

val androidx.fragment.app.Fragment.sq_item_fragment_forum_dian_tai_nsv: androidx.core.widget.NestedScrollView
    get() = ViewFinder.findView(this, R.id.sq_item_fragment_forum_dian_tai_nsv, androidx.core.widget.NestedScrollView::class.java)
