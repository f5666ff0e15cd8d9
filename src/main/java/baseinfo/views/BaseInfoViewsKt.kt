/*
 * Exposes each widget of the base info layout as a read-only extension property, so a screen can
 * reach it by name instead of calling findViewById itself. Every property forwards to
 * findViewByIdCached with three arguments: the receiver as owner, the R.id constant, and the Class
 * that fixes the property's static type. For each id there is a public Activity copy, a public
 * Fragment copy, and a file-private copy that takes an AndroidExtensionsBase receiver directly. No
 * state is held in this file; any caching sits behind findViewByIdCached, and every property read
 * calls it again.
 */
package baseinfo.views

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

/** View lookups for the base info screen, cached through kace. **/

val Activity.findReplaceInfoAgeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_info_age, View::class.java)

/**
 * The unchecked cast throws ClassCastException when the Activity does not implement AndroidExtensionsBase, so every
 * host of this layout must implement it. Otherwise the first access fails at runtime, not at
 * compile time.
 */
val Activity.findInfoNameLeftText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_info_name_left, TextView::class.java)

/**
 * The Fragment variants repeat the Activity ones with the same ids. A Fragment host needs its own
 * AndroidExtensionsBase implementation, because the cast is applied to the Fragment itself and not to its Activity.
 */
val Fragment.findReplaceInfoAgeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_info_age, View::class.java)

/**
 * The TextView class argument makes the result a TextView, so callers can call setText on it
 * without their own cast.
 */
val Fragment.findInfoNameLeftText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_info_name_left, TextView::class.java)

/**
 * Typed only as View, so callers get visibility, click and layout members but no text members.
 * Changing the class argument to a subtype widens what callers may call.
 */
val Activity.findReplaceInfoEmailView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_info_email, View::class.java)

/**
 * The left and right name texts are separate ids of the same type. Swapping the ids here would
 * swap which TextView each caller updates, and the compiler would not catch it.
 */
val Activity.findInfoNameRightText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_info_name_right, TextView::class.java)

/**
 * The owner argument is the Fragment, not its Activity. The Activity getter for this id passes the
 * Activity instead.
 */
val Fragment.findReplaceInfoEmailView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_info_email, View::class.java)

val Fragment.findInfoNameRightText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_info_name_right, TextView::class.java)

/**
 * Declared with get() and no initializer, so the extension has no backing field. Each read repeats
 * the cast and the findViewByIdCached call instead of holding the view in a field.
 */
val Activity.findReplaceInfoPhoneView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_info_phone, View::class.java)

/**
 * This is the phone display text. User input lives in a different id, et_info_phone, which
 * findInfoPhoneEdit returns typed as EditText.
 */
val Activity.findInfoPhoneText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_info_phone, TextView::class.java)

val Fragment.findReplaceInfoPhoneView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_info_phone, View::class.java)

val Fragment.findInfoPhoneText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_info_phone, TextView::class.java)

/**
 * Like the other v_ ids, this one is typed as View. The getter exposes only View members whatever
 * the widget's class in the layout.
 */
val Activity.findReplaceInfoPlaceView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_info_place, View::class.java)

/**
 * tv_info_place and tv_info_place_content are two different TextViews, and their getter names
 * differ only by Content. Check the id when wiring a value to either one.
 */
val Activity.findInfoPlaceText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_info_place, TextView::class.java)

val Fragment.findReplaceInfoPlaceView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_info_place, View::class.java)

val Fragment.findInfoPlaceText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_info_place, TextView::class.java)

/**
 * The sex row follows the same trio pattern: a replace View plus content, left and right
 * TextViews, each on its own id.
 */
val Activity.findReplaceInfoSexView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_info_sex, View::class.java)

val Activity.findInfoPlaceContentText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_info_place_content, TextView::class.java)

val Fragment.findReplaceInfoSexView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_info_sex, View::class.java)

val Fragment.findInfoPlaceContentText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_info_place_content, TextView::class.java)

/**
 * This id has no info segment, unlike the other v_replace ids. Search for the exact R.id name when
 * renaming it.
 */
val Activity.findReplaceNameView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_name, View::class.java)

/**
 * The content text is separate from the left and right sex texts below. Each of the three needs
 * its own value set.
 */
val Activity.findInfoSexContentText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_info_sex_content, TextView::class.java)

val Fragment.findReplaceNameView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_name, View::class.java)

val Fragment.findInfoSexContentText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_info_sex_content, TextView::class.java)

val Activity.findInfoSexLeftText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_info_sex_left, TextView::class.java)

val Fragment.findInfoSexLeftText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_info_sex_left, TextView::class.java)

val Activity.findInfoSexRightText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_info_sex_right, TextView::class.java)

val Fragment.findInfoSexRightText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_info_sex_right, TextView::class.java)

/**
 * tv_save is typed TextView. Click handling on it goes through the View members that TextView
 * inherits.
 */
