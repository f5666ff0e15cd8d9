/*
 * Gives any View typed, nullable access to a ViewPager and a FixedIndicatorView by id, each found
 * under the receiver view through ViewFinder.
 */
package app.community.indicator

import android.view.View

import androidx.viewpager.widget.ViewPager

import com.evdanix.community.R
import com.kanyun.kace.ViewFinder
import com.shizhefei.view.indicator.FixedIndicatorView

val View.viewPager: ViewPager?
    get() = ViewFinder.findView(this, R.id.viewPager, ViewPager::class.java)

val View.view_indicator: FixedIndicatorView?
    get() = ViewFinder.findView(this, R.id.view_indicator, FixedIndicatorView::class.java)
