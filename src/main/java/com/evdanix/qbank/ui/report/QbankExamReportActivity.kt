/*
 * Shows a mock exam report and lets the user continue practising, open answer analysis, consult or
 * share it. initData2 reads the paper id, source, name and 3-in-1 flag from the intent and asks
 * QbankReportViewModel to load the report. Three LiveData observers then drive the screen: loading
 * toggles the scroll view, a report runs bindReport, and an error opens a retry dialog. bindReport
 * also rebuilds an off-page share view, which onShareClick renders to an image;
 * ShareCallback.onSuccess then sends it as an applet share. reportId, userPaperId and paperSource,
 * taken from the intent and then from each report, feed every click route, retry and the share
 * link.
 */
package com.evdanix.qbank.ui.report

import android.content.DialogInterface
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.module_frame.integral.IntegralAExportHelper
import com.evdanix.posters.ui.PosterBannerView
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.report.QbankReportKnowOneAdapter
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.api.UserInfoHelper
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
import com.evdanix.qbank.utils.SkinManager
import com.evdanix.qbank.utils.StarRatingHelper
import com.evdanix.qbank.utils.share.ReportShareView
import com.evdanix.qbank.utils.share.ShareCallback
import com.evdanix.qbank.utils.share.ShareImageUtils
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

/**
 * 模考报告
 */
class QbankExamReportActivity : QbankBaseActivity(), View.OnClickListener, ShareCallback {

    /**
     * Assigned in createViewModel; initData2, the observers and onDayNightEvent all read it, so it
     * must be set before they run or access throws.
     */
    lateinit var reportViewModel: QbankReportViewModel
    /**
     * Created in initData2, attached to the knowledge list in initView and filled by bindReport,
     * so it must exist before initView runs.
     */
    lateinit var knowOneAdapter: QbankReportKnowOneAdapter
    lateinit var mgr: AssetManager
    /**
     * Loaded from the bundled font in initData2; applyTypefaces reads it, so it must be set before
     * initView runs.
     */
    lateinit var tfPro: Typeface
    /**
     * Both axes are captured in initChart; drawCorrectLine changes leftAxis's maximum, so
     * initChart must run before the first report is bound.
     */
    lateinit var leftAxis: YAxis
    lateinit var xAxis: XAxis
    var paperName: String? = null
    /**
     * Stays null until bindReport sets it from the first report; the click and analysis routes
     * pass it on as a string.
     */
    var reportId: String? = null
    /**
     * Read from the QBANK_IS_3IN1 extra, default 0; a value of 1 makes exitPage open the home
     * screen first, and it is also passed on when continuing work.
     */
    private var is3in1: Int = 0
    /**
     * The view last added by shareReport; null until the first report is bound.
     */
    var shareView: View? = null
    lateinit var shareImgHelper: ShareImageUtils

    private fun onBackClick(v: View) {
        exitPage()
    }

