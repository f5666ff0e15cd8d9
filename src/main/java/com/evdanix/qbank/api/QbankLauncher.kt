/*
 * Turns a set of question-bank paper parameters into an Intent and starts the matching screen. The
 * caller constructs QbankLauncher with a context, paper source and paper state, chains setters
 * that store values into fields whose defaults (-1, -1L, null, false) mean unset, and then calls
 * launchPage once. launchPage first checks for the mock-contest rank shortcut, then picks the
 * target activity from paperState and paperSource, and finally hands the Intent to fillExtras,
 * which checks the fields each source requires. If any check fails, a toast shows the message and
 * no activity starts.
 */
package com.evdanix.qbank.api

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import com.evdanix.qbank.ui.answer.QbankAnswerActivity
import com.evdanix.qbank.ui.answer.QbankSimpleAnswerActivity
import com.evdanix.qbank.ui.answer.QbankTypeIntroductionActivity
import com.evdanix.qbank.ui.answer.QbankYaTiSeleteActivity
import com.evdanix.qbank.ui.report.QbankAIReportActivity
import com.evdanix.qbank.ui.report.QbankExamReportActivity
import com.evdanix.qbank.ui.report.QbankMockRankActivity
import com.evdanix.qbank.ui.report.QbankModelTestActivity
import com.evdanix.qbank.ui.report.QbankNoAIReportActivity
import com.evdanix.qbank.ui.report.QbankPractiseReportActivity
import pay.freelogin.WapJumpUtils
import pay.freelogin.WapLoginFree

/**
 * 题库页面跳转引擎
 */
