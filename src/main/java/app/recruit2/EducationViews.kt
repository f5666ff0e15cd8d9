package app.recruit2

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.b_2

// Cached view lookups; the receiver is expected to implement the kace view cache.
private fun b_2.getEduMajorText():TextView = findViewByIdCached(this,R.id.tv_edu_major,TextView::class.java)
/**
 * Every public lookup here casts the receiver to b_2 first, so calling it on an Activity without
 * the kace cache throws ClassCastException instead of returning null.
 */
fun Activity.getEduSchoolText(): TextView = (this as b_2).let { it.findViewByIdCached(it, R.id.tv_edu_school, TextView::class.java) }
/**
 * A Fragment receiver is cast the same way as an Activity; the cache is passed the Fragment
 * itself, so each Fragment instance gets its own lookups.
 */
fun Fragment.getEduSchoolText(): TextView = (this as b_2).let { it.findViewByIdCached(it, R.id.tv_edu_school, TextView::class.java) }



/**
 * These private b_2 overloads are not called by the public functions in this file, which repeat
 * the cast and lookup inline.
 */
private fun b_2.getEduSchoolText():TextView = findViewByIdCached(this,R.id.tv_edu_school,TextView::class.java)
fun Activity.getEduTimeText(): TextView = (this as b_2).let { it.findViewByIdCached(it, R.id.tv_edu_time, TextView::class.java) }
fun Fragment.getEduTimeText(): TextView = (this as b_2).let { it.findViewByIdCached(it, R.id.tv_edu_time, TextView::class.java) }



private fun b_2.getEduTimeText():TextView = findViewByIdCached(this,R.id.tv_edu_time,TextView::class.java)
/**
 * tv_edu_time and tv_edu_time_content are separate ids, so these two getters return different
 * views.
 */
fun Activity.getEduTimeContentText(): TextView = (this as b_2).let { it.findViewByIdCached(it, R.id.tv_edu_time_content, TextView::class.java) }
fun Fragment.getEduTimeContentText(): TextView = (this as b_2).let { it.findViewByIdCached(it, R.id.tv_edu_time_content, TextView::class.java) }



private fun b_2.getEduTimeContentText():TextView = findViewByIdCached(this,R.id.tv_edu_time_content,TextView::class.java)
fun Activity.getSaveText(): TextView = (this as b_2).let { it.findViewByIdCached(it, R.id.tv_save, TextView::class.java) }
fun Fragment.getSaveText(): TextView = (this as b_2).let { it.findViewByIdCached(it, R.id.tv_save, TextView::class.java) }



private fun b_2.getSaveText():TextView = findViewByIdCached(this,R.id.tv_save,TextView::class.java)
/**
 * The line getters are named first, second, third and sixth, but the ids are v_line_first,
 * v_line_second, v_line_three and v_line_six; search by id, not by name.
 */
fun Activity.getFirstLineView(): View = (this as b_2).let { it.findViewByIdCached(it, R.id.v_line_first, View::class.java) }
fun Fragment.getFirstLineView(): View = (this as b_2).let { it.findViewByIdCached(it, R.id.v_line_first, View::class.java) }



private fun b_2.getFirstLineView():View = findViewByIdCached(this,R.id.v_line_first,View::class.java)
fun Activity.getSecondLineView(): View = (this as b_2).let { it.findViewByIdCached(it, R.id.v_line_second, View::class.java) }
fun Fragment.getSecondLineView(): View = (this as b_2).let { it.findViewByIdCached(it, R.id.v_line_second, View::class.java) }



private fun b_2.getSecondLineView():View = findViewByIdCached(this,R.id.v_line_second,View::class.java)
/**
 * Named getSixthLineView while the id is v_line_six.
 */
fun Activity.getSixthLineView(): View = (this as b_2).let { it.findViewByIdCached(it, R.id.v_line_six, View::class.java) }
fun Fragment.getSixthLineView(): View = (this as b_2).let { it.findViewByIdCached(it, R.id.v_line_six, View::class.java) }



