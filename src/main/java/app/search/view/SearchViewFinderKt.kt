/*
 * Looks up the views of a search screen by id, and types each result to the widget class the
 * layout is expected to hold there. Each public finder is an extension on Activity or Fragment. It
 * casts its receiver to AndroidExtensionsBase and passes it to one private helper per id, so the
 * Activity and Fragment versions of a view share a single lookup. Each helper calls
 * findViewByIdCached with the owner, an id and the expected class, and returns its nullable result
 * unchanged. The finders keep no state of their own, so any caching lives in the owner.
 */
package app.search.view

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.AndroidExtensionsBase
import com.zhy.view.flowlayout.TagFlowLayout
import duia.lorlevia.solsatia.R.id as RemarkIds

// The Activity or Fragment receiver must implement AndroidExtensionsBase, which caches the views it looks up.
public fun Fragment.findSearchHisDelImage(): ImageView? = findSearchHisDelImage(this as AndroidExtensionsBase)

/**
 * This helper serves both the Fragment finder above it and the Activity finder at the end of the
 * file. Its id is iv_search_his_del, which is a different id from the iv_del that findDeleteImage
 * looks up.
 */
private fun findSearchHisDelImage(owner: AndroidExtensionsBase): ImageView? = owner.findViewByIdCached(owner, RemarkIds.iv_search_his_del, ImageView::class.java)

/**
 * The unchecked cast throws ClassCastException at call time if the Activity does not implement
 * AndroidExtensionsBase; the return being nullable does not cover that case.
 */
public fun Activity.findStateSearch(): ProgressFrameLayout? = findStateSearch(this as AndroidExtensionsBase)

/**
 * The Activity and Fragment versions differ only in their receiver type and reach the same private
 * helper. Changing the id or the class in that helper therefore changes both versions.
 */
public fun Fragment.findStateSearch(): ProgressFrameLayout? = findStateSearch(this as AndroidExtensionsBase)

/**
 * Ids come from the solsatia module's R class under the RemarkIds alias, so the layout being
 * searched must belong to that module.
 */
private fun findStateSearch(owner: AndroidExtensionsBase): ProgressFrameLayout? = owner.findViewByIdCached(owner, RemarkIds.state_search, ProgressFrameLayout::class.java)

public fun Activity.findTagFlowLayout(): TagFlowLayout? = findTagFlowLayout(this as AndroidExtensionsBase)

public fun Fragment.findTagFlowLayout(): TagFlowLayout? = findTagFlowLayout(this as AndroidExtensionsBase)

/**
 * TagFlowLayout comes from the flowlayout library. The layout under tfl_tag must therefore use
 * that widget, not a platform view group.
 */
private fun findTagFlowLayout(owner: AndroidExtensionsBase): TagFlowLayout? = owner.findViewByIdCached(owner, RemarkIds.tfl_tag, TagFlowLayout::class.java)

public fun Activity.findCancelText(): TextView? = findCancelText(this as AndroidExtensionsBase)

public fun Fragment.findCancelText(): TextView? = findCancelText(this as AndroidExtensionsBase)

/**
 * The helper returns the cancel label typed only as TextView. It adds no click handling, so any
 * listener is attached by the caller.
 */
private fun findCancelText(owner: AndroidExtensionsBase): TextView? = owner.findViewByIdCached(owner, RemarkIds.tv_cancel, TextView::class.java)

public fun Activity.findSearchHisText(): TextView? = findSearchHisText(this as AndroidExtensionsBase)

public fun Fragment.findSearchHisText(): TextView? = findSearchHisText(this as AndroidExtensionsBase)

private fun findSearchHisText(owner: AndroidExtensionsBase): TextView? = owner.findViewByIdCached(owner, RemarkIds.tv_search_his, TextView::class.java)

/**
 * v_t_bar and v_title_place are typed only as plain View. Callers get no widget-specific API from
 * these finders and must cast the result if they need one.
 */
public fun Activity.findTitleBarView(): View? = findTitleBarView(this as AndroidExtensionsBase)

public fun Fragment.findTitleBarView(): View? = findTitleBarView(this as AndroidExtensionsBase)

private fun findTitleBarView(owner: AndroidExtensionsBase): View? = owner.findViewByIdCached(owner, RemarkIds.v_t_bar, View::class.java)

public fun Activity.findTitlePlaceView(): View? = findTitlePlaceView(this as AndroidExtensionsBase)

