/*
 * Tracks how long the current lecture video is watched and sends study records for it, as one
 * process-wide object whose fields are shared by the caller and the timer thread. setLectureInfo
 * stores the lecture ids and loads the lecture row, and startPlayback stores the class, source,
 * player and report threshold. startTimer then runs a task every second that, while the player is
 * playing, adds the playback speed to the counters. When the counters reach the threshold it calls
 * reportProgress, and it passes the current position to the listener. reportProgress uploads a
 * record and then saves a copy on a new thread; reset stops the timer and drops the last save
 * subscription.
 */
package com.evdanix.duiavideomodule.viewmodel

import android.util.Log
import com.evdanix.duiavideomiddle.base.appContext
import com.evdanix.duiavideomiddle.bean.Lecture
import com.evdanix.duiavideomiddle.dao.VideoListDao
import com.evdanix.duiavideomiddle.player.DuiaVideoPlayer
import com.evdanix.duiavideomiddle.record.UploadServiceManager
import com.evdanix.duiavideomiddle.utils.EnvConfig
import com.evdanix.tool_core.helper.AppContext
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

object PlayTimeTracker {
    private var positionTask: TimerTask? = null
    private var classId = -1L
    private var lectureId = -1L
    private var courseId = -1L
    private var videoId = -1L
    private var sessionId = ""
    private var courseType = -1
    private var sourceType = 0

    private var beginSign = 0
    private var lecture: Lecture? = null
    private var player: DuiaVideoPlayer? = null
    private var progressPosition = 0
    private var maxPlayTime = 0


    /**
     * Total watched seconds weighted by playback speed. It is a float so speeds such as 1.5 add up
     * without loss.
     */
    private var watchTime = 0f
    val watchSeconds: Int
        get() = watchTime.toInt()
    /**
     * Speed-weighted seconds since the last report. The timer task sets it back to 0 after each
     * threshold report.
     */
    private var playedSeconds = 0f
    val playedSecondsRounded: Int
        get() = playedSeconds.toInt()
    var timer: Timer? = null
    private var disposable: Disposable? = null;


    /**
     * Only stops timing. The ids, watchTime and playedSeconds keep their values, so another
     * startTimer carries on with the same watchTime.
     */
    fun reset() {
        positionTask?.cancel()
        timer?.cancel()
        positionTask = null
        timer = null
        beginSign = 0
        disposable?.dispose()
    }

    fun setLectureInfo(_courseId: Long, _lectureId: Long, _videoId: Long, _courseType: Int) {
        courseId = _courseId
        lectureId = _lectureId
        videoId = _videoId
        courseType = _courseType
        // This can be null when the DAO has no row. Then reportProgress falls back to progress 0
        // and UploadObserver saves nothing.
        val dbLecture = VideoListDao.getInstence(appContext).getLectureByLectureId(lectureId)
        lecture=dbLecture
    }

    /**
     * 开始播放
     */
    fun startPlayback(_classId: Long, _sourceType: Int, duiaPlayVideo: DuiaVideoPlayer) {
        classId = _classId
        sourceType = _sourceType
        player = duiaPlayVideo
        beginSign = 0
        maxPlayTime = EnvConfig.getInstance().getMaxPlayTime(AppContext.getApplication())
    }


    @Synchronized
    fun updateWatchTime(that: Int) {
        watchTime = that.toFloat()
    }

    @Synchronized
    fun startTimer(positionListener: PositionListener){
            playedSeconds = 0f
            timer = Timer()
            positionTask = PositionTask(positionListener)
            timer?.schedule(positionTask, 1000, 1000)
    }
    @Synchronized
    fun updatePlayedSeconds(time:Float){
        playedSeconds= time
    }

    @Synchronized
    fun resetSession() {
        playedSeconds=0f
        sessionId= UUID.randomUUID().toString()
        beginSign= 0

    }
    @Synchronized
    fun resetPlayedSeconds(){
        playedSeconds=0f
    }

    interface PositionListener {
        fun onPosition(position: Int)
    }


