/*
 * Bridges three Flutter screens to the native video player: the video list, the likes/share panel
 * and the comment list. Each screen runs in its own cached FlutterEngine with a MethodChannel on
 * the same channel name. Incoming "weChat" calls carry an integer action, a content payload and a
 * describe text. A when-block per engine dispatches on the action to parse JSON into beans, read
 * local DAOs, update LiveData for the host UI, or answer through the Result. The video list
 * engine's event sink (likesSink) and the likes engine's event sink (playStateSink) let one screen
 * push events into the other. initVideoHomeEngine must run before any call arrives, because it
 * sets mContext and loads the line/type config that action 101 later uses to request video URLs.
 */
package com.evdanix.duiavideomodule.viewmodel

import android.content.Context
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.TimeUtils
import com.evdanix.duiavideomiddle.bean.BaseAdModle
import com.evdanix.duiavideomiddle.bean.CloseCommentListPage
import com.evdanix.duiavideomiddle.bean.GoCommentListPageEvent
import com.evdanix.duiavideomiddle.bean.Lecture
import com.evdanix.duiavideomiddle.bean.Video
import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean
import com.evdanix.duiavideomiddle.dao.UploadBeanOprDao
import com.evdanix.duiavideomiddle.dao.VideoListDao
import com.evdanix.duiavideomiddle.hepler.VideoLockState
import com.evdanix.duiavideomiddle.net.ApiProvider
import com.evdanix.duiavideomiddle.player.DuiaVideoPlayer
import com.evdanix.duiavideomiddle.utils.EnvConfig
import com.evdanix.duiavideomiddle.utils.ResultObserver
import com.evdanix.duiavideomodule.R
import com.evdanix.duiavideomodule.fragments.dialogfragment.VideoLecureChangeDialog
import com.evdanix.duiavideomodule.fvengine.LikesFlutterViewEngine
import com.evdanix.duiavideomodule.utils.FlutterExceptionChannel
import com.evdanix.duiavideomodule.utils.LoginJumper
import com.evdanix.modulevideo.utils.Debuger
import com.evdanix.onlineconfig.api.OnlineConfigFetcher
import com.evdanix.posters.model.PosterBean
import com.evdanix.posters.utils.PosterManager
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.utils.Logger
import com.evdanix.video.model.DataPractice
import com.evdanix.video.model.FlutterQbank
import com.evdanix.video.model.DalsaTro
import com.evdanix.videotransfer.entity.VideoCustomController
import app.facade.AppInfoHelper
import app.facade.StudyDataHelper
import app.facade.UserInfoHelper
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor.DartEntrypoint
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant
import io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * Also serves as the StreamHandler for the video list engine's EventChannel, so onListen/onCancel
 * at the bottom manage likesSink, not playStateSink.
 */
class DalsaTroViewModel : VideoViewModel2(), EventChannel.StreamHandler {
    companion object {
        const val COMMENT_LIST_FRAGMENT_TAG = "comment_list_fragment_tag"
        const val VIDEO_LIST_FRAGMENT_TAG = "video_list_fragment_tag"
    }
    /**
     * Set by initVideoHomeEngine and cached under "vieoHomeEngine"; destroyVideoHomeEngine needs
     * it initialised.
     */
    lateinit var flutterEngine: FlutterEngine//视频列表页面引擎
    lateinit var likesFlutterEngine: FlutterEngine//点赞分享页面引擎
    lateinit var likesflutterViewEngine: LikesFlutterViewEngine//点赞分享页面控件相关引擎
    /**
     * Assigned in initVideoHomeEngine; read by loadVideoConfig and sendRecentPlayRecord, and cast
     * to AppCompatActivity by action 111, so it must be an AppCompatActivity there.
     */
    lateinit var mContext: Context
    /**
     * Sink of the video list engine's event stream, set in onListen and cleared in onCancel; the
     * likes page's action 118 and the dialog in action 111 push events through it.
     */
    var likesSink: EventChannel.EventSink? = null
    /**
     * Sink of the likes engine's event stream, set by the anonymous handler in initLikesEngine;
     * action 120 from the video list pushes through it, so events cross from one engine to the
     * other.
     */
    var playStateSink: EventChannel.EventSink? = null
    /**
     * Reset to null on every action 100 and refilled only when the payload is non-empty.
     */
    var practiceData: DataPractice? = null
    var qbankLiveData = MutableLiveData<FlutterQbank>()//去答题回调
    var videoData: VideoCustomController? = null
    var tripleLinkLiveData = MutableLiveData<Boolean>()//三连点赞事件
    var tripleLinkPassedLiveData = MutableLiveData<Boolean>()//三连点赞通过事件
    var lectureChangeLiveData = MutableLiveData<Boolean>()
    var danmuLiveData = MutableLiveData<Boolean>()
    var contentLiveData = MutableLiveData<HashMap<String, Any>>()
    var directoryLiveData = MutableLiveData<HashMap<String, Any>>()//横屏目录点击事件
    var videoLiveData = MutableLiveData<Video>()// 切换新视频
    var videoUrlsLiveData = MutableLiveData<List<VideoUrlInfoBean>>()// 视频播放链接列表
    /**
     * Null when the action 101 payload has no "examPoints" key.
     */
    var examPoints: ArrayList<HashMap<String, Any>>? = null//当前所有考点，如果有的话
    var qbanks: ArrayList<FlutterQbank>? = null//flutter传来的题集列表
    var danmuOpenLiveData = MutableLiveData<Boolean>()
    var danmuViewOpenLiveData = MutableLiveData<Boolean>()
    var dalsaTro: DalsaTro? = null
    lateinit var duiavideoplayer: DuiaVideoPlayer
    /**
     * -1 until action 113 supplies the last lecture id.
     */
    var lastLectureId: Int = -1
    /**
     * Despite the name, action 101 stores here the id of the lecture being left, before dalsaTro
     * is replaced; action 509 compares against it.
     */
    var currentLectureId: Int = -1
    /**
     * Watched seconds of that left lecture, captured in action 101; -1 until the first switch.
     */
    var previousTimeProgress: Int = -1//记录前一节课的进度
    /**
     * Line and type default to 1 and are overwritten by loadVideoConfig when the remote config has
     * a value; retryRequest flips the line between 1 and 2.
     */
    var videoLine: Int = 1
    var videoType: Int = 1

