package app.community.indicator

import android.view.View

import androidx.viewpager.widget.ViewPager

import com.evdanix.community.R
import com.kanyun.kace.findViewByIdCached
import com.shizhefei.view.indicator.FixedIndicatorView

val View.viewPager: ViewPager?
    get() = findViewByIdCached(this, R.id.viewPager, ViewPager::class.java)

/**
 * FixedIndicatorView comes from the shizhefei indicator library, and the getter is null when the
 * id is absent.
 */
val View.view_indicator: FixedIndicatorView?
    get() = findViewByIdCached(this, R.id.view_indicator, FixedIndicatorView::class.java)
