/*
 * Provides typed properties for the views of one layout, so an Activity or Fragment can reach its
 * text fields, edit fields, plain View markers, root layout, scroll container and title bar by
 * name instead of calling findViewById. Each R.id appears in a private AndroidExtensionsBase
 * helper and in a public Activity property and a public Fragment property. Every public getter
 * casts its receiver to AndroidExtensionsBase and calls findViewByIdCached with the receiver as
 * owner, the id and the expected class. The file holds no state of its own; any reuse of found
 * views comes from the receiver's findViewByIdCached.
 */
package ra0

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase

// Cached view accessors; the receiving Activity or Fragment must implement AndroidExtensionsBase.

private fun AndroidExtensionsBase.getSaveText(): TextView {
    // The private helpers call the same cached lookup on an existing AndroidExtensionsBase receiver, so no cast is
    // needed and no ClassCastException can arise here.
    return findViewByIdCached(this, R.id.tv_save, TextView::class.java)
}

/**
 * The cast is unchecked, so reading this from an Activity that does not implement AndroidExtensionsBase throws
 * ClassCastException at the call site rather than failing to compile. The receiver is passed
 * twice, once as the cache owner and once as the argument, so lookups are keyed to this Activity.
 */
public val Activity.saveText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_save, TextView::class.java)

/**
 * The Fragment variant makes the same unchecked cast, but it passes the fragment itself as owner,
 * not its host Activity, so its lookups are keyed to the fragment.
 */
public val Fragment.saveText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_save, TextView::class.java)

/**
 * Like every private helper here, this one makes the same findViewByIdCached call as the matching
 * public properties but already has an AndroidExtensionsBase receiver, so it skips the cast.
 */
private fun AndroidExtensionsBase.getWorkNameText(): TextView {
    return findViewByIdCached(this, R.id.tv_work_name, TextView::class.java)
}

/**
 * tv_work_name is read as a TextView, while the editable field with a similar name sits under a
 * separate id, et_work_name, so the two properties resolve through different ids.
 */
public val Activity.workNameText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_work_name, TextView::class.java)

/**
 * The Activity and Fragment properties share a name on different receiver types. Kotlin picks one
 * by the static type at the call site, so a receiver that is neither an Activity nor a Fragment
 * cannot use them.
 */
public val Fragment.workNameText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_work_name, TextView::class.java)

private fun AndroidExtensionsBase.getWorkPositionText(): TextView {
    return findViewByIdCached(this, R.id.tv_work_position, TextView::class.java)
}

public val Activity.workPositionText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_work_position, TextView::class.java)

public val Fragment.workPositionText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_work_position, TextView::class.java)

private fun AndroidExtensionsBase.getWorkTimeText(): TextView {
    return findViewByIdCached(this, R.id.tv_work_time, TextView::class.java)
}

/**
 * tv_work_time and its _left, _mid and _right variants are four separate ids, and each is looked
 * up on its own; no property here is derived from another.
 */
public val Activity.workTimeText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_work_time, TextView::class.java)

public val Fragment.workTimeText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_work_time, TextView::class.java)

private fun AndroidExtensionsBase.getWorkTimeLeftText(): TextView {
    return findViewByIdCached(this, R.id.tv_work_time_left, TextView::class.java)
}

public val Activity.workTimeLeftText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_work_time_left, TextView::class.java)

public val Fragment.workTimeLeftText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_work_time_left, TextView::class.java)

private fun AndroidExtensionsBase.getWorkTimeMidText(): TextView {
    return findViewByIdCached(this, R.id.tv_work_time_mid, TextView::class.java)
}

public val Activity.workTimeMidText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_work_time_mid, TextView::class.java)

public val Fragment.workTimeMidText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_work_time_mid, TextView::class.java)

private fun AndroidExtensionsBase.getWorkTimeRightText(): TextView {
    return findViewByIdCached(this, R.id.tv_work_time_right, TextView::class.java)
}

public val Activity.workTimeRightText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_work_time_right, TextView::class.java)