    /**
     * Course structure from action 112 or a local read in action 114; sendRecentPlayRecord
     * searches it for the current lecture.
     */
    var videoVo: Video? = null

    /**
     * Answers action 601 with the chapter and lecture to resume, or with null when none is found.
     * With a lecture id in videoData it searches videoVo; otherwise it falls back to the locally
     * stored course data and upload records.
     */
    private fun sendRecentPlayRecord(result: MethodChannel.Result) {
        val instence = VideoListDao.getInstence(mContext)
        val data = instence.getData(videoData!!)
        val resultMap = LinkedHashMap<String, Any>()
        resultMap["action"] = 601
        resultMap["describe"] = "获取最近播放记录"
        val contentMap = LinkedHashMap<String, Any>()
        // A positive lecture id means the caller already targets a lecture, so only its chapter
        // has to be found.
        if (videoData!!.getLectureId() > 0) {
            var currentLecture: Lecture? = null;
            if (videoVo != null) {
                // If the first chapter has lectures the course is chapter-based and every chapter
                // is scanned; otherwise the flat lecture list of videoVo is searched. In the
                // nested loop a later match overwrites an earlier one.
                if (videoVo!!.chapters.first().lectures != null && videoVo!!.chapters.first().lectures.isNotEmpty()) {
                    for (chapter in videoVo!!.chapters) {
                        chapter.lectures.forEach {
                            if (it.id == videoData!!.getLectureId()) {
                                currentLecture = it
                            }
                        }
                    }
                } else {
                    currentLecture = videoVo!!.lectures.filter { it.id == videoData!!.getLectureId() }.firstOrNull()
                }
            }
            // When videoVo is null or holds no matching lecture the reply is null, not an empty
            // map.
            if (currentLecture != null) {
                contentMap["chapter_indext"] = currentLecture!!.chapterId
                contentMap["lecture_indext"] = videoData!!.getLectureId().toString()
                resultMap["content"] = contentMap
                result.success(resultMap)
            } else {
                result.success(null)
            }
        } else {
            // No lecture id: use the local copy of the course; null is replied when it has no
            // chapters, course or lectures.
            val chapters = data!!.getChapters()
            if (chapters.isEmpty() && (data.getCourse() == null) && (data.getLectures() == null)) {
                result.success(null)
            } else {
                // Looks up this user's upload records for the course; the first record's lecture
                // is treated as the most recent one.
                val upLoadBeans = UploadBeanOprDao.getInstance().findListUploadBeanByCourseId(mContext,
                    UserInfoHelper.getUserId2().toInt(), videoData?.getCourseId()!!.toInt())
                // Null is also replied when that lecture's chapter is not in local storage, which
                // keeps the later getChapterByLectureId call non-null.
                if (upLoadBeans.isEmpty()
                    || instence.getChapterByLectureId(mContext, upLoadBeans[0].getLectureId()) == null) {
                    result.success(null)
                } else {
                    //获取到数据，返回给flutter端
                    contentMap["chapter_indext"] =
                        instence.getChapterByLectureId(mContext, upLoadBeans[0].getLectureId()).id.toString()
                    contentMap["lecture_indext"] = upLoadBeans[0].getLectureId().toString()
                    resultMap["content"] = contentMap
                    result.success(resultMap)
                }
            }
        }
    }

    /**
     * Read-only alias of likesSink, used inside the action 111 dialog callback.
     */
    val likesSinkForPlay: EventChannel.EventSink?
        get() = likesSink


    /**
     * Maps the environment code from AppInfoHelper to one of three labels; any code other than the
     * two compared yields "release". It is sent to Flutter as dev_env in sendAppInfo.
     */
    val environment: String
        get() = if (AppInfoHelper.getEnvironment2() == 127474) {
            "test"
        } else if (AppInfoHelper.getEnvironment2() == 193010) {
            "rdtest"
        } else {
            "release"
        }

    private fun onAdModelLoaded(modle: BaseAdModle<*>?) {

    }

    /**
     * Error handler of reportAdClick; it only logs the message under the DuiaVideoPlayerViewModel
     * tag.
     */
    private fun onAdDataError(e: Throwable) {

        Logger.debugTag("DuiaVideoPlayerViewModel", "updateVideoAdData error" + "message: " + e.message)
    }


