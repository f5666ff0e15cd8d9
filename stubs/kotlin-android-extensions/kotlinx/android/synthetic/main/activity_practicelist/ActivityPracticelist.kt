// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout activity_practicelist, for the lecture's practice list
// (PracticeListActivity): each finds its view through the Kace cached lookup.
package kotlinx.android.synthetic.main.activity_practicelist

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

val Activity.view_dis: View
    get() = ViewFinder.findView(this, R.id.view_dis, View::class.java)
val Activity.iv_close: ImageView
    get() = ViewFinder.findView(this, R.id.iv_close, ImageView::class.java)
val Activity.fl_flutter_view: FrameLayout
    get() = ViewFinder.findView(this, R.id.fl_flutter_view, FrameLayout::class.java)
