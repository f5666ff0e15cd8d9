/*
 * Queries and edits video download tasks held by DuiaDownData, in an object with no fields of its
 * own. Tasks count as video tasks only when classArg1 is 3 and downType is 99, and status 400
 * counts as finished. Writes go through DuiaDownManager or DuiaDownTools, and the Async variants
 * run them on a new raw thread. initDownloadManager should run first: it sets up the managers,
 * schedules the network listener and records the existing cache size that getTotalDownloadedSize
 * later adds in.
 */
package com.evdanix.duiavideomiddle.utils

import android.app.Activity
import android.os.Environment
import android.util.Log
import com.evdanix.duiadown.DuiaDownData
import com.evdanix.duiadown.DuiaDownManager
import com.evdanix.duiadown.DuiaDownTools
import com.evdanix.duiavideomiddle.bean.DownCourse
import com.evdanix.textdown.DownTaskEntity
import com.evdanix.textdown.utils.CoursewareDbSession
import com.evdanix.textdown.utils.TextDownManager
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.net.NetworkWatcher
import com.evdanix.videodown.VideoUrlParameter
import com.google.gson.Gson
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * @className : VideoDownloadHelper
 * @packageName : com.evdanix.duiavideomiddle.utils
 */
object VideoDownloadHelper {

  /** 网络变化时回调 */
  private fun onNetTypeChanged(netType: NetworkWatcher.NetType) {
    // Ignores its argument and passes the watcher's current net type to the manager. It is reached
    // only through the listener that registerNetWatcher installs.
    DuiaDownManager.getInstance().onNetChange(NetworkWatcher.getInstance().netType)
  }

  /**
   * 将某个课程下状态不为400、500的视频任务状态改为300(courseId为空时处理全部课程)
   */
  private fun markCourseTasksWaiting(courseId: Long?) {
    // A null courseId matches every course. For example, with courseId 7 only tasks whose courseId
    // is 7 pass, alongside the type checks.
    val waitingTasks = DuiaDownData.getDownTasks().values.filter {
      it.classArg1 == 3 && it.downType == 99 &&
          (courseId == null || it.courseId == courseId)
    }
    if (waitingTasks.isNotEmpty()) {
      waitingTasks.forEach {
        // Tasks at 400 or 500 keep their status, and every other matching task is forced to 300.
        if (it.status != 400 && it.status != 500) {
          DuiaDownTools.getTools().changeStatus(it, 300)
        }
      }
    }
  }

  /**
   * 重置某个课程下视频任务的状态(异步)
   */
  fun markCourseTasksWaitingAsync(courseId: Long?) {
    // Each call starts its own thread, so two calls made close together have no fixed order
    // between them.
    Thread { markCourseTasksWaiting(courseId) }.start()
  }

  /**
   * 开始任务
   */
  fun startAllVideoDownloads(activity: Activity) {
    DuiaDownManager.getInstance().startAll(activity, 99)
  }

  /**
   * 添加任务
   */
  fun addVideoTask(
    courseId: Long, className: String, courseImg: String?, courseType: Int,
    chapterId: Long, chapterName: String, chapterOrder: Int,
    lectureId: Long, lectureName: String, lectureOrder: Int,
    lessonId: Int, skuId: Int, skuLessonId: Int, videoMd5: String?
  ) {
    val task = DownTaskEntity()
    task.downType = 99 // 视频下载
    // The course id is stored as text in classID and as a number in courseId, and courseName
    // repeats className.
    task.classID = courseId.toString()
    task.className = className
    task.classImg = courseImg
    task.classArg1 = courseType
    task.courseId = courseId
    task.courseName = className
    task.chapterId = chapterId
    task.chapterName = chapterName
    task.chapterOrder = chapterOrder
    // The lecture id is kept as text in downUrl. onTaskClicked, deleteTasksByUrl and
    // getFinishedTask match tasks by comparing downUrl with lectureId.toString().
    task.downUrl = lectureId.toString()
    task.skuName = lectureName
    task.courseOrder = lectureOrder
    task.column1 = videoMd5
    // Uses task.courseId, which was set from courseId above, to serialize the ids needed to
    // resolve the video address into the task's JSON.
    task.customJson = Gson().toJson(VideoUrlParameter(task.courseId, lectureId, lessonId, skuId, skuLessonId)) // 视频地址参数
    // Assigns this shared static message before addTask on every add.
    DuiaDownManager.alreadyDownToast = "已加入下载队列"
    DuiaDownManager.getInstance().addTask(task)
  }

  /** 单击任务 */
  fun onTaskClicked(courseId: Long, lectureId: Long, context: Activity) {
    // Only the first match is clicked. If no task has this course and lecture, nothing happens.
    DuiaDownData.getDownTasks().values.firstOrNull {
      it.downType == 99 && it.downUrl == lectureId.toString() &&
          it.courseId == courseId
    }?.let { task ->
      DuiaDownTools.getTools().clickAction(context, task)
    }
  }

