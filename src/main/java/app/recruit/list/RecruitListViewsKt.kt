/*
 * Gives a View receiver typed access to the recruit list screen's views. Each getter calls
 * findViewOfType on every read with a recruit-module id and the class it should return.
 */
package app.recruit.list

import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.evdanix.recruit.R.id as RecruitIds
import com.kanyun.kace.findViewOfType

val View.`list_view`: ListView
        get() = findViewOfType(RecruitIds.list_view, ListView::class.java)

val View.`ll_empty_layout`: LinearLayout
        get() = findViewOfType(RecruitIds.ll_empty_layout, LinearLayout::class.java)

/**
 * Requested as LinearLayout, so the view with this id must be a LinearLayout.
 */
val View.`rl_content_layout`: LinearLayout
        get() = findViewOfType(RecruitIds.rl_content_layout, LinearLayout::class.java)

val View.`tv_cancel`: TextView
        get() = findViewOfType(RecruitIds.tv_cancel, TextView::class.java)

val View.`tv_ok`: TextView
        get() = findViewOfType(RecruitIds.tv_ok, TextView::class.java)

val View.`tv_title`: TextView
        get() = findViewOfType(RecruitIds.tv_title, TextView::class.java)
