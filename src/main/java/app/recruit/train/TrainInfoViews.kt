package app.recruit.train

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.evdanix.recruit.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.findViewByIdCached

/**
 * 实训信息页视图入口。
 */

internal fun View.findTrainContent() = findViewByIdCached(this, R.id.et_train_content, EditText::class.java)

/**
 * Each train field has an EditText, et_train_, and a label TextView, tv_train_. These names refer
 * to the EditTexts.
 */
internal fun View.findTrainInstitution() = findViewByIdCached(this, R.id.et_train_institution, EditText::class.java)

internal fun View.findTrainName() = findViewByIdCached(this, R.id.et_train_name, EditText::class.java)

internal fun View.findTrainRoot() = findViewByIdCached(this, R.id.rlt_train_root, RelativeLayout::class.java)

/**
 * The scroll view and root are looked up from the same receiver as the fields.
 */
internal fun View.findTrainScroll() = findViewByIdCached(this, R.id.scr_train, ScrollView::class.java)

internal fun View.findTitleView() = findViewByIdCached(this, R.id.title_view, TitleView::class.java)

internal fun View.findContentNum() = findViewByIdCached(this, R.id.tv_content_num, TextView::class.java)

internal fun View.findContentTitle() = findViewByIdCached(this, R.id.tv_content_title, TextView::class.java)

internal fun View.findSaveButton() = findViewByIdCached(this, R.id.tv_save, TextView::class.java)

/**
 * The Label suffix marks the TextView ids that share their names with the EditText ids.
 */
internal fun View.findTrainInstitutionLabel() = findViewByIdCached(this, R.id.tv_train_institution, TextView::class.java)

internal fun View.findTrainNameLabel() = findViewByIdCached(this, R.id.tv_train_name, TextView::class.java)

/**
 * The time is split across left, mid and right TextViews in addition to tv_train_time.
 */
internal fun View.findTrainTime() = findViewByIdCached(this, R.id.tv_train_time, TextView::class.java)

internal fun View.findTrainTimeLeft() = findViewByIdCached(this, R.id.tv_train_time_left, TextView::class.java)

internal fun View.findTrainTimeMid() = findViewByIdCached(this, R.id.tv_train_time_mid, TextView::class.java)

internal fun View.findTrainTimeRight() = findViewByIdCached(this, R.id.tv_train_time_right, TextView::class.java)

/**
 * Line ids here run first, second, four, five and six. There is no third, so these finders cover
 * every divider id that is listed.
 */
internal fun View.findFirstLine() = findViewByIdCached(this, R.id.v_line_first, View::class.java)

internal fun View.findFiveLine() = findViewByIdCached(this, R.id.v_line_five, View::class.java)

internal fun View.findFourLine() = findViewByIdCached(this, R.id.v_line_four, View::class.java)

internal fun View.findSecondLine() = findViewByIdCached(this, R.id.v_line_second, View::class.java)

internal fun View.findSixLine() = findViewByIdCached(this, R.id.v_line_six, View::class.java)

internal fun View.findTitleLine() = findViewByIdCached(this, R.id.v_line_title, View::class.java)

/**
 * Each v_replace_ view pairs with a field of the same name: content, institution, name or time.
 */
internal fun View.findReplaceTrainContent() = findViewByIdCached(this, R.id.v_replace_train_content, View::class.java)

internal fun View.findReplaceTrainInstitution() = findViewByIdCached(this, R.id.v_replace_train_institution, View::class.java)

internal fun View.findReplaceTrainName() = findViewByIdCached(this, R.id.v_replace_train_name, View::class.java)

internal fun View.findReplaceTrainTime() = findViewByIdCached(this, R.id.v_replace_train_time, View::class.java)