    /**
     * 评论页通信
     */
    private fun handleCommentCall(context: Context, call: MethodCall, result: MethodChannel.Result) {
        // Handles the comment list engine; calls with any method name other than "weChat" get no
        // reply on the Result.
        if (call.method == "weChat") {
            val action = (call.argument<Number>("action"))!!.toInt()
            val content = call.argument<Any>("content")
            val describe = call.argument<String>("describe")
            when (action) {
                // Closing the comment list runs in staged steps: the 500 ms slide-down starts at
                // once, CloseCommentListPage is posted after 200 ms, and the fragment is removed
                // after 500 ms, once the animation has finished.
                122 -> {
                    // Assumes the top activity is a FragmentActivity hosting the fragment tagged
                    // COMMENT_LIST_FRAGMENT_TAG; when the tag is missing nothing happens.
                    val videoActvity: FragmentActivity = ActivityUtils.getTopActivity() as FragmentActivity
                    val fragment: Fragment? = videoActvity.supportFragmentManager.findFragmentByTag(
                        COMMENT_LIST_FRAGMENT_TAG)

                    fragment?.let {
                        fragment.view!!.postDelayed(Runnable { closeCommentList() }, 200L)
                        hideCommentView(fragment.view!!)
                        Log.d("lcd", "flutterviewmodel removeCommentFlutterContainer")
                        fragment.view!!.postDelayed(Runnable { removeCommentFragment(videoActvity, fragment) }, 500)
                    }

                }
                125 -> {
                    // Opening the emoji panel pauses playback, closing it resumes; a missing
                    // "showEmoji" key fails the Boolean cast.
                    val event = content as HashMap<String, Any?>
                    var showEmoji = event["showEmoji"] as Boolean
                    if (showEmoji) {
                        duiavideoplayer.getCurrentPlayer().onVideoPause()
                    } else {
                        duiavideoplayer.getCurrentPlayer().onVideoResume()
                    }

                }
                // Flutter asks for app and user info; the same action is served by all three
                // handlers.
                500 -> {
                    sendAppInfo(action, context, result)
                }
                else -> {

                }

            }

        }
    }

    /**
     * Posts the event on the default EventBus, so whatever subscribes to CloseCommentListPage
     * reacts.
     */
    private fun closeCommentList() {
        EventBus.getDefault().post(CloseCommentListPage())
    }

    /**
     * commitAllowingStateLoss lets the removal go through from the delayed Runnable even if the
     * activity state has already been saved.
     */
    private fun removeCommentFragment(videoActvity: FragmentActivity, fragment: Fragment) {
        videoActvity
            .supportFragmentManager
            .beginTransaction()
            .remove(fragment)
            .commitAllowingStateLoss()
    }


