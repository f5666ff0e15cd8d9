/*
 * Hosts a single-list answer page: the launch intent is read into an AnswerViewModel, titles are
 * listed in a RecyclerView, and the activity reacts to the LiveData that the view model posts.
 * viewModel is lateinit and set only in createViewModel, so that call must come before initData2,
 * loadData or any lifecycle callback that uses it. A submit click asks the view model for an
 * action state, and each state code becomes a dialog; a submission result or a finished paper
 * either launches a follow-up page through QbankLauncher or simply closes. PaperTimer runs while
 * the page is resumed and is stopped on pause.
 */
package com.evdanix.qbank.ui.answer

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.QbankSimpleAnswerAdapter
import com.evdanix.qbank.api.QbankLauncher
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.ui.answer.viewmodel.AnswerViewModel
import com.evdanix.qbank.utils.TimeUtils as ClockUtils
import com.evdanix.qbank.utils.PaperTimer
import com.evdanix.qbank.view.CommonDialog2
import com.evdanix.qbank.view.ServerBusyDialog
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class QbankSimpleAnswerActivity : QbankBaseActivity() {

    lateinit var viewModel: AnswerViewModel

    private var finishImage: ImageView? = null
    private var submitText: TextView? = null

    private var titleRecyclerView: RecyclerView? = null

    private var answerAdapter: QbankSimpleAnswerAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_qbank_simple_answer

    override fun initView(view: View?) {
        finishImage = findViewById(R.id.qbank_title_iv_finish)
        titleRecyclerView = findViewById(R.id.qbank_answer_rv_title)
        submitText = findViewById(R.id.qbank_answer_tv_submit)
    }

    override fun initListener() {
        // throttleFirst lets one click through per two seconds, so a double tap cannot trigger two
        // back or submit actions.
        RxView.clicks(finishImage!!).throttleFirst(2, TimeUnit.SECONDS).subscribe { onBackPressed() }
        RxView.clicks(submitText!!).throttleFirst(2, TimeUnit.SECONDS)
            .filter{
                // Submit clicks are dropped until the view model reports paperLoaded.
                return@filter viewModel.paperLoaded
            }
            .subscribe {
                viewModel.updateActionState()
            }
    }

    override fun loadData() {
        titleRecyclerView!!.layoutManager = LinearLayoutManager(this)
        answerAdapter = QbankSimpleAnswerAdapter()
        titleRecyclerView!!.adapter = answerAdapter
        // Observers are attached before loadPaper is called, so the adapter and the timer react to
        // whatever that load posts.
        observeViewModel()
        viewModel.loadPaper()
    }

    override fun initData2(savedInstanceState: Bundle?) {
        viewModel.readIntent(intent)
    }


    override fun createViewModel(): QbankBaseViewModel {
        viewModel = ViewModelProviders.of(this).get(AnswerViewModel::class.java)
        return viewModel
    }

    private fun observeViewModel() {
        viewModel.titlesLiveData.observe(this, Observer {
            // Each post replaces the adapter's whole list rather than appending to it.
            answerAdapter?.setNewData(it)
        })


        viewModel.paperLiveData.observe(this, Observer {
            // Each new paper restarts the shared PaperTimer with the paper's view type and state;
            // onResume makes the same call.
            PaperTimer.getInstance().start(viewModel.paper, viewModel.viewType, viewModel.paperState)
        })


        viewModel.paperResultLiveData.observe(this, Observer {
            // Paging is switched off as soon as any result arrives, whichever branch follows.
            viewModel.pagingEnabled = false
            // The page just closes if the result status is 2, or if paperSource is 9 and the
            // corrected clock is still at or before gameEndTime, or if paperSource is 4. For
            // example, source 9 with a corrected time of 100 and an end time of 150 closes without
            // launching anything. Otherwise a follow-up page opens with the result's status, user
            // paper id and name, and then this page closes.
            if ((null!=it&&2==it.status)
                    ||(viewModel.paperSource==9 && ClockUtils.getCorrectionTime()<= viewModel.gameEndTime)
                    ||viewModel.paperSource==4) {
                finishPage()
            } else {
                QbankLauncher(
                    mContext,
                    viewModel.paperSource,
                    it!!.status
                ).setUserPaperNumber(it.userPaperId)
                    .setExamId(viewModel.examId)
                    .setMockType(viewModel.mockType)
                    .setClassId(viewModel.classId)
                    .setClassInfo(viewModel.classInfo)
                    .setClassifyId(viewModel.classifyId)
                    .setExamGameEndTime(viewModel.gameEndTime)
                    .setTxjxInfo(viewModel.txjxInfo)
                    .setPaperName(it.name)
                    .setWorkClass(viewModel.workClass)
                    .setTopicId(viewModel.topicId)
                    .launchPage()
                finishPage()
            }
        })

        viewModel.toastLiveData2.observe(this, Observer {
            // A paper that comes back finished opens with page type 100, passing the posted value as
            // the user paper number, and then closes this page.
            QbankLauncher(
                this@QbankSimpleAnswerActivity,
                viewModel.paperSource,
                100
            ).setPaperId(viewModel.qbankId)
                .setUserPaperNumber(it)
                .setJumpTitleId(viewModel.jumpTitleId)
                .setExamId(viewModel.examId)
                .setMockType(viewModel.mockType)
                .setClassId(viewModel.classId)
                .setClassInfo(viewModel.classInfo)
                .setTxjxInfo(viewModel.txjxInfo)
                .setClassifyId(viewModel.classifyId)
                .setExamGameEndTime(viewModel.gameEndTime)
                .setWorkClass(viewModel.workClass)
                .launchPage()
            finishPage()
        })

        viewModel.actionState.observe(this, Observer {
            // Only positive codes are acted on. The -1 this observer posts afterwards comes back
            // through here and falls through this check.
            if (it!! > 0) {
                // Unknown codes give null, so no dialog appears, but the state is still reset
                // below.
                val dialog: Dialog? = when (it) {
                    1 -> {
                        CommonDialog2(this)
                            .setContentText("您尚未作答，是否交卷？")
                            .setStyle(2)
                            .setLeftText("交卷")
                            .setCancelableFlag(false)
                            .setRightText("继续做题")
                            .setDualListener(object : CommonDialog2.DualClickListener {
                                override fun onFirstClick() {

                                }

                                override fun onSecondClick() {
                                    // Code 1 (nothing answered): the second button submits the
                                    // paper with examType 3.
                                    viewModel.submitPaper(3)
                                }
                            })
                    }
                    11 -> {
                        // Code 11 (server busy): a retry submits the paper again
                        // with examType 3.
                        ServerBusyDialog(this).setListener(object : ServerBusyDialog.OnRetryListener {
                            override fun onRetry(dialog: DialogInterface) {
                                viewModel.submitPaper(3)
                            }
                        })
                    }
                    // Code 5 handles a submission that could not be sent: one button submits again
                    // with examType 3, and the other closes the page.
                    5 -> {
                        CommonDialog2(this).setContentText("世界上最闹心的事情就是准备提交报告了，网络却断了。")
                            .setStyle(2)
                            .setLeftText("放弃练习")
                            .setCancelableFlag(false)
                            .setRightText("再次提交")
                            .setDualListener(object : CommonDialog2.DualClickListener {
                                override fun onFirstClick() {
                                    viewModel.submitPaper(3)
                                }

                                override fun onSecondClick() {
                                    finishPage()
                                }
                            })
                    }
                    // For code 3, the first click submits with examType 3 and the second click
                    // does nothing.
                    3 ->
                        CommonDialog2(this).setContentText("是否继续交卷？")
                            .setStyle(2)
                            .setLeftText("检查")
                            .setCancelableFlag(false)
                            .setRightText("交卷")
                            .setDualListener(object : CommonDialog2.DualClickListener {
                                override fun onFirstClick() {
                                    viewModel.submitPaper(3)
                                }

                                override fun onSecondClick() {

                                }
                            })
                    // Code 2 works like code 1: only the second click submits.
                    2 ->
                        CommonDialog2(this).setContentText("您还有试题尚未完成，是否交卷？")
                            .setStyle(2)
                            .setLeftText("交卷")
                            .setCancelableFlag(false)
                            .setRightText("继续做题")
                            .setDualListener(object : CommonDialog2.DualClickListener {
                                override fun onFirstClick() {

                                }

                                override fun onSecondClick() {
                                    viewModel.submitPaper(3)
                                }
                            })
                    // Code 8 reports a repeated submission and offers a single button that closes
                    // the page.
                    8 -> {
                        CommonDialog2(this).setContentText("试卷重复提交!")
                            .setStyle(0)
                            .setButtonText("确定")
                            .setCancelableFlag(false)
                            .setSingleListener(object : CommonDialog2.SingleClickListener {
                                override fun onClick() {
                                    finishPage()
                                }
                            })
                    }
                    // Code 12 is posted by onBackPressed: the first click closes the page, and the
                    // second leaves the user here.
                    12 -> {
                        CommonDialog2(this).setContentText("不保存已录入的答案?")
                            .setStyle(2)
                            .setLeftText("取消")
                            .setCancelableFlag(false)
                            .setRightText("不保存")
                            .setDualListener(object : CommonDialog2.DualClickListener {
                                override fun onFirstClick() {
                                    finishPage()
                                }

                                override fun onSecondClick() {
                                }
                            })
                    }
                    else -> null
                }
                dialog?.show()
                // postValue delivers -1 asynchronously, so a later code posted with the same value
                // still reaches this observer as a change.
                viewModel.actionState.postValue(-1)
            }
        })

    }


    /**
     * Every exit in this activity goes through here, including the finish icon, which routes
     * through onBackPressed.
     */
    private fun finishPage() {
        finish()
    }

    override fun onBackPressed() {
        // With a positive getHadDone count, back posts code 12 and the dialog decides whether to
        // leave; with zero, the page closes straight away.
        if (viewModel.getHadDone() > 0) {
            viewModel.actionState.postValue(12)
        } else {
            finishPage()
        }
    }

    override fun onPause() {
        super.onPause()
        // PaperTimer is a process-wide singleton, so it is stopped whenever the page leaves the
        // foreground and restarted in onResume with the current paper.
        PaperTimer.getInstance().stop()
    }

    override fun onResume() {
        super.onResume()
        PaperTimer.getInstance().start(viewModel.paper, viewModel.viewType, viewModel.paperState)
    }
}
