package app.community.header

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evdanix.community.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase
import com.shizhefei.view.indicator.FixedIndicatorView

/**
 * The unchecked cast throws ClassCastException when this activity does not implement AndroidExtensionsBase; the view
 * is looked up by R.id.title_view and typed as TitleView.
 */
fun Activity.getTitleView(): TitleView = (this as AndroidExtensionsBase).getTitleView()

fun Fragment.getTitleView(): TitleView = (this as AndroidExtensionsBase).getTitleView()

// The host activity or fragment is expected to implement AndroidExtensionsBase, which caches the looked-up views.
private inline fun AndroidExtensionsBase.getTitleView(): TitleView = findViewByIdCached(this, R.id.title_view, TitleView::class.java)

fun Activity.getViewPager(): ViewPager = (this as AndroidExtensionsBase).getViewPager()

/**
 * Same cast rule applies to fragments; a fragment host that is not AndroidExtensionsBase fails at call time, not at
 * compile time.
 */
fun Fragment.getViewPager(): ViewPager = (this as AndroidExtensionsBase).getViewPager()

private inline fun AndroidExtensionsBase.getViewPager(): ViewPager = findViewByIdCached(this, R.id.viewPager, ViewPager::class.java)

/**
 * Resolves R.id.view_indicator as a FixedIndicatorView through the same cached lookup.
 */
fun Activity.getViewIndicator(): FixedIndicatorView = (this as AndroidExtensionsBase).getViewIndicator()

fun Fragment.getViewIndicator(): FixedIndicatorView = (this as AndroidExtensionsBase).getViewIndicator()

private inline fun AndroidExtensionsBase.getViewIndicator(): FixedIndicatorView = findViewByIdCached(this, R.id.view_indicator, FixedIndicatorView::class.java)
