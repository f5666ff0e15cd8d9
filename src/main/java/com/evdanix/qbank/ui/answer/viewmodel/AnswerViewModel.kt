/*
 * Holds the state of one paper-answering screen and turns server paper data into the flat titles
 * list that the screen pages through. readIntent or restoreState first sets the source, mode and
 * ids. loadPaper then calls the paper model, and on a non-empty result onPaperLoaded adds layout
 * nodes (id -8 at the end, id -9 before each title type), merges later pages for the -447 and -445
 * sources, and rebuilds titles. Most later calls index into titles and, for typeModel 4, into its
 * childTitles at childPosition, so a paper must be loaded first. Results reach the screen through
 * postValue on the MediatorLiveData fields and through the base view model's progress and toast
 * helpers.
 */
package com.evdanix.qbank.ui.answer.viewmodel

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MediatorLiveData
import com.blankj.utilcode.util.SPUtils
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.QbankToolsEntity
import com.evdanix.qbank.bean.answer.CollectEntity
import com.evdanix.qbank.bean.answer.PaperEntity
import com.evdanix.qbank.bean.answer.SubmitEntity
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.bean.answer.WrongTopicNewsetEntity
import com.evdanix.qbank.bean.livedata.ListLiveDataManager
import com.evdanix.qbank.net.HttpObserver2
import com.evdanix.qbank.net.ResultState
import com.evdanix.qbank.ui.answer.model.AnswerPaperModel
import com.evdanix.qbank.utils.ZjModeSettings
import com.evdanix.qbank.view.QbankAnswerGuideView
import io.reactivex.Flowable

/**
 * 答题 ViewModel
 */
class AnswerViewModel : QbankBaseViewModel() {

    // ---- 从 Intent 解析的字段 ----
    /** 试卷来源 */
    var paperSource = 0
    /** 试卷状态：100 已完成 */
    var paperState = 0
    /**
     * Read from QBANK_ID, falling back to QBANK_PRIMARY_KEY; sent with the paper request and with
     * the removal request.
     */
    var qbankId: String? = null
    /**
     * Optional map from the intent; sent with paper and removal requests, and copied into
     * CollectEntity.info when present.
     */
    var classInfo: HashMap<String, Any>? = null
    /**
     * loadPaper writes modelType 3 or 4 into this map before each request; for source 20,
     * readIntent reads modelType from it to choose viewType.
     */
    var txjxInfo: HashMap<String, Any>? = null
    var examId: Long = -1L
    var classId: Int = -1
    var topicId: Int = -1
    var classifyId: String? = null
    /**
     * Null until the first successful load. Later pages of the -447/-445 sources are appended into
     * its first title type instead of replacing it; several methods dereference it with !!.
     */
    var paper: PaperEntity? = null

    /**
     * Read in readIntent before the extra is removed from the intent, so rereading the same intent
     * gives the default -1.
     */
    var jumpTitleId: Long = -1L
    var mockType: Int = 1
    var gameEndTime: Long = -1L
    /**
     * When set, loadPaper requests model type 3 and getDisplayCount uses errorCount instead of
     * totalCount.
     */
    var wrongAnalysis = false
    /**
     * Selects model type 4 in loadPaper unless wrongAnalysis is also set, forces viewType 6 in
     * readIntent and forces status 100 on each loaded paper.
     */
    var browse = false
    var pointId: Long = -1L
    /**
     * Used as the collect source and as the removal list point for the -447/-445 sources, in place
     * of paperSource.
     */
    var listPoint: Int = -1
    var workClass: Int = -1
    /**
     * Sent unchanged with the whole-paper submission; readIntent stores workClass in it.
     */
    var extParams: HashMap<String, Any> = hashMapOf()

    // ---- 答题状态 ----
    var videoPointList: ArrayList<String>? = null
    var closeView = true
    /**
     * Index into titles. submitPaper with examType 2 resolves it through getLastDoTitleId, so it
     * must be a valid index at that point.
     */
    var jumpPosition = -1
    /** 当前在大题中查看的子题下标 */
    var childPosition: Int = 0

    /** 试卷中所有题目 */
    val titles = ArrayList<TitleEntity>()
    var pagingEnabled = true
    /**
     * Page number sent with each paper request; loadPaper's failure branch steps it back by one
     * when a page after the first fails for the list sources.
     */
    var pageNum = 1
    /** 同步错题/收藏列表数据到 ListLiveDataManager */
    var syncData: Boolean = false
    /** 第一题是否有可用工具 */
    var toolsAvailable = false

