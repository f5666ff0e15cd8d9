/*
 * Provides nullable, typed accessors for one TitleView and two TextViews, keyed by ids from
 * com.evdanix.cyleria.R. Each id has an Activity and a Fragment function that cast the receiver to
 * AndroidExtensionsBase and call findViewByIdCached with the receiver, id and class, plus a
 * private variant that skips the cast.
 */
package app.ui.title

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase

// The host activity or fragment is expected to implement the cached view lookup.
fun Activity.getTitleView(): TitleView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_view, TitleView::class.java)

/**
 * The cast throws ClassCastException for any fragment that is not an AndroidExtensionsBase, before any lookup
 * happens.
 */
fun Fragment.getTitleView(): TitleView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_view, TitleView::class.java)

/**
 * This uses the same id and class as the public pair, so changing title_view or the TitleView type
 * means editing all three.
 */
private fun AndroidExtensionsBase.getTitleView(): TitleView? = findViewByIdCached(this, R.id.title_view, TitleView::class.java)

/**
 * The activity is passed as the lookup owner, so tv_bottom resolves against the activity rather
 * than any fragment it hosts.
 */
fun Activity.getBottomText(): TextView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_bottom, TextView::class.java)

fun Fragment.getBottomText(): TextView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_bottom, TextView::class.java)

private fun AndroidExtensionsBase.getBottomText(): TextView? = findViewByIdCached(this, R.id.tv_bottom, TextView::class.java)

/**
 * tv_middle is a separate id from tv_bottom; each getter returns its own TextView or null.
 */
fun Activity.getMiddleText(): TextView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_middle, TextView::class.java)

fun Fragment.getMiddleText(): TextView? = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_middle, TextView::class.java)

/**
 * No cast is needed on this receiver, so only the nullable lookup result needs handling.
 */
private fun AndroidExtensionsBase.getMiddleText(): TextView? = findViewByIdCached(this, R.id.tv_middle, TextView::class.java)
