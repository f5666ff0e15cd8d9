/*
 * Shows the report for a submitted paper: its accuracy, difficulty, knowledge-point lists, answer
 * card, accuracy trend chart and a shareable summary view. initData2 reads the paper number and
 * context from the intent and asks QbankReportViewModel to load the report. The three LiveData
 * observers wired in createViewModel react to the result: reportObserver fills every widget, the
 * loading observer hides the scroll content, and the error observer offers a retry.
 * reportViewModel must be assigned in createViewModel before initData2 runs. initChart, reached
 * through loadData, must run before drawRateChart, because drawRateChart uses leftAxis. Click
 * handlers then hand the stored reportId and paper context back to the view model for navigation.
 */
package com.evdanix.qbank.ui.report

import android.content.DialogInterface
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.OnClickListener
import android.view.View.VISIBLE
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.module_frame.integral.IntegralAExportHelper
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.report.QbankReportGraspAdapter
import com.evdanix.qbank.adpater.report.QbankReportKnowOneAdapter
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.bean.event.DayNightEntity
import com.evdanix.qbank.bean.report.ReportEntity
import com.evdanix.qbank.ui.home.QbankHomeNActivity
import com.evdanix.qbank.ui.report.view.QbankCircleShadeProgressbar
import com.evdanix.qbank.ui.report.view.QbankReportGuidView
import com.evdanix.qbank.ui.report.viewmodel.QbankReportViewModel
import com.evdanix.qbank.utils.QbankActions
import com.evdanix.qbank.utils.StarRatingHelper
import com.evdanix.qbank.utils.share.ReportShareView
import com.evdanix.qbank.utils.share.ShareCallback
import com.evdanix.qbank.utils.share.ShareImageUtils
import com.evdanix.qbank.view.ChartValueFormatter
import com.evdanix.qbank.view.ServerBusyDialog
import com.evdanix.qbank.view.answercard.QbankAnswerCardView
import com.evdanix.qbank_transfer.QbankServiceConfig
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import kotlinx.android.synthetic.main.nqbank_activity_aieport.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * @operate 报告页
 *
 * 1、根据试卷编号从后台接口获取用户的做题记录
 */
class QbankAIReportActivity : QbankBaseActivity(), OnClickListener, ShareCallback {

    /**
     * Assigned only in createViewModel; every lifecycle hook and click handler below dereferences
     * it, so none of them may run before that call.
     */
    lateinit var reportViewModel: QbankReportViewModel

    /**
     * Created in initData2 and attached to qbank_rv_a_knowlist in initView; reportObserver fills
     * it with replaceList.
     */
    lateinit var knowOneAdapter: QbankReportKnowOneAdapter

    /**
     * Created in initData2 and attached to qbank_rv_a_grasplist in initView; reportObserver fills
     * it with setNewData from the AI point infos.
     */
    lateinit var graspAdapter: QbankReportGraspAdapter

    /**
     * Used only to load the tfPro font asset in initData2.
     */
    lateinit var mgr: AssetManager

    /**
     * Bold digit font loaded once in initData2; applyTypeface sets it on the accuracy value, its
     * percent sign and the difficulty text.
     */
    lateinit var tfPro: Typeface

    /**
     * Taken from the chart in initChart; it is not usable before that call.
     */
    lateinit var xAxis: XAxis

    /**
     * Taken from the chart in initChart; drawRateChart later overwrites its maximum, so initChart
     * must already have run.
     */
    lateinit var leftAxis: YAxis
    /**
     * Built with this activity as the ShareCallback, so saved images come back through onSuccess
     * and onError below.
     */
    lateinit var shareImgHelper: ShareImageUtils

    /**
     * 报告id
     */
    var reportId: String? = null

    /**
     * 班级id
     */
    var classId = -1

    /**
     * Read with a safe cast, so it stays null when the extra is missing or is not a HashMap; it is
     * forwarded unchanged to every view model navigation call.
     */
    var classInfo: HashMap<*, *>? = null

    /**
     * 试卷所在来源
     */
    var paperSource = -1

    /**
     * 试卷编号
     */
    var paperNumber = ""