    /** 试卷是否已加载完成 */
    var paperLoaded = false

    /** 试卷是否正在加载中 */
    var loading = false

    var toolsEnabled = false

    var guideShown = false

    /** 新手指南是否已弹出 */
    var guideVisible = false

    var needsRefresh = false
    var is3In1 = 0
    var viewType = 0

    // ---- Models ----
    private val modelLazy = lazy { AnswerPaperModel() }
    /**
     * Built on first use through modelLazy; every network call in this class goes through it.
     */
    private val model by modelLazy

    // ---- LiveData ----
    var navVisibility = MediatorLiveData<Int>()
    var prevVisibility = MediatorLiveData<Int>()
    var nextVisibility = MediatorLiveData<Int>()
    var submitVisibility = MediatorLiveData<Int>()
    var collectVisibility = MediatorLiveData<Int>()
    var collectTipVisibility = MediatorLiveData<Int>()
    var answerVisibility = MediatorLiveData<Int>()
    var reportVisibility = MediatorLiveData<Int>()
    /** 已收藏状态变更 */
    var collectedState = MediatorLiveData<Int>()
    /** 已移除状态变更 */
    var removedState = MediatorLiveData<Boolean>()
    /** 题目列表变更 */
    var titlesLiveData = MediatorLiveData<ArrayList<TitleEntity>>()
    /** 试卷数据加载完成 */
    var paperLiveData = MediatorLiveData<PaperEntity>()
    /** 提交试卷结果 */
    var paperResultLiveData = MediatorLiveData<PaperEntity>()
    /**
     * Carries integer codes for the screen: 1 to 3 from updateActionState, 7 from
     * checkTitleRemoved, 9 from a 552 paper failure, and 4, 5, 8, 10 or 11 from a failed
     * submission.
     */
    var actionState = MediatorLiveData<Int>()
    /** 新手指南弹窗状态 */
    var guideState = MediatorLiveData<Int>()
    /** 试卷已完成时发出 userPaperId */
    var toastLiveData2 = MediatorLiveData<String>()

    fun updateChildPosition(index: Int) {
        childPosition = index
    }

    /**
     * Returns the 1-based question number of answerId, or 0 when it is absent. Layout nodes take
     * no number, and each child of a typeModel 4 group takes one. For [A(5), G(4, type 4, children
     * c1, c2), B(7)], A is 1, c1 is 2, c2 is 3 and B is 4; G's own id returns 2.
     */
    fun findTitlePosition(answerId: Long): Int {
        var answerPosition = 1
        for (title in titles) {
            // 比较ID，如果找到匹配的ID则返回当前位置
            if (title.titleId == answerId) {
                return answerPosition
            }

            if (title.typeModel == 4) {
                if (title.childTitles == null) {
                    continue
                }
                // 遍历子标题，寻找匹配ID，如果找到则返回对应位置
                for (subTitle in title.childTitles) {
                    if (subTitle.titleId == answerId) {
                        return answerPosition
                    }
                    // The counter advances for each child only when the parent id is positive; the
                    // group itself takes no number of its own.
                    if (title.titleId > 0) answerPosition++
                }
                continue
            }

            // 题号id <= 0 为布局用标记，不计入题号
            if (title.titleId > 0) answerPosition++

        }

        // 如果没有找到匹配的ID，默认返回0，表示未找到
        return 0
    }

    /**
     * Returns the index in titles, where a child of a typeModel 4 group maps to its parent's
     * index. Layout nodes count here, unlike in findTitlePosition: for [-9 header, A, B], B gives
     * 2. 0 is returned both for no match and for a match at the first entry.
     */
    fun findTitleIndex(answerId: Long): Int {
        var answerPosition = 0
        for (title in titles) {
            if (title.titleId == answerId) {
                return answerPosition
            }
            if (title.typeModel == 4) {
                if (title.childTitles == null) {
                    continue
                }
                for (subTitle in title.childTitles) {
                    if (subTitle.titleId == answerId) {
                        return answerPosition
                    }
                }
            }
            answerPosition++
        }
        return 0
    }

    /** 获取总题目数(考虑错题模式) */
    fun getDisplayCount(): Int = (if (wrongAnalysis) {
        paper?.errorCount
    } else {
        paper?.totalCount
    })!!

