/*
 * Builds the card for one mock exam: an exam section on top, a live-class section below, and
 * buttons that report clicks through a listener. bind stores the data and listener, then
 * bindClicks fills the title, hides or fills each section, and subscribes throttled click streams.
 * The main and live buttons pick a callback by comparing their current text with fixed strings.
 * bindExamInfo and bindLivingInfo set that text, so the text they write decides which callback
 * runs. Nothing is filled and no click is wired until bind is called.
 */
package com.evdanix.mock.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.evdanix.mock.entity.ClassMockExam
import com.evdanix.tool_core.helper.ServerTimeHelper
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.utils.DateUtils
import com.evdanix_mock.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

/**
 * 开卷模考 Item View
 */
class OpenMockExamView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Set only by bind; while null, bindClicks does nothing.
     */
    private var classMockExam: ClassMockExam? = null

    /**
     * Read when each click arrives, so the listener from the latest bind is the one called.
     */
    private var listener: OpenMockExamViewListener? = null

    /**
     * Each instance loads its own typefaces from assets at construction; a missing asset file
     * fails the constructor.
     */
    private val boldTypeface: Typeface =
        Typeface.createFromAsset(context.assets, "fonts/dinpro_bold.otf")
    private val mediumTypeface: Typeface =
        Typeface.createFromAsset(context.assets, "fonts/dinpro_midium.otf")

    private val regularTypeface: Typeface =
        Typeface.createFromAsset(context.assets, "fonts/DINPro-Regular.otf")
    private val blackColor = ColorUtils.getColor(R.color.cl_000000)
    private val grayColor = ColorUtils.getColor(R.color.cl_414243)


    /**
     * Inflated with a null root, so the child gets FrameLayout's default layout params from
     * addView rather than the XML root's layout attributes.
     */
    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.mock_view_open_mock_exam_layout, null
        )
        addView(view)
    }

    /**
     * Besides wiring clicks, this binds the title and both content sections, so it is the single
     * entry point for filling the view.
     */
    private fun bindClicks() {
        val data = this.classMockExam
        if (data != null) {
            bindTitle(data)
            updateContentVisibility(data)
            // throttleFirst passes the first click and drops any others within the next 1000 ms.
            RxView.clicks(findViewById<TextView>(R.id.tv_mock_qbank_btn))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    listener?.let {
                        // Text that matches none of the five strings, such as text left from the
                        // layout when the top section is hidden, triggers no callback.
                        val text = findViewById<TextView>(R.id.tv_mock_qbank_btn).text
                        if (text == "报名考试") {
                            it.onSignUpExam(data)
                        } else if (text == "等待考试") {
                            it.onWaitExam(data)
                        } else if (text == "立即考试") {
                            it.onStartExam(data)
                        } else if (text == "继续考试") {
                            it.onContinueExam(data)
                        } else if (text == "查看报告") {
                            it.onViewReport(data)
                        }
                    }
                }
            // The pdf button can be hidden by bindLivingInfo; the subscription still exists but
            // gets no taps while it is gone.
            RxView.clicks(findViewById<TextView>(R.id.tv_mock_pdf_btn))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    listener?.let {
                        it.onPdfClick(data)
                    }
                }
            RxView.clicks(findViewById<TextView>(R.id.tv_mock_living_btn))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    listener?.let {
                        // Uses the same text set by the when block in bindLivingInfo.
                        val text = findViewById<TextView>(R.id.tv_mock_living_btn).text
                        if (text == "未开始") {
                            it.onNotStarted(data)
                        } else if (text == "正在直播") {
                            it.onLiveClick(data)
                        } else if (text == "回放") {
                            it.onReplay(data)
                        }
                    }
                }
            RxView.clicks(findViewById<LinearLayout>(R.id.ll_mock_phb))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    listener?.let {
                        it.onRankingClick(data)
                    }
                }
        }
    }

    /**
     * Example: paperId 0 and authorityUserId 5 hides the top, shows the bottom and hides the dash
     * line. bindExamInfo is skipped in that case, so the exam button keeps its earlier text.
     */
    private fun updateContentVisibility(data: ClassMockExam) {
        // 试卷为空时隐藏上半部分
        var contentHide = false
        if (data.paperId == 0) {
            findViewById<ConstraintLayout>(R.id.cl_mock_content_top).visibility = View.GONE
            contentHide = true
        } else {
            findViewById<ConstraintLayout>(R.id.cl_mock_content_top).visibility = View.VISIBLE
            bindExamInfo(data)
        }
        // 未绑定直播内容时隐藏下半部分
        if (data.authorityUserId == 0) {
            findViewById<ConstraintLayout>(R.id.cl_mock_content_bottom).visibility = View.GONE
            contentHide = true
        } else {
            findViewById<ConstraintLayout>(R.id.cl_mock_content_bottom).visibility = View.VISIBLE
            bindLivingInfo(data)
        }
        findViewById<DashLineView>(R.id.v_mock_content_line).visibility =
            if (contentHide) View.GONE else View.VISIBLE
        // The appointment count is set whichever sections are shown.
        findViewById<TextView>(R.id.tv_mock_yuyue_count).text = "${data.appointmentNum}人已预约"
    }

    private fun bindTitle(data: ClassMockExam) {
        findViewById<TextView>(R.id.tv_mock_title).typeface = regularTypeface
        findViewById<TextView>(R.id.tv_mock_title).text = data.name
    }

    private fun bindLivingInfo(data: ClassMockExam) {
        val classDate = DateUtils.formatMillis(data.classDate, "MM月dd日")
        // Bottom margin in dp for the time line: 25 by default, and 28.5 when the pdf button is
        // shown.
        var suffix = 25f;
        SpanUtils.with(findViewById(R.id.tv_mock_living_date)).apply {
            append("直播日期 :  ").setTypeface(boldTypeface).setForegroundColor(blackColor)
            append("$classDate").setTypeface(mediumTypeface).setForegroundColor(grayColor)
        }.create()

        SpanUtils.with(findViewById(R.id.tv_mock_living_cost_time)).apply {
            append("直播时间 :  ").setTypeface(boldTypeface).setForegroundColor(blackColor)
            append("${data.classStartTime}-${data.classEndTime}")
                .setTypeface(mediumTypeface).setForegroundColor(grayColor)
        }.create()
        // Example: states 2 with a blank pptUrl still hides the pdf button and uses 25 dp margins,
        // but the live button shows replay.
        val states = data.states
        // 0 未开始 1 正在直播
        if (states == 0 || 1 == states || !CommonUtils2.isNotBlank(data.pptUrl)) {
            // 未开始 正在直播 | 无ppt 时候pdf按钮要隐藏
            findViewById<TextView>(R.id.tv_mock_pdf_btn).visibility = View.GONE
            (findViewById<TextView>(R.id.tv_mock_living_date)
                .layoutParams as ConstraintLayout.LayoutParams).apply {
                // Assigning the changed params back through the layoutParams setter makes the new
                // margin take effect.
                topMargin = SizeUtils.dp2px(25f)
            }.let {
                findViewById<TextView>(R.id.tv_mock_living_date).layoutParams = it
            }
        } else {
            findViewById<TextView>(R.id.tv_mock_pdf_btn).visibility = View.VISIBLE
            (findViewById<TextView>(R.id.tv_mock_living_date)
                .layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = SizeUtils.dp2px(28.5f)
            }.let {
                findViewById<TextView>(R.id.tv_mock_living_date).layoutParams = it
            }
            suffix = 28.5f
        }
        (findViewById<TextView>(R.id.tv_mock_living_cost_time)
            .layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomMargin = SizeUtils.dp2px(suffix)
        }.let {
            findViewById<TextView>(R.id.tv_mock_living_cost_time).layoutParams = it
        }
        // Any value other than 0 or 1, including unexpected codes, shows the replay label and
        // style.
        when(states) {
            0 -> {
                findViewById<TextView>(R.id.tv_mock_living_btn).text = "未开始"
                findViewById<TextView>(R.id.tv_mock_living_btn)
                    .setBackgroundResource(R.drawable.mock_shape_radius_17_dadada)
            }
            1 -> {
                findViewById<TextView>(R.id.tv_mock_living_btn).text = "正在直播"
                findViewById<TextView>(R.id.tv_mock_living_btn)
                    .setBackgroundResource(R.drawable.mock_shape_radius_17_fccf60)
            }
            else -> {
                findViewById<TextView>(R.id.tv_mock_living_btn).text = "回放"
                findViewById<TextView>(R.id.tv_mock_living_btn)
                    .setBackgroundResource(R.drawable.mock_shape_radius_17_ddc6a0)
            }
        }
    }

    private fun bindExamInfo(data: ClassMockExam) {
        val startDate = DateUtils.formatMillis(data.examStartTime, "MM月dd日")
        val startTime = DateUtils.formatMillis(data.examStartTime, "HH:mm")
        SpanUtils.with(findViewById(R.id.tv_mock_start_date)).apply {
            append("开考时间 :  ").setTypeface(boldTypeface).setForegroundColor(blackColor)
            append("${startDate}").setTypeface(mediumTypeface).setForegroundColor(grayColor)
            append(" $startTime").setTypeface(mediumTypeface).setForegroundColor(grayColor)
        }.create()
        // Converts milliseconds to whole minutes; for example, 5,400,000 ms gives 5400 s and then
        // 90. Any leftover seconds are dropped.
        val costTime = (data.examEndTime - data.examStartTime) / 1000 / 60
        SpanUtils.with(findViewById(R.id.tv_mock_cost_time)).apply {
            append("考试时长 :  ").setTypeface(boldTypeface).setForegroundColor(blackColor)
            append("${costTime}分钟").setTypeface(mediumTypeface).setForegroundColor(grayColor)
        }.create()

        // Uses server time, not the device clock. Before the start time, only states 0 or 1 with
        // isAppointment 0 offer sign-up; otherwise the user waits. After the start time,
        // answerStatus 2 or 4 means continue and 100 means report; any other status, or no record,
        // means start.
        val btnText: String = if (ServerTimeHelper.getServerTime() < data.examStartTime) {
            // 未开始考试
            if (data.states in listOf(0, 1) && data.isAppointment == 0) {
                "报名考试"
            } else {
                "等待考试"
            }
        } else {
            if (data.classMockExamRecordBean != null) {
                val state = data.classMockExamRecordBean.answerStatus
                // 2,4 继续考试 | 100 查看报告 | 其他 立即考试
                if (state == 2 || state == 4) {
                    "继续考试"
                } else if (state == 100) {
                    "查看报告"
                } else {
                    "立即考试"
                }
            } else {
                "立即考试"
            }
        }
        findViewById<TextView>(R.id.tv_mock_qbank_btn).text = btnText
    }

    /**
     * The fields must be set before bindClicks, which reads classMockExam and captures it into the
     * click handlers.
     */
    fun bind(classMockExam: ClassMockExam, openMockExamViewListener: OpenMockExamViewListener) {
        this.classMockExam = classMockExam
        this.listener = openMockExamViewListener
        bindClicks()
        invalidate()
    }

    /**
     * Each callback receives the ClassMockExam captured when the click handlers were subscribed.
     */
    interface OpenMockExamViewListener {
        /**
         * 未开始
         */
        fun onNotStarted(data: ClassMockExam)

        /**
         * 正在直播
         */
        fun onLiveClick(data: ClassMockExam)

        /**
         * 回放
         */
        fun onReplay(data: ClassMockExam)

        /**
         * pdf
         */
        fun onPdfClick(data: ClassMockExam)

        /**
         * 排行榜
         */
        fun onRankingClick(data: ClassMockExam)

        /**
         * 报名考试
         */
        fun onSignUpExam(data: ClassMockExam)

        /**
         * 等待考试
         */
        fun onWaitExam(data: ClassMockExam)

        /**
         * 立即考试
         */
        fun onStartExam(data: ClassMockExam)

        /**
         * 继续考试
         */
        fun onContinueExam(data: ClassMockExam)

        /**
         * 查看报告
         */
        fun onViewReport(data: ClassMockExam)
    }
}