  /**
   * 删除当前用户某个课程下已完成的任务
   */
  private fun deleteFinishedCourseTasks(courseId: Long?) {
    val deleteTasks =
      DuiaDownData.getDownTasks().values.filter {
        it.classArg1 == 3 && it.downType == 99 && it.status == 400 &&
            (courseId == null || it.courseId == courseId)
      }
    if (deleteTasks.isNotEmpty()) {
      deleteTasks.forEach {
        // Tasks are deleted by fileName, not by id.
        DuiaDownManager.getInstance().delete(it.fileName)
      }
    }
  }


  /**
   * 删除当前用户某个课程的任务
   */
  private fun deleteCourseTasks(courseId: Long?) {
    val deleteTasks =
      DuiaDownData.getDownTasks().values.filter {
        it.classArg1 == 3 && it.downType == 99 &&
            (courseId == null || it.courseId == courseId)
      }
    if (deleteTasks.isNotEmpty()) {
      deleteTasks.forEach {
        // Removes matching video tasks whatever their status, finished or not.
        DuiaDownManager.getInstance().delete(it.fileName)
      }
    }
  }

  /**
   * 根据条件移除视频下载任务
   *
   * @param courseId 课程ID
   * @param lectureId 视频ID
   */
  private fun deleteTasksByUrl(lectureId: Long, courseId: Long?) {
    val deleteTasks =
      DuiaDownData.getDownTasks().values.filter {
        it.classArg1 == 3 && it.downType == 99 && it.downUrl == lectureId.toString() &&
            (courseId == null || it.courseId == courseId)
      }
    if (deleteTasks.isNotEmpty()) {
      deleteTasks.forEach {
        DuiaDownManager.getInstance().delete(it.fileName)
      }
    }
  }

  /**
   * 删除当前用户某个课程下已完成的任务(异步)
   */
  fun deleteFinishedCourseTasksAsync(courseId: Long?) {
    Thread {
      deleteFinishedCourseTasks(courseId)
    }.start()
  }

  /**
   * 删除当前用户某个课程的任务(异步)
   */
  fun deleteCourseTasksAsync(courseId: Long?) {
    Thread {
      deleteCourseTasks(courseId)
    }.start()
  }

  /**
   * 根据条件移除视频下载任务(异步)
   */
  fun deleteTasksByUrlAsync(courseId: Long?, lectureId: Long) {
    Thread {
      // The async wrapper takes (courseId, lectureId) but the private method takes (lectureId,
      // courseId), so the arguments are swapped here to match.
      deleteTasksByUrl(lectureId, courseId)
    }.start()
  }

  /**
   * 更新缓存大小记录
   */
  fun updateCacheSizeRecord() {
    try {
      // The directory is measured only once, because the flag is set afterwards. The flag is set
      // even when the directory does not exist, so later calls skip the scan. If an exception is
      // thrown before that, the flag stays false and the next call tries again.
      if (!PreferenceStore.getBoolean(AppContext.getApplication(), "videodownsizeCheck", false)) {
        val videodownpath = Environment.getExternalStorageDirectory()
            .toString() + "/Android/data/" + AppContext.getApplication().packageName + "/files/video/"
        val videofile = File(videodownpath)
        if (videofile.exists()) {
          FileSizeUtils.refreshSize(videofile)
          val size = FileSizeUtils.getSize(videofile)
          PreferenceStore.putLong(AppContext.getApplication(), "videodownsize", size)
        }
        PreferenceStore.putBoolean(AppContext.getApplication(), "videodownsizeCheck", true)
      }
    } catch (e: Exception) {
    }
  }

  /**
   * 获取当前用户第一条待下载视频任务
   */
  fun getFirstPendingTask(): DownTaskEntity? {
    // Sorting by ascending id makes "first" mean the pending task with the lowest id. Any status
    // other than 400 counts as pending.
    return DuiaDownData.getDownTasks().values
        .sortedWith(compareBy { it.id })
        .firstOrNull { it.classArg1 == 3 && it.downType == 99 && it.status != 400 }
  }

  /**
   * 当前用户待下载视频总数
   */
  fun getPendingCount(): Int {
    val downloadTasks = DuiaDownData.getDownTasks().values
    return downloadTasks.count {
      it.classArg1 == 3 && it.downType == 99 && it.status != 400
    }
  }


  /**
   * 获取当前用户待下载视频列表
   */
  fun getPendingTasks(): List<DownTaskEntity> {
    return DuiaDownData.getDownTasks().values
        .sortedWith(compareBy { it.id })
        .filter { it.classArg1 == 3 && it.downType == 99 && it.status != 400 }
  }


