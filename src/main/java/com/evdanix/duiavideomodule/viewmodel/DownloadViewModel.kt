/*
 * Backs the download screens: it turns the helper's pending tasks into list rows, keeps those rows
 * in step with the live task map of DuiaDownData, copies pending or running task fields into a
 * caller's DownTaskEntity, and groups a course's finished tasks into chapters with sorted
 * lectures. Finished courses, chapters and the first pending task reach observers through three
 * LiveData fields filled with postValue, so the query methods may run off the main thread. The
 * allDownloaded flag is written by syncDownloadStatus and setAllDownloaded and read through
 * isAllDownloaded.
 */
package com.evdanix.duiavideomodule.viewmodel

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.evdanix.duiadown.DuiaDownData
import com.evdanix.duiavideomiddle.base.appContext
import com.evdanix.duiavideomiddle.bean.DownChapters
import com.evdanix.duiavideomiddle.bean.DownCourse
import com.evdanix.duiavideomiddle.bean.DownloadTask
import com.evdanix.duiavideomiddle.bean.Lecture
import com.evdanix.duiavideomiddle.dao.VideoListDao
import com.evdanix.duiavideomiddle.utils.VideoDownloadHelper
import com.evdanix.duiavideomodule.R
import com.evdanix.textdown.DownTaskEntity
import com.evdanix.tool_core.utils.FileUtils
import java.text.DecimalFormat

/**
 * 下载相关的3个数据
 * courses: 下载完成的课程信息
 * chapters: 某一课下载完成的章节信息
 * currentTask: 当前下载的任务信息
 */
class DownloadViewModel : VideoViewModel2() {
    private var courses = MutableLiveData<List<DownCourse>>()
    private var chapters = MutableLiveData<List<DownChapters>>()
    private var currentTask = MutableLiveData<DownTaskEntity?>()

    /**
     * Only recomputed when syncDownloadStatus finds at least one live task that passes its filter;
     * otherwise it keeps its last value.
     */
    private var allDownloaded = false

    fun toDownloadTasks(): MutableList<DownloadTask> {
        // Each pending task becomes a fresh DownloadTask with check reset to false, so selection
        // state never carries over between calls; the result is a new mutable list the caller may
        // shrink, as syncDownloadStatus does.
        return VideoDownloadHelper.getPendingTasks().map { tmp ->
            DownloadTask().apply {
                this.chapterId = tmp.chapterId
                this.check = false
                this.chapterName = tmp.chapterName
                this.chapterOrder = tmp.chapterOrder
                this.classArg1 = tmp.classArg1
                this.video_videoLength = tmp.video_videoLength
                this.skuId = tmp.skuId
                this.skuName = tmp.skuName
                this.classID = tmp.classID
                this.classImg = tmp.classImg
                this.column1 = tmp.column1
                this.column2 = tmp.column2
                this.courseId = tmp.courseId
                this.className = tmp.className
                this.courseName = tmp.courseName
                this.courseOrder = tmp.courseOrder
                this.customJson = tmp.customJson
                this.downType = tmp.downType
                this.downUrl = tmp.downUrl
                this.end = tmp.end
                this.start = tmp.start
                this.status = tmp.status
                this.fileName = tmp.fileName
                this.filePath = tmp.filePath
                this.roomId = tmp.roomId
                this.videoId = tmp.videoId
                this.video_player_type = tmp.video_player_type
            }
        }.toMutableList()
    }

    fun isAllDownloaded(): Boolean {
        return allDownloaded
    }

    fun setAllDownloaded(value: Boolean) {
        allDownloaded = value
    }

