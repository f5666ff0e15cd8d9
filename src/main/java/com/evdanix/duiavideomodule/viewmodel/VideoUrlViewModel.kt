/*
 * Fetches the list of playable video URLs for the course and video held in videoCustomController
 * and posts it to videoListLiveData. setVideoData must run before loadVideoUrls, or the lateinit
 * field throws. loadConfig can override the default line and play types from online config. On the
 * first failure the request is retried once on the other line; after that, failures post an empty
 * list.
 */
package com.evdanix.duiavideomodule.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.facade.UserInfoHelper
import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean
import com.evdanix.duiavideomiddle.net.ApiProvider
import com.evdanix.duiavideomiddle.utils.ResultObserver
import com.evdanix.onlineconfig.api.OnlineConfigFetcher
import com.evdanix.videotransfer.entity.VideoCustomController
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VideoUrlViewModel : VideoViewModel2() {
    var videoListLiveData: MutableLiveData<List<VideoUrlInfoBean>> = MutableLiveData()
    var playType = 1
    var lineType = 1
    /**
     * Set by retryLoad and never reset here. After one retry, every later failure posts an empty
     * list at once.
     */
    var loaded = false
    lateinit var videoCustomController: VideoCustomController

    fun retryLoad() {
        loaded = true
        // Swaps based on the lineType field, not the argument of the failed call: field 1 retries
        // with 2, anything else retries with 1.
        loadVideoUrls(if (lineType == 1) 2 else 1, playType)
    }

    fun loadVideoUrls(lineType: Int, playType: Int) {
        val resultObserver = object : ResultObserver<List<VideoUrlInfoBean>>() {
            override fun onFail(t: Throwable) {
                if (!loaded) {
                    retryLoad()
                } else {
                    videoListLiveData.postValue(java.util.ArrayList())
                }
            }

            override fun onSuccess(videoList: List<VideoUrlInfoBean>) {
                videoListLiveData.postValue(videoList)
            }
        }
        ApiProvider.videoApi.getVideoUrl(videoCustomController.courseId.toInt(), videoCustomController.playData.toInt(), lineType, playType, UserInfoHelper.getUserName2(), UserInfoHelper.getUserId2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultObserver)
    }

    fun loadConfig(context: Context) {
        val name = "videoLine"
        val config = OnlineConfigFetcher.getInstance().getConfigValue(context, name)
        val name2 = "videoType"
        val value = OnlineConfigFetcher.getInstance().getConfigValue(context, name2)
        if (config != null && config.isNotEmpty()) {
            // Integer.parseInt throws NumberFormatException if the config value is not an integer.
            lineType = Integer.parseInt(config)
        }
        if (value != null && value.isNotEmpty()) {
            playType = Integer.parseInt(value)
        }
    }

    fun setVideoData(videoController: VideoCustomController) {
        this.videoCustomController = videoController
    }


}
