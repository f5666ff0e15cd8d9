/*
 * Supplies typed accessors for widgets in the recruit module's layouts, each resolving one R.id
 * through kace's findViewByIdCached after casting the receiver to AndroidExtensionsBase. Every ID
 * gets an Activity form and a Fragment form with identical bodies, plus a private
 * AndroidExtensionsBase form that does the same lookup with no cast. The Class argument fixes the
 * declared return type, so it has to match the widget type that the layout gives that ID. No state
 * is kept in this file; whatever caching happens belongs to the receiver's AndroidExtensionsBase
 * implementation.
 */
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
import com.kanyun.kace.AndroidExtensionsBase

// Cached view lookups; the receiver is expected to implement the kace view cache.
private fun AndroidExtensionsBase.getEduMajorText():TextView = findViewByIdCached(this,R.id.tv_edu_major,TextView::class.java)
/**
 * Every public lookup here casts the receiver to AndroidExtensionsBase first, so calling it on an Activity without
 * the kace cache throws ClassCastException instead of returning null.
 */
fun Activity.getEduSchoolText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_edu_school, TextView::class.java) }
/**
 * The same object is both the extension receiver and the first argument to findViewByIdCached, so
 * the lookup is tied to this fragment instance rather than to its host Activity.
 */
fun Fragment.getEduSchoolText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_edu_school, TextView::class.java) }



/**
 * These private AndroidExtensionsBase overloads are not called by the public functions in this file, which repeat
 * the cast and lookup inline.
 */
private fun AndroidExtensionsBase.getEduSchoolText():TextView = findViewByIdCached(this,R.id.tv_edu_school,TextView::class.java)
/**
 * tv_edu_time and tv_edu_time_content are separate IDs with separate getters, so renaming one in
 * the layout only affects the matching trio of functions.
 */
fun Activity.getEduTimeText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_edu_time, TextView::class.java) }
fun Fragment.getEduTimeText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_edu_time, TextView::class.java) }



private fun AndroidExtensionsBase.getEduTimeText():TextView = findViewByIdCached(this,R.id.tv_edu_time,TextView::class.java)
fun Activity.getEduTimeContentText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_edu_time_content, TextView::class.java) }
fun Fragment.getEduTimeContentText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_edu_time_content, TextView::class.java) }



private fun AndroidExtensionsBase.getEduTimeContentText():TextView = findViewByIdCached(this,R.id.tv_edu_time_content,TextView::class.java)
/**
 * tv_save is requested as a TextView, so callers get text and click APIs directly without casting.
 */
fun Activity.getSaveText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_save, TextView::class.java) }
fun Fragment.getSaveText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_save, TextView::class.java) }



private fun AndroidExtensionsBase.getSaveText():TextView = findViewByIdCached(this,R.id.tv_save,TextView::class.java)
/**
 * The v_line_ getters ask for plain View, so callers only see View members unless they cast
 * further themselves.
 */
fun Activity.getFirstLineView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_line_first, View::class.java) }
fun Fragment.getFirstLineView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_line_first, View::class.java) }



private fun AndroidExtensionsBase.getFirstLineView():View = findViewByIdCached(this,R.id.v_line_first,View::class.java)
/**
 * getSecondLineView resolves v_line_second; the Activity and Fragment forms share the ID, so
 * changing it means editing both lines and the private overload.
 */
fun Activity.getSecondLineView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_line_second, View::class.java) }
fun Fragment.getSecondLineView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_line_second, View::class.java) }



private fun AndroidExtensionsBase.getSecondLineView():View = findViewByIdCached(this,R.id.v_line_second,View::class.java)
/**
 * The ID here is spelled v_line_six while the getter says Sixth, and getThirdLineView uses
 * v_line_three; search by the ID rather than the getter name when editing layouts.
 */
fun Activity.getSixthLineView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_line_six, View::class.java) }
fun Fragment.getSixthLineView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_line_six, View::class.java) }



private fun AndroidExtensionsBase.getSixthLineView():View = findViewByIdCached(this,R.id.v_line_six,View::class.java)
fun Activity.getThirdLineView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_line_three, View::class.java) }
fun Fragment.getThirdLineView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_line_three, View::class.java) }



private fun AndroidExtensionsBase.getThirdLineView():View = findViewByIdCached(this,R.id.v_line_three,View::class.java)
/**
 * Activity and Fragment pairs for two IDs are interleaved here, so each ID's three forms are not
 * adjacent.
 */
fun Activity.getTitleLineView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_line_title, View::class.java) }
/**
 * et_edu_major is requested as EditText and is distinct from tv_edu_major, which getEduMajorText
 * returns as a TextView; both can be fetched independently.
 */
fun Activity.getEduMajorEdit(): EditText = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.et_edu_major, EditText::class.java) }
fun Fragment.getTitleLineView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_line_title, View::class.java) }
fun Fragment.getEduMajorEdit(): EditText = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.et_edu_major, EditText::class.java) }



private fun AndroidExtensionsBase.getTitleLineView():View = findViewByIdCached(this,R.id.v_line_title,View::class.java)
private fun AndroidExtensionsBase.getEduMajorEdit():EditText = findViewByIdCached(this,R.id.et_edu_major,EditText::class.java)
/**
 * The four v_replace_edu_ getters (degree, major, school, time) all return plain View, matching
 * the other line and click-style views.
 */