private fun b_2.getSixthLineView():View = findViewByIdCached(this,R.id.v_line_six,View::class.java)
/**
 * Named getThirdLineView while the id is v_line_three.
 */
fun Activity.getThirdLineView(): View = (this as b_2).let { it.findViewByIdCached(it, R.id.v_line_three, View::class.java) }
fun Fragment.getThirdLineView(): View = (this as b_2).let { it.findViewByIdCached(it, R.id.v_line_three, View::class.java) }



private fun b_2.getThirdLineView():View = findViewByIdCached(this,R.id.v_line_three,View::class.java)
fun Activity.getTitleLineView(): View = (this as b_2).let { it.findViewByIdCached(it, R.id.v_line_title, View::class.java) }
/**
 * Activity and Fragment forms are interleaved from here on; each pair still shares one id and one
 * return type.
 */
fun Activity.getEduMajorEdit(): EditText = (this as b_2).let { it.findViewByIdCached(it, R.id.et_edu_major, EditText::class.java) }
fun Fragment.getTitleLineView(): View = (this as b_2).let { it.findViewByIdCached(it, R.id.v_line_title, View::class.java) }
fun Fragment.getEduMajorEdit(): EditText = (this as b_2).let { it.findViewByIdCached(it, R.id.et_edu_major, EditText::class.java) }



private fun b_2.getTitleLineView():View = findViewByIdCached(this,R.id.v_line_title,View::class.java)
private fun b_2.getEduMajorEdit():EditText = findViewByIdCached(this,R.id.et_edu_major,EditText::class.java)
/**
 * The v_replace_edu_* views come back as plain View, with no narrower type.
 */
fun Activity.getReplaceDegreeView(): View = (this as b_2).let { it.findViewByIdCached(it, R.id.v_replace_edu_degree, View::class.java) }
fun Activity.getEduSchoolEdit(): EditText = (this as b_2).let { it.findViewByIdCached(it, R.id.et_edu_school, EditText::class.java) }
fun Fragment.getReplaceDegreeView(): View = (this as b_2).let { it.findViewByIdCached(it, R.id.v_replace_edu_degree, View::class.java) }
fun Fragment.getEduSchoolEdit(): EditText = (this as b_2).let { it.findViewByIdCached(it, R.id.et_edu_school, EditText::class.java) }



private fun b_2.getReplaceDegreeView():View = findViewByIdCached(this,R.id.v_replace_edu_degree,View::class.java)
private fun b_2.getEduSchoolEdit():EditText = findViewByIdCached(this,R.id.et_edu_school,EditText::class.java)
fun Activity.getReplaceMajorView(): View = (this as b_2).let { it.findViewByIdCached(it, R.id.v_replace_edu_major, View::class.java) }
/**
 * The declared class is passed to the cache; if the layout holds a different type under
 * rlt_purpose_root, the lookup cannot return a RelativeLayout.
 */
fun Activity.getPurposeRootLayout(): RelativeLayout = (this as b_2).let { it.findViewByIdCached(it, R.id.rlt_purpose_root, RelativeLayout::class.java) }
fun Fragment.getReplaceMajorView(): View = (this as b_2).let { it.findViewByIdCached(it, R.id.v_replace_edu_major, View::class.java) }
fun Fragment.getPurposeRootLayout(): RelativeLayout = (this as b_2).let { it.findViewByIdCached(it, R.id.rlt_purpose_root, RelativeLayout::class.java) }



