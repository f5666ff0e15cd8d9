/*
 * Shows a finished mock-exam report. It reads the exam and paper identifiers from the launching
 * Intent, asks the view model to load the report, and fills the dashboard, ranking, timing, answer
 * card and weak-point slots when reportData emits. Loading runs again on every resume and on
 * retry, and each bound report rebuilds the share and poster views. The buttons launch analysis,
 * retry, ranking or weak-point practice through QbankLauncher, mostly reusing the same Intent
 * fields. Sharing saves both views as images and sends one share only after the callback has
 * reported both files saved.
 */
package com.evdanix.qbank.ui.report

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Environment
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.evdanix.module_frame.integral.IntegralAExportHelper
import com.evdanix.posters.ui.PosterBannerView
import com.evdanix.qbank.R
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.api.QbankLauncher
import com.evdanix.qbank.api.UserInfoHelper
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.bean.report.ReportEntity
import com.evdanix.qbank.ui.home.QbankHomeNActivity
import com.evdanix.qbank.ui.report.view.QbankDashboardView
import com.evdanix.qbank.ui.report.viewmodel.MockReportViewModel as QbankModelTestViewModel
import com.evdanix.qbank.utils.NumberFormatter
import com.evdanix.qbank.utils.QbankActions
import com.evdanix.qbank.utils.StarRatingHelper
import com.evdanix.qbank.utils.share.ReportSharePoster
import com.evdanix.qbank.utils.share.ReportShareView
import com.evdanix.qbank.utils.share.ShareCallback
import com.evdanix.qbank.utils.share.ShareImageUtils
import com.evdanix.qbank.view.CommonDialog2
import com.evdanix.qbank.view.ServerBusyDialog
import com.evdanix.qbank.view.answercard.QbankAnswerCardView
import com.evdanix.qbank_transfer.init.QbankConfigHolder
import java.io.File
import java.math.BigDecimal

/**
 * Implements ShareCallback so that shareImgHelper, which is built with this activity, reports each
 * saved image back to onSuccess or onError here.
 */
class QbankModelTestActivity : QbankBaseActivity(), ShareCallback {

    /**
     * Assigned only in createViewModel, so any use of it before that runs throws for an
     * uninitialised lateinit.
     */
    lateinit var mViewModel: QbankModelTestViewModel

    override fun createViewModel(): QbankBaseViewModel {
        // The observers are registered on creation with this activity as lifecycle owner, so
        // report, visibility and login updates reach the screen only while it is active.
        mViewModel = ViewModelProviders.of(this).get(QbankModelTestViewModel::class.java).apply {
            reportData.observe(this@QbankModelTestActivity, reportObserver)
            finished.observe(this@QbankModelTestActivity, contentVisibilityObserver)
            // The dialog appears only for a true value, and showPromptDialog then resets the
            // LiveData to false.
            needLogin.observe(this@QbankModelTestActivity) { needLogin ->
                showPromptDialog(needLogin)
            }
        }
        return mViewModel
    }

    override fun onResume() {
        super.onResume()
        // Reloads the report on each resume, so changes made in pages launched from here appear on
        // return. This comes on top of the load in initData2.
        mViewModel.loadReport(userPaperNumber)
    }

    fun close() {
        // When the screen was opened with QBANK_IS_3IN1 equal to 1, it opens the home activity
        // before finishing. Otherwise it just finishes.
        if (is3in1 == 1) {
            startActivity(Intent(this, QbankHomeNActivity::class.java))
        }
        finish()
    }

    var userPaperNumber: String? = null
    /**
     * Read with getLongExtra and a default of 0, so it is non-null once initData2 has run. The
     * launch helpers rely on that through examId!!.
     */
    var examId: Long? = null