    /**
     * 视频列表通信
     */
    private fun handleVideoCall(context: Context, call: MethodCall, result: MethodChannel.Result) {
        // Dispatcher for the video list engine. Most actions either reply through result or post
        // to LiveData; several only log.
        if (call.method == "weChat") {
            val action = (call.argument<Number>("action"))!!.toInt()
            val content = call.argument<Any>("content")
            val describe = call.argument<String>("describe")
            when (action) {
                // An empty map leaves practiceData null, so a stale practice set is cleared when
                // Flutter sends nothing.
                100 -> {
                    val map: Map<String, Any?> = content as Map<String, Any?>
                    practiceData = null
                    if (!map.isEmpty()) {
                        val json: JSONObject = JSONObject(map)
                        //将json转换成对象实图
                        practiceData =
                            GsonUtils.fromJson<DataPractice>(json.toString(), DataPractice::class.java)
                        Debuger.printfLog(json.toString())
                    }

                }
                101 -> {
                    // Before the new lecture replaces dalsaTro, the outgoing lecture's id and
                    // watched seconds are saved for action 509.
                    if (dalsaTro != null) {
                        //记录上一节课的id和学习进度
                        currentLectureId = dalsaTro!!.getId()
                        previousTimeProgress = PlayTimeTracker.watchSeconds
                    }

                    val contentMap: Map<String, Any?> = content as Map<String, Any?>
                    val json: JSONObject = JSONObject(contentMap)
                    examPoints = if (contentMap.containsKey("examPoints")) {
                        contentMap["examPoints"] as ArrayList<HashMap<String, Any>>
                    } else null
                    dalsaTro = GsonUtils.fromJson<DalsaTro>(json.toString(), DalsaTro::class.java)
                    // Clears the retry flag so that a failure on this new lecture gets one retry
                    // on the other line.
                    retrying = false
                    requestVideoUrls(videoLine, videoType)
                    Debuger.printfLog("播放视频")

                }
                102 -> {
                    Debuger.printfLog("退出登录")

                }
                // Parses the question set and hands it to qbankLiveData for the host to open;
                // logged-out users are sent to login instead.
                103 -> {
                    if (UserInfoHelper.isLogin2()) {

                        val map: Map<String, Any?> = content as Map<String, Any?>
                        val json: JSONObject = JSONObject(map)
                        val flutterQbank = GsonUtils.fromJson<FlutterQbank>(json.toString(), FlutterQbank::class.java)
                        qbankLiveData.postValue(flutterQbank)
                        Debuger.printfLog("去做题")
                    } else {
                        LoginJumper.gotoLogin()
                    }

                }
                104 -> {
                    //查看学习报告
                    Debuger.printfLog("查看学习报告")

                }
                // Parses the payload into a DalsaTro but keeps no reference to it; only a log line
                // follows.
                105 -> {

                    val map: Map<String, Any?> = content as Map<String, Any?>
                    val json: JSONObject = JSONObject(map)
                    val video = GsonUtils.fromJson<DalsaTro>(json.toString(), DalsaTro::class.java)
                    Debuger.printfLog("观看视频")


                }
                106 -> {
                    Debuger.printfLog("去提示")

                }
                // Recommended-ad click: the poster is shown with position -3 and the click is
                // reported with type 2.
                107 -> {
                    val map: Map<String, Any?> = content as Map<String, Any?>
                    val json: JSONObject = JSONObject(map)
                    val bean = GsonUtils.fromJson<PosterBean>(json.toString(), PosterBean::class.java)
                    Log.e("相关推荐点击的广告内容-转换后实体", JSON.toJSONString(bean))
                    bean.position = -3
                    PosterManager.instance.showPoster(context, bean)
                    //post点击统计
                    reportAdClick(bean.id, 2, 2)

                }
                // buildResponse wraps the map and the next line unwraps it again, so
                // contentLiveData receives the same content map Flutter sent.
                108 -> {
                    if (UserInfoHelper.isLogin2()) {
                        val response = buildResponse(504, describe, content as HashMap<String, Any>)
                        contentLiveData.postValue(response["content"] as HashMap<String, Any>)

                    } else {
                        LoginJumper.gotoLogin()

                    }

                }
                // Directory click from the list; action 704 posts to the same LiveData.
                109 -> {
                    Debuger.printfLog("目录")
                    directoryLiveData.postValue(content as HashMap<String, Any>)
                }
                // Round-trips the list through JSONArray text so Gson can build an ArrayList of
                // FlutterQbank with its list type; Flutter receives true.
                110 -> {
                    val jsonArray: JSONArray = JSONArray(content as List<*>)
                    //将json转换成list规则
                    val type: Type =
                        GsonUtils.getListType(FlutterQbank::class.java)
                    val json: String = jsonArray.toString()
                    //将json转换成对象实图
                    qbanks = GsonUtils.fromJson<Any>(json, type) as ArrayList<FlutterQbank>?
                    result.success(true)
                }
                // Decides whether to show the exam-point dialog and replies with
                // show_point_exam_dialog_state in every case.
                111 -> {
                    //考点练习弹窗提示
                    val resultMap = LinkedHashMap<String, Any>()
                    resultMap["action"] = 111
                    resultMap["describe"] = "考点练习提示弹窗"
                    val contentMap = LinkedHashMap<String, Any>()
                    var showPointExamDialogState = false
                    // Shows only past 80 of progress, on a day with no earlier showing, and for a
                    // lecture other than the one stored at the last showing. Example: shown
                    // yesterday for lecture 7 and now on lecture 7 again, so the dialog stays
                    // hidden.
                    if (duiavideoplayer.progressPosition > 80) {
                        val lastShowTime: Long =
                            SPUtils.getInstance().getLong("video_lecureChange_dialog_show_time", 0L)
                        val finishOrChangeLectureDialogShowState: Int =
                            SPUtils.getInstance().getInt("finish_or_changelechure_dialog_show_state", 0)
                        if (!TimeUtils.isToday(lastShowTime)) {
                            if (finishOrChangeLectureDialogShowState != dalsaTro!!.getId()) {
                                duiavideoplayer.getCurrentPlayer().onVideoPause()
                                val dialogFragment: VideoLecureChangeDialog = VideoLecureChangeDialog.create()
                                val activity: AppCompatActivity = mContext as AppCompatActivity
                                val fm = activity.supportFragmentManager
                                // The first callback (watch next) tells the video list engine,
                                // through likesSink, which chapter and lecture to open as action
                                // 701; the second opens the question set from the same content.
                                dialogFragment.showDialog(fm, {
                                    likesSinkForPlay?.let {
                                        val resultMap = LinkedHashMap<String, Any>()
                                        resultMap["action"] = 701
                                        resultMap["describe"] = "提示做考点练习的弹窗看下一节被点击了"
                                        val contentMap = LinkedHashMap<String, Any>()
                                        contentMap["chapter_indext"] = (content as HashMap<String, Any>)["chapterId"].toString()
                                        contentMap["lecture_indext"] = (content as HashMap<String, Any>)["lectureId"].toString()
                                        resultMap["content"] = contentMap
                                        it.success(resultMap)
                                    }
                                }, {
                                    val map: Map<String, Any?> = content as Map<String, Any?>
                                    val json: JSONObject = JSONObject(map)
                                    val flutterQbank = GsonUtils.fromJson<FlutterQbank>(json.toString(), FlutterQbank::class.java)
                                    qbankLiveData.postValue(flutterQbank)
                                })

                                showPointExamDialogState = true

                                // Stores time and lecture id, which the checks above read on the
                                // next call.
                                SPUtils.getInstance()
                                    .put(
                                    "video_lecureChange_dialog_show_time",
                                    System.currentTimeMillis()
                                )
                                SPUtils.getInstance()
                                    .put(
                                    "finish_or_changelechure_dialog_show_state",
                                    dalsaTro!!.getId()
                                )
                            }
                        }
                    }
                    contentMap["show_point_exam_dialog_state"] = showPointExamDialogState
                    resultMap["content"] = contentMap
                    result.success(resultMap)
                }
                // Parsed with fastjson into Video; the stored videoVo is what sendRecentPlayRecord
                // searches later.
                112 -> {

                    val map: Map<String, Any?> = content as Map<String, Any?>
                    val json: JSONObject = JSONObject(map)
                    videoVo = JSON.parseObject(json.toString(), Video::class.java)
                    videoLiveData.postValue(videoVo)
                }
                113 -> {
                    //最后一节课的id
                    Log.e("lastLetureId", "最后一节课的id")
                    // Key "letureId" is read as given; a non-Int value fails the cast.
                    lastLectureId = (content as HashMap<String, Any>)["letureId"] as Int
                    Log.e("lastLetureId", "最后一节课的id$lastLectureId")
                }
                // Replies with the locally stored course as a JSON string in content, or an empty
                // string when it has no chapters; videoVo is refreshed only in the first case.
                114 -> {

                    val resultMap = LinkedHashMap<String, Any>()
                    resultMap["action"] = 114
                    resultMap["describe"] = "考点练习提示弹窗"
                    val videoListDao: VideoListDao = VideoListDao.getInstence(context)
                    val data: Video = videoListDao.getData(videoData!!)

                    resultMap["content"] = if (data.chapters != null) {
                        videoVo = videoListDao.getData(videoData!!)
                        JSON.toJSONString(videoVo)
                    } else ""
                    result.success(resultMap)


                }
                115 -> {
                    EnvConfig.getInstance().report(15)

                }
                116 -> {
                    lectureChangeLiveData.setValue(true)

                }
                // Ad click report with type 1, where action 107 uses type 2; the source is 2 in
                // both.
                117 -> {

                    val map: Map<String, Any?> = content as Map<String, Any?>
                    val json: JSONObject = JSONObject(map)
                    val adModel = GsonUtils.fromJson<PosterBean>(json.toString(), PosterBean::class.java)
                    reportAdClick(adModel!!.id, 2, 1)
                }
                119 -> {
                    ToastUtils.showLong((content as HashMap<String, Any>)["str"] as String)
                }
                // Relays the triple-like result to the likes engine as action 513 when that stream
                // is listening.
                120 -> {
                    //一键三连完成（成功/失败）
                    val type = (content as HashMap<String, Any>)["type"] as Int
                    val state = (content as HashMap<String, Any>)["state"] as Boolean
                    playStateSink?.let {
                        val resultMap = LinkedHashMap<String, Any>()
                        resultMap["action"] = 513
                        resultMap["describe"] = "刷新视频上的一键三连状态"
                        val contentMap = LinkedHashMap<String, Any>()
                        contentMap["type"] = type
                        contentMap["state"] = state
                        resultMap["content"] = contentMap
                        it.success(resultMap)
                    }
                    // Types 1, 3, 4 and 5 count as passed only when state is true; setValue is
                    // used here, which Android requires on the main thread, where Flutter delivers
                    // method calls.
                    if (state && listOf(1, 3, 4, 5).contains(type)) {
                        tripleLinkPassedLiveData.value = true
                    }

                }
                121 -> {
                    //打开评论列表
                    if (UserInfoHelper.isLogin2()) {
                        val map = content as HashMap<String, Any>
                        // Missing keys default to -1, and actiontype to 0, before the event is
                        // posted for the comment list page.
                        val chapterId = map.getOrDefault("chapterId", -1) as Int
                        val courseId = map.getOrDefault("courseId", -1) as Int
                        val sectionId = map.getOrDefault("sectionId", -1) as Int
                        val commentCount = map.getOrDefault("commentCount", -1) as Int
                        val actiontype = map.getOrDefault("actiontype", 0) as Int
                        val event = GoCommentListPageEvent(
                            chapterId,
                            courseId,
                            sectionId,
                            commentCount,
                            actiontype
                        )
                        EventBus.getDefault().post(event)
                    } else {
                        LoginJumper.gotoLogin()
                    }

                }
                123 -> {
                    danmuLiveData.setValue(true)
                }
                // Updates both danmu flags from one payload; both keys must be present Booleans.
                124 -> {
                    danmuOpenLiveData.postValue((content as HashMap<String, Any>)["danmuOpen"] as Boolean)
                    danmuViewOpenLiveData.postValue((content as HashMap<String, Any>)["danmuViewOpen"] as Boolean)
                }
                500 -> {
                    sendAppInfo(action, context, result)
                }
                // Lists the lectures of a chapter from local storage with id, name and progress; a
                // null list gives an empty content list.
                508 -> {
                    Debuger.printfLog("获取本地视频记录信息")
                    val resultMap = LinkedHashMap<String, Any>()
                    resultMap["action"] = action
                    resultMap["describe"] = "获取本地视频记录信息"
                    val chapterId = (content as HashMap<String, Any>)["chapterId"] as Int
                    val videoListDao = VideoListDao.getInstence(context)
                    val lecturesList = videoListDao.getLectureByChapterId(context, chapterId!!.toLong())

                    val result1 = ArrayList<LinkedHashMap<String, Any>>()
                    if (lecturesList != null) {
                        for (lecture in lecturesList) {
                            val itemMap = LinkedHashMap<String, Any>()
                            itemMap.put("lectureId", lecture.id)
                            itemMap["lectureName"] = lecture.lectureName
                            itemMap["watchPercentage"] = lecture.progress
                            result1.add(itemMap)
                        }
                    }
                    resultMap["content"] = result1
                    result.success(resultMap)
                }
                // Returns the resume point for a lecture as a string under timeProgress.
                509 -> {
                    Debuger.printfLog("通过lectureid获取本地记录信息")
                    val resultMap = LinkedHashMap<String, Any>()
                    resultMap["action"] = action
                    resultMap["describe"] = "通过lectureid获取本地记录信息"
                    val lectureId = (content as HashMap<String, Any>)["lectureId"] as Int
                    // For the lecture just left, the larger of its stored progress and the seconds
                    // captured at the switch wins. Example: stored "120" and 90 captured gives
                    // "120"; stored "60" gives "90". Without a stored value "90" is sent.
                    if (lectureId == currentLectureId) {
                        val uploadBean = UploadBeanOprDao.getInstance().findUploadBeanByLectureId(
                            lectureId!!.toLong(), UserInfoHelper.getUserId2().toInt(), AppContext.getApplication())
                        val contentMap = LinkedHashMap<String, Any>()
                        if (uploadBean == null || uploadBean.getTimeProgress() == null) {
                            contentMap["timeProgress"] = previousTimeProgress.toString()
                            Log.e("timeProgress-previousLetureTimeProgress", previousTimeProgress.toString())
                        } else {
                            if (uploadBean.getTimeProgress().toInt() > previousTimeProgress) {
                                contentMap["timeProgress"] = uploadBean.getTimeProgress()
                                Log.e("timeProgress-uploadBean", uploadBean.getTimeProgress())

                            } else {
                                contentMap["timeProgress"] = previousTimeProgress.toString()
                                Log.e("timeProgress-previousLetureTimeProgress", previousTimeProgress.toString())

                            }
                        }
                        resultMap["content"] = contentMap
                    } else {
                        // Any other lecture uses its stored progress, or "0" when there is none.
                        val uploadBean = UploadBeanOprDao.getInstance().findUploadBeanByLectureId(
                            lectureId!!.toLong(), UserInfoHelper.getUserId2().toInt(), AppContext.getApplication())
                        val contentMap = LinkedHashMap<String, Any>()
                        contentMap["timeProgress"] =
                            if (uploadBean === null || uploadBean.getTimeProgress() === null) "0" else uploadBean.getTimeProgress()
                        resultMap["content"] = contentMap
                    }
                    result.success(resultMap)
                }
                601 -> {
                    //获取最近播放的记录
                    sendRecentPlayRecord(result)
                }

                // Replies with the player's current progressPosition under video_progress.
                602 -> {
                    val resultMap = LinkedHashMap<String, Any>()
                    resultMap["action"] = action
                    resultMap["describe"] = "获取最近播放记录"
                    val contentMap = LinkedHashMap<String, Any>()
                    contentMap["video_progress"] = duiavideoplayer.progressPosition!!
                    resultMap["content"] = contentMap
                    result.success(resultMap)
                }
                704 -> {

                    Debuger.printfLog("横屏目录点击")
                    directoryLiveData.postValue(content as HashMap<String, Any>)


                }
                // Reports VideoLockState.instance.videoHasLock so Flutter can decide whether to
                // draw lock marks.
                514 -> {
                    //判断是否展示锁定标记
                    val resultMap = LinkedHashMap<String, Any>()
                    resultMap["action"] = action
                    resultMap["describe"] = "判断是否展示锁定标记"
                    val contentMap = LinkedHashMap<String, Any>()
                    contentMap["showlock"] = VideoLockState.instance.videoHasLock
                    resultMap["content"] = contentMap
                    result.success(resultMap)
                }
                else -> {

                }
            }
        }
    }

