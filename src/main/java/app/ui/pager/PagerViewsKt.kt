package app.ui.pager

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evdanix.community.R
import com.kanyun.kace.b_2
import com.shizhefei.view.indicator.FixedIndicatorView

/**
 * The Activity is cast to b_2 before lookup, so the call throws if it does not implement that
 * type. The result is typed ViewPager.
 */
internal fun Activity.findViewPager() = (this as b_2).findViewByIdCached(this, R.id.viewPager, ViewPager::class.java)
/**
 * Fragment variant; the cast fails at runtime for a Fragment that is not also a b_2.
 */
internal fun Fragment.findViewPager() = (this as b_2).findViewByIdCached(this, R.id.viewPager, ViewPager::class.java)
private fun b_2.findViewPager() = findViewByIdCached(this, R.id.viewPager, ViewPager::class.java)

/**
 * The id view_indicator is resolved as a FixedIndicatorView, so the layout must declare that class
 * for this id.
 */
internal fun Activity.findViewIndicator() = (this as b_2).findViewByIdCached(this, R.id.view_indicator, FixedIndicatorView::class.java)
internal fun Fragment.findViewIndicator() = (this as b_2).findViewByIdCached(this, R.id.view_indicator, FixedIndicatorView::class.java)
private fun b_2.findViewIndicator() = findViewByIdCached(this, R.id.view_indicator, FixedIndicatorView::class.java)
