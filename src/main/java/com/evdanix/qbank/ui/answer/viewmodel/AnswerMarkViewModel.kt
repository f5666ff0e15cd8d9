/*
 * Sends one question's mark for a user paper through PaperRecordModel, showing progress first. A
 * failure raises a toast, and a success publishes the accepted mark value.
 */
package com.evdanix.qbank.ui.answer.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.net.HttpObserver2
import com.evdanix.qbank.net.ResultState
import com.evdanix.qbank.ui.answer.model.PaperRecordModel

class AnswerMarkViewModel : QbankBaseViewModel(){

  /**
   * Receives the same mark value that was passed to markQuestion, and only after the request
   * reports status 1.
   */
  var markResult = MediatorLiveData<Int>()

  private val modelLazy = lazy { PaperRecordModel() }

  private fun getModel() = modelLazy.value

  fun markQuestion(questionId: Long, mark: Int, userPaperId: String){
    showProgress()
    getModel().recordPaper(questionId, mark, userPaperId, object : HttpObserver2<String>(){
      override fun onResult(result: ResultState<String>?) {
        // 0: failed, 1: succeeded; any other status leaves the progress shown
        when(result?.status){
          0 ->{
            showToast("标记失败")
          }
          1 -> {
            markResult.value = mark
          }
          else -> return
        }
        dismissProgress()
      }
    })
  }
}