public val Fragment.workTimeRightText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_work_time_right, TextView::class.java)

private fun AndroidExtensionsBase.getLineFirstView(): View {
    return findViewByIdCached(this, R.id.v_line_first, View::class.java)
}

/**
 * The v_line_* properties are typed as plain View. Callers get only View members such as
 * visibility or layout params unless they cast the result themselves.
 */
public val Activity.lineFirstView: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_first, View::class.java)

public val Fragment.lineFirstView: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_first, View::class.java)

private fun AndroidExtensionsBase.getLineFiveView(): View {
    return findViewByIdCached(this, R.id.v_line_five, View::class.java)
}

public val Activity.lineFiveView: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_five, View::class.java)

public val Fragment.lineFiveView: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_five, View::class.java)

private fun AndroidExtensionsBase.getLineFourView(): View {
    return findViewByIdCached(this, R.id.v_line_four, View::class.java)
}

public val Activity.lineFourView: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_four, View::class.java)

public val Fragment.lineFourView: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_four, View::class.java)

private fun AndroidExtensionsBase.getWorkContentEdit(): EditText {
    return findViewByIdCached(this, R.id.et_work_content, EditText::class.java)
}

/**
 * Every access goes through findViewByIdCached instead of holding the view in a field. Repeated
 * reads therefore depend on AndroidExtensionsBase's cache and stay tied to the receiver's current view hierarchy.
 */
public val Activity.workContentEdit: EditText get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_work_content, EditText::class.java)

/**
 * Each read of this property repeats the findViewByIdCached call. Code that touches the field
 * several times in one method can keep the result in a local.
 */
public val Fragment.workContentEdit: EditText get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_work_content, EditText::class.java)

private fun AndroidExtensionsBase.getLineSecondView(): View {
    return findViewByIdCached(this, R.id.v_line_second, View::class.java)
}

public val Activity.lineSecondView: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_second, View::class.java)

public val Fragment.lineSecondView: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_second, View::class.java)

private fun AndroidExtensionsBase.getWorkNameEdit(): EditText {
    return findViewByIdCached(this, R.id.et_work_name, EditText::class.java)
}

/**
 * The requested class here is EditText, which is narrower than the TextView used for the tv_ ids,
 * so callers get EditText members such as text selection without casting.
 */
public val Activity.workNameEdit: EditText get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_work_name, EditText::class.java)

public val Fragment.workNameEdit: EditText get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_work_name, EditText::class.java)

private fun AndroidExtensionsBase.getLineSixView(): View {
    return findViewByIdCached(this, R.id.v_line_six, View::class.java)
}

public val Activity.lineSixView: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_six, View::class.java)

public val Fragment.lineSixView: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_six, View::class.java)

private fun AndroidExtensionsBase.getWorkPositionEdit(): EditText {
    return findViewByIdCached(this, R.id.et_work_position, EditText::class.java)
}

public val Activity.workPositionEdit: EditText get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_work_position, EditText::class.java)

/**
 * The three EditText properties in this file each use their own et_ id, so work name, position and
 * content input are never reached through a shared lookup.
 */
public val Fragment.workPositionEdit: EditText get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_work_position, EditText::class.java)

private fun AndroidExtensionsBase.getLineTitleView(): View {
    return findViewByIdCached(this, R.id.v_line_title, View::class.java)
}

public val Activity.lineTitleView: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_title, View::class.java)

public val Fragment.lineTitleView: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_title, View::class.java)

private fun AndroidExtensionsBase.getWorkRootLayout(): RelativeLayout {
    return findViewByIdCached(this, R.id.rlt_work_root, RelativeLayout::class.java)
}

/**
 * Typed as RelativeLayout, so the view under rlt_work_root must be a RelativeLayout for callers to
 * use RelativeLayout-specific members on the result.
 */
public val Activity.workRootLayout: RelativeLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rlt_work_root, RelativeLayout::class.java)

public val Fragment.workRootLayout: RelativeLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rlt_work_root, RelativeLayout::class.java)

