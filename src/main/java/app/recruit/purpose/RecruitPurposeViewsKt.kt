/*
 * Gives a View receiver typed access to the views of a purpose form, with each getter passing a
 * recruit-module id and a target class to findViewOfType. The getters keep no state, so each read
 * repeats the lookup, and a caller that reads a view often can keep the result in a local. Several
 * names, such as tv_purpose_city and title_view, also exist in app.resume2 with Activity and
 * Fragment receivers and different ids, so the import decides which one a call site gets.
 */
package app.recruit.purpose

import android.view.View
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.evdanix.recruit.R.id as RecruitIds
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.findViewOfType

val View.`rlt_purpose_root`: RelativeLayout
        get() = findViewOfType(RecruitIds.rlt_purpose_root, RelativeLayout::class.java)

val View.`scr_base_info`: ScrollView
        get() = findViewOfType(RecruitIds.scr_base_info, ScrollView::class.java)

/**
 * TitleView comes from the tool_core module, so the view with this id must be that class or a
 * subclass of it.
 */
val View.`title_view`: TitleView
        get() = findViewOfType(RecruitIds.title_view, TitleView::class.java)

val View.`tv_purpose_city`: TextView
        get() = findViewOfType(RecruitIds.tv_purpose_city, TextView::class.java)

val View.`tv_purpose_city_content`: TextView
        get() = findViewOfType(RecruitIds.tv_purpose_city_content, TextView::class.java)

val View.`tv_purpose_job`: TextView
        get() = findViewOfType(RecruitIds.tv_purpose_job, TextView::class.java)

val View.`tv_purpose_job_content`: TextView
        get() = findViewOfType(RecruitIds.tv_purpose_job_content, TextView::class.java)

val View.`tv_purpose_money`: TextView
        get() = findViewOfType(RecruitIds.tv_purpose_money, TextView::class.java)

val View.`tv_purpose_money_content`: TextView
        get() = findViewOfType(RecruitIds.tv_purpose_money_content, TextView::class.java)

val View.`tv_recruit_tip`: TextView
        get() = findViewOfType(RecruitIds.tv_recruit_tip, TextView::class.java)

val View.`tv_save`: TextView
        get() = findViewOfType(RecruitIds.tv_save, TextView::class.java)

/**
 * The v_ entries ask only for View, so a view of any type under these ids satisfies the lookup.
 */
val View.`v_line_first`: View
        get() = findViewOfType(RecruitIds.v_line_first, View::class.java)

val View.`v_line_second`: View
        get() = findViewOfType(RecruitIds.v_line_second, View::class.java)

val View.`v_line_six`: View
        get() = findViewOfType(RecruitIds.v_line_six, View::class.java)

val View.`v_line_title`: View
        get() = findViewOfType(RecruitIds.v_line_title, View::class.java)

val View.`v_replace_city`: View
        get() = findViewOfType(RecruitIds.v_replace_city, View::class.java)

val View.`v_replace_job`: View
        get() = findViewOfType(RecruitIds.v_replace_job, View::class.java)

val View.`v_replace_money`: View
        get() = findViewOfType(RecruitIds.v_replace_money, View::class.java)
