/*
 * Loads a user's paper report and turns the raw report numbers into display values for the report
 * screen. loadReport sends the request through reportRepository, and its callback switches on the
 * result status to show progress, store the data, or flag an error, empty state or code 552.
 * String helpers cut dotted ids at their last dot, and computeRate picks a chart maximum in
 * hundreds. The four launch methods each configure a QbankLauncher with the paper, optional class
 * id and class info, an analysis type and the user paper number before launching.
 */
package com.evdanix.qbank.ui.report.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.qbank.report.ReportSubmitter
import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.api.QbankLauncher
import com.evdanix.qbank.api.UserInfoHelper
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.report.ReportEntity
import com.evdanix.qbank.net.HttpObserver2
import com.evdanix.qbank.net.ResultState

class QbankReportViewModel : QbankBaseViewModel() {
    var dataLoaded: Boolean = false

    /**
     * loadReport sends every request through this, and its callback is the only place the LiveData
     * fields below are written in this class.
     */
    var reportRepository: ReportSubmitter = ReportSubmitter()

    var reportLiveData: MutableLiveData<ReportEntity> = MutableLiveData()

    /**
     * Set to false once report data arrives, and to true on any failure or when a success result
     * carries no data.
     */
    var loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Only set, to true via postValue, when a failed load carries code 552; that path returns
     * before the empty or error view is shown.
     */
    var errorLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 获得识点名称前缀
     */
    fun getPathPrefix(str: String): String {
        // The string must contain a dot: with none, lastIndexOf gives -1 and substring throws.
        // Example: "2.3.1" gives "2.3".
        val endIndex = str.lastIndexOf(".")
        return str.substring(0, endIndex)
    }

    /**
     * 章节id处理:
     * 1如果以.0结尾则返回.前的部分
     * 2否则小数部分不少于两位时保留.后第一位,不足两位时原样返回
     */
    fun getChapterId(str: String): String {
        val endIndex = str.lastIndexOf(".")
        // With no dot, endIndex is -1, so subStr is the whole string: "7" is returned as is and
        // "12" gives "1".
        var subStr = str.substring(endIndex + 1)
        Log.e("QbankReportViewModel", "str:" + subStr + "length:" + subStr.length)
        if (subStr != "0") {
            subStr = str.substring(endIndex + 1)
            if (subStr.length < 2) {
                return str
            }
            // Keeps only the first digit after the dot, e.g. "3.12" gives "3.1", while "3.5" is
            // returned whole.
            return str.substring(0, endIndex + 2)
        }
        // Example: "3.0" gives "3".
        return str.substring(0, endIndex)
    }

    /**
     * 获得最后一个.之后的部分,不少于两位时只取第一位;没有.时返回"0"
     */
    fun getLeadingLetter(str: String): String {
        var temp = "0"
        // The test is > 0, so a dot in first position counts as no dot and the result stays "0".
        if (str.lastIndexOf(".") > 0) {
            temp = str.substring(str.lastIndexOf(".") + 1)
            Log.e("QbankReportViewModel", "temp:$temp")
            // Example: "1.23" gives "2" and "1.5" gives "5".
            if (temp.length >= 2) {
                temp = temp.substring(0, 1)
            }
        }
        return temp
    }

    /**
     * 获得识点名称前缀
     */
    fun getParentPath(str: String): String {
        // Same cut as getPathPrefix: "a.b.c" gives "a.b", and a string without a dot throws.
        val endIndex = str.lastIndexOf(".")
        return str.substring(0, endIndex)
    }