    /**
     * 是否来源3in1
     */
    private var is3In1 = 0

    /**
     * Null until the first report arrives; bindReport replaces it on every report, and the share
     * button does nothing while it is null.
     */
    var shareView: View? = null

    /**
     * Initial left-axis maximum applied in initChart; drawRateChart replaces it with the value
     * from computeRate.
     */
    var axisMax = 100f

    /**
     * Runs on every report the view model posts and ignores null; reportId saved here is what the
     * answer-card and button handlers later pass on as a string.
     */
    var reportObserver: Observer<ReportEntity?> = Observer { report ->
        if (report != null) {
            reportId = report.id
            bindReport(report)
            // recordTime is treated as epoch milliseconds and formatted with TimeUtils' default
            // pattern.
            qbank_tv_a_time.text = "交卷时间：" + com.blankj.utilcode.util.TimeUtils.millis2String(report.recordTime)
            qbank_tv_r_rate_rightrate.text = StarRatingHelper.formatScore(report.correct)
            // The view model converts the report into the ring's progress value, which replaces
            // the placeholder set in initProgressBar.
            qbank_qsp_r_rate_progressbr.progress = reportViewModel.getBarValue(report)
            qbank_tv_a_maxscore.text = StarRatingHelper.formatScore(report.maxCorrect) + "%"
            qbank_tv_a_ascore.text = StarRatingHelper.formatScore(report.avgCorrect) + "%"
            qbank_tv_a_overstudent.text = StarRatingHelper.formatScore(report.overcome) + "%"
            qbank_tv_a_s_diff.text = report.difficulty.toString()
            qbank_iv_a_s_nan.setImageResource(reportViewModel.getReportIcon(report.difficulty))

            // Only the centered continue button is shown; the consult and side continue buttons
            // are hidden, so the guide is anchored to the centered one.
            qbank_tv_a_acenter_goon.visibility = VISIBLE
            qbank_tv_a_a_consoult.visibility = GONE
            qbank_tv_a_a_goon.visibility = GONE
            qbank_gui_ai.showGuide(qbank_tv_a_acenter_goon, QbankReportGuidView.getTypeRateCenter())

            // Each list hides its own heading only when the data is null; a non-null empty list
            // still leaves the heading visible.
            if (report.getPointInfos() != null) {
                knowOneAdapter.replaceList(report.getPointInfos()!!)
            } else {
                qbank_tv_a_know.visibility = GONE
            }
            if (report.getPointInfosForAi() != null) {
                graspAdapter.setNewData(report.getPointInfosForAi())
            } else {
                qbank_tv_a_grasp.visibility = GONE
            }
            qbank_qv_a_cardview.setCardDataReport(report.getAnswerSheetList())

            // The trend chart is drawn only for a non-empty correctArr; otherwise both the chart
            // container and the chart view are hidden.
            if (report.correctArr != null && report.correctArr!!.isNotEmpty()) {
                drawRateChart(report.correctArr!!)
            } else {
                qbank_cl_ai_line.visibility = GONE
                qbank_lc_a_line.visibility = GONE
            }

            // With zero or fewer errors the wrong-answer analysis button is disabled and greyed
            // out; one or more errors enables it with the active colors.
            if (report.errorCount <= 0) {
                qbank_tv_a_wrongresolution.isEnabled = false
                qbank_tv_a_wrongresolution.setBackgroundColor(baseContext.resources.getColor(R.color.qbank_daynight_report_19))
                qbank_tv_a_wrongresolution.setTextColor(baseContext.resources.getColor(R.color.qbank_daynight_report_20))
            } else {
                qbank_tv_a_wrongresolution.isEnabled = true
                qbank_tv_a_wrongresolution.setBackgroundColor(baseContext.resources.getColor(R.color.qbank_daynight_report_04))
                qbank_tv_a_wrongresolution.setTextColor(baseContext.resources.getColor(R.color.qbank_c_ffffff))
            }

            // 完成积分任务
            if (paperSource != 1 && paperSource != 18) {
                // Sources 1 and 18 report task 14, and any other source reports task 10, including
                // -1 when the intent had no source. The check repeats each time a report is
                // delivered.
                IntegralAExportHelper.getInstance().checkCompleteTask(10)
            } else {
                IntegralAExportHelper.getInstance().checkCompleteTask(14)
            }
        }
    }

