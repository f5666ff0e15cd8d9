/*
 * Gives typed access to a title bar's views from an Activity or a Fragment host. Each getter hands
 * the host, a resource id from com.evdanix.cyleria.R and the expected view class to
 * AndroidExtensionsBase.findViewByIdCached, which does the lookup. Every id comes in three forms:
 * public Activity and Fragment getters that cast the receiver, and a private overload on
 * AndroidExtensionsBase that needs no cast. No state is held here, and any caching is done by
 * findViewByIdCached in the host.
 */
package ui.titlebar2

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Every Activity getter in this file casts to AndroidExtensionsBase first, so each host Activity must implement AndroidExtensionsBase.
 */
fun Activity.getLine() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.line, View::class.java)


/**
 * Fragment hosts need AndroidExtensionsBase as well; a plain Fragment throws ClassCastException here.
 */
fun Fragment.getLine() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.line, View::class.java)


/**
 * The receiver is already an AndroidExtensionsBase, so unlike the two public getters above, this
 * overload needs no cast and cannot throw ClassCastException.
 */
private fun AndroidExtensionsBase.getLine() = findViewByIdCached(this, R.id.line, View::class.java)


/**
 * rl_back is returned typed as RelativeLayout, the class passed as the third argument to
 * findViewByIdCached.
 */
fun Activity.getRlBack() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_back, RelativeLayout::class.java)


fun Fragment.getRlBack() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_back, RelativeLayout::class.java)


private fun AndroidExtensionsBase.getRlBack() = findViewByIdCached(this, R.id.rl_back, RelativeLayout::class.java)


fun Activity.getRlContent() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_content, RelativeLayout::class.java)


fun Fragment.getRlContent() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_content, RelativeLayout::class.java)


private fun AndroidExtensionsBase.getRlContent() = findViewByIdCached(this, R.id.rl_content, RelativeLayout::class.java)


/**
 * rl_content_layout is a separate id from rl_content above, although both are looked up as
 * RelativeLayout.
 */
fun Activity.getRlContentLayout() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_content_layout, RelativeLayout::class.java)


fun Fragment.getRlContentLayout() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_content_layout, RelativeLayout::class.java)


private fun AndroidExtensionsBase.getRlContentLayout() = findViewByIdCached(this, R.id.rl_content_layout, RelativeLayout::class.java)


/**
 * rl_title_layout follows the same three-form pattern: an Activity getter, a Fragment getter and a
 * private overload on the base.
 */
fun Activity.getRlTitleLayout() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_title_layout, RelativeLayout::class.java)


fun Fragment.getRlTitleLayout() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_title_layout, RelativeLayout::class.java)


private fun AndroidExtensionsBase.getRlTitleLayout() = findViewByIdCached(this, R.id.rl_title_layout, RelativeLayout::class.java)


/**
 * tv_jpush_zx is cached under the same AndroidExtensionsBase host as the title views above.
 */
fun Activity.getTvJpushZx() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_jpush_zx, TextView::class.java)


fun Fragment.getTvJpushZx() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_jpush_zx, TextView::class.java)


private fun AndroidExtensionsBase.getTvJpushZx() = findViewByIdCached(this, R.id.tv_jpush_zx, TextView::class.java)



/**
 * tv_title and tv_title_right below are both typed as TextView, so callers can set text without a
 * further cast.
 */
fun Activity.getTvTitle() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)


fun Fragment.getTvTitle() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)


private fun AndroidExtensionsBase.getTvTitle() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)


fun Activity.getTvTitleRight() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title_right, TextView::class.java)


fun Fragment.getTvTitleRight() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title_right, TextView::class.java)


/**
 * This is the last private overload, and like the others it passes itself as both receiver and
 * host to findViewByIdCached.
 */
private fun AndroidExtensionsBase.getTvTitleRight() = findViewByIdCached(this, R.id.tv_title_right, TextView::class.java)
