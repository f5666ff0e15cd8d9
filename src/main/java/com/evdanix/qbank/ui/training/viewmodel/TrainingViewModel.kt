/*
 * Loads a paper and topic-training data through QbankRequests and maps each observer status (2
 * loading, 1 success, 0 error) onto progress calls and one LiveData per request. In both LiveData
 * fields, null means the request failed or returned no data, so observers must handle null.
 * loadTopic also switches the page between content, error and empty states.
 */
package com.evdanix.qbank.ui.training.viewmodel

import androidx.lifecycle.MutableLiveData
import app.qbank.request.QbankRequests
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.answer.PaperEntity
import com.evdanix.qbank.bean.training.QbankTopicTrainingEntity
import com.evdanix.qbank.net.HttpObserver2
import com.evdanix.qbank.net.ResultState

class TrainingViewModel : QbankBaseViewModel() {
    var repository: QbankRequests = QbankRequests()

    var  topicLiveData = MutableLiveData<QbankTopicTrainingEntity>()
    var  paperLiveData = MutableLiveData<PaperEntity>()

    /**
     * params are passed through unchanged, so the caller supplies every request key.
     */
    fun loadPaper(params: HashMap<String, Any>) {
        repository.loadPaper(params, object : HttpObserver2<PaperEntity>() {
            override fun onResult(info: ResultState<PaperEntity>?) {
                // status: 2 = loading, 1 = success, 0 = error
                when(info?.status){
                    2 ->{
                        showCancelableProgress()
                    }
                    1 ->{
                        dismissProgress()
                        paperLiveData.value = info?.data
                    }
                    0 ->{
                        dismissProgress()
                        paperLiveData.value = null
                    }
                }
            }
        })
    }

    /**
     * Blocking progress is shown here, while loadPaper uses the cancelable variant.
     */
    fun loadTopic(  subId: Long) {
        val params = HashMap<String, Any>()
        params["subId"] = subId
        repository.loadTopicTraining(params, object : HttpObserver2<QbankTopicTrainingEntity>() {
            override fun onResult(info: ResultState<QbankTopicTrainingEntity>?) {
                when(info?.status){
                    2 ->{
                        showProgress()
                    }
                    1 ->{
                        dismissProgress()
                        // A successful status with null data is treated as an error: topicLiveData
                        // receives null and the error page is shown instead of the content.
                        if (info?.data != null) {
                            showContent()
                            topicLiveData.value = info?.data
                        }else{
                            topicLiveData.value = null
                            showError()
                        }
                    }
                    // A failed request shows the empty state, not the error state, so the two null
                    // cases show different pages.
                    0 ->{
                        dismissProgress()
                        showEmpty()
                        topicLiveData.value = null
                    }
                }
            }
        })
    }
}
