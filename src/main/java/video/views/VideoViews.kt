/*
 * Gives the video screen's Activity or Fragment typed access to its views by id. Each public
 * finder casts its host to AndroidExtensionsBase and calls findViewByIdCached with the host as
 * owner, an id from com.evdanix.cyleria.R and the expected view class. Every id has an Activity, a
 * Fragment and a private AndroidExtensionsBase finder that share one body.
 */
package video.views

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase

//宿主转为缓存持有者，通过缓存查找视图
fun Activity.findVideoTopImage(): ImageView {
    // An unchecked cast: a host that is not an AndroidExtensionsBase throws ClassCastException here instead of
    // falling back to a plain findViewById.
    val owner = this as AndroidExtensionsBase
    // owner is both the holder whose findViewByIdCached is called and the owner argument passed to
    // it, so this Activity alone serves the lookup.
    return owner.findViewByIdCached(owner, R.id.iv_video_top, ImageView::class.java)
}

/**
 * Same rule as the Activity version: the Fragment itself must implement AndroidExtensionsBase, and the lookup goes
 * through its own cache.
 */
fun Fragment.findVideoTopImage(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.iv_video_top, ImageView::class.java)
}

/**
 * This private variant is for receivers already typed AndroidExtensionsBase; with no cast, the
 * host type cannot make it fail.
 */
private fun AndroidExtensionsBase.findVideoTopImage(): ImageView {
    return findViewByIdCached(this, R.id.iv_video_top, ImageView::class.java)
}

/**
 * The expression-bodied finders below do the same cast and lookup as findVideoTopImage, with let
 * binding the cast host to it.
 */
fun Activity.findClassActionsList(): RecyclerView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rlv_class_actions, RecyclerView::class.java) }
fun Fragment.findClassActionsList(): RecyclerView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rlv_class_actions, RecyclerView::class.java) }
private fun AndroidExtensionsBase.findClassActionsList(): RecyclerView =
    findViewByIdCached(this, R.id.rlv_class_actions, RecyclerView::class.java)

fun Activity.findActionsScroll(): NestedScrollView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.scr_actions, NestedScrollView::class.java) }
fun Fragment.findActionsScroll(): NestedScrollView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.scr_actions, NestedScrollView::class.java) }
private fun AndroidExtensionsBase.findActionsScroll(): NestedScrollView =
    findViewByIdCached(this, R.id.scr_actions, NestedScrollView::class.java)

/**
 * state_layout and title_action are requested as the tool_core types ProgressFrameLayout and
 * TitleView, so callers get those custom views rather than a platform widget.
 */
fun Activity.findStateLayout(): ProgressFrameLayout =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.state_layout, ProgressFrameLayout::class.java) }
fun Fragment.findStateLayout(): ProgressFrameLayout =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.state_layout, ProgressFrameLayout::class.java) }
private fun AndroidExtensionsBase.findStateLayout(): ProgressFrameLayout =
    findViewByIdCached(this, R.id.state_layout, ProgressFrameLayout::class.java)

fun Activity.findTitleAction(): TitleView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.title_action, TitleView::class.java) }
fun Fragment.findTitleAction(): TitleView =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.title_action, TitleView::class.java) }
private fun AndroidExtensionsBase.findTitleAction(): TitleView =
    findViewByIdCached(this, R.id.title_action, TitleView::class.java)

/**
 * Each id has three finders (Activity, Fragment, private AndroidExtensionsBase); keep all three in step when
 * renaming or removing an id.
 */
fun Activity.findTitleLine(): View =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_title_line, View::class.java) }
fun Fragment.findTitleLine(): View =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_title_line, View::class.java) }
/**
 * v_title_line is requested as a plain View, so callers get no narrower type for it.
 */
private fun AndroidExtensionsBase.findTitleLine(): View =
    findViewByIdCached(this, R.id.v_title_line, View::class.java)
