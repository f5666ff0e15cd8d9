/*
 * Tracks how long a lecture video is watched and reports the time at intervals. begin() loads the
 * lecture and its ids, and attachPlayer() supplies the landscape player. Then one of two Timer
 * tasks is started, each ticking once a second. LandTimerTask counts while the player state is 2
 * and calls reportLandscapeStats at timeLimit. PlayingTimerTask counts while playState is PLAYING
 * and calls uploadRecord at the configured upload interval. Both tasks and stopTimers lock this
 * object, and stopTimers sets beginSign to 0 so the next report is sent as 1 and later ones as -1.
 */
package com.evdanix.duiavideomiddle.model

import android.annotation.SuppressLint
import android.util.Log
import com.evdanix.duiavideomiddle.base.appContext
import com.evdanix.duiavideomiddle.bean.Lecture
import com.evdanix.duiavideomiddle.dao.VideoListDao
import com.evdanix.duiavideomiddle.hepler.VideoHelper
import com.evdanix.duiavideomiddle.player.LandDuiaVideoPlayer
import com.evdanix.duiavideomiddle.record.UploadServiceManager
import com.evdanix.duiavideomiddle.utils.ClockUtils
import com.evdanix.tool_core.helper.AppContext
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.fourthline.cling.support.model.TransportState
import java.util.Timer
import java.util.TimerTask

/**
 * 播放上报时间管理类
 */
object PlayTimeTracker {

    /**
     * Scaled play time since the last report, set back to 0 after each report and by stopTimers.
     */
    private var timeCount = 0f

    /**
     * Scaled play time for the whole lecture; reports do not reset it, and only setProgressTimes
     * replaces it.
     */
    private var watchTime = 0f

    /**
     * Report phase flag: 0 after stopTimers, sent as 1 on the next report and as -1 on every later
     * one; attachPlayer can also set it directly.
     */
    private var beginSign = -1

    private var timer: Timer? = null

    private var classId = 0

    private var lectureId: Long = -1

    private var pointId: Long = -1

    private var progress = 0

    private var playbackSpeed = 1.0f

    private var extraInfo = ""

    private var mSourceType = -1

    private var totalDuration = 0

    private var landScape = true

    /**
     * Cast transport state pushed in through setPlayState; PlayingTimerTask counts only while it
     * is PLAYING.
     */
    private var playState: TransportState? = null

    private var timerTask: TimerTask? = null

    private var currentLecture:Lecture? = null

    /**
     * Subscription of the latest local save in uploadRecord, disposed by stopTimers.
     */
    private var disposable: Disposable? = null

    fun setPlayState(n: TransportState?) {
        playState = n
    }

    fun setProgress(d: Int) {
        // Stores a whole percent: with d = 300 and totalDuration = 600, 300*100/600 = 50.
        // setTotalDuration must have set a nonzero value first, since integer division by zero
        // throws.
        this@PlayTimeTracker.progress = (d * 100 / totalDuration)
    }

    fun setPlaybackSpeed(k: Float) {
        playbackSpeed = k
    }

    fun resetTimeCount() {
        this.timeCount = 0F
    }


