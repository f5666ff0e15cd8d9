package integral.titlebar.ui

import android.app.Activity
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.b_2

// View lookups cached per activity or fragment.

private fun b_2.getTvTopLeft(): TextView =
    findViewByIdCached(this, R.id.tv_top_left, TextView::class.java)

/**
 * Every public getter casts the receiver to b_2, so a screen without b_2 fails on its first
 * lookup.
 */
public fun Activity.getTvTopLeft(): TextView = (this as b_2).getTvTopLeft()

public fun Fragment.getTvTopLeft(): TextView = (this as b_2).getTvTopLeft()

private fun b_2.getTitleView(): TitleView =
    findViewByIdCached(this, R.id.title_view, TitleView::class.java)

/**
 * TitleView is a custom class, so the title_view element in the layout must be a TitleView or a
 * subclass.
 */
public fun Activity.getTitleView(): TitleView = (this as b_2).getTitleView()

public fun Fragment.getTitleView(): TitleView = (this as b_2).getTitleView()

private fun b_2.getFlFragmentContent(): FrameLayout =
    findViewByIdCached(this, R.id.fl_fragment_content, FrameLayout::class.java)

/**
 * The return type is non-null, so the current layout must contain fl_fragment_content.
 */
public fun Activity.getFlFragmentContent(): FrameLayout = (this as b_2).getFlFragmentContent()

public fun Fragment.getFlFragmentContent(): FrameLayout = (this as b_2).getFlFragmentContent()

private fun b_2.getRlTopLayout(): RelativeLayout =
    findViewByIdCached(this, R.id.rl_top_layout, RelativeLayout::class.java)

/**
 * The same rl_top_layout id is also looked up in the detail file, with the same RelativeLayout
 * type.
 */
public fun Activity.getRlTopLayout(): RelativeLayout = (this as b_2).getRlTopLayout()

public fun Fragment.getRlTopLayout(): RelativeLayout = (this as b_2).getRlTopLayout()

private fun b_2.getTvTopRight(): TextView =
    findViewByIdCached(this, R.id.tv_top_right, TextView::class.java)

/**
 * The Activity and Fragment versions share one private lookup, so a change to the id or type
 * covers both.
 */
public fun Activity.getTvTopRight(): TextView = (this as b_2).getTvTopRight()

public fun Fragment.getTvTopRight(): TextView = (this as b_2).getTvTopRight()