    /**
     * Hides the report scroll view while loading is true and shows it when loading is false; a
     * null value changes nothing.
     */
    var hideContentObserver: Observer<Boolean> = Observer { isLoading ->
        if (isLoading != null) {
            if (isLoading) {
                qbank_nsv_report_ai.visibility = GONE
            } else {
                qbank_nsv_report_ai.visibility = VISIBLE
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_aieport
    }

    /**
     * Scopes the view model to this activity and binds all observers to its lifecycle, so they
     * stop on destroy without manual removal.
     */
    override fun createViewModel(): QbankBaseViewModel {
        reportViewModel = ViewModelProviders.of(this).get(QbankReportViewModel::class.java)
        reportViewModel.reportLiveData.observe(this, reportObserver)
        reportViewModel.loadingLiveData.observe(this, hideContentObserver)
        // After showing the dialog the flag is reset to false, so a later redelivery of the
        // LiveData value does not open a second dialog; retry reloads the same paperNumber.
        reportViewModel.errorLiveData.observe(this, Observer { errorShown ->
            if (errorShown) {
                ServerBusyDialog(this).setListener(object : ServerBusyDialog.OnRetryListener {
                    override fun onRetry(dialog: DialogInterface) {
                        reportViewModel.loadReport(paperNumber)
                    }
                })
                        .show()
                reportViewModel.errorLiveData.value = false
            }
        })
        return reportViewModel
    }

    override fun initData2(savedInstanceState: Bundle?) {
        // The paper number is mandatory: the !! throws if the extra is absent. The other extras
        // fall back to -1 or 0.
        paperNumber = intent.getStringExtra("QBANK_USERPAPERNUMBER")!!
        paperSource = intent.getIntExtra("QBANK_PAPER_SOURCE", -1)
        classId = intent.getIntExtra("QBANK_CLASS_ID", -1)
        classInfo = intent.getSerializableExtra("QBANK_CLASS_INFO") as? HashMap<*, *>?

        is3In1 = intent.getIntExtra("QBANK_IS_3IN1", 0)

        mgr = assets
        tfPro = Typeface.createFromAsset(mgr, "fonts/Qbank-DINPro-Bold.otf")

        // The request is started here, and its result arrives asynchronously through
        // reportLiveData to reportObserver.
        reportViewModel.loadReport(paperNumber)
        knowOneAdapter = QbankReportKnowOneAdapter()
        // The knowledge-point adapter's view type depends on the paper source read just above.
        knowOneAdapter.resetViewType(paperSource)
        graspAdapter = QbankReportGraspAdapter()
        // Registers for onDayNightEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this)
        shareImgHelper = ShareImageUtils(mContext, this)
    }

    override fun initListener() {
        qbank_ll_a_back.setOnClickListener { exitPage() }
        // Offline taps only show a toast. Online, the service config chooses between saving
        // shareView as a PNG, with the result going to onSuccess, and handing the share to
        // QbankActions.
        qbank_ll_a_share.setOnClickListener {
            if (NetworkUtils.isConnected()) {
                if (QbankServiceConfig.getInstance(this).isReportSharePicEnabled) {
                    shareView?.run { shareImgHelper.saveViewSync(this, "share_report_img.png") }
                } else {
                    QbankActions.bindLifecycleTag(this, "SHARE_SOURCE_QBANK_REPORT")
                }
            } else {
                Toast.makeText(baseContext, getString(R.string.qbank_nonetwork_toast), Toast.LENGTH_SHORT).show()
            }
        }

        qbank_tv_a_a_goon.setOnClickListener(this)
        qbank_tv_a_acenter_goon.setOnClickListener(this)
        qbank_tv_a_a_consoult.setOnClickListener(this)
        qbank_qv_a_cardview.setOnItemClickListener(object : QbankAnswerCardView.ItemClickListener {
            override fun onItemClick(view: View, position: Int, titleEntity: TitleEntity?) {
                // The !! throws if the card reports no title entity; otherwise the title id and
                // the paper context open that question's analysis.
                reportViewModel.requestAnalysis(baseContext, titleEntity!!.getTitleId(), reportId.toString(), paperNumber, paperSource, classId, classInfo)
            }
        })
        qbank_tv_a_allresolution.setOnClickListener(this)
        qbank_tv_a_wrongresolution.setOnClickListener(this)
        // Dismissing the guide restores the normal status bar color and persists reportguid, so
        // initView and getStatusBarColor skip the guide on later visits.
        qbank_gui_ai.setOnClickListener {
            qbank_gui_ai.visibility = GONE
            immersionBar.statusBarColor(R.color.qbank_daynight_report_11).init()

            val spUtils = SPUtils.getInstance("qbank-setting")
            spUtils.put("reportguid", true)
        }
    }


    override fun initView(view: View?) {
        // The guide images are set and the overlay is shown only until the reportguid flag has
        // been stored.
        if (!SPUtils.getInstance("qbank-setting").getBoolean("reportguid", false)) {
            qbank_gui_ai.setTypeImage(QbankReportGuidView.getTypeRateRight(), R.drawable.nqbank_report_guid_gorefesh_right)
            qbank_gui_ai.setTypeImage(QbankReportGuidView.getTypeRateCenter(), R.drawable.nqbank_report_guid_gorefesh_center)

            qbank_gui_ai.visibility = VISIBLE
        }

        applyTypeface()
        initProgressBar()

        val layoutManagerLinear = LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false)
        qbank_rv_a_knowlist.layoutManager = layoutManagerLinear
        qbank_rv_a_knowlist.adapter = knowOneAdapter

        val layoutManagerLinear2 = LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false)
        qbank_rv_a_grasplist.layoutManager = layoutManagerLinear2
        qbank_rv_a_grasplist.adapter = graspAdapter

        qbank_qv_a_cardview.setPaperStatus(100)

        // The top image is shown only when QbankConfig.appType is 1 and otherwise keeps its layout
        // visibility.
        if (QbankConfig.appType == 1) {
            qbank_report_iv_duia_top_img.visibility = VISIBLE
        }
    }

