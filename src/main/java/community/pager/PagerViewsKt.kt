/*
 * Looks up a ViewPager and a FixedIndicatorView by id from an Activity or a Fragment. Each id has
 * three forms, for Activity, for Fragment and a private one on an AndroidExtensions receiver. The
 * public forms cast the host to AndroidExtensions, so the host must implement it.
 */
package community.pager

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evdanix.community.R
import com.kanyun.kace.AndroidExtensions
import com.shizhefei.view.indicator.FixedIndicatorView

fun Activity.findViewPager(): ViewPager {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.viewPager, ViewPager::class.java)
}

fun Fragment.findViewPager(): ViewPager {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.viewPager, ViewPager::class.java)
}

private fun AndroidExtensions.findViewPager(): ViewPager = findViewByIdCached(this, R.id.viewPager, ViewPager::class.java)

/**
 * This lookup only finds the indicator and does not bind it to the ViewPager from findViewPager.
 */
fun Activity.findIndicatorView(): FixedIndicatorView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.view_indicator, FixedIndicatorView::class.java)
}

fun Fragment.findIndicatorView(): FixedIndicatorView {
    val owner = this as AndroidExtensions
    return owner.findViewByIdCached(owner, R.id.view_indicator, FixedIndicatorView::class.java)
}

private fun AndroidExtensions.findIndicatorView(): FixedIndicatorView = findViewByIdCached(this, R.id.view_indicator, FixedIndicatorView::class.java)
