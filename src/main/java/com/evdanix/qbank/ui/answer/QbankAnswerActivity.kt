/*
 * Runs one answering session for a paper: a ViewPager shows one fragment per title, the title bar
 * offers submit, collect, remove, "more" and answer-card actions, and a label shows the timer. The
 * view model, or ListLiveDataManager when the screen is opened from a list, publishes paper, title
 * and state LiveData. observeViewModel reacts to that data by building the pager, switching icons,
 * showing dialogs and launching follow-up pages, and user actions go back as view-model calls.
 * Dialogs and the guide are driven by integer codes posted to actionState and guideState, and each
 * code is reset to -1 after it is handled. PaperTimer is started in onResume and whenever a paper
 * arrives, and it is stopped in onPause, where an unfinished paper is also passed to
 * submitPaper(2, false).
 */
package com.evdanix.qbank.ui.answer

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.KeyboardUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.api.QbankLauncher
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.CurrentTitleIdVo
import com.evdanix.qbank.bean.KeyBoardStateEvent
import com.evdanix.qbank.bean.QbankVideoTimerEvent
import com.evdanix.qbank.bean.answer.PaperEntity
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.bean.answer.TitleTypeEntity
import com.evdanix.qbank.bean.livedata.ListLiveDataManager
import com.evdanix.qbank.ui.answer.viewmodel.AnswerViewModel as QbankAnswerViewModel
import com.evdanix.qbank.utils.AppContextHolder
import com.evdanix.qbank.utils.PaperTimer
import com.evdanix.qbank.utils.SkinManager
import com.evdanix.qbank.utils.TimeUtils
import com.evdanix.qbank.utils.VideoPlayerManager
import com.evdanix.qbank.view.AnswerMorePopup
import com.evdanix.qbank.view.ServerBusyDialog as ChoiceDialog
import com.evdanix.qbank.view.CommonDialog
import com.evdanix.qbank.view.QbankAnswerGuideView
import com.evdanix.qbank.view.answercard.QbankAnswerCardView
import com.jakewharton.rxbinding2.view.RxView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

class QbankAnswerActivity : QbankBaseActivity() {
    /**
     * Assigned only in createViewModel, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: QbankAnswerViewModel

    /**
     * Built on the first titles emission only. Later emissions call notifyDataSetChanged on this
     * same instance, so the adapter keeps the list object it was given first.
     */
    private var pagerAdapter: TitlePagerAdapter? = null

    /**
     * Every view field is bound in initView and dereferenced with !! by listeners and observers,
     * so those must run after initView.
     */
    private var finishIcon: ImageView? = null
    private var cardText: TextView? = null
    private var titleLayout: RelativeLayout? = null
    private var collectIcon: ImageView? = null
    private var tikaIcon: ImageView? = null
    private var timeText: TextView? = null
    private var submitText: TextView? = null
    private var removeIcon: ImageView? = null
    private var moreIcon: ImageView? = null
    private var guideView: QbankAnswerGuideView? = null
    private var titlePager: ViewPager? = null

    // 试卡
    private var tikaLayout: View? = null
    private var liaoIcon: ImageView? = null
    private var tikaFinishIcon: ImageView? = null
    /**
     * Filled from the current paper each time initAnswerCard opens the overlay, not once at start.
     */
    private var tikaCardView: QbankAnswerCardView? = null
    private var tikaSubmitText: TextView? = null

    /**
     * Keeping the Lazy in its own field means the popup is created the first time cardHelper is
     * read, which is the first "more" click, and not when the activity is built.
     */
    private val helperLazy = lazy { AnswerMorePopup(this) }
    private val cardHelper: AnswerMorePopup by helperLazy

    /**
     * Hands the launch Intent to the view model before any observer is registered in loadData.
     */
    override fun initData2(savedInstanceState: Bundle?) {
        // 开始时读取数据
        mViewModel.readIntent(intent)
    }

    override fun createViewModel(): QbankBaseViewModel {
        // Scoped to this activity through ViewModelProviders. Assigning the field here is what
        // initializes the lateinit mViewModel.
        mViewModel = ViewModelProviders.of(this).get(QbankAnswerViewModel::class.java)
        return mViewModel
    }

