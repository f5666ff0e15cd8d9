/*
 * Loads one paper by sending a parameter map through PaperJsonModel and turns each result status
 * into LiveData updates and the base view model's progress, empty or error screens. Observers read
 * emptyLiveData to learn whether a paper arrived and paperLiveData for the paper itself.
 */
package com.evdanix.qbank.ui.answer.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.answer.PaperEntity
import com.evdanix.qbank.net.HttpObserver2
import com.evdanix.qbank.net.ResultState
import com.evdanix.qbank.ui.answer.model.PaperJsonModel

class PaperViewModel : QbankBaseViewModel() {

  var paperLiveData: MutableLiveData<PaperEntity> = MutableLiveData()

  var emptyLiveData = MutableLiveData<Boolean>()

  var paperModel = PaperJsonModel()

  /**
   * Sent as the modelType parameter on every request, so changing it before loadPaper changes what
   * is asked for.
   */
  var modelType = 4

  fun loadPaper(type: Int, id: String, foreignId: Long) {
    val map = HashMap<String, Any>().apply {
      put("modelType", modelType)
      put("type", type)
      put("id", id)
      // A foreignId of -1 means there is none, so the key is left out of the map entirely.
      if (foreignId != -1L)
        put("foreignId", foreignId)
    }
    paperModel.submitPaperJson(map, object : HttpObserver2<PaperEntity>() {
      override fun onResult(result: ResultState<PaperEntity>?) {
        when (result?.status) {
          0 -> {
            dismissProgress()
            emptyLiveData.value = true
            //展示网络错误页面
            if (!NetworkUtils.isConnected()) {
              showEmpty()
            } else {
              showError()
            }
          }

          1 -> {
            dismissProgress()
            if (result.data != null) {
              emptyLiveData.value = false
              paperLiveData.value = result.data
            } else {
              // A success status without data is handled like a failure.
              emptyLiveData.value = true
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

}