    private class PositionTask internal constructor(private val positionListener: PositionListener) : TimerTask() {
        override fun run() {
            // state 2: the player is playing
            val playing = player!=null && player?.currentPlayer?.currentState == 2
            if (playing) {
                synchronized(PlayTimeTracker) {
                    // At speed 1.5 each tick adds 1.5, so with a maxPlayTime of 60 a report fires
                    // after 40 ticks (40 × 1.5 = 60).
                    watchTime += SECOND * player!!.speed.toFloat()
                    playedSeconds += SECOND * player!!.speed.toFloat()
                    if (playedSeconds >= maxPlayTime) {
                        reportProgress()
                        playedSeconds = 0f
                    }
                }
                // The position is read outside the lock, and the listener is called on the timer
                // thread, not on the UI thread.
                if (player != null) {
                    val position = player!!.currentPositionWhenPlaying
                    positionListener.onPosition(position)
                }
            }
        }

        companion object {
            private const val SECOND = 1
        }

    }


    private fun emitTrue(it: ObservableEmitter<Boolean>) {
        it.onNext(true)
    }

    fun reportProgress() {
        if (player != null && playedSeconds >= 0) {
            Log.e(
                "VideoPlayerTimeTask",
                "watchTime:" + (watchTime
                ) + "  step:" + (playedSeconds / player!!.speed.toFloat()).toInt() + "  timeCount:" + playedSeconds + "   beginsign" + beginSign + " "
            )
            // Uses the player's progress when it is positive, otherwise the stored lecture
            // progress, otherwise 0.
            progressPosition =
                if (player!!.progressPosition > 0) player!!.progressPosition else if (lecture == null) 0 else lecture!!.progress
            var finish = 0
            if (lecture?.isFinish == true) {
                finish = 1
            } else {
                // counted as finished once 90% of the video has been watched
                if (watchTime >= (player!!.duration * 0.9 / 1000)) {
                    finish = 1
                }
            }
            // Sends 1 on the first report after startPlayback, resetSession or reset, and -1 on
            // every later one.
            beginSign = if (beginSign != 0) -1 else 1
            // This local shadows the field and truncates it to whole seconds for the upload.
            val playedSeconds = playedSeconds.toInt()
            UploadServiceManager.getUploadManager(appContext)
                .uploadStudyRecord(
                    classId,
                    sourceType,
                    courseId,
                    lectureId,
                    videoId,
                    watchTime.toInt(),
                    finish,
                    progressPosition,
                    System.currentTimeMillis(),
                    sessionId,
                    courseType,
                    player!!.duration,
                    beginSign,
                    playedSeconds
                )
            // Emits a single true on a new thread, so saveUploadRecord runs off the timer thread.
            // No completion is ever emitted.
            Observable.create { it: ObservableEmitter<Boolean> -> emitTrue(it) }.observeOn(Schedulers.newThread())
                .subscribe(UploadObserver(finish) )
        }
    }

    internal class UploadObserver( private val finish: Int) :
        Observer<Boolean> {
        override fun onSubscribe(it: Disposable) {
            // Kept so reset can dispose it. Each report overwrites it, so only the latest
            // subscription is disposed.
            disposable=it;
        }

        override fun onNext(t: Boolean) {
            uploadRecord(t)
        }

        private fun uploadRecord(b: Boolean) {
            // Reads the shared fields at the time this runs, not at report time. Only finish is
            // fixed by the constructor.
            lecture?.let {


                val lectureOrder = it.lectureOrder

                UploadServiceManager.getUploadManager(appContext).saveUploadRecord(
                    classId.toInt(),
                    lectureId,
                    watchTime.toInt(),
                    progressPosition,
                    finish,
                    lectureOrder,
                    lecture?.lectureName,
                    lecture!!.videoLength,
                    ""
                )
            }
        }

        /**
         * Failures of the save are ignored.
         */
        override fun onError(e: Throwable) {

        }

        override fun onComplete() {
        }

    }

}
