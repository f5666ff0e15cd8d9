/*
 * Loads the report and derives the values the report screen displays. loadReport maps each
 * ResultState from ReportSubmitter onto the base view model's progress, error and empty states and
 * onto the reportData, finished and needLogin LiveData. The other methods work only on values
 * passed in, giving a chart maximum, a pass flag, a score, an event id, a rank icon and trimmed
 * strings.
 */
package com.evdanix.qbank.ui.report.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.qbank.report.ReportSubmitter
import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.api.UserInfoHelper
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.report.ReportEntity
import com.evdanix.qbank.net.HttpObserver2
import com.evdanix.qbank.net.ResultState

class ReportViewModel : QbankBaseViewModel() {
    var requester = ReportSubmitter()
    var isCountDown: Boolean = false
    var isLoaded: Boolean = false
    var reportData = MutableLiveData<ReportEntity>()
    var finished = MutableLiveData<Boolean>()
    var needLogin = MutableLiveData<Boolean>()

    /**
     * Reorders the correct values of the caller's list in place: every pair where the i-th value
     * is greater gets swapped, which leaves the list descending, so index 0 holds the maximum. The
     * list must not be empty.
     */
    fun getMaxCorrectRate(rateList: List<ReportEntity.Correc>): Float {
        for (i in rateList.indices) {
            for (j in rateList.indices) {
                if (rateList[i].correct > rateList[j].correct) {
                    val temp = rateList[i].correct
                    rateList[i].correct = rateList[j].correct
                    rateList[j].correct = temp
                }
            }
        }
        return when {
            // Any maximum of 100 or less, such as 80, gives 100.
            rateList[0].correct <= 100 -> 100F
            // Rounds up to the next multiple of 100, e.g. 150 gives (1+1)*100 = 200, while an exact
            // 200 returns 200.
            rateList[0].correct % 100F > 0 -> (1 + (rateList[0].correct / 100F).toInt()) * 100F
            else -> (rateList[0].correct / 100F) * 100F
        }
    }

    fun isPassed(score: Double): Boolean {
        // A report passes at a score of 70 or more, for any VIP user, or whenever
        // QbankConfig.instance.isOpen is false, whatever the score.
        val isPass = score >= 70 || UserInfoHelper.instance.isUserVip() || !QbankConfig.instance.isOpen
        return isPass
    }

    fun getScore(sort: Int, reportEntity: ReportEntity): Double {
        // For sort codes 10, 12, 21, 24 and 26 the score is the share of right answers as a
        // percentage, so 7 of 20 gives 35.0. Other sorts use the entity's correct value as it is.
        // A zero or negative value in either branch gives 0.02 instead of 0.
        return when (sort) {
            10,
            12,
            21,
            24,

            26 -> {
                when {
                    reportEntity.rightCount > 0 -> reportEntity.rightCount * (100.0 / reportEntity.count.toDouble())
                    else -> 0.02
                }
            }
            else -> {
                when {
                    reportEntity.correct > 0 -> reportEntity.correct
                    else -> 0.02
                }
            }
        }
    }

    fun getReportEventId(type: Int): String {
        // Types 10 and 21 share one event id; any other type falls back to the default.
        return when (type) {
            2 -> "c_tkbgzxzj_tikuconsult"
            8 -> "c_tkbgzxzx_tikuconsult"
            10, 21 -> "c_tkbgzxkd_tikuconsult"
            else -> "c_report"
        }
    }

    fun getRankIcon(cache: Float): Int {
        // Three bands: below 4, from 4 up to but not including 5, and 5 or above; NaN fails both
        // comparisons and gets the last icon.
        return when {
            cache < 4 -> R.drawable.nqbank_report_yi_daynight
            cache >= 4 && cache < 5 -> R.drawable.nqbank_report_zhong_daynight
            else -> R.drawable.nqbank_report_nan_daynight
        }
    }

    /**
     * Unlike the mock report, an empty id is still sent to the submitter.
     */
    fun loadReport(userPaperId: String) {
        val map = HashMap<String, Any>()
        map["userPaperId"] = userPaperId
        requester.submitReport(map, object : HttpObserver2<ReportEntity>() {
            override fun onResult(data: ResultState<ReportEntity>?) {
                when (data?.status) {
                    2 -> {
                        showProgress()
                    }
                    1 -> {
                        dismissProgress()
                        if (data.data != null) {
                            finished.value = false
                            reportData.value = data.data
                        } else {
                            showError()
                            finished.value = true
                        }
                    }
                    0 -> {
                        dismissProgress()
                        finished.value = true
                        // Failures set finished first, then code 552 asks for login, and other
                        // codes show an error when online and the empty state when offline.
                        if (data.code == 552) {
                            needLogin.postValue(true)
                        } else if (NetworkUtils.isConnected()) {
                            showError()
                        } else {
                            showEmpty()
                        }
                    }
                }
            }
        })
    }

    fun normalizeCode(str: String): String {
        var str = str
        // Drops a trailing ".0"; otherwise keeps only one character after the last dot
        val index = str.lastIndexOf(".")
        // Logs the part after the last dot at error level on every call.
        Log.e("QbankReportViewModel", "str:" + str.substring(index + 1))
        val endStr = str.substring(index + 1)
        if (endStr != "0") {
            val sComStr = str.substring(index + 1)
            // For example, 3.0 becomes 3, 3.5 stays 3.5, and 3.25 is cut to 3.2 without rounding.
            if (sComStr.length < 2) {

            } else {
                str = str.substring(0, index + 2)
            }
        } else {
            str = str.substring(0, index)
        }
        return str
    }

    fun removeExtension(filePath: String): String {
        // A file name with no dot (none at all, or only in a folder's name) has no extension to drop.
        val endIndex = filePath.lastIndexOf(".")
        // For a/b.txt the dot comes after the slash, so a/b is returned; for dir.v1/file it comes
        // before the slash, so the path is returned whole.
        if (endIndex <= filePath.lastIndexOf("/")) {
            return filePath
        }
        return filePath.substring(0, endIndex)
    }
}