    /**
     * Uses this activity as the lifecycle owner for every observer and is called exactly once from
     * loadData. LiveData delivers a value that is already set as soon as the owner is started, so
     * values set before this call are still applied.
     */
    private fun observeViewModel() {
        // 列表初始ViewModel
        ListLiveDataManager.getInstance().mListLiveData.observe(this, { data ->
            // 标识配置并且接收成功
            if (ListLiveDataManager.getInstance().mReceiver == 2) {
                // mReceiver 2 marks list data as pending. Setting it to 1 before handling means a
                // later delivery of the same LiveData value skips this branch and does not load
                // the paper a second time.
                ListLiveDataManager.getInstance().mReceiver = 1
                ListLiveDataManager.getInstance().change = false
                // Copies the list's page number so that the paging in onPageScrollStateChanged
                // continues from it. For example, a list on page 3 makes the next load request
                // page 4.
                mViewModel.pageNum = ListLiveDataManager.getInstance().mPageNum

                // 获取并分解数据
                val paperEntity = PaperEntity()
                // Wraps the flat list in a PaperEntity with a single TitleTypeEntity that holds
                // every title, so onPaperLoaded handles it like a fetched paper. data!! throws if
                // a null value was posted.
                paperEntity.totalCount = data!!.titleCount
                val typeEntity = TitleTypeEntity()
                typeEntity.titles = data.titles
                paperEntity.titleTypes = mutableListOf(typeEntity)
                mViewModel.onPaperLoaded(paperEntity)
            }
        })

        // 导航栏的显示
        mViewModel.navVisibility.observe(this, { visibility ->
            submitText!!.visibility = visibility!!
        })

        // Each visibility LiveData drives exactly one view and carries a View visibility constant.
        // The !! throws if null is posted.
        mViewModel.collectVisibility.observe(this, { visibility ->
            cardText!!.visibility = visibility!!
        })

        mViewModel.collectTipVisibility.observe(this, { visibility ->
            titleLayout!!.visibility = visibility!!
        })

        mViewModel.prevVisibility.observe(this, { visibility ->
            tikaIcon!!.visibility = visibility!!
        })

        mViewModel.nextVisibility.observe(this, { visibility ->
            timeText!!.visibility = visibility!!
        })

        mViewModel.submitVisibility.observe(this, { visibility ->
            removeIcon!!.visibility = visibility!!
        })

        mViewModel.answerVisibility.observe(this, { visibility ->
            liaoIcon!!.visibility = visibility!!
        })

        // 题目收藏状态显示
        mViewModel.collectedState.observe(this, { collected ->
            collectIcon!!.setImageResource(
                if (collected == 0) R.drawable.nqbank_answer_not_collect_daynight else R.drawable.nqbank_answer_collect_daynight
            )
        })

        // The collectedState observer above compares its value to 0, so any other value, including
        // null, shows the collected icon. This observer instead requires a non-null Boolean.
        mViewModel.removedState.observe(this, { removed ->
            removeIcon!!.setImageResource(
                if (removed!!) R.drawable.nqbank_answer_remove_daynight else R.drawable.nqbank_answer_not_remove_daynight
            )
        })

        // On the first emission the observer builds the adapter and places the pager. A
        // jumpTitleId above 0 jumps by title id, -9 restores jumpPosition, and any other value
        // leaves the pager on item 0.
        mViewModel.titlesLiveData.observe(this, { titleEntities ->
            if (pagerAdapter == null) {
                // 创建ViewPager适配器
                pagerAdapter = TitlePagerAdapter(titleEntities!!, supportFragmentManager)
                titlePager!!.adapter = pagerAdapter
                // ViewPager首次加载数据完毕
                if (mViewModel.jumpTitleId > 0) {
                    jumpToTitle(mViewModel.jumpTitleId)
                } else if (mViewModel.jumpTitleId == -9L) {
                    setCurrentPage(mViewModel.jumpPosition)
                }
            } else {
                // Later emissions, such as an appended page or a removed title, refresh the
                // existing adapter. getItemPosition returns POSITION_NONE, so every page is
                // re-instantiated.
                pagerAdapter!!.notifyDataSetChanged()
            }
        })

        // Shows the elapsed time and restarts the timer. It then refreshes the collect icon and
        // the guide for the current item, which requires titles to be non-empty.
        mViewModel.paperLiveData.observe(this, { paper ->
            timeText!!.text = TimeUtils.formatDuration(paper?.useTime, false)
            // 开始计时
            PaperTimer.getInstance().start(mViewModel.paper, mViewModel.viewType, mViewModel.paperState)
            // 判断收藏状态
            mViewModel.updateCollectState(mViewModel.titles[titlePager!!.currentItem])
            // Uses the pager's current item, so after a jump made in the titles observer the guide
            // matches the title it jumped to.
            mViewModel.showGuide(mViewModel.titles[titlePager!!.currentItem])

            // 上次浏览记录跳转提示
            if (!(mViewModel.paper != null && mViewModel.paper!!.lastDoTitleId == 0L)) {
                // Offers the "resume" dialog (code 13) when the paper has a nonzero lastDoTitleId,
                // findTitlePosition does not return 1 and paperState is not 100. For example, if
                // findTitlePosition returns 7, the dialog asks about question 7.
                if (mViewModel.findTitlePosition(mViewModel.paper!!.lastDoTitleId) != 1 && mViewModel.paperState != 100) {
                    mViewModel.actionState.postValue(13)
                }
            }
        })

        mViewModel.paperResultLiveData.observe(this, { state ->
            mViewModel.pagingEnabled = false
            // The result page is skipped when the status is 2, when paperSource is 9 and the
            // correction time has not yet passed gameEndTime, or when paperSource is 4. For
            // example, source 9 with the current time before gameEndTime only closes the page.
            if (!(state != null && state.status == 2)
                && (mViewModel.paperSource != 9 || TimeUtils.getCorrectionTime() > mViewModel.gameEndTime)
                && mViewModel.paperSource != 4
            ) {
                QbankLauncher(
                    mContext, mViewModel.paperSource, state!!.status
                )
                    .setUserPaperNumber(state.userPaperId)
                    .setExamId(mViewModel.examId)
                    .setMockType(mViewModel.mockType)
                    .setClassId(mViewModel.classId)
                    .setClassInfo(mViewModel.classInfo)
                    .setClassifyId(mViewModel.classifyId)
                    .setExamGameEndTime(mViewModel.gameEndTime)
                    .setTxjxInfo(mViewModel.txjxInfo)
                    .setPaperName(state.name)
                    .setWorkClass(mViewModel.workClass)
                    .setTopicId(mViewModel.topicId)
                    .setIs3in1(mViewModel.is3In1)
                    .launchPage()
            }
            // Runs on every result, whether or not a result page was launched.
            closePage()
        })

        // A positive code shows the guide and sets guideVisible, so the next back press hides the
        // guide instead of leaving. Posting -1 stops a re-delivered value from showing it again.
        mViewModel.guideState.observe(this, { guideState ->
            if (guideState!! > 0) {
                mViewModel.guideVisible = true
                guideView!!.setViewModel(guideState)
                guideView!!.visibility = View.VISIBLE
                mViewModel.guideState.postValue(-1)
            }
        })

        // The emitted value becomes the user paper number of a page launched with state 100, which
        // carries the current jumpTitleId. This activity then finishes.
        mViewModel.toastLiveData2.observe(this, { message ->
            QbankLauncher(
                this@QbankAnswerActivity,
                mViewModel.paperSource,
                100
            )
                .setPaperId(mViewModel.qbankId)
                .setUserPaperNumber(message)
                .setJumpTitleId(mViewModel.jumpTitleId)
                .setExamId(mViewModel.examId)
                .setMockType(mViewModel.mockType)
                .setClassId(mViewModel.classId)
                .setClassInfo(mViewModel.classInfo)
                .setTxjxInfo(mViewModel.txjxInfo)
                .setClassifyId(mViewModel.classifyId)
                .setExamGameEndTime(mViewModel.gameEndTime)
                .setWorkClass(mViewModel.workClass)
                .launchPage()
            closePage()
        })

        // Maps action codes to dialogs. Codes 1, 2, 3, 5, 6 and 11 end in submitPaper(3). Codes 4
        // and 10 retry with submitPaper(2). Code 7 removes the current title, 8 closes the page, 9
        // reloads the paper and 13 offers the saved progress. Values of 0 or below are ignored.
        mViewModel.actionState.observe(this, { state ->
            if (state!! > 0) {
                when (state) {
                    // Codes 1 and 2 differ only in their text. Submitting is the left button, and
                    // "继续做题" on the right just dismisses the dialog.
                    1 -> CommonDialog(this)
                        .setContentText("您尚未作答，是否交卷？")
                        .setButtonTheme(2)
                        .setLeftText("交卷")
                        .withCancelable(false)
                        .setRightText("继续做题")
                        .setTwoButtonListener(object : CommonDialog.TwoButtonListener {
                            override fun onLeftClick() {
                                mViewModel.submitPaper(3)
                            }

                            override fun onRightClick() {}
                        }).show()
                    2 -> CommonDialog(this)
                        .setContentText("您还有试题尚未完成，是否交卷？")
                        .setButtonTheme(2)
                        .setLeftText("交卷")
                        .withCancelable(false)
                        .setRightText("继续做题")
                        .setTwoButtonListener(object : CommonDialog.TwoButtonListener {
                            override fun onLeftClick() {
                                mViewModel.submitPaper(3)
                            }

                            override fun onRightClick() {}
                        }).show()
                    // Unlike codes 1 and 2, submitting here is the right button and the left
                    // button ("检查") only dismisses the dialog.
                    3 -> CommonDialog(this)
                        .setContentText("是否继续交卷？")
                        .setButtonTheme(2)
                        .setLeftText("检查")
                        .withCancelable(false)
                        .setRightText("交卷")
                        .setTwoButtonListener(object : CommonDialog.TwoButtonListener {
                            override fun onLeftClick() {}
                            override fun onRightClick() {
                                mViewModel.submitPaper(3)
                            }
                        }).show()
                    // The left button leaves without saving. The right button retries with
                    // submitPaper(2), while code 5 below retries with 3.
                    4 -> CommonDialog(this)
                        .setContentText("当前无网络,如您退出,做题记录将不被保存,请谅解!")
                        .setButtonTheme(2)
                        .setLeftText("放弃练习")
                        .withCancelable(false)
                        .setRightText("再次提交")
                        .setTwoButtonListener(object : CommonDialog.TwoButtonListener {
                            override fun onLeftClick() {
                                closePage()
                            }

                            override fun onRightClick() {
                                mViewModel.submitPaper(2)
                            }
                        }).show()
                    // Posted by the PaperTimer time-up listener. The dialog cannot be cancelled
                    // and has one button, so submitting is the only way to close it.
                    6 -> CommonDialog(this)
                        .setContentText("考试时间已到,请交卷!")
                        .setButtonTheme(0)
                        .setConfirmText("交卷")
                        .withCancelable(false)
                        .setConfirmListener(object : CommonDialog.ConfirmListener {
                            override fun onClick() {
                                mViewModel.submitPaper(3)
                            }
                        }).show()
                    5 -> CommonDialog(this)
                        .setContentText("世界上最闹心的事情就是准备提交报告了，网络却断了。")
                        .setButtonTheme(2)
                        .setLeftText("放弃练习")
                        .withCancelable(false)
                        .setRightText("再次提交")
                        .setTwoButtonListener(object : CommonDialog.TwoButtonListener {
                            override fun onLeftClick() {
                                closePage()
                            }

                            override fun onRightClick() {
                                mViewModel.submitPaper(3)
                            }
                        }).show()
                    // Code 7 is the only cancelable CommonDialog here, so a back press or an
                    // outside tap simply dismisses it.
                    7 -> CommonDialog(this)
                        .setContentText("学会了?是否移除出错题集")
                        .setButtonTheme(2)
                        .setLeftText("取消")
                        .withCancelable(true)
                        .setRightText("确认")
                        .setTwoButtonListener(object : CommonDialog.TwoButtonListener {
                            override fun onLeftClick() {
                            }

                            override fun onRightClick() {
                                // Removes by the pager's current index, not by title id, so the
                                // user must not have swiped since the dialog opened.
                                mViewModel.removeTitle(titlePager!!.currentItem)
                            }
                        }).show()
                    // Same retry path as onRetry: the retry button reloads the whole paper.
                    9 -> ChoiceDialog(this).setListener(object : ChoiceDialog.OnRetryListener {
                        override fun onRetry(di: DialogInterface) {
                            mViewModel.loadPaper()
                        }
                    }).show()
                    8 -> CommonDialog(this)
                        .setContentText("试卷重复提交!")
                        .setButtonTheme(0)
                        .setConfirmText("确定")
                        .withCancelable(false)
                        .setConfirmListener(object : CommonDialog.ConfirmListener {
                            override fun onClick() {
                                closePage()
                            }
                        }).show()
                    10 -> ChoiceDialog(this).setListener(object : ChoiceDialog.OnRetryListener {
                        override fun onRetry(di: DialogInterface) {
                            mViewModel.submitPaper(2)
                        }
                    }).show()
                    11 -> ChoiceDialog(this).setListener(object : ChoiceDialog.OnRetryListener {
                        override fun onRetry(di: DialogInterface) {
                            mViewModel.submitPaper(3)
                        }
                    }).show()
                    13 -> {
                        val brokeDialog: CommonDialog
                        // Read when the dialog is built, for the question number. The confirm
                        // button reads lastDoTitleId again before jumping.
                        val titleId: Long = mViewModel.paper!!.lastDoTitleId
                        brokeDialog = CommonDialog(this)
                            .setContentText(
                                "是否跳转到上次做题进度\n" +
                                        "第" + mViewModel
                                    .findTitlePosition(titleId) + "题"
                            )
                            .setButtonTheme(2)
                            .setLeftText("取消")
                            .withCancelable(false)
                            .setRightText("确认")
                            .setTwoButtonListener(object : CommonDialog.TwoButtonListener {
                                override fun onLeftClick() {
                                    // Both buttons clear lastDoTitleId to 0. The paperLiveData
                                    // check needs a nonzero id, so the offer is not repeated for
                                    // this paper.
                                    mViewModel.paper?.lastDoTitleId = 0L
                                }

                                override fun onRightClick() {
                                    val titleId: Long = mViewModel.paper!!.lastDoTitleId
                                    jumpToTitle(titleId)
                                    mViewModel.paper?.lastDoTitleId = 0L
                                }
                            })
                        brokeDialog.show()
                    }
                    else -> {
                    }
                }
                // Reset after any positive code, including unmapped ones, so a re-delivered value
                // does not reopen a dialog. postValue delivers -1 later, and the > 0 check skips
                // it.
                mViewModel.actionState.postValue(-1)
            }
        })
    }