    /** 按题型展示新手指南，每种指南只展示一次 */
    fun showGuide(titleEntity: TitleEntity) {
        // Completed papers, the -445 source and layout nodes (id ≤ 0) never trigger a guide.
        if (paperState == 100 || paperSource == -445 || titleEntity.titleId <= 0L) return
        // Guide flags live in the qbank-setting preferences with default true. Each is set to
        // false right after its guide is posted, so each guide shows at most once until the
        // preferences are cleared. This first branch needs the title to sit at the last index of
        // titles.
        if (findTitleIndex(titleEntity.titleId) == titles.size - 1
            && SPUtils.getInstance("qbank-setting").getBoolean("QBANK_GUIDE_1", true)
        ) {
            guideVisible = true
            guideState.postValue(QbankAnswerGuideView.mode5)
            SPUtils.getInstance("qbank-setting").put("QBANK_GUIDE_1", false)
        } else if ((titleEntity.typeModel == 1 || titleEntity.typeModel == 2
                    || titleEntity.typeModel == 3 || titleEntity.typeModel == 8)
            && SPUtils.getInstance("qbank-setting").getBoolean("QBANK_GUIDE_2", true)
        ) {
            guideVisible = true
            // Guides 2 and 3 each pick a variant by whether the other is still unseen: mode1 while
            // QBANK_GUIDE_3 is still true, otherwise mode7.
            guideState.postValue(
                if (SPUtils.getInstance("qbank-setting").getBoolean("QBANK_GUIDE_3", true))
                    QbankAnswerGuideView.mode1
                else QbankAnswerGuideView.mode7
            )
            SPUtils.getInstance("qbank-setting").put("QBANK_GUIDE_2", false)
        } else if ((titleEntity.typeModel == 4 || titleEntity.typeModel == 9)
            && SPUtils.getInstance("qbank-setting").getBoolean("QBANK_GUIDE_3", true)
        ) {
            guideVisible = true
            guideState.postValue(
                if (SPUtils.getInstance("qbank-setting").getBoolean("QBANK_GUIDE_2", true))
                    QbankAnswerGuideView.mode2
                else QbankAnswerGuideView.mode8
            )
            SPUtils.getInstance("qbank-setting").put("QBANK_GUIDE_3", false)
        } else if ((titleEntity.typeModel == 6 || titleEntity.typeModel == 7 || titleEntity.typeModel == 10)
            && SPUtils.getInstance("qbank-setting").getBoolean("QBANK_GUIDE_4", true)
        ) {
            guideVisible = true
            // mode3 is used only when viewType is 3; every other view type gets mode4.
            guideState.postValue(
                if (viewType == 3) QbankAnswerGuideView.mode3
                else QbankAnswerGuideView.mode4
            )
            SPUtils.getInstance("qbank-setting").put("QBANK_GUIDE_4", false)
        }
    }

