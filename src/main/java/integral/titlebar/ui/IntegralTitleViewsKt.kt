/*
 * Gives the integral title bar's views typed getters on Activity and Fragment. Each view pairs a
 * private AndroidExtensionsBase lookup with a public Activity wrapper and a public Fragment
 * wrapper. The lookup hands the module id and expected class to findViewByIdCached, and each
 * wrapper casts its receiver and delegates to that lookup.
 */
package integral.titlebar.ui

import android.app.Activity
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase

// View lookups cached per activity or fragment.

private fun AndroidExtensionsBase.getTvTopLeft(): TextView =
    findViewByIdCached(this, R.id.tv_top_left, TextView::class.java)

/**
 * Every public getter casts the receiver to AndroidExtensionsBase, so a screen without AndroidExtensionsBase fails on its first
 * lookup.
 */
public fun Activity.getTvTopLeft(): TextView = (this as AndroidExtensionsBase).getTvTopLeft()

public fun Fragment.getTvTopLeft(): TextView = (this as AndroidExtensionsBase).getTvTopLeft()

/**
 * The id is returned as the tool_core TitleView, so the layout must declare that custom class at
 * title_view.
 */
private fun AndroidExtensionsBase.getTitleView(): TitleView =
    findViewByIdCached(this, R.id.title_view, TitleView::class.java)

public fun Activity.getTitleView(): TitleView = (this as AndroidExtensionsBase).getTitleView()

public fun Fragment.getTitleView(): TitleView = (this as AndroidExtensionsBase).getTitleView()

private fun AndroidExtensionsBase.getFlFragmentContent(): FrameLayout =
    findViewByIdCached(this, R.id.fl_fragment_content, FrameLayout::class.java)

public fun Activity.getFlFragmentContent(): FrameLayout = (this as AndroidExtensionsBase).getFlFragmentContent()

public fun Fragment.getFlFragmentContent(): FrameLayout = (this as AndroidExtensionsBase).getFlFragmentContent()

/**
 * This shares its name, id and RelativeLayout type with getRlTopLayout in integral.detail.ui, so
 * the import picks which function runs.
 */
private fun AndroidExtensionsBase.getRlTopLayout(): RelativeLayout =
    findViewByIdCached(this, R.id.rl_top_layout, RelativeLayout::class.java)

public fun Activity.getRlTopLayout(): RelativeLayout = (this as AndroidExtensionsBase).getRlTopLayout()

public fun Fragment.getRlTopLayout(): RelativeLayout = (this as AndroidExtensionsBase).getRlTopLayout()

private fun AndroidExtensionsBase.getTvTopRight(): TextView =
    findViewByIdCached(this, R.id.tv_top_right, TextView::class.java)

public fun Activity.getTvTopRight(): TextView = (this as AndroidExtensionsBase).getTvTopRight()

/**
 * The Fragment overload passes the fragment itself as owner to the private lookup.
 */
public fun Fragment.getTvTopRight(): TextView = (this as AndroidExtensionsBase).getTvTopRight()