    /**
     * Retry hook of the base activity. It reloads the same paper that code 9 reloads.
     */
    override fun onRetry() {
        mViewModel.loadPaper()
    }

    /**
     * With needsRefresh, the paper must already be in the view model (paper!! throws otherwise)
     * and is re-applied without a network load. Otherwise the paper is loaded unless list data is
     * pending.
     */
    override fun loadData() {
        // 列表传过来的数据LiveData初始化问题
        if (mViewModel.needsRefresh) {
            mViewModel.needsRefresh = false
            mViewModel.applyPaperInfo(mViewModel.paper!!)
            observeViewModel()
        } else {
            // Read before observeViewModel because the list observer resets mReceiver to 1 once it
            // handles the data. The snapshot keeps the decision tied to the state on entry, and
            // loadPaper is skipped only when list data was pending.
            val currentReceiver: Int = ListLiveDataManager.getInstance().mReceiver
            observeViewModel()
            if (currentReceiver != 2) {
                mViewModel.loadPaper()
            }
        }
    }

    /**
     * Closes layers in order: first the answer-card overlay, then the guide, and only then the
     * page. The finish icon calls this method as well.
     */
    override fun onBackPressed() {
        if (mViewModel.guideShown) {
            mViewModel.guideShown = false
            tikaLayout?.visibility = View.GONE
            return
        }
        if (mViewModel.guideVisible) {
            mViewModel.guideVisible = false
            guideView!!.visibility = View.GONE
            return
        }
        if (!mViewModel.titles.isNullOrEmpty() &&
            mViewModel.paperState != 100 &&
            mViewModel.viewType != 4 &&
            mViewModel.viewType != 5
        ) {
            // An unfinished, editable paper is submitted with code 2 instead of closed. The
            // activity then finishes through the paperResultLiveData or toastLiveData2 observers,
            // or stays open when a dialog code is posted.
            mViewModel.submitPaper(2)
        } else {
            closePage()
        }
    }

