package com.evdanix.duiavideomodule

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SPUtils
import com.evdanix.duiavideomiddle.bean.Video
import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean
import com.evdanix.duiavideomiddle.dao.VideoListDao
import com.evdanix.duiavideomiddle.net.ApiProvider
import com.evdanix.duiavideomiddle.player.DuiaVideoPlayer
import com.evdanix.duiavideomiddle.utils.ResultObserver
import com.evdanix.duiavideomodule.view.TableContentPopup
import com.evdanix.duiavideomodule.viewmodel.CourseDownloadViewModel
import com.evdanix.duiavideomodule.viewmodel.DalsaTroViewModel
import com.evdanix.duiavideomodule.viewmodel.PlayTimeTracker
import com.evdanix.duiavideomodule.viewmodel.VideoUrlViewModel
import com.evdanix.videotransfer.entity.VideoCustomController
import io.flutter.plugin.common.EventChannel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The course play screen, opened by VideoHelper.gotoVideoPlay (routes play_video / play_land_video) with the
 * lesson in extra "videoData". It stores the course's lecture list (VideoListDao), asks for the lesson's
 * video addresses (VideoUrlViewModel), plays the saved definition in the player, and has PlayTimeTracker count
 * the playing time and store the watch record when the screen pauses or closes. Its catalogue (showDir: the
 * course page's 109/704, DalsaTroViewModel.directoryLiveData) lists the course's chapters (TableContentPopup); a lecture picked
 * there goes to the course page's play events (action 701), which this screen takes itself, as no Flutter page
 * is here, and plays.
 */
class DuiaVideoPlayerActivity : AppCompatActivity() {

    lateinit var gsyVideoPlayer: DuiaVideoPlayer
    private lateinit var videoData: VideoCustomController
    private val urlViewModel by lazy { ViewModelProvider(this).get(VideoUrlViewModel::class.java) }
    private var playing = false

    /** The lesson this screen plays (extra "videoData"), as the screen's panels and listeners read it. */
    var videoController: VideoCustomController? = null

    /** The lecture's practice papers as the course page sent them; null or empty: no practice badge. */
    private var practiceExams: ArrayList<HashMap<String, Any>>? = null

    val examData: ArrayList<HashMap<String, Any>>?
        get() = practiceExams

    fun setExamData(data: ArrayList<HashMap<String, Any>>?) {
        practiceExams = data
    }

    /** The Flutter pages' bridge of this screen (video list, likes, comments). */
    fun getFlutterViewModel(): DalsaTroViewModel = ViewModelProvider(this).get(DalsaTroViewModel::class.java)

    /** The course's download state, shared with the download panels. */
    fun getCourseDownloadViewModel(): CourseDownloadViewModel =
        ViewModelProvider(this).get(CourseDownloadViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.getParcelableExtra<VideoCustomController>("videoData")
        if (data == null) {
            finish()
            return
        }
        videoData = data
        videoController = data
        setContentView(R.layout.activity_duia_video_player)
        gsyVideoPlayer = findViewById(R.id.detail_player)
        getFlutterViewModel().directoryLiveData.observe(this) { showDir() }
        getFlutterViewModel().onListen(null, object : EventChannel.EventSink {
            override fun success(event: Any?) {
                val pick = event as? Map<*, *> ?: return
                val lecture = (pick["content"] as? Map<*, *>)?.get("lecture_indext") as? String
                if (pick["action"] == 701 && lecture != null) playLecture(lecture.toLong())
            }

            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {}

            override fun endOfStream() {}
        })
        loadLectures()
        urlViewModel.setVideoData(videoData)
        urlViewModel.loadConfig(this)
        urlViewModel.videoListLiveData.observe(this) { play(it) }
        urlViewModel.loadVideoUrls(urlViewModel.lineType, urlViewModel.playType)
    }

    /** The course's lecture list is stored first, so the tracker finds the lesson's lecture for its record. */
    private fun loadLectures() {
        ApiProvider.videoApi.getCourseLectures(videoData.courseId.toInt())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<Video>() {
                override fun onSuccess(t: Video) {
                    VideoListDao.getInstence(applicationContext).saveData(applicationContext, t, videoData.courseId.toInt())
                    setLectureInfo()
                }

                override fun onFail(t: Throwable) {
                    setLectureInfo()
                }
            })
    }

    /** 展示目录: the course's chapters and lectures beside the player, the lesson's lecture marked. */
    fun showDir() {
        val popup = TableContentPopup(gsyVideoPlayer, false, videoData.courseId, getCourseDownloadViewModel())
        val chapters = getCourseDownloadViewModel().getChaptersForPlay(videoData.courseId, videoData.lectureId)
        popup.showPopWindow(this, chapters, videoData.lectureId, ChapterSelectListenerWithDismiss(this, popup))
    }

    /** Plays another lecture of the course: its record starts, its addresses are asked for and played. */
    private fun playLecture(lectureId: Long) {
        if (lectureId == videoData.lectureId) return
        if (playing) {
            gsyVideoPlayer.onVideoPause()
            PlayTimeTracker.reportProgress()
            PlayTimeTracker.reset()
            playing = false
        }
        videoData = VideoCustomController(videoData.courseId, lectureId, videoData.courseType, videoData.playType)
        videoController = videoData
        setLectureInfo()
        urlViewModel.setVideoData(videoData)
        urlViewModel.loadVideoUrls(urlViewModel.lineType, urlViewModel.playType)
    }

    private fun setLectureInfo() {
        val lecture = VideoListDao.getInstence(applicationContext).getLectureByLectureId(videoData.lectureId)
        PlayTimeTracker.setLectureInfo(videoData.courseId, videoData.lectureId, lecture?.videoId ?: 0L, videoData.courseType)
    }

    /** Plays the saved definition (SP "EXTRA_INT_SOURCE", 3 by default), else the first one given. */
    private fun play(urls: List<VideoUrlInfoBean>) {
        if (urls.isEmpty()) return
        val sourceType = SPUtils.getInstance().getInt("EXTRA_INT_SOURCE", 3)
        val info = urls.firstOrNull { it.videoDefinition == sourceType } ?: urls[0]
        val url = if (info.optimalVideoUrl.isNullOrEmpty()) info.videoUrl else info.optimalVideoUrl
        gsyVideoPlayer.setUp(url, false, null, videoData.title)
        gsyVideoPlayer.startPlayLogic()
        PlayTimeTracker.startPlayback(videoData.courseId, videoData.courseType, gsyVideoPlayer)
        PlayTimeTracker.resetSession()
        PlayTimeTracker.reset()
        PlayTimeTracker.startTimer(object : PlayTimeTracker.PositionListener {
            override fun onPosition(position: Int) {}
        })
        playing = true
    }

    /** The centre ad (CenterAdDialog) was closed: the lesson plays on. */
    fun onCenterAdClosed() {
        if (playing) gsyVideoPlayer.onVideoResume()
    }

    override fun onResume() {
        super.onResume()
        if (playing) gsyVideoPlayer.onVideoResume()
    }

    override fun onPause() {
        super.onPause()
        if (playing) {
            gsyVideoPlayer.onVideoPause()
            PlayTimeTracker.reportProgress()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (playing) {
            PlayTimeTracker.reset()
            gsyVideoPlayer.release()
        }
    }
}