class QbankLauncher(
    private val context: Context,
    private val paperSource: Int,
    private var paperState: Int
) {

    /**
     * Always sent as QBANK_IS_3IN1, even when left at 0.
     */
    private var is3in1: Int = 0
    /**
     * 为1且试卷ID不为空时打开模考大赛榜单
     */
    private var reportOrRank: Int = 0
    /**
     * -1L means unset; only other values are sent as QBANK_JUMP_TITLE_ID.
     */
    private var jumpTitleId: Long = -1L
    /**
     * 考试ID，paperSource为9、4、19、22时必填
     */
    private var examId: Long = -1L
    /**
     * 试卷名称
     */
    private var paperName: String? = null
    /**
     * 试卷Id
     */
    private var paperId: String? = null
    /**
     * 用户试卷ID
     */
    private var userPaperNumber: String? = null
    /**
     * Defaults to true and is read only by the submitted-report branch and the rank page.
     */
    private var examined: Boolean = true
    /**
     * Sent as QBANK_WORK_CLASS on every successful path, even when it is still -1.
     */
    private var workClass: Int = -1
    /**
     * 每日一练所需参数
     */
    private var topicId: Int = -1
    /**
     * 模考大赛所需参数
     */
    private var mockType: Int = -1
    /**
     * 模考大赛所需参数
     */
    private var examGameEndTime: Long = -1L
    /**
     * 模考大赛所需参数
     */
    private var classifyId: String? = null
    /**
     * 家庭作业所需参数
     */
    private var classId: Int = -1

    /**
     * Only sent for the collection sources -445 and -447, and only when true.
     */
    private var syncData: Boolean = false

    /**
     * 收藏错题类型，18为AI收藏错题
     */
    private var listPoint: Int = -1

    /**
     * 知识点ID
     */
    private var pointId: Long = -1L
    /**
     * 班级信息，AI家庭作业和AI收藏错题使用
     */
    private var classInfo: HashMap<*, *>? = null

    /**
     * 题型集训所需参数
     */
    private var txjxInfo: HashMap<*, *>? = null

    /**
     * 解析类型，不为-1时打开答题页，2为错题解析
     */
    private var analysisType: Int = -1
    /**
     * Adds the extras shared by all sources, then runs the checks for the current paperSource in
     * order and stops at the first failure. It mutates and returns the same intent, or returns
     * null after showing a toast; launchPage treats null as "do not start".
     */
    private fun fillExtras(intent: Intent): Intent? {
        intent.putExtra("QBANK_PAPER_SOURCE", paperSource)
        intent.putExtra("QBANK_PAPER_STATE", paperState)
        intent.putExtra("QBANK_IS_3IN1", is3in1)
        if (jumpTitleId != -1L) {
            intent.putExtra("QBANK_JUMP_TITLE_ID", jumpTitleId)
        }
        when (paperSource) {
            // Sources 9, 4, 19 and 22 all need examId; only 9 and 4 have extra required fields, so
            // 19 and 22 reach the examId check directly.
            9, 4, 19, 22 -> {
                // Holds the first missing field for the source, or null once its extras are added.
                // Example: source 9 with examGameEndTime set but mockType still -1 yields the
                // mockType message, and classifyId is never checked.
                val errorText = when {
                    // 模考大赛
                    paperSource == 9 -> {
                        when {
                            examGameEndTime == -1L -> {
                                "模考大赛,examGameEndTime不能为空"
                            }
                            mockType == -1 -> {
                                "模考大赛,mockType不能为空"
                            }
                            TextUtils.isEmpty(classifyId) -> {
                                "模考大赛,classifyId不能为空"
                            }
                            else -> {
                                intent.putExtra("QBANK_EXAM_GAME_ENDTIME", examGameEndTime)
                                intent.putExtra("qbank_mock_type", mockType)
                                intent.putExtra("QBANK_CLASSIFY_ID", classifyId)
                                null
                            }
                        }
                    }
                    // 每日一练
                    paperSource == 4 -> {
                        if (topicId == -1) {
                            "每日一练,topicId不能为空"
                        } else {
                            intent.putExtra("QBANK_TOPIC_ID", topicId)
                            null
                        }
                    }
                    else -> {
                        null
                    }
                }
                if (!TextUtils.isEmpty(errorText)) {
                    Toast.makeText(context, errorText, Toast.LENGTH_SHORT).show()
                    return null
                }
                // Checked after the source-specific fields, so source 4 with topicId set but
                // examId still -1L fails here.
                if (examId == -1L) {
                    Toast.makeText(context, "模考大赛/每日一练/定制化练习,examId不能为空", Toast.LENGTH_SHORT).show()
                    return null
                }
                intent.putExtra("QBANK_EXAM_ID", examId)
            }
        }
        when {
            paperSource == 1 -> {
                // Any negative classId fails, not only -1; 0 passes.
                if (classId <= -1) {
                    Toast.makeText(context, "家庭作业,classId不能为空", Toast.LENGTH_SHORT).show()
                    return null
                } else {
                    intent.putExtra("QBANK_CLASS_ID", classId)
                }
            }
        }
        when {
            paperSource == 18 -> {
                // The map goes in as a Serializable extra, so its keys and values must also be
                // serializable for the intent to be delivered.
                if (classInfo == null) {
                    Toast.makeText(context, "AI家庭作业,classInfo不能为空", Toast.LENGTH_SHORT).show()
                    return null
                } else {
                    intent.putExtra("QBANK_CLASS_INFO", classInfo)
                }
            }
        }
        when {
            paperSource == 20 -> {
                if (txjxInfo == null) {
                    Toast.makeText(context, "题型集训,txjxMap不能为空", Toast.LENGTH_SHORT).show()
                    return null
                } else {
                    intent.putExtra("QBANK_TXJX_INFO", txjxInfo)
                }
            }
        }
        // 收藏错题列表
        if (paperSource == -445 || paperSource == -447) {
            // pointId and syncData are optional here and are sent only when set.
            if (pointId != -1L) {
                intent.putExtra("QBANK_POINT_ID", pointId)
            }
            if (syncData) {
                intent.putExtra("QBANK_SYNC_DATA", syncData)
            }
            // List type 18 also needs classInfo; a null map stops the launch before the list type
            // is checked.
            if (listPoint == 18) {
                if (classInfo == null) {
                    Toast.makeText(context, "AI收藏错题,classInfo不能为空", Toast.LENGTH_SHORT).show()
                    return null
                } else {
                    intent.putExtra("QBANK_CLASS_INFO", classInfo)
                }
            }
            // This branch returns directly, so it puts QBANK_WORK_CLASS itself; a missing list
            // type fails even when the other extras were already added.
            if (listPoint != -1) {
                intent.putExtra("QBANK_LIST_POINT", listPoint)
                intent.putExtra("QBANK_WORK_CLASS", workClass)
                return intent
            } else {
                Toast.makeText(context, "收藏错题,type不能为空", Toast.LENGTH_SHORT).show()
                return null
            }
        }
        // Reached by every source not handled by the collection branch once its checks have
        // passed.
        intent.putExtra("QBANK_WORK_CLASS", workClass)
        return intent
    }

    fun setListPoint(listPoint: Int): QbankLauncher {
        this.listPoint = listPoint
        return this
    }

    /**
     * Only matters when the effective paperState is 100: any value other than -1 opens the answer
     * page instead of a report, and 2 also sets the wrong-answer flag.
     */
    fun setAnalysisType(analysisType: Int): QbankLauncher {
        this.analysisType = analysisType
        return this
    }

    fun setClassInfo(classInfo: HashMap<*, *>?): QbankLauncher {
        this.classInfo = classInfo
        return this
    }

    fun setPointId(pointId: Long): QbankLauncher {
        this.pointId = pointId
        return this
    }

    fun setWorkClass(workClass: Int): QbankLauncher {
        this.workClass = workClass
        return this
    }

    fun setClassId(classId: Int): QbankLauncher {
        this.classId = classId
        return this
    }

    fun setTxjxInfo(txjxInfo: HashMap<*, *>?): QbankLauncher {
        this.txjxInfo = txjxInfo
        return this
    }

    fun setJumpTitleId(jumpTitleId: Long): QbankLauncher {
        this.jumpTitleId = jumpTitleId
        return this
    }

    /**
     * A value of 1 together with a non-null paperId sends launchPage to the rank page and skips
     * all fillExtras checks.
     */
    fun setReportOrRank(reportOrRank: Int): QbankLauncher {
        this.reportOrRank = reportOrRank
        return this
    }

    fun setSyncData(syncData: Boolean): QbankLauncher {
        this.syncData = syncData
        return this
    }

    fun setIs3in1(is_3in_1: Int): QbankLauncher {
        this.is3in1 = is_3in_1
        return this
    }

    fun setPaperName(paperName: String?): QbankLauncher {
        this.paperName = paperName
        return this
    }

    fun setTopicId(topicId: Int): QbankLauncher {
        this.topicId = topicId
        return this
    }

    fun setMockType(mockType: Int): QbankLauncher {
        this.mockType = mockType
        return this
    }

    fun setExamGameEndTime(examGameEndTime: Long): QbankLauncher {
        this.examGameEndTime = examGameEndTime
        return this
    }

    fun setClassifyId(classifyId: String?): QbankLauncher {
        this.classifyId = classifyId
        return this
    }

    /**
     * Sets the examined field that is sent as QBANK_EXAMINATIONED and key_examinationed.
     */
    fun setExamed(examed: Boolean): QbankLauncher {
        this.examined = examed
        return this
    }

    fun setUserPaperNumber(userPaperNumber: String?): QbankLauncher {
        this.userPaperNumber = userPaperNumber
        return this
    }

    fun setPaperId(paperId: String?): QbankLauncher {
        this.paperId = paperId
        return this
    }

    fun setExamId(examId: Long): QbankLauncher {
        this.examId = examId
        return this
    }

    /**
     * Intended to be called once after the setters. It may rewrite paperState before choosing the
     * activity, and it starts nothing when fillExtras rejects the parameters.
     */
    fun launchPage() {
        if (reportOrRank == 1) {
            if (paperId != null) {
                // Uses the stored fields but passes a fixed mock type of 1, not the mockType
                // field.
                openMockRank(
                    context, userPaperNumber, paperId!!, examId, classifyId
                        ?: "", paperName ?: "",
                    1, examined
                )
                return
            }
        }
        // Collection lists and papers without a user paper number are always opened as not
        // started, whatever state the constructor was given; the change persists in the field.
        if (paperSource == -447 || paperSource == -445 || TextUtils.isEmpty(userPaperNumber)) {
            paperState = -1
        }
        val resultIntent: Intent
        when (paperState) {
            // 未开始
            -1 -> {
                // Not started: sources 9, 3 and 5 open the type introduction, 16 opens the
                // selection page and all others go straight to answering, identified by paperId.
                resultIntent = when (paperSource) {
                    9, 3,
                    5 -> Intent(context, QbankTypeIntroductionActivity::class.java)
                    16 -> Intent(context, QbankYaTiSeleteActivity::class.java)
                    else -> Intent(context, QbankAnswerActivity::class.java)
                }
                resultIntent.putExtra("QBANK_ID", paperId)
                resultIntent.putExtra("QBANK_PAPER_NAME", paperName)
            }
            // 已提交
            100 -> {
                // Submitted: a set analysisType reopens the answer page for review; otherwise the
                // report screen is chosen by source, with unlisted sources getting the practice
                // report.
                if (analysisType != -1) {
                    resultIntent = Intent(context, QbankAnswerActivity::class.java)
                } else {
                    resultIntent = when (paperSource) {
                        2, 4,
                        8,
                        10, 12,
                        19,
                        20,
                        21, 22,
                        24 ->
                            Intent(context, QbankPractiseReportActivity::class.java)

                        3, 5,
                        16 -> Intent(context, QbankExamReportActivity::class.java)

                        1 -> Intent(context, QbankNoAIReportActivity::class.java)

                        9 -> Intent(context, QbankModelTestActivity::class.java)

                        18 -> Intent(context, QbankAIReportActivity::class.java)

                        else -> Intent(context, QbankPractiseReportActivity::class.java)

                    }

                }
                resultIntent.putExtra("QBANK_REPORTORRANK", reportOrRank)
                resultIntent.putExtra("QBANK_EXAMINATIONED", examined)
                resultIntent.putExtra("QBANK_PAPER_NAME", paperName)
                resultIntent.putExtra("QBANK_USERPAPERNUMBER", userPaperNumber)
                // For submitted papers QBANK_ID carries the user paper number, not paperId.
                resultIntent.putExtra("QBANK_ID", userPaperNumber)
                if (analysisType == 2) {
                    resultIntent.putExtra("QBANK_WRONG_ANALYSIS", true)
                }
            }
            // 已开始未提交
            else -> {
                // Any other state, such as 0, is treated as started but not submitted and resumes
                // by user paper number; source 24 uses the simple answer page.
                if (paperSource == 24) {
                    resultIntent = Intent(context, QbankSimpleAnswerActivity::class.java)
                } else {
                    resultIntent = Intent(context, QbankAnswerActivity::class.java)
                }
                resultIntent.putExtra("QBANK_ID", userPaperNumber)
            }
        }
        // Validation runs only after the activity is chosen, so a rejected launch still builds an
        // Intent but never starts it.
        val sourceResult = fillExtras(resultIntent)
        if (sourceResult != null) {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity, for
            // example the application context.
            sourceResult.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(sourceResult)
        }
    }

    /**
     * 打开模考大赛榜单
     *
     * @param userPaperNumber 用户试卷ID
     * @param paperId         试卷ID
     * @param contestId       比赛ID
     * @param classifyId      分类ID
     * @param papaerName      试卷名称
     * @param mockType        模考类型
     */
    fun openMockRank(
        context: Context,
        userPaperNumber: String?,
        paperId: String,
        contestId: Long,
        classifyId: String,
        papaerName: String,
        mockType: Int,
        examined: Boolean
    ) {
        // Builds the web rank page URL from the app type, SKU, user id and contest and paper ids,
        // then opens it in QbankMockRankActivity.
        val wapLoginFree = WapLoginFree()
        wapLoginFree.appType = QbankConfig.appType
        wapLoginFree.sku = QbankConfig.sku.toString()
        wapLoginFree.uid = UserInfoHelper.instance.userId.toString()
        wapLoginFree.contestId = contestId.toString()
        wapLoginFree.paperId = paperId
        wapLoginFree.userPaperId = userPaperNumber
        wapLoginFree.mockName = papaerName
        var url = WapJumpUtils.getWapUrl("55", wapLoginFree)
        // The flag is appended after an ampersand, so it joins whatever query the returned URL
        // already has.
        url = "$url&isMember=1"
        val intent = Intent(context, QbankMockRankActivity::class.java)
        intent.putExtra("key_web_url", url)
        intent.putExtra("qbank_mock_type", mockType)
        intent.putExtra("key_classify_id", classifyId)
        intent.putExtra("key_examinationed", examined)
        // Assigning flags replaces any flags set earlier instead of adding to them.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

}
