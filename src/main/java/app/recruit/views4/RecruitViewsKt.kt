/*
 * Gives typed, cached access to the views of recruit layouts, with three functions per view id: a
 * private one on AndroidExtensionsBase, and public ones on Activity and Fragment. The public
 * functions do not call the private ones; each casts its receiver and calls findViewByIdCached
 * itself, passing the receiver as both receiver and owner, then the R.id and the expected view
 * class. The file holds no state of its own, so any cached views belong to the receiver object.
 */
package app.recruit.views4

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase

// Cached view lookups; the Activity or Fragment receiver must implement the Kace cache owner AndroidExtensionsBase.

private fun AndroidExtensionsBase.findTitleView(): TitleView = findViewByIdCached(this, R.id.title_view, TitleView::class.java)

/**
 * Casting to AndroidExtensionsBase throws ClassCastException when the Activity does not implement the cache owner;
 * the extension receiver type alone does not enforce it.
 */
public fun Activity.findTitleView(): TitleView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_view, TitleView::class.java)

/**
 * The Fragment version uses the same cast, so a Fragment that does not implement
 * AndroidExtensionsBase fails with ClassCastException just as an Activity would.
 */
public fun Fragment.findTitleView(): TitleView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_view, TitleView::class.java)

/**
 * The private variant needs no cast, because its receiver is already typed as the cache owner; it
 * passes itself as the owner argument in the same way as the public versions.
 */
private fun AndroidExtensionsBase.findSaveTextView(): TextView = findViewByIdCached(this, R.id.tv_save, TextView::class.java)

/**
 * Each id appears in three places: this Activity function, the Fragment one and the private one.
 * Any change to the id or the view class must be made in all three, because nothing ties them
 * together.
 */
public fun Activity.findSaveTextView(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_save, TextView::class.java)

public fun Fragment.findSaveTextView(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_save, TextView::class.java)

/**
 * The class token passed to findViewByIdCached matches the declared return type. If the return
 * type is changed to another view class, the token must change with it.
 */
private fun AndroidExtensionsBase.findTipTextView(): TextView = findViewByIdCached(this, R.id.tv_tip, TextView::class.java)

public fun Activity.findTipTextView(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_tip, TextView::class.java)

public fun Fragment.findTipTextView(): TextView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_tip, TextView::class.java)

/**
 * The v_line_* and v_replace_* lookups return plain View, so callers get only the base View API
 * and must cast to reach anything more specific.
 */
private fun AndroidExtensionsBase.findLineEndView(): View = findViewByIdCached(this, R.id.v_line_end, View::class.java)

public fun Activity.findLineEndView(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_end, View::class.java)

public fun Fragment.findLineEndView(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_end, View::class.java)

private fun AndroidExtensionsBase.findLineFirstView(): View = findViewByIdCached(this, R.id.v_line_first, View::class.java)

public fun Activity.findLineFirstView(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_first, View::class.java)

public fun Fragment.findLineFirstView(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_first, View::class.java)

private fun AndroidExtensionsBase.findLineSecondView(): View = findViewByIdCached(this, R.id.v_line_second, View::class.java)

public fun Activity.findLineSecondView(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_second, View::class.java)

public fun Fragment.findLineSecondView(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_second, View::class.java)

/**
 * The suffixes name, person and phone each appear on three ids in this file: v_replace_*, et_* and
 * iv_*. Renaming one suffix leaves the other two ids as they are.
 */
private fun AndroidExtensionsBase.findReplaceNameView(): View = findViewByIdCached(this, R.id.v_replace_name, View::class.java)

public fun Activity.findReplaceNameView(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_name, View::class.java)

public fun Fragment.findReplaceNameView(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_name, View::class.java)

private fun AndroidExtensionsBase.findReplacePersonView(): View = findViewByIdCached(this, R.id.v_replace_person, View::class.java)

public fun Activity.findReplacePersonView(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_person, View::class.java)

public fun Fragment.findReplacePersonView(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_person, View::class.java)

private fun AndroidExtensionsBase.findReplacePhoneView(): View = findViewByIdCached(this, R.id.v_replace_phone, View::class.java)

public fun Activity.findReplacePhoneView(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_phone, View::class.java)

public fun Fragment.findReplacePhoneView(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_phone, View::class.java)

