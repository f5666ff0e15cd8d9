/*
 * Extension getters give an Activity or Fragment typed access to the fragment container, the
 * Readts layout, the title view and the title line. Every getter casts its receiver to
 * AndroidExtensions, then inside run hands itself, an id and a class to findViewByIdCached. Each
 * private find helper repeats that call on an AndroidExtensions receiver without the cast. The
 * Activity and Fragment variants share one id, so both owner kinds resolve the same layout
 * element.
 */
package app.ui.layout

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensions

// View lookups go through kace's per-owner cache; the owner must implement AndroidExtensions.

fun Activity.getFragmentContainer(): FrameLayout = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.fragment_container, FrameLayout::class.java) }

fun Fragment.getFragmentContainer(): FrameLayout = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.fragment_container, FrameLayout::class.java) }

private fun AndroidExtensions.findFragmentContainer(): FrameLayout = findViewByIdCached(this, R.id.fragment_container, FrameLayout::class.java)

/**
 * rl_layout_readts is returned as a plain View, so callers needing layout-specific methods must
 * cast it themselves.
 */
fun Activity.getReadtsLayout(): View = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.rl_layout_readts, View::class.java) }

fun Fragment.getReadtsLayout(): View = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.rl_layout_readts, View::class.java) }

private fun AndroidExtensions.findReadtsLayout(): View = findViewByIdCached(this, R.id.rl_layout_readts, View::class.java)

/**
 * The class argument fixes the return type, so it must match the TitleView widget declared for
 * this id.
 */
fun Activity.getTitleView(): TitleView = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.title_view, TitleView::class.java) }

fun Fragment.getTitleView(): TitleView = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.title_view, TitleView::class.java) }

private fun AndroidExtensions.findTitleView(): TitleView = findViewByIdCached(this, R.id.title_view, TitleView::class.java)

fun Activity.getTitleLine(): View = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.v_title_line, View::class.java) }

fun Fragment.getTitleLine(): View = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.v_title_line, View::class.java) }

private fun AndroidExtensions.findTitleLine(): View = findViewByIdCached(this, R.id.v_title_line, View::class.java)
