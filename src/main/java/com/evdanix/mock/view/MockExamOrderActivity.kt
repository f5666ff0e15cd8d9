/*
 * Shows the open mock exams for one skuId, plus a Sollezo list and a dismissible description
 * panel. All three are loaded through MockExamPresenter, which reports back through the
 * OpenMockExamView2 callbacks implemented here. The loading layout is hidden only after each of
 * the three loads has signalled on its own channel; initDataAfterView combines the three channels.
 * Taps on exam items arrive through the listener object and pass shared guards (no pending exam,
 * login, share level 1) before opening reports, live rooms, recordings, sign-up or courseware.
 * pendingExam is shared state that marks an in-flight sign-up or courseware download, and
 * downloadBeans holds download records keyed by exam id, updated from EventBus events.
 */
package com.evdanix.mock.view

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.facade.UserInfoHelper
import com.evdanix.mock.adapter.SollezoAdapter
import com.evdanix.mock.adapter.OpenMockExamAdapter
import com.evdanix.mock.dialog.MockExamShareLevel1Dialog
import com.evdanix.mock.dialog.MockExamShareLevel2Dialog
import com.evdanix.mock.entity.SollezoEntity
import com.evdanix.mock.entity.ClassMockExam
import com.evdanix.mock.entity.ClassMockExamRecordBean
import com.evdanix.mock.entity.OpenMockExamBean
import com.evdanix.mock.other.ClickCourseWareEvent
import com.evdanix.mock.other.GoClassFinishCurrentEvent
import com.evdanix.mock.presenter.MockExamPresenter
import com.evdanix.mock.utils.CoursewareDownloader
import com.evdanix.mock.utils.ExamReportHelper
import com.evdanix.mock.utils.MockState
import com.evdanix.mock.utils.SpaceItemDecoration
import com.evdanix.module_frame.mock.MockHelper
import com.evdanix.qbank.bean.home.HomeDescribeEntity
import com.evdanix.textdown.TextDownBean
import com.evdanix.textdown.dao.TextDownBeanDao
import com.evdanix.textdown.download.courseware.CoursewareDownloadEvent
import com.evdanix.textdown.utils.CoursewareDbSession
import com.evdanix.textdown.utils.TextDownManager
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.dialog.OneBtTitleDialog
import com.evdanix.tool_core.helper.AnalyticsEvents
import com.evdanix.tool_core.helper.EventBusHelper
import com.evdanix.tool_core.helper.SchemeHelper
import com.evdanix.tool_core.helper.ServerTimeHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.utils.DateUtils
import com.evdanix.tool_core.utils.FileUtils2
import com.evdanix.tool_core.view.ProgressDialog
import com.evdanix_mock.R
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import x4.findMockRecord
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

class MockExamOrderActivity : DActivity(), OpenMockExamView2 {
    private lateinit var presenter: MockExamPresenter
    private lateinit var openMockExamAdapter: OpenMockExamAdapter
    /**
     * Non-null while a sign-up request is in flight (set in onSignUpExam) or after a courseware
     * download has started (onDownloadStarted). It is cleared by hideShareLoading, the delayed
     * block in hideLoadingView and openDownloadedCourseware. While it is set, isNoPendingExam
     * makes most listener actions do nothing.
     */
    private var pendingExam: ClassMockExam? = null
    /**
     * Latest bean from showOpenMockExam. checkShareLevel1 and showShareLevel2Dialog dereference it
     * with !!, so they rely on a load having completed first.
     */
    private var openMockExamBean: OpenMockExamBean? = null
    private lateinit var sollezoAdapter: SollezoAdapter
    private var textDownBeanDao: TextDownBeanDao? = null
    private var textDownManager: TextDownManager? = null
    private var shareLoadingDialog: ProgressDialog? = null
    /**
     * Set by the first showOpenMockExam. It limits reportPageShow to once per activity instance
     * and tells onResume whether the loading layout still needs showing.
     */
    private var initialized: Boolean = false
    /**
     * Read from the "skuId" intent extra, falling back to -1 when the extra is absent.
     */
    var skuId: Int = -1
    /**
     * Unbuffered rendezvous channels, one per load. Each send suspends in its own uiScope
     * coroutine until the combine collector in initDataAfterView takes the value.
     */
    private val examReady: Channel<Boolean> = Channel()
    private val sollezoReady: Channel<Boolean> = Channel()
    private val describeReady: Channel<Boolean> = Channel()
    private val uiScope = MainScope()