/**
 * The EditText accessors return non-null EditText, so the Kotlin signature gives callers no null
 * case to handle.
 */
private fun AndroidExtensionsBase.findNameEditText(): EditText = findViewByIdCached(this, R.id.et_name, EditText::class.java)

public fun Activity.findNameEditText(): EditText =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_name, EditText::class.java)

public fun Fragment.findNameEditText(): EditText =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_name, EditText::class.java)

private fun AndroidExtensionsBase.findPersonEditText(): EditText = findViewByIdCached(this, R.id.et_person, EditText::class.java)

public fun Activity.findPersonEditText(): EditText =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_person, EditText::class.java)

public fun Fragment.findPersonEditText(): EditText =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_person, EditText::class.java)

/**
 * The phone field follows the same pattern as name and person: the same owner, the EditText class
 * and only a different id.
 */
private fun AndroidExtensionsBase.findPhoneEditText(): EditText = findViewByIdCached(this, R.id.et_phone, EditText::class.java)

public fun Activity.findPhoneEditText(): EditText =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_phone, EditText::class.java)

public fun Fragment.findPhoneEditText(): EditText =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_phone, EditText::class.java)

/**
 * Ids come from the com.evdanix.recruit R class, so these lookups only resolve against layouts from
 * that resource package.
 */
private fun AndroidExtensionsBase.findAdImageView(): ImageView = findViewByIdCached(this, R.id.iv_ad, ImageView::class.java)

/**
 * The public ImageView accessors use the same R class as the private one above, so the
 * resource-package limit in that comment holds for them as well.
 */
public fun Activity.findAdImageView(): ImageView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_ad, ImageView::class.java)

public fun Fragment.findAdImageView(): ImageView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_ad, ImageView::class.java)

private fun AndroidExtensionsBase.findNameImageView(): ImageView = findViewByIdCached(this, R.id.iv_name, ImageView::class.java)

public fun Activity.findNameImageView(): ImageView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_name, ImageView::class.java)

public fun Fragment.findNameImageView(): ImageView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_name, ImageView::class.java)

private fun AndroidExtensionsBase.findPersonImageView(): ImageView = findViewByIdCached(this, R.id.iv_person, ImageView::class.java)

public fun Activity.findPersonImageView(): ImageView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_person, ImageView::class.java)

public fun Fragment.findPersonImageView(): ImageView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_person, ImageView::class.java)

/**
 * The ImageView lookups pass ImageView::class.java, so the result already has the ImageView API
 * without a cast at the call site.
 */
private fun AndroidExtensionsBase.findPhoneImageView(): ImageView = findViewByIdCached(this, R.id.iv_phone, ImageView::class.java)

public fun Activity.findPhoneImageView(): ImageView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_phone, ImageView::class.java)

public fun Fragment.findPhoneImageView(): ImageView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_phone, ImageView::class.java)

/**
 * This private function is split over two lines only because of its length; it makes the same
 * owner, id and class call as the others.
 */
private fun AndroidExtensionsBase.findJoinRootLayout(): RelativeLayout =
    findViewByIdCached(this, R.id.rlt_join_root, RelativeLayout::class.java)

/**
 * The join root is typed as RelativeLayout. If the layout's root at rlt_join_root becomes another
 * ViewGroup type, this return type and the class token must both change.
 */
public fun Activity.findJoinRootLayout(): RelativeLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rlt_join_root, RelativeLayout::class.java)

public fun Fragment.findJoinRootLayout(): RelativeLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rlt_join_root, RelativeLayout::class.java)

/**
 * The base-info accessor returns ScrollView, and it passes the ScrollView class token to
 * findViewByIdCached to match.
 */
private fun AndroidExtensionsBase.findScrollBaseInfo(): ScrollView = findViewByIdCached(this, R.id.scr_base_info, ScrollView::class.java)

public fun Activity.findScrollBaseInfo(): ScrollView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.scr_base_info, ScrollView::class.java)

/**
 * This is the last accessor, and it follows the same Fragment cast rule, so scr_base_info is only
 * reachable from a Fragment that is also an AndroidExtensionsBase.
 */
public fun Fragment.findScrollBaseInfo(): ScrollView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.scr_base_info, ScrollView::class.java)
