package app.community.header

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evdanix.community.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.b_2
import com.shizhefei.view.indicator.FixedIndicatorView

/**
 * The unchecked cast throws ClassCastException when this activity does not implement b_2; the view
 * is looked up by R.id.title_view and typed as TitleView.
 */
fun Activity.getTitleView(): TitleView = (this as b_2).getTitleView()

fun Fragment.getTitleView(): TitleView = (this as b_2).getTitleView()

// The host activity or fragment is expected to implement b_2, which caches the looked-up views.
private inline fun b_2.getTitleView(): TitleView = findViewByIdCached(this, R.id.title_view, TitleView::class.java)

fun Activity.getViewPager(): ViewPager = (this as b_2).getViewPager()

/**
 * Same cast rule applies to fragments; a fragment host that is not b_2 fails at call time, not at
 * compile time.
 */
fun Fragment.getViewPager(): ViewPager = (this as b_2).getViewPager()

private inline fun b_2.getViewPager(): ViewPager = findViewByIdCached(this, R.id.viewPager, ViewPager::class.java)

/**
 * Resolves R.id.view_indicator as a FixedIndicatorView through the same cached lookup.
 */
fun Activity.getViewIndicator(): FixedIndicatorView = (this as b_2).getViewIndicator()

fun Fragment.getViewIndicator(): FixedIndicatorView = (this as b_2).getViewIndicator()

private inline fun b_2.getViewIndicator(): FixedIndicatorView = findViewByIdCached(this, R.id.view_indicator, FixedIndicatorView::class.java)