    /**
     * Download records keyed by exam id, matching the classMockExam.id.toLong() lookups below.
     * showOpenMockExam replaces the whole contents from the presenter's map on every load.
     */
    private var downloadBeans = HashMap<Long, TextDownBean>()

    /**
     * Passed to OpenMockExamAdapter, which calls one of these methods for each action button in an
     * exam item.
     */
    private var openMockExamListener = object : OpenMockExamView.OpenMockExamViewListener {

        override fun onRankingClick(classMockExam: ClassMockExam) {
            Log.d("OpenMockExamAdapter", "goToPhb")
            // The guards short-circuit left to right. A pending exam stops silently, a missing
            // login launches the login scheme, and a disabled mock opens the level-1 share dialog.
            // Only when all three pass does the time check run.
            if (isNoPendingExam() && checkLogin() && checkShareLevel1()) {
                when {
                    // Three time windows apply. Before examStartTime a toast is shown. At or after
                    // reportTime the ranking report opens, with a first argument of 1 versus 0 in
                    // onViewReport. In between, a toast says the ranking is being generated.
                    // Example: start 1000, report 5000, server time 3000 gives the "generating"
                    // toast. Without a record, recordId becomes "" and the paper name falls back
                    // to the exam name.
                    ServerTimeHelper.getServerTime() < classMockExam.examStartTime -> ToastUtils2.showMessage("未到开考时间")
                    ServerTimeHelper.getServerTime() >= classMockExam.reportTime -> //排行榜
                        ExamReportHelper.reportPaperResultWithClass(
                                1,
                                classMockExam.paperId.toString(),
                                classMockExam.states,
                                classMockExam.classMockExamRecordBean?.recordId ?: "",
                                classMockExam.id.toLong(),
                                classMockExam.reportTime,
                                0,
                                classMockExam.classMockExamRecordBean?.paperName ?: classMockExam.name,
                                true
                        )
                    else -> ToastUtils2.showMessage("排行榜正在生成，请稍后查看")
                }
            }
        }

        override fun onContinueExam(classMockExam: ClassMockExam) {
            Log.d("OpenMockExamAdapter", "continueExam")
            // Delegates so that continuing an exam goes through the same guards, record check and
            // status update as starting one.
            onStartExam(classMockExam)
        }

        override fun onWaitExam(classMockExam: ClassMockExam) {
            Log.d("OpenMockExamAdapter", "waitExam")
            ToastUtils2.showMessage("考试尚未开始")
        }

        override fun onSignUpExam(classMockExam: ClassMockExam) {
            Log.d("OpenMockExamAdapter", "signUpExam : ${classMockExam.hashCode()}")
            if (isNoPendingExam() && checkLogin() && checkShareLevel1()) {
                showShareLoading()
                // Set before the request so that further taps are blocked until sign-up finishes.
                // Success arrives through hideLoadingView; hideShareLoading also clears this
                // field.
                pendingExam = classMockExam
                presenter.refreshMockState(
                        classMockExam.openMockExamId,
                        classMockExam.id,
                        MockState.getLoginFlag()
                )
            }
        }

        override fun onReplay(classMockExam: ClassMockExam) {
            Log.d("OpenMockExamAdapter", "playbackVideo")
            // Replay checks only the pending exam and share level, not login.
            if (isNoPendingExam() && checkShareLevel1()) {
                openRecord(classMockExam)
            }
        }

        override fun onViewReport(classMockExam: ClassMockExam) {
            Log.d("OpenMockExamAdapter", "viewReport")
            if (isNoPendingExam() && checkLogin() && checkShareLevel1()) {
                // The report opens only when a record exists with paperStatus 3 and the server
                // time has reached reportTime. Earlier taps get a toast carrying the report time
                // formatted as yyyy-MM-dd HH:mm.
                jumpToExamRecord(classMockExam) {
                    if (ServerTimeHelper.getServerTime() >= classMockExam.reportTime) {
                        ExamReportHelper.reportPaperResultWithClass(
                                0,
                                it.paperId.toString(),
                                it.answerStatus,
                                it.recordId.toString(),
                                it.classMockExamId.toLong(),
                                classMockExam.reportTime,
                                0,
                                classMockExam.name,
                                true
                        )
                    } else {
                        ToastUtils2.showShortFormat("本次考试报告于" + DateUtils.formatMillis(classMockExam.reportTime, "yyyy-MM-dd HH:mm") + "后可以查看")
                    }
                }
            }
        }

        override fun onPdfClick(classMockExam: ClassMockExam) {
            Log.d("OpenMockExamAdapter", "goToPdf")
            if (isNoPendingExam() && checkLogin() && checkShareLevel1()) {
                // Posted as a sticky ClickCourseWareEvent with 2; onClickCourseWareEvent in this
                // class handles that event type on the main thread.
                EventBusHelper.postSticky(ClickCourseWareEvent(classMockExam, 2))
            }
        }

        override fun onStartExam(classMockExam: ClassMockExam) {
            Log.d("OpenMockExamAdapter", "immediateExam")
            if (isNoPendingExam() && checkLogin() && checkShareLevel1()) {
                // Unlike onViewReport there is no reportTime check here; reportPaperResult runs as
                // soon as jumpToExamRecord accepts the record.
                jumpToExamRecord(classMockExam) {
                    ExamReportHelper.reportPaperResult(
                            it.paperId.toString(),
                            it.classMockExamId.toLong(),
                            it.answerStatus,
                            it.recordId.toString(),
                            classMockExam.reportTime,
                            0
                    )
                }
            }
        }

        override fun onLiveClick(classMockExam: ClassMockExam) {
            Log.d("OpenMockExamAdapter", "goToLiving")
            if (isNoPendingExam() && checkShareLevel1()) {
                when {
                    // Type 1 needs a ccRoomId and type 2 needs a genseeId. Login is checked only
                    // after a room id is found, and return exits the listener method. Any other
                    // type, or a blank id, gives the failure toast.
                    classMockExam.type == 1 && CommonUtils2.isNotBlank(classMockExam.ccRoomId) -> {
                        if (checkLogin().not()) return
                        openLiving(classMockExam)
                    }
                    classMockExam.type == 2 && CommonUtils2.isNotBlank(classMockExam.genseeId) -> {
                        if (checkLogin().not()) return
                        openLiving(classMockExam)
                    }
                    else -> ToastUtils2.showShortFormat("打开直播失败！")
                }
            }
        }

        override fun onNotStarted(classMockExam: ClassMockExam) {
            Log.d("OpenMockExamAdapter", "waitLiving : ${classMockExam.hashCode()}")
            ToastUtils2.showMessage("直播未开始")
        }
    }

