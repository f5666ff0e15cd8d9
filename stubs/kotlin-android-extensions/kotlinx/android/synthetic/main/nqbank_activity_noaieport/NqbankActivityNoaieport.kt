// Stand-in for the view properties that the Kotlin Android Extensions plug-in (kotlinx.android.synthetic,
// not served for Kotlin 2.1) generated from layout nqbank_activity_noaieport: each finds its view through the
// Kace cached lookup, as the project's own view-accessor files do.
package kotlinx.android.synthetic.main.nqbank_activity_noaieport

import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

/**
 * Gives any Activity typed accessors for the views of layout nqbank_activity_noaieport. Four of
 * the names, the top image and the three right-rate views, are also declared in the
 * nqbank_activity_aieport package, so a caller gets the one from the package it imports. As in
 * that file, each is a plain extension getter that calls ViewFinder.findView on every read, where
 * the plug-in made compiler-resolved reads from a cache kept on each Activity.
 */
val android.app.Activity.qbank_nsv_report_noai: androidx.core.widget.NestedScrollView
    get() = ViewFinder.findView(this, R.id.qbank_nsv_report_noai, androidx.core.widget.NestedScrollView::class.java)

val android.app.Activity.qbank_report_iv_duia_top_img: android.widget.ImageView
    get() = ViewFinder.findView(this, R.id.qbank_report_iv_duia_top_img, android.widget.ImageView::class.java)

val android.app.Activity.qbank_qsp_r_rate_progressbr: com.evdanix.qbank.ui.report.view.QbankCircleShadeProgressbar
    get() = ViewFinder.findView(this, R.id.qbank_qsp_r_rate_progressbr, com.evdanix.qbank.ui.report.view.QbankCircleShadeProgressbar::class.java)

val android.app.Activity.qbank_tv_r_rate_rightrate: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.qbank_tv_r_rate_rightrate, android.widget.TextView::class.java)

val android.app.Activity.qbank_tv_r_rate_rightratesymbol: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.qbank_tv_r_rate_rightratesymbol, android.widget.TextView::class.java)

val android.app.Activity.qbank_tv_na_ascore: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.qbank_tv_na_ascore, android.widget.TextView::class.java)

val android.app.Activity.qbank_tv_na_maxscore: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.qbank_tv_na_maxscore, android.widget.TextView::class.java)

val android.app.Activity.qbank_tv_na_overstudent: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.qbank_tv_na_overstudent, android.widget.TextView::class.java)

val android.app.Activity.qbank_tv_na_s_diff: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.qbank_tv_na_s_diff, android.widget.TextView::class.java)

val android.app.Activity.qbank_tv_na_time: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.qbank_tv_na_time, android.widget.TextView::class.java)

val android.app.Activity.qbank_iv_na_s_nan: android.widget.ImageView
    get() = ViewFinder.findView(this, R.id.qbank_iv_na_s_nan, android.widget.ImageView::class.java)

val android.app.Activity.qbank_ll_na_back: android.widget.FrameLayout
    get() = ViewFinder.findView(this, R.id.qbank_ll_na_back, android.widget.FrameLayout::class.java)

val android.app.Activity.qbank_ll_na_share: android.widget.FrameLayout
    get() = ViewFinder.findView(this, R.id.qbank_ll_na_share, android.widget.FrameLayout::class.java)

val android.app.Activity.qbank_cl_line_na: android.widget.FrameLayout
    get() = ViewFinder.findView(this, R.id.qbank_cl_line_na, android.widget.FrameLayout::class.java)

val android.app.Activity.qbank_lc_na_line: com.github.mikephil.charting.charts.LineChart
    get() = ViewFinder.findView(this, R.id.qbank_lc_na_line, com.github.mikephil.charting.charts.LineChart::class.java)

val android.app.Activity.qbank_gui_noai: com.evdanix.qbank.ui.report.view.QbankReportGuidView
    get() = ViewFinder.findView(this, R.id.qbank_gui_noai, com.evdanix.qbank.ui.report.view.QbankReportGuidView::class.java)

val android.app.Activity.qbank_qv_na_cardview: com.evdanix.qbank.view.answercard.QbankAnswerCardView
    get() = ViewFinder.findView(this, R.id.qbank_qv_na_cardview, com.evdanix.qbank.view.answercard.QbankAnswerCardView::class.java)

val android.app.Activity.share_noai_view_content: android.widget.FrameLayout
    get() = ViewFinder.findView(this, R.id.share_noai_view_content, android.widget.FrameLayout::class.java)

val android.app.Activity.qbank_tv_na_a_consoult: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.qbank_tv_na_a_consoult, android.widget.TextView::class.java)

val android.app.Activity.qbank_tv_na_a_goon: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.qbank_tv_na_a_goon, android.widget.TextView::class.java)

val android.app.Activity.qbank_tv_na_acenter_goon: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.qbank_tv_na_acenter_goon, android.widget.TextView::class.java)

val android.app.Activity.qbank_tv_na_allresolution: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.qbank_tv_na_allresolution, android.widget.TextView::class.java)

val android.app.Activity.qbank_tv_na_wrongresolution: android.widget.TextView
    get() = ViewFinder.findView(this, R.id.qbank_tv_na_wrongresolution, android.widget.TextView::class.java)
