// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout layout_player_state for an inflated View:
// the player's state panel (thumbnail, common status, end status), found through the Kace cached lookup.
package kotlinx.android.synthetic.main.layout_player_state.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

val View.layout_state_container: ViewGroup
    get() = ViewFinder.findView(this, R.id.layout_state_container, ViewGroup::class.java)
val View.iv_thumb: ImageView
    get() = ViewFinder.findView(this, R.id.iv_thumb, ImageView::class.java)
val View.layout_video_common_status: ViewGroup
    get() = ViewFinder.findView(this, R.id.layout_video_common_status, ViewGroup::class.java)
val View.layout_video_end_status: ViewGroup
    get() = ViewFinder.findView(this, R.id.layout_video_end_status, ViewGroup::class.java)
val View.tv_common_status_label: TextView
    get() = ViewFinder.findView(this, R.id.tv_common_status_label, TextView::class.java)
val View.tv_common_status_btn: TextView
    get() = ViewFinder.findView(this, R.id.tv_common_status_btn, TextView::class.java)
val View.tv_end_status_btn1: TextView
    get() = ViewFinder.findView(this, R.id.tv_end_status_btn1, TextView::class.java)
val View.tv_end_status_btn2: TextView
    get() = ViewFinder.findView(this, R.id.tv_end_status_btn2, TextView::class.java)
