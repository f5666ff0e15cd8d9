package ui.tabbar

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.b_2
import com.shizhefei.view.indicator.FixedIndicatorView

/**
 * The cast to b_2 throws ClassCastException if this Activity does not implement b_2; the cache is
 * kept per Activity.
 */
public fun Activity.getTitleView() = (this as b_2).findViewByIdCached(this, R.id.title_view, TitleView::class.java)

public fun Activity.getViewPager() = (this as b_2).findViewByIdCached(this, R.id.viewPager, ViewPager::class.java)

public fun Activity.getViewIndicator() = (this as b_2).findViewByIdCached(this, R.id.view_indicator, FixedIndicatorView::class.java)



/**
 * Same lookup for a Fragment; the Fragment must implement b_2 or the cast fails at the call.
 */
public fun Fragment.getTitleView() = (this as b_2).findViewByIdCached(this, R.id.title_view, TitleView::class.java)

public fun Fragment.getViewPager() = (this as b_2).findViewByIdCached(this, R.id.viewPager, ViewPager::class.java)

public fun Fragment.getViewIndicator() = (this as b_2).findViewByIdCached(this, R.id.view_indicator, FixedIndicatorView::class.java)



/**
 * Private b_2 overload; the Activity and Fragment versions above reach the same cached lookup
 * through the cast.
 */
private fun b_2.getTitleView() = findViewByIdCached(this, R.id.title_view, TitleView::class.java)

private fun b_2.getViewPager() = findViewByIdCached(this, R.id.viewPager, ViewPager::class.java)

private fun b_2.getViewIndicator() = findViewByIdCached(this, R.id.view_indicator, FixedIndicatorView::class.java)
