// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout nqbank_activity_aieport: each finds its view through the
// Kace cached lookup, as the project's own view-accessor files do.
package kotlinx.android.synthetic.main.nqbank_activity_aieport

import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

/**
 * Gives any Activity typed accessors for the views of layout nqbank_activity_aieport, from the
 * scroll view at the top down to the two RecyclerViews at the end. The Kotlin Android Extensions
 * plug-in turned such names into compiler-made reads from a view cache kept on each Activity. In
 * this stub each one is a plain extension getter that passes the id and the expected class to
 * ViewFinder.findView on every read.
 */
val android.app.Activity.qbank_nsv_report_ai: androidx.core.widget.NestedScrollView
    get() = ViewFinder.findView(this, R.id.qbank_nsv_report_ai, androidx.core.widget.NestedScrollView::class.java)

val android.app.Activity.qbank_report_iv_duia_top_img: android.widget.ImageView
    get() = ViewFinder.findView(this, R.id.qbank_report_iv_duia_top_img, android.widget.ImageView::class.java)

val android.app.Activity.qbank_qsp_r_rate_progressbr: com.evdanix.qbank.ui.report.view.QbankCircleShadeProgressbar
    get() = ViewFinder.findView(this, R.id.qbank_qsp_r_rate_progressbr, com.evdanix.qbank.ui.report.view.QbankCircleShadeProgressbar::class.java)

val android.app.Activity.qbank_tv_r_rate_rightrate: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.qbank_tv_r_rate_rightrate, android.widget.TextView::class.java)

val android.app.Activity.qbank_tv_r_rate_rightratesymbol: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.qbank_tv_r_rate_rightratesymbol, android.widget.TextView::class.java)

val android.app.Activity.qbank_tv_a_ascore: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.qbank_tv_a_ascore, android.widget.TextView::class.java)

val android.app.Activity.qbank_tv_a_maxscore: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.qbank_tv_a_maxscore, android.widget.TextView::class.java)

val android.app.Activity.qbank_tv_a_overstudent: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.qbank_tv_a_overstudent, android.widget.TextView::class.java)

val android.app.Activity.qbank_tv_a_s_diff: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.qbank_tv_a_s_diff, android.widget.TextView::class.java)

val android.app.Activity.qbank_tv_a_time: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.qbank_tv_a_time, android.widget.TextView::class.java)

val android.app.Activity.qbank_iv_a_s_nan: android.widget.ImageView
    get() = ViewFinder.findView(this, R.id.qbank_iv_a_s_nan, android.widget.ImageView::class.java)

val android.app.Activity.qbank_ll_a_back: android.widget.FrameLayout
    get() = ViewFinder.findView(this, R.id.qbank_ll_a_back, android.widget.FrameLayout::class.java)

val android.app.Activity.qbank_ll_a_share: android.widget.FrameLayout
    get() = ViewFinder.findView(this, R.id.qbank_ll_a_share, android.widget.FrameLayout::class.java)

val android.app.Activity.qbank_cl_ai_line: android.widget.FrameLayout
    get() = ViewFinder.findView(this, R.id.qbank_cl_ai_line, android.widget.FrameLayout::class.java)

val android.app.Activity.qbank_lc_a_line: com.github.mikephil.charting.charts.LineChart
    get() = ViewFinder.findView(this, R.id.qbank_lc_a_line, com.github.mikephil.charting.charts.LineChart::class.java)

val android.app.Activity.qbank_gui_ai: com.evdanix.qbank.ui.report.view.QbankReportGuidView
    get() = ViewFinder.findView(this, R.id.qbank_gui_ai, com.evdanix.qbank.ui.report.view.QbankReportGuidView::class.java)

val android.app.Activity.qbank_qv_a_cardview: com.evdanix.qbank.view.answercard.QbankAnswerCardView
    get() = ViewFinder.findView(this, R.id.qbank_qv_a_cardview, com.evdanix.qbank.view.answercard.QbankAnswerCardView::class.java)

val android.app.Activity.share_ai_view_content: android.widget.FrameLayout
    get() = ViewFinder.findView(this, R.id.share_ai_view_content, android.widget.FrameLayout::class.java)

val android.app.Activity.qbank_tv_a_a_consoult: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.qbank_tv_a_a_consoult, android.widget.TextView::class.java)

val android.app.Activity.qbank_tv_a_a_goon: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.qbank_tv_a_a_goon, android.widget.TextView::class.java)

val android.app.Activity.qbank_tv_a_acenter_goon: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.qbank_tv_a_acenter_goon, android.widget.TextView::class.java)

val android.app.Activity.qbank_tv_a_allresolution: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.qbank_tv_a_allresolution, android.widget.TextView::class.java)

val android.app.Activity.qbank_tv_a_wrongresolution: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.qbank_tv_a_wrongresolution, android.widget.TextView::class.java)

val android.app.Activity.qbank_tv_a_grasp: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.qbank_tv_a_grasp, android.widget.TextView::class.java)

val android.app.Activity.qbank_tv_a_know: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.qbank_tv_a_know, android.widget.TextView::class.java)

val android.app.Activity.qbank_rv_a_grasplist: androidx.recyclerview.widget.RecyclerView
    get() = ViewFinder.findView(this, R.id.qbank_rv_a_grasplist, androidx.recyclerview.widget.RecyclerView::class.java)

val android.app.Activity.qbank_rv_a_knowlist: androidx.recyclerview.widget.RecyclerView
    get() = ViewFinder.findView(this, R.id.qbank_rv_a_knowlist, androidx.recyclerview.widget.RecyclerView::class.java)
