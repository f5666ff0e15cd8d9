/*
 * Shows the result report of a finished practice paper and routes the user to retrying, analysis,
 * consulting or sharing. createViewModel assigns the lateinit ReportViewModel and attaches the
 * observers, so it must run before initData2, which reads the intent extras and calls loadReport.
 * initView, updateTypeLayout and setupLineChart prepare views according to paperSource. When
 * reportData arrives, reportObserver fills in the scores, the buttons, the knowledge-point list,
 * the answer card and the rate chart. The fields paperSource, typeTitle, reportId and leftAxis are
 * written by one step and read by later ones. The share click hands the rendered shareView to
 * ShareImageUtils, which reports back through onSuccess.
 */
package com.evdanix.qbank.ui.report

import android.content.DialogInterface
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.evdanix.module_frame.integral.IntegralAExportHelper
import com.evdanix.posters.ui.PosterBannerView
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.report.QbankReportPowerAdapter
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.api.QbankLauncher
import com.evdanix.qbank.api.UserInfoHelper
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.bean.event.DayNightEntity
import com.evdanix.qbank.bean.report.ReportEntity
import com.evdanix.qbank.ui.home.QbankHomeNActivity
import com.evdanix.qbank.ui.report.view.PowerPopupWindow
import com.evdanix.qbank.ui.report.view.QbankCircleShadeProgressbar
import com.evdanix.qbank.ui.report.view.QbankReportGuidView
import com.evdanix.qbank.ui.report.viewmodel.ReportViewModel as QbankPractiesViewModel
import com.evdanix.qbank.ui.training.QbankTopicTrainingActivity
import com.evdanix.qbank.utils.QbankActions
import com.evdanix.qbank.utils.SkinManager
import com.evdanix.qbank.utils.StarRatingHelper
import com.evdanix.qbank.utils.share.ReportShareView
import com.evdanix.qbank.utils.share.ShareCallback
import com.evdanix.qbank.utils.share.ShareImageUtils
import com.evdanix.qbank.view.ChartValueFormatter
import com.evdanix.qbank.view.ServerBusyDialog
import com.evdanix.qbank.view.answercard.QbankAnswerCardView
import com.evdanix.qbank_transfer.QbankServiceConfig
import com.evdanix.qbank_transfer.init.QbankConfigHolder
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList
import java.util.HashMap

/**
 * 中控报告页界面
 */
class QbankPractiseReportActivity : QbankBaseActivity(), View.OnClickListener, ShareCallback {

    /**
     * Rebuilt by showReport from each delivered report; until the first report arrives it is null
     * and the share click saves nothing.
     */
    var shareView: View? = null
    /**
     * Constructed in initData2 with this activity as the ShareCallback, so image results return to
     * onSuccess and onError.
     */
    lateinit var shareImgHelper: ShareImageUtils

    /**
     * Assigned in createViewModel, not in initData2; any use before createViewModel runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var practiseViewModel: QbankPractiesViewModel
    lateinit var mgr: AssetManager
    /**
     * Loaded from the bundled font asset in initData2 and applied by applyTypefaces, so initData2
     * has to run first.
     */
    lateinit var tfPro: Typeface
    lateinit var powerAdapter: QbankReportPowerAdapter
    /**
     * Shown anchored to the knowledge-point label when that label is clicked; its position is
     * computed in onClick.
     */
    lateinit var powerPop: PowerPopupWindow
    /**
     * Set by setupLeftAxis, which setupLineChart calls; drawRateChart writes the axis maximum
     * here, so the chart must be set up before a report with rates is drawn.
     */
    lateinit var leftAxis: YAxis
    lateinit var xAxis: XAxis

    /**
     * Serializable map from the intent, with "userPaperId" added in initData2; it is forwarded to
     * every QbankLauncher call and stays null when the extra is absent or is not a HashMap.
     */
    var extraInfo: HashMap<String, Any>? = null
    /**
     * Required intent extra that identifies the submitted paper; it is the key for every
     * loadReport call, including retries.
     */
    var userPaperNumber: String = ""
    /**
     * Stays -1 when the extra is missing. It selects the layout branch, label and button
     * visibility, the page title, the share path and the task number reported on completion.
     */
    var paperSource: Int = -1
    /**
     * Null until reportObserver stores the report id; launchers started before that receive a null
     * paper id.
     */
    var reportId: String? = null
    var examId: Long = 0
    /**
     * Set by updateTypeLayout and prefixed to the report name in reportObserver. It stays "" for
     * sources updateTypeLayout does not list and for 12, whose label is hidden anyway.
     */
    var typeTitle = ""  //练习类型标题
    var topicId = -1
    /**
     * Read from the intent; a value of 1 makes exitPage open the home screen first, and it is
     * forwarded by the continue buttons.
     */
    private var is3In1 = 0

    var progressValue = 100f

    /**
     * Shows the qbank_v_rp_bg view while the ViewModel's finished value is true and hides it when
     * the value is false; a null emission leaves it unchanged.
     */
    var loadingObserver = Observer<Boolean> {
        if (it != null) {
            if (it) {
                findViewById<View>(R.id.qbank_v_rp_bg).visibility = View.VISIBLE

            } else findViewById<View>(R.id.qbank_v_rp_bg).visibility = View.GONE
        }
    }

