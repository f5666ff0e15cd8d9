package app.ui.pager

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evdanix.community.R
import com.kanyun.kace.AndroidExtensionsBase
import com.shizhefei.view.indicator.FixedIndicatorView

/**
 * The Activity is cast to AndroidExtensionsBase before lookup, so the call throws if it does not implement that
 * type. The result is typed ViewPager.
 */
internal fun Activity.findViewPager() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.viewPager, ViewPager::class.java)
/**
 * Fragment variant; the cast fails at runtime for a Fragment that is not also an AndroidExtensionsBase.
 */
internal fun Fragment.findViewPager() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.viewPager, ViewPager::class.java)
private fun AndroidExtensionsBase.findViewPager() = findViewByIdCached(this, R.id.viewPager, ViewPager::class.java)

/**
 * The id view_indicator is resolved as a FixedIndicatorView, so the layout must declare that class
 * for this id.
 */
internal fun Activity.findViewIndicator() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_indicator, FixedIndicatorView::class.java)
internal fun Fragment.findViewIndicator() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_indicator, FixedIndicatorView::class.java)
private fun AndroidExtensionsBase.findViewIndicator() = findViewByIdCached(this, R.id.view_indicator, FixedIndicatorView::class.java)
