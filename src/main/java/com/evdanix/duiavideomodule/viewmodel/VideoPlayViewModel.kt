/*
 * Loads the extras around video playback (ads, danmu, interaction config, navigation subtitles,
 * subject name) and publishes each result through its own UnPeekLiveData, plus it reports daily
 * study data, posts comments, unlocks videos and shares videos. Each public load method subscribes
 * on Schedulers.io() and hands the response or error to a private handler. Without observeOn,
 * those handlers run off the main thread and use postValue. The danmu path shares failCount
 * between loadDanmu and its two handlers, and every danmu window uses the companion constant
 * duration.
 */
package com.evdanix.duiavideomodule.viewmodel

import android.annotation.SuppressLint
import app.facade.AppInfoHelper
import app.facade.StudyDataHelper
import app.facade.UserInfoHelper
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.GsonUtils
import com.evdanix.duiavideomiddle.base.getAppContext
import com.evdanix.duiavideomiddle.base.viewModel.AiBaseModel
import com.evdanix.duiavideomiddle.bean.BaseAdModle
import com.evdanix.duiavideomiddle.bean.EveryDay
import com.evdanix.duiavideomiddle.bean.NormalShareInfo
import com.evdanix.duiavideomiddle.bean.UnPeekLiveData
import com.evdanix.duiavideomiddle.bean.VideoAdRespBean
import com.evdanix.duiavideomiddle.bean.VideoDanmuBean
import com.evdanix.duiavideomiddle.bean.VideoHudongBean
import com.evdanix.duiavideomiddle.bean.VideoNavigationSrtBean
import com.evdanix.duiavideomiddle.ext.notNull
import com.evdanix.duiavideomiddle.net.ApiProvider
import com.evdanix.duiavideomiddle.utils.EnvConfig
import com.evdanix.duiavideomiddle.utils.ResultObserver
import com.evdanix.duiavideomiddle.utils.SubjectHelper
import com.evdanix.qbank_transfer.Callback2
import com.evdanix.qbank_transfer.QbankTransferHelper
import com.evdanix.qbank_transfer.bean.HomeSubjectEntity
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.utils.CommonUtils2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

class VideoPlayViewModel : VideoViewModel2() {
    /**
     * Last successful ad payload. A failed or non-ok response posts null but leaves this value
     * unchanged.
     */
    var adData: VideoAdRespBean? = null

    /**
     * Empty until loadSubjectName's callback finds a matching subject. Readers may therefore see
     * "" right after the call.
     */
    var subjectName = ""

    val adLiveData: UnPeekLiveData<VideoAdRespBean?> = UnPeekLiveData()

    var unlocked = false
    val danmuLiveData: UnPeekLiveData<List<VideoDanmuBean>?> = UnPeekLiveData()

    val hudongLiveData: UnPeekLiveData<List<VideoHudongBean>?> = UnPeekLiveData()
    val navigationLiveData: UnPeekLiveData<VideoNavigationSrtBean?> = UnPeekLiveData()
    val everyDayLiveData: UnPeekLiveData<EveryDay?> = UnPeekLiveData()

    /**
     * Consecutive danmu failures. A successful response resets it to 0, and loadDanmu stops
     * requesting while it is 2 or more.
     */
    var failCount = 0

    private fun handleAdResponse(modle: BaseAdModle<VideoAdRespBean>) {
        if (modle.isOk) {
            adData = modle.data
            adLiveData.postValue(adData)
        } else {
            adLiveData.postValue(null)
        }
    }

    private fun handleAdError(error: Throwable) {
        adLiveData.postValue(null)
    }


    /**
     * For a successful response the end of the requested window is written into the data. With
     * currentPosition 120 and duration 300, the end is 420. An empty result becomes one
     * placeholder bean carrying that end, so observers still learn where the window stops.
     */
    private fun handleDanmuResponse(videoId: Int, currentPosition: Int, modle: BaseAdModle<List<VideoDanmuBean>?>) {
        val result = if (modle.isOk) {
            failCount = 0
            val data = modle.data
            if (data == null || data.isEmpty()) {
                listOf(VideoDanmuBean("", videoId, currentPosition + duration, 0, currentPosition + duration))
            } else {
                if (data.isNotEmpty()) {
                    // Only the last bean gets the window end. Earlier beans keep the values the
                    // server sent.
                    data.last().postEndTime = currentPosition + duration
                }
                modle.data
            }
        } else {
            // On the third failure in a row, it posts a placeholder instead of null and resets the
            // counter.
            if (failCount == 2) {
                val liveData = listOf(VideoDanmuBean("", videoId, currentPosition + duration, 0, currentPosition + duration))
                danmuLiveData.postValue(liveData)
                failCount = 0
                return
            } else {
                failCount++
                null
            }
        }
        danmuLiveData.postValue(result)

    }

