/*
 * Builds a detached view that summarizes one exam report for sharing. createReportView stores the
 * report and its numeric type, inflates the layout with no parent, looks up the child views and
 * then fills them in bindReportData, where the type picks the header figures, the lists and the
 * curve. setupChart styles the line chart before setCurveData adds points, because setCurveData
 * writes the left axis maximum that setupChart assigns. measureAndLayout sizes a view at a fixed
 * width and its full content height, and release clears the answer card and chart caches once the
 * view is no longer needed.
 */
package com.evdanix.qbank.utils.share

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.report.QbankReportGraspAdapter
import com.evdanix.qbank.adpater.report.QbankReportKnowOneAdapter
import com.evdanix.qbank.adpater.report.QbankReportPowerAdapter
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.api.UserInfoHelper
import com.evdanix.qbank.bean.report.ReportEntity
import com.evdanix.qbank.utils.NumberFormatter
import com.evdanix.qbank.utils.TimeUtils
import com.evdanix.qbank.view.ChartValueFormatter
import com.evdanix.qbank.view.answercard.QbankAnswerCardView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.StackedValueFormatter
import java.util.ArrayList

class ReportShareView constructor(var context: Context) {

    var shareNameView: TextView? = null
    var userNameView: TextView? = null
    var paperNameView: TextView? = null
    var timeView: TextView? = null
    var abilityLayout: LinearLayout? = null
    var abilityList: RecyclerView? = null
    var pointLayout: LinearLayout? = null
    var pointList: RecyclerView? = null
    var graspLayout: LinearLayout? = null  //智能掌握
    var graspList: RecyclerView? = null
    var answerCard: QbankAnswerCardView? = null
    var curveLayout: RelativeLayout? = null
    var curveTitleView: TextView? = null
    /**
     * Assigned in initViews; reading it before createReportView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lineChart: LineChart

    /**
     * Both are set by createReportView before inflation, because bindReportData reads them during
     * inflateView; bindReportData dereferences report with !!, so a null report throws there.
     */
    private var report: ReportEntity? = null
    private var reportType = 0
    /**
     * Each is created by the bindReportData branch whose report type uses that list, and only when
     * the data is present; otherwise it stays null.
     */
    private var powerAdapter: QbankReportPowerAdapter? = null
    private var pointAdapter: QbankReportKnowOneAdapter? = null
    private var graspAdapter: QbankReportGraspAdapter? = null

    /**
     * Assigned by setupChart; setCurveData writes the axis maximum through leftAxis, so it must
     * run after setupChart.
     */
    lateinit var leftAxis: YAxis
    lateinit var xAxis: XAxis

    private var rootView: View? = null

    var gradeLayout: LinearLayout? = null
    var gradeView: TextView? = null
    var unitView: TextView? = null
    var rightNumLayout: LinearLayout? = null
    var rightNumView: TextView? = null
    var totalNumView: TextView? = null
    var rankingView: TextView? = null
    var questionCountView: TextView? = null
    var examPointView: TextView? = null
    var useTimeView: TextView? = null
    var difficultView: TextView? = null
    var lookButton: ImageView? = null
    var examPointTextView: TextView? = null

    var centerLayout: LinearLayout? = null
    var useTimeLayout: LinearLayout? = null
    var gradeIcon: ImageView? = null