    /**
     * Main rendering step, run for each report the ViewModel publishes; the layout choices made
     * earlier by updateTypeLayout decide which of the filled views are visible.
     */
    var reportObserver = Observer<ReportEntity> { data ->
        if (data != null) {
            // Stored before anything else so that the analysis, answer-card and continue launches
            // carry this report's id.
            reportId = data.id

            // Each delivery appends a fresh share view built from this report.
            showReport(data)

            // Sources 12 and 4 hide the type label; all others show typeTitle followed by the
            // report name.
            if (paperSource == 12 || paperSource == 4) {
                findViewById<TextView>(R.id.qbank_tv_ptr_type).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.qbank_tv_ptr_type).visibility = View.VISIBLE
                findViewById<TextView>(R.id.qbank_tv_ptr_type).text = typeTitle + data.name
            }
            findViewById<TextView>(R.id.qbank_tv_ptr_time).text =
                "交卷时间：" + TimeUtils.millis2String(data.recordTime)
            // Both rings receive the same score from getScore; updateTypeLayout leaves only one of
            // their containers visible (the topic panel for 24 and for 10, 12, 19, 21, 22, and the
            // rate panel for 2, 4, 8 and 20).
            findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_topic_progressbr).setProgress(
                practiseViewModel.getScore(paperSource, data).toFloat()
            )
            findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_rate_progressbr).setProgress(
                practiseViewModel.getScore(paperSource, data).toFloat()
            )

            findViewById<TextView>(R.id.qbank_tv_r_topic_rightnum).text = data.rightCount.toString()
            findViewById<TextView>(R.id.qbank_tv_r_topic_num).text = "/" + data.count
            // The "%" for this value comes from the separate qbank_tv_r_rate_rightratesymbol view,
            // unlike the three values below, which append "%" themselves.
            findViewById<TextView>(R.id.qbank_tv_r_rate_rightrate).text =
                StarRatingHelper.formatScore(data.correct)
            findViewById<TextView>(R.id.qbank_tv_ptr_maxscore).text =
                StarRatingHelper.formatScore(data.maxCorrect) + "%"
            findViewById<TextView>(R.id.qbank_tv_ptr_ascore).text =
                StarRatingHelper.formatScore(data.avgCorrect) + "%"
            findViewById<TextView>(R.id.qbank_tv_ptr_overstudent).text =
                StarRatingHelper.formatScore(data.overcome) + "%"
            findViewById<TextView>(R.id.qbank_tv_r_s_diff).text = data.difficulty.toString()
            // The ViewModel maps the difficulty value to a rank icon resource.
            findViewById<ImageView>(R.id.qbank_iv_r_s_nan).setImageResource(practiseViewModel.getRankIcon(data.difficulty))
            // Source 24 never shows the guide (initView), so positioning it is skipped; the passed
            // flag decides whether the guide points at the centre or the right button.
            if (paperSource != 24) updateGuideHint(practiseViewModel.isPassed(data.correct))
            // Button matrix: passed shows only the centre continue button (none for 24); not
            // passed shows the consult, continue and second consult buttons, or only the PDF
            // consult button for 24. For example, source 8 failed shows s_consoult, s_goon and
            // a_consoult.
            if (practiseViewModel.isPassed(data.correct)) {
                if (paperSource == 24) {
                    findViewById<TextView>(R.id.qbank_tv_ptr_s_consoult).visibility = View.GONE
                    findViewById<TextView>(R.id.qbank_tv_ptr_s_goon).visibility = View.GONE
                    findViewById<TextView>(R.id.qbank_tv_ptr_scenter_goon).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.qbank_tv_ptr_s_consoult).visibility = View.GONE
                    findViewById<TextView>(R.id.qbank_tv_ptr_s_goon).visibility = View.GONE
                    findViewById<TextView>(R.id.qbank_tv_ptr_scenter_goon).visibility = View.VISIBLE
                }

                findViewById<TextView>(R.id.qbank_tv_ptr_a_consoult).visibility = View.GONE
                findViewById<TextView>(R.id.qbank_tv_ptr_s_consoult_pdf).visibility = View.GONE
            } else {
                if (paperSource == 24) {
                    findViewById<TextView>(R.id.qbank_tv_ptr_s_consoult).visibility = View.GONE
                    findViewById<TextView>(R.id.qbank_tv_ptr_s_goon).visibility = View.GONE
                    findViewById<TextView>(R.id.qbank_tv_ptr_scenter_goon).visibility = View.GONE
                    findViewById<TextView>(R.id.qbank_tv_ptr_a_consoult).visibility = View.GONE
                    findViewById<TextView>(R.id.qbank_tv_ptr_s_consoult_pdf).visibility =
                        View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.qbank_tv_ptr_s_consoult).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.qbank_tv_ptr_s_goon).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.qbank_tv_ptr_scenter_goon).visibility = View.GONE
                    findViewById<TextView>(R.id.qbank_tv_ptr_a_consoult).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.qbank_tv_ptr_s_consoult_pdf).visibility = View.GONE
                }
            }

            //知识点
            if (data.pointInfos != null && data.pointInfos!!.isNotEmpty() && paperSource != 4) {
                // The knowledge list is filled only for a non-empty list and a source other than
                // 4; in any other case the label and list keep their layout state.
                findViewById<TextView>(R.id.qbank_tv_ptr_power).visibility = View.VISIBLE
                powerAdapter.setNewData(data.pointInfos)
            }

            //答题卡
            findViewById<QbankAnswerCardView>(R.id.qbank_qv_ptr_cardview).setCardDataReport(data.answerSheetList)

            //正确率曲线
            if (data.correctArr != null && data.correctArr!!.isNotEmpty() && paperSource != 24) {
                // The chart is drawn only for a non-empty rate list and a source other than 24;
                // otherwise both the chart container and the chart are hidden.
                drawRateChart(data.correctArr!!)
            } else {
                findViewById<ConstraintLayout>(R.id.qbank_cl_chartline).visibility = View.GONE
                findViewById<LineChart>(R.id.qbank_lc_ptr_line).visibility = View.GONE
            }

            // With no wrong answers the wrong-answer analysis button is disabled and greyed. Both
            // branches set the enabled state, the background and the text colour, so a later
            // report never keeps a stale look.
            if (data.errorCount <= 0) {
                findViewById<TextView>(R.id.qbank_tv_ptr_wrongresolution).isEnabled = false
                findViewById<TextView>(R.id.qbank_tv_ptr_wrongresolution).setBackgroundColor(
                    baseContext.resources.getColor(R.color.qbank_daynight_report_19)
                )
                findViewById<TextView>(R.id.qbank_tv_ptr_wrongresolution).setTextColor(
                    baseContext.resources.getColor(
                        R.color.qbank_daynight_report_20
                    )
                )
            } else {
                findViewById<TextView>(R.id.qbank_tv_ptr_wrongresolution).isEnabled = true
                findViewById<TextView>(R.id.qbank_tv_ptr_wrongresolution).setBackgroundColor(
                    baseContext.resources.getColor(R.color.qbank_daynight_report_04)
                )
                findViewById<TextView>(R.id.qbank_tv_ptr_wrongresolution).setTextColor(
                    baseContext.resources.getColor(
                        R.color.qbank_c_ffffff
                    )
                )
            }
            // Reports task completion with 14 for sources 1 and 18 and with 10 for all others; for
            // example, source 8 sends 10.
            IntegralAExportHelper.getInstance()
                .checkCompleteTask(if (paperSource == 1 || paperSource == 18) 14 else 10)

        }
    }

    /**
     * Reads the launch extras. QBANK_USERPAPERNUMBER must be present, since the !! throws
     * NullPointerException when it is missing. This method also starts the report load.
     */
    override fun initData2(savedInstanceState: Bundle?) {
        userPaperNumber = intent.getStringExtra("QBANK_USERPAPERNUMBER")!!
        examId = intent.getLongExtra("QBANK_EXAM_ID", 0)
        // The safe cast yields null for a missing or non-HashMap extra, and the put on the next
        // line is then skipped.
        extraInfo = intent.getSerializableExtra("QBANK_TXJX_INFO") as? HashMap<String, Any>
        extraInfo?.put("userPaperId", userPaperNumber)
        paperSource = intent.getIntExtra("QBANK_PAPER_SOURCE", -1)
        topicId = intent.getIntExtra("QBANK_TOPIC_ID", -1)
        is3In1 = intent.getIntExtra("QBANK_IS_3IN1", 0)
        mgr = assets
        tfPro = Typeface.createFromAsset(mgr, "fonts/Qbank-DINPro-Bold.otf")
        powerAdapter = QbankReportPowerAdapter()
        // Requires practiseViewModel from createViewModel; the result arrives asynchronously
        // through reportObserver and loadingObserver.
        practiseViewModel.loadReport(userPaperNumber)
        powerPop = PowerPopupWindow(mContext)
        // Registration delivers any pending sticky DayNightEntity at once; onDestroy unregisters.
        EventBus.getDefault().register(this)
        shareImgHelper = ShareImageUtils(mContext, this)
    }

    /**
     * Recreates the activity at most once per resume: isLoaded is set before recreate() and reset
     * in onResume. Removing the sticky event keeps the recreated instance from receiving it again
     * and looping.
     */
    @Subscribe(sticky = true)
    fun onDayNightEvent(entity: DayNightEntity) {
        if (!practiseViewModel.isLoaded) {
            practiseViewModel.isLoaded = true
            recreate()
        }
        EventBus.getDefault().removeStickyEvent(entity)
    }

    /**
     * The ViewModel is scoped to this activity, so it survives recreate(); all observers are bound
     * to this lifecycle and detach automatically on destroy.
     */
    override fun createViewModel(): QbankBaseViewModel {
        practiseViewModel = ViewModelProviders.of(this).get(QbankPractiesViewModel::class.java)
        practiseViewModel.reportData.observe(this, reportObserver)
        practiseViewModel.finished.observe(this, loadingObserver)
        // A true value opens a ServerBusyDialog whose retry reloads the same paper. Resetting the
        // value to false stops the dialog from reappearing when LiveData redelivers the last value
        // to a new observer.
        practiseViewModel.needLogin.observe(this, Observer {
            if (it!!) {
                ServerBusyDialog(this).setListener(object : ServerBusyDialog.OnRetryListener {
                    override fun onRetry(dialog: DialogInterface) {
                        practiseViewModel.loadReport(userPaperNumber)
                    }
                }).show()
                practiseViewModel.needLogin.value = false
            }
        })
        return practiseViewModel
    }

    /**
     * Each call adds another child to share_practise_view_content and replaces the shareView
     * reference with the newest one.
     */
    fun showReport(report: ReportEntity) {
        shareView = ReportShareView(mContext)
            .createReportView(
                report,
                paperSource
            )
        findViewById<FrameLayout>(R.id.share_practise_view_content).addView(shareView)
    }

    /**
     * Applies the font loaded in initData2 to the score and difficulty numbers.
     */
    private fun applyTypefaces() {
        findViewById<TextView>(R.id.qbank_tv_r_topic_rightnum).typeface = tfPro
        findViewById<TextView>(R.id.qbank_tv_r_topic_num).typeface = tfPro
        findViewById<TextView>(R.id.qbank_tv_r_rate_rightrate).typeface = tfPro
        findViewById<TextView>(R.id.qbank_tv_r_rate_rightratesymbol).typeface = tfPro
        findViewById<TextView>(R.id.qbank_tv_r_s_diff).typeface = tfPro
    }

    /**
     * Label colour 0 is fully transparent, so grid lines show without values. Six labels are
     * forced evenly. The zero minimum is set after setStartAtZero(false) because that call resets
     * a custom minimum. The maximum is set per report in drawRateChart.
     */
    private fun setupLeftAxis() {
        leftAxis = findViewById<LineChart>(R.id.qbank_lc_ptr_line).axisLeft
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(true)
        leftAxis.setTextColor(0)
        leftAxis.m0(false)
        leftAxis.setSpaceTop(30f)
        leftAxis.setLabelCount(6, true)
        leftAxis.M0(true)
        leftAxis.setStartAtZero(false)
        leftAxis.setGridColor(baseContext.resources.getColor(R.color.qbank_c_cfcfcf))
        leftAxis.enableGridDashedLine(10f, 10f, 0f)
        leftAxis.setAxisMinimum(0f)
    }

    /**
     * Both rings get the same style. The 0.02 starting progress shows until reportObserver sets
     * the real score.
     */
    private fun setupProgressBars() {
        findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_topic_progressbr).setOutLineColor(
            Color.TRANSPARENT
        )
        findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_topic_progressbr).setProgressColor(
            Color.BLACK
        )
        findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_topic_progressbr).setProgressLineWidth(
            SizeUtils.dp2px(13f)
        )
        findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_topic_progressbr).setProgressType(
            QbankCircleShadeProgressbar.ProgressType.COUNT
        )
        findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_topic_progressbr).setProgress(
            0.02f
        )
        findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_rate_progressbr).setOutLineColor(
            Color.TRANSPARENT
        )
        findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_rate_progressbr).setProgressColor(
            Color.BLACK
        )
        findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_rate_progressbr).setProgressLineWidth(
            SizeUtils.dp2px(13f)
        )
        findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_rate_progressbr).setProgressType(
            QbankCircleShadeProgressbar.ProgressType.COUNT
        )
        findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_rate_progressbr).setProgress(
            0.02f
        )
    }

    /**
     * For each known paperSource, chooses the topic or rate panel, the simple or average block,
     * the guide images, the button labels, the page title and typeTitle. Sources not listed keep
     * the layout defaults and typeTitle "".
     */
    private fun updateTypeLayout() {
        when (paperSource) {
            // Source 2 uses the rate-specific guide images and the acenter_goon button, matching
            // the source-2 branch in updateGuideHint.
            2 -> {
                findViewById<View>(R.id.qbank_in_ptr_topic).visibility = View.INVISIBLE
                findViewById<View>(R.id.qbank_in_ptr_rate).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.qbank_cl_prt_simple).visibility = View.INVISIBLE
                findViewById<ConstraintLayout>(R.id.qbank_cl_prt_average).visibility = View.VISIBLE

                findViewById<TextView>(R.id.qbank_tv_ptr_acenter_goon).visibility = View.VISIBLE
                findViewById<QbankReportGuidView>(R.id.qbank_ptr_gui).rateRightImg.setImageResource(
                    R.drawable.nqbank_report_guid_gotrain_right
                )
                findViewById<QbankReportGuidView>(R.id.qbank_ptr_gui).rateCenterImg.setImageResource(
                    R.drawable.nqbank_report_guid_gotrain_center
                )
                findViewById<TextView>(R.id.qbank_tv_ptr_acenter_goon).text = "再次练习"
                findViewById<TextView>(R.id.qbank_tv_pr_title).text = "测试报告"
                typeTitle = "章节测试："
            }
            // Source 4 hides acenter_goon; initView also marks the guide as seen for this source.
            4 -> {
                findViewById<View>(R.id.qbank_in_ptr_topic).visibility = View.INVISIBLE
                findViewById<View>(R.id.qbank_in_ptr_rate).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.qbank_cl_prt_simple).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.qbank_cl_prt_average).visibility = View.VISIBLE

                findViewById<TextView>(R.id.qbank_tv_ptr_acenter_goon).visibility = View.GONE
                findViewById<QbankReportGuidView>(R.id.qbank_ptr_gui).rightImg.setImageResource(
                    R.drawable.nqbank_report_guid_gotrain_right
                )
                findViewById<QbankReportGuidView>(R.id.qbank_ptr_gui).centerImg.setImageResource(
                    R.drawable.nqbank_report_guid_gotrain_center
                )
                findViewById<TextView>(R.id.qbank_tv_pr_title).text = "测试报告"
                typeTitle = "每日一练："
            }
            8 -> {
                findViewById<View>(R.id.qbank_in_ptr_topic).visibility = View.INVISIBLE
                findViewById<View>(R.id.qbank_in_ptr_rate).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.qbank_cl_prt_simple).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.qbank_cl_prt_average).visibility = View.GONE

                findViewById<QbankReportGuidView>(R.id.qbank_ptr_gui).rightImg.setImageResource(
                    R.drawable.nqbank_report_guid_gorefesh_right
                )
                findViewById<QbankReportGuidView>(R.id.qbank_ptr_gui).centerImg.setImageResource(
                    R.drawable.nqbank_report_guid_gorefesh_center
                )
                findViewById<TextView>(R.id.qbank_tv_ptr_s_goon).text = "继续刷题"
                findViewById<TextView>(R.id.qbank_tv_ptr_scenter_goon).text = "继续刷题"
                findViewById<TextView>(R.id.qbank_tv_pr_title).text = "练习报告"
                typeTitle = "专项练习："
            }
            // Source 24 shows the PDF consult button here; reportObserver later decides again
            // whether it stays visible.
            24 -> {
                findViewById<View>(R.id.qbank_in_ptr_topic).visibility = View.VISIBLE
                findViewById<View>(R.id.qbank_in_ptr_rate).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.qbank_cl_prt_simple).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.qbank_cl_prt_average).visibility = View.GONE
                findViewById<QbankReportGuidView>(R.id.qbank_ptr_gui).rightImg.setImageResource(
                    R.drawable.nqbank_report_guid_gorefesh_right
                )
                findViewById<QbankReportGuidView>(R.id.qbank_ptr_gui).centerImg.setImageResource(
                    R.drawable.nqbank_report_guid_gorefesh_center
                )
                findViewById<TextView>(R.id.qbank_tv_ptr_s_goon).text = "继续刷题"
                findViewById<TextView>(R.id.qbank_tv_ptr_scenter_goon).text = "继续刷题"
                findViewById<TextView>(R.id.qbank_tv_pr_title).text = "练习报告"
                typeTitle = "练习类型："
                findViewById<TextView>(R.id.qbank_tv_ptr_s_consoult_pdf).visibility = View.VISIBLE
            }
            10, 12, 19, 21, 22 -> {
                findViewById<View>(R.id.qbank_in_ptr_topic).visibility = View.VISIBLE
                findViewById<View>(R.id.qbank_in_ptr_rate).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.qbank_cl_prt_simple).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.qbank_cl_prt_average).visibility = View.GONE
                findViewById<QbankReportGuidView>(R.id.qbank_ptr_gui).rightImg.setImageResource(
                    R.drawable.nqbank_report_guid_gorefesh_right
                )
                findViewById<QbankReportGuidView>(R.id.qbank_ptr_gui).centerImg.setImageResource(
                    R.drawable.nqbank_report_guid_gorefesh_center
                )
                findViewById<TextView>(R.id.qbank_tv_ptr_s_goon).text = "继续刷题"
                findViewById<TextView>(R.id.qbank_tv_ptr_scenter_goon).text = "继续刷题"
                findViewById<TextView>(R.id.qbank_tv_pr_title).text = "练习报告"

                // Within this group, 12 leaves typeTitle empty, which reportObserver never shows
                // because it hides the label for 12.
                if (paperSource == 10 || paperSource == 21) {
                    typeTitle = "考点练习："
                } else if (paperSource == 22 || paperSource == 19) {
                    typeTitle = "定制化练习："
                }
            }
            //试题集训
            20 -> {
                // Source 20 also makes the continue buttons open QbankTopicTrainingActivity and
                // sets modelType=1 in the share path.
                findViewById<View>(R.id.qbank_in_ptr_topic).visibility = View.INVISIBLE
                findViewById<View>(R.id.qbank_in_ptr_rate).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.qbank_cl_prt_simple).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.qbank_cl_prt_average).visibility = View.GONE
                findViewById<QbankReportGuidView>(R.id.qbank_ptr_gui).rightImg.setImageResource(
                    R.drawable.nqbank_report_guid_goset_right
                )
                findViewById<QbankReportGuidView>(R.id.qbank_ptr_gui).centerImg.setImageResource(
                    R.drawable.nqbank_report_guid_goset_center
                )
                findViewById<TextView>(R.id.qbank_tv_ptr_s_goon).text = "继续组卷"
                findViewById<TextView>(R.id.qbank_tv_ptr_scenter_goon).text = "继续组卷"
                findViewById<TextView>(R.id.qbank_tv_pr_title).text = "练习报告"
                typeTitle = "题型集训："
            }
        }
    }

    /**
     * 画折线图
     *
     * @param rateList
     */
    fun drawRateChart(rateList: List<ReportEntity.Correc>) {
        // X positions are 1-based to line up with the axis minimum of 1; three rates give entries
        // at x = 1, 2 and 3.
        val list = ArrayList<Entry>()
        rateList.forEachIndexed { index, item ->
            list.add(Entry(index + 1f, item.correct))
        }
        // The ViewModel derives the left-axis maximum from the rate list.
        leftAxis.setAxisMaximum(practiseViewModel.getMaxCorrectRate(rateList))
        // If the chart already holds a data set, only change notifications are sent; otherwise a
        // new styled set is built and attached.
        if (findViewById<LineChart>(R.id.qbank_lc_ptr_line).data != null && (findViewById<LineChart>(R.id.qbank_lc_ptr_line).data as LineData).getDataSetCount() > 0) {
            (findViewById<LineChart>(R.id.qbank_lc_ptr_line).data as LineData).notifyDataChanged()
            findViewById<LineChart>(R.id.qbank_lc_ptr_line).notifyDataSetChanged()
        } else {
            // create a dataset and give it a type
            val set1 = LineDataSet(list, "DataSet 1")
            set1.setAxisDependency(YAxis.AxisDependency.LEFT)
            set1.setColor(getBaseContext().getResources().getColor(R.color.qbank_daynight_report_15))
            set1.setCircleColor(getBaseContext().getResources().getColor(R.color.qbank_daynight_report_03))
            set1.setLineWidth(1f)
            set1.setCircleRadius(2.5f)

            val data = LineData(set1)
            data.setValueTextColor(getBaseContext().getResources().getColor(R.color.qbank_daynight_report_05))
            data.setValueTextSize(12f)
            // ChartValueFormatter controls how each point's value label is printed.
            data.setValueFormatter(ChartValueFormatter())

            // set data
            findViewById<LineChart>(R.id.qbank_lc_ptr_line).data = data
            // Forces a redraw with the newly attached data.
            findViewById<LineChart>(R.id.qbank_lc_ptr_line).invalidate()
        }
    }

    /**
     * Configures the chart once before any data arrives: touch off, description off, a fixed x
     * range of 1 to 5 with five forced labels, right axis and legend off. It calls setupLeftAxis,
     * which initialises leftAxis for drawRateChart.
     */
    fun setupLineChart() {
        findViewById<LineChart>(R.id.qbank_lc_ptr_line).setGridBackgroundColor(Color.TRANSPARENT)

        // no description text
        findViewById<LineChart>(R.id.qbank_lc_ptr_line).setTouchEnabled(false)
        findViewById<LineChart>(R.id.qbank_lc_ptr_line).description.setEnabled(false)

        // enable scaling and dragging
        findViewById<LineChart>(R.id.qbank_lc_ptr_line).setPinchZoom(true)

        findViewById<LineChart>(R.id.qbank_lc_ptr_line).setExtraBottomOffset(12f)
        findViewById<LineChart>(R.id.qbank_lc_ptr_line).setNoDataText("暂无数据")

        // 获取X轴
        xAxis = findViewById<LineChart>(R.id.qbank_lc_ptr_line).xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setTextSize(12f)
        xAxis.setTextColor(getBaseContext().getResources().getColor(R.color.qbank_daynight_report_09))
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setAxisLineWidth(0f)
        xAxis.setAxisLineColor(Color.WHITE)
        xAxis.setAxisMinimum(1f)
        xAxis.setAxisMaximum(5f)

        xAxis.setAvoidFirstLastClipping(true)
        xAxis.s0(10f)
        xAxis.t0(10f)

        xAxis.setLabelCount(5, true)
        //设置左边Y轴
        setupLeftAxis()

        // 设置右边Y轴
        // 获得右边的轴线
        val rightAxis = findViewById<LineChart>(R.id.qbank_lc_ptr_line).axisRight
        // 不显示
        rightAxis.setEnabled(false)

        // 不显示图例
        val legend = findViewById<LineChart>(R.id.qbank_lc_ptr_line).getLegend()
        legend.setEnabled(false)
    }

    /**
     * updateTypeLayout runs here, so typeTitle is ready before a report is rendered. The banner
     * loads posters for the position given by the shared config.
     */
    override fun loadData() {
        updateTypeLayout()
        setupLineChart()
        val bannerView = findViewById<PosterBannerView>(R.id.qbank_report_banner)
        bannerView.loadPosters(position = QbankConfigHolder.instance.config.reportBannerPosition)
    }

    override fun initListener() {
        //返回
        findViewById<LinearLayout>(R.id.qbank_ll_ptr_back).setOnClickListener {
            exitPage()
        }

        // Sharing needs a connection. When the service config enables picture sharing and a
        // shareView exists, the view is saved as an image and the result comes back to onSuccess.
        // Otherwise the share is routed through QbankActions with the report tag.
        findViewById<LinearLayout>(R.id.qbank_ll_ptr_share).setOnClickListener {
            if (NetworkUtils.isConnected()) {
                if (QbankServiceConfig.getInstance(this).isReportSharePicEnabled) {
                    shareView?.let {
                        shareImgHelper.saveViewSync(it, "share_report_img.png")
                    }
                } else {
                    QbankActions.bindLifecycleTag(this, "SHARE_SOURCE_QBANK_REPORT")
                }
            } else {
                Toast.makeText(
                    getBaseContext(),
                    getString(R.string.qbank_nonetwork_toast),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        //中控页继续刷题和咨询答题
        findViewById<TextView>(R.id.qbank_tv_ptr_s_goon).setOnClickListener(this)
        findViewById<TextView>(R.id.qbank_tv_ptr_scenter_goon).setOnClickListener(this)
        findViewById<TextView>(R.id.qbank_tv_ptr_acenter_goon).setOnClickListener(this)
        findViewById<TextView>(R.id.qbank_tv_ptr_s_consoult).setOnClickListener(this)
        findViewById<TextView>(R.id.qbank_tv_ptr_a_consoult).setOnClickListener(this)
        findViewById<TextView>(R.id.qbank_tv_ptr_s_consoult_pdf).setOnClickListener(this)

        //点击知识点
        findViewById<TextView>(R.id.qbank_tv_ptr_power).setOnClickListener(this)
        // Tapping a card item opens analysis type 1 in mode 100 and jumps to that item's titleId;
        // the entity must be non-null because of the !!.
        findViewById<QbankAnswerCardView>(R.id.qbank_qv_ptr_cardview).setOnItemClickListener(object :
            QbankAnswerCardView.ItemClickListener {
            override fun onItemClick(view: View, position: Int, entity: TitleEntity?) {
                QbankLauncher(baseContext, paperSource, 100)
                    .setPaperId(reportId)
                    .setExamId(examId)
                    .setAnalysisType(1)
                    .setJumpTitleId(entity!!.titleId)
                    .setUserPaperNumber(userPaperNumber)
                    .setTxjxInfo(extraInfo)
                    .setTopicId(topicId)
                    .launchPage()
            }
        })
        //全部解析
        findViewById<TextView>(R.id.qbank_tv_ptr_allresolution).setOnClickListener(this)
        //错题解析
        findViewById<TextView>(R.id.qbank_tv_ptr_wrongresolution).setOnClickListener(this)
        //添加引导点击事件
        findViewById<QbankReportGuidView>(R.id.qbank_ptr_gui).setOnClickListener {
            // Dismissing the guide restores the report status bar colour and stores "reportguid",
            // which initView and getStatusBarColor both read, so the guide is not shown again.
            findViewById<QbankReportGuidView>(R.id.qbank_ptr_gui).visibility = View.GONE
            immersionBar.statusBarColor(R.color.qbank_daynight_report_11).init()
            SPUtils.getInstance("qbank-setting").put("reportguid", true)
        }
    }

    /**
     * Reads paperSource, so initData2 must already have run. Source 4 marks the guide as seen and
     * source 24 skips it; other sources show the guide until the stored flag is true.
     */
    override fun initView(view: View?) {
        if (paperSource == 4) SPUtils.getInstance("qbank-setting").put("reportguid", true)
        if (paperSource == 24) {
            immersionBar.statusBarColor(R.color.qbank_daynight_report_11).init()
        }
        if (paperSource != 24) {
            if (!SPUtils.getInstance("qbank-setting").getBoolean("reportguid", false)) {
                findViewById<QbankReportGuidView>(R.id.qbank_ptr_gui).visibility = View.VISIBLE
            }
        }

        applyTypefaces()
        setupProgressBars()

        //初始化知识点
        val linearLayoutManager = LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.qbank_rv_ptr_powerlist).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.qbank_rv_ptr_powerlist).adapter = powerAdapter
        // With nested scrolling off, the list moves with the enclosing scroll container instead of
        // scrolling on its own.
        findViewById<RecyclerView>(R.id.qbank_rv_ptr_powerlist).isNestedScrollingEnabled = false

        // Uses the same 100 status value that the analysis launches pass to QbankLauncher.
        findViewById<QbankAnswerCardView>(R.id.qbank_qv_ptr_cardview).setPaperStatus(100)
        // The top image is shown only when appType equals 1.
        if (QbankConfig.appType == 1) {
            findViewById<ImageView>(R.id.qbank_report_iv_duia_top_img).visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // When online, source 20 opens the topic-training screen and every other source
            // relaunches the paper in mode -1, forwarding is3In1. The report then finishes. When
            // offline, only a toast is shown.
            R.id.qbank_tv_ptr_s_goon, R.id.qbank_tv_ptr_scenter_goon -> {
                if (NetworkUtils.isConnected()) {
                    if (paperSource == 20) {
                        startActivity(Intent(this, QbankTopicTrainingActivity::class.java))
                    } else {
                        QbankLauncher(baseContext, paperSource, -1).setPaperId(reportId).setExamId(
                            examId
                        ).setUserPaperNumber(userPaperNumber)
                            .setTxjxInfo(extraInfo).setTopicId(topicId).setIs3in1(is3In1)
                            .launchPage()
                    }
                    finish()
                } else Toast.makeText(
                    getBaseContext(),
                    getString(R.string.qbank_nonetwork_toast),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Behaves the same as the two continue buttons above; this is the button shown for
            // source 2.
            R.id.qbank_tv_ptr_acenter_goon -> {
                if (NetworkUtils.isConnected()) {
                    if (paperSource == 20) {
                        startActivity(Intent(this, QbankTopicTrainingActivity::class.java))
                    } else {
                        QbankLauncher(baseContext, paperSource, -1).setPaperId(reportId).setExamId(
                            examId
                        ).setUserPaperNumber(userPaperNumber)
                            .setTxjxInfo(extraInfo).setTopicId(topicId).setIs3in1(is3In1)
                            .launchPage()
                    }
                    finish()
                } else Toast.makeText(
                    getBaseContext(),
                    getString(R.string.qbank_nonetwork_toast),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // All three consult buttons send the consult event id that the ViewModel picks for the
            // current paperSource.
            R.id.qbank_tv_ptr_s_consoult, R.id.qbank_tv_ptr_a_consoult, R.id.qbank_tv_ptr_s_consoult_pdf -> {
                if (NetworkUtils.isConnected()) {
                    QbankActions.sendConsult(practiseViewModel.getReportEventId(paperSource))
                } else Toast.makeText(
                    getBaseContext(),
                    getString(R.string.qbank_nonetwork_toast),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Places the popup 6dp right of and 80dp above the label's screen position; at density
            // 3 a label at (100, 900) puts it at (118, 660).
            R.id.qbank_tv_ptr_power -> {
                val location = IntArray(2)
                findViewById<TextView>(R.id.qbank_tv_ptr_power).getLocationOnScreen(location)
                powerPop.showAtLocation(
                    findViewById<TextView>(R.id.qbank_tv_ptr_power),
                    Gravity.NO_GRAVITY,
                    location[0] + SizeUtils.dp2px(6f), location[1] - SizeUtils.dp2px(80f)
                )
            }
            // Full analysis uses type 1 and wrong-answer analysis uses type 2; the other
            // parameters are the same for both.
            R.id.qbank_tv_ptr_allresolution -> {
                QbankLauncher(
                    baseContext, paperSource,
                    100
                ).setPaperId(reportId)
                    .setAnalysisType(
                        1
                    ).setExamId(examId).setUserPaperNumber(
                        userPaperNumber
                    ).setTxjxInfo(extraInfo)
                    .setTopicId(topicId).launchPage()
            }
            R.id.qbank_tv_ptr_wrongresolution -> {
                QbankLauncher(
                    baseContext, paperSource,
                    100
                ).setPaperId(reportId)
                    .setAnalysisType(
                        2
                    ).setExamId(examId).setUserPaperNumber(
                        userPaperNumber
                    ).setTxjxInfo(extraInfo)
                    .setTopicId(topicId).launchPage()
            }
        }
    }

    /**
     * 更新引导
     */
    fun updateGuideHint(consultIsShow: Boolean) {
        // The flag passed in comes from isPassed in reportObserver. A pass points the guide at the
        // centre continue button, a fail at the right one. Source 2 targets acenter_goon with the
        // rate guide types.
        if (paperSource == 2) {
            findViewById<QbankReportGuidView>(R.id.qbank_ptr_gui).showGuide(
                findViewById<TextView>(R.id.qbank_tv_ptr_acenter_goon),
                if (consultIsShow) QbankReportGuidView.getTypeRateCenter() else QbankReportGuidView.getTypeRateRight()
            )
        } else {
            findViewById<QbankReportGuidView>(R.id.qbank_ptr_gui).showGuide(
                if (consultIsShow) findViewById<TextView>(R.id.qbank_tv_ptr_scenter_goon) else findViewById<TextView>(
                    R.id.qbank_tv_ptr_s_goon
                ), if (consultIsShow) QbankReportGuidView.getTypeCenter() else QbankReportGuidView.getTypeRight()
            )
        }
    }

    /**
     * Reloads the same paper after the base class's retry handling.
     */
    override fun onRetry() {
        super.onRetry()
        practiseViewModel.loadReport(userPaperNumber)
    }

    /**
     * Used by both the back arrow and the system back key; when is3In1 is 1, the home screen is
     * opened before this page finishes.
     */
    fun exitPage() {
        if (is3In1 == 1) {
            startActivity(Intent(this, QbankHomeNActivity::class.java))
        }
        finish()
    }

    /**
     * Sources 19, 22, 4 and 24 send an empty path; every other source sends a report path. For
     * example, source 8 gives pageType=8&modelType=2, and only source 20 gives modelType=1.
     */
    override fun onSuccess(imgPath: String?) {
        var path = ""
        when (paperSource) {
            19, 22, 4, 24 -> {
            }
            else -> {
                path = "tiku/report/report" +
                        "?userPaperId=" + userPaperNumber +
                        "&pageType=" + paperSource +
                        "&modelType=${if (paperSource == 20) {
                            "1"
                        } else "2"}" +
                        "&skuId=" + QbankConfig.sku +
                        "&userId=" + UserInfoHelper.instance.userId +
                        "&is_share=true"
            }
        }
        QbankActions.sendAppletShare(imgPath, path)
    }

    override fun onError() {

    }

    /**
     * Unregisters from EventBus and releases resources held by the chart, both rings and the
     * answer card; each lookup is null-checked before use.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (findViewById<LineChart>(R.id.qbank_lc_ptr_line) != null) findViewById<LineChart>(R.id.qbank_lc_ptr_line).destroyDrawingCache()
        if (findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_topic_progressbr) != null) findViewById<QbankCircleShadeProgressbar>(
            R.id.qbank_qsp_r_topic_progressbr
        ).releasePaint()
        if (findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_rate_progressbr) != null) findViewById<QbankCircleShadeProgressbar>(
            R.id.qbank_qsp_r_rate_progressbr
        ).releasePaint()
        if (findViewById<QbankAnswerCardView>(R.id.qbank_qv_ptr_cardview) != null) findViewById<QbankAnswerCardView>(
            R.id.qbank_qv_ptr_cardview
        ).clearCardCache()
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_practisereport
    }

    /**
     * Routes system back through exitPage so the is3In1 home navigation also applies.
     */
    override fun onBackPressed() {
        exitPage()
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag lets the next sticky day/night event trigger exactly one recreate.
        practiseViewModel.isLoaded = false
    }

    override fun isNavigationBarDark(): Boolean {
        // The navigation bar is dark only when the skin type is 0.
        return SkinManager.getInstance(this).skinType == 0
    }

    @ColorRes
    override fun getStatusBarColor(): Int {
        // Until the guide has been dismissed, the status bar uses the overlay colour; afterwards
        // it uses the normal report colour, the same one set on dismissal.
        val getValue = SPUtils.getInstance("qbank-setting").getBoolean("reportguid", false)
        if (!getValue) {
            return R.color.qbank_a_99000000
        }
        return R.color.qbank_daynight_report_11
    }
}
