/*
 * Shows the report screen for one submitted paper. The activity reads the paper number, source and
 * class from its intent and asks QbankReportViewModel to load the report. Each report that arrives
 * on reportLiveData is drawn into score texts, a circular progress bar, an answer card, a line
 * chart of correct rates and a view that can be shared as an image. createViewModel must run
 * before initData2, because it assigns reportViewModel and attaches the report, loading and error
 * observers. Buttons either call navigation methods on the view model or start sharing or
 * consulting, and several of them first check the network. A sticky day/night event recreates the
 * activity at most once per resume, guarded by the view model's dataLoaded flag.
 */
package com.evdanix.qbank.ui.report

import android.content.DialogInterface
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.module_frame.integral.IntegralAExportHelper
import com.evdanix.qbank.R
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
import com.evdanix.qbank.api.QbankConfig
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import kotlinx.android.synthetic.main.nqbank_activity_noaieport.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class QbankNoAIReportActivity : QbankBaseActivity(),
        View.OnClickListener,
        ShareCallback {
    /**
     * Called by ShareImageUtils with the path of the saved image, which is passed to
     * QbankActions.sendAppletShare with an empty second argument.
     */
    override fun onSuccess(imgPath: String?) {
        QbankActions.sendAppletShare(imgPath, "")
    }

    override fun onError() {}

    /**
     * Assigned only in createViewModel; all loading, navigation and dataLoaded access goes through
     * it.
     */
    lateinit var reportViewModel: QbankReportViewModel
    lateinit var mgr: AssetManager
    /**
     * Built from the bundled DIN font in initData2 and applied to the rate and difficulty texts by
     * applyTypeface.
     */
    lateinit var tfPro: Typeface
    lateinit var leftAxis: YAxis
    lateinit var xAxis: XAxis
    /**
     * Taken from the loaded report's id. Until a report arrives it is null, and
     * reportId.toString() in the click handlers then yields the text "null".
     */
    var reportId: String? = null
    /**
     * A value of 1 makes backToHome open QbankHomeNActivity before finishing; the value is also
     * passed on to jumpToContinueWork.
     */
    private var is3In1 = 0
    /**
     * Rebuilt by showShareView for each report; while it is null, the picture branch of
     * onShareClick does nothing.
     */
    var shareView: View? = null
    lateinit var shareImgHelper: ShareImageUtils
    /**
     * QBANK_USERPAPERNUMBER must be present, since the !! throws when the extra is missing. Source
     * and class default to -1, and the 3-in-1 flag defaults to 0. Because onDayNightEvent is a
     * sticky subscriber, registering with EventBus here delivers any pending DayNightEntity at
     * once.
     */
    override fun initData2(savedInstanceState: Bundle?) {
        userPaperNumber = intent.getStringExtra("QBANK_USERPAPERNUMBER")!!
        paperSource = intent.getIntExtra("QBANK_PAPER_SOURCE", -1)
        classId = intent.getIntExtra("QBANK_CLASS_ID", -1)
        is3In1 = intent.getIntExtra("QBANK_IS_3IN1", 0)
        mgr = assets
        tfPro = Typeface.createFromAsset(mgr, "fonts/Qbank-DINPro-Bold.otf")
        reportViewModel.loadReport(userPaperNumber)
        EventBus.getDefault().register(this)
        shareImgHelper = ShareImageUtils(mContext, this)
    }

    /**
     * The observers are bound to this activity's lifecycle, so they stop receiving updates once it
     * is destroyed.
     */
    override fun createViewModel(): QbankBaseViewModel {
        reportViewModel = ViewModelProviders.of(this).get(QbankReportViewModel::class.java)
        reportViewModel
                .reportLiveData
                .observe(this, reportObserver)
        reportViewModel.loadingLiveData.observe(this, contentVisibilityObserver)
        // The !! requires a non-null value on errorLiveData; a null value would throw here.
        reportViewModel.errorLiveData.observe(this) {
            onShowDialog(it!!)
        }
        return reportViewModel
    }

    override fun initListener() {
        qbank_ll_na_back.setOnClickListener(this::onBackClick)
        qbank_ll_na_share.setOnClickListener(this::onShareClick)
        qbank_tv_na_a_goon.setOnClickListener(this)
        qbank_tv_na_acenter_goon.setOnClickListener(this)
        qbank_tv_na_a_consoult.setOnClickListener(this)
        qbank_qv_na_cardview
                .setOnItemClickListener(object : QbankAnswerCardView.ItemClickListener {
                    // Tapping a question in the answer card asks the view model for that
                    // question's analysis; a null item throws because of the !!.
                    override fun onItemClick(pager: View, position: Int, data: TitleEntity?) {
                        reportViewModel.requestAnalysis(baseContext,
                                data!!.titleId, reportId.toString(), userPaperNumber, paperSource, classId, null)
                    }
                })
        qbank_tv_na_allresolution.setOnClickListener(this)
        qbank_tv_na_wrongresolution.setOnClickListener(this)
        qbank_gui_noai.setOnClickListener(this::onGuideClick)
    }

    private fun onBackClick(v: View) {
        backToHome()
    }

    /**
     * Starting upper bound of the left axis, used by initChart. setLineChartData later sets the
     * axis from computeRate without updating this field.
     */
    var axisMax: Float = 100f
    /**
     * With a network connection, shares either the rendered report picture or a lifecycle-tagged
     * action, depending on the service config. Without a connection, it only shows a toast.
     */
    private fun onShareClick(v: View) {
        if (NetworkUtils.isConnected()) {
            if (QbankServiceConfig.getInstance(this).isReportSharePicEnabled) {
                shareView?.let { shareImgHelper.saveViewSync(it, "share_report_img.png") }
            } else {
                QbankActions.bindLifecycleTag(this, "SHARE_SOURCE_QBANK_REPORT")
            }
        } else {
            Toast.makeText(baseContext, getString(R.string.qbank_nonetwork_toast), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Saves the reportguid flag so that initView and getStatusBarColor skip the guide and its
     * dimmed status bar on later visits.
     */
    private fun onGuideClick(v: View) {
        qbank_gui_noai.visibility = View.GONE
        immersionBar.statusBarColor(R.color.qbank_daynight_report_11).init()
        SPUtils.getInstance("qbank-setting").put("reportguid", true)
    }

    /**
     * Only a true value shows the retry dialog. Retrying reloads the report with the current
     * userPaperNumber.
     */
    private fun onShowDialog(b: Boolean) {
        if (b) {
            ServerBusyDialog(this)
                    .setListener(object : ServerBusyDialog.OnRetryListener {
                        override fun onRetry(dialog: DialogInterface) {
                            reportViewModel.loadReport(userPaperNumber)
                        }
                    })
                    .show()
            // Setting the value back to false lets a later error show a new dialog. The observer
            // fires again with false, which is ignored.
            reportViewModel.errorLiveData.value = false
        }
    }

    var reportObserver: Observer<ReportEntity> = Observer {
        onReportChanged(it)
    }

    /**
     * A null report is ignored. userPaperNumber is replaced with the report's userPaperId, so
     * retries and later navigation use that id.
     */
    private fun onReportChanged(it: ReportEntity?) {
        if (it != null) {
            reportId = it.id
            userPaperNumber = it.userPaperId
            showShareView(it)
            qbank_tv_na_time.text = "交卷时间：${com.blankj.utilcode.util.TimeUtils.millis2String(it.recordTime)}"
            qbank_tv_r_rate_rightrate.text = StarRatingHelper.formatScore(it.correct)
            // The view model turns the report into the progress value; initProgressBar shows a
            // small placeholder until then.
            qbank_qsp_r_rate_progressbr.setProgress(reportViewModel.getBarValue(it))
            qbank_tv_na_maxscore.text = StarRatingHelper.formatScore(it.maxCorrect) + "%"
            qbank_tv_na_ascore.text = StarRatingHelper.formatScore(it.avgCorrect) + "%"
            qbank_tv_na_overstudent.text = StarRatingHelper.formatScore(it.overcome) + "%"
            qbank_tv_na_s_diff.text = it.difficulty.toString()
            qbank_iv_na_s_nan.setImageResource(reportViewModel.getReportIcon(it.difficulty))
            // Only the centered continue button is ever shown here, and the guide is anchored to
            // that button.
            qbank_tv_na_acenter_goon.visibility = View.VISIBLE
            qbank_tv_na_a_consoult.visibility = View.GONE
            qbank_tv_na_a_goon.visibility = View.GONE
            qbank_gui_noai.showGuide(qbank_tv_na_acenter_goon, QbankReportGuidView.getTypeRateCenter())
            qbank_qv_na_cardview.setCardDataReport(it.answerSheetList)

            // A null or empty rate list hides both the chart container and the chart; otherwise
            // the chart is filled.
            if (it.correctArr.isNullOrEmpty()) {
                qbank_cl_line_na.visibility = View.GONE
                qbank_lc_na_line.visibility = View.GONE
            } else {
                setLineChartData(it.correctArr)
            }

            // With no wrong answers (errorCount of zero or below), the wrong-answer review button
            // is disabled and greyed out.
            if (it.errorCount <= 0) {
                qbank_tv_na_wrongresolution.isEnabled = false
                qbank_tv_na_wrongresolution.setBackgroundColor(baseContext.resources.getColor(R.color.qbank_daynight_report_19))
                qbank_tv_na_wrongresolution.setTextColor(baseContext.resources.getColor(R.color.qbank_daynight_report_20))
            } else {
                qbank_tv_na_wrongresolution.isEnabled = true
                qbank_tv_na_wrongresolution.setBackgroundColor(baseContext.resources.getColor(R.color.qbank_daynight_report_04))
                qbank_tv_na_wrongresolution.setTextColor(baseContext.resources.getColor(R.color.qbank_c_ffffff))
            }

            // Paper sources 1 and 18 report task 14 to IntegralAExportHelper, and every other
            // source reports task 10. For example, a missing source extra (-1) reports task 10.
            when (paperSource) {
                1,
                18 -> {
                    IntegralAExportHelper.getInstance().checkCompleteTask(14)
                }
                else -> {
                    IntegralAExportHelper.getInstance().checkCompleteTask(10)
                }
            }
        }
    }

    var contentVisibilityObserver: Observer<Boolean> = Observer {
        updateContentVisibility(it)
    }

    /**
     * Defaults for when extras are absent; initData2 overwrites them, and onReportChanged
     * overwrites userPaperNumber again.
     */
    var userPaperNumber = ""
    var paperSource = -1
    var classId = -1
    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_noaieport
    }

    /**
     * Only sets up the chart; the report itself is requested in initData2.
     */
    override fun loadData() {
        initChart()
    }

    /**
     * The guide overlay appears until the reportguid flag has been saved by onGuideClick.
     * setPaperStatus is given 100, and app type 1 shows an extra top image.
     */
    override fun initView(view: View?) {
        if (!SPUtils.getInstance("qbank-setting").getBoolean("reportguid", false)) {
            qbank_gui_noai.visibility = View.VISIBLE
        }
        applyTypeface()
        initProgressBar()
        qbank_qv_na_cardview.setPaperStatus(100)
        if (QbankConfig.instance.appType == 1) {
            qbank_report_iv_duia_top_img.visibility = View.VISIBLE
        }
    }

    /**
     * Reloads with the latest userPaperNumber, which may already be the id taken from a loaded
     * report.
     */
    override fun onRetry() {
        super.onRetry()
        reportViewModel.loadReport(userPaperNumber)
    }

    /**
     * When the screen was opened in 3-in-1 mode, home is started before this activity finishes;
     * otherwise it just finishes.
     */
    fun backToHome() {
        if (is3In1 == 1) {
            startActivity(Intent(this, QbankHomeNActivity::class.java))
        }
        finish()
    }

    override fun onBackPressed() {
        backToHome()
    }

    /**
     * Consult and continue require a network connection. After a successful continue jump, this
     * screen finishes. The two review buttons start their screens without any network check.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.qbank_tv_na_a_consoult -> {
                if (NetworkUtils.isConnected()) {
                    QbankActions.sendConsult("c_report")
                } else {
                    Toast.makeText(baseContext, getString(R.string.qbank_nonetwork_toast), Toast.LENGTH_SHORT).show()
                    return
                }
            }
            R.id.qbank_tv_na_a_goon,
            R.id.qbank_tv_na_acenter_goon -> {
                if (NetworkUtils.isConnected()) {
                    reportViewModel.jumpToContinueWork(baseContext,
                            reportId.toString(),
                            userPaperNumber,
                            paperSource,
                            classId,
                            null,
                            null,
                            intent.getIntExtra("QBANK_WORK_CLASS", -1),
                            is3In1
                    )
                    finish()
                    return
                } else {
                    Toast.makeText(baseContext, getString(R.string.qbank_nonetwork_toast), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.qbank_tv_na_allresolution -> {
                reportViewModel.startPaperReport(baseContext, reportId.toString(), userPaperNumber, paperSource, classId, null)
            }
            R.id.qbank_tv_na_wrongresolution -> {
                reportViewModel.startPaperWork(baseContext, reportId.toString(), userPaperNumber, paperSource, classId, null)
            }
        }
    }

    /**
     * The flag is set before recreate() and lives in the view model, which survives recreation, so
     * the new instance does not recreate again until onResume clears the flag. The sticky event is
     * removed before the new instance registers, so it is not delivered a second time.
     */
    @Subscribe(sticky = true)
    fun onDayNightEvent(e: DayNightEntity) {
        if (!reportViewModel.dataLoaded) {
            reportViewModel.dataLoaded = true
            recreate()
        }
        EventBus.getDefault().removeStickyEvent(e)
    }

    /**
     * The null checks cover the case where a view lookup returns null during teardown, before the
     * card cache and the chart are cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (qbank_qv_na_cardview != null) {
            qbank_qv_na_cardview.clearCardCache()
        }
        if (qbank_lc_na_line != null) {
            qbank_lc_na_line.clear()
        }
    }

    /**
     * Clearing the flag here allows the next day/night event to trigger one recreate.
     */
    override fun onResume() {
        super.onResume()
        reportViewModel.dataLoaded = false
    }

    /**
     * Removes the previous share view first, so the container holds at most one, built for the
     * current report and paper source.
     */
    fun showShareView(report: ReportEntity) {
        shareView?.let { share_noai_view_content.removeView(it) }
        shareView = ReportShareView(mContext).createReportView(report, paperSource)
        share_noai_view_content.addView(shareView)
    }

    private fun applyTypeface() {
        qbank_tv_r_rate_rightrate.typeface = tfPro
        qbank_tv_r_rate_rightratesymbol.typeface = tfPro
        qbank_tv_na_s_diff.typeface = tfPro
    }

    private fun initProgressBar() {
        qbank_qsp_r_rate_progressbr.setOutLineColor(Color.TRANSPARENT)
        qbank_qsp_r_rate_progressbr.setProgressColor(Color.BLACK)
        qbank_qsp_r_rate_progressbr.setProgressLineWidth(SizeUtils.dp2px(13f))
        qbank_qsp_r_rate_progressbr.setProgressType(QbankCircleShadeProgressbar.ProgressType.COUNT)
        // A small starting value keeps the ring slightly visible until a report supplies the real
        // progress.
        qbank_qsp_r_rate_progressbr.setProgress(0.02f)
    }

    /**
     * While loading is true the content is hidden, and it is shown when loading becomes false; a
     * null value changes nothing.
     */
    private fun updateContentVisibility(b: Boolean?) {
        if (b != null) {
            qbank_nsv_report_noai.visibility = if (b) View.GONE else View.VISIBLE
        }
    }

    /**
     * The x axis is fixed to the range 1 to 5 with five forced labels, matching entries placed at
     * index + 1. The left axis runs from 0 to axisMax with six forced labels; with axisMax of 100
     * the grid falls at 0, 20, 40, 60, 80 and 100. Touch is disabled, and the right axis and
     * legend are hidden.
     */
    fun initChart() {
        qbank_lc_na_line.setGridBackgroundColor(Color.TRANSPARENT)
        qbank_lc_na_line.setTouchEnabled(false)
        qbank_lc_na_line.getDescription().setEnabled(false)
        qbank_lc_na_line.setExtraBottomOffset(12f)
        qbank_lc_na_line.setPinchZoom(true)
        qbank_lc_na_line.setNoDataText("暂无数据")
        // 获取x轴
        xAxis = qbank_lc_na_line.getXAxis()
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setTextSize(12f)
        xAxis.setTextColor(baseContext.resources.getColor(R.color.qbank_daynight_report_09))
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setAxisLineWidth(0f)
        xAxis.setAxisLineColor(Color.WHITE)
        xAxis.setAxisMinimum(1.0f)
        xAxis.setAxisMaximum(5f)
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.s0(10f)
        xAxis.t0(10f)
        xAxis.setLabelCount(5, true)

        // 获取左y轴
        leftAxis = qbank_lc_na_line.getAxisLeft()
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
        leftAxis.setAxisMaximum(axisMax)
        leftAxis.setAxisMinimum(0f)

        //获取右Y轴
        val yAxisRight = qbank_lc_na_line.getAxisRight()
        yAxisRight.setEnabled(false)

        //设置图示，就是那个一组y的value的
        val l = qbank_lc_na_line.getLegend()
        l.setEnabled(false)
    }

    /**
     * Each rate becomes one point with x equal to its position plus 1. For example, rates 60, 75
     * and 80 give the points (1,60), (2,75) and (3,80).
     */
    fun setLineChartData(rateList: List<ReportEntity.Correc>) {
        val values = ArrayList<Entry>()
        for (i in 0..rateList.size - 1) {
            values.add(Entry(i + 1f, rateList[i].correct))
        }

        // The top of the left axis is taken from computeRate for this list, replacing the starting
        // axisMax.
        leftAxis.setAxisMaximum(reportViewModel.computeRate(rateList))

        var set1: LineDataSet? = null
        // Any data set from an earlier bind is dropped first, so the new list is always built and
        // drawn in the else branch.
        qbank_lc_na_line.setData(null)
        if (qbank_lc_na_line.getData() != null &&
                qbank_lc_na_line.getData().getDataSetCount() > 0) {
            set1 = qbank_lc_na_line.getData().getDataSetByIndex(0) as LineDataSet
            qbank_lc_na_line.getData().notifyDataChanged()
            qbank_lc_na_line.notifyDataSetChanged()
        } else {
            set1 = LineDataSet(values, "DataSet 1")

            set1.setAxisDependency(YAxis.AxisDependency.LEFT)
            set1.setColor(baseContext.resources.getColor(R.color.qbank_daynight_report_15))
            set1.setCircleColor(baseContext.resources.getColor(R.color.qbank_daynight_report_03))
            set1.setLineWidth(1f)
            set1.setCircleRadius(2.5f)
            val data = LineData(set1)
            data.setValueTextColor(baseContext.resources.getColor(R.color.qbank_daynight_report_05))
            data.setValueTextSize(12f)
            data.setValueFormatter(ChartValueFormatter())
            qbank_lc_na_line.setData(data)
            qbank_lc_na_line.invalidate()
        }
    }

    /**
     * While the guide is still pending, the status bar uses the dimmed overlay color; afterwards
     * it uses the report color that onGuideClick also applies.
     */
    override fun getStatusBarColor(): Int {
        if (!SPUtils.getInstance("qbank-setting").getBoolean("reportguid", false)) {
            return R.color.qbank_a_99000000
        }
        return R.color.qbank_daynight_report_11
    }
}