    /**
     * 显示已下载大小和剩余空间
     */
    fun showSpaceUsage(view: TextView) {
        // When getSpaceList returns null, both numbers stay 0 and the text becomes
        // 已下载0M,剩余空间0.00G.
        val values = FileUtils.getSpaceList(FileUtils.ROOT_PATH)
        var size = 0.0
        var leaveSize = 0.0
        if (values != null) {
            size = values[FileUtils.LEAVE_ROOM]
            // The helper's total is divided by 1024 twice, and the unit label is picked on that
            // quotient: 512 gives 512.00M, 2048 gives 2.00G, and 0 or less gives 0M.
            leaveSize = VideoDownloadHelper.getTotalDownloadedSize() / 1024.0 / 1024.0
        }
        // "0.00" keeps the leading zero, so 0.5 is shown as "0.50".
        val format = DecimalFormat("0.00")
        var result: String
        result = if (leaveSize <= 0) {
            "0M"
        } else if (leaveSize > 1024) {
            format.format(leaveSize / 1024) + "G"
        } else {
            format.format(leaveSize) + "M"
        }
        // The LEAVE_ROOM entry is formatted as it is, with a G suffix and no unit scaling.
        val leave = format.format(size) + "G"
        val builder = SpannableStringBuilder("已下载${result},剩余空间${leave}")
        // The prefix 已下载 is 3 characters, so the first span starts at 3 and covers result; for
        // result 1.50G it spans 3 to 8, and the remaining-space value then starts at 13.
        builder.setSpan(ForegroundColorSpan(appContext.resources.getColor(R.color.video_mc_space_txt)),
            3, 3 + result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The second span starts after the result text and the 5-character ",剩余空间", so it
        // covers the remaining-space value whatever the length of result.
        builder.setSpan(
            ForegroundColorSpan(appContext.resources.getColor(R.color.video_mc_space_txt)),
            3 + result.length + 5, 3 + result.length + 5 + leave.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        view.text = builder
    }

    /**
     * 复制当前下载任务
     */
    fun copyFromCurrentTask(downloadEntity: DownTaskEntity): Boolean {
        // Returns false and leaves downloadEntity untouched when the helper has no pending task;
        // otherwise the caller's object is overwritten field by field, id included.
        val entity = VideoDownloadHelper.getFirstPendingTask()
        if (entity != null) {
            downloadEntity.id = entity.id
            downloadEntity.skuId = entity.skuId
            downloadEntity.skuName = entity.skuName
            downloadEntity.classID = entity.classID
            downloadEntity.roomId = entity.roomId
            downloadEntity.videoId = entity.videoId
            downloadEntity.chapterId = entity.chapterId
            downloadEntity.courseName = entity.courseName
            downloadEntity.status = entity.status
            downloadEntity.end = entity.end
            downloadEntity.start = entity.start
            downloadEntity.chapterOrder = entity.chapterOrder
            downloadEntity.className = entity.className
            downloadEntity.downUrl = entity.downUrl
            downloadEntity.courseId = entity.courseId
            downloadEntity.video_videoLength = entity.video_videoLength
            downloadEntity.chapterName = entity.chapterName
            downloadEntity.fileName = entity.fileName
            downloadEntity.classImg = entity.classImg
            downloadEntity.downType = entity.downType
            downloadEntity.column1 = entity.column1
            downloadEntity.courseOrder = entity.courseOrder
            downloadEntity.filePath = entity.filePath
            downloadEntity.column2 = entity.column2
            downloadEntity.customJson = entity.customJson
            return true
        } else {
            return false
        }
    }

    /**
     * 同步下载状态
     * 没有相关的下载任务时返回 true
     */
    fun syncDownloadStatus(downloadEntities: MutableList<DownloadTask>): Boolean {
        // changed records whether any live task matched a row; uncompletedNum counts matched tasks
        // whose status is not 200, 400 or 100.
        var changed = false
        var uncompletedNum = 0
        // Only live tasks with downType 99 and classArg1 3 take part; if none exist, the method
        // returns true without touching the list or allDownloaded.
        val existTasks = DuiaDownData.getDownTasks().values.filter {
            it.downType == 99 && it.classArg1 == 3
        }
        if (existTasks.isNotEmpty()) {
            for (tmp in existTasks) {
                // Rows are matched on downUrl text, and only the first row with that URL is
                // updated; a live task with no matching row is skipped.
                val downloadEntity = downloadEntities.firstOrNull {
                    it.downUrl.toString() == tmp.downUrl
                }
                if (downloadEntity != null) {
                    if (tmp.status != 200 && tmp.status != 400 && tmp.status != 100) {
                        uncompletedNum++
                    }
                    downloadEntity.status = tmp.status
                    downloadEntity.start = tmp.start
                    downloadEntity.end = tmp.end
                    // The removal is from the caller's list, while the loop walks existTasks, so
                    // iteration is not disturbed; removed rows no longer count in the size used
                    // for allDownloaded.
                    if (tmp.status == 400) {
                        downloadEntities.remove(downloadEntity)
                    }
                    changed = true
                }
            }
            allDownloaded = uncompletedNum >= downloadEntities.size
            return changed
        }
        return true
    }

    /**
     * 复制正在下载的任务
     */
    fun copyFromRunningTask(downloadEntity: DownTaskEntity): Boolean {
        // The lookup key is the downUrl already set on downloadEntity, so the caller must fill it
        // in first; the same URL is then written back.
        val tasks = DuiaDownData.getDownTasks().values.firstOrNull {
            it.downType == 99 && it.classArg1 == 3 && downloadEntity.downUrl == it.downUrl
        }
        if (tasks != null) {
            Log.e("Video", "downTmp:${tasks}  ")
            downloadEntity.id = tasks.id
            downloadEntity.skuId = tasks.skuId
            downloadEntity.skuName = tasks.skuName
            downloadEntity.classID = tasks.classID
            downloadEntity.roomId = tasks.roomId
            downloadEntity.videoId = tasks.videoId
            downloadEntity.chapterId = tasks.chapterId
            downloadEntity.courseName = tasks.courseName
            downloadEntity.status = tasks.status
            downloadEntity.end = tasks.end
            downloadEntity.start = tasks.start
            downloadEntity.chapterOrder = tasks.chapterOrder
            downloadEntity.className = tasks.className
            downloadEntity.downUrl = tasks.downUrl
            downloadEntity.courseId = tasks.courseId
            downloadEntity.video_videoLength = tasks.video_videoLength
            downloadEntity.chapterName = tasks.chapterName
            downloadEntity.fileName = tasks.fileName
            downloadEntity.classImg = tasks.classImg
            downloadEntity.downType = tasks.downType
            downloadEntity.column1 = tasks.column1
            downloadEntity.courseOrder = tasks.courseOrder
            downloadEntity.filePath = tasks.filePath
            downloadEntity.column2 = tasks.column2
            downloadEntity.customJson = tasks.customJson
            Log.e("Video", "downloadEntity:${downloadEntity}  ")
            return true
        } else {
            return false
        }
    }

    /**
     * Runs the helper query on the calling thread; refreshCourses wraps it and posts the result.
     */
    fun queryCourses(): List<DownCourse> = VideoDownloadHelper.getFinishedCourses()

    fun refreshCourses() {
        // postValue lets this run on a worker thread; if several posts arrive before the main
        // thread runs, observers get only the last one.
        courses.postValue(queryCourses())
    }

    /**
     * 课程下的子项是 Lecture，外面又包了一层 DownChapters
     */
    fun loadChapters(courseId: Long) {
        // If the course has no finished tasks, nothing is posted and observers keep the previous
        // chapter list.
        val tasks = VideoDownloadHelper.getFinishedTasksByCourse(courseId)
        if (tasks.isNotEmpty()) {
            val chapterList = mutableListOf<DownChapters>()
            // Gathers the lectures of the chapter being built; since tasks are sorted by
            // chapterOrder, one chapter's tasks arrive together, and the list is reset only when a
            // new chapter starts.
            val lectures = mutableListOf<Lecture>()
            for (task in tasks.sortedWith(TaskOrderComparator())) {
                // An existing chapter is taken out and re-added with its lectures replaced by the
                // full gathered list, so a chapter with tasks A then B ends with [A, B] rather
                // than [A, A, B].
                var chapter = chapterList.firstOrNull { it.chapterId == task.chapterId }
                if (chapter == null) {
                    lectures.clear()
                    // If the chapter row is not found, the task is skipped with lectures already
                    // cleared, and the next task of that chapter retries the lookup.
                    val itemInfo = VideoListDao.getInstence(appContext).getChaptersByChapterId(task.chapterId)
                        ?: continue
                    chapter = DownChapters().apply {
                        chapterId = task.chapterId
                        chapterName = itemInfo.chapterName
                        chapterOrder = itemInfo.chapterOrder
                        this.coureseId = task.courseId
                        this.lectures = mutableListOf()
                    }
                } else {
                    chapter.lectures.clear()
                    chapterList.remove(chapter)
                }
                // A task matches the lecture whose id, as text, equals the task's downUrl, and
                // that lecture takes the task's filePath as downPath; with no match, nothing is
                // added for this task.
                VideoListDao.getInstence(appContext).getLectureByChapterId(appContext, task.chapterId)
                    ?.firstOrNull {
                        it.id.toString() == task.downUrl
                    }?.apply {
                        downPath = task.filePath
                        lectures.add(this)
                    }

                chapter.lectures.addAll(lectures)
                chapter.lectures.sortWith(LectureOrderComparator())
                chapterList.add(chapter)
            }
            // Sorted again because removing and re-adding chapters in the loop moves each one to
            // the end.
            chapterList.sortWith(ChapterOrderComparator())
            chapters.postValue(chapterList)
        }
    }

    /**
     * The same first pending task that copyFromCurrentTask uses, returned as it is rather than
     * copied into a caller's object.
     */
    fun queryCurrentTask(): DownTaskEntity? = VideoDownloadHelper.getFirstPendingTask()

    fun refreshCurrentTask() {
        currentTask.postValue(queryCurrentTask())
    }

    fun getCourses(): MutableLiveData<List<DownCourse>> = courses
    fun getChapters(): MutableLiveData<List<DownChapters>> = chapters
    fun getCurrentTask() = currentTask

    /**
     * Replaces the LiveData instance itself; refreshCourses then posts to the new one, so
     * observers still attached to the old instance get no later updates.
     */
    fun setCourses(value: MutableLiveData<List<DownCourse>>) {
        courses = value
    }

    fun setChapters(value: MutableLiveData<List<DownChapters>>) {
        chapters = value
    }

    fun setCurrentTask(value: MutableLiveData<DownTaskEntity?>) {
        currentTask = value
    }


    /**
     * compareValues puts a null chapterOrder before any value; sortedWith is stable, so tasks with
     * equal chapterOrder keep the helper's order.
     */
    private class TaskOrderComparator : Comparator<DownTaskEntity> {
        override fun compare(o1: DownTaskEntity, o2: DownTaskEntity) =
            compareValues(o1.chapterOrder, o2.chapterOrder)
    }

    private class ChapterOrderComparator : Comparator<DownChapters> {
        override fun compare(o1: DownChapters, o2: DownChapters) =
            compareValues(o1.chapterOrder, o2.chapterOrder)
    }

    /**
     * Orders lectures inside one chapter after all of its tasks have been gathered.
     */
    private class LectureOrderComparator : Comparator<Lecture> {
        override fun compare(o1: Lecture, o2: Lecture) =
            compareValues(o1.lectureOrder, o2.lectureOrder)
    }
}