    /**
     * 生成分享图视图
     */

    fun bindReport(report: ReportEntity) {
        // The previous share view is removed before the new one is added, so repeated report
        // deliveries leave only one summary view in the container.
        shareView?.let { share_ai_view_content.removeView(it) }
        shareView = ReportShareView(mContext).createReportView(report, paperSource)
        share_ai_view_content.addView(shareView)
    }


    /**
     * 设置数字字体
     */
    private fun applyTypeface() {
        qbank_tv_r_rate_rightrate.typeface = tfPro //正确率
        qbank_tv_r_rate_rightratesymbol.typeface = tfPro //%
        qbank_tv_a_s_diff.typeface = tfPro //难度
    }

    private fun initProgressBar() {
        qbank_qsp_r_rate_progressbr.setOutLineColor(0)
        qbank_qsp_r_rate_progressbr.setProgressColor(Color.BLACK)
        qbank_qsp_r_rate_progressbr.setProgressLineWidth(SizeUtils.dp2px(13f))
        qbank_qsp_r_rate_progressbr.setProgressType(QbankCircleShadeProgressbar.ProgressType.COUNT)
        // Placeholder progress shown until reportObserver sets the real value from getBarValue.
        qbank_qsp_r_rate_progressbr.setProgress(0.02f)
    }

