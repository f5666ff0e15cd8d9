package views.recruit

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evdanix.recruit.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The cast throws ClassCastException if this Activity does not implement AndroidExtensionsBase.
 */
val Activity.contentLayout
    get() = (this as AndroidExtensionsBase).contentLayout
val Fragment.contentLayout
    get() = (this as AndroidExtensionsBase).contentLayout
// Shared lookups through the kace view cache of the owning screen.
private inline val AndroidExtensionsBase.contentLayout
    get() = findViewByIdCached(this, R.id.rl_content, RelativeLayout::class.java)

/**
 * Returns the shared TitleView type from tool_core, so callers need no cast.
 */
val Activity.titleView
    get() = (this as AndroidExtensionsBase).titleView
val Fragment.titleView
    get() = (this as AndroidExtensionsBase).titleView
private inline val AndroidExtensionsBase.titleView
    get() = findViewByIdCached(this, R.id.title_view, TitleView::class.java)

/**
 * The cast throws ClassCastException if this Activity does not implement AndroidExtensionsBase; tv_bottom resolves
 * as a TextView.
 */
val Activity.bottomText
    get() = (this as AndroidExtensionsBase).bottomText
val Fragment.bottomText
    get() = (this as AndroidExtensionsBase).bottomText
private inline val AndroidExtensionsBase.bottomText
    get() = findViewByIdCached(this, R.id.tv_bottom, TextView::class.java)

/**
 * Typed as a plain View, so any widget class may back view_top_line.
 */
val Activity.topLine
    get() = (this as AndroidExtensionsBase).topLine
val Fragment.topLine
    get() = (this as AndroidExtensionsBase).topLine
private inline val AndroidExtensionsBase.topLine
    get() = findViewByIdCached(this, R.id.view_top_line, View::class.java)
