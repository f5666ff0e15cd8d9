/*
 * Fetches the videos for one id through VideoModel and publishes them to videoLiveData. Only
 * status 1 is acted on, so failures and other statuses leave the LiveData unchanged.
 */
package com.evdanix.qbank.ui.answer.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.answer.VideoEntity
import com.evdanix.qbank.net.HttpObserver2
import com.evdanix.qbank.net.ResultState
import com.evdanix.qbank.ui.answer.model.VideoModel

class VideoViewModel2 : QbankBaseViewModel() {

  var videoLiveData: MutableLiveData<List<VideoEntity>> = MutableLiveData()

  var videoModel = VideoModel()

  fun loadVideos(videoId: String) {
    videoModel.loadVideos(videoId, object : HttpObserver2<List<VideoEntity>>() {
      override fun onResult(result: ResultState<List<VideoEntity>>?) {
        when (result?.status) {
          0 -> {

          }

          1 -> {
            // Posts result.data as is, so a missing list reaches observers as null rather than as
            // an empty list.
            videoLiveData.value = result.data
          }

          2 -> {

          }

          else -> {

          }
        }
      }
    })
  }
}