    /**
     * Works in two passes keyed by reportType: the first picks the header (score, percentage or
     * right-of-total count) and its side figures, the second adds the point or ability list and
     * the curve. A type absent from both chains, such as 7, gets only the shared texts and the
     * answer card.
     */
    private fun bindReportData() {
        // the use time is only shown for the report types handled below
        var hasUseTime = true
        // Types 3, 5 and 16 show a score in 分 and the site-wide average score. Types 1, 2 and 18 show
        // a percentage and the average rate.
        if (reportType == 3 || reportType == 5 || reportType == 16) {
            gradeLayout!!.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the hidden layout's space, so the header keeps its
            // size whichever of the two layouts is shown.
            rightNumLayout!!.visibility = View.INVISIBLE
            gradeView!!.text = NumberFormatter.formatNumber(report!!.correct.toDouble())
            unitView!!.text = "分"
            gradeIcon!!.setImageResource(R.drawable.nqbank_share_report_pf)

            rankingView!!.visibility = View.VISIBLE
            // overcome is printed as is, followed by a % sign; no scaling by 100 happens here.
            rankingView!!.text = "已击败考生:  " + NumberFormatter.formatNumber(report!!.overcome.toDouble()) + "%"
            difficultView!!.text = "试题难度：" + report!!.difficulty
            questionCountView!!.text = report!!.count.toString() + ""
            examPointTextView!!.text = "全站平均得分"
            examPointView!!.text = NumberFormatter.formatNumber(report!!.avgCorrect.toDouble())
        } else if (reportType == 2 || reportType == 18 || reportType == 1) {
            gradeLayout!!.visibility = View.VISIBLE
            rightNumLayout!!.visibility = View.INVISIBLE
            gradeView!!.text = NumberFormatter.formatNumber(report!!.correct.toDouble())
            unitView!!.text = "%"
            gradeIcon!!.setImageResource(R.drawable.nqbank_share_report_zq)

            rankingView!!.visibility = View.VISIBLE
            rankingView!!.text = "已击败考生:  " + NumberFormatter.formatNumber(report!!.overcome.toDouble()) + "%"
            difficultView!!.text = "试题难度：" + report!!.difficulty
            questionCountView!!.text = report!!.count.toString() + ""
            examPointTextView!!.text = "平均正确率"
            examPointView!!.text = NumberFormatter.formatNumber(report!!.avgCorrect.toDouble())
        } else if (reportType == 10 || reportType == 4 || reportType == 21 || reportType == 12 || reportType == 22 || reportType == 19) {
            gradeLayout!!.visibility = View.INVISIBLE
            rightNumLayout!!.visibility = View.VISIBLE
            rightNumView!!.text = report!!.rightCount.toString() + ""
            totalNumView!!.text = report!!.count.toString() + ""
            gradeIcon!!.setImageResource(R.drawable.nqbank_share_report_zdt)

            rankingView!!.visibility = View.GONE
            difficultView!!.text = "试题难度：" + report!!.difficulty
            questionCountView!!.text = report!!.count.toString() + ""
            examPointTextView!!.text = "考点数量"
            examPointView!!.text = report!!.pointCount.toString() + ""
        } else if (reportType == 8 || reportType == 20) {
            gradeLayout!!.visibility = View.VISIBLE
            rightNumLayout!!.visibility = View.INVISIBLE
            gradeView!!.text = NumberFormatter.formatNumber(report!!.correct.toDouble())
            unitView!!.text = "%"
            gradeIcon!!.setImageResource(R.drawable.nqbank_share_report_zq)

            rankingView!!.visibility = View.GONE
            difficultView!!.text = "试题难度：" + report!!.difficulty
            questionCountView!!.text = report!!.count.toString() + ""
            centerLayout!!.visibility = View.GONE
        } else if (reportType == 9) {
            gradeIcon!!.visibility = View.VISIBLE
            gradeLayout!!.visibility = View.VISIBLE
            gradeView!!.text = NumberFormatter.formatNumber(report!!.correct.toDouble())
            unitView!!.text = "分"
            if (gradeView != null) {
                gradeView!!.setTextColor(Color.parseColor("#7F5AF6"))
            }
            if (unitView != null) {
                unitView!!.setTextColor(Color.parseColor("#7F5AF6"))
            }
            rightNumLayout!!.visibility = View.INVISIBLE
            val rank = report!!.ranking
            rankingView!!.text = "排名 $rank  ·  共 ${report!!.totleNum}"
            val drawable = context.resources.getDrawable(R.drawable.nqbank_mock_share_f2_pm2x)
            rankingView!!.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            // compoundDrawablePadding takes pixels, so this is 4 px, not a dp value.
            rankingView!!.compoundDrawablePadding = 4
            difficultView!!.visibility = View.GONE
            lookButton!!.visibility = View.VISIBLE
            questionCountView!!.text = report!!.count.toString() + ""
            examPointView!!.text = report!!.pointCount.toString() + ""
        } else if (reportType == 24) {
            gradeLayout!!.visibility = View.INVISIBLE
            rightNumLayout!!.visibility = View.VISIBLE
            rightNumView!!.text = report!!.rightCount.toString() + ""
            totalNumView!!.text = report!!.count.toString() + ""
            gradeIcon!!.setImageResource(R.drawable.nqbank_share_report_zdt)

            rankingView!!.visibility = View.GONE
            centerLayout!!.visibility = View.GONE
            difficultView!!.text = "试题难度：" + report!!.difficulty
            questionCountView!!.text = report!!.count.toString() + ""
        } else {
            hasUseTime = false
        }
        if (hasUseTime) {
            useTimeView!!.text = TimeUtils.formatMinutesSeconds(
                report!!.totleTime.toLong()
            )
        }

        // These texts are filled for every type; paperNameView takes reportTitle, which also reads
        // report for most types.
        shareNameView!!.text = "${QbankConfig.instance.skuName}测评报告"
        userNameView!!.text = "@" + UserInfoHelper.instance.userMobile
        paperNameView!!.text = reportTitle
        // recordTime goes to millis2String, which treats it as epoch milliseconds and formats it
        // with the library's default pattern.
        timeView!!.text = "交卷时间：" + com.blankj.utilcode.util.TimeUtils.millis2String(report!!.recordTime)

        // Must precede any setCurveData call, since that call writes the left axis maximum through
        // leftAxis, which setupChart assigns.
        setupChart()
        // Second chain over the same type groups: each group adds its list only when pointInfos is
        // non-empty and its curve only when correctArr is non-empty, so at most one setCurveData
        // call happens per bind.
        if (reportType == 1) {
            if (report!!.correctArr != null && report!!.correctArr.size > 0) {
                curveLayout!!.visibility = View.VISIBLE
                curveTitleView?.text = "正确率曲线"
                setCurveData(report!!.correctArr, false)
            }
        } else if (reportType == 2 || reportType == 18) {
            if (report!!.pointInfos != null && report!!.pointInfos.size > 0) {
                pointLayout!!.visibility = View.VISIBLE
                pointAdapter = QbankReportKnowOneAdapter()
                pointAdapter!!.expanded = true
                pointList!!.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                pointList!!.adapter = pointAdapter
                pointList!!.isNestedScrollingEnabled = false
                // The same adapter class serves types 2, 18, 3, 5 and 16, and it is given the
                // current reportType each time.
                pointAdapter!!.resetViewType(reportType)
                pointAdapter!!.replaceList(report!!.pointInfos)
            }
            if (reportType == 18) {
                // Only null is checked here, so an empty pointInfosForAi still makes graspLayout
                // visible.
                if (report!!.pointInfosForAi != null) {
                    graspLayout!!.visibility = View.VISIBLE
                    graspAdapter = QbankReportGraspAdapter()
                    graspList!!.layoutManager =
                        LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    graspList!!.adapter = graspAdapter
                    graspList!!.isNestedScrollingEnabled = false
                    graspAdapter!!.setNewData(report!!.pointInfosForAi)
                }
            }

            if (report!!.correctArr != null && report!!.correctArr.size > 0) {
                curveLayout!!.visibility = View.VISIBLE
                if (curveTitleView != null) {
                    curveTitleView!!.text = "正确率曲线"
                }
                setCurveData(report!!.correctArr, false)
            }
        } else if (reportType == 3 || reportType == 5 || reportType == 16) {
            if (report!!.pointInfos != null && report!!.pointInfos.size > 0) {
                pointLayout!!.visibility = View.VISIBLE

                pointAdapter = QbankReportKnowOneAdapter()
                pointAdapter!!.expanded = true
                pointList!!.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                pointList!!.adapter = pointAdapter
                pointList!!.isNestedScrollingEnabled = false
                pointAdapter!!.resetViewType(reportType)
                pointAdapter!!.replaceList(report!!.pointInfos)
            }
            if (report!!.correctArr != null && report!!.correctArr.size > 0) {
                curveLayout!!.visibility = View.VISIBLE
                if (curveTitleView != null) {
                    curveTitleView!!.text = "得分曲线"
                }
                // true selects the score formatter with the 分 suffix; the percentage curves pass
                // false.
                setCurveData(report!!.correctArr, true)
            }
        } else if (reportType == 4 || reportType == 8 || reportType == 10 || reportType == 12 || reportType == 19 || reportType == 20 || reportType == 21 || reportType == 22 || reportType == 24) {
            // Type 4 never gets the ability list, even when pointInfos has entries.
            if (report!!.pointInfos != null && report!!.pointInfos.size > 0 && reportType != 4) {
                abilityLayout!!.visibility = View.VISIBLE
                powerAdapter = QbankReportPowerAdapter()
                abilityList!!.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                abilityList!!.adapter = powerAdapter
                abilityList!!.isNestedScrollingEnabled = false
                powerAdapter!!.setNewData(report!!.pointInfos)
            }
            // Type 24 never gets a curve, so its curveLayout keeps whatever visibility the layout
            // gave it.
            if (report!!.correctArr != null && report!!.correctArr.size > 0 && reportType != 24) {
                curveLayout!!.visibility = View.VISIBLE
                if (curveTitleView != null) {
                    curveTitleView!!.text = "正确率曲线"
                }
                setCurveData(report!!.correctArr, false)
            }
        }

        // When no branch above made the curve visible, the answer card gets its own margins. The
        // horizontal values are raw pixels, while the vertical ones pass through SizeUtils.dp2px.
        if (curveLayout != null && curveLayout!!.visibility == View.GONE) {
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0, SizeUtils.dp2px(7f), 5, SizeUtils.dp2px(25f))
            answerCard?.layoutParams = layoutParams
        }
        answerCard?.setPaperStatus(100)
        answerCard?.setCardDataReport(report!!.answerSheetList)
    }

    /**
     * Resolves each child view from the inflated root, then binds data; lineChart is assigned here
     * before bindReportData calls setupChart. An id missing from the layout yields null from
     * findViewById, which would then throw at its !! in bindReportData.
     */
    private fun initViews(view: View) {
        RequestOptions.bitmapTransform(CircleCrop())
        gradeLayout = view.findViewById(R.id.ll_grade)
        gradeView = view.findViewById(R.id.tv_grade)
        unitView = view.findViewById(R.id.tv_f)
        rightNumLayout = view.findViewById(R.id.ll_right_num)
        rightNumView = view.findViewById(R.id.tv_right_num)
        totalNumView = view.findViewById(R.id.tv_total_num)
        rankingView = view.findViewById(R.id.tv_ranking)
        questionCountView = view.findViewById(R.id.tv_q_num)
        examPointView = view.findViewById(R.id.tv_exam_point)
        useTimeView = view.findViewById(R.id.tv_use_time)
        difficultView = view.findViewById(R.id.tv_difficult)
        lookButton = view.findViewById(R.id.iv_btn_look)
        examPointTextView = view.findViewById(R.id.tv_exam_point_text)
        centerLayout = view.findViewById(R.id.ll_center)
        useTimeLayout = view.findViewById(R.id.ll_use_time)
        gradeIcon = view.findViewById(R.id.iv_df)

        shareNameView = view.findViewById(R.id.qbank_report_share_tv_name)
        userNameView = view.findViewById(R.id.qbank_report_share_tv_user_name)
        paperNameView = view.findViewById(R.id.qbank_report_share_tv_paper_name)
        timeView = view.findViewById(R.id.qbank_report_share_tv_time)
        abilityLayout = view.findViewById(R.id.qbank_report_share_ll_ability)
        abilityList = view.findViewById(R.id.qbank_report_share_rv_ability_list)
        pointLayout = view.findViewById(R.id.qbank_report_share_ll_point)
        pointList = view.findViewById(R.id.qbank_report_share_rv_point_list)
        graspLayout = view.findViewById(R.id.qbank_report_share_ll_grasp)
        graspList = view.findViewById(R.id.qbank_report_share_rv_grasp_list)
        answerCard = view.findViewById(R.id.qbank_report_share_acv_answer_card)
        curveLayout = view.findViewById(R.id.qbank_report_share_rl_curve)
        curveTitleView = view.findViewById(R.id.qbank_report_share_tv_curve)
        lineChart = view.findViewById(R.id.qbank_report_share_lc_curve)

        bindReportData()
    }

    /**
     * Inflating with a null parent drops the root's XML layout params and attaches the view
     * nowhere, so it has to be measured and laid out by hand, for example with measureAndLayout.
     */
    fun inflateView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.nqbank_report_share_view_new, null)
        initViews(rootView!!)
    }

    /**
     * Must come after createReportView, since reading the lateinit lineChart earlier throws.
     */
    fun release() {
        answerCard?.clearCardCache()
        lineChart?.destroyDrawingCache()
    }

    /**
     * 设置曲线数据
     */
    fun setCurveData(rateList: List<ReportEntity.Correc>, isShowF: Boolean) {
        // Points are numbered from x = 1 in list order, matching the x axis minimum of 1; three
        // values sit at x = 1, 2 and 3. The entries are built before computeAxisMax reorders the
        // values in place, so the curve keeps the original order.
        val values = ArrayList<Entry>()
        for (i in rateList.indices) {
            values.add(Entry((i + 1).toFloat(), rateList[i].correct.toFloat()))
        }
        // For values 85, 230 and 140 this sets the maximum to 300.
        leftAxis.setAxisMaximum(computeAxisMax(rateList))
        // When the chart already holds a data set, only change notifications are sent and the
        // entries built above are not attached. A freshly inflated chart has no data, so the call
        // from bindReportData takes the else branch and builds the set.
        if (lineChart.data != null && lineChart.data.getDataSetCount() > 0) {
            lineChart.data.notifyDataChanged()
            lineChart.notifyDataSetChanged()
        } else {
            val set1 = LineDataSet(values, "DataSet 1")
            set1.setAxisDependency(YAxis.AxisDependency.LEFT)
            set1.setColor(context.resources.getColor(R.color.qbank_daynight_report_15))
            set1.setCircleColor(context.resources.getColor(R.color.qbank_daynight_report_03))
            set1.setLineWidth(1f)
            set1.setCircleRadius(2.5f)
            val data = LineData(set1)
            data.setValueTextColor(context.resources.getColor(R.color.qbank_daynight_report_05))
            data.setValueTextSize(12f)
            // Score curves print each value with one decimal place and the 分 suffix; the other
            // curves use ChartValueFormatter.
            data.setValueFormatter(
                if (isShowF)
                    StackedValueFormatter(true, "分", 1)
                else
                    ChartValueFormatter() //使用自定义的value formatter
            )
            lineChart.data = data
            lineChart.invalidate()
        }
    }

    /**
     * Styles the chart as a static picture: touch is off, and the description, legend and right
     * axis are disabled. The x axis is fixed to a range, and the left axis draws dashed grid lines
     * from 0.
     */
    fun setupChart() {
        lineChart.setGridBackgroundColor(0x00000000)
        lineChart.setTouchEnabled(false)
        val desc = lineChart.description
        desc.setEnabled(false)
        lineChart.extraBottomOffset = 12f

        lineChart.setPinchZoom(true)

        lineChart.setNoDataText("暂无数据")

        xAxis = lineChart.xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setTextSize(12f)
        xAxis.setTextColor(
            context.resources.getColor(R.color.qbank_daynight_report_09)
        )
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setAxisLineWidth(0f)
        xAxis.setAxisLineColor(Color.WHITE)
        // The fixed range 1..5 with setLabelCount(5, true) gives one label per whole step, 1 to 5,
        // lined up with the first five entries from setCurveData.
        xAxis.setAxisMinimum(1f)
        xAxis.setAxisMaximum(5f)
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.s0(10f)
        xAxis.t0(10f)
        xAxis.setLabelCount(5, true)

        leftAxis = lineChart.axisLeft
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(true)
        // Color 0 is fully transparent, so the left axis labels are drawn invisibly while its grid
        // lines remain.
        leftAxis.setTextColor(0)
        leftAxis.m0(false)
        leftAxis.setSpaceTop(30f)
        // With force true the six labels split 0..max evenly: for a maximum of 100 the grid lines
        // fall at 0, 20, 40, 60, 80 and 100, and for 300 they fall every 60.
        leftAxis.setLabelCount(6, true)
        leftAxis.M0(true)
        leftAxis.setStartAtZero(false)
        leftAxis.setGridColor(
            context.resources.getColor(R.color.qbank_c_cfcfcf)
        )
        leftAxis.enableGridDashedLine(10f, 10f, 0f)
        // The minimum is pinned to 0 here; the maximum comes later from setCurveData through
        // computeAxisMax.
        leftAxis.setAxisMinimum(0f)

        val rightAxis = lineChart.axisRight
        rightAxis.setEnabled(false)

        val l = lineChart.legend
        l.setEnabled(false)
    }

    // sorts the values in place from high to low, then rounds the highest up to a multiple of 100
    fun computeAxisMax(rateList: List<ReportEntity.Correc>): Float {
        // Only the correct fields are swapped, not the Correc objects, and setCurveData passes the
        // report's own correctArr, so after this call the report holds its values in descending
        // order.
        for (i in rateList.indices) {
            for (j in rateList.indices) {
                if (rateList[i].correct > rateList[j].correct) {
                    val temp = rateList[i].correct
                    rateList[i].correct = rateList[j].correct
                    rateList[j].correct = temp
                }
            }
        }

        // rateList[0] needs at least one element, and each caller in bindReportData checks size >
        // 0 first. Anything up to 100, negatives included, gives 100; 230 gives 2 + 1 hundreds, so
        // 300, while exactly 200 gives 2 + 0, so 200.
        return if (rateList[0].correct <= 100) {
            100f
        } else {
            ((rateList[0].correct / 100).toInt() + if (rateList[0].correct % 100 > 0) 1 else 0) * 100.0f
        }
    }

    /**
     * Stores the inputs before inflating because binding reads them during inflateView. Calling it
     * again replaces rootView and all view fields with a fresh inflation.
     */
    fun createReportView(report: ReportEntity?, reportType: Int): View? {
        this.report = report
        this.reportType = reportType
        inflateView()
        return rootView
    }

    /**
     * Types 1, 4, 12 and 18 get a fixed title without the paper name; the listed others append
     * report.name to a prefix and so need a non-null report. Unlisted types return an empty
     * string.
     */
    val reportTitle: String
        get() {
            val prefix: String
            when (reportType) {
                1 -> return "家庭作业"
                2 -> prefix = "章节测试："
                3 -> prefix = "历年真题卷："
                4 -> return "每日一练"
                5 -> prefix = "内部押题卷："
                8 -> prefix = "专项练习："
                9 -> prefix = "模考大赛："
                12 -> return "刷刷题"
                10, 21 -> prefix = "考点练习："
                16 -> prefix = "绝密押题卷："
                18 -> return "AI家庭作业"
                24 -> prefix = "练习类型："
                19, 22 -> prefix = "定制化练习："
                20 -> prefix = "题型集训："
                else -> return ""
            }
            return prefix + report!!.name
        }

    companion object {
        /**
         * The width and height arguments are not used. Width is fixed by SizeUtils.dp2px(375f), and height
         * is unconstrained, so the view is laid out at its full content height, suitable for
         * drawing it off-screen.
         */
        fun measureAndLayout(view: View?, width: Int, height: Int) {
            val measuredWidth: Int = View.MeasureSpec.makeMeasureSpec(SizeUtils.dp2px(375f), View.MeasureSpec.EXACTLY)
            val measuredHeight: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view!!.measure(measuredWidth, measuredHeight)
            // Places the view at the origin with its measured size; a null view throws at the !!
            // above.
            view!!.layout(
                0,
                0,
                view!!.getMeasuredWidth(),
                view!!.getMeasuredHeight()
            )
        }
    }
}