    /**
     * 填充图表数据
     */
    fun drawRateChart(rateList: List<ReportEntity.Correc>) {
        // X positions start at 1, so three rates become the entries (1, c0), (2, c1) and (3, c2),
        // matching the 1..5 x-axis range set in initChart.
        val values = ArrayList<Entry>()
        var i = 0
        val size = rateList.size - 1
        while (i <= size) {
            val `val` = rateList[i].getCorrect()
            values.add(Entry(i + 1.toFloat(), `val`))
            i++
        }
        //配置左边界
        leftAxis.setAxisMaximum(reportViewModel.computeRate(rateList))
        val dataSetAxis1: LineDataSet?
        if (qbank_lc_a_line.data != null && (qbank_lc_a_line.data as LineData).getDataSetCount() > 0) {
            dataSetAxis1 = (qbank_lc_a_line.data as LineData).getDataSetByIndex(0) as LineDataSet
            (qbank_lc_a_line.data as LineData).notifyDataChanged()
            qbank_lc_a_line.notifyDataSetChanged()
        } else {
            dataSetAxis1 = LineDataSet(values, "DataSet 1")
            dataSetAxis1.setAxisDependency(YAxis.AxisDependency.LEFT)
            dataSetAxis1.setColor(baseContext.resources.getColor(R.color.qbank_daynight_report_15))
            dataSetAxis1.setCircleColor(baseContext.resources.getColor(R.color.qbank_daynight_report_03))
            dataSetAxis1.setLineWidth(1f)
            dataSetAxis1.setCircleRadius(2.5f)
            val data2 = LineData(dataSetAxis1)
            data2.setValueTextColor(baseContext.resources.getColor(R.color.qbank_daynight_report_05))
            data2.setValueTextSize(12f)
            data2.setValueFormatter(ChartValueFormatter())
            qbank_lc_a_line.data = data2
            qbank_lc_a_line.invalidate()
        }
    }

    /**
     * Configures the line chart once: touch disabled, description and legend off, right axis
     * disabled, a fixed 1..5 x range with five labels, and a 0..axisMax left axis with dashed grid
     * lines and transparent labels.
     */
    fun initChart() {
        //透明网格背景
        qbank_lc_a_line.setGridBackgroundColor(0)
        //禁用点击
        qbank_lc_a_line.setTouchEnabled(false)
        qbank_lc_a_line.description.setEnabled(false)
        qbank_lc_a_line.extraBottomOffset = 12f
        qbank_lc_a_line.setPinchZoom(true)
        qbank_lc_a_line.setNoDataText("暂无数据")

        xAxis = qbank_lc_a_line.xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setTextSize(12f)
        //label颜色
        xAxis.setTextColor(baseContext.resources.getColor(R.color.qbank_daynight_report_09))
        //隐藏x轴标尺
        xAxis.setDrawGridLines(false)
        //隐藏x轴表格线
        xAxis.setDrawAxisLine(false)
        xAxis.setAxisLineWidth(0f)
        //网格线
        xAxis.setAxisLineColor(Color.WHITE)
        // Minimum 1, maximum 5 and a forced label count of 5 put labels exactly at 1, 2, 3, 4 and
        // 5.
        xAxis.setAxisMinimum(1f)
        xAxis.setAxisMaximum(5f)
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.s0(10f)
        xAxis.t0(10f)
        xAxis.setLabelCount(5, true)
        leftAxis = qbank_lc_a_line.axisLeft
        //隐藏轴表格线
        leftAxis.setDrawAxisLine(false)
        //显示轴标尺
        leftAxis.setDrawGridLines(true)
        //label颜色
        leftAxis.setTextColor(0)
        //充许轴延伸越过设置的最大，最小值
        leftAxis.m0(false)
        //设置轴标签宽高
        leftAxis.setSpaceTop(30f)
        //设置显示轴标签数量
        leftAxis.setLabelCount(6, true)
        //设置标签和轴线对齐
        leftAxis.M0(true)
        //禁止绘制零水平线
        leftAxis.setStartAtZero(false)
        //设置0线和其它分割线颜色
        leftAxis.setGridColor(baseContext.resources.getColor(R.color.qbank_c_cfcfcf))
        //设置虚线
        leftAxis.enableGridDashedLine(10f, 10f, 0f)
        //设置轴标签最大最小值
        leftAxis.setAxisMaximum(axisMax)
        // The left axis spans 0 to axisMax until drawRateChart replaces the maximum.
        leftAxis.setAxisMinimum(0f)
        val rightAxis = qbank_lc_a_line.axisRight
        rightAxis.setEnabled(false)

        val l = qbank_lc_a_line.legend
        l.setEnabled(false)
    }