    /**
     * 点赞分享页通信
     */
    private fun handleLikesCall(context: AppCompatActivity, call: MethodCall, result: MethodChannel.Result) {
        // Dispatcher for the likes/share engine; it handles only actions 118, 119 and 500.
        if (call.method == "weChat") {
            val action = (call.argument<Number>("action"))!!.toInt()
            val content = call.argument<Any>("content")
            val describe = call.argument<String>("describe")
            when (action) {

                // Forwards the result to the video list engine as action 512 through likesSink,
                // the reverse direction of action 120.
                118 -> {
                    //一键三连当前视频完成弹窗
                    val type = (content as HashMap<String, Any>)["type"] as Int
                    val state = (content as HashMap<String, Any>)["state"] as Boolean
                    likesSink?.let {
                        val resultMap = LinkedHashMap<String, Any>()
                        resultMap["action"] = 512
                        resultMap["describe"] = "一键三连页面展示，通知flutter请求接口"
                        val contentMap = LinkedHashMap<String, Any>()
                        contentMap["type"] = type
                        contentMap["state"] = state
                        resultMap["content"] = contentMap
                        it.success(resultMap)
                    }
                    // Type 5 also fires tripleLinkLiveData regardless of state.
                    if (type == 5) {
                        tripleLinkLiveData.postValue(true)
                    }
                    // Same passed rule as action 120, but posted, so it may be called from any
                    // thread.
                    if (state && listOf(1, 3, 4, 5).contains(type)) {
                        tripleLinkPassedLiveData.postValue(true)
                    }

                }
                119 -> {
                    val str = (content as HashMap<String, Any>)["str"] as String
                    ToastUtils.showLong(str)

                }
                500 -> {
                    sendAppInfo(action, context, result)
                }
                else -> {

                }
            }
        }
    }