    /**
     * Mirrors the non-ok branch of handleDanmuResponse, so network errors and non-ok responses
     * count toward the same limit.
     */
    private fun handleDanmuError(videoId: Int, currentPosition: Int, error: Throwable) {
        var danmuList: List<VideoDanmuBean>?
        if (failCount == 2) {
            danmuList = listOf(VideoDanmuBean("", videoId, currentPosition + duration, 0, currentPosition + duration))
            danmuLiveData.postValue(danmuList)
            failCount = 0
            return
        } else {
            failCount++
            danmuList = null
        }
        danmuLiveData.postValue(danmuList)

    }

    private fun handleHudongResponse(modle: BaseAdModle<List<VideoHudongBean>?>) {
        // A successful but empty list is treated like a failure and posts null.
        if (modle.isOk && !modle.data.isNullOrEmpty()) {
            hudongLiveData.postValue(modle.data)
        } else {
            hudongLiveData.postValue(null)
        }
    }

    private fun handleHudongError(error: Throwable) {
        hudongLiveData.postValue(null)

    }

    private fun handleNavigationResponse(modle: BaseAdModle<VideoNavigationSrtBean>) {
        if (modle.isOk) {
            modle.data.notNull({
                navigationLiveData.postValue(modle.data)
            }) {
                navigationLiveData.postValue(null)
            }
        } else {
            navigationLiveData.postValue(null)
        }
    }

    private fun handleNavigationError(error: Throwable) {
        navigationLiveData.postValue(null)

    }

    /**
     * These no-op handlers let postComment subscribe with an error consumer, so a failed comment
     * post does not reach RxJava's global error handler.
     */
    private fun onEmptyResult(modle: BaseAdModle<*>) {}

    private fun onEmptyError(error: Throwable) {}

    private fun handleEveryDayResponse(modle: AiBaseModel<EveryDay>) {

        if (modle.isOk && modle.data != null) {
            everyDayLiveData.postValue(modle.data)
        } else {
            everyDayLiveData.postValue(null)
        }
    }

    private fun handleEveryDayError(error: Throwable) {
        everyDayLiveData.postValue(null)
    }


    @SuppressLint("CheckResult")
    fun requestAdInfo(classId: Int) {
        // The subscription is not stored or disposed. The ad result arrives only through
        // adLiveData.
        ApiProvider.getVideoApi().findAd(sectionId = classId, appType = AppInfoHelper.getAppType2(), sku = StudyDataHelper.getSkuId2(getAppContext()).toInt())
                .subscribeOn(Schedulers.io())
                .subscribe({ handleAdResponse(it) }, { handleAdError(it) })

    }

    /**
     * The returned Observable is not subscribed here. The caller subscribes and observes the
     * result.
     */
    fun fetchAdObservable(videoId: Int, classId: Int, skuId: Int): Observable<BaseAdModle<VideoAdRespBean>> = ApiProvider.getVideoApi().updateVideoAdData(videoId = videoId, classId = classId, skuId = skuId).subscribeOn(Schedulers.io())

    // 上报每日数据
    fun reportEveryDay(sku: Long) {
        val userId = UserInfoHelper.getUserId2().toLong()
        // Both "days" and "timestamp" carry the current time in milliseconds.
        val map = mutableMapOf<String, Any>("days" to System.currentTimeMillis(),
                "timestamp" to System.currentTimeMillis(), "sku" to sku, "userId" to userId)
        val json = GsonUtils.toJson(map)
        // The body is the map serialized by GsonUtils.toJson and sent as UTF-8 JSON.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)

        ApiProvider.getAltVideoApi().summarizeEveryDay(body)
                .subscribeOn(Schedulers.io())
                .subscribe({ handleEveryDayResponse(it) }, { handleEveryDayError(it) })


    }

    /**
     * Marks the video as unlocked before notifying EnvConfig with a fixed event code.
     */
    fun unLockVideo2POP() {
        unlocked = true
        EnvConfig.getInstance().notifyEvent(17)
    }

