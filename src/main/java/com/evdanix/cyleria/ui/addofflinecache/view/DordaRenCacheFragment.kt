/*
 * Lists a class's bought courses or its teacher dialogues, as videos or as handouts, and adds the
 * tapped item to offline downloads. The list fills when the sticky ChaptersCacheEvent arrives
 * after registration in onViewCreated. It is refreshed each time the DuiaDownManager callback
 * fires. A course video goes through VideoCachePresenter: its extra info is loaded, a live course
 * also needs a replay url, and addCourseTask builds the install callback. Dialogue videos ask
 * VideoDownloadUrlLoader for a url, and handouts become courseware tasks whose state is read back
 * from the courseware database and TextDownManager.
 */
package com.evdanix.cyleria.ui.addofflinecache.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.facade.UserInfoHelper
import com.evdanix.cyleria.entity.CourseBean
import com.evdanix.cyleria.entity.LearnParamBean
import com.evdanix.cyleria.event.ChaptersCacheEvent
import com.evdanix.cyleria.ui.addofflinecache.adapter.CacheCourseAdapter
import com.evdanix.cyleria.ui.addofflinecache.presenter.AddOfflineCachePresenter
import com.evdanix.cyleria.ui.addofflinecache.presenter.VideoCachePresenter
import com.evdanix.duiadown.DownCallback
import com.evdanix.duiadown.DuiaDownManager
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean
import com.evdanix.module_frame.cyleria.TeacherDialogueBean
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper
import com.evdanix.textdown.DownTaskEntity
import com.evdanix.textdown.dao.TextDownBeanDao
import com.evdanix.textdown.download.courseware.TextDownTaskInfo
import com.evdanix.textdown.utils.CoursewareDbSession
import com.evdanix.textdown.utils.TextDownManager
import com.evdanix.tool_core.helper.EventBusHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.view.ProgressDialog
import com.google.gson.Gson
import com.iqiyi.qigsaw.sample.downloader.QigsawInstaller
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * A page of VideoAndPdfCacheActivity (made by CachePagerAdapter with "downType" and "index"): the class's courses
 * (downType 1) or teacher dialogues (downType 2), as videos (index 0) or handouts (index 1), taken from the
 * activity's sticky ChaptersCacheEvent. A tap adds the item to the offline downloads.
 */
class DordaRenCacheFragment : Fragment() {
    /**
     * Read from the "downType" argument in onCreateView: 2 shows teacher dialogues, any other
     * value shows courses.
     */
    private var downType = 1
    /**
     * 0 for videos, 1 for handouts; also part of callbackKey.
     */
    private var index = 0
    /**
     * Set by onChaptersCacheEvent; while it is null, onItemClick and addCourseTask return without
     * doing anything.
     */
    private var courseData: LearnParamBean? = null
    /**
     * Handed to the adapter at creation and refilled in place by onChaptersCacheEvent;
     * refreshStates writes download states onto these beans.
     */
    private val courses = ArrayList<CourseBean>()
    private val dialogues = ArrayList<TeacherDialogueBean>()
    private var adapter: CacheCourseAdapter? = null
    private var presenter: VideoCachePresenter? = null
    /**
     * Created on the first showLoading and reused afterwards; the presenter's second callback
     * dismisses it.
     */
    private var loading: ProgressDialog? = null
    /** Only its state sync is used here; it is given no view. */
    private val stateSync = AddOfflineCachePresenter(null)