    /**
     * 加载图表
     */
    override fun loadData() {
        // Sets up the chart so that leftAxis and xAxis exist before reportObserver can call
        // drawRateChart.
        initChart()
    }


    /**
     * Besides the base retry handling, requests the same paper's report again.
     */
    override fun onRetry() {
        super.onRetry()
        reportViewModel.loadReport(paperNumber)
    }

    /**
     * Receives the saved share image path and forwards it to QbankActions.sendAppletShare.
     */
    override fun onSuccess(imgPath: String?) {
        QbankActions.sendAppletShare(imgPath, "")
    }

    override fun onError() {

    }

    /**
     * Back presses go through exitPage, so the 3-in-1 home redirect also applies to the system
     * back button.
     */
    override fun onBackPressed() {
        exitPage()
    }


    /**
     * 返回按钮的功能
     */
    fun exitPage() {
        // When the page was opened with QBANK_IS_3IN1 equal to 1, the home activity is started
        // before this one finishes.
        if (is3In1 == 1) {
            startActivity(Intent(this, QbankHomeNActivity::class.java))
        }
        finish()
    }

    /**
     * Consult and continue require a network: offline, they skip their return and fall through to
     * the toast at the end. The two analysis buttons always proceed, and unknown ids return
     * silently.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        if (id == R.id.qbank_tv_a_a_consoult) {
            if (NetworkUtils.isConnected()) {
                QbankActions.sendConsult("c_report")
                return
            }
        } else if (id == R.id.qbank_tv_a_a_goon || id == R.id.qbank_tv_a_acenter_goon) {
            if (NetworkUtils.isConnected()) {
                // QBANK_WORK_CLASS is read from the intent at click time with a default of -1, and
                // this page finishes after handing off to the continue flow.
                reportViewModel.jumpToContinueWork(baseContext, reportId.toString(), paperNumber, paperSource, classId, classInfo, null, intent.getIntExtra("QBANK_WORK_CLASS", -1), is3In1)
                finish()
                return
            }
        } else if (id == R.id.qbank_tv_a_allresolution) {
            reportViewModel.startPaperReport(baseContext, reportId.toString(), paperNumber, paperSource, classId, classInfo)
            return
        } else if (id == R.id.qbank_tv_a_wrongresolution) {
            reportViewModel.startPaperWork(baseContext, reportId.toString(), paperNumber, paperSource, classId, classInfo)
            return
        } else {
            return
        }

        Toast.makeText(baseContext, getString(R.string.qbank_nonetwork_toast), Toast.LENGTH_SHORT).show()
    }


    /**
     * Because the subscription is sticky, an event already posted is delivered as soon as
     * initData2 registers.
     */
    @Subscribe(sticky = true)
    fun onDayNightEvent(dayNightEntity: DayNightEntity) {
        // dataLoaded lives in the activity-scoped view model, so it survives recreate. Only the
        // first event after onResume recreates the page, and removing the sticky event keeps the
        // recreated instance from receiving it again.
        if (!reportViewModel.dataLoaded) {
            reportViewModel.dataLoaded = true
            recreate()
        }
        EventBus.getDefault().removeStickyEvent(dayNightEntity)
    }


    /**
     * Unregisters from EventBus and clears the answer card and chart caches; the null checks guard
     * against the synthetic views being unavailable at this point.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (qbank_qv_a_cardview != null) {
            qbank_qv_a_cardview.clearCardCache()
        }
        if (qbank_lc_a_line != null) {
            qbank_lc_a_line.destroyDrawingCache()
        }
    }

    /**
     * Resets the flag so the next day/night event received while the page is visible triggers one
     * recreate.
     */
    override fun onResume() {
        super.onResume()
        reportViewModel.dataLoaded = false
    }

    /**
     * Uses the report color once the guide has been dismissed, and the other color while the guide
     * overlay is still due.
     */
    override fun getStatusBarColor(): Int {
        if (SPUtils.getInstance("qbank-setting").getBoolean("reportguid", false)) {
            return R.color.qbank_daynight_report_11
        } else {
            return R.color.qbank_a_99000000
        }
    }
}