    /**
     * 1.将这组数据按正确率从大到小排序
     * 2.最大值不超过100时返回100
     * 3.否则用最大值÷100取整,有余数时再加1
     * 4.用这个结果×100作为比例尺的最大值
     */
    fun computeRate(rateList: List<ReportEntity.Correc>): Float {
        // Each pass swaps the correct fields, not the list items, so the caller's objects change
        // in place. Example: correct values [30, 80, 50] end as [80, 50, 30], while every other
        // field stays on its original item.
        for (i in 0 until rateList.size) {
            for (j in 0 until rateList.size) {
                if (rateList[i].correct > rateList[j].correct) {
                    val temp: Float = rateList[i].correct
                    rateList[i].correct = rateList[j].correct
                    rateList[j].correct = temp
                }
            }
        }

        // Reads index 0 as the largest value, so an empty list throws here. Example: max 100 gives
        // 100; max 123 gives 1+1 = 2, times 100 = 200.
        return if (rateList[0].correct <= 100) {
            100f
        } else {
            var rate = (rateList[0].correct / 100f).toInt().toFloat()
            rate = 100f * (if ((rateList[0].correct % 100f) > 0.0f) rate + 1 else rate)
            rate
        }
    }

    /**
     * Any one condition is enough: a best score of at least 70, a VIP user, or a config with
     * isOpen false.
     */
    fun canShowReport(maxScore: Double): Boolean =
        maxScore >= 70 || UserInfoHelper.instance.isUserVip() || !QbankConfig.instance.isOpen

    /**
     * Zero or negative correct counts map to 0.02f instead of 0.
     */
    fun getBarValue(it: ReportEntity) = if (it.correct > 0) it.correct.toFloat() else 0.02f

    /**
     * Scales correct to a percentage of score, e.g. correct 45 with score 60 gives 45 × (100 / 60)
     * = 75. Values of zero or below give 0.02f, as in getBarValue.
     */
    fun getCorrectPercent(it: ReportEntity) =
        if (it.correct > 0) (it.correct.toFloat() * (100f / it.score.toFloat())) else 0.02f

    /**
     * Only paper sources 3 and 5 have their own page names; every other source shares "c_report".
     */
    fun getReportPageName(paperSource: Int) =
        when (paperSource) {
            3 -> "c_tkbgzxzt_tikuconsult"
            5 -> "c_tkbgzxmn_tikuconsult"
            else -> "c_report"
        }

    /**
     * The checks run in order, so 3.9 picks the first icon, 4.5 the second, and 5 or more the
     * third.
     */
    fun getReportIcon(correct: Float): Int =
        when {
            correct < 4f -> R.drawable.nqbank_report_yi_daynight
            correct < 5f -> R.drawable.nqbank_report_zhong_daynight
            else -> R.drawable.nqbank_report_nan_daynight
        }

    fun loadReport(userPaperId: String) {
        val data = HashMap<String, Any>()
        data["userPaperId"] = userPaperId
        reportRepository.submitReport(data, object : HttpObserver2<ReportEntity>() {
            override fun onResult(result: ResultState<ReportEntity>?) {
                // Status 2 shows progress, 1 is a finished response, and 0 is a failure. A null
                // result matches no branch and changes nothing.
                when (result?.status) {
                    1 -> {
                        dismissProgress()
                        if (result.data != null) {
                            loadingLiveData.value = false
                            reportLiveData.value = result.data
                        } else {
                            loadingLiveData.value = true
                            showError()
                        }
                    }
                    0 -> {
                        dismissProgress()
                        loadingLiveData.value = true

                        // Code 552 is reported only through errorLiveData, and the empty and error
                        // views are skipped.
                        if (result.code == 552) {
                            errorLiveData.postValue(true)
                            return
                        }
                        // With no connection the empty view is shown; otherwise the failure is
                        // shown as an error.
                        if (!NetworkUtils.isConnected()) {//无网络状态
                            showEmpty()
                        } else {//网络不好
                            showError()
                        }
                    }
                    2 -> {
                        showProgress()
                    }
                    else -> {
                    }
                }
            }
        })
    }