private fun b_2.getReplaceMajorView():View = findViewByIdCached(this,R.id.v_replace_edu_major,View::class.java)
private fun b_2.getPurposeRootLayout():RelativeLayout = findViewByIdCached(this,R.id.rlt_purpose_root,RelativeLayout::class.java)
fun Activity.getReplaceSchoolView(): View = (this as b_2).let { it.findViewByIdCached(it, R.id.v_replace_edu_school, View::class.java) }
fun Activity.getBaseInfoScroll(): ScrollView = (this as b_2).let { it.findViewByIdCached(it, R.id.scr_base_info, ScrollView::class.java) }
fun Fragment.getReplaceSchoolView(): View = (this as b_2).let { it.findViewByIdCached(it, R.id.v_replace_edu_school, View::class.java) }
fun Fragment.getBaseInfoScroll(): ScrollView = (this as b_2).let { it.findViewByIdCached(it, R.id.scr_base_info, ScrollView::class.java) }



private fun b_2.getReplaceSchoolView():View = findViewByIdCached(this,R.id.v_replace_edu_school,View::class.java)
private fun b_2.getBaseInfoScroll():ScrollView = findViewByIdCached(this,R.id.scr_base_info,ScrollView::class.java)
fun Activity.getReplaceTimeView(): View = (this as b_2).let { it.findViewByIdCached(it, R.id.v_replace_edu_time, View::class.java) }
/**
 * TitleView comes from tool_core, not the platform, so this lookup needs that library on the
 * classpath.
 */
fun Activity.getTitleView(): TitleView = (this as b_2).let { it.findViewByIdCached(it, R.id.title_view, TitleView::class.java) }
fun Fragment.getReplaceTimeView(): View = (this as b_2).let { it.findViewByIdCached(it, R.id.v_replace_edu_time, View::class.java) }
fun Fragment.getTitleView(): TitleView = (this as b_2).let { it.findViewByIdCached(it, R.id.title_view, TitleView::class.java) }



private fun b_2.getReplaceTimeView():View = findViewByIdCached(this,R.id.v_replace_edu_time,View::class.java)
private fun b_2.getTitleView():TitleView = findViewByIdCached(this,R.id.title_view,TitleView::class.java)
/**
 * tv_edu_degree_content, _left and _right are three distinct ids, each with its own getter below.
 */
fun Activity.getEduDegreeContentText(): TextView = (this as b_2).let { it.findViewByIdCached(it, R.id.tv_edu_degree_content, TextView::class.java) }
fun Fragment.getEduDegreeContentText(): TextView = (this as b_2).let { it.findViewByIdCached(it, R.id.tv_edu_degree_content, TextView::class.java) }



private fun b_2.getEduDegreeContentText():TextView = findViewByIdCached(this,R.id.tv_edu_degree_content,TextView::class.java)
fun Activity.getEduDegreeLeftText(): TextView = (this as b_2).let { it.findViewByIdCached(it, R.id.tv_edu_degree_left, TextView::class.java) }
fun Fragment.getEduDegreeLeftText(): TextView = (this as b_2).let { it.findViewByIdCached(it, R.id.tv_edu_degree_left, TextView::class.java) }



private fun b_2.getEduDegreeLeftText():TextView = findViewByIdCached(this,R.id.tv_edu_degree_left,TextView::class.java)
fun Activity.getEduDegreeRightText(): TextView = (this as b_2).let { it.findViewByIdCached(it, R.id.tv_edu_degree_right, TextView::class.java) }
fun Fragment.getEduDegreeRightText(): TextView = (this as b_2).let { it.findViewByIdCached(it, R.id.tv_edu_degree_right, TextView::class.java) }



private fun b_2.getEduDegreeRightText():TextView = findViewByIdCached(this,R.id.tv_edu_degree_right,TextView::class.java)
/**
 * This public pair for tv_edu_major sits after its private b_2 overload at the top of the file;
 * order does not matter for top-level functions.
 */
fun Activity.getEduMajorText(): TextView = (this as b_2).let { it.findViewByIdCached(it, R.id.tv_edu_major, TextView::class.java) }
fun Fragment.getEduMajorText(): TextView = (this as b_2).let { it.findViewByIdCached(it, R.id.tv_edu_major, TextView::class.java) }
