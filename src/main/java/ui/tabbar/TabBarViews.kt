package ui.tabbar

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase
import com.shizhefei.view.indicator.FixedIndicatorView

/**
 * The cast to AndroidExtensionsBase throws ClassCastException if this Activity does not implement AndroidExtensionsBase; the cache is
 * kept per Activity.
 */
public fun Activity.getTitleView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_view, TitleView::class.java)

public fun Activity.getViewPager() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.viewPager, ViewPager::class.java)

public fun Activity.getViewIndicator() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_indicator, FixedIndicatorView::class.java)



/**
 * Same lookup for a Fragment; the Fragment must implement AndroidExtensionsBase or the cast fails at the call.
 */
public fun Fragment.getTitleView() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_view, TitleView::class.java)

public fun Fragment.getViewPager() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.viewPager, ViewPager::class.java)

public fun Fragment.getViewIndicator() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_indicator, FixedIndicatorView::class.java)



/**
 * Private AndroidExtensionsBase overload; the Activity and Fragment versions above reach the same cached lookup
 * through the cast.
 */
private fun AndroidExtensionsBase.getTitleView() = findViewByIdCached(this, R.id.title_view, TitleView::class.java)

private fun AndroidExtensionsBase.getViewPager() = findViewByIdCached(this, R.id.viewPager, ViewPager::class.java)

private fun AndroidExtensionsBase.getViewIndicator() = findViewByIdCached(this, R.id.view_indicator, FixedIndicatorView::class.java)