    fun startPaperReport(
        baseContext: Context,
        paperId: String,
        userPaperNumber: String?,
        paperSource: Int,
        classId: Int,
        classInfo: HashMap<*, *>?
    ) {
        // The third argument is 100 here, as in startPaperWork and requestAnalysis;
        // jumpToContinueWork passes -1.
        val launchPage = QbankLauncher(
            baseContext,
            paperSource,
            100
        )
        launchPage.setPaperId(paperId)
        // A class id is only set when positive, and class info only when it is non-empty.
        if (classId > 0) {
            launchPage.setClassId(classId)
        }
        if (classInfo != null && classInfo.isNotEmpty()) {
            launchPage.setClassInfo(classInfo)
        }
        // userPaperNumber is forced non-null, so a null value throws before launchPage runs.
        launchPage
            .setAnalysisType(1)
            .setUserPaperNumber(userPaperNumber!!).launchPage()
    }

    fun startPaperWork(
        baseContext: Context,
        paperId: String,
        userPaperNumber: String?,
        paperSource: Int,
        classId: Int,
        classInfo: HashMap<*, *>?
    ) {
        // Identical to startPaperReport except that the analysis type is 2 instead of 1.
        val launchPage = QbankLauncher(
            baseContext,
            paperSource,
            100
        )
        launchPage.setPaperId(paperId)
        if (classId > 0) {
            launchPage.setClassId(classId)
        }
        if (classInfo != null && classInfo.isNotEmpty()) {
            launchPage.setClassInfo(classInfo)
        }
        launchPage
            .setAnalysisType(2)
            .setUserPaperNumber(userPaperNumber!!)
            .launchPage()
    }

    fun jumpToContinueWork(
        baseContext: Context,
        paperId: String,
        userPaperNumber: String?,
        paperSource: Int,
        classId: Int,
        classInfo: HashMap<*, *>?,
        paperName: String?,
        workClass: Int,
        is3in1: Int
    ) {
        // Uses -1 both for the third argument and for the analysis type, and also passes the paper
        // name, work class and is3in1 flag.
        val launchPage = QbankLauncher(
            baseContext,
            paperSource,
            -1
        )
        launchPage.setPaperId(paperId)
        if (classId > 0) {
            launchPage.setClassId(classId)
        }
        if (classInfo != null && classInfo.isNotEmpty()) {
            // Any non-empty classInfo must hold an ArrayList<Long> under "pointOfAI"; a missing
            // entry or a different type makes the cast throw.
            val pointOfAI = classInfo["pointOfAI"]
            val temp = pointOfAI as ArrayList<Long>
            var str = ""
            // Joins the ids with commas and no trailing comma, e.g. [12, 34, 56] gives "12,34,56".
            for (i in 0 until temp.size) {
                str = if (i == (temp.size - 1)) {
                    str + temp[i]
                } else {
                    "$str${temp[i]},"
                }
            }
            Log.e("jumpGoonWork", " pointOfAI str:$str")
            // Overwrites the paperId set above, so the joined ids are what the launcher receives.
            launchPage.setPaperId(str)
            launchPage.setClassInfo(classInfo)
        }
        launchPage
            .setAnalysisType(-1)
            .setUserPaperNumber(userPaperNumber!!)
            .setPaperName(paperName)
            .setWorkClass(workClass)
            .setIs3in1(is3in1).launchPage()
    }

    fun requestAnalysis(
        baseContext: Context,
        jumpTitleId: Long,
        paperId: String,
        userPaperNumber: String?,
        paperSource: Int,
        classId: Int,
        classInfo: HashMap<*, *>?
    ) {
        // Same setup as startPaperReport, with analysis type 1, plus a jump title id passed to the
        // launcher.
        val qbank = QbankLauncher(
            baseContext,
            paperSource,
            100
        )
        qbank.setPaperId(paperId)
        if (classId > 0) {
            qbank.setClassId(classId)
        }
        if (classInfo != null && classInfo.isNotEmpty()) {
            qbank.setClassInfo(classInfo)
        }
        qbank
            .setAnalysisType(1)
            .setJumpTitleId(jumpTitleId)
            .setUserPaperNumber(userPaperNumber!!).launchPage()
    }
}