    /**
     * Builds the list in code as a bare RecyclerView, and wires the adapter and presenter before
     * any data arrives.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        downType = arguments?.getInt("downType", 1) ?: 1
        index = arguments?.getInt("index", 0) ?: 0
        // 1 course videos, 2 course handouts, 3 dialogue videos, 4 dialogue handouts (CacheCourseAdapter's types)
        val type = (if (downType == 2) 3 else 1) + index
        // Taps report an adapter position, which onItemClick looks up in courses or dialogues by
        // downType. For example, downType 2 with index 1 gives type 3 + 1 = 4, dialogue handouts.
        adapter = CacheCourseAdapter(requireContext(), courses, dialogues, type) { onItemClick(it) }
        // The callbacks, in order: show the dialog, dismiss it, take a course's extra info, and
        // take a course with its extra info and a url that addCourseTask uses as a live course's
        // replay url.
        presenter = VideoCachePresenter({ showLoading() }, { loading?.dismiss() },
            { course, extra -> onCourseExtraInfo(course, extra) },
            { course, extra, url -> addCourseTask(course, extra, url) })
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        return list
    }

    /**
     * Registering for the sticky event here delivers the last ChaptersCacheEvent at once, so the
     * list fills even when the event was posted before this page existed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        EventBusHelper.register(this)
        // view.post runs refreshStates on the main thread, whichever thread the callback comes on,
        // as adapter notifications require.
        DuiaDownManager.getInstance().addCallback(callbackKey(), object : DownCallback {
            override fun callback() {
                view.post { refreshStates() }
            }
        })
    }

    /**
     * The callback and the subscription are dropped before the view goes, since the callback holds
     * the view and both end in adapter updates.
     */
    override fun onDestroyView() {
        DuiaDownManager.getInstance().removeCallback(callbackKey())
        EventBusHelper.unregister(this)
        presenter?.detach()
        super.onDestroyView()
    }

    /**
     * The class name followed by the index, e.g. ending in 0 on a video page; addCallback and
     * removeCallback must get the same key to pair up.
     */
    private fun callbackKey() = DordaRenCacheFragment::class.java.name + index

    /**
     * Courses are kept only when bought, and on handout pages only with a non-blank pdfUrl.
     * Dialogues have no purchase check and on handout pages need a non-blank pptUrl. Null
     * chapters, course lists or dialogue data add nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onChaptersCacheEvent(event: ChaptersCacheEvent) {
        courseData = event.courseData
        courses.clear()
        dialogues.clear()
        event.chapters?.forEach { chapter ->
            chapter.courseList?.forEach {
                if (it.courseIsBuy && (index == 0 || CommonUtils2.isNotBlank(it.pdfUrl))) courses.add(it)
            }
        }
        event.msData?.forEach { if (index == 0 || CommonUtils2.isNotBlank(it.pptUrl)) dialogues.add(it) }
        refreshStates()
    }

    /**
     * Video pages take their states from stateSync. Handout pages compute each item's state with
     * handoutState and store it in pdf_down_state or statePdf, which addHandoutTask later checks.
     */
    private fun refreshStates() {
        if (index == 0) {
            stateSync.syncDownloadState(courses)
            stateSync.syncTeacherDialogueDownState(dialogues)
        } else {
            courses.forEach { it.pdf_down_state = handoutState(it.classId, it.courseId.toLong()) }
            dialogues.forEach { it.statePdf = handoutState(it.classId, it.id.toLong()) }
        }
        adapter?.notifyDataSetChanged()
    }

    /** A handout's state in DownloadUtils.getShortStatusText's codes: 5 when its file is listed, else its task's state, -1 when never added. */
    private fun handoutState(classId: Int, courseId: Long): Int {
        // A finished handout is a courseware row for this class and course with DownState 1; such
        // a row wins over any task state.
        val done = CoursewareDbSession.getInstance().session.textDownBeanDao.queryBuilder()
            .where(TextDownBeanDao.Properties.ClassId.eq(classId), TextDownBeanDao.Properties.CourseId.eq(courseId),
                TextDownBeanDao.Properties.DownState.eq(1)).list()
        if (CommonUtils2.isNotEmpty(done)) return 5
        // Type 0 is the type addHandoutTask gives. The lookup takes only the course id, so the
        // tasks are then narrowed to this class.
        val tasks = TextDownManager.getInstance().getByCourseAndType(courseId, 0)?.filter { it.classId == classId }
        // Only the first matching task counts. Example: no finished row and a task with status 0
        // give 0, so a tap shows the already-queued toast; no row and no task give -1, and a tap
        // queues a new task.
        return if (CommonUtils2.isNotEmpty(tasks)) tasks!![0].status else -1
    }

