/*
 * Loads one page of question records through QuestionRecordApi and publishes them in
 * recordsLiveData, and opens a single record through QbankLauncher. loadRecords builds the request
 * map and hands it to the API together with a RecordsCallback that carries the showProgress flag.
 * The callback turns each result status into progress, empty, error or data updates using the base
 * view model's helpers.
 */
package com.evdanix.qbank.ui.wrongset.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.api.QbankLauncher
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.QuestionRecordEntity
import com.evdanix.qbank.net.HttpObserver2
import com.evdanix.qbank.net.ResultState
import qbank.remote.QuestionRecordApi

class WrongSetViewModel : QbankBaseViewModel() {
    var recordModel = QuestionRecordApi()
    var recordsLiveData = MutableLiveData<List<QuestionRecordEntity>>()

    fun loadRecords(pageNum: Int, pageSize: Int, showProgress: Boolean) {
        val datas = HashMap<String, Any>()
        // The subId key is filled from QbankConfig.instance.lastSyncTime.
        datas["subId"] = QbankConfig.instance.lastSyncTime
        datas["pageNum"] = pageNum
        datas["pageSize"] = pageSize
        recordModel.fetchQuestionRecords(datas, RecordsCallback(showProgress))
    }

    inner class RecordsCallback(private val showProgress: Boolean) : HttpObserver2<List<QuestionRecordEntity>>() {
        override fun onResult(it: ResultState<List<QuestionRecordEntity>>?) {
            // A null result, or any status other than 0, 1 or 2, falls through with no UI change.
            when (it?.status) {
                // Status 0 is handled as a failed request: which of showEmpty or showError appears
                // depends on the result of NetworkUtils.isConnected().
                0 -> {
                    dismissProgress()
                    if (!NetworkUtils.isConnected()) {
                        showEmpty()
                    } else {
                        showError()
                    }
                }
                1->{
                    dismissProgress()
                    // A success without data shows the error state only when the request was
                    // started with showProgress; otherwise the LiveData keeps its previous list.
                    if (it?.data!=null)
                        // Setting value directly means this callback has to run on the main
                        // thread.
                        recordsLiveData.value = it.data
                    else if(showProgress)
                        showError()
                }
                2->{
                    // Qualified call, because the constructor property showProgress shadows the
                    // outer method of the same name.
                    if (showProgress) this@WrongSetViewModel.showProgress()
                }
            }
        }

    }

    fun openRecord(basecontext: Context, entity: QuestionRecordEntity) {
        // Opens with analysis type -1 and the record id converted to a string as the paper id.
        val launcher = QbankLauncher(basecontext, entity.type,entity.doStatus).setPaperId(entity.id.toString())
            .setUserPaperNumber(entity.doUserPaperId).setAnalysisType(-1)
        // Only records of type 20 get the extra map carrying userPaperId and modelType.
        if (entity.type==20){
            launcher.setTxjxInfo(HashMap<String,Any>().apply {
                put("userPaperId",entity.doUserPaperId)
                put("modelType",entity.modelType)
            })
        }
        launcher.launchPage()
    }
}