fun Activity.getReplaceDegreeView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_replace_edu_degree, View::class.java) }
/**
 * et_edu_school is the EditText counterpart of tv_edu_school; the class argument must stay
 * EditText for the declared return type to hold.
 */
fun Activity.getEduSchoolEdit(): EditText = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.et_edu_school, EditText::class.java) }
fun Fragment.getReplaceDegreeView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_replace_edu_degree, View::class.java) }
fun Fragment.getEduSchoolEdit(): EditText = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.et_edu_school, EditText::class.java) }



private fun AndroidExtensionsBase.getReplaceDegreeView():View = findViewByIdCached(this,R.id.v_replace_edu_degree,View::class.java)
private fun AndroidExtensionsBase.getEduSchoolEdit():EditText = findViewByIdCached(this,R.id.et_edu_school,EditText::class.java)
fun Activity.getReplaceMajorView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_replace_edu_major, View::class.java) }
/**
 * rlt_purpose_root is requested as RelativeLayout, so the layout must keep that exact type for
 * this ID.
 */
fun Activity.getPurposeRootLayout(): RelativeLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rlt_purpose_root, RelativeLayout::class.java) }
fun Fragment.getReplaceMajorView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_replace_edu_major, View::class.java) }
fun Fragment.getPurposeRootLayout(): RelativeLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rlt_purpose_root, RelativeLayout::class.java) }



private fun AndroidExtensionsBase.getReplaceMajorView():View = findViewByIdCached(this,R.id.v_replace_edu_major,View::class.java)
private fun AndroidExtensionsBase.getPurposeRootLayout():RelativeLayout = findViewByIdCached(this,R.id.rlt_purpose_root,RelativeLayout::class.java)
fun Activity.getReplaceSchoolView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_replace_edu_school, View::class.java) }
/**
 * scr_base_info comes back as a ScrollView, giving callers scroll methods without a cast.
 */
fun Activity.getBaseInfoScroll(): ScrollView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.scr_base_info, ScrollView::class.java) }
fun Fragment.getReplaceSchoolView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_replace_edu_school, View::class.java) }
fun Fragment.getBaseInfoScroll(): ScrollView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.scr_base_info, ScrollView::class.java) }



private fun AndroidExtensionsBase.getReplaceSchoolView():View = findViewByIdCached(this,R.id.v_replace_edu_school,View::class.java)
private fun AndroidExtensionsBase.getBaseInfoScroll():ScrollView = findViewByIdCached(this,R.id.scr_base_info,ScrollView::class.java)
fun Activity.getReplaceTimeView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_replace_edu_time, View::class.java) }
/**
 * TitleView comes from the tool_core module; passing its Class object lets the getter return that
 * type directly.
 */
fun Activity.getTitleView(): TitleView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.title_view, TitleView::class.java) }
fun Fragment.getReplaceTimeView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_replace_edu_time, View::class.java) }
fun Fragment.getTitleView(): TitleView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.title_view, TitleView::class.java) }



private fun AndroidExtensionsBase.getReplaceTimeView():View = findViewByIdCached(this,R.id.v_replace_edu_time,View::class.java)
private fun AndroidExtensionsBase.getTitleView():TitleView = findViewByIdCached(this,R.id.title_view,TitleView::class.java)
/**
 * The degree row has three TextView IDs (content, left, right), each with its own getter trio
 * below.
 */
fun Activity.getEduDegreeContentText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_edu_degree_content, TextView::class.java) }
fun Fragment.getEduDegreeContentText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_edu_degree_content, TextView::class.java) }



private fun AndroidExtensionsBase.getEduDegreeContentText():TextView = findViewByIdCached(this,R.id.tv_edu_degree_content,TextView::class.java)
/**
 * tv_edu_degree_left and tv_edu_degree_right follow the same cast-then-lookup pattern; only the ID
 * differs.
 */
fun Activity.getEduDegreeLeftText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_edu_degree_left, TextView::class.java) }
fun Fragment.getEduDegreeLeftText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_edu_degree_left, TextView::class.java) }



private fun AndroidExtensionsBase.getEduDegreeLeftText():TextView = findViewByIdCached(this,R.id.tv_edu_degree_left,TextView::class.java)
fun Activity.getEduDegreeRightText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_edu_degree_right, TextView::class.java) }
fun Fragment.getEduDegreeRightText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_edu_degree_right, TextView::class.java) }



private fun AndroidExtensionsBase.getEduDegreeRightText():TextView = findViewByIdCached(this,R.id.tv_edu_degree_right,TextView::class.java)
/**
 * This public pair for tv_edu_major sits after its private AndroidExtensionsBase overload at the top of the file;
 * order does not matter for top-level functions.
 */
fun Activity.getEduMajorText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_edu_major, TextView::class.java) }
/**
 * Fragment form for tv_edu_major; like every Fragment form here, it resolves the same ID as its
 * Activity twin.
 */
fun Fragment.getEduMajorText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_edu_major, TextView::class.java) }