    /**
     * With no network only a toast appears. With report picture sharing enabled, the current share
     * view is saved to "share_report_img.png"; the helper was given this activity, which
     * implements ShareCallback. Otherwise a share-source tag is bound instead.
     */
    private fun onShareClick(v: View) {
        if (NetworkUtils.isConnected()) {
            if (QbankServiceConfig.getInstance(this).isReportSharePicEnabled) {
                // Before any report is bound there is no view to save, so the tap does nothing.
                if (shareView != null) {
                    shareImgHelper.saveViewSync(shareView, "share_report_img.png")
                }
            } else {
                QbankActions.bindLifecycleTag(this, "SHARE_SOURCE_QBANK_REPORT")
            }
        } else {
            Toast.makeText(baseContext, getString(R.string.qbank_nonetwork_toast), Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Hides the guide and stores reportguid=true in "qbank-setting", so initView no longer shows
     * the guide and getStatusBarColor returns the normal report color on later launches.
     */
    private fun onGuideClick(v: View) {
        findViewById<QbankReportGuidView>(R.id.qbank_gui_exam).visibility = View.GONE
        immersionBar.statusBarColor(R.color.qbank_daynight_report_11).init()
        SPUtils.getInstance("qbank-setting").put("reportguid", true)
    }

    /**
     * Expects a non-null value. On true it shows a retry dialog and then resets the LiveData to
     * false. LiveData keeps its last value, so without the reset a re-registered observer, for
     * example after recreate, would receive true again and open another dialog.
     */
    private fun handleDialogState(state: Boolean?) {
        if (state!!) {
            ServerBusyDialog(this).setListener(object : ServerBusyDialog.OnRetryListener {
                override fun onRetry(dialog: DialogInterface) {
                    // Reloads with the userPaperId held now, which bindReport may already have
                    // replaced with the report's own id.
                    reportViewModel.loadReport(userPaperId!!)
                }

            }).show()
            reportViewModel.errorLiveData.value = false
        }
    }

    /**
     * A null report is ignored. Otherwise it fills the score header, the difficulty icon, the
     * continue buttons and guide, the knowledge list, the answer card and the trend chart. It also
     * enables or disables the wrong-answer button and reports a completed task.
     */
    private fun bindReport(report: ReportEntity?) {
        if (report != null) {
            // Both ids are overwritten from the report, so later retries, analysis routes and the
            // share link use the server's values rather than the intent extra.
            reportId = report!!.id
            userPaperId = report!!.userPaperId
            // Each bind replaces the share view in the container; shareView always points at the
            // one used by onShareClick.
            shareReport(report)
            // titlePrefix was chosen in loadData from paperSource, so loadData must run before a
            // report arrives or the prefix is empty.
            findViewById<TextView>(R.id.qbank_tv_e_type).text = titlePrefix + report.name
            findViewById<TextView>(R.id.qbank_tv_e_time).text = "交卷时间：" + com.blankj.utilcode.util.TimeUtils.millis2String(report.recordTime)
            // Both views are fed from the same correct value, through getParentPath and
            // getLeadingLetter; applyTypefaces gives them and the point view between them the same
            // font.
            findViewById<TextView>(R.id.qbank_tv_r_score).text = reportViewModel.getParentPath(report.correct.toString())
            findViewById<TextView>(R.id.qbank_tv_r_score_decimal).text = reportViewModel.getLeadingLetter(report.correct.toString())
            findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_score_progressbr).setProgress(reportViewModel.getCorrectPercent(report))
            findViewById<TextView>(R.id.qbank_tv_e_maxscore).text = reportViewModel.getChapterId(report.maxCorrect.toString())
            findViewById<TextView>(R.id.qbank_tv_e_ascore).text = reportViewModel.getChapterId(report.avgCorrect.toString())
            // The overcome value is formatted by StarRatingHelper and a percent sign is appended.
            findViewById<TextView>(R.id.qbank_tv_e_overstudent).text = StarRatingHelper.formatScore(report.overcome) + "%"
            findViewById<TextView>(R.id.qbank_tv_e_s_diff).text = report.difficulty.toString()

            findViewById<ImageView>(R.id.qbank_iv_e_s_nan).setImageResource(reportViewModel.getReportIcon(report.difficulty))
            // canShowReport(correct) picks one layout. True shows a single centered continue
            // button. False shows the consult and continue buttons side by side. The guide is
            // anchored to whichever continue button is visible, with the matching guide type.
            if (reportViewModel.canShowReport(report.correct)) {
                findViewById<View>(R.id.qbank_tv_e_acenter_goon).visibility = View.VISIBLE
                findViewById<View>(R.id.qbank_tv_e_a_consoult).visibility = View.GONE
                findViewById<View>(R.id.qbank_tv_e_a_goon).visibility = View.GONE

                findViewById<QbankReportGuidView>(R.id.qbank_gui_exam).showGuide(findViewById(R.id.qbank_tv_e_acenter_goon), QbankReportGuidView.getTypeRateCenter())
            } else {
                findViewById<View>(R.id.qbank_tv_e_acenter_goon).visibility = View.GONE
                findViewById<View>(R.id.qbank_tv_e_a_consoult).visibility = View.VISIBLE
                findViewById<View>(R.id.qbank_tv_e_a_goon).visibility = View.VISIBLE

                findViewById<QbankReportGuidView>(R.id.qbank_gui_exam).showGuide(findViewById(R.id.qbank_tv_e_a_goon), QbankReportGuidView.getTypeRateRight())
            }
            val knowList = report.pointInfos


            // A null or empty point list hides the knowledge section title instead of filling the
            // adapter.
            if (knowList != null && knowList.size > 0) {
                knowOneAdapter.replaceList(knowList)
            } else {
                findViewById<View>(R.id.qbank_tv_e_know).visibility = View.GONE
            }

            findViewById<QbankAnswerCardView>(R.id.qbank_qv_e_cardview).setCardDataReport(report.answerSheetList)

            // A null or empty rate list hides both the chart and its container, so no empty chart
            // frame is left on screen.
            val correctList = report.correctArr
            if (correctList != null && !correctList.isEmpty()) {
                drawCorrectLine(report.correctArr)
            } else {
                findViewById<View>(R.id.qbank_lc_e_line).visibility = View.GONE
                findViewById<View>(R.id.qbank_cl_e_line).visibility = View.GONE
            }

            // Both states set the enabled flag and the colors explicitly, because a later bind can
            // switch the button either way. With zero wrong answers the wrong-answer analysis
            // button is disabled and greyed.
            if (report.errorCount <= 0) {
                findViewById<TextView>(R.id.qbank_tv_e_wrongresolution).isEnabled = false
                findViewById<TextView>(R.id.qbank_tv_e_wrongresolution).setBackgroundColor(baseContext.resources.getColor(R.color.qbank_daynight_report_19))
                findViewById<TextView>(R.id.qbank_tv_e_wrongresolution).setTextColor(baseContext.resources.getColor(R.color.qbank_daynight_report_20))
            } else {
                findViewById<TextView>(R.id.qbank_tv_e_wrongresolution).isEnabled = true
                findViewById<TextView>(R.id.qbank_tv_e_wrongresolution).setBackgroundColor(baseContext.resources.getColor(R.color.qbank_daynight_report_04))
                findViewById<TextView>(R.id.qbank_tv_e_wrongresolution).setTextColor(baseContext.resources.getColor(R.color.qbank_c_ffffff))
            }

            // Paper sources 1 and 18 report task 14 to IntegralAExportHelper; every other source
            // reports task 10.
            if (paperSource == 1 || paperSource == 18) {
                IntegralAExportHelper.getInstance().checkCompleteTask(14)
            } else {
                IntegralAExportHelper.getInstance().checkCompleteTask(10)
            }

        }
    }

    private fun applyTypefaces() {
        findViewById<TextView>(R.id.qbank_tv_r_score).typeface = tfPro
        findViewById<TextView>(R.id.qbank_tv_r_score_point).typeface = tfPro
        findViewById<TextView>(R.id.qbank_tv_r_score_decimal).typeface = tfPro
        findViewById<TextView>(R.id.qbank_tv_e_s_diff).typeface = tfPro
    }

    /**
     * Sets a transparent outline (color int 0), a black 13dp ring converted to pixels, and a small
     * starting progress of 0.02f until bindReport sets the real percentage.
     */
    private fun styleProgressbar() {
        findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_score_progressbr).setOutLineColor(0)
        findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_score_progressbr).setProgressColor(Color.BLACK)
        findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_score_progressbr).setProgressLineWidth(SizeUtils.dp2px(13f))
        findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_score_progressbr).setProgressType(QbankCircleShadeProgressbar.ProgressType.COUNT)
        findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_score_progressbr).setProgress(0.02f)
    }

    /**
     * true (loading) hides the report scroll view and false shows it; null leaves it unchanged.
     */
    private fun applyScrollVisibility(show: Boolean?) {
        if (show != null) {
            findViewById<NestedScrollView>(R.id.qbank_nsv_report_exam).visibility = if (show) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }


    /**
     * The consult button is handled in the outer else branch and every other id in the nested
     * chain. Ids not matched there fall into the empty branch. The continue buttons need a network
     * connection and close this page after jumping, passing the QBANK_WORK_CLASS extra (default
     * -1). The two analysis buttons open without a network check.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id != R.id.qbank_tv_e_a_consoult)
            if (id == R.id.qbank_tv_e_a_goon || id == R.id.qbank_tv_e_acenter_goon) {
                if (NetworkUtils.isConnected()) {
                    reportViewModel.jumpToContinueWork(baseContext, reportId.toString(), userPaperId, paperSource, 0, null,
                            paperName, intent.getIntExtra("QBANK_WORK_CLASS", -1), is3in1)
                    finish()
                } else {
                    Toast.makeText(baseContext, getString(R.string.qbank_nonetwork_toast), Toast.LENGTH_SHORT).show()
                }
            } else if (id == R.id.qbank_tv_e_allresolution) {
                reportViewModel.startPaperReport(baseContext, reportId.toString(), userPaperId, paperSource, 0, null)
            } else if (id == R.id.qbank_tv_e_wrongresolution) {
                reportViewModel.startPaperWork(baseContext, reportId.toString(), userPaperId, paperSource, 0, null)
            } else {
            }
        else
            if (NetworkUtils.isConnected()) {
                QbankActions.sendConsult(reportViewModel.getReportPageName(paperSource))
            } else {
                Toast.makeText(baseContext, getString(R.string.qbank_nonetwork_toast), Toast.LENGTH_SHORT).show()
            }
    }


    /**
     * Each rate becomes a point at x = index + 1, so three rates plot at x 1, 2 and 3, in line
     * with the 1 to 5 x range set in initChart. The y maximum comes from computeRate for this
     * list.
     */
    fun drawCorrectLine(rateList: List<ReportEntity.Correc>) {
        val values: MutableList<Entry> = java.util.ArrayList<Entry>()
        (0 until rateList.size).map { index -> values.add(Entry(index + 1f, rateList[index].correct)) }

        leftAxis.setAxisMaximum(reportViewModel.computeRate(rateList))

        val qbank_lc_e_line = findViewById<LineChart>(R.id.qbank_lc_e_line)
        // Any data set from an earlier bind is dropped first, so the new list is always built and
        // drawn in the else branch; the first branch only notifies existing data of changes.
        qbank_lc_e_line.setData(null)
        if (qbank_lc_e_line.getData() != null && qbank_lc_e_line.getData().getDataSetCount() > 0) {
            val set1 = qbank_lc_e_line.getData().getDataSetByIndex(0) as LineDataSet
            qbank_lc_e_line.getData().notifyDataChanged()
            qbank_lc_e_line.notifyDataSetChanged()
        } else {
            // The label text is never shown, because initChart disables the legend.
            val lineDataSet = LineDataSet(values, "DataSet 1")
            //用y轴作为数据尺寸
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT)
            //设置画线的颜色
            lineDataSet.setColor(baseContext.resources.getColor(R.color.qbank_daynight_report_15))
            //设置绘制圆圈的颜色
            lineDataSet.setCircleColor(baseContext.resources.getColor(R.color.qbank_daynight_report_03))

            // line thickness and point size
            lineDataSet.setLineWidth(1f)
            lineDataSet.setCircleRadius(2.5f)

            val lineData = LineData(lineDataSet)
            //设置数据标签的颜色
            lineData.setValueTextColor(baseContext.resources.getColor(R.color.qbank_daynight_report_05))
            //设置数据标签的字体大小
            lineData.setValueTextSize(12f)
            //数据标签带“分”字
            lineData.setValueFormatter(com.github.mikephil.charting.formatter.StackedValueFormatter(true, "分", 1))
            // With the formatter's one decimal place and its suffix, a rate of 85 is drawn as
            // "85.0分"; invalidate then redraws the chart with the new data.
            qbank_lc_e_line.setData(lineData)
            qbank_lc_e_line.invalidate()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_examreport
    }

    /**
     * Picks the title prefix: source 5 and 16 each get their own prefix, and every other source
     * gets the default. It then configures the chart and loads the poster banner at the configured
     * report position.
     */
    override fun loadData() {

        when (paperSource) {
            5 -> titlePrefix = "内部押题卷："
            16 -> titlePrefix = "绝密押题卷："
            else -> titlePrefix = "历年真题卷："
        }

        initChart()

        val banner = findViewById<PosterBannerView>(R.id.qbank_exam_report_banner)
        banner.loadPosters(position = QbankConfigHolder.get().getConfig().reportBannerPosition)
    }

    /**
     * 初始化图表
     */
    fun initChart() {

        val depthChart = findViewById<LineChart>(R.id.qbank_lc_e_line)
        depthChart.setGridBackgroundColor(Color.TRANSPARENT)
        depthChart.setTouchEnabled(false)
        depthChart.getDescription().setEnabled(false)
        depthChart.setExtraBottomOffset(12f)
        //双指缩放
        depthChart.setPinchZoom(true)
        // This text appears whenever the chart holds no data, which includes the moment
        // drawCorrectLine clears it.
        depthChart.setNoDataText("暂无数据")
        //x轴
        xAxis = depthChart.getXAxis()
        //x轴位置，可分为上下两面绘制
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        //x轴字体大小
        xAxis.setTextSize(12f)
        //x轴字体颜色
        xAxis.setTextColor(baseContext.resources.getColor(R.color.qbank_daynight_report_09))
        //是否绘制x轴上的网格线，即垂直于x轴的线
        xAxis.setDrawGridLines(false)
        //是否绘制x轴这条线
        xAxis.setDrawAxisLine(false)
        xAxis.setAxisLineWidth(0f)
        //x轴刻度点的颜色
        xAxis.setAxisLineColor(Color.WHITE)
        //x轴刻度点的间隔个数
        xAxis.setAxisMinimum(1f)
        // Together with the five forced labels below, this places labels at exactly 1, 2, 3, 4 and
        // 5.
        xAxis.setAxisMaximum(5f)
        //是否避免第一个entry被裁剪
        xAxis.setAvoidFirstLastClipping(true)
        //X轴两侧各空出10px
        xAxis.s0(10f)
        xAxis.t0(10f)
        //x轴标签个数
        xAxis.setLabelCount(5, true)


        //获取左侧Y轴
        leftAxis = depthChart.getAxisLeft()
        //是否绘制左侧Y轴这条线
        leftAxis.setDrawAxisLine(false)
        //是否Y轴上的网格线
        leftAxis.setDrawGridLines(true)
        //Y轴字体颜色
        leftAxis.setTextColor(0)
        leftAxis.m0(false)
        leftAxis.setSpaceTop(30f)
        //Y轴的标签个数
        leftAxis.setLabelCount(6, true)
        //Y轴标签显示的位置，在里面（true），外面（false）
        leftAxis.M0(true)
        //是否从零开始
        leftAxis.setStartAtZero(false)
        //Y轴网线颜色
        leftAxis.setGridColor(baseContext.resources.getColor(R.color.qbank_c_cfcfcf))
        leftAxis.enableGridDashedLine(10f, 10f, 0f)
        // The minimum is fixed at 0, while drawCorrectLine sets the maximum for each report. With
        // six forced labels, a maximum of 100 puts dashed grid lines at 0, 20, 40, 60, 80 and 100.
        leftAxis.setAxisMinimum(0f)

        //获取右侧Y轴
        val rightAxis = depthChart.getAxisRight()
        //不显示右侧Y轴
        rightAxis.setEnabled(false)

        val legend = depthChart.getLegend()//图例
        //图例是否使用
        legend.setEnabled(false)

    }

    /**
     * Back and share use lambdas. The continue, consult and analysis buttons go through onClick.
     * Tapping an answer card item opens analysis for that title, and tapping the guide overlay
     * dismisses it.
     */
    override fun initListener() {
        findViewById<LinearLayout>(R.id.qbank_ll_e_back).setOnClickListener { v -> onBackClick(v) }
        findViewById<LinearLayout>(R.id.qbank_ll_e_share).setOnClickListener { v -> onShareClick(v) }
        findViewById<TextView>(R.id.qbank_tv_e_a_goon).setOnClickListener(this)
        findViewById<TextView>(R.id.qbank_tv_e_acenter_goon).setOnClickListener(this)
        findViewById<TextView>(R.id.qbank_tv_e_a_consoult).setOnClickListener(this)
        findViewById<QbankAnswerCardView>(R.id.qbank_qv_e_cardview).setOnItemClickListener(object : QbankAnswerCardView.ItemClickListener {
            override fun onItemClick(view: View, position: Int, t: TitleEntity?) {
                // Uses the same report, paper id and source as the other analysis routes, adding
                // the tapped title's id.
                reportViewModel.requestAnalysis(baseContext, t!!.titleId, reportId.toString(), userPaperId, paperSource, 0, null)
            }
        })

        findViewById<TextView>(R.id.qbank_tv_e_allresolution).setOnClickListener(this)
        findViewById<TextView>(R.id.qbank_tv_e_wrongresolution).setOnClickListener(this)
        findViewById<QbankReportGuidView>(R.id.qbank_gui_exam).setOnClickListener { v -> onGuideClick(v) }

    }

    /**
     * Shows the guide only until reportguid is stored. Nested scrolling is turned off on the
     * knowledge list so it scrolls with the outer NestedScrollView. The top image is shown only
     * when appType is 1.
     */
    override fun initView(view: View?) {

        if (!SPUtils.getInstance("qbank-setting").getBoolean("reportguid", false)) {
            findViewById<QbankReportGuidView>(R.id.qbank_gui_exam).visibility = View.VISIBLE
        }

        applyTypefaces()
        styleProgressbar()

        val linearLayoutManager = LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.qbank_rv_e_knowlist).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.qbank_rv_e_knowlist).adapter = knowOneAdapter
        findViewById<RecyclerView>(R.id.qbank_rv_e_knowlist).isNestedScrollingEnabled = false


        findViewById<QbankAnswerCardView>(R.id.qbank_qv_e_cardview).setPaperStatus(100)

        when {
            QbankConfig.appType == 1 -> {
                findViewById<ImageView>(R.id.qbank_examreport_iv_duia_top_img).visibility = View.VISIBLE
            }
        }

    }

    /**
     * Reloads with the current userPaperId, which comes from the intent or from the last bound
     * report.
     */
    override fun onRetry() {
        super.onRetry()
        reportViewModel.loadReport(userPaperId!!)
    }

    override fun onBackPressed() {
        exitPage()
    }


    /**
     * For 3-in-1 entry (is3in1 == 1) the home screen is started before this page finishes;
     * otherwise the page just finishes.
     */
    fun exitPage() {
        if (is3in1 == 1) {
            val intent = Intent(this, QbankHomeNActivity::class.java)
            startActivity(intent)
        }
        finish()
    }

    /**
     * Recreates at most once per resume: dataLoaded is set before recreate() and lives in the
     * ViewModel, which survives the recreation. Removing the sticky event stops the new instance
     * from receiving it again when it registers in initData2.
     */
    @Subscribe(sticky = true)
    fun onDayNightEvent(entity: DayNightEntity) {
        if (!reportViewModel.dataLoaded) {
            reportViewModel.dataLoaded = true
            recreate()
        }
        EventBus.getDefault().removeStickyEvent(entity)

    }

    /**
     * Unregisters from EventBus and releases chart, answer card and progress ring resources; each
     * view is null-checked because findViewById can return null.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

        if (findViewById<LineChart>(R.id.qbank_lc_e_line) != null) {
            findViewById<LineChart>(R.id.qbank_lc_e_line).destroyDrawingCache()
            findViewById<LineChart>(R.id.qbank_lc_e_line).clear()
        }

        if (findViewById<QbankAnswerCardView>(R.id.qbank_qv_e_cardview) != null) {
            findViewById<QbankAnswerCardView>(R.id.qbank_qv_e_cardview).clearCardCache()
        }

        if (findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_score_progressbr) != null) {
            findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_score_progressbr).releasePaint()
        }
    }

    /**
     * Clearing the flag lets the next day/night event trigger one recreate again.
     */
    override fun onResume() {
        super.onResume()
        reportViewModel.dataLoaded = false
    }

    /**
     * Observers are bound to this activity's lifecycle; error values go through handleDialogState.
     */
    override fun createViewModel(): QbankBaseViewModel {
        reportViewModel = ViewModelProviders.of(this).get(QbankReportViewModel::class.java)
        reportViewModel.reportLiveData.observe(this, reportObserver)
        reportViewModel.loadingLiveData.observe(this, loadingObserver)
        reportViewModel.errorLiveData.observe(this, Observer { handleDialogState(it) })
        return reportViewModel
    }

    /**
     * Replaced in initData2 by the QBANK_USERPAPERNUMBER extra and again by each bound report.
     */
    var userPaperId: String? = "5d5263501680fa000150e491"
    /**
     * Stays -1 if the QBANK_PAPER_SOURCE extra is absent, which selects the default title prefix
     * and task 10.
     */
    var paperSource: Int = -1
    var maxScore = 100.0f
    var titlePrefix: String = ""
    var loadingObserver: Observer<Boolean> = Observer {
        applyScrollVisibility(it)
    }
    /**
     * Every delivered value, null included, goes to bindReport, which ignores null.
     */
    var reportObserver: Observer<ReportEntity?> = Observer {
        bindReport(it)
    }

    /**
     * Save failures are ignored, so the share tap then has no visible result.
     */
    override fun onError() {
    }

    /**
     * Builds the applet path from the current ids, with paperSource as pageType. For example,
     * userPaperId "abc" and source 5 give
     * "tiku/report/report?userPaperId=abc&pageType=5&modelType=1&skuId=…&userId=…&is_share=true".
     */
    override fun onSuccess(imgPath: String?) {
        QbankActions.sendAppletShare(imgPath, "tiku/report/report?userPaperId=" + userPaperId + "&pageType=" + paperSource +
                "&modelType=1&skuId=" + QbankConfig.sku + "&userId=" + UserInfoHelper.instance.userId + "&is_share=true")
    }

    /**
     * Uses the dimmed color while the guide has not been dismissed, matching the overlay shown in
     * initView; onGuideClick switches it afterwards.
     */
    override fun getStatusBarColor(): Int {
        return if (!SPUtils.getInstance("qbank-setting").getBoolean("reportguid", false)) {
            R.color.qbank_a_99000000
        } else {
            R.color.qbank_daynight_report_11
        }
    }

    override fun isNavigationBarDark(): Boolean {
        //    true 为深色导航 否则为浅色导航
        return SkinManager.getInstance(this).skinType == 0
    }


    /**
     * Reads the intent extras before loadReport so the request uses the passed paper id.
     * Registering with EventBus delivers any pending sticky DayNightEntity at once, so
     * reportViewModel must already be set here.
     */
    override fun initData2(savedInstanceState: Bundle?) {
        userPaperId = intent.getStringExtra("QBANK_USERPAPERNUMBER")
        paperSource = intent.getIntExtra("QBANK_PAPER_SOURCE", -1)
        paperName = intent.getStringExtra("QBANK_PAPER_NAME")
        is3in1 = intent.getIntExtra("QBANK_IS_3IN1", 0)

        mgr = assets
        tfPro = Typeface.createFromAsset(mgr, "fonts/Qbank-DINPro-Bold.otf")
        reportViewModel.loadReport(userPaperId!!)
        knowOneAdapter = QbankReportKnowOneAdapter()
        knowOneAdapter.resetViewType(paperSource)
        EventBus.getDefault().register(this)

        shareImgHelper = ShareImageUtils(mContext, this)
    }

    /**
     * Builds a fresh ReportShareView from the report and paperSource, removing any earlier one
     * first so the container holds only one.
     */
    fun shareReport(report: ReportEntity) {
        shareView?.let { findViewById<FrameLayout>(R.id.share_exam_view_content).removeView(it) }
        shareView = ReportShareView(mContext).createReportView(report, paperSource)
        findViewById<FrameLayout>(R.id.share_exam_view_content).addView(shareView)
    }
}