    private fun closePage() {
        finish()
    }

    /**
     * Sets the pager's item directly. The titles observer uses it with jumpPosition when
     * jumpTitleId is -9.
     */
    fun setCurrentPage(position: Int) {
        titlePager!!.currentItem = position
    }

    /**
     * 跳转到某一题
     *
     * @param titleId 题本身的id
     */
    fun jumpToTitle(titleId: Long) {
        // findTitleIndex turns the title id into a pager index. The sticky event is posted 300 ms
        // later on this thread's looper, and because it is sticky, fragments that subscribe after
        // it is posted still receive it.
        titlePager!!.currentItem = mViewModel.findTitleIndex(titleId)
        // 延时300ms发送当前题目id的sticky事件
        Handler().postDelayed(Runnable { postTitleEvent(titleId) }, 300L)
    }

    /**
     * Sticky events stay in EventBus until removed, so the last posted title id also reaches later
     * subscribers.
     */
    private fun postTitleEvent(titleId: Long) {
        EventBus.getDefault().postSticky(CurrentTitleIdVo(titleId))
    }

    /**
     * Advances one page from the current item and does nothing when the pager is not bound.
     */
    fun goNextTitle() {
        val currentItem = titlePager?.currentItem
        if (currentItem != null) {
            if (currentItem <= mViewModel.titles.size - 1)
                titlePager?.currentItem = currentItem + 1
        }
    }

