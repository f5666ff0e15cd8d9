/*
 * Extension functions on View that find the training info page's widgets through
 * ViewFinder.findView, using ids from com.evdanix.recruit.R. They cover the input fields, root and
 * scroll containers, title view, labels, time texts, divider lines and placeholder views. Each
 * call passes the receiver, the id and the class the caller gets back.
 */
package app.recruit.train

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.evdanix.recruit.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

/**
 * 实训信息页视图入口。
 */

internal fun View.findTrainContent() = ViewFinder.findView(this, R.id.et_train_content, EditText::class.java)

/**
 * Institution, name and content inputs are EditText lookups on et_ ids, while the similarly named
 * TextView finders resolve the tv_ ids.
 */
internal fun View.findTrainInstitution() = ViewFinder.findView(this, R.id.et_train_institution, EditText::class.java)

internal fun View.findTrainName() = ViewFinder.findView(this, R.id.et_train_name, EditText::class.java)

internal fun View.findTrainRoot() = ViewFinder.findView(this, R.id.rlt_train_root, RelativeLayout::class.java)

internal fun View.findTrainScroll() = ViewFinder.findView(this, R.id.scr_train, ScrollView::class.java)

/**
 * TitleView comes from com.evdanix.tool_core, not from the platform widgets.
 */
internal fun View.findTitleView() = ViewFinder.findView(this, R.id.title_view, TitleView::class.java)

internal fun View.findContentNum() = ViewFinder.findView(this, R.id.tv_content_num, TextView::class.java)

internal fun View.findContentTitle() = ViewFinder.findView(this, R.id.tv_content_title, TextView::class.java)

internal fun View.findSaveButton() = ViewFinder.findView(this, R.id.tv_save, TextView::class.java)

/**
 * Label finders carry a Label suffix, so their names differ from the EditText finders for the same
 * field.
 */
internal fun View.findTrainInstitutionLabel() = ViewFinder.findView(this, R.id.tv_train_institution, TextView::class.java)

internal fun View.findTrainNameLabel() = ViewFinder.findView(this, R.id.tv_train_name, TextView::class.java)

/**
 * Time is shown through four TextViews (whole, left, mid and right) rather than through an
 * EditText.
 */
internal fun View.findTrainTime() = ViewFinder.findView(this, R.id.tv_train_time, TextView::class.java)

internal fun View.findTrainTimeLeft() = ViewFinder.findView(this, R.id.tv_train_time_left, TextView::class.java)

internal fun View.findTrainTimeMid() = ViewFinder.findView(this, R.id.tv_train_time_mid, TextView::class.java)

internal fun View.findTrainTimeRight() = ViewFinder.findView(this, R.id.tv_train_time_right, TextView::class.java)

internal fun View.findFirstLine() = ViewFinder.findView(this, R.id.v_line_first, View::class.java)

internal fun View.findFiveLine() = ViewFinder.findView(this, R.id.v_line_five, View::class.java)

internal fun View.findFourLine() = ViewFinder.findView(this, R.id.v_line_four, View::class.java)

internal fun View.findSecondLine() = ViewFinder.findView(this, R.id.v_line_second, View::class.java)

internal fun View.findSixLine() = ViewFinder.findView(this, R.id.v_line_six, View::class.java)

internal fun View.findTitleLine() = ViewFinder.findView(this, R.id.v_line_title, View::class.java)

/**
 * Each v_replace_train_ id matches one field, and all four are plain View lookups.
 */
internal fun View.findReplaceTrainContent() = ViewFinder.findView(this, R.id.v_replace_train_content, View::class.java)

internal fun View.findReplaceTrainInstitution() = ViewFinder.findView(this, R.id.v_replace_train_institution, View::class.java)

internal fun View.findReplaceTrainName() = ViewFinder.findView(this, R.id.v_replace_train_name, View::class.java)

internal fun View.findReplaceTrainTime() = ViewFinder.findView(this, R.id.v_replace_train_time, View::class.java)