    @SuppressLint("CheckResult")
    fun uploadRecord() {
        val lecture = currentLecture
        // Nothing is sent before begin() has loaded a lecture, or while a negative count set
        // through setProgressTimes is held.
        if (timeCount < 0 || lecture == null) {
            return
        }
        Log.e("VideoPlayerTimeTask", "watchTime:$watchTime    timeCount:$timeCount   beginsign$beginSign ")
        // Counts as finished at 90 percent watched: with totalDuration 600, a watchTime of 540 or
        // more gives 1.
        val isFinish = if (lecture.isFinish || watchTime >= totalDuration * 0.9) {
            1
        } else {
            0
        }
        // An upload right after stopTimers (beginSign 0) is marked 1, and any other value becomes
        // -1.
        beginSign = if (beginSign != 0) {
            -1
        } else {
            1
        }
        // Sends totalDuration multiplied by 1000 and the interval count cut to an Int; the same
        // record is then saved locally below.
        UploadServiceManager.getInstance(appContext).uploadStudyRecord(
            lecture.courseId.toLong(), classId, lecture.chapterId,
            lectureId, pointId, watchTime.toInt(), isFinish, progress,
            System.currentTimeMillis(), extraInfo, mSourceType,
            totalDuration * 1000, beginSign, timeCount.toInt()
        )
        // Emits one value and never completes. observeOn runs onNext on a new thread, so the timer
        // thread does not run the local save.
        val observable: Observable<Boolean> = Observable.create { e ->
            // 发送事件
            e.onNext(true)
        }

        observable.observeOn(Schedulers.newThread()).subscribe(object : Observer<Boolean> {
            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onNext(t: Boolean) {
                // Reads currentLecture, watchTime and progress again on the other thread, so the
                // values saved are the ones at that later moment.
                val lecture = currentLecture
                if (lecture != null) {
                    UploadServiceManager.getInstance(appContext)
                        .saveUploadRecord(
                            lecture.courseId, lectureId,
                            watchTime.toInt(), progress, isFinish,
                            lecture.lectureOrder, lecture.lectureName,
                            lecture.videoLength, ""
                        )
                }
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {

            }

        })

    }


    fun getTimeCount(): Float {
        return timeCount
    }

    fun getWatchTime(): Float {
        return watchTime
    }

    @Synchronized
    fun stopTimers() {

        timerTask?.cancel()
        timer?.cancel()
        timerTask = null
        timer = null
        beginSign = 0
        timeCount = 0f
        disposable?.dispose()
    }

    fun reportLandscapeStats() {
        Log.e("VideoPlay", "landVideoCRM:$beginSign " + timeCount.toInt())
        // Same phase rule as uploadRecord: 0 becomes 1, anything else becomes -1.
        if (beginSign == 0) {
            beginSign = 1
        } else {
            beginSign = -1
        }
        // mPlayer must already be set through attachPlayer, or the !! throws; sends the stored
        // JSON with the current playing position.
        VideoHelper.getInstance().onTongjiV1Listener(
            videoJson, mPlayer!!.getCurrentPlayer()!!.getCurrentPositionWhenPlaying().toLong(), beginSign, timeCount.toInt()
        )

    }

    fun setProgressTimes(b: Float,c:Float){
        this.timeCount = c
        this.watchTime = b
    }

    private var mPlayer: LandDuiaVideoPlayer? = null
    private var videoJson: String? = null
    fun setTotalDuration(j: Int) {
        totalDuration = j
    }

    private var timeLimit = 0
    fun setTimeLimit(u: Int) {
        timeLimit = u
    }

    /**
     * g is also the key for the DAO lookup; if that lookup yields null, uploadRecord sends
     * nothing.
     */
    fun begin(g: Long, h: Long,m:Int,f:Int) {
        lectureId = g
        pointId = h
        mSourceType=m
        classId=f
        currentLecture=VideoListDao.getInstence(appContext).getLectureByLectureId(g)
    }

    fun attachPlayer(
        r: Boolean,
        videoPlayer: LandDuiaVideoPlayer,
        json: String,
        d: Int
    ) {
        landScape=r
        mPlayer = videoPlayer
        beginSign=d
        videoJson = json
    }

    fun startLandscapeTimer() {
        // Each call makes a new Timer and task, and the first tick comes after one second.
        timer = Timer()
        timerTask = LandTimerTask()
        timer?.schedule(timerTask, 1000, 1000) //delay:延时启动时间，period：指定多长时间执行一次
    }

    fun startPlayingTimer() {
        timer = Timer()
        timerTask = PlayingTimerTask()
        timer?.schedule(timerTask, 1000, 1000) //delay:延时启动时间，period：指定多长时间执行一次

    }

    /**
     * 横屏
     */
    class LandTimerTask : TimerTask() {

        override fun run() {
            synchronized(PlayTimeTracker) {
            // A task that stopTimers or a newer start has replaced does nothing on its tick.
            if (timerTask !== this) return
            // 播放器状态为 2（播放中）时才计时
            if (mPlayer?.getCurrentPlayer()?.currentState == 2) {
                // Speed scales each tick: at 1.5x, 40 ticks add 60, which reaches a timeLimit of
                // 60.
                watchTime = watchTime + 1 * playbackSpeed
                timeCount = timeCount + 1 * playbackSpeed
                if (timeCount >= timeLimit) {
                    reportLandscapeStats()
                    timeCount = 0F
                }
            }
            }

        }
    }

    /**
     * 按投屏播放状态计时
     */
    class PlayingTimerTask : TimerTask() {

        override fun run() {
            synchronized(PlayTimeTracker) {
            if (timerTask !== this) return
            if (playState === TransportState.PLAYING) {
                watchTime = watchTime + 1 * playbackSpeed
                timeCount = timeCount + 1 * playbackSpeed
                // The threshold is read from ClockUtils on every tick, so a changed interval takes
                // effect at once.
                if (timeCount >= ClockUtils.getInstance().getUploadInterval(AppContext.getApplication())) {
                    //处理上传逻辑
                    uploadRecord()
                    // Cleared after each upload so the next interval counts from zero.
                    timeCount = 0F
                }
            }
            }
        }

    }
}
