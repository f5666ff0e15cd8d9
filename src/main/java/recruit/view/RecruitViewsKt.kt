/*
 * Supplies the same cached, typed view getters for another group of ids: background, close and
 * resume images, a no-tip text and a line View. Each id gets three getters. The Activity and
 * Fragment ones cast to AndroidExtensions, the private one runs on AndroidExtensions directly, and
 * all end in findViewByIdCached with the receiver as owner.
 */
package recruit.view

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.kanyun.kace.AndroidExtensions

// View lookups go through the owner's view cache instead of calling findViewById each time.

public fun Activity.getIvBg() = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_bg, ImageView::class.java)

/**
 * A Fragment that does not implement AndroidExtensions fails this cast with ClassCastException.
 */
public fun Fragment.getIvBg() = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_bg, ImageView::class.java)

private fun AndroidExtensions.getIvBg() = findViewByIdCached(this, R.id.iv_bg, ImageView::class.java)

public fun Activity.getIvClose() = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

public fun Fragment.getIvClose() = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

private fun AndroidExtensions.getIvClose() = findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

public fun Activity.getIvToResume() = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_to_resume, ImageView::class.java)

public fun Fragment.getIvToResume() = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_to_resume, ImageView::class.java)

private fun AndroidExtensions.getIvToResume() = findViewByIdCached(this, R.id.iv_to_resume, ImageView::class.java)

public fun Activity.getTvNoTip() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_no_tip, TextView::class.java)

public fun Fragment.getTvNoTip() = (this as AndroidExtensions).findViewByIdCached(this, R.id.tv_no_tip, TextView::class.java)

private fun AndroidExtensions.getTvNoTip() = findViewByIdCached(this, R.id.tv_no_tip, TextView::class.java)

/**
 * v_line is requested as a plain View rather than a specific widget class.
 */
public fun Activity.getVLine() = (this as AndroidExtensions).findViewByIdCached(this, R.id.v_line, View::class.java)

public fun Fragment.getVLine() = (this as AndroidExtensions).findViewByIdCached(this, R.id.v_line, View::class.java)

private fun AndroidExtensions.getVLine() = findViewByIdCached(this, R.id.v_line, View::class.java)
