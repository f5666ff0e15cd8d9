/*
 * Gathers typed lookups for a work-information screen from recruit ids: three edit fields, a root
 * RelativeLayout, a ScrollView, a TitleView, several text labels, numbered line views and
 * v_replace views. Every function uses its receiver as the search root and hands
 * ViewFinder.findView the id and the class the caller gets back.
 */
package app.recruit.work

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.evdanix.recruit.R.id as RecruitIds
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

/**
 * The three EditText ids share the et_work prefix and differ only in suffix, so calling the wrong
 * function reads or writes a different field.
 */
fun View.findWorkContentEdit(): EditText = ViewFinder.findView(this, RecruitIds.et_work_content, EditText::class.java)

fun View.findWorkNameEdit(): EditText = ViewFinder.findView(this, RecruitIds.et_work_name, EditText::class.java)

fun View.findWorkPositionEdit(): EditText = ViewFinder.findView(this, RecruitIds.et_work_position, EditText::class.java)

fun View.findWorkRootLayout(): RelativeLayout = ViewFinder.findView(this, RecruitIds.rlt_work_root, RelativeLayout::class.java)

fun View.findWorkScroll(): ScrollView = ViewFinder.findView(this, RecruitIds.scr_work, ScrollView::class.java)

/**
 * TitleView comes from the tool_core view package rather than android.widget, so the result
 * exposes that class's own API.
 */
fun View.findTitleView(): TitleView = ViewFinder.findView(this, RecruitIds.title_view, TitleView::class.java)

fun View.findContentNumText(): TextView = ViewFinder.findView(this, RecruitIds.tv_content_num, TextView::class.java)

fun View.findContentTitleText(): TextView = ViewFinder.findView(this, RecruitIds.tv_content_title, TextView::class.java)

fun View.findSaveText(): TextView = ViewFinder.findView(this, RecruitIds.tv_save, TextView::class.java)

fun View.findWorkNameText(): TextView = ViewFinder.findView(this, RecruitIds.tv_work_name, TextView::class.java)

fun View.findWorkPositionText(): TextView = ViewFinder.findView(this, RecruitIds.tv_work_position, TextView::class.java)

fun View.findWorkTimeText(): TextView = ViewFinder.findView(this, RecruitIds.tv_work_time, TextView::class.java)

/**
 * Left, mid and right time texts are three ids separate from tv_work_time, each resolved on its
 * own call.
 */
fun View.findWorkTimeLeftText(): TextView = ViewFinder.findView(this, RecruitIds.tv_work_time_left, TextView::class.java)

fun View.findWorkTimeMidText(): TextView = ViewFinder.findView(this, RecruitIds.tv_work_time_mid, TextView::class.java)

fun View.findWorkTimeRightText(): TextView = ViewFinder.findView(this, RecruitIds.tv_work_time_right, TextView::class.java)

/**
 * Line lookups are ordered by id name, not by ordinal: fifth and fourth come before second, and
 * their ids spell five, four and six.
 */
fun View.findFirstLineView(): View = ViewFinder.findView(this, RecruitIds.v_line_first, View::class.java)

fun View.findFifthLineView(): View = ViewFinder.findView(this, RecruitIds.v_line_five, View::class.java)

fun View.findFourthLineView(): View = ViewFinder.findView(this, RecruitIds.v_line_four, View::class.java)

fun View.findSecondLineView(): View = ViewFinder.findView(this, RecruitIds.v_line_second, View::class.java)

fun View.findSixthLineView(): View = ViewFinder.findView(this, RecruitIds.v_line_six, View::class.java)

fun View.findTitleLineView(): View = ViewFinder.findView(this, RecruitIds.v_line_title, View::class.java)

/**
 * The four v_replace lookups below return plain View, so callers see only View members.
 */
fun View.findInfoSexView(): View = ViewFinder.findView(this, RecruitIds.v_replace_info_sex, View::class.java)

fun View.findWorkContentView(): View = ViewFinder.findView(this, RecruitIds.v_replace_work_content, View::class.java)

fun View.findWorkPositionView(): View = ViewFinder.findView(this, RecruitIds.v_replace_work_position, View::class.java)

fun View.findWorkTimeView(): View = ViewFinder.findView(this, RecruitIds.v_replace_work_time, View::class.java)
