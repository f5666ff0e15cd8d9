/*
 * Exposes title-bar and content-container views as read-only extension properties on Activity and
 * Fragment, with ids drawn from three R classes imported under aliases. Each public property casts
 * its receiver and calls a private inline helper on AndroidExtensionsBase that hands a fixed id
 * and expected class to findViewByIdCached. Nothing is stored here, so every read repeats that
 * call. Because the ids span modules, a host layout needs the ids of each module whose getters it
 * uses.
 */
package ui.titlebar3

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.View
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import pay.clientZfb.R.id as Id
import com.evdanix_mock.R.id as DuiaMockViewIds
import com.evdanix.qbank.R.id as IdRes2

/**
 * The Activity or Fragment must implement AndroidExtensionsBase, or the cast in the public getters fails with
 * ClassCastException. The id comes from the pay.clientZfb R class, unlike most ids here, so the
 * layout must contain that id.
 */
private inline fun AndroidExtensionsBase.getTitleRightText(): TextView = findViewByIdCached(this, Id.tv_title_right, TextView::class.java)

/**
 * Activity and Fragment variants share one helper, so both resolve the same id and class.
 */
val Activity.getTitleRightText: TextView get() = (this as AndroidExtensionsBase).getTitleRightText()
val Fragment.getTitleRightText: TextView get() = (this as AndroidExtensionsBase).getTitleRightText()

/**
 * Together with the helpers for line, rl_back, rl_content, rl_title_layout and tv_jpush_zx, this
 * one uses the DuiaMockViewIds alias, so six getters depend on that module's R class.
 */
private inline fun AndroidExtensionsBase.getTitleShareImage(): ImageView = findViewByIdCached(this, DuiaMockViewIds.iv_title_share, ImageView::class.java)

val Activity.getTitleShareImage: ImageView get() = (this as AndroidExtensionsBase).getTitleShareImage()
val Fragment.getTitleShareImage: ImageView get() = (this as AndroidExtensionsBase).getTitleShareImage()

private inline fun AndroidExtensionsBase.getTitleDividerView(): View = findViewByIdCached(this, DuiaMockViewIds.line, View::class.java)

val Activity.getTitleDividerView: View get() = (this as AndroidExtensionsBase).getTitleDividerView()
val Fragment.getTitleDividerView: View get() = (this as AndroidExtensionsBase).getTitleDividerView()

private inline fun AndroidExtensionsBase.getBackButtonLayout(): RelativeLayout = findViewByIdCached(this, DuiaMockViewIds.rl_back, RelativeLayout::class.java)

val Activity.getBackButtonLayout: RelativeLayout get() = (this as AndroidExtensionsBase).getBackButtonLayout()
val Fragment.getBackButtonLayout: RelativeLayout get() = (this as AndroidExtensionsBase).getBackButtonLayout()

/**
 * Resolves rl_content from DuiaMockViewIds, while getContentContainerLayout resolves
 * rl_content_layout from Id, so the two similarly named getters return different RelativeLayouts.
 */
private inline fun AndroidExtensionsBase.getContentLayout(): RelativeLayout = findViewByIdCached(this, DuiaMockViewIds.rl_content, RelativeLayout::class.java)

val Activity.getContentLayout: RelativeLayout get() = (this as AndroidExtensionsBase).getContentLayout()
val Fragment.getContentLayout: RelativeLayout get() = (this as AndroidExtensionsBase).getContentLayout()

/**
 * Second of two lookups using the Id alias, alongside tv_title_right.
 */
private inline fun AndroidExtensionsBase.getContentContainerLayout(): RelativeLayout = findViewByIdCached(this, Id.rl_content_layout, RelativeLayout::class.java)

val Activity.getContentContainerLayout: RelativeLayout get() = (this as AndroidExtensionsBase).getContentContainerLayout()
val Fragment.getContentContainerLayout: RelativeLayout get() = (this as AndroidExtensionsBase).getContentContainerLayout()

private inline fun AndroidExtensionsBase.getTitleLayout(): RelativeLayout = findViewByIdCached(this, DuiaMockViewIds.rl_title_layout, RelativeLayout::class.java)

val Activity.getTitleLayout: RelativeLayout get() = (this as AndroidExtensionsBase).getTitleLayout()
val Fragment.getTitleLayout: RelativeLayout get() = (this as AndroidExtensionsBase).getTitleLayout()

private inline fun AndroidExtensionsBase.getJpushTextView(): TextView = findViewByIdCached(this, DuiaMockViewIds.tv_jpush_zx, TextView::class.java)

val Activity.getJpushTextView: TextView get() = (this as AndroidExtensionsBase).getJpushTextView()
val Fragment.getJpushTextView: TextView get() = (this as AndroidExtensionsBase).getJpushTextView()

/**
 * The only getter using the IdRes2 alias, so the title text comes from the qbank R class rather
 * than the alias used by the share and back views.
 */
private inline fun AndroidExtensionsBase.getTitleText(): TextView = findViewByIdCached(this, IdRes2.tv_title, TextView::class.java)

val Activity.getTitleText: TextView get() = (this as AndroidExtensionsBase).getTitleText()
val Fragment.getTitleText: TextView get() = (this as AndroidExtensionsBase).getTitleText()
