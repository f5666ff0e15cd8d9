package app.recruit.work

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.evdanix.recruit.R.id as RecruitIds
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.findViewByIdCached

/**
 * Every lookup here uses recruit module ids, and the requested class must match the view declared
 * in the layout.
 */
fun View.findWorkContentEdit(): EditText = findViewByIdCached(this, RecruitIds.et_work_content, EditText::class.java)

fun View.findWorkNameEdit(): EditText = findViewByIdCached(this, RecruitIds.et_work_name, EditText::class.java)

fun View.findWorkPositionEdit(): EditText = findViewByIdCached(this, RecruitIds.et_work_position, EditText::class.java)

/**
 * The root is looked up as RelativeLayout, so changing the layout's root type needs a matching
 * change here.
 */
fun View.findWorkRootLayout(): RelativeLayout = findViewByIdCached(this, RecruitIds.rlt_work_root, RelativeLayout::class.java)

fun View.findWorkScroll(): ScrollView = findViewByIdCached(this, RecruitIds.scr_work, ScrollView::class.java)

/**
 * TitleView is a custom class from tool_core, so the layout must use that exact type for this
 * cast.
 */
fun View.findTitleView(): TitleView = findViewByIdCached(this, RecruitIds.title_view, TitleView::class.java)

/**
 * The content count text sits next to the content edit, by its id naming.
 */
fun View.findContentNumText(): TextView = findViewByIdCached(this, RecruitIds.tv_content_num, TextView::class.java)

fun View.findContentTitleText(): TextView = findViewByIdCached(this, RecruitIds.tv_content_title, TextView::class.java)

fun View.findSaveText(): TextView = findViewByIdCached(this, RecruitIds.tv_save, TextView::class.java)

fun View.findWorkNameText(): TextView = findViewByIdCached(this, RecruitIds.tv_work_name, TextView::class.java)

fun View.findWorkPositionText(): TextView = findViewByIdCached(this, RecruitIds.tv_work_position, TextView::class.java)

/**
 * The time row has separate left, middle and right texts besides the main time text, each with its
 * own id.
 */
fun View.findWorkTimeText(): TextView = findViewByIdCached(this, RecruitIds.tv_work_time, TextView::class.java)

fun View.findWorkTimeLeftText(): TextView = findViewByIdCached(this, RecruitIds.tv_work_time_left, TextView::class.java)

fun View.findWorkTimeMidText(): TextView = findViewByIdCached(this, RecruitIds.tv_work_time_mid, TextView::class.java)

fun View.findWorkTimeRightText(): TextView = findViewByIdCached(this, RecruitIds.tv_work_time_right, TextView::class.java)

/**
 * Divider ids use mixed spellings such as first, second, four, five and six, so keep the names
 * exactly as the layout declares them.
 */
fun View.findFirstLineView(): View = findViewByIdCached(this, RecruitIds.v_line_first, View::class.java)

fun View.findFifthLineView(): View = findViewByIdCached(this, RecruitIds.v_line_five, View::class.java)

fun View.findFourthLineView(): View = findViewByIdCached(this, RecruitIds.v_line_four, View::class.java)

fun View.findSecondLineView(): View = findViewByIdCached(this, RecruitIds.v_line_second, View::class.java)

fun View.findSixthLineView(): View = findViewByIdCached(this, RecruitIds.v_line_six, View::class.java)

fun View.findTitleLineView(): View = findViewByIdCached(this, RecruitIds.v_line_title, View::class.java)

/**
 * The v_replace ids are plain View lookups, with no narrower widget type assumed.
 */
fun View.findInfoSexView(): View = findViewByIdCached(this, RecruitIds.v_replace_info_sex, View::class.java)

fun View.findWorkContentView(): View = findViewByIdCached(this, RecruitIds.v_replace_work_content, View::class.java)

fun View.findWorkPositionView(): View = findViewByIdCached(this, RecruitIds.v_replace_work_position, View::class.java)

fun View.findWorkTimeView(): View = findViewByIdCached(this, RecruitIds.v_replace_work_time, View::class.java)