    /**
     * 获取试卷
     */
    fun loadPaper() {
        // The flag is cleared in the 0 and 1 branches below but not on status 2.
        loading = true
        if (wrongAnalysis) {
            txjxInfo?.put("modelType", 3)
        } else if (browse) {
            txjxInfo?.put("modelType", 4)
        }
        // Model type for the request: 3 for wrong analysis, else 4 for browse, else 2.
        // wrongAnalysis wins when both flags are set.
        val mt = if (wrongAnalysis) 3 else if (browse) 4 else 2
        model.dispatchPaperRequest(
            paperSource, qbankId, examId, mt, classId,
            classInfo, txjxInfo, pageNum, pointId, listPoint,
            object : HttpObserver2<PaperEntity>() {
                override fun onResult(state: ResultState<PaperEntity>?) {
                    when (state?.status) {
                        2 -> {
                            // 错题本或收藏本加载下一页时只提示
                            if (paperSource != -447 && paperSource != -445
                                || paper == null
                            ) {
                                showProgress()
                            } else {
                                showToast("更多试题加载中...")
                            }
                        }

                        0 -> {
                            loading = false
                            if (paperSource != -447 && paperSource != -445
                                || paper == null
                            ) {
                                dismissProgress()
                                // A 552 code on a first load posts action 9 instead of showing the
                                // empty view.
                                if (state!!.code == 552) {
                                    actionState.postValue(9)
                                } else {
                                    showEmpty()
                                }
                            } else {
                                showToast("加载失败")
                                pageNum -= 1
                            }
                        }

                        1 -> {
                            loading = false
                            val titleTypes = state!!.data?.titleTypes
                            // A result with no title types ends paging for the two list sources
                            // with a last-title toast. On a first load it shows the error view.
                            if (titleTypes != null && titleTypes.isNotEmpty()) {
                                onPaperLoaded(state.data)
                            } else if ((paperSource == -447 || paperSource == -445) && paper != null) {
                                showToast("已经是最后一题了")
                            } else {
                                dismissProgress()
                                showError()
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * For source 20, picks viewType from the paper's modelType (2 gives 1, anything else gives 2).
     * It then copies the paper status into paperState, which the later steps of onPaperLoaded
     * read.
     */
    fun applyPaperInfo(paper: PaperEntity) {
        if (paperSource == 20) {
            viewType = if (paper.modelType == 2) 1 else 2
        }
        paperState = paper.status
    }

    fun onPaperLoaded(p: PaperEntity) {
        // A paper that comes back finished (status 100) when paperState did not say so is not
        // shown. Its userPaperId goes to toastLiveData2 and nothing else changes, so paperLoaded
        // stays false. The list sources and source 9 skip this check.
        if (paperSource != -447 && paperSource != -445 && paperSource != 9
            && paperState != 100
            && p.status == 100
            && !p.userPaperId.isNullOrEmpty()
        ) {
            // 试卷已完成，交由页面跳转
            toastLiveData2.postValue(p.userPaperId)
            return
        }
        paperLoaded = true
        // Status is forced before applyPaperInfo copies it, so browse and -445 papers end with
        // paperState 100 and -447 papers with -1.
        if (browse || paperSource == -445) {
            p.status = 100
        }
        if (paperSource == -447) {
            p.status = -1
        }
        applyPaperInfo(p)

        if (paperSource == -447 || paperSource == -445) {
            navVisibility.postValue(View.GONE)
            nextVisibility.postValue(View.GONE)
            prevVisibility.postValue(View.GONE)
            if (paperSource == -447) {
                submitVisibility.postValue(View.VISIBLE)
            }
        } else if ((paperSource != 24 || paperState == 100) && paperSource != 26 && p.titleTypes.isNotEmpty()) {
            // 添加试卷加载完毕 节点
            val lastType = p.titleTypes.last()
            if (lastType.titles == null) {
                lastType.titles = ArrayList()
            }
            val tempTitle = TitleEntity()
            tempTitle.titleId = -8
            lastType.titles.add(tempTitle)
        }
        if (paperSource == 24) {
            nextVisibility.postValue(View.GONE)
        }

        // 对第一题进行加载工具判断
        if (p.titleTypes.size > 0 && p.titleTypes[0].titles.size > 0) {
            loadTools(p.titleTypes[0].titles[0].titleId)
        }
        // 每个题型前插入题型节点
        if (viewType == 3) {
            p.titleTypes.forEach {
                // The -9 check stops a second header from being added to a type that already
                // starts with one. With two types, titles becomes [H1, A, B, H2, C, -8].
                if (it.titles.size > 0 && it.titles[0].titleId != -9L) {
                    val mtitle = TitleEntity().also { t ->
                        t.titleId = -9
                        t.typeName = it.typeName
                        t.tiJudge = it.tiJudge
                    }
                    it.titles.add(0, mtitle)
                }
            }
        }
        if (paperState == 100) {
            navVisibility.postValue(View.GONE)
        }
        if (paperSource == 4 && paperState == 100) {
            answerVisibility.postValue(View.VISIBLE)
        }
        if (paperSource == 1) {
            p.name = "家庭作业"
        }
        if (paperSource == 18) {
            p.name = "家庭作业"
        }
        // 错题练习
        if (paperSource == -447) {
            p.name = "错题练习"
        }
        // 我的收藏
        if (paperSource == -445) {
            p.name = "我的收藏"
        }
        if (paperSource == 12) {
            p.name = "刷刷题"
        }
        // The first load stores p. For the two list sources, a later load appends only the titles
        // of p's first type to paper's first type. Every other source keeps the paper it already
        // has.
        if (paper == null) {
            // 首次加载
            paper = p
        } else {
            if (paperSource == -447 || paperSource == -445) {
                paper!!.titleTypes[0].titles.addAll(p.titleTypes[0].titles)
                // The merged list and pageNum are pushed to ListLiveDataManager only while its
                // isChange is false. Collect, remove and single-title submit set isChange true,
                // which stops this push.
                if (syncData && !ListLiveDataManager.getInstance().isChange) {
                    // 同步列表数据
                    ListLiveDataManager.getInstance().mPageNum = pageNum
                    ListLiveDataManager.getInstance().mReceiver = 1
                    val wrongTopicNewsetEntity = WrongTopicNewsetEntity()
                    wrongTopicNewsetEntity.titleCount = paper!!.totalCount
                    wrongTopicNewsetEntity.titles = ArrayList()
                    wrongTopicNewsetEntity.titles.addAll(paper!!.titleTypes[0].titles)
                    ListLiveDataManager.getInstance()
                        .mListLiveData.postValue(wrongTopicNewsetEntity)
                }
            }
        }
        // titles is rebuilt from paper each time. Flowable.fromIterable with concatMap and no
        // scheduler runs synchronously here, so titles is complete before it is posted. The same
        // list object is posted each time.
        titles.clear()
        Flowable.fromIterable(paper!!.titleTypes)
            .concatMap { titleType -> Flowable.fromIterable(titleType.titles) }
            .concatMap { title -> title2Children(title) }
            .subscribe { title -> titles.add(title) }
        titlesLiveData.postValue(titles)
        paperLiveData.postValue(paper)
        dismissProgress()
    }

    /** 收藏/取消收藏，成功后更新状态并同步列表 */
    fun collectTitle(index: Int) {
        // index must be valid in titles; layout nodes are refused before any request is sent.
        var title = titles[index]
        if (title.titleId <= 0) {
            showToast("请选择试题")
            return
        }
        showProgress()
        // For a typeModel 4 group the child at childPosition is collected, so childPosition must
        // be within its childTitles.
        if (title.typeModel == 4) title = title.childTitles[childPosition]
        val collect = CollectEntity()
        if (classInfo != null) collect.info = classInfo
        // 错误本或者收藏本
        collect.source = if (paperSource == -447
            || paperSource == -445
        ) listPoint else paperSource
        // type carries the current collected flag, which is flipped locally only on success: 0 is
        // sent, success sets 1 and shows the success toast.
        collect.type = title.hadCollected

        val titleEntity = CollectEntity.TitleEntity()
        titleEntity.titleId = title.titleId
        titleEntity.answers = title.userAnswers
        titleEntity.useTime = title.useTime
        if (title.userScore >= 0) titleEntity.score = title.userScore
        // Status 0 and 1 map to isRight 0 and 1, and any other status sends null; the score is
        // sent only when it is not negative.
        titleEntity.isRight = if (title.status == 0) {
            0
        } else if (title.status == 1) {
            1
        } else {
            null
        }
        collect.title = titleEntity
        model.collectTitle(collect, object : HttpObserver2<Any>() {
            override fun onResult(state: ResultState<Any>?) {
                when (state?.status) {
                    1 -> {
                        // 同步修改收藏列表
                        ListLiveDataManager.getInstance().isChange = true
                        title.hadCollected = if (title.hadCollected == 0) 1 else 0
                        if (title.hadCollected == 1) showToast("收藏成功") else showToast("取消收藏")
                        updateCollectState(title)
                    }

                    0 -> {
                        if (title.hadCollected == 0) showToast("收藏失败") else showToast("取消失败")
                    }

                    else -> return
                }
                dismissProgress()
            }
        })
    }

    /** 移除当前题目，成功后同步列表 */
    fun removeTitle(index: Int) {
        // On success the title is only marked removed and stays in titles, so later calls such as
        // checkTitleRemoved see isRemove.
        var title = titles[index]
        if (title.typeModel == 4) title = title.childTitles[childPosition]
        model.submitCtAnswer(qbankId, classInfo, listPoint, title.titleId, object : HttpObserver2<String>() {
            override fun onResult(state: ResultState<String>?) {
                when (state?.status) {
                    2 -> showProgress()

                    1 -> {
                        ListLiveDataManager.getInstance().isChange = true
                        title.isRemove = true
                        updateCollectState(title)
                        dismissProgress()
                    }

                    0 -> {
                        showToast("移除失败")
                        dismissProgress()
                    }
                }
            }
        })
    }

    /** 已删除的试题只提示，否则发出操作请求 */
    fun checkTitleRemoved(index: Int) {
        // Resolves a group to its child at childPosition. A title already marked removed gets a
        // toast, and any other title posts action 7.
        var title = titles[index]
        if (title.typeModel == 4) title = title.childTitles[childPosition]
        if (title.isRemove) {
            showToast("试题已删除")
        } else {
            actionState.postValue(7)
        }
    }

    fun showReport() {
        reportVisibility.postValue(View.VISIBLE)
    }

    /** 从Intent解析所有参数 */
    fun readIntent(intent: Intent) {
        // Defaults: source 2, state -1. jumpPosition defaults to 0 here, unlike its field default
        // of -1.
        paperSource = intent.getIntExtra("QBANK_PAPER_SOURCE", 2)
        paperState = intent.getIntExtra("QBANK_PAPER_STATE", -1)
        // the qbank link (the home tab's question bank card) sends the paper as QBANK_PRIMARY_KEY
        qbankId = intent.getStringExtra("QBANK_ID") ?: intent.getStringExtra("QBANK_PRIMARY_KEY")
        examId = intent.getLongExtra("QBANK_EXAM_ID", -1L)
        classId = intent.getIntExtra("QBANK_CLASS_ID", -1)
        jumpTitleId = intent.getLongExtra("QBANK_JUMP_TITLE_ID", -1L)
        jumpPosition = intent.getIntExtra("QBANK_JUMP_POSITION", 0)
        classInfo = intent.getSerializableExtra("QBANK_CLASS_INFO") as? HashMap<String, Any>
        txjxInfo = intent.getSerializableExtra("QBANK_TXJX_INFO") as? HashMap<String, Any>
        mockType = intent.getIntExtra("qbank_mock_type", 1)
        classifyId = intent.getStringExtra("QBANK_CLASSIFY_ID")
        gameEndTime = intent.getLongExtra("QBANK_EXAM_GAME_ENDTIME", -1L)
        wrongAnalysis = intent.getBooleanExtra("QBANK_WRONG_ANALYSIS", false)
        browse = intent.getBooleanExtra("QBANK_IS_BROWSE", false)
        pointId = intent.getLongExtra("QBANK_POINT_ID", -1L)
        listPoint = intent.getIntExtra("QBANK_LIST_POINT", -1)
        workClass = intent.getIntExtra("QBANK_WORK_CLASS", -1)
        extParams["workClass"] = workClass
        syncData = intent.getBooleanExtra("QBANK_SYNC_DATA", false)
        topicId = intent.getIntExtra("QBANK_TOPIC_ID", -1)
        is3In1 = intent.getIntExtra("QBANK_IS_3IN1", 0)
        // 跳转用，消费后清除
        intent.removeExtra("QBANK_JUMP_TITLE_ID")
        // 根据来源决定显示模式
        viewType = when (paperSource) {
            -447 -> 4
            -445 -> 5
            1, 2, 18 -> ZjModeSettings.getZjMode()
            4 -> 2
            3, 5, 9, 16 -> 3
            20 -> if ((txjxInfo?.get("modelType") as? Int) == 1) 2 else 1
            else -> 1
        }
        if (browse) viewType = 6
    }

    /** 从 Bundle 读取参数 */
    fun restoreState(bundle: Bundle) {
        // The Bundle path always sets source 26 and viewType 1, whatever the bundle holds.
        paperSource = 26
        paperState = bundle.getInt("QBANK_PAPER_STATE", -1)
        qbankId = bundle.getString("QBANK_ID")
        videoPointList = bundle.get("QBANK_VIDEO_POINT_LIST") as? ArrayList<String>
        closeView = bundle.getBoolean("QBANK_IS_CLOSE_VIEW")
        jumpPosition = bundle.getInt("QBANK_JUMP_POSITION", 0)
        // 跳转用，消费后清除
        bundle.remove("QBANK_JUMP_TITLE_ID")
        viewType = 1
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun peekPaper(): PaperEntity? = paper

    /** 获取指定位置实际作答的题目id，跳过布局节点 */
    fun getLastDoTitleId(position: Int): Long {
        // Steps off layout nodes: an -8 node moves back one and an -9 node moves forward one. For
        // [-9, A, B, -8], position 3 gives B and position 0 gives A. An index outside titles
        // throws.
        val title = titles[position]
        if (title.titleId == -8L) {
            return getLastDoTitleId(position - 1)
        } else if (title.titleId == -9L) {
            return getLastDoTitleId(position + 1)
        }
        return resolveTitleEntity(title).titleId
    }

    /** 计算当前已答题数 */
    @Suppress("MemberVisibilityCanBePrivate")
    fun getHadDone(): Int {
        // Counts answered items, treating status -1 as unanswered and skipping layout nodes.
        var hadDone = 0
        for (title in titles) {
            val eloType = title.typeModel
            if (title.titleId <= 0){
                continue // 布局节点不计数
            }  else if(eloType == 4){
                // Each child of a typeModel 4 group counts on its own, so a group with two
                // answered children adds 2.
                title.childTitles.forEach {
                    if(it.status != -1) hadDone++
                }
            } else if (eloType == 9) {
                // A typeModel 9 title counts once if any of its split children is answered.
                if(!title.childTitles.all { it.status == -1 }) hadDone++
            } else if (title.status != -1) {
                hadDone++
            }
        }
        return hadDone
    }

    /** 大题返回当前查看的子题 */
    fun resolveTitleEntity(title: TitleEntity): TitleEntity {
        // childPosition must be within the group's childTitles, or the lookup throws.
        return if (title.typeModel == 4) title.childTitles[childPosition] else title
    }

    fun updateActionState() {
        val hadDone = getHadDone()
        // 1 when nothing is answered, 2 when fewer than totalCount, 3 otherwise; with totalCount
        // 10 and 4 done the state is 2. Needs paper loaded.
        val state = when {
            hadDone == 0 -> 1
            paper!!.totalCount > hadDone -> 2
            else -> 3
        }
        actionState.postValue(state)
    }

    fun updateCollectState(title: TitleEntity) {
        // Groups post nothing, so callers pass the resolved child.
        if (title.typeModel == 4) {
            return
        }
        // The -8 end node shows collectVisibility and hides the tip; every other title does the
        // reverse.
        if (title.titleId == -8L) {
            collectVisibility.postValue(View.VISIBLE)
            collectTipVisibility.postValue(View.GONE)
        } else {
            collectVisibility.postValue(View.GONE)
            collectTipVisibility.postValue(View.VISIBLE)
        }
        collectedState.postValue(title.hadCollected)
        removedState.postValue(title.isRemove)
    }

    /**
     * Score and isRight are filled only for typeModel 6, 7 and 10. viewType 3 sends a non-negative
     * userScore, and other view types map status 0 and 1 to isRight and anything else to null.
     */
    private fun toSubmitTitle(title: TitleEntity): SubmitEntity.TitleEntity {
        val submit = SubmitEntity.TitleEntity()
        submit.titleId = title.titleId
        submit.answers = title.userAnswers
        submit.useTime = title.useTime
        if (title.typeModel == 7 || title.typeModel == 6 || title.typeModel == 10) {
            if (viewType == 3) {
                if (title.userScore >= 0) submit.score = title.userScore
            } else {
                submit.isRight = if (title.status == 0) {
                    0
                } else if (title.status == 1) {
                    1
                } else {
                    null
                }
            }
        }
        return submit
    }

    /**
     * 只提交单个试题,不记录试卷
     */
    fun submitSingleTitle(title: TitleEntity) {
        // Removed titles are never sent.
        if (title.isRemove) return

        // Each split child's first answer becomes one slot, with "" for a missing answer; children
        // answered [A], [] and [C] give [A, "", C].
        if (title.typeModel == 9) {
            // 合并子题的用户答案
            val childList = title.childTitles
            title.userAnswers = ArrayList()
            for (i in 0 until childList.size) {
                title.userAnswers.add(
                    i,
                    childList[i].userAnswers?.firstOrNull() ?: ""
                )
            }
        }
        val currentEntity = toSubmitTitle(title)
        val paperEntity = SubmitEntity()
        paperEntity.titles = mutableListOf(currentEntity)
        // Fixed examType 3 and type 11 are sent whatever paperSource is; noRemove comes from
        // preferences with default 0.
        paperEntity.examType = 3
        paperEntity.type = 11
        paperEntity.noRemove = SPUtils.getInstance("qbank-setting").getInt("QBANK_NO_REMOVE", 0)
        // 同步集合到答题记录
        ListLiveDataManager.getInstance().isChange = true
        // The result is ignored, so a failure here is silent.
        model.submitPaper(paperEntity, object : HttpObserver2<PaperEntity>() {
            override fun onResult(state: ResultState<PaperEntity>?) {
                // 结果无需处理
            }
        })
    }

    /**
     * 提交试卷
     */
    fun submitPaper(examType: Int, showProgress: Boolean = true) {
        val experiment = SubmitEntity()
        experiment.channel = QbankConfig.instance.appKey
        experiment.deviceId = QbankConfig.instance.appSecret
        experiment.examType = examType
        experiment.type = paperSource
        // Needs paper loaded; the !! throws otherwise.
        experiment.useTime = paper!!.useTime
        experiment.userPaperId = paper!!.userPaperId
        experiment.extParams = extParams
        if (examType == 2) {
            // 记录最后作答的题目id
            experiment.lastDoTitleId = getLastDoTitleId(jumpPosition)
        }
        val lists = ArrayList<SubmitEntity.TitleEntity>()
        // Layout nodes are skipped. Group children are sent one by one without their parent, and
        // typeModel 9 answers are merged only when the parent's status is not -1.
        for (title in titles) {
            if (title.titleId <= 0) {
                continue
            } else if (title.typeModel == 4) {
                for (child in title.childTitles) {
                    lists.add(toSubmitTitle(child))
                }
                continue
            } else if (title.typeModel == 9 && title.status != -1) {
                // 合并子题的用户答案
                val childList = title.childTitles
                title.userAnswers = ArrayList()
                for (i in 0 until childList.size) {
                    title.userAnswers.add(
                        i,
                        childList[i].userAnswers?.firstOrNull() ?: ""
                    )
                }
            }
            lists.add(toSubmitTitle(title))
        }
        experiment.titles = lists
        model.submitPaper(experiment, object : HttpObserver2<PaperEntity>() {
            override fun onResult(state: ResultState<PaperEntity>?) {
                when (state?.status) {
                    2 -> {
                        // With showProgress false every callback does nothing, so the result is
                        // never posted.
                        if (showProgress) showProgress()
                    }

                    1 -> {
                        if (showProgress) {
                            dismissProgress()
                            paperResultLiveData.postValue(state.data)
                        }
                    }

                    0 -> {
                        if (showProgress) {
                            dismissProgress()
                            // 根据提交类型和状态码设置后续操作
                            val experimentState: Int = if (examType == 2) {
                                if (state!!.code == 552) 10 else 4
                            } else if (state!!.code == 552) {
                                11
                            } else if (state.code == 1005) {
                                8
                            } else {
                                5
                            }
                            actionState.postValue(experimentState)
                        }
                    }
                }
            }

        })
    }

    /** 查询题目的工具列表 */
    fun loadTools(titleId: Long) {
        // toolsAvailable is only ever set to true here, on the first tool whose toolsCoder is 1; a
        // later title without tools does not clear it.
        model.loadToolsByTitle(
            titleId,
            object : HttpObserver2<List<QbankToolsEntity>>() {
                override fun onResult(state: ResultState<List<QbankToolsEntity>>?) {
                    when (state?.status) {
                        1 -> {
                            val toolsEntityList = state!!.data
                            for (toolsEntity in toolsEntityList) {
                                if (toolsEntity.toolsCoder == 1) {
                                    toolsAvailable = true
                                    break
                                }
                            }
                        }

                        else -> {}
                    }
                }
            })
    }

    /** 题型 9 按选项拆分出子题 */
    private fun title2Children(title: TitleEntity): Flowable<TitleEntity> {
        // Runs only when childTitles is empty, so calling it again on the same title adds no
        // children.
        if (title.typeModel == 9 && title.childTitles.isEmpty()) {
            for (i in title.options.indices) {
                val child = TitleEntity()
                // Fields are matched by option index with "" as a fallback: with 3 options and 2
                // analyses, the third child gets "".
                child.analyzeTexts = listOf(if (title.analyzeTexts.size > i) title.analyzeTexts[i] else "")
                child.answers = listOf(if (title.answers.size > i) title.answers[i] else "")
                child.userAnswers = mutableListOf(
                    if (title.userAnswers != null && title.userAnswers.size > i)
                        title.userAnswers[i] ?: ""
                    else ""
                )
                child.des = title.options[i].optionContent
                child.diffcultyLevel = title.diffcultyLevel
                child.paragraphMatchs = title.paragraphMatchs
                child.points = title.points
                child.score = title.score
                child.status = title.status
                // Every child shares the parent's titleId and typeModel.
                child.titleId = title.titleId
                child.typeModel = title.typeModel
                child.typeName = title.typeName
                child.userScore = title.userScore
                child.analyzeVoiceUrl = title.analyzeVoiceUrl
                title.childTitles.add(child)
            }
        }
        // Emits the parent, not the children, so titles keeps one entry per typeModel 9 title.
        return Flowable.just(title)
    }
}
