/*
 * Drives playback on a remote DLNA renderer through the ClingManager singleton and reports each
 * outcome back through the LiveData fields below. Every command method hands ClingManager an
 * anonymous callback that later posts true, false or a value, so each call returns at once and its
 * result arrives asynchronously. Volume values written to volumeFlow are debounced by the
 * collector started in init, which is the only caller of setVolume in this class. Position reports
 * go two ways: the duration goes to getDurationResponse, while elapsed time is broadcast on
 * EventBus as a VideoPlayProgressBean.
 */
package com.evdanix.duiavideomiddle.base.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evdanix.duiavideomiddle.bean.SingleLiveEvent
import com.evdanix.duiavideomiddle.bean.VideoPlayProgressBean
import com.evdanix.duiavideomiddle.cling.ClingManager
import com.evdanix.duiavideomiddle.cling.callback.CallbackResult
import com.evdanix.duiavideomiddle.cling.callback.HomeDataHelper
import com.evdanix.duiavideomiddle.cling.callback.ItemClickCallback
import com.evdanix.duiavideomiddle.cling.entity.ClingPositionResponse
import com.evdanix.tool_core.utils.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.fourthline.cling.model.ModelUtil
import org.greenrobot.eventbus.EventBus

/**
 * 远程控制 ViewModel
 */
class DlnaControlViewModel : VideoViewModel() {

    /**
     * Result fields are written only with postValue, which works from whatever thread the Cling
     * callback runs on; observers then receive the value on the main thread.
     */
    var videoInfo = MutableLiveData<Boolean>()
    var getVolumeResponse = MutableLiveData<Int>()
    var getProgressResponse = SingleLiveEvent<Int>()
    var getDurationResponse = MutableLiveData<Int>()
    var stopResponse = MutableLiveData<Boolean>()
    var seekProgressResponse = MutableLiveData<Boolean>()
    var pauseResponse = MutableLiveData<Boolean>()
    var playResponse = MutableLiveData<Boolean>()
    var setVolumeResponse = MutableLiveData<Boolean>()


    //音量做了防抖处理，1 秒内只下发最后一次设置的值
    val volumeFlow = MutableStateFlow(-1)

    /**
     * volumeFlow starts at -1, which the filter drops, so nothing is sent until a real volume is
     * written. collectLatest cancels the pending delay whenever a new value arrives: writing 30
     * and then 35 within 0.4 s sends only 35, about one second after it was written. Because this
     * is a StateFlow, writing the value it already holds emits nothing.
     */
    init {
        viewModelScope.launch {
            volumeFlow.filter { it >= 0 }.collectLatest {
                Logger.debugTag("tag_dlna_volume", "volumeFlow in dlnaVolume : $it")
                delay(1000)
                Logger.debugTag("tag_dlna_volume", "volumeFlow set dlnaVolume : $it")
                setVolume(it)
            }
        }
    }

    fun playNew() {
        ClingManager.getInstance().playMedia(object : HomeDataHelper {
            override fun success(response: CallbackResult?) {
                videoInfo.postValue(true)
            }

            override fun failure(response: CallbackResult?) {
                videoInfo.postValue(false)
            }

        })
    }

    /**
     * Both success and failure post -1 on getProgressResponse; real position data arrives only
     * through receive.
     */
    fun getPosition() {
        ClingManager.getInstance().addDeviceListener(object : ItemClickCallback {
            override fun success(response: CallbackResult?) {
                getProgressResponse.postValue(-1)
            }

            override fun failure(response: CallbackResult?) {
                getProgressResponse.postValue(-1)
            }

            override fun receive(response: CallbackResult?) {
                // The cast is unchecked, so receive must be given a ClingPositionResponse here.
                val position1 = (response as ClingPositionResponse).response
                getDurationResponse.postValue(position1.trackDurationSeconds.toInt())
                // A relTime of 00:00:00 is skipped, so no zero progress is broadcast. Any other
                // value is turned into seconds by Cling's ModelUtil.fromTimeString, e.g. 00:01:30
                // becomes 90.
                if (position1.relTime != "00:00:00") {
                    EventBus.getDefault().post(
                        VideoPlayProgressBean(
                            ModelUtil.fromTimeString(
                                position1.relTime
                            ).toInt()
                        )
                    )
                }

            }

        })
    }

    fun seekProgress(progress: Int) {
        // progress is in seconds and is multiplied by 1000L so that milliseconds are passed as a
        // Long, e.g. 90 becomes 90000.
        ClingManager.getInstance().seek(progress * 1000L, object : HomeDataHelper {
            override fun success(response: CallbackResult?) {
                seekProgressResponse.postValue(true)
                Logger.debugTag("tag_dlna_progress", "seekProgress success")
            }

            override fun failure(response: CallbackResult?) {
                seekProgressResponse.postValue(false)
                Logger.debugTag("tag_dlna_progress", "seekProgress failure")
            }

        })
    }

    fun getVolume() {
        ClingManager.getInstance().getVolume(object : ItemClickCallback {
            // success posts nothing; the volume only arrives through receive.
            override fun success(response: CallbackResult?) {}
            override fun failure(response: CallbackResult?) {
                getVolumeResponse.postValue(-1)
                Logger.debugTag("tag_dlna_volume", "getVolume failure")
                // On failure -1 is posted first, then a fresh request is issued straight away with
                // no delay.
                getVolume()//失败时重新请求
            }

            override fun receive(response: CallbackResult?) {
                // The payload is force-unwrapped and cast to Int, so receive must carry a non-null
                // Int response.
                getVolumeResponse.postValue(response!!.response as Int)
                Logger.debugTag("tag_dlna_volume", "getVolume success")
            }

        })
    }

    /**
     * 给远程盒子发送调整音量的命令
     * @param volume [Int] 音量值
     */
    fun setVolume(volume: Int) {
        ClingManager.getInstance()
            .setVolume(volume, object : HomeDataHelper {
                override fun success(response: CallbackResult?) {
                    Logger.debugTag("tag_dlna_volume", "setVolume success")
                    setVolumeResponse.postValue(true)
                }

                override fun failure(response: CallbackResult?) {
                    Logger.debugTag("tag_dlna_volume", "setVolume failure")
                    setVolumeResponse.postValue(false)
                }
            })
    }

    /**
     * play calls resume, while playNew calls playMedia; each posts its result on its own field.
     */
    fun play() {
        ClingManager.getInstance()
            .resume(object : HomeDataHelper {
                override fun success(response: CallbackResult?) {
                    playResponse.postValue(true)
                }

                override fun failure(response: CallbackResult?) {
                    playResponse.postValue(false)
                }
            })
    }

    fun pause() {
        ClingManager.getInstance()
            .pause(object : HomeDataHelper {
                override fun success(response: CallbackResult?) {
                    pauseResponse.postValue(true)
                }

                override fun failure(response: CallbackResult?) {
                    pauseResponse.postValue(false)
                }
            })
    }

    fun stop() {
        ClingManager.getInstance()
            .stopPlayback(object : HomeDataHelper {
                override fun success(response: CallbackResult?) {
                    stopResponse.postValue(true)
                }

                override fun failure(response: CallbackResult?) {
                    stopResponse.postValue(false)
                }
            })
    }

    /**
     * The UI hooks from here down are overridden with empty bodies, so they do nothing on this
     * view model.
     */
    override fun showFullScreenDownload() {

    }
    override fun showDownLoad() {

    }

    override fun changeUiToError() {

    }
    override fun changeUiToErrorToCache() {

    }

    override fun backFromFullScreen() {

    }

    override fun toLogin() {

    }

    override fun retry() {

    }

}
