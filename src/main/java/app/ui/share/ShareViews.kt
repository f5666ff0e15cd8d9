/*
 * Exposes the share panel's two LinearLayouts, its cancel TextView and its bottom line View to
 * Activity and Fragment code, with ids from DuiaMockViewIds. Each public getter casts its owner to
 * AndroidExtensionsBase and hands the owner, the id and the expected class to findViewByIdCached.
 * A private getter with the same name on AndroidExtensionsBase makes that call directly. An owner
 * that lacks the interface throws ClassCastException on the first read of any property.
 */
package app.ui.share

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix_mock.R.id as DuiaMockViewIds
import com.kanyun.kace.AndroidExtensionsBase

/**
 * View accessors for the share panel, resolved through the owner's view cache.
 */
val Activity.shareMomentsLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, DuiaMockViewIds.ll_share_moments, LinearLayout::class.java) }

/**
 * The cast needs the Fragment itself, not its host Activity, to implement AndroidExtensionsBase.
 */
val Fragment.shareMomentsLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, DuiaMockViewIds.ll_share_moments, LinearLayout::class.java) }

private val AndroidExtensionsBase.shareMomentsLayout: LinearLayout
    get() = findViewByIdCached(this, DuiaMockViewIds.ll_share_moments, LinearLayout::class.java)

/**
 * Reads ll_share_weixin from DuiaMockViewIds, the same resource class that every other getter here
 * uses.
 */
val Activity.shareWeixinLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, DuiaMockViewIds.ll_share_weixin, LinearLayout::class.java) }

val Fragment.shareWeixinLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, DuiaMockViewIds.ll_share_weixin, LinearLayout::class.java) }

private val AndroidExtensionsBase.shareWeixinLayout: LinearLayout
    get() = findViewByIdCached(this, DuiaMockViewIds.ll_share_weixin, LinearLayout::class.java)

val Activity.cancelTextView: TextView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, DuiaMockViewIds.tv_cancel, TextView::class.java) }

val Fragment.cancelTextView: TextView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, DuiaMockViewIds.tv_cancel, TextView::class.java) }

private val AndroidExtensionsBase.cancelTextView: TextView
    get() = findViewByIdCached(this, DuiaMockViewIds.tv_cancel, TextView::class.java)

/**
 * Typed as plain View, the class passed to findViewByIdCached, so callers cannot reach any
 * subclass members.
 */
val Activity.bottomLineView: View
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, DuiaMockViewIds.view_bottom_line, View::class.java) }

val Fragment.bottomLineView: View
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, DuiaMockViewIds.view_bottom_line, View::class.java) }

private val AndroidExtensionsBase.bottomLineView: View
    get() = findViewByIdCached(this, DuiaMockViewIds.view_bottom_line, View::class.java)