  /**
   * 获取当前用户某个课程待下载视频列表
   */
  fun getPendingTasksByCourse(courseId: Long): List<DownTaskEntity> {
    // Unlike getPendingTasks, this list is not sorted, so it follows the order of the task map.
    return DuiaDownData.getDownTasks().values
        .filter { it.classArg1 == 3 && it.downType == 99 && it.status != 400 && it.courseId == courseId }
  }

  /**
   * 获取所有已完成视频的总大小，包含缓存记录的大小
   */
  fun getTotalDownloadedSize(): Double {
    return try {
      var size = PreferenceStore.getLong(AppContext.getApplication(), "videodownsize", 0)
      var newSize = 0.0
      // Sums each finished task's end value. For example, with a recorded size of 1000 and two
      // finished tasks whose end values are 200 and 300, the result is 1500.0.
      DuiaDownData.getDownTasks().values.filter { it.classArg1 == 3 && it.downType == 99 && it.status == 400 }.forEach {
        newSize += it.end
      }
      newSize += size
      Log.e("VideoTask", "size:$size" + " newsize:" + newSize)
      newSize
    } catch (e: java.lang.Exception) {
      // Any failure reports 0.0 instead of a partial sum.
      0.0
    }
  }

  /**
   * 获取当前用户已完成的课程
   */
  fun getFinishedCourses(): List<DownCourse> {
    // 获取当前用户所有已完成的视频下载任务，并根据任务ID由大到小排序
    val taskList = DuiaDownData.getDownTasks().values.filter {
      it.classArg1 == 3 && it.downType == 99 && it.status == 400
    }.sortedWith(compareByDescending { it.id })
    // 筛选完成视频列表中所有课程信息
    val courseList = mutableListOf<DownCourse>()
    // Tasks are walked newest id first, so each course appears in the order of its newest finished
    // task. The first task of a course creates its entry with a count of 1 and that task's end;
    // each later task adds 1 and its end. For example, tasks 9 and 4 of course A and task 6 of
    // course B give A(2 videos) followed by B(1 video).
    taskList.forEach { task ->
      val existingCourse = courseList.firstOrNull { it.courseId == task.courseId }
      if (existingCourse == null) {
        courseList.add(
          DownCourse(
            task.courseId,
            task.courseName,
            task.classImg,
            1,
            task.end
          )
        )
      } else {
        existingCourse.videoNum++
        existingCourse.videosSize += task.end
      }
    }
    return courseList
  }


  /**
   * 获取给定ID课程下所有的视频任务
   */
  fun getTasksByCourse(courseId: Long): List<DownTaskEntity> {
    return DuiaDownData.getDownTasks().values.filter {
      it.classArg1 == 3 && it.downType == 99 && it.courseId == courseId
    }
  }


  /**
   * 获取给定课程ID及视频ID的已完成任务
   * @param courseId 课程ID
   * @param lectureId 视频ID
   * @return 课程视频下载任务
   */
  fun getFinishedTask(courseId: Long, lectureId: Long): DownTaskEntity? {
    // Unlike onTaskClicked, this lookup also requires classArg1 3 and status 400.
    return DuiaDownData.getDownTasks().values.firstOrNull {
      it.classArg1 == 3 && it.downType == 99 && it.courseId == courseId && it.downUrl == lectureId.toString() && it.status == 400
    }
  }

  /**
   * 获取给定课程下所有已完成的任务
   */
  fun getFinishedTasksByCourse(courseId: Long): List<DownTaskEntity> {
    return DuiaDownData.getDownTasks().values.filter {
      it.classArg1 == 3 && it.downType == 99 && it.courseId == courseId && it.status == 400
    }
  }

  /**
   * 初始化下载管理器
   */
  fun initDownloadManager() {
    // These calls are made for their side effect of creating the singletons, before
    // DuiaDownManager is initialised with the application.
    CoursewareDbSession.getInstance()
    TextDownManager.getInstance()
    DuiaDownManager.getInstance().init(AppContext.getApplication())
    // 延迟两秒注册切网监听
    BindingClickHelper.subscribeDelay(
      TimeUnit.SECONDS, 2L, null,
      this::registerNetWatcher
    )
    // 更新缓存
    MainScope().launch(Dispatchers.IO) {
      // Runs the one-time disk scan off the main thread so that startup does not block on the file
      // walk.
      updateCacheSizeRecord()
    }
  }

  /**
   * 注册切网监听
   */
  private fun registerNetWatcher(tick: Long?) {
    // The tick argument exists only so this method fits the subscribeDelay callback, and it is
    // unused. Each call registers another listener.
    NetworkWatcher.getInstance().register { onNetTypeChanged(it) }
  }

}