    private fun isNoPendingExam() = pendingExam == null

    /**
     * Returns true for a logged-in user. Otherwise it starts the login scheme with the bundle and
     * returns false, so the calling action is dropped and the user has to tap again after logging
     * in.
     */
    private fun checkLogin(): Boolean {
        if (UserInfoHelper.isLogin2()) {
            return true
        }
        val bundle = Bundle()
        bundle.putString("type", "lorlevia")
        bundle.putString("task", "finish")
        bundle.putString("scene", "modeltcont_index")
        bundle.putString("position", "r_wrmkzc_modelregister")
        SchemeHelper.startScheme(61591, bundle)
        return false
    }

    /**
     * Runs jumpFun only when the exam has a record whose paperStatus is 3, then asks the presenter
     * to update the mock status. A null record and any other status give the same disabled toast,
     * and neither calls the presenter.
     */
    private fun jumpToExamRecord(
            classMockExam: ClassMockExam,
            jumpFun: (bean: ClassMockExamRecordBean) -> Unit
    ) {
        with(classMockExam.classMockExamRecordBean) {
            if (this != null) {
                if (3 != paperStatus) {
                    ToastUtils2.showMessage("试卷已禁用")
                    return
                }
                jumpFun(this)
                presenter.updateMockStatus(classMockExam.openMockExamId)
            } else {
                ToastUtils2.showMessage("试卷已禁用")
            }
        }
    }

    /**
     * Passes straight through when presenter.mockEnabled is true. Otherwise it shows the level-1
     * share dialog and returns false so the caller stops. take(2) passes at most the first two
     * exams, and fewer when the list is shorter.
     */
    private fun checkShareLevel1(): Boolean {
        return if (presenter.mockEnabled) true
        else {
            with(openMockExamBean!!) {
                MockExamShareLevel1Dialog.newInstance(
                        this@MockExamOrderActivity,
                        skuId,
                        openMockExamId,
                        classMockExams.take(2)
                )
                        .also {
                            // A width of 1f is passed so the dialog spans the width the dialog
                            // class allows.
                            it.setWidth(1f)
                        }.show(supportFragmentManager, "checkToShare")
            }
            false
        }
    }

