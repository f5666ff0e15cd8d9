/*
 * Hosts a Flutter page in a child FlutterFragment built on the cached engine "vieoHomeEngine", and
 * forwards events from an activity-scoped FlutterViewModel to the video page's
 * CourseDownloadViewModel or to new activities. onCreate fetches flutterViewModel and creates the
 * engines before super.onCreate. initViews, which BaseFragment calls from onViewCreated, then gets
 * videoViewModel, registers the LiveData observers and adds the Flutter child. Turning to
 * landscape removes the child and turning back to portrait re-adds it. onDestroy destroys both
 * cached engines and removes them from the cache.
 */
package com.evdanix.duiavideomodule.fragments

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.evdanix.duiavideomiddle.activity.QbankContainerActivity
import com.evdanix.duiavideomiddle.ext.startActivity
import com.evdanix.duiavideomodule.R
import com.evdanix.duiavideomodule.activity.FlutterContainerActivity
import com.evdanix.duiavideomodule.viewmodel.CourseDownloadViewModel
import com.evdanix.duiavideomodule.viewmodel.DalsaTroViewModel as FlutterViewModel
import com.evdanix.video.model.Chapter
import com.evdanix.video.model.DataPractice
import com.evdanix.video.model.ExamPoint
import com.evdanix.video.model.FlutterLecture
import com.evdanix.videotransfer.entity.VideoCustomController
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.android.TransparencyMode
import io.flutter.embedding.engine.FlutterEngineCache

class Video2FlutterFragment : BaseFragment() {
    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; set in
     * initViews.
     */
    var videoViewModel: CourseDownloadViewModel? = null
    val logTag = "Video2FlutterFragment"
    /**
     * Set in onCreate; observeViewModel and both lookup methods need it to be initialised first.
     */
    lateinit var flutterViewModel: FlutterViewModel
    lateinit var flutterFragment: FlutterFragment
    /**
     * Read on first access only, when contentLiveData emits. The arguments must hold a
     * VideoCustomController under "videoData", or the cast to a non-null type throws.
     */
    private val videoData: VideoCustomController by lazy {
        arguments?.get("videoData") as VideoCustomController
    }
    override fun getLayoutId(): Int = R.layout.fragment_flutter2

    override fun initViews(savedInstanceState: Bundle?) {
        //视频页ViewModel
        videoViewModel = ViewModelProvider(requireActivity()).get(CourseDownloadViewModel::class.java)
        observeViewModel()
        addFlutterFragment()
    }

    override fun lazyLoad() {
        super.lazyLoad()

    }