    /**
     * Taps before the chapters event are ignored, as are positions outside the current list.
     */
    private fun onItemClick(position: Int) {
        val data = courseData ?: return
        if (downType == 2) {
            val dialogue = dialogues.getOrNull(position) ?: return
            if (index == 0) {
                VideoDownloadUrlLoader.request(dialogue.videoId, SaveDownloadUrlAction(this, dialogue))
            } else {
                addHandoutTask(dialogue.classId, dialogue.id.toLong(), dialogue.name, dialogue.pptUrl, dialogue.className, dialogue.statePdf)
            }
            return
        }
        val course = courses.getOrNull(position) ?: return
        // The handout branch comes before the support checks, so a course of type 96 or 97, or
        // with downloadInterval 99999, can still have its handout queued.
        if (index == 1) {
            addHandoutTask(course.classId, course.courseId.toLong(), course.courseName, course.pdfUrl, data.className, course.pdf_down_state)
        } else if (data.downloadInterval == 99999 || course.type == 96 || course.type == 97) {
            ToastUtils2.showMessage("本节课程暂不支持下载")
        } else if (course.down_state == 400 || course.down_state == 12) {
            ToastUtils2.showShortText("课程已下载完成！")
        } else {
            presenter?.loadCourseExtraInfo(course, data.classStudentId, data.classTypeId)
        }
    }

    /**
     * A null extra means the lookup failed, and nothing is queued.
     */
    private fun onCourseExtraInfo(course: CourseBean, extra: CourseExtraInfoBean?) {
        if (extra == null) {
            ToastUtils2.showShortText("添加下载失败")
        } else if (course.type == 1) {
            // a live course is downloaded from its replay's offline package
            if (TextUtils.isEmpty(CommonUtils2.removeNullString(extra.videoId))) ToastUtils2.showShortText("回放生成中")
            else presenter?.requestOfflineUrl(course, extra)
        } else {
            // The empty string is never read: addCourseTask uses backPlayUrl only for type 1.
            addCourseTask(course, extra, "")
        }
    }

    /**
     * Courses with playType 5 or a type of 0 or less are refused here, even when they came through
     * the presenter.
     */
    private fun addCourseTask(course: CourseBean, extra: CourseExtraInfoBean, backPlayUrl: String) {
        val data = courseData ?: return
        if (course.playType == 5 || course.type <= 0) {
            ToastUtils2.showShortText("此类课程暂不支持下载")
            return
        }
        val type = Ref.IntRef()
        val room = Ref.ObjectRef<String>()
        val url = Ref.ObjectRef<String>()
        // Type 1 gives task type 20 with liveRoomId and the replay url. Type 2 gives 10 with
        // liveRoomId and the extra videoId. Type 95 gives 30 with courseVideoId and no room. Any
        // other positive type gives 99 with the lectureId as text.
        when (course.type) {
            1 -> { type.element = 20; room.element = extra.liveRoomId; url.element = backPlayUrl }
            2 -> { type.element = 10; room.element = extra.liveRoomId; url.element = extra.videoId }
            95 -> { type.element = 30; room.element = ""; url.element = course.courseVideoId }
            else -> { type.element = 99; room.element = ""; url.element = course.lectureId.toString() }
        }
        // A non-zero auditClassId skips the class lookup, leaves the chat room null and passes 2
        // instead of 1 to the callback.
        val audit = data.auditClassId != 0
        val bj = if (audit) null else TormeVelFrameHelper.findClassById(data.classId)
        val sku = Ref.IntRef().apply { element = data.skuId }
        // The class number is appended when present, e.g. "Accounting" and "12" give
        // "Accounting12".
        val className = Ref.ObjectRef<String>().apply {
            element = if (CommonUtils2.isNotBlank(data.classNo)) data.className + data.classNo else data.className
        }
        val classImg = Ref.ObjectRef<String>().apply { element = data.classImg }
        // Set to the classTypeId as text only when a class was found and its classChat is 1.
        val chatRoom = Ref.ObjectRef<String>().apply { element = if (bj != null && bj.classChat == 1) "${bj.classTypeId}" else null }
        val install = QigsawInstallCallback(type, course, sku, TormeVelFrameHelper.getInstance().getSkuNameById(data.skuId.toLong()),
            className, classImg, if (audit) 2 else 1, extra, room, url, this, chatRoom)
        // the players' split module is installed first where the build ships it as one
        if (QigsawInstaller.isModule(PLAYER_MODULE)) QigsawInstaller.installModule(requireContext(), PLAYER_MODULE, install)
        else install.onSuccess(PLAYER_MODULE)
    }

