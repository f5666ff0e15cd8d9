// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout vip_activity_fdetail: each finds its view through the
// Kace cached lookup, as the project's own view-accessor files do.
package kotlinx.android.synthetic.main.vip_activity_fdetail

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.evdanix.lorlevia.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder
import com.shizhefei.view.indicator.FixedIndicatorView

val Activity.tv_fdetail_title: TitleView
    get() = ViewFinder.findView(this, R.id.tv_fdetail_title, TitleView::class.java)

val Activity.fiv_detail_indicator: FixedIndicatorView
    get() = ViewFinder.findView(this, R.id.fiv_detail_indicator, FixedIndicatorView::class.java)

val Activity.vp_detail_content: ViewPager
    get() = ViewFinder.findView(this, R.id.vp_detail_content, ViewPager::class.java)

val Activity.ll_fdetail_loading: LinearLayout
    get() = ViewFinder.findView(this, R.id.ll_fdetail_loading, LinearLayout::class.java)

val Activity.iv_fdetail_loading: ImageView
    get() = ViewFinder.findView(this, R.id.iv_fdetail_loading, ImageView::class.java)

val Activity.cl_fdetail_nodata: LinearLayout
    get() = ViewFinder.findView(this, R.id.cl_fdetail_nodata, LinearLayout::class.java)

val Activity.tv_fdetail_nodatabtn: View
    get() = ViewFinder.findView(this, R.id.tv_fdetail_nodatabtn, View::class.java)
