/*
 * Backs the mock-exam report screen. loadReport sends a paper id through ReportSubmitter and turns
 * each ResultState the observer receives into the base view model's progress, error or empty
 * states and into the reportData, finished and needLogin LiveData the screen observes. The
 * remaining methods are helpers the screen calls for display: a two-coloured rank line, a two-line
 * name, an mm:ss time, and an intent that opens the ranking web page.
 */
package com.evdanix.qbank.ui.report.viewmodel

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.MutableLiveData
import app.qbank.report.ReportSubmitter
import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.api.UserInfoHelper
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.report.ReportEntity
import com.evdanix.qbank.net.HttpObserver2
import com.evdanix.qbank.net.ResultState
import com.evdanix.qbank.ui.report.QbankMockRankActivity
import pay.freelogin.WapJumpUtils
import pay.freelogin.WapLoginFree

class MockReportViewModel : QbankBaseViewModel() {
    var requester = ReportSubmitter()
    var reportData = MutableLiveData<ReportEntity>()
    var finished = MutableLiveData<Boolean>()
    var needLogin = MutableLiveData<Boolean>()
    fun loadReport(userPaperId: String?) {
        // A null or empty id returns at once, so no request is made and none of the LiveData
        // change.
        if (userPaperId.isNullOrEmpty()) {
            return
        }
        val map = HashMap<String, Any>()
        map["userPaperId"] = userPaperId
        requester.submitReport(map, object : HttpObserver2<ReportEntity>() {
            override fun onResult(data: ResultState<ReportEntity>?) {
                // Status 2 shows progress, 1 handles a response and 0 a failure; a null
                // ResultState matches no branch and changes nothing.
                when (data?.status) {
                    1 -> {
                        dismissProgress()
                        if (data.data != null) {
                            // finished is set to false before reportData, so an observer of
                            // reportData already sees the report as not finished; assigning .value
                            // requires this callback to run on the main thread.
                            finished.value = false
                            reportData.value = data.data
                        } else {
                            finished.value = true
                            showError()
                        }
                    }
                    2 -> {
                        showProgress()
                    }
                    0 -> {
                        dismissProgress()
                        finished.value = true
                        when (data.code) {
                            552 -> {
                                // postValue, unlike the .value writes, may be called from any
                                // thread and delivers the value later on the main thread.
                                needLogin.postValue(true)
                            }
                            else -> when {
                                // Other failure codes show the empty state when the device is
                                // offline and the error state otherwise.
                                !NetworkUtils.isConnected() -> {
                                    showEmpty()
                                }
                                else -> {
                                    showError()
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    fun buildRankText(rank: Int, total: Int): SpannableString {
        val text = SpannableString("排名$rank  共$total")
        // The first span covers the two leading characters plus the digits of rank, and the second
        // covers the rest; for rank 12 the split falls at index 4.
        text.setSpan(ForegroundColorSpan(Color.parseColor("#ADA5BC")), 0, (2 + rank.toString().length), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        text.setSpan(ForegroundColorSpan(Color.parseColor("#786A93")), 2 + rank.toString().length, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return text
    }

    fun openMockRank(context: Context, userPaperId: String?, paperId: String, contestId: Long, classifyId: String, papaerName: String, mockType: Int) {
        val wapLoginFree = WapLoginFree().apply {
            appType = QbankConfig.instance.appType
            sku = QbankConfig.instance.sku.toString()
            uid = UserInfoHelper.instance.getUserId().toString()
            this.contestId = contestId.toString()
            this.paperId = paperId
            this.userPaperId = userPaperId
            mockName = papaerName
        }
        val intent = Intent(context, QbankMockRankActivity::class.java).apply {
            // The rank page URL is built by WapJumpUtils from the WapLoginFree fields filled
            // above, with isMember=1 appended.
            putExtra("key_web_url", WapJumpUtils.getWapUrl("55", wapLoginFree) + "&isMember=1")
            putExtra("qbank_mock_type", mockType)
            putExtra("key_classify_id", classifyId)
            // NEW_TASK lets the activity start even when context is not an Activity.
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    fun formatName(name: String): String {
        return when {
            // Names longer than 8 characters become four characters, a line break, characters 4 to
            // 6 and an ellipsis, so abcdefghij gives abcd, a newline, then efg...; names of 5 to 8
            // characters split after the fourth; names of 4 or fewer get a trailing line break, so
            // every result has two lines.
            name.length > 8 -> {
                "${name.substring(0, 4)}\n${name.substring(4, 7)}..."
            }
            name.length <= 4 -> {
                "$name\n"
            }
            else -> {
                "${name.substring(0, 4)}\n${name.substring(4)}"
            }
        }
    }

    fun formatTime(time: Long): String {
        val m = time / 60L
        // time is in seconds, so 125 gives m 2 and s 5, printed as 02:05; minutes are not capped,
        // so 6000 gives 100:00.
        val s = time % 60L
        var text = ""
        text = if (m < 10) {
            "${text}0$m:"
        } else {
            "${text}$m:"
        }
        text = if (s < 10) {
            "${text}0$s"
        } else {
            "${text}$s"
        }
        return text
    }
}