    /**
     * Built by bindGalleRo for each report and saved to an image when sharing. Both views stay
     * null until the first report is bound, and while either is null no share is ever sent.
     */
    var shareView: View? = null
    var posterView: View? = null
    /**
     * Set only when a report is not at full marks and carries pointInfo. handleCustomClick does
     * nothing for VIP users while it is null.
     */
    var pointInfo: ReportEntity.PointInfo? = null
    lateinit var shareImgHelper: ShareImageUtils
    /**
     * Comes from the launching Intent. It decides whether close returns to the home activity and
     * is passed on to the pages launched from here.
     */
    private var is3in1 = 0
    /**
     * Both flags are cleared at the start of every share tap and set by onSuccess as each file is
     * reported.
     */
    private var shareReportDone = false
    private var sharePosterDone = false


    override fun initView(view: View?) {
        findViewById<QbankAnswerCardView>(R.id.qbank_qcv_modeltest_card).setPaperStatus(100)
        findViewById<QbankAnswerCardView>(R.id.qbank_qcv_modeltest_card).setTopLineVisible(View.VISIBLE)
        // The view passed in may be null, and then the poster banner is not loaded.
        view?.let {
            var bannerView = it.findViewById<PosterBannerView>(R.id.qbank_report_exam_game_banner)
            bannerView?.loadPosters("0", QbankConfigHolder.getInstance().getConfig().mockRankPosterviewPosition)
        }

    }

    override fun loadData() {
        findViewById<QbankDashboardView>(R.id.qbank_report_exam_game_dashboard).setArcWidth(2.5f, 0.55191505f)
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_modeltest
    }

    override fun initData2(savedInstanceState: Bundle?) {
        // Reads every launch parameter before the first load. The same Intent is read again later
        // for QBANK_EXAM_GAME_ENDTIME, with -1 when it is absent.
        examId = intent.getLongExtra("QBANK_EXAM_ID", 0)
        userPaperNumber = intent.getStringExtra("QBANK_USERPAPERNUMBER")
        paperSource = intent.getIntExtra("QBANK_PAPER_SOURCE", 0)
        // This extra and QBANK_PAPER_NAME are asserted non-null, so launching without either
        // throws here.
        classifyId = intent.getStringExtra("QBANK_CLASSIFY_ID")!!
        is3in1 = intent.getIntExtra("QBANK_IS_3IN1", 0)
        paperName = intent.getStringExtra("QBANK_PAPER_NAME")!!
        mockType = intent.getIntExtra("qbank_mock_type", 1)
        shareImgHelper = ShareImageUtils(mContext, this)

        mViewModel.loadReport(userPaperNumber)
    }

    
    /**
     * Filled from report.id when a report binds. The ranking page receives it, and retry uses it
     * as the paper id, so both pass an empty string before the first report arrives.
     */
    var reportId = ""
    /**
     * Starts with the Intent value and is replaced by the report name on each bind. The ranking
     * page gets the latest one.
     */
    var paperName = ""
    /**
     * The -1 initial value is replaced in initData2, which defaults to 0 when the extra is
     * missing.
     */
    var paperSource = -1
    var classifyId = ""
    var mockType = 1
    
    override fun initListener() {
        findViewById<ImageView>(R.id.qbank_modeltest_back).setOnClickListener { handleBackClick(it) }
        findViewById<ImageView>(R.id.share_report).setOnClickListener { handleShareClick(it) }
        findViewById<TextView>(R.id.qbank_report_exam_game_ranking).setOnClickListener { handleRankingClick(it) }
        findViewById<TextView>(R.id.qbank_report_exam_game_tv_custom).setOnClickListener { handleCustomClick(it) }
        findViewById<QbankAnswerCardView>(R.id.qbank_qcv_modeltest_card).setOnItemClickListener(object : QbankAnswerCardView.ItemClickListener {
            override fun onItemClick(view: View, position: Int, entity: TitleEntity?) {
                entity?.let {
                    // Opens the analysis page at the tapped question, using its titleId. A null
                    // entity does nothing.
                    QbankLauncher(baseContext, paperSource, 100).setExamId(examId!!).setJumpTitleId(entity.titleId)
                            .setUserPaperNumber(userPaperNumber!!).setClassifyId(classifyId).setAnalysisType(1)
                            .setExamGameEndTime(intent.getLongExtra("QBANK_EXAM_GAME_ENDTIME", -1)).setMockType(mockType).launchPage()
                }

            }
        })
        findViewById<View>(R.id.toCheck).setOnClickListener {
            handleToCheckClick(it)
        }
        findViewById<View>(R.id.lianxiAgain).setOnClickListener {
            handleRetryClick(it)
        }
    }

