/*
 * Gives any View thirteen typed lookups into a layout whose ids all start with study_calendar_,
 * exposed under drameRel names. Each read calls ViewFinder.findView with the receiver as root, so
 * repeated reads repeat the search. The calendardialog package's drameRelIKnowTv uses the same id
 * prefix.
 */
package dramerel

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.TitleView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

val View.drameRelCourseEmptyTv: TextView
    get() = ViewFinder.findView(this, R.id.study_calendar_course_empty_tv, TextView::class.java)

/**
 * This layout holds two RecyclerViews, drameRelCourseRv here and drameRelRv below, so pick by id
 * rather than by order.
 */
val View.drameRelCourseRv: RecyclerView
    get() = ViewFinder.findView(this, R.id.study_calendar_course_rv, RecyclerView::class.java)

/**
 * Typed as TextView despite the Iv ending, so image calls such as setImageResource are not
 * reachable through this property.
 */
val View.drameRelDakaIv: TextView
    get() = ViewFinder.findView(this, R.id.study_calendar_daka_iv, TextView::class.java)

val View.drameRelMonth: LinearLayout
    get() = ViewFinder.findView(this, R.id.study_calendar_month, LinearLayout::class.java)

val View.drameRelMonthTv: TextView
    get() = ViewFinder.findView(this, R.id.study_calendar_month_tv, TextView::class.java)

val View.drameRelNextMonthIv: ImageView
    get() = ViewFinder.findView(this, R.id.study_calendar_next_month_iv, ImageView::class.java)

val View.drameRelPreviousMonthIv: ImageView
    get() = ViewFinder.findView(this, R.id.study_calendar_previous_month_iv, ImageView::class.java)

val View.drameRelRootV: LinearLayout
    get() = ViewFinder.findView(this, R.id.study_calendar_root_v, LinearLayout::class.java)

val View.drameRelRv: RecyclerView
    get() = ViewFinder.findView(this, R.id.study_calendar_rv, RecyclerView::class.java)

val View.drameRelTipIv: ImageView
    get() = ViewFinder.findView(this, R.id.study_calendar_tip_iv, ImageView::class.java)

val View.drameRelTiv: TitleView
    get() = ViewFinder.findView(this, R.id.study_calendar_tiv, TitleView::class.java)

/**
 * SimpleDraweeView is Fresco's image view, so its image is set through Fresco URIs or controllers.
 */
val View.drameRelTopBgSdv: SimpleDraweeView
    get() = ViewFinder.findView(this, R.id.study_calendar_top_bg_sdv, SimpleDraweeView::class.java)

val View.drameRelTotalDayTv: TextView
    get() = ViewFinder.findView(this, R.id.study_calendar_total_day_tv, TextView::class.java)