    /**
     * Remote config may override the defaults of 1; empty or null values leave them unchanged, and
     * non-empty ones must parse as integers.
     */
    private fun loadVideoConfig() {
        val videoLineConfig =
            OnlineConfigFetcher.getInstance().getConfigValue(mContext, "videoLine")
        val videoTypeConfig =
            OnlineConfigFetcher.getInstance().getConfigValue(mContext, "videoType")
        if (videoLineConfig != null && videoLineConfig.length > 0) {
            videoLine = videoLineConfig.toInt()
        }
        if (videoTypeConfig != null && videoTypeConfig.length > 0) {
            videoType = videoTypeConfig.toInt()
        }
    }

    /**
     * Builds the app, user and theme info map sent to Flutter for action 500.
     */
    private fun sendAppInfo(action: Int, context: Context, result: MethodChannel.Result) {
        val resultMap = LinkedHashMap<String, Any>()
        resultMap["action"] = action
        // The describe field is the fixed text "100", as in buildResponse.
        resultMap["describe"] = "100"

        val contentMap = LinkedHashMap<String, Any>()
        contentMap["dev_env"] = environment
        contentMap["app_type"] = AppInfoHelper.getAppType2().toString()
        contentMap["app_name"] = AppUtils.getAppName()
        contentMap["sku"] = StudyDataHelper.getSkuId2(context).toString()
        contentMap["virtual_sku"] = "1"
        // With videoData null this gives the string "null", because toString is called on the
        // nullable result.
        contentMap["course_id"] = videoData?.getCourseId().toString()
        contentMap["user_id"] = UserInfoHelper.getUserId2().toString()
        contentMap["user_name"] = UserInfoHelper.getUserName2().toString()
        contentMap["version"] = AppInfoHelper.getVersionName2().toString()
        contentMap["ziXunState"] = true
        contentMap["installWX"] = true
        contentMap["mainColor"] = context.getString(R.string.video_flutter_part_main_color)
        contentMap["mainColor_2"] = context.getString(R.string.video_flutter_part_main_color_2)
        contentMap["user_phone"] = UserInfoHelper.getMobile2().toString()
        contentMap["user_icon_url"] = UserInfoHelper.getUserPic2().toString()

        resultMap["content"] = contentMap
        result.success(resultMap)

    }