    private fun handleBackClick(view: View) {
        close()
    }

    private fun handleShareClick(view: View) {
        shareReportDone = false
        sharePosterDone = false
        // Saving starts only with a network connection, since the share itself needs one. Each
        // saved view reports back through onSuccess by the fixed file name.
        if (NetworkUtils.isConnected()) {
            shareView?.let { shareImgHelper.saveViewSync(it, "share_report_img.png") }
            posterView?.let { shareImgHelper.saveViewSync(it, "share_poster_img.png") }
        } else Toast.makeText(baseContext, getString(R.string.qbank_nonetwork_toast), Toast.LENGTH_SHORT).show()
    }

    private fun handleRankingClick(view: View) {
        // Forwards userPaperNumber, which may be null, and reportId, which is empty until a report
        // is bound.
        mViewModel.openMockRank(baseContext, userPaperNumber, reportId, examId!!, classifyId, paperName, mockType)
    }

    private fun handleCustomClick(view: View) {
        // VIP users go straight to weak-point practice. Others get a consult dialog, or a toast
        // when QbankConfig.isOpen is false.
        if (UserInfoHelper.instance.isUserVip()) {
            pointInfo?.let {
                // The launch mode comes from pointInfo.lastDoStatus, and
                // pointInfo.lastDoUserPaperId is reused as the user paper number. This continues
                // the point's earlier attempt.
                QbankLauncher(baseContext, 22, it.lastDoStatus)
                        .setExamId(examId!!).setPaperId(pointInfo!!.id.toString()).setUserPaperNumber(pointInfo!!.lastDoUserPaperId)
                        .setClassifyId(classifyId).setExamGameEndTime(intent.getLongExtra("QBANK_EXAM_GAME_ENDTIME", -1)).setIs3in1(is3in1)
                        .setMockType(mockType).launchPage()
            }
        } else {
            if (QbankConfig.isOpen) {
                CommonDialog2(this@QbankModelTestActivity)
                        .setContentText("购课学员可享受此功能!")
                        .setStyle(2)
                        .setLeftText("取消")
                        .setCancelableFlag(true)
                        .setRightText("咨询")
                        .setDualListener(object : CommonDialog2.DualClickListener {
                            override fun onFirstClick() {
                                //咨询
                                QbankActions.sendConsult("c_report")
                            }

                            // The other button has no action beyond the dialog's own handling.
                            override fun onSecondClick() {

                            }
                        })
                        .show()
            } else {
                showToast("暂未开通咨询功能")
            }
        }
    }

    private fun handleToCheckClick(view: View) {
        QbankLauncher(baseContext, paperSource, 100).setExamId(examId!!)
                .setUserPaperNumber(userPaperNumber!!).setClassifyId(classifyId).setAnalysisType(1)
                .setMockType(mockType).setExamGameEndTime(intent.getLongExtra("QBANK_EXAM_GAME_ENDTIME", -1)).launchPage()
    }

