/*
 * Extension functions on View that each resolve one id from com.evdanix.recruit.R through
 * ViewFinder.findView, returning the class named in the call. The receiver must contain these ids.
 * The functions hold no state and may run in any order.
 */
package recruit.info.binding

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.evdanix.recruit.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

/**
 * The v_replace_* ids are resolved as plain View, so these six functions expose only base View
 * members.
 */
fun View.findVReplaceInfoAge(): View = ViewFinder.findView(this, R.id.v_replace_info_age, View::class.java)

fun View.findVReplaceInfoEmail(): View = ViewFinder.findView(this, R.id.v_replace_info_email, View::class.java)

fun View.findVReplaceInfoPhone(): View = ViewFinder.findView(this, R.id.v_replace_info_phone, View::class.java)

fun View.findVReplaceInfoPlace(): View = ViewFinder.findView(this, R.id.v_replace_info_place, View::class.java)

fun View.findVReplaceInfoSex(): View = ViewFinder.findView(this, R.id.v_replace_info_sex, View::class.java)

fun View.findVReplaceName(): View = ViewFinder.findView(this, R.id.v_replace_name, View::class.java)

/**
 * The three et_info_* ids come back as EditText, the only editable type in this file.
 */
fun View.findEtInfoEmail(): EditText = ViewFinder.findView(this, R.id.et_info_email, EditText::class.java)

fun View.findEtInfoName(): EditText = ViewFinder.findView(this, R.id.et_info_name, EditText::class.java)

fun View.findEtInfoPhone(): EditText = ViewFinder.findView(this, R.id.et_info_phone, EditText::class.java)

fun View.findRltBaseInfoRoot(): RelativeLayout = ViewFinder.findView(this, R.id.rlt_base_info_root, RelativeLayout::class.java)

/**
 * scr_base_info is returned as a ScrollView, so callers can call scrollTo or smoothScrollTo on it
 * without a cast.
 */
fun View.findScrBaseInfo(): ScrollView = ViewFinder.findView(this, R.id.scr_base_info, ScrollView::class.java)

/**
 * The name matches mock.tool.binding.findTitleView, but this one resolves title_view through
 * com.evdanix.recruit.R. When both packages are in scope, an explicit import is required.
 */
fun View.findTitleView(): TitleView = ViewFinder.findView(this, R.id.title_view, TitleView::class.java)

/**
 * tv_info_age and tv_info_age_content are separate TextViews, each looked up by its own id.
 */
fun View.findTvInfoAge(): TextView = ViewFinder.findView(this, R.id.tv_info_age, TextView::class.java)

fun View.findTvInfoAgeContent(): TextView = ViewFinder.findView(this, R.id.tv_info_age_content, TextView::class.java)

fun View.findTvInfoEmail(): TextView = ViewFinder.findView(this, R.id.tv_info_email, TextView::class.java)

/**
 * The name and sex fields each have a _left and a _right TextView id, resolved separately.
 */
fun View.findTvInfoNameLeft(): TextView = ViewFinder.findView(this, R.id.tv_info_name_left, TextView::class.java)

fun View.findTvInfoNameRight(): TextView = ViewFinder.findView(this, R.id.tv_info_name_right, TextView::class.java)

fun View.findTvInfoPhone(): TextView = ViewFinder.findView(this, R.id.tv_info_phone, TextView::class.java)

fun View.findTvInfoPlace(): TextView = ViewFinder.findView(this, R.id.tv_info_place, TextView::class.java)

fun View.findTvInfoPlaceContent(): TextView = ViewFinder.findView(this, R.id.tv_info_place_content, TextView::class.java)

fun View.findTvInfoSexContent(): TextView = ViewFinder.findView(this, R.id.tv_info_sex_content, TextView::class.java)

fun View.findTvInfoSexLeft(): TextView = ViewFinder.findView(this, R.id.tv_info_sex_left, TextView::class.java)

fun View.findTvInfoSexRight(): TextView = ViewFinder.findView(this, R.id.tv_info_sex_right, TextView::class.java)

/**
 * tv_save is a TextView, while tv_save_replace below is typed as plain View.
 */
fun View.findTvSave(): TextView = ViewFinder.findView(this, R.id.tv_save, TextView::class.java)

/**
 * Despite the tv prefix, tv_save_replace is returned as View, not TextView.
 */
fun View.findTvSaveReplace(): View = ViewFinder.findView(this, R.id.tv_save_replace, View::class.java)

/**
 * Seven v_line_* ids, first through six plus title, are all resolved as plain View.
 */
fun View.findVLineFirst(): View = ViewFinder.findView(this, R.id.v_line_first, View::class.java)

fun View.findVLineFive(): View = ViewFinder.findView(this, R.id.v_line_five, View::class.java)

fun View.findVLineFour(): View = ViewFinder.findView(this, R.id.v_line_four, View::class.java)

fun View.findVLineSecond(): View = ViewFinder.findView(this, R.id.v_line_second, View::class.java)

fun View.findVLineSix(): View = ViewFinder.findView(this, R.id.v_line_six, View::class.java)

fun View.findVLineThree(): View = ViewFinder.findView(this, R.id.v_line_three, View::class.java)

fun View.findVLineTitle(): View = ViewFinder.findView(this, R.id.v_line_title, View::class.java)