    /**
     * flutter response 的封装
     */
    fun buildResponse(action:Int, describe:String?=null, content:HashMap<String, Any>): HashMap<String, Any> {
        // Wraps content in the action/describe/content shape; describe is set to "100" rather than
        // taken from the argument.
        val resultMap = HashMap<String, Any>()
        resultMap["action"] = action
        resultMap["describe"] = "100"
        resultMap["content"] = content
        return resultMap
    }


    /**
     * Fire-and-forget report run on the io scheduler; the success callback passes the model to
     * onAdModelLoaded, and errors go to onAdDataError.
     */
    fun reportAdClick(adId: Int, adSource: Int, clickGoUrlModel: Int) {
        ApiProvider.getVideoApi()
            .updateAdData(advertId = adId, source = adSource, type = clickGoUrlModel)
            .subscribeOn(Schedulers.io())
            .subscribe({ modle: BaseAdModle<*>? ->
                onAdModelLoaded(modle)
            }, { error ->
                onAdDataError(error)
            })
    }



    fun requestVideoUrls(line:Int, type:Int) {
        // Does nothing while dalsaTro is null, so action 101 must come first; the lecture comes
        // from dalsaTro and the user from UserInfoHelper.
        dalsaTro?.let { fv ->
            ApiProvider.getVideoApi()
                .getVideoUrl(fv.getCourseId(), fv.getId(), line, type, UserInfoHelper.getUserName2(), UserInfoHelper.getUserId2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResultObserver<List<VideoUrlInfoBean>>() {
                    override fun onError(e: Throwable) {
                        // First failure retries once on the other line; a failure during the retry
                        // posts an empty list so observers still get a result.
                        if (!retrying) {
                            retryRequest()
                        } else {
                            videoUrlsLiveData.postValue(ArrayList<VideoUrlInfoBean>())
                        }
                    }

                    // Results are observed on the main thread and posted to videoUrlsLiveData.
                    override fun onSuccess(videoResponseModels: List<VideoUrlInfoBean>) {
                        videoUrlsLiveData.postValue(videoResponseModels)
                    }
                })
        }
    }

    /**
     * True while the second, alternate-line attempt is in flight; reset by action 101.
     */
    var retrying = false

    /**
     * 初始化评论列表页面引擎
     */
    fun initCommentListEngine(
        context: Context,
        chapterId: Int,
        courseId: Int,
        sectionId: Int,
        commentCount: Int,
        actiontype: Int
    ) {
        Log.d("lcd ", "initCommentListEngine")
        // The query string carries the ids that the comment page reads from its initial route; the
        // route is set before the Dart entrypoint runs, since Flutter reads it at startup.
        val path = "/new/video/comment/list?chapterId=$chapterId&courseId=$courseId&sectionId=$sectionId&commentCount=$commentCount&actiontype=$actiontype"
        // A new engine each time; createCommentFragment destroys the previous one first, because
        // putting it in the cache would otherwise replace the cached reference without destroying
        // the old engine.
        val commentListEngine = FlutterEngine(context)

        //植入初始路由
        commentListEngine.navigationChannel.setInitialRoute(path)

        //开始执行dart代码来预热FlutterEngine
        commentListEngine.dartExecutor.executeDartEntrypoint(
            DartEntrypoint.createDefault()
        )

        //在Activity或其他环境通过其id进行缓存FlutterEngine
        FlutterEngineCache.getInstance().put("comment_list_engine", commentListEngine)

        //注册插件
        GeneratedPluginRegistrant.registerWith(commentListEngine)
        //注册flutter日志插件
        FlutterExceptionChannel.registerChannel(commentListEngine, context)
        //注册消息通道
        MethodChannel(
            commentListEngine.dartExecutor,
            "com.evdanix.flutter.flutter_module_video/method"
        )
            .setMethodCallHandler { methodCall, methodChannelResult ->
                handleCommentCall(
                    context,
                    methodCall,
                    methodChannelResult
                )
            }

        /**
         * 添加插件类
         */
        val plug: SharedPreferencesPlugin = SharedPreferencesPlugin()
        // Besides the generated registration, a SharedPreferencesPlugin instance is added
        // explicitly.
        commentListEngine.plugins.add(plug)
        Log.d("lcd ", "initCommentListEngine")

    }