private fun AndroidExtensionsBase.getReplaceInfoSexView(): View {
    return findViewByIdCached(this, R.id.v_replace_info_sex, View::class.java)
}

/**
 * The v_replace_* ids are requested as plain View, like the v_line_* ones, so only View members
 * are available on the result.
 */
public val Activity.replaceInfoSexView: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_info_sex, View::class.java)

public val Fragment.replaceInfoSexView: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_info_sex, View::class.java)

private fun AndroidExtensionsBase.getWorkScrollView(): ScrollView {
    return findViewByIdCached(this, R.id.scr_work, ScrollView::class.java)
}

/**
 * The ScrollView type lets callers use scroll methods such as scrollTo or smoothScrollTo on the
 * result without a cast.
 */
public val Activity.workScrollView: ScrollView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.scr_work, ScrollView::class.java)

public val Fragment.workScrollView: ScrollView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.scr_work, ScrollView::class.java)

private fun AndroidExtensionsBase.getReplaceWorkContentView(): View {
    return findViewByIdCached(this, R.id.v_replace_work_content, View::class.java)
}

/**
 * From here on, the Activity and Fragment declarations interleave. The order has no effect,
 * because each property is an independent top-level extension with no shared initialisation.
 */
public val Activity.replaceWorkContentView: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_work_content, View::class.java)

private fun AndroidExtensionsBase.getTitleView(): TitleView {
    // TitleView comes from com.evdanix.tool_core.view. The token ties this accessor to that exact
    // widget class, so a layout that uses a different title widget under title_view will not
    // match.
    return findViewByIdCached(this, R.id.title_view, TitleView::class.java)
}

/**
 * Uses the same title_view id and TitleView class as the private helper above, with the unchecked
 * Activity cast added.
 */
public val Activity.titleView: TitleView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_view, TitleView::class.java)

/**
 * This is the Fragment counterpart of the Activity replaceWorkContentView above. It has the same
 * id and class but is keyed to the fragment as owner.
 */
public val Fragment.replaceWorkContentView: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_work_content, View::class.java)

public val Fragment.titleView: TitleView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_view, TitleView::class.java)

private fun AndroidExtensionsBase.getReplaceWorkPositionView(): View {
    return findViewByIdCached(this, R.id.v_replace_work_position, View::class.java)
}

/**
 * Resolves v_replace_work_position as a plain View. Its Fragment counterpart follows after the
 * tv_content_num declarations.
 */
public val Activity.replaceWorkPositionView: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_work_position, View::class.java)

private fun AndroidExtensionsBase.getContentNumText(): TextView {
    return findViewByIdCached(this, R.id.tv_content_num, TextView::class.java)
}

/**
 * tv_content_num is requested as a TextView. Callers that write a count into it must format the
 * number as text themselves, since nothing here converts values.
 */
public val Activity.contentNumText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content_num, TextView::class.java)

/**
 * This is the Fragment counterpart of replaceWorkPositionView, with the same id and class, keyed
 * to the fragment instead of an Activity.
 */
public val Fragment.replaceWorkPositionView: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_work_position, View::class.java)

public val Fragment.contentNumText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content_num, TextView::class.java)

private fun AndroidExtensionsBase.getReplaceWorkTimeView(): View {
    return findViewByIdCached(this, R.id.v_replace_work_time, View::class.java)
}

/**
 * v_replace_work_time follows the same plain-View pattern as the other v_replace_* ids.
 */
public val Activity.replaceWorkTimeView: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_work_time, View::class.java)

private fun AndroidExtensionsBase.getContentTitleText(): TextView {
    return findViewByIdCached(this, R.id.tv_content_title, TextView::class.java)
}

/**
 * tv_content_title is resolved as a TextView, separately from tv_content_num, so the two can be
 * updated independently.
 */
public val Activity.contentTitleText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content_title, TextView::class.java)

public val Fragment.replaceWorkTimeView: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_work_time, View::class.java)

/**
 * This is the last Fragment property. With it, every id used in this file has both an Activity and
 * a Fragment property.
 */
public val Fragment.contentTitleText: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content_title, TextView::class.java)
