// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout activity_promotion_webview, for the forum's promotion
// page; each finds its view through the Kace cached lookup.
package kotlinx.android.synthetic.main.activity_promotion_webview

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

val Activity.iv_back: ImageView
    get() = ViewFinder.findView(this, R.id.iv_back, ImageView::class.java)

val Activity.note_tv_title: TextView
    get() = ViewFinder.findView(this, R.id.note_tv_title, TextView::class.java)

val Activity.note_tv_right: TextView
    get() = ViewFinder.findView(this, R.id.note_tv_right, TextView::class.java)

val Activity.rl_parent: RelativeLayout
    get() = ViewFinder.findView(this, R.id.rl_parent, RelativeLayout::class.java)
