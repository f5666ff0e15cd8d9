/*
 * Gives Activity and Fragment receivers typed getters for a title view and two text views. Each
 * getter casts the receiver to AndroidExtensionsBase and calls findViewByIdCached with an id from
 * com.evdanix.cyleria.R. File-private AndroidExtensionsBase forms sit alongside and skip the cast.
 */
package app.title.views

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Returned as TitleView from tool_core, so the class argument names that custom view type rather
 * than a platform widget.
 */
inline val Activity.titleView: TitleView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_view, TitleView::class.java)
inline val Fragment.titleView: TitleView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_view, TitleView::class.java)
private inline val AndroidExtensionsBase.titleView: TitleView get() = findViewByIdCached(this, R.id.title_view, TitleView::class.java)

inline val Activity.contentText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content, TextView::class.java)
inline val Fragment.contentText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content, TextView::class.java)
private inline val AndroidExtensionsBase.contentText: TextView get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

/**
 * Same name, id and R as the titleText getters in app.ranking.views, so importing either package
 * gives the same lookup.
 */
inline val Activity.titleText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)
inline val Fragment.titleText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)
private inline val AndroidExtensionsBase.titleText: TextView get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)