    /**
     * Same unlocked flag as unLockVideo2POP, but this calls notifyAction with a different code and
     * the class id.
     */
    fun unlockVideoPlay(classId: Int) {
        this.unlocked = true
        EnvConfig.getInstance().notifyAction(16, classId)
    }

    // 失败次数达到2次后不再请求
    fun loadDanmu(videoId: Int, currentPostion: Int) {
        if (failCount < 2) {
            // Requests the window that starts at currentPostion and has length duration.
            ApiProvider.getVideoApi().getBarrageData(videoId, currentPostion, duration)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ handleDanmuResponse(videoId, currentPostion, it) }, { handleDanmuError(videoId, currentPostion, it) })
        }
    }

    //获取subjectName
    fun loadSubjectName(subjectId: Long) {
        // Cleared first so a name from an earlier subject never survives a new call, including
        // calls with an invalid id.
        subjectName = ""
        if (subjectId <= 0L) {
            return
        }


        // The lookup is asynchronous. If several entries share the id, the last one wins. With no
        // match, the name stays empty.
        QbankTransferHelper.getInstance().getHomeSubjects(SubjectHelper.getSku(), object : Callback2<ArrayList<HomeSubjectEntity>> {
            override fun onSuccess(list: ArrayList<HomeSubjectEntity>) {
                if (list.size > 0) {
                    for (bean in list) {
                        if (bean.id == subjectId) {
                            subjectName = bean.subName
                        }
                    }
                }
            }

            override fun onError() {
                subjectName = ""
            }
        })


    }

    companion object {

        /**
         * The window length, 300, is used both in danmu requests and in the end values computed by
         * the danmu handlers.
         */
        val duration = 60 * 5
    }

    fun loadHudong(videoId: Int, currentPostion: Int) {
        ApiProvider.getVideoApi().getBarrageConfig(videoId, currentPostion)
                .subscribeOn(Schedulers.io())
                .subscribe({ handleHudongResponse(it) }, { handleHudongError(it) })
    }

    fun loadNavigation(videoId: Int) {
        ApiProvider.getVideoApi().getNavigationSrt(sectionId = videoId)
                .subscribeOn(Schedulers.io())
                .subscribe({ handleNavigationResponse(it) }, { handleNavigationError(it) })

    }

    fun postComment(content: String, phoneNumer: String, classId: Int, courseId: Int, flag: Int, lessonId: Int,
                    userNickname: String, parentId: Int?) {
        // The phone number is passed through CommonUtils2.RSAEncrypt with a fixed key string
        // before it is sent.
        val safePhoneNumber = CommonUtils2.RSAEncrypt(phoneNumer, "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ==")
        // flag 0 is sent as 1. Any other flag is sent as 2.
        ApiProvider.getVideoApi().saveBarrageData(content, safePhoneNumber, classId, courseId, if (flag == 0) 1 else 2, lessonId, userNickname, parentId)
                .subscribeOn(Schedulers.io())
                .subscribe({ onEmptyResult(it) }, { onEmptyError(it) })

    }

    /**
     * 分享视频，picUrl为空时先请求分享信息
     */
    fun shareVideo(from: Int, videoId: Int, videoName: String, mContent: String, picUrl: String?, startTime: Long, endTime: Long) {
        // With a picUrl, sharing starts at once with no share info. Otherwise common share info is
        // fetched first.
        if (picUrl != null) {
            EnvConfig.getInstance().shareVideo(AppContext.getApplication(), videoId, videoName, mContent, picUrl, startTime, endTime, null)
        } else {
            val sheetListByType = object : ResultObserver<NormalShareInfo>() {
                override fun onFail(t: Throwable) {
                    ToastUtils.showShort("分享失败,请检查您的网络!")
                }

                override fun onSuccess(normalShareInfo: NormalShareInfo) {
                    // picUrl is still null here. The fetched NormalShareInfo is what this call
                    // adds.
                    EnvConfig.getInstance().shareVideo(AppContext.getApplication(), videoId, videoName, mContent, picUrl, startTime, endTime, normalShareInfo)
                }
            }

            // Observed on the main thread so the failure toast and the share call run there.
            ApiProvider.getVideoApi().findCommonShareList(from, 96).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(sheetListByType)
        }
    }
}