    /**
     * Sets guideShown so that a back press closes the overlay. In paperState 100 it hides the
     * overlay's submit button and uses card type 1. The soft keyboard is hidden before the overlay
     * is shown.
     */
    private fun initAnswerCard() {
        mViewModel.guideShown = true
        val paperState = mViewModel.paperState
        if (paperState == 100) {
            tikaSubmitText!!.visibility = View.GONE
        }
        tikaCardView!!.setAnswerCardTitleType(if (paperState == 100) 1 else 0)
        tikaCardView!!.setCardDataTitle(mViewModel.paper?.titleTypes)
        tikaCardView!!.setPaperStatus(mViewModel.paperState)
        tikaCardView!!.setOnItemClickListener(object : QbankAnswerCardView.ItemClickListener {
            override fun onItemClick(view: View, position: Int, titleEntity: TitleEntity?) {
                // Clicks with a null entity are ignored. Otherwise the click jumps to the title
                // and closes the overlay, the same as the overlay's finish icon.
                if (titleEntity != null) {
                    jumpToTitle(titleEntity.titleId)
                    mViewModel.guideShown = false
                    tikaLayout?.visibility = View.GONE
                }
            }
        })
        KeyboardUtils.hideSoftInput(this)
        tikaLayout?.visibility =  View.VISIBLE
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_answer
    }

