/*
 * Decides whether the user has completed the follow-up step, using a server query and cached flags
 * in AppInfoUtils, and then locks or unlocks video playback or shows SsxZxDialog.
 * startDelayCheckLP runs one shared countdown; when it expires it queries
 * ReuseCoreApi.getZxSSXUserAddWxNew. A false answer or any failure goes to checkFocusFailureByNet.
 * goVideoWithCheck opens a course video locked or unlocked, and showDialog either unlocks from the
 * cache or asks the server and shows the dialog. All state lives in this object and AppInfoUtils,
 * so every caller shares one timer and one set of flags.
 */
package com.evdanix.lorlevia.utils

import android.content.Context
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.evdanix.lorlevia.api.ReuseCoreApi
import com.evdanix.lorlevia.home.bean.RecommendCourseEntity
import com.evdanix.lorlevia.home.view.SsxZxDialog
import com.evdanix.onlineconfig.api.OnlineConfigFetcher
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.TopActivityHolder
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix.videotransfer.VideoTransferHelper
import com.evdanix.videotransfer.entity.ScreenOrientationEvent
import com.evdanix.videotransfer.entity.VideoCustomController

import io.reactivex.disposables.Disposable

import app.facade.UserInfoHelper

import org.greenrobot.eventbus.EventBus

object FocusOnLearningPlannerUtils {
    private var disposable: Disposable? = null
    /**
     * Created on the first startDelayCheckLP call and reused afterwards; later calls only reset
     * its duration and restart it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Becomes true on the first tick and false in onFinish, so a call made while a countdown is
     * ticking does not restart it.
     */
    private var isCountDownTimerRunning = false