    /**
     * Opened from the share-now image; uses the same arguments as the level-1 dialog.
     */
    private fun showShareLevel2Dialog() {
        with(openMockExamBean!!) {
            MockExamShareLevel2Dialog.newInstance(
                    this@MockExamOrderActivity, skuId, openMockExamId, classMockExams.take(2)
            )
                    .also {
                        it.setWidth(1f)
                    }.show(supportFragmentManager, "share")
        }
    }

    /**
     * Hides the panel at once. The presenter is asked to close the description on the server only
     * for logged-in users.
     */
    private fun closeDescribe() {
        findViewById<ConstraintLayout>(R.id.cl_describe).visibility = View.GONE
        if (UserInfoHelper.isLogin2()) {
            presenter.closeHomeDescribe(skuId)
        }
    }

    override fun getCreateViewLayoutId(): Int {
        return R.layout.mock_activity_mock_order_layout
    }

    override fun initDataAfterView() {
        // hide the loading layout once the exams, the class list and the description have all loaded
        uiScope.launch {
            // combine waits until each of the three flows has emitted once, then re-emits whenever
            // any of them sends again. Since only true is ever sent, the result is true on each
            // emission. Later showOpenMockExam calls, for example from onResume, therefore call
            // setLoadingLayoutState(1) again.
            combine(
                    examReady.receiveAsFlow(),
                    sollezoReady.receiveAsFlow(),
                    describeReady.receiveAsFlow()
            ) { exams, sollezo, describe ->
                exams && sollezo && describe
            }.collect {
                if (it) {
                    setLoadingLayoutState(1)
                }
            }
        }
    }