    /**
     * throttleFirst lets the first click through and drops further clicks within 2 seconds. Most
     * buttons are also gated on paperLoaded, but finish, the overlay's finish and the overlay's
     * submit are not.
     */
    override fun initListener() {
        // 标题栏的观察
        RxView.clicks(finishIcon!!).throttleFirst(2, TimeUnit.SECONDS).subscribe({ onBackPressed() })
        // The title-bar submit and the overlay submit at 541 both go through updateActionState.
        RxView.clicks(submitText!!).throttleFirst(2, TimeUnit.SECONDS).filter {
            mViewModel.paperLoaded
        }.subscribe({ mViewModel.updateActionState() })

        RxView.clicks(collectIcon!!).throttleFirst(2, TimeUnit.SECONDS).filter {
            mViewModel.paperLoaded
        }.subscribe({ mViewModel.collectTitle(titlePager!!.currentItem) })

        RxView.clicks(tikaIcon!!).throttleFirst(2, TimeUnit.SECONDS).filter {
            mViewModel.paperLoaded
        }.subscribe({ initAnswerCard() })

        RxView.clicks(removeIcon!!).throttleFirst(2, TimeUnit.SECONDS).filter {
            mViewModel.paperLoaded
        }.subscribe({ mViewModel.checkTitleRemoved(titlePager!!.currentItem) })

        RxView.clicks(moreIcon!!).throttleFirst(2, TimeUnit.SECONDS).filter { mViewModel.paperLoaded }.subscribe({
            // The popup is given the title under the current pager item along with the source,
            // viewType and toolsAvailable flags.
            cardHelper.show2(
                moreIcon!!,
                mViewModel.titles[titlePager!!.currentItem],
                mViewModel.paperSource,
                mViewModel.viewType,
                mViewModel.toolsAvailable
            )
        })

        // 发送QBANK_ACTION广播
        RxView.clicks(liaoIcon!!).throttleFirst(2, TimeUnit.SECONDS).filter {
            mViewModel.paperLoaded
        }.subscribe({
            // The broadcast action is the app's package name plus ".QBANK_ACTION", with action
            // type 7 and the topic id. LocalBroadcastManager delivers it only to receivers
            // registered in this process for that action.
            val intent = Intent()
            intent.action = AppContextHolder.getContext().packageName + ".QBANK_ACTION"
            intent.putExtra(
                "QBANK_ACTION_TYPE", 7
            )
            intent.putExtra("qbank_action_liao_topic_id", mViewModel.topicId)
            LocalBroadcastManager.getInstance(AppContextHolder.getContext()).sendBroadcast(intent)
        })

        // 引导页
        RxView.clicks(guideView!!).throttleFirst(2, TimeUnit.SECONDS).filter {
            mViewModel.paperLoaded
        }.subscribe({
            // Tapping the guide dismisses it, the same as the second step of onBackPressed.
            mViewModel.guideVisible = false
            guideView!!.visibility = View.GONE
        })

        RxView.clicks(tikaFinishIcon!!).throttleFirst(2, TimeUnit.SECONDS).subscribe({
            mViewModel.guideShown = false
            tikaLayout?.visibility =  View.GONE
        })
        RxView.clicks(tikaSubmitText!!).throttleFirst(2, TimeUnit.SECONDS).subscribe({ mViewModel.updateActionState() })

        // 切换title
        titlePager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Hides the soft keyboard from the focused view on every scroll callback.
                // Exceptions are printed instead of propagated.
                try {
                    val view = currentFocus
                    if (view != null) {
                        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
                        inputMethodManager?.hideSoftInputFromWindow(
                            view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Keeps the collect icon and the guide in step with the selected title, and records
            // jumpPosition for the -9 restore path.
            override fun onPageSelected(position: Int) {
                mViewModel.updateCollectState(mViewModel.titles[position])
                mViewModel.showGuide(mViewModel.titles[position])
                mViewModel.jumpPosition = position
            }

            // toolsEnabled is set true by DRAGGING and false by SETTLING and after IDLE. So at
            // IDLE it is true only when DRAGGING was the last reported state.
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager.SCROLL_STATE_IDLE -> {
                        // For example, with 20 titles a drag on item 19 that reaches IDLE without
                        // settling loads the next page, but settling onto item 19 does not.
                        if (titlePager?.currentItem == titlePager?.adapter?.count?.minus(1)
                            && mViewModel.toolsEnabled
                        ) {
                            // 在最后一题时加载下一页
                            if ((mViewModel.paperSource == -445 || mViewModel.paperSource == -447) &&
                                !mViewModel.loading
                            ) {
                                // 末尾，开始加载下一页
                                mViewModel.pageNum += 1
                                // Applies only to paperSource -445 or -447 while no load is in
                                // progress. pageNum is raised first, from 2 to 3 for example, so
                                // loadPaper asks for the next page.
                                mViewModel.loadPaper()
                            }
                        } else {
                            titlePager?.currentItem
                        }
                        mViewModel.toolsEnabled = false
                    }
                    ViewPager.SCROLL_STATE_DRAGGING -> mViewModel.toolsEnabled = true
                    ViewPager.SCROLL_STATE_SETTLING -> mViewModel.toolsEnabled = false
                    else -> {
                    }
                }
            }
        })