    //添加Flutter视频Fragment
    @Suppress("DEPRECATION")
    private fun addFlutterFragment() {
        // Reuses a child already registered under the tag, for example after state restore.
        // Otherwise it builds a new child, which expects "vieoHomeEngine" to be in
        // FlutterEngineCache.
        flutterFragment = childFragmentManager.findFragmentByTag("video_list_fragment_tag") as? FlutterFragment
            ?: FlutterFragment.withCachedEngine("vieoHomeEngine")
            .renderMode(RenderMode.surface)
            .transparencyMode(TransparencyMode.opaque)
            .build()
        flutterFragment.let {
            // A child that is already attached is only shown; a new one is added into fl_layout
            // under the same tag, so the lookup above finds it next time.
            if (it.isAdded || it.fragmentManager != null) {
                childFragmentManager.beginTransaction().show(it)
            } else {
                childFragmentManager.beginTransaction()
                    .add(R.id.fl_layout, flutterFragment, "video_list_fragment_tag")
            }.commit()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            when (newConfig.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> { //切换成横屏
                    Log.e(logTag, "切换到了横屏")
                    // The field keeps the removed instance, so the portrait branch can add the
                    // same fragment back; any exception is only logged.
                    childFragmentManager.beginTransaction().remove(flutterFragment).commit()
                }
                else -> { //切换成竖屏
                    // Skips the add when the child is still attached, so it is never added twice.
                    if (!flutterFragment.isAdded) {
                        Log.e(logTag, "切换到了竖屏")
                        childFragmentManager.beginTransaction()
                            .add(R.id.fl_layout, flutterFragment, "video_list_fragment_tag").commit()
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(logTag, "onConfigurationChanged failed", e)
        }
    }

    //返回当前Video所在的的Chapter
    fun getCurrentChapter(): Chapter? {
        // Picks the first chapter whose courseId and id match the current video's courseId and
        // chapterId. It returns null when there is no current video, no practice data or no match.
        val currentVideo = flutterViewModel.dalsaTro
        return currentVideo?.let { video ->
            val currentPractice = flutterViewModel.practiceData
            currentPractice?.chapters?.filter {
                it.courseId == video.courseId && it.id == video.chapterId
            }?.firstOrNull()
        }
    }

    //返回当前Video所有Qbank
    fun getCurrentExamPoints(): List<ExamPoint>? {
        val currentVideo = flutterViewModel.dalsaTro
        return currentVideo?.let { video ->
            val currentPractice: DataPractice? = flutterViewModel.practiceData
            // Uses the same chapter match as getCurrentChapter, then the first lecture whose id
            // equals the video id, and returns that lecture's examPoints.
            val currentChapter =
                currentPractice?.chapters?.filter { it.courseId == video.courseId && it.id == video.chapterId }
                    ?.firstOrNull()
            val currentLecture: FlutterLecture? =
                currentChapter?.lectures?.filter { it.id == video.id }?.firstOrNull()
            currentLecture?.examPoints
        }
    }

    /**
     * The observers are bound to viewLifecycleOwner, so this must be called while the view exists;
     * it is called from initViews.
     */
    fun observeViewModel() {
        //通知视频页播放对象发生变化
        flutterViewModel.videoLiveData.observe(viewLifecycleOwner) { video ->
            video?.let { videoViewModel?.postVideoInfo(it) }
        }
        //打开Qbank活动页，判断传递的是qbank的id还是lastDoUserPaperId
        flutterViewModel.qbankLiveData.observe(viewLifecycleOwner) { qbank ->
            val videoExamListIds = java.util.ArrayList<String>()
            // When lastDoStatus is -1 the qbank's own id is used, otherwise lastDoUserPaperId is
            // used.
            val videoExamId = if (qbank.lastDoStatus == -1) qbank.id else qbank.lastDoUserPaperId
            val currentExamPoints = flutterViewModel.dalsaTro?.examPoints
            currentExamPoints?.forEach {
                // Applies the same rule to each exam point of the current video and skips null
                // ids, so the list can be shorter than examPoints.
                val newVideoExamId = if (it.getlastDoStatus() == -1) it.id else it.lastDoUserPaperId
                if (newVideoExamId != null) {
                    videoExamListIds.add(newVideoExamId)
                }
            }
            // examstate carries the raw lastDoStatus, while examId is sent as a string.
            startActivity(QbankContainerActivity::class,
                "examId" to videoExamId.toString(), "examstate" to qbank.lastDoStatus,
                "examlistIds" to videoExamListIds
            )
        }
        //打开Flutter容器页
        flutterViewModel.contentLiveData.observe(viewLifecycleOwner) { map ->
            val listPoints = flutterViewModel.dalsaTro?.examPoints ?: arrayListOf()
            startActivity(FlutterContainerActivity::class,
                "EXTRA_DATA" to map, "EXTRA_LIST_DATA" to listPoints,
                "videoData" to videoData
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Taken from the activity's ViewModelStore before super.onCreate. Both engines are created
        // only when "vieoHomeEngine" is not already cached.
        flutterViewModel = ViewModelProvider(requireActivity()).get(FlutterViewModel::class.java)
        if (!FlutterEngineCache.getInstance().contains("vieoHomeEngine")) {
            //初始化FlutterView的Engine
            flutterViewModel.initVideoHomeEngine(requireActivity())
            //初始化喜欢页的Engine
            flutterViewModel.initLikesEngine(requireActivity() as AppCompatActivity)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Any other screen that looks up "vieoHomeEngine" or "likePageEngine" afterwards finds
        // neither, and the next onCreate of this fragment creates them again.
        FlutterEngineCache.getInstance().get("vieoHomeEngine")?.destroy()
        FlutterEngineCache.getInstance().remove("vieoHomeEngine")
        FlutterEngineCache.getInstance().get("likePageEngine")?.destroy()
        FlutterEngineCache.getInstance().remove("likePageEngine")
        super.onDestroy()
    }

    override fun onResume() {
        Log.e(logTag, "运行了。。。onResume")
        super.onResume()
    }

    override fun onStart() {
        Log.e(logTag, "运行了。。。onStart")
        super.onStart()
    }

    override fun onPause() {
        Log.e(logTag, "运行了。。。onPause")
        super.onPause()
    }

    /**
     * Hiding or showing this fragment only logs; BaseFragment's lazy load is tied to onResume, not
     * to visibility changes.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.e(logTag, "运行了。。。onHiddenChanged")
    }

}