    override fun initDataBeforeView() {
        //获取意图值
        skuId = intent.getIntExtra("skuId", -1)
        // The presenter and download helpers are created here, and initView later calls
        // requestOpenMockExam on this lateinit presenter.
        presenter = MockExamPresenter(this)
        textDownBeanDao = CoursewareDbSession.getInstance().session.textDownBeanDao
        textDownManager = TextDownManager.getInstance()
    }

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        //初始化加载布局
        initLoadingView(R.id.loading_layout)
    }

    /**
     * throttleFirst(1000 ms) keeps the first tap and drops any further taps within the following
     * second.
     */
    override fun initListener() {
        RxView.clicks(findViewById<ImageView>(R.id.image_sharenow))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    showShareLevel2Dialog()
                }
        RxView.clicks(findViewById<ImageView>(R.id.iv_describe_close))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    closeDescribe()
                }
    }

    override fun onClick(v: View?) {
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        initTitleBar()
        //已开启的模考
        findViewById<RecyclerView>(R.id.rv_open_mock_exam).layoutManager =
                LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_open_mock_exam).isNestedScrollingEnabled = false
        //使用此设置可以让Item Changed 更流畅
        findViewById<RecyclerView>(R.id.rv_open_mock_exam).setHasFixedSize(true)
        // The adapter gets the listener object, so each item button ends up in one of the guarded
        // handlers above.
        openMockExamAdapter = OpenMockExamAdapter(this, openMockExamListener)
        findViewById<RecyclerView>(R.id.rv_open_mock_exam).adapter = openMockExamAdapter
        // The two lists use different item spacing: 6f here and 20f for the Sollezo list.
        findViewById<RecyclerView>(R.id.rv_open_mock_exam).addItemDecoration(SpaceItemDecoration(6f))
        //最新报班
        findViewById<RecyclerView>(R.id.rv_sollezo).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_sollezo).isNestedScrollingEnabled = false
        //使用此设置可以让Item Changed 更流畅
        findViewById<RecyclerView>(R.id.rv_sollezo).setHasFixedSize(true)
        sollezoAdapter = SollezoAdapter(this)
        findViewById<RecyclerView>(R.id.rv_sollezo).adapter = sollezoAdapter
        findViewById<RecyclerView>(R.id.rv_sollezo).addItemDecoration(SpaceItemDecoration(20f))
        // Issued after both adapters exist, because the result callbacks call setData on them.
        requestOpenMockExam()
    }

    private fun initTitleBar() {
        val fontFace1 = Typeface.createFromAsset(
                assets, "fonts/DINPro-Regular.otf"
        )
        val fontFaceBold = Typeface.createFromAsset(
                assets, "fonts/dinpro_bold.otf"
        )
        findViewById<TextView>(R.id.tv_title).typeface = fontFace1
        findViewById<TextView>(R.id.btn_mock_history).typeface = fontFaceBold
        // Back and history share the one-second throttle used for the other buttons.
        RxView.clicks(findViewById<ImageView>(R.id.iv_back))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    onBackClicked()
                }
        RxView.clicks(findViewById<TextView>(R.id.btn_mock_history))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    onHistoryClicked()
                }
    }

    private fun onBackClicked() {
        finish()
    }

    private fun onHistoryClicked() {
        if (checkLogin()) {
            // Opens the history screen with 0 and the current skuId, and only for logged-in users.
            MockHelper.getInstance().jumpToMockExamHistory(this, 0, skuId)
        }
    }

    override fun finishActivity() {
        finish()
    }

    /**
     * The panel is shown only when both title and describe are non-empty, and the description is
     * rendered as HTML in legacy mode. The ready signal is sent in every case, including a null
     * entity, so a missing description never holds the loading layout.
     */
    override fun showHomeDescribe(entity: HomeDescribeEntity?) {
        entity?.let {
            if (it.title.isNullOrEmpty().not() &&
                    it.describe.isNullOrEmpty().not()
            ) {
                findViewById<ConstraintLayout>(R.id.cl_describe).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_describe_title).text = it.title
                findViewById<TextView>(R.id.tv_describe_content).text = HtmlCompat.fromHtml(it.describe, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }
        notifyDescribeReady()
    }

    private fun notifySollezoReady() {
        // send suspends on the rendezvous channel until the collector receives it, so it runs
        // inside a launched coroutine rather than blocking the caller.
        uiScope.launch { sollezoReady.send(true) }
    }

    private fun notifyDescribeReady() {
        uiScope.launch { describeReady.send(true) }
    }

    private fun notifyExamReady() {
        uiScope.launch { examReady.send(true) }
    }

    /**
     * The three loads are started together; each result callback signals its own ready channel.
     */
    private fun requestOpenMockExam() {
        presenter.loadOpenMockExam(DEFAULT_STATE)
        presenter.loadSollezoList(skuId)
        presenter.loadHomeDescribe(skuId)
    }

    private fun requestExamState(openMockExamId: Int) {
        //1、刷新查询考试状态
        presenter.checkMockStatus(openMockExamId)
    }

    /**
     * The steps run in order: store the bean for the share dialogs, report the page view once,
     * replace the download records, signal readiness, query the exam status, then rebuild the
     * list.
     */
    override fun showOpenMockExam(openMockExam: OpenMockExamBean, map: MutableMap<Long, TextDownBean>) {
        openMockExamBean = openMockExam
        if (initialized.not()) {
            initialized = true
            reportPageShow(openMockExam.openMockExamId)
        }
        downloadBeans.clear()
        downloadBeans.putAll(map)
        notifyExamReady()
        requestExamState(openMockExam.openMockExamId)
        updateExamList(openMockExam)
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Before the first successful load the loading layout is set to state 0. Every resume
        // reloads the exam list, so returning from another screen refreshes it.
        if (initialized.not()) setLoadingLayoutState(0)
        presenter.loadOpenMockExam(DEFAULT_STATE)
    }

    /**
     * 已报名成功
     */
    override fun hideLoadingView() {
        // The exam is captured before the 300 ms delay, so the local update still applies even
        // though hideShareLoading clears pendingExam. The exam is marked as booked and its
        // appointment count goes up by one before the adapter redraws.
        pendingExam?.let { exam ->
            MainScope().launch {
                delay(300)
                hideShareLoading()
                exam.isAppointment = 1
                exam.appointmentNum++
                openMockExamAdapter.notifyDataSetChanged()
                pendingExam = null
                ToastUtils2.showMessage("报名成功，开考10分钟有短信提醒")
            }
        }
    }

    override fun setTotalCount(totalCount: Int) {
    }

    override fun showMockStatus(isShare: Int) {
    }

    override fun showLivingRedDialog(data: ArrayList<String>?) {

    }

    override fun showSollezoList(listData: List<SollezoEntity>?) {
        // Both the label and the list are shown only when the data is non-empty and hidden
        // otherwise. Readiness is signalled either way.
        CommonUtils2.isNotEmpty(listData).let {
            if (it) {
                findViewById<TextView>(R.id.tv_label_sollezo).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rv_sollezo).visibility = View.VISIBLE
                sollezoAdapter.setData(listData)
            } else {
                findViewById<TextView>(R.id.tv_label_sollezo).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv_sollezo).visibility = View.GONE
            }
        }
        notifySollezoReady()
    }

    override fun RequestInterfaceAgain() {
        // Re-runs all three loads, which also re-sends the three ready signals.
        requestOpenMockExam()
    }

    override fun hideShareLoading() {
        shareLoadingDialog?.dismiss()
        shareLoadingDialog = null
        // Clearing pendingExam here unlocks the item actions after a sign-up ends, whatever its
        // outcome.
        pendingExam = null
    }

    override fun showShareLoading() {
        // Built as dismissible and shown under the tag "loading"; hideShareLoading dismisses it
        // through this reference.
        shareLoadingDialog = ProgressDialog().also {
            it.setDismissible(true)
            it.setMessage("加载中...")
        }
        shareLoadingDialog!!.show(supportFragmentManager, "loading")
    }

    private fun reportPageShow(openMockExamId: Int) {
        // Statistic type "1" marks a page view; openLiving sends "3" and openRecord sends "4",
        // keyed by exam id.
        presenter.submitStatistic(openMockExamId.toString(), "1")
    }
    override fun setLoadingLayoutState(loadingPageState: Int) {
        super.setLoadingLayoutState(loadingPageState)
    }

    private fun onDownloadConfirmed(classMockExam: ClassMockExam, view: View) {
        downloadCourseware(classMockExam)
    }

    /**
     * Clears pendingExam first. OpenTextActivity opens only when the exam's record exists with
     * downState 1, and it is given the file name, source 2 and the stored file path.
     */
    private fun openDownloadedCourseware(classMockExam: ClassMockExam) {
        Log.d("startDownLoad", "pdfDownloadStateChange")
        pendingExam = null
        val textDownBean = downloadBeans[classMockExam.id.toLong()]
        if (textDownBean != null && 1 == textDownBean.downState) {
            val intent = Intent(this@MockExamOrderActivity, OpenTextActivity::class.java)
            intent.putExtra("fileName", classMockExam.name)
            intent.putExtra("source", 2)
            intent.putExtra("filePath", downloadBeans[classMockExam.id.toLong()]!!.filePath)
            startActivity(intent)
        }
    }

    //EventBUs
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickCourseWareEvent(event: ClickCourseWareEvent) {
        // There are three cases. With no record, the download starts. When the record's fileName
        // equals the name getFileNameFromUrl derives from pptUrl, the file opens if downState is
        // 1, otherwise a downloading toast is shown. When the names differ, the old record is
        // deleted through mockCallBack and a dialog asks for a fresh download.
        val classMockExam = event.classMockExam
        val textDownBean = downloadBeans[classMockExam.id.toLong()]
        if (textDownBean != null) {
            val fileName = CoursewareDownloader.getFileNameFromUrl(classMockExam.pptUrl)
            if (textDownBean.fileName.equals(fileName)) {
                if (1 == textDownBean.downState) {
                    val intent = Intent(this@MockExamOrderActivity, OpenTextActivity::class.java)
                    intent.putExtra("fileName", classMockExam.name)
                    intent.putExtra("source", 2)
                    intent.putExtra("filePath", downloadBeans[textDownBean.courseId]!!.filePath)
                    startActivity(intent)
                } else {
                    ToastUtils2.showShortFormat("下载中")
                }
            } else {

                MockHelper.getInstance().mockCallBack.delRecord(textDownBean.filePath, classMockExam.classId, classMockExam.id, classMockExam.name, classMockExam.name)
                // The dialog's single action button starts the new download through
                // onDownloadConfirmed.
                OneBtTitleDialog.newInstance(false, false, Gravity.CENTER)
                        .setActionText("知道了")
                        .setTitleText("老师更新了课件内容，需要重新缓存")
                        .setActionListener { view ->
                            onDownloadConfirmed(classMockExam, view)
                        }.show(supportFragmentManager, null)
            }
        } else {
            downloadCourseware(classMockExam)
        }
    }

    //EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishCurrent(event: GoClassFinishCurrentEvent) {
        // Any GoClassFinishCurrentEvent closes this screen.
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActionEventeinfo(info: CoursewareDownloadEvent) {
        // Acts only on state 0 while a pendingExam is set. Each record whose file path
        // textDownManager no longer returns is marked downState 1, saved through the DAO and
        // passed to FileUtils2.processFile. Values are changed in place, so iterating over the
        // keys is unaffected.
        if (info.state == 0 && pendingExam != null) {
            var download = false
            downloadBeans.keys.forEach {
                val textDownBean = downloadBeans[it]!!
                if (textDownManager!!.getByFilepath(textDownBean.filePath) == null) {
                    textDownBean.downState = 1
                    textDownBeanDao!!.update(downloadBeans[it])
                    FileUtils2.processFile(textDownBean.filePath)
                    download = true
                }
            }
            // The pending exam opens only if at least one record was changed by the loop.
            if (download) {
                openDownloadedCourseware(pendingExam!!)
            }
        }
    }

    private fun downloadCourseware(classMockExam: ClassMockExam) {
        // downloadBeans is passed in for the downloader to use with the user id and DAO. Its
        // callback sets pendingExam, so the later state-0 CoursewareDownloadEvent opens the file.
        CoursewareDownloader(this).downloadExam(
                classMockExam,
                textDownBeanDao,
                classMockExam.name,
                "1",
                "",
                1,
                UserInfoHelper.getUserId2().toInt(),
                downloadBeans,
                textDownManager
        ) {
            onDownloadStarted(classMockExam)
        }
    }

    private fun onDownloadStarted(classMockExam: ClassMockExam) {
        // Blocks other item actions until openDownloadedCourseware clears this field.
        pendingExam = classMockExam
        Log.d("startDownLoad", "startDownLoad in task")
    }

    private fun openLiving(classMockExam: ClassMockExam) {
        // Updates the mock status and sends statistic "3" before handing the exam's live-room
        // fields and skuId to mockCallBack.toMockLiving.
        presenter.updateMockStatus(classMockExam.openMockExamId)
        presenter.submitStatistic(classMockExam.id.toString(), "3")
        MockHelper.getInstance().mockCallBack.toMockLiving(
                classMockExam.classStartTime,
                classMockExam.classEndTime,
                0,
                classMockExam.id, classMockExam.type,
                classMockExam.ccRoomId,
                classMockExam.playPass,
                classMockExam.genseeId,
                classMockExam.name,
                classMockExam.authorityUserId,
                classMockExam.teacherName,
                classMockExam.liveRoomSignature,
                classMockExam.talkType,
                classMockExam.redpackNotice,
                skuId
        )
        AnalyticsEvents.enterCourseLiving("模考大赛", "1")
    }

    private fun openRecord(classMockExam: ClassMockExam) {
        // Same sequence as openLiving, with statistic "4" and the replay video ids passed to
        // toMockRecord.
        presenter.updateMockStatus(classMockExam.openMockExamId)
        presenter.submitStatistic(classMockExam.id.toString(), "4")
        MockHelper.getInstance().mockCallBack.toMockRecord(
                classMockExam.classStartTime,
                classMockExam.classEndTime,
                0,
                classMockExam.id,
                classMockExam.type,
                classMockExam.ccRoomId,
                classMockExam.videoId,
                classMockExam.ccLiveId,
                classMockExam.playPass,
                classMockExam.genseeId,
                classMockExam.name,
                classMockExam.authorityUserId,
                classMockExam.teacherName,
                classMockExam.liveRoomSignature,
                skuId
        )
        AnalyticsEvents.enterOpenClassLiving("模考大赛", "2")
    }

    private fun updateExamList(openMockExam: OpenMockExamBean) {
        // Each exam object is changed in place to carry its record, looked up by id through
        // findMockRecord. A missing record stays null, and jumpToExamRecord then shows the
        // disabled toast. The exams are copied into a new list for the adapter.
        val classMockExams = ArrayList<ClassMockExam>(openMockExam.classMockExams.size)
        openMockExam.classMockExams.forEach { exam ->
            exam.classMockExamRecordBean = openMockExam.findMockRecord(exam.id)
            classMockExams.add(exam)
        }
        openMockExamAdapter.setData(classMockExams)
    }

    companion object {
        /**
         * State value passed to loadOpenMockExam by both requestOpenMockExam and onResume.
         */
        const val DEFAULT_STATE = 0
    }
}