        // 计时
        PaperTimer.getInstance().setTickListener { seconds ->
            if (mViewModel.viewType == 3) {
                // The warning is for viewType 3 only: a toast at exactly 300 seconds, and red text
                // and a red icon for any value below it, such as 299. Every tick updates the label
                // for any viewType.
                if (seconds == 300L) {
                    showToast("距离交卷剩余5分钟")
                } else if (seconds < 300L) {
                    timeText!!.setTextColor(resources.getColor(R.color.nqbank_daynight_group19))
                    val drawable = resources.getDrawable(R.drawable.nqbank_answer_red_time_icon_daynight)
                    // setCompoundDrawables draws nothing for a drawable without bounds, so the
                    // bounds are set from its minimum size first.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    timeText!!.setCompoundDrawables(null, drawable, null, null)
                }
            }
            timeText!!.text = TimeUtils.formatDuration(seconds, false)
        }

        // Posting code 6 opens the non-cancelable "time is up" dialog in the actionState observer.
        PaperTimer.getInstance().setTimeUpListener {
            mViewModel.actionState.postValue(6)
        }

        // 键盘显示/隐藏监听
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            EventBus.getDefault().post(KeyBoardStateEvent(height > 0))
        }
    }

    /**
     * Binds every view used by the listeners and observers. The tika overlay's views come from the
     * included layout qbank_answer_include_tika.
     */
    override fun initView(view: View?) {
        finishIcon = findViewById(R.id.qbank_title_iv_finish)
        cardText = findViewById(R.id.qbank_title_tv_card)
        titleLayout = findViewById(R.id.qbank_title_rl_title)
        collectIcon = findViewById(R.id.qbank_title_iv_collect)
        tikaIcon = findViewById(R.id.qbank_title_iv_tika)
        timeText = findViewById(R.id.qbank_title_tv_time)
        submitText = findViewById(R.id.qbank_title_tv_submit)
        removeIcon = findViewById(R.id.qbank_title_iv_remove)
        moreIcon = findViewById(R.id.qbank_title_iv_more)
        titlePager = findViewById(R.id.qbank_answer_vp_title)
        liaoIcon = findViewById(R.id.qbank_answer_iv_liao)
        guideView = findViewById(R.id.qbank_answer_agv_guide)

        tikaLayout = findViewById(R.id.qbank_answer_include_tika)
        tikaFinishIcon = findViewById(R.id.qbank_tika_iv_finish)
        tikaCardView = findViewById(R.id.qbank_tika_acv_card)
        tikaSubmitText = findViewById(R.id.qbank_tika_tv_submit)
    }

    /**
     * Releases the shared video player when this page is destroyed.
     */
    protected override fun onDestroy() {
        super.onDestroy()
        // 取消播放，释放播放器
        VideoPlayerManager.getInstance().release()
    }

    /**
     * Unregisters from EventBus and stops the timer. When the paper is editable and pagingEnabled
     * is still set, it saves the paper with submitPaper(2, false). pagingEnabled is cleared once a
     * result arrives.
     */
    protected override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
        PaperTimer.getInstance().stop()
        if (!mViewModel.titles.isNullOrEmpty() &&
            mViewModel.paperState != 100 &&
            mViewModel.viewType != 4 &&
            mViewModel.viewType != 5 &&
            mViewModel.pagingEnabled
        ) {
            mViewModel.submitPaper(2, false)
        }
    }

    /**
     * The isRegistered check avoids registering twice, which EventBus rejects with an exception.
     * The timer restarts from the view model's current paper.
     */
    protected override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        PaperTimer.getInstance().start(mViewModel.paper, mViewModel.viewType, mViewModel.paperState)
    }

    /**
     * Writes nothing to the bundle. The lint suppression covers the missing super call.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // 不保存页面状态
    }

    // 空白页面
    override fun getEmptyLayoutId(): Int {
        // Layout the base activity shows when there are no titles.
        return R.layout.nqbank_fragment_not_title
    }

    override fun getStatusBarColor(): Int {
        return R.color.nqbank_daynight_group27
    }

    /**
     * Sticky events are delivered on registration in onResume as well. The seconds are added to
     * the paper's useTime, and the event is removed so it is counted only once. With no paper
     * loaded, the seconds are dropped and the event is still removed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun receiptTime(vo: QbankVideoTimerEvent) {
        val paper = mViewModel.paper
        if (paper != null) {
            paper.useTime += vo.senconds
        }
        EventBus.getDefault().removeStickyEvent(vo)
    }

    /**
     * A skinType of 0 asks for a dark navigation bar. Any other skin asks for a light one.
     */
    override fun isNavigationBarDark(): Boolean {
        return SkinManager.getInstance(this).skinType == 0
    }

    // 创建每个title的adapter
    @Suppress("DEPRECATION")
    inner class TitlePagerAdapter(
        val titles: ArrayList<TitleEntity>,
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm) {

        /**
         * FragmentPagerAdapter calls this only when it has no fragment stored for the position.
         */
        override fun getItem(position: Int): Fragment {
            return createFragment(position)
        }

        /**
         * Title id -9 gives a type page built from the paper name, typeName and tiJudge, and -8
         * gives a card page. typeModel 4 or 9 gives the CaiLiao pager, and any other title gives
         * the answer page. Fragments receive only the position, not the entity.
         */
        fun createFragment(position: Int): Fragment {
            val titleEntity = titles[position]
            return when {
                titleEntity.titleId == -9L -> {
                    val paperEntity = mViewModel.paper
                    val title1 = paperEntity?.name
                    val topUrl = titleEntity.typeName
                    val title2 = titleEntity.tiJudge
                    QbankTitleTypeFragment.newInstance(title1, topUrl, title2)
                }
                titleEntity.titleId == -8L -> QbankTitleCardFragment.createInstance()
                titleEntity.typeModel == 4
                        || titleEntity.typeModel == 9 -> QbankAnswerCaiLiaoVPFragment.newInstance(position)
                else -> QbankAnswerFragment.newInstance(position)
            }
        }

        /**
         * Reads the list passed in at construction, which is the list the titles observer
         * refreshes through notifyDataSetChanged.
         */
        override fun getCount(): Int {
            return titles.size
        }

        /**
         * POSITION_NONE makes ViewPager re-run instantiateItem for every page after
         * notifyDataSetChanged, instead of keeping each page where it was.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }
}