    private fun handleRetryClick(view: View) {
        // The flag defaults to true, so the first tap ever only shows a guide popup and stores
        // false. Later taps start the retry.
        if (SPUtils.getInstance("qbank-setting").getBoolean("SP_QBANK_IS_THE_FIRST_TIME",true)){
            val view = ImageView(mContext).apply{
                setImageResource(R.drawable.nqbank_report_exam_game_guide)
            }
            val window = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                isOutsideTouchable = true
                isFocusable = true
                // Giving the popup a background drawable lets isOutsideTouchable dismiss it when
                // the user touches outside.
                setBackgroundDrawable(BitmapDrawable())
            }
            // showAsDropDown places the popup below the anchor. A y offset of minus the anchor
            // height plus 280 lifts its top above the button. For a 120 px button, yoff is -400,
            // so the popup starts 280 px above the button's top.
            window.showAsDropDown(findViewById<View>(R.id.lianxiAgain), -100, -(findViewById<View>(R.id.lianxiAgain).height + 280))
            SPUtils.getInstance("qbank-setting").put("SP_QBANK_IS_THE_FIRST_TIME",false)
        }else{
            // Starts a new attempt with reportId as the paper id. The activity then finishes, so
            // the report screen is not left behind it.
            QbankLauncher(baseContext, paperSource, -1).setPaperId(reportId)
                    .setExamId(examId!!).setUserPaperNumber(userPaperNumber!!).setClassifyId(classifyId)
                    .setAnalysisType(-1).setMockType(mockType)
                    .setExamGameEndTime(intent.getLongExtra("QBANK_EXAM_GAME_ENDTIME", -1)).setIs3in1(is3in1).launchPage()
            finish()
        }
    }

    private fun showPromptDialog(needLogin: Boolean?) {
        if (needLogin!!) {
            ServerBusyDialog(this)
                    .setListener(object : ServerBusyDialog.OnRetryListener {
                        override fun onRetry(dialog: DialogInterface) {
                            mViewModel.loadReport(userPaperNumber)
                        }
                    }).show()
            // Resetting to false stops the dialog from showing again when LiveData hands the last
            // value to a new observer, for example after the activity is recreated.
            mViewModel.needLogin.value = false
        }
    }

    /**
     * Runs the base retry handling first, then reloads the same user paper.
     */
    override fun onRetry() {
        super.onRetry()
        mViewModel.loadReport(userPaperNumber)
    }

    override fun onSuccess(imgPath: String?) {
        // The image is told apart by a substring of its path. A path holding neither name changes
        // no flag.
        if (imgPath!!.contains("share_poster_img.png")) {
            sharePosterDone = true
        }
        if (imgPath.contains("share_report_img.png")) {
            shareReportDone = true
        }
        // The share is sent once both images of the current tap are reported. The paths are
        // rebuilt from saveDir and the fixed names rather than taken from imgPath.
        if (sharePosterDone && shareReportDone) {
            val posterPath = saveDir + "share_poster_img.png"
            QbankActions.sendShare(saveDir + "share_report_img.png", posterPath, 17)
        }
    }

    override fun onBackPressed() {
        close()
    }

    /**
     * The done flags are left as they are, and the next share tap clears them.
     */
    override fun onError() {
        showToast("分享图片保存失败")
    }

    /**
     * Computed on each read as the external storage root followed by Android/data/<package name>/,
     * ending in a separator, so file names can be appended directly.
     */
    val saveDir: String?
        get() {
            return Environment.getExternalStorageDirectory()
                    .absolutePath + File.separator + "Android/data/" + mContext.packageName + File.separator
        }

    var reportObserver = Observer<ReportEntity> {
        bindReport(it)
    }

    var contentVisibilityObserver = Observer<Boolean> {
        bindContentVisibility(it)
    }

    private fun bindReport(report: ReportEntity?) {
        // A null report is ignored and the screen keeps its previous content.
        if (report != null) {

            reportId = report.id
            paperName = report.name

            // The bottom buttons appear only once a report has bound, so they cannot launch
            // anything before reportId and the report data exist.
            findViewById<LinearLayout>(R.id.bottombtn).visibility = View.VISIBLE

            // Builds the share views first, so a share tap after this moment captures the current
            // report.
            bindGalleRo(report)
            findViewById<TextView>(R.id.qbank_report_exam_game_time).text = "交卷时间：" + com.blankj.utilcode.util.TimeUtils.millis2String(report.recordTime)
            // The dashboard takes report.correct as the value and report.score as the range.
            findViewById<QbankDashboardView>(R.id.qbank_report_exam_game_dashboard).setValueInRange(report.correct.toDouble(), report.score.toDouble())
            findViewById<TextView>(R.id.qbank_report_exam_game_my_ranking).text = mViewModel.buildRankText(report.ranking, report.totleNum)
            findViewById<TextView>(R.id.qbank_report_exam_game_point_num).text = report.pointCount.toString()
            if (report.pointLevel == 1) {
                findViewById<TextView>(R.id.qbank_report_exam_game_point_grade).text = baseContext.getString(R.string.qbank_report_modeltest_level1)
            } else {
                findViewById<TextView>(R.id.qbank_report_exam_game_point_grade).text = baseContext.getString(R.string.qbank_report_modeltest_level2)
            }
            findViewById<TextView>(R.id.qbank_report_exam_game_title_num).text = report.count.toString()
            findViewById<TextView>(R.id.qbank_report_exam_game_use_time).text = mViewModel.formatTime(report.totleTime.toLong())

            // When correct equals score, the full-mark layout replaces the weak-point section.
            bindAccuracyPoints(report.correct == report.score, report)

            findViewById<QbankAnswerCardView>(R.id.qbank_qcv_modeltest_card).setCardDataReport(report.answerSheetList)

            // Reports a finished mock exam to the points task helper, with task 14 for paper
            // sources 1 and 18 and task 10 for every other source. It runs on each bound report,
            // including the reloads from onResume.
            if (paperSource == 1 || paperSource == 18){
                //通知积分任务完成一次模考
                IntegralAExportHelper.getInstance().checkCompleteTask(14)
            }else{
                //通知积分任务完成一次模考
                IntegralAExportHelper.getInstance().checkCompleteTask(10)
            }
        }
    }

    private fun bindContentVisibility(visible: Boolean?) {
        // A null value changes nothing. True hides the scroll view and false shows it.
        visible?.let { findViewById<NestedScrollView>(R.id.qbank_sv_modeltest).visibility = if (visible) View.GONE else View.VISIBLE }
    }

    /**
     * Every call replaces the earlier share and poster views in their containers with new ones,
     * and the fields keep only the latest views for sharing.
     */
    fun bindGalleRo(report: ReportEntity) {
        findViewById<TextView>(R.id.report_title).text = report.name
        // Inside this block `this` is mContext, which builds the two views. findViewById still
        // resolves to the activity, because a Context has no such method.
        with(mContext) {
            // The old views are removed before new ones are added, so each container holds exactly
            // one view from the latest report.
            shareView?.let { findViewById<FrameLayout>(R.id.share_view_content).removeView(it) }
            posterView?.let { findViewById<FrameLayout>(R.id.poster_view_content).removeView(it) }
            shareView = ReportShareView(this).createReportView(report, paperSource)
            findViewById<FrameLayout>(R.id.share_view_content).addView(shareView)
            posterView = ReportSharePoster(this).createPosterView(report, classifyId, mockType)
            findViewById<FrameLayout>(R.id.poster_view_content).addView(posterView)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindAccuracyPoints(isNoShowPoint: Boolean, report: ReportEntity) {
        // The full-mark branch hides the weak-point area and all six accuracy slots, and shows
        // only the full-mark image.
        if (isNoShowPoint) { //全对
            findViewById<ConstraintLayout>(R.id.qbank_report_exam_game_cl).setVisibility(View.GONE)
            findViewById<ImageView>(R.id.qbank_report_exam_game_full_mark).setVisibility(View.VISIBLE)
            findViewById<ImageView>(R.id.qbank_report_exam_game_iv_accuracy).setVisibility(View.GONE)
            findViewById<TextView>(R.id.qbank_report_exam_game_tv_accuracy_item1).setVisibility(View.GONE)
            findViewById<TextView>(R.id.qbank_report_exam_game_tv_accuracy_item2).setVisibility(View.GONE)
            findViewById<TextView>(R.id.qbank_report_exam_game_tv_accuracy_item3).setVisibility(View.GONE)
            findViewById<TextView>(R.id.qbank_report_exam_game_tv_accuracy_item4).setVisibility(View.GONE)
            findViewById<TextView>(R.id.qbank_report_exam_game_tv_accuracy_item5).setVisibility(View.GONE)
            findViewById<TextView>(R.id.qbank_report_exam_game_tv_accuracy_item6).setVisibility(View.GONE)
        } else {
            findViewById<ConstraintLayout>(R.id.qbank_report_exam_game_cl).setVisibility(View.VISIBLE)
            findViewById<ImageView>(R.id.qbank_report_exam_game_full_mark).setVisibility(View.GONE)
            findViewById<ImageView>(R.id.qbank_report_exam_game_iv_accuracy).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.qbank_report_exam_game_tv_accuracy_item1).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.qbank_report_exam_game_tv_accuracy_item2).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.qbank_report_exam_game_tv_accuracy_item3).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.qbank_report_exam_game_tv_accuracy_item4).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.qbank_report_exam_game_tv_accuracy_item5).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.qbank_report_exam_game_tv_accuracy_item6).setVisibility(View.VISIBLE)

            // Slots two to six first get the placeholder backgrounds. Only the slots that receive
            // an entry below switch to the filled background, and slot one never changes its
            // background.
            findViewById<TextView>(R.id.qbank_report_exam_game_tv_accuracy_item2).setBackground(baseContext.getResources().getDrawable(R.drawable.nqbank_report_exam_game_accuracy_null_item2))
            findViewById<TextView>(R.id.qbank_report_exam_game_tv_accuracy_item3).setBackground(baseContext.getResources().getDrawable(R.drawable.nqbank_report_exam_game_accuracy_null_item3))
            findViewById<TextView>(R.id.qbank_report_exam_game_tv_accuracy_item4).setBackground(baseContext.getResources().getDrawable(R.drawable.nqbank_report_exam_game_accuracy_null_item4))
            findViewById<TextView>(R.id.qbank_report_exam_game_tv_accuracy_item5).setBackground(baseContext.getResources().getDrawable(R.drawable.nqbank_report_exam_game_accuracy_null_item5))
            findViewById<TextView>(R.id.qbank_report_exam_game_tv_accuracy_item6).setBackground(baseContext.getResources().getDrawable(R.drawable.nqbank_report_exam_game_accuracy_null_item6))

            if (report.pointInfo != null) {
                pointInfo = report.pointInfo
                findViewById<TextView>(R.id.qbank_report_exam_game_tv_fallibility).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.qbank_report_exam_game_tv_custom).setVisibility(View.VISIBLE)

                // The accuracy goes through its string form into BigDecimal and back to a double
                // before NumberFormatter formats it. A percent sign is then appended.
                val bigDecimal = BigDecimal(report.pointInfo.accuracy.toString())
                val spannableString = SpannableString("易错考点  " + report.pointInfo.name + " " + NumberFormatter.formatNumber(bigDecimal.toDouble()) + "%")
                // The four-character label at the start is painted grey. Everything from index 4
                // to the end, including the point name and percentage, is bold.
                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#D6D4DE")), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), 4, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                findViewById<TextView>(R.id.qbank_report_exam_game_tv_fallibility).setText(spannableString)

                // The button text follows lastDoStatus: 2 picks the "goon" string, 100 the
                // "finish" string and any other value the "start" string.
                if (report.pointInfo.lastDoStatus == 2) {
                    findViewById<TextView>(R.id.qbank_report_exam_game_tv_custom).setText(baseContext.getString(R.string.qbank_report_modeltest_markt_goon))
                } else if (report.pointInfo.lastDoStatus == 100) {
                    findViewById<TextView>(R.id.qbank_report_exam_game_tv_custom).setText(baseContext.getString(R.string.qbank_report_modeltest_markt_finish))
                } else {
                    findViewById<TextView>(R.id.qbank_report_exam_game_tv_custom).setText(baseContext.getString(R.string.qbank_report_modeltest_markt_start))
                }


            } else {
                findViewById<TextView>(R.id.qbank_report_exam_game_tv_fallibility).setVisibility(View.GONE)
                findViewById<TextView>(R.id.qbank_report_exam_game_tv_custom).setVisibility(View.GONE)
            }

            // At most the first six entries are shown, each in its slot in order, and further
            // entries are ignored. With three entries, slots one to three get name and rate, while
            // slots four to six keep the placeholder background.
            report.pointInfos?.let {
                if (report.pointInfos.size >= 1) {
                    // Each slot shows the formatted point name followed by the afterAccuracRate
                    // score and a percent sign.
                    findViewById<TextView>(R.id.qbank_report_exam_game_tv_accuracy_item1).setText(mViewModel.formatName(report.pointInfos[0].pointName) + StarRatingHelper.formatScore(report.pointInfos[0].afterAccuracRate.toDouble()) + "%")
                }
                if (report.pointInfos.size >= 2) {
                    findViewById<TextView>(R.id.qbank_report_exam_game_tv_accuracy_item2).setBackground(baseContext.getResources().getDrawable(R.drawable.nqbank_report_exam_game_accuracy_item2))
                    findViewById<TextView>(R.id.qbank_report_exam_game_tv_accuracy_item2).setText(mViewModel.formatName(report.pointInfos[1].pointName) + StarRatingHelper.formatScore(report.pointInfos[1].afterAccuracRate.toDouble()) + "%")
                }
                if (report.pointInfos.size >= 3) {
                    findViewById<TextView>(R.id.qbank_report_exam_game_tv_accuracy_item3).setBackground(baseContext.getResources().getDrawable(R.drawable.nqbank_report_exam_game_accuracy_item3))
                    findViewById<TextView>(R.id.qbank_report_exam_game_tv_accuracy_item3).setText(mViewModel.formatName(report.pointInfos[2].pointName) + StarRatingHelper.formatScore(report.pointInfos[2].afterAccuracRate.toDouble()) + "%")
                }
                if (report.pointInfos.size >= 4) {
                    findViewById<TextView>(R.id.qbank_report_exam_game_tv_accuracy_item4).setBackground(baseContext.getResources().getDrawable(R.drawable.nqbank_report_exam_game_accuracy_item4))
                    findViewById<TextView>(R.id.qbank_report_exam_game_tv_accuracy_item4).setText(mViewModel.formatName(report.pointInfos[3].pointName) + StarRatingHelper.formatScore(report.pointInfos[3].afterAccuracRate.toDouble()) + "%")
                }
                if (report.pointInfos.size >= 5) {
                    findViewById<TextView>(R.id.qbank_report_exam_game_tv_accuracy_item5).setBackground(baseContext.getResources().getDrawable(R.drawable.nqbank_report_exam_game_accuracy_item5))
                    findViewById<TextView>(R.id.qbank_report_exam_game_tv_accuracy_item5).setText(mViewModel.formatName(report.pointInfos[4].pointName) + StarRatingHelper.formatScore(report.pointInfos[4].afterAccuracRate.toDouble()) + "%")
                }
                if (report.pointInfos.size >= 6) {
                    findViewById<TextView>(R.id.qbank_report_exam_game_tv_accuracy_item6).setBackground(baseContext.getResources().getDrawable(R.drawable.nqbank_report_exam_game_accuracy_item6))
                    findViewById<TextView>(R.id.qbank_report_exam_game_tv_accuracy_item6).setText(mViewModel.formatName(report.pointInfos[5].pointName) + StarRatingHelper.formatScore(report.pointInfos[5].afterAccuracRate.toDouble()) + "%")
                }
            }


        }
    }
}