    fun startDelayCheckLP(mContext: Context){
        //设置倒计时时间
        var countDownStr = OnlineConfigFetcher.getInstance()
            .getConfigValue(mContext, "Pop_ups_task_timers_3")
        if (TextUtils.isEmpty(countDownStr)) countDownStr = "5"
        // The config value is in minutes: "3" gives 3*60*1000 = 180000 ms, and a missing or empty
        // value falls back to "5", i.e. 300000 ms.
        var countDownTime:Long = (Integer.parseInt(countDownStr)*60*1000).toLong()
        if (countDownTimer == null){
            // Ticks every 1000 ms only to keep the running flag set; the real work happens once,
            // in onFinish.
            countDownTimer = object : CountDownTimer(countDownTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    isCountDownTimerRunning = true
                }

                override fun onFinish() {
                    isCountDownTimerRunning = false
                    // Marked finished before the server answer arrives, so this flag does not
                    // depend on the request outcome.
                    AppInfoUtils.isDelayCheckLPFinish = true
                    ReuseCoreApi.getZxSSXUserAddWxNew(object : MVPModelCallbacks<Boolean> {
                        override fun onSuccess(data: Boolean?) {
                            // A true answer caches the follow-up state; false, an error or an
                            // exception all take the same failure path.
                            if (data!!){
                                AppInfoUtils.isAlreadyFocusOnLp = true
                            }else{
                                checkFocusFailureByNet()
                            }
                        }

                        override fun onError(e: Throwable) {
                            checkFocusFailureByNet()
                        }

                        override fun onException(model: BaseModel<*>?) {
                            checkFocusFailureByNet()
                        }

                    })
                }

            }
        }
        // Repeated calls while ticking keep the current countdown; otherwise the timer gets the
        // freshly read duration before it starts.
        if (!isCountDownTimerRunning){
            countDownTimer?.setMillisInFuture(countDownTime)
            countDownTimer?.start()
        }
        // Runs on every call, including ones that leave a running timer alone, so the finished
        // flag stays false until a countdown reaches onFinish.
        AppInfoUtils.isDelayCheckLPFinish = false
    }

    /**
     * 未添加运营时重置关注状态并锁定视频
     */
    private fun checkFocusFailureByNet(){
        AppInfoUtils.isAlreadyFocusOnLp = false
        // Only a video that is currently playing is locked, and the dialog flag is raised only
        // while the app is in the foreground.
        if (AppInfoUtils.isInVideoPlay){
            VideoTransferHelper.getInstance().setVideoHasLock(true)
        }
        if (AppInfoUtils.isForeground){
            AppInfoUtils.isDelayCheckDialogShow = true
        }
    }

    /**
     * 检验是否添加运营
     */
    fun checkFocusLpStateByNet(context: Context){
        // Handles the answer the same way as the countdown's onFinish, but sends the request
        // immediately instead of after a delay.
        ReuseCoreApi.getZxSSXUserAddWxNew(object : MVPModelCallbacks<Boolean> {
            override fun onSuccess(data: Boolean?) {
                if (data!!){
                    AppInfoUtils.isAlreadyFocusOnLp = true
                }else{
                    checkFocusFailureByNet()
                }
            }

            override fun onError(e: Throwable) {
                checkFocusFailureByNet()
            }

            override fun onException(model: BaseModel<*>?) {
                checkFocusFailureByNet()
            }

        })
    }

    /**
     * 进入视频播放前判断是否加视频锁
     */
    fun goVideoWithCheck(recommendCourseEntity: RecommendCourseEntity, skuId: Long){
        // Captured by the callbacks below, which set it from the server answer before opening the
        // video.
        var isHasLock = false
        // Videos whose state is not 1 are never opened by this method; a type other than 0 opens
        // unlocked with no check.
        if (recommendCourseEntity.state == 1){
            if (recommendCourseEntity.type == 0){
                // Both config switches must be on for any check; if either is off, the video opens
                // unlocked.
                if(AppInfoUtils.isConfigNeedFocusOnLP(AppContext.getApplication()) && AppInfoUtils.isVideoConfigNeedFocusOnLP(AppContext.getApplication())){
                    // With delayed checking on, a cached true flag is enough. If the flag is false
                    // or delayed checking is off, the method falls through to the VIP test and
                    // then to the server.
                    if (AppInfoUtils.isNeedDelayCheck(AppContext.getApplication()) && AppInfoUtils.isAlreadyFocusOnLp){    //延迟的用状态判断
                        isHasLock = false
                        VideoTransferHelper.getInstance().gotoVideoPlay(VideoCustomController(recommendCourseEntity.id, 0, recommendCourseEntity.state),isHasLock)
                    }else{  //不延迟的用请求判断
                        if (UserInfoHelper.isSkuVip2(skuId)){
                            isHasLock = false
                            VideoTransferHelper.getInstance().gotoVideoPlay(VideoCustomController(recommendCourseEntity.id, 0, recommendCourseEntity.state),isHasLock)
                        }else{
                            // The lock is the negation of the answer, so true opens unlocked and
                            // false opens locked. A null answer opens nothing, while errors and
                            // exceptions open locked.
                            ReuseCoreApi.getZxSSXUserAddWxNew(object : MVPModelCallbacks<Boolean> {
                                override fun onSuccess(data: Boolean?) {
                                    if (data != null){
                                        isHasLock = !data
                                        VideoTransferHelper.getInstance().gotoVideoPlay(VideoCustomController(recommendCourseEntity.id, 0, recommendCourseEntity.state),isHasLock)
                                    }
                                }

                                override fun onError(e: Throwable) {
                                    isHasLock = true
                                    VideoTransferHelper.getInstance().gotoVideoPlay(VideoCustomController(recommendCourseEntity.id, 0, recommendCourseEntity.state),isHasLock)
                                }

                                override fun onException(model: BaseModel<*>?) {
                                    isHasLock = true
                                    VideoTransferHelper.getInstance().gotoVideoPlay(VideoCustomController(recommendCourseEntity.id, 0, recommendCourseEntity.state),isHasLock)
                                }

                            })
                            // Returns straight after sending the request; playback starts later
                            // from whichever callback runs.
                            return
                        }
                    }
                }else{
                    isHasLock = false
                    VideoTransferHelper.getInstance().gotoVideoPlay(VideoCustomController(recommendCourseEntity.id, 0, recommendCourseEntity.state),isHasLock)
                }
            }else{
                isHasLock = false
                VideoTransferHelper.getInstance().gotoVideoPlay(VideoCustomController(recommendCourseEntity.id, 0, recommendCourseEntity.state),isHasLock)
            }
        }
    }

    /**
     * 显示添教官对话框
     */
    fun showDialog(mContext: Context){
        // Trusts the cached flag only when delayed checking is on; that path just unlocks a
        // playing video and never shows the dialog.
        if (AppInfoUtils.isNeedDelayCheck(mContext) && AppInfoUtils.isAlreadyFocusOnLp){
            if (AppInfoUtils.isInVideoPlay){
                VideoTransferHelper.getInstance().setVideoHasLock(false)
            }
        }else{
            checkStateByNet(mContext)
        }
    }

    /**
     * 请求关注状态，未关注时弹窗
     */
    private fun checkStateByNet(mContext: Context){
        ReuseCoreApi.getZxSSXUserAddWxNew(object : MVPModelCallbacks<Boolean> {
            override fun onSuccess(data: Boolean?) {
                if (data!!){
                    if (AppInfoUtils.isInVideoPlay){
                        VideoTransferHelper.getInstance().setVideoHasLock(false)
                    }
                    // The flag is cached only under delayed checking, which is the only mode in
                    // which showDialog and goVideoWithCheck read it.
                    if (AppInfoUtils.isNeedDelayCheck(mContext)){
                        AppInfoUtils.isAlreadyFocusOnLp = true
                    }
                    // Returning here skips the dialog for a user the server reports as having
                    // completed the step.
                    return
                }
                showDialogNotRequest(mContext)
            }

            override fun onError(e: Throwable) {
                showDialogNotRequest(mContext)
            }

            override fun onException(model: BaseModel<*>?) {
                showDialogNotRequest(mContext)
            }

        })
    }

    /**不再请求，直接显示对话框*/
    private fun showDialogNotRequest(mContext: Context){
        // Locks a playing video first, whether or not a fragment manager is found below.
        if (AppInfoUtils.isInVideoPlay){
            VideoTransferHelper.getInstance().setVideoHasLock(true)
        }
        val activity : FragmentActivity? = TopActivityHolder.getInstance().topActivity
        var manager : FragmentManager?= null
        if (activity != null){
            val activityName = activity.localClassName
            // Matched by class-name substring, and the event is posted before the dialog is
            // created.
            if (activityName.contains("DuiaVideoPlayerActivity")){
                EventBus.getDefault().post(ScreenOrientationEvent(2))
            }
        }
        // Prefers the top activity's fragment manager and falls back to the passed context only
        // when no top activity exists; if that context is not an AppCompatActivity, no dialog is
        // shown.
        if (activity != null){
            manager = activity.supportFragmentManager
        }else if (mContext is AppCompatActivity){
            manager = mContext.supportFragmentManager
        }
        if(manager != null){
            val dialog: SsxZxDialog = SsxZxDialog.newInstance("video_index", "c_sphcjstczx_videoconsult")
            dialog.show(manager, "")
        }
    }
}