    /**
     * Must run first: it sets mContext, loads line/type config, and registers this object as the
     * event stream handler of the video list engine.
     */
    fun initVideoHomeEngine(context: Context) {
        this.mContext = context
        loadVideoConfig()
        flutterEngine = FlutterEngine(context)
        //植入初始路由
        flutterEngine.navigationChannel.setInitialRoute("/new/video/video_list")

        //开始执行dart代码来预热FlutterEngine
        flutterEngine.dartExecutor
            .executeDartEntrypoint(
                DartEntrypoint.createDefault()
            )
        //在Activity或其他环境通过其id进行缓存FlutterEngine
        FlutterEngineCache.getInstance().put("vieoHomeEngine", flutterEngine)

        //注册插件
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        //注册flutter日志插件
        FlutterExceptionChannel.registerChannel(flutterEngine, context)
        //注册消息通道
        MethodChannel(flutterEngine.dartExecutor, "com.evdanix.flutter.flutter_module_video/method").setMethodCallHandler { methodCall, methodChannelResult ->
            handleVideoCall(context, methodCall, methodChannelResult)
        }

        // Registering this instance makes onListen below store the video list engine's sink into
        // likesSink.
        EventChannel(flutterEngine.dartExecutor, "com.evdanix.flutter.flutter_module_video/event").setStreamHandler(this)
        /**
         * 添加插件类
         */
        val plug: SharedPreferencesPlugin = SharedPreferencesPlugin()
        flutterEngine.plugins.add(plug)
    }


    /**
     * Builds the likes page engine; its event stream fills playStateSink through an anonymous
     * handler, separate from this object's own handler.
     */
    fun initLikesEngine(activity: AppCompatActivity) {
        likesFlutterEngine = FlutterEngine(activity)
        //植入初始路由
        likesFlutterEngine.navigationChannel.setInitialRoute("/new/video/likes")
        //开始执行dart代码来预热FlutterEngine
        likesFlutterEngine.dartExecutor.executeDartEntrypoint(
            DartEntrypoint.createDefault()
        )

        //在Activity或其他环境通过其id进行缓存FlutterEngine
        FlutterEngineCache.getInstance().put("likePageEngine", likesFlutterEngine)

        //注册插件
        GeneratedPluginRegistrant.registerWith(likesFlutterEngine)
        //注册flutter日志插件
        FlutterExceptionChannel.registerChannel(likesFlutterEngine, activity)
        //注册消息通道
        MethodChannel(
            likesFlutterEngine.dartExecutor,
            "com.evdanix.flutter.flutter_module_video/method"
        )
            .setMethodCallHandler { methodCall, methodChannelResult ->
                handleLikesCall(
                    activity,
                    methodCall,
                    methodChannelResult
                )
            }
        //注册消息通道
        EventChannel(
            likesFlutterEngine.dartExecutor,
            "com.evdanix.flutter.flutter_module_video/event"
        )
            .setStreamHandler(object : EventChannel.StreamHandler {
                // Clearing the sink stops action 120 from pushing while the likes page is not
                // listening.
                override fun onCancel(p0: Any?) {
                    playStateSink = null
                }

                override fun onListen(p0: Any?, p1: EventChannel.EventSink?) {
                    playStateSink = p1
                }

            })
        /**
         * 添加插件类
         */
        val plug = SharedPreferencesPlugin()
        likesFlutterEngine.plugins.add(plug)

        // Wraps the likes engine for view embedding and binds it to the given activity.
        likesflutterViewEngine = LikesFlutterViewEngine(likesFlutterEngine)
        likesflutterViewEngine.setActivity(activity)


    }


    /**
     * Requires initVideoHomeEngine to have run, since flutterEngine is lateinit.
     */
    fun destroyVideoHomeEngine() {
        flutterEngine.destroy()
    }

    /**
     * Always starts from a fresh engine so the route carries the new chapter, course and section
     * ids; the fragment attaches to the cached "comment_list_engine" and renders to a texture.
     */
    fun createCommentFragment(
        context: Context,
        chapterId: Int,
        courseId: Int,
        sectionId: Int,
        commentCount: Int,
        actiontype: Int
    ): FlutterFragment {
        destroyCommentListEngine()
        initCommentListEngine(context, chapterId, courseId, sectionId, commentCount, actiontype)
        return FlutterFragment.withCachedEngine("comment_list_engine")
            .renderMode(RenderMode.texture)
            .build()
    }

    /**
     * Destroys and uncaches the comment engine if one is cached; otherwise it does nothing, so it
     * can be called repeatedly.
     */
    fun destroyCommentListEngine() {
        Log.d("lcd ", "destoryCommentListEngine")
        if (FlutterEngineCache.getInstance()
                .contains("comment_list_engine")
        ) {
            val engine =
                FlutterEngineCache.getInstance().get("comment_list_engine")
            engine?.destroy()
            FlutterEngineCache.getInstance().remove("comment_list_engine")
        }
        Log.d("lcd ", "destoryCommentListEngine")
    }


    /**
     * Sets retrying before the request so its error handler sees the second attempt. Example:
     * videoLine 1 retries on 2; any other value retries on 1.
     */
    fun retryRequest() {
        retrying = true
        val tempLine = if (videoLine == 1) 2 else 1
        requestVideoUrls(tempLine, videoType)
    }

    fun hideCommentView(parentView: View) {
        // Moves the view from its place down by one full own height, sliding it out below.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            1f
        )
        // 500 ms matches the delay before removeCommentFragment in action 122.
        animation.setDuration(500)
        parentView.startAnimation(animation)
    }

    /**
     * Stream cancelled by the video list engine; later pushes through likesSink are skipped.
     */
    override fun onCancel(p0: Any?) {
        likesSink = null
    }

    /**
     * Keeps the video list engine's sink so native code and the likes page can push events to it.
     */
    override fun onListen(p0: Any?, p1: EventChannel.EventSink?) {
        likesSink = p1
        Debuger.printfLog("tag", "events $p1")
    }


}