val Activity.findSaveText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_save, TextView::class.java)

/**
 * Typed EditText, so the entered email can be read from the result without a cast. The email
 * display TextView is findInfoEmailText, near the end of the file.
 */
val Activity.findInfoEmailEdit
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_info_email, EditText::class.java)

val Fragment.findSaveText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_save, TextView::class.java)

val Fragment.findInfoEmailEdit
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_info_email, EditText::class.java)

/**
 * The id carries a tv_ prefix, but the class argument is View. Callers get only View members and
 * must cast for text access, or the argument here must change.
 */
val Activity.findSaveReplaceView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_save_replace, View::class.java)

/**
 * The name input is an EditText. The left and right name TextViews are separate ids.
 */
val Activity.findInfoNameEdit
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_info_name, EditText::class.java)

val Fragment.findSaveReplaceView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_save_replace, View::class.java)

val Fragment.findInfoNameEdit
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_info_name, EditText::class.java)

/**
 * Each of the seven v_line ids has its own getters, and none is derived from another. Adding a
 * line in the layout means writing new getters for its id.
 */
val Activity.findLineFirstView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_first, View::class.java)

val Activity.findInfoPhoneEdit
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_info_phone, EditText::class.java)

val Fragment.findLineFirstView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_first, View::class.java)

val Fragment.findInfoPhoneEdit
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_info_phone, EditText::class.java)

val Activity.findLineFiveView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_five, View::class.java)

/**
 * The root is typed RelativeLayout. If the layout's root element changes type, this class argument
 * and its Fragment and private copies must change with it.
 */
val Activity.findBaseInfoRootLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rlt_base_info_root, RelativeLayout::class.java)

val Fragment.findLineFiveView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_five, View::class.java)

val Fragment.findBaseInfoRootLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rlt_base_info_root, RelativeLayout::class.java)

val Activity.findLineFourView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_four, View::class.java)

/**
 * The ScrollView type gives callers scrolling methods such as scrollTo and fullScroll without a
 * cast.
 */
val Activity.findBaseInfoScroll
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.scr_base_info, ScrollView::class.java)

val Fragment.findLineFourView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_four, View::class.java)

val Fragment.findBaseInfoScroll
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.scr_base_info, ScrollView::class.java)

val Activity.findLineSecondView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_second, View::class.java)

/**
 * TitleView is imported from com.evdanix.tool_core.view rather than the Android framework, so this
 * file needs that module on its classpath to compile.
 */
val Activity.findTitleView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_view, TitleView::class.java)

val Fragment.findLineSecondView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_second, View::class.java)

val Fragment.findTitleView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_view, TitleView::class.java)

val Activity.findLineSixView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_six, View::class.java)

/**
 * The age row mirrors the place row: a replace View, a label TextView and a separate content
 * TextView.
 */
val Activity.findInfoAgeText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_info_age, TextView::class.java)

val Fragment.findLineSixView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_six, View::class.java)

val Fragment.findInfoAgeText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_info_age, TextView::class.java)

val Activity.findLineThreeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_three, View::class.java)

/**
 * tv_info_age_content is distinct from tv_info_age above. The getter names differ only by Content.
 */
val Activity.findInfoAgeContentText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_info_age_content, TextView::class.java)

val Fragment.findLineThreeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_three, View::class.java)

val Fragment.findInfoAgeContentText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_info_age_content, TextView::class.java)

/**
 * Each id appears in up to three getters: Activity, Fragment and private AndroidExtensionsBase. Renaming an id means
 * editing all of them, or the build fails on the missing R.id field.
 */
val Activity.findLineTitleView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_title, View::class.java)

/**
 * This closes the public getters. The email row spans three ids: v_replace_info_email,
 * et_info_email and tv_info_email.
 */
val Activity.findInfoEmailText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_info_email, TextView::class.java)

val Fragment.findLineTitleView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_title, View::class.java)

/**
 * Same id and TextView type as the Activity getter above, but resolved against the Fragment as
 * owner.
 */
val Fragment.findInfoEmailText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_info_email, TextView::class.java)

/**
 * These private getters skip the cast because the receiver is already AndroidExtensionsBase. They resolve the same
 * ids as the public getters, through the same findViewByIdCached call.
 */
private val AndroidExtensionsBase.replaceInfoAgeView
    get() = findViewByIdCached(this, R.id.v_replace_info_age, View::class.java)

/**
 * This uses the same id and class as findInfoNameLeftText. It is visible only inside this file, so
 * code elsewhere cannot reach it.
 */
private val AndroidExtensionsBase.infoNameLeftText
    get() = findViewByIdCached(this, R.id.tv_info_name_left, TextView::class.java)

private val AndroidExtensionsBase.replaceInfoEmailView
    get() = findViewByIdCached(this, R.id.v_replace_info_email, View::class.java)

