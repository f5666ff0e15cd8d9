/*
 * Provides the content screen's RelativeLayout, TitleView and top line View as extension
 * properties on Activity and Fragment, all keyed by RecruitIds. Each lookup goes through the
 * owner's findViewByIdCached after casting the owner to AndroidExtensionsBase, so an owner without
 * that interface fails with ClassCastException on first access. The private receivers on
 * AndroidExtensionsBase skip the cast.
 */
package app.ui.content

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase
import com.evdanix.recruit.R.id as RecruitIds

/**
 * View accessors for the content screen, resolved through the owner's view cache.
 */
val Activity.contentLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, RecruitIds.rl_content, RelativeLayout::class.java) }

val Fragment.contentLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, RecruitIds.rl_content, RelativeLayout::class.java) }

private val AndroidExtensionsBase.contentLayout: RelativeLayout
    get() = findViewByIdCached(this, RecruitIds.rl_content, RelativeLayout::class.java)

/**
 * Shares both its name and its id with titleView in the address2 package, so a file that imports
 * both packages has to disambiguate them.
 */
val Activity.titleView: TitleView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, RecruitIds.title_view, TitleView::class.java) }

val Fragment.titleView: TitleView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, RecruitIds.title_view, TitleView::class.java) }

private val AndroidExtensionsBase.titleView: TitleView
    get() = findViewByIdCached(this, RecruitIds.title_view, TitleView::class.java)

/**
 * Declared as plain View, so callers get no subclass API on the top line.
 */
val Activity.topLineView: View
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, RecruitIds.view_top_line, View::class.java) }

val Fragment.topLineView: View
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, RecruitIds.view_top_line, View::class.java) }

private val AndroidExtensionsBase.topLineView: View
    get() = findViewByIdCached(this, RecruitIds.view_top_line, View::class.java)