    /**
     * Only dialogue types 1 and 2 are accepted; the task goes to DuiaDownManager with download
     * type 40.
     */
    private fun addDialogueTask(dialogue: TeacherDialogueBean, downUrl: String) {
        if (dialogue.type != 1 && dialogue.type != 2) {
            ToastUtils2.showShortText("数据错误！")
            return
        }
        val task = DownTaskEntity()
        // The dialogue type is also kept as text in column1, and it picks the room: ccRoomId for
        // type 1, genseeId for type 2.
        task.setColumn1(dialogue.type.toString())
        task.setDownType(40)
        task.setRoomId(if (dialogue.type == 1) dialogue.ccRoomId else dialogue.genseeId)
        task.setDownUrl(downUrl)
        task.setClassID(dialogue.classId.toString())
        task.setClassName(dialogue.className)
        task.setChapterName(dialogue.className)
        task.setCourseName(dialogue.name)
        task.setCourseId(dialogue.id.toLong())
        // The whole dialogue bean travels with the task as Gson JSON.
        task.setCustomJson(Gson().toJson(dialogue))
        task.setCourseOrder(dialogue.orderNum)
        DuiaDownManager.getInstance().addTask(task)
    }

    /** A handout (PDF) goes to the courseware downloads; the file is listed in the offline cache once fetched. */
    private fun addHandoutTask(classId: Int, courseId: Long, title: String?, pdfUrl: String?, className: String?, state: Int) {
        // A state of 0 or more means finished (5) or already tasked, so nothing new is queued;
        // only handoutState's -1 goes on.
        if (state >= 0) {
            ToastUtils2.showShortText(if (state == 5) "课件已下载完成！" else "已加入缓存列表！")
            return
        }
        if (TextUtils.isEmpty(pdfUrl)) {
            ToastUtils2.showShortText("文件下载地址错误！")
            return
        }
        // Download type 0 is what handoutState's task lookup searches for; status 0 is the new
        // task's first state.
        val task = TextDownTaskInfo()
        task.setDownType(0)
        task.setStatus(0)
        task.setClassId(classId)
        task.setCourseId(courseId)
        task.setTitle(title)
        task.setClassName(className)
        task.setDownloadUrl(CommonUtils2.formatUrl(pdfUrl))
        // Kept in the app's private files, e.g. class 12 and course 345 give courseware/12/345.pdf
        // under filesDir.
        task.setFilePath(File(requireContext().filesDir, "courseware/$classId/$courseId.pdf").path)
        TextDownManager.addDownloadTask(task)
        ToastUtils2.showShortText("已加入缓存列表！")
        // Re-reads the states so the tapped item can show its new task at once.
        refreshStates()
    }

    private fun showLoading() {
        if (loading == null) loading = ProgressDialog().setMessage("请稍后...")
        loading?.show(childFragmentManager, null)
    }

    companion object {
        private const val PLAYER_MODULE = "duia_genseelib"

        /**
         * Lets Java callers read the chapters event's class data; it is null until the event
         * arrives.
         */
        @JvmStatic
        fun getCourseData(fragment: DordaRenCacheFragment): LearnParamBean? = fragment.courseData

        /**
         * Reaches addDialogueTask from outside this class; an empty download url is dropped
         * without a message.
         */
        @JvmStatic
        fun forwardDialogueDownload(fragment: DordaRenCacheFragment, dialogueBean: TeacherDialogueBean, downUrl: String) {
            if (!TextUtils.isEmpty(downUrl)) fragment.addDialogueTask(dialogueBean, downUrl)
        }
    }
}