private val AndroidExtensionsBase.infoNameRightText
    get() = findViewByIdCached(this, R.id.tv_info_name_right, TextView::class.java)

private val AndroidExtensionsBase.replaceInfoPhoneView
    get() = findViewByIdCached(this, R.id.v_replace_info_phone, View::class.java)

private val AndroidExtensionsBase.infoPhoneText
    get() = findViewByIdCached(this, R.id.tv_info_phone, TextView::class.java)

private val AndroidExtensionsBase.replaceInfoPlaceView
    get() = findViewByIdCached(this, R.id.v_replace_info_place, View::class.java)

private val AndroidExtensionsBase.infoPlaceText
    get() = findViewByIdCached(this, R.id.tv_info_place, TextView::class.java)

private val AndroidExtensionsBase.replaceInfoSexView
    get() = findViewByIdCached(this, R.id.v_replace_info_sex, View::class.java)

/**
 * The private copies keep the public ones' class arguments. If the two copies of an id disagree,
 * the same widget comes back under two different types.
 */
private val AndroidExtensionsBase.infoPlaceContentText
    get() = findViewByIdCached(this, R.id.tv_info_place_content, TextView::class.java)

private val AndroidExtensionsBase.replaceNameView
    get() = findViewByIdCached(this, R.id.v_replace_name, View::class.java)

private val AndroidExtensionsBase.infoSexContentText
    get() = findViewByIdCached(this, R.id.tv_info_sex_content, TextView::class.java)

private val AndroidExtensionsBase.infoSexLeftText
    get() = findViewByIdCached(this, R.id.tv_info_sex_left, TextView::class.java)

private val AndroidExtensionsBase.infoSexRightText
    get() = findViewByIdCached(this, R.id.tv_info_sex_right, TextView::class.java)

/**
 * saveText and saveReplaceView keep TextView and View respectively, as their public counterparts
 * do.
 */
private val AndroidExtensionsBase.saveText
    get() = findViewByIdCached(this, R.id.tv_save, TextView::class.java)

private val AndroidExtensionsBase.infoEmailEdit
    get() = findViewByIdCached(this, R.id.et_info_email, EditText::class.java)

private val AndroidExtensionsBase.saveReplaceView
    get() = findViewByIdCached(this, R.id.tv_save_replace, View::class.java)

/**
 * The private name input is typed EditText, matching findInfoNameEdit.
 */
private val AndroidExtensionsBase.infoNameEdit
    get() = findViewByIdCached(this, R.id.et_info_name, EditText::class.java)

private val AndroidExtensionsBase.lineFirstView
    get() = findViewByIdCached(this, R.id.v_line_first, View::class.java)

private val AndroidExtensionsBase.infoPhoneEdit
    get() = findViewByIdCached(this, R.id.et_info_phone, EditText::class.java)

private val AndroidExtensionsBase.lineFiveView
    get() = findViewByIdCached(this, R.id.v_line_five, View::class.java)

/**
 * The private root getter must track the layout's root element type just as the public pair does.
 */
private val AndroidExtensionsBase.baseInfoRootLayout
    get() = findViewByIdCached(this, R.id.rlt_base_info_root, RelativeLayout::class.java)

private val AndroidExtensionsBase.lineFourView
    get() = findViewByIdCached(this, R.id.v_line_four, View::class.java)

private val AndroidExtensionsBase.baseInfoScroll
    get() = findViewByIdCached(this, R.id.scr_base_info, ScrollView::class.java)

private val AndroidExtensionsBase.lineSecondView
    get() = findViewByIdCached(this, R.id.v_line_second, View::class.java)

/**
 * The private TitleView getter depends on the same tool_core import as the public ones.
 */
private val AndroidExtensionsBase.titleView
    get() = findViewByIdCached(this, R.id.title_view, TitleView::class.java)

private val AndroidExtensionsBase.lineSixView
    get() = findViewByIdCached(this, R.id.v_line_six, View::class.java)

private val AndroidExtensionsBase.infoAgeText
    get() = findViewByIdCached(this, R.id.tv_info_age, TextView::class.java)

private val AndroidExtensionsBase.lineThreeView
    get() = findViewByIdCached(this, R.id.v_line_three, View::class.java)

private val AndroidExtensionsBase.infoAgeContentText
    get() = findViewByIdCached(this, R.id.tv_info_age_content, TextView::class.java)

private val AndroidExtensionsBase.lineTitleView
    get() = findViewByIdCached(this, R.id.v_line_title, View::class.java)

/**
 * Like every private getter, this needs a receiver whose static type is AndroidExtensionsBase.
 * Code holding only an Activity or Fragment must cast before it can use this getter.
 */
private val AndroidExtensionsBase.infoEmailText
    get() = findViewByIdCached(this, R.id.tv_info_email, TextView::class.java)