public fun Fragment.findTitlePlaceView(): View? = findTitlePlaceView(this as AndroidExtensionsBase)

private fun findTitlePlaceView(owner: AndroidExtensionsBase): View? = owner.findViewByIdCached(owner, RemarkIds.v_title_place, View::class.java)

public fun Activity.findHistoryLayout(): ConstraintLayout? = findHistoryLayout(this as AndroidExtensionsBase)

public fun Fragment.findHistoryLayout(): ConstraintLayout? = findHistoryLayout(this as AndroidExtensionsBase)

/**
 * cl_history and cl_result are looked up independently of each other. Nothing here switches one on
 * or off when the other changes.
 */
private fun findHistoryLayout(owner: AndroidExtensionsBase): ConstraintLayout? = owner.findViewByIdCached(owner, RemarkIds.cl_history, ConstraintLayout::class.java)

public fun Activity.findResultLayout(): ConstraintLayout? = findResultLayout(this as AndroidExtensionsBase)

public fun Fragment.findResultLayout(): ConstraintLayout? = findResultLayout(this as AndroidExtensionsBase)

private fun findResultLayout(owner: AndroidExtensionsBase): ConstraintLayout? = owner.findViewByIdCached(owner, RemarkIds.cl_result, ConstraintLayout::class.java)

public fun Activity.findSearchTopLayout(): ConstraintLayout? = findSearchTopLayout(this as AndroidExtensionsBase)

public fun Fragment.findSearchTopLayout(): ConstraintLayout? = findSearchTopLayout(this as AndroidExtensionsBase)

private fun findSearchTopLayout(owner: AndroidExtensionsBase): ConstraintLayout? = owner.findViewByIdCached(owner, RemarkIds.con_search_top, ConstraintLayout::class.java)

public fun Activity.findSearchConstraintLayout(): ConstraintLayout? = findSearchConstraintLayout(this as AndroidExtensionsBase)

public fun Fragment.findSearchConstraintLayout(): ConstraintLayout? = findSearchConstraintLayout(this as AndroidExtensionsBase)

private fun findSearchConstraintLayout(owner: AndroidExtensionsBase): ConstraintLayout? = owner.findViewByIdCached(owner, RemarkIds.constraint_search, ConstraintLayout::class.java)

public fun Activity.findSearchEditText(): EditText? = findSearchEditText(this as AndroidExtensionsBase)

public fun Fragment.findSearchEditText(): EditText? = findSearchEditText(this as AndroidExtensionsBase)

/**
 * The helper returns EditText rather than TextView, so callers can read and edit the query text
 * without a further cast.
 */
private fun findSearchEditText(owner: AndroidExtensionsBase): EditText? = owner.findViewByIdCached(owner, RemarkIds.et_search, EditText::class.java)

public fun Activity.findSearchTpFrame(): FrameLayout? = findSearchTpFrame(this as AndroidExtensionsBase)

public fun Fragment.findSearchTpFrame(): FrameLayout? = findSearchTpFrame(this as AndroidExtensionsBase)

/**
 * frame_search_tp is typed as FrameLayout, so a layout that puts another view group under this id
 * does not match the class requested here.
 */
private fun findSearchTpFrame(owner: AndroidExtensionsBase): FrameLayout? = owner.findViewByIdCached(owner, RemarkIds.frame_search_tp, FrameLayout::class.java)

public fun Activity.findDeleteImage(): ImageView? = findDeleteImage(this as AndroidExtensionsBase)

public fun Fragment.findDeleteImage(): ImageView? = findDeleteImage(this as AndroidExtensionsBase)

/**
 * iv_del is a separate id from iv_search_his_del, so the two delete images can resolve to
 * different views.
 */
private fun findDeleteImage(owner: AndroidExtensionsBase): ImageView? = owner.findViewByIdCached(owner, RemarkIds.iv_del, ImageView::class.java)

public fun Activity.findSearchImage(): ImageView? = findSearchImage(this as AndroidExtensionsBase)

public fun Fragment.findSearchImage(): ImageView? = findSearchImage(this as AndroidExtensionsBase)

private fun findSearchImage(owner: AndroidExtensionsBase): ImageView? = owner.findViewByIdCached(owner, RemarkIds.iv_search, ImageView::class.java)

/**
 * This is the Activity counterpart of the Fragment finder at the top of the file. It has the same
 * cast requirement and uses the same helper.
 */
public fun Activity.findSearchHisDelImage(): ImageView? = findSearchHisDelImage(this as AndroidExtensionsBase)
