/*
 * Runs after a Qigsaw module install. On success it loads the installed module's libraries into
 * the application class loader. It then queues a course video download through DuiaDownManager,
 * built from the course bean, the extra info and the values in the Ref holders. When addTask
 * returns 10 it reports that download to TrackReporter. The Ref holders are read only inside
 * onSuccess, so the values they hold at that moment are used, not those they held at construction.
 */
package com.evdanix.cyleria.ui.addofflinecache.view

import app.facade.UserInfoHelper
import com.evdanix.cyleria.entity.CourseBean
import com.evdanix.duiadown.DuiaDownManager
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean
import com.evdanix.tongji.api.TrackReporter
import com.evdanix.tool_core.helper.AppContext
import com.google.gson.Gson
import com.iqiyi.qigsaw.sample.downloader.QigsawInstaller
import kotlin.jvm.internal.Ref

/**
 * The IntRef and ObjectRef holders are read through .element only when onSuccess runs, so the
 * caller can still change them until the install finishes.
 */
class QigsawInstallCallback(
    private val typeRef: Ref.IntRef,
    private val courseBean: CourseBean,
    private val classTypeRef: Ref.IntRef,
    private val sourceUrl: String,
    private val teacherRef: Ref.ObjectRef<String>,
    private val subjectRef: Ref.ObjectRef<String>,
    private val grade: Int,
    private val extraInfo: CourseExtraInfoBean,
    private val urlRef: Ref.ObjectRef<String>,
    private val pathRef: Ref.ObjectRef<String>,
    private val fragment: DordaRenCacheFragment,
    private val coverRef: Ref.ObjectRef<String>,
) : QigsawInstaller.InstallResultListener {
    /**
     * An install failure adds no task and reports nothing, and message and errorCode are dropped.
     */
    override fun onFailed(message: String, errorCode: Int) = Unit

    override fun onSuccess(path: String) {
        // The module libraries from the installed path are loaded before addTask is called, so the
        // download task is queued only after they are in place.
        QigsawInstaller.loadModuleLibraries(
            AppContext.getApplication(),
            AppContext.getApplication().classLoader,
            path
        )
        // Course and chapter ids are widened to Long, and classId and playerType are passed as
        // strings. The whole extraInfo is serialized with Gson as one argument.
        val addTask = DuiaDownManager.getInstance().addTask(
            typeRef.element,
            courseBean.courseId.toLong(),
            classTypeRef.element,
            sourceUrl,
            "${courseBean.classId}",
            teacherRef.element,
            subjectRef.element,
            grade,
            extraInfo.videoId,
            urlRef.element,
            pathRef.element,
            courseBean.chapterName,
            courseBean.chapterOrder,
            courseBean.courseName,
            courseBean.classOrder,
            courseBean.videoLength,
            "${courseBean.playerType}",
            // Type 30 stores the class cover; others store the teacher name
            if (typeRef.element == 30) DordaRenCacheFragment.getCourseData(fragment)!!.classTypeCoverWebUrl else extraInfo.teacherName,
            coverRef.element,
            Gson().toJson(extraInfo),
            courseBean.chapterId.toLong()
        )
        // Only a return value of exactly 10 from addTask leads to a tracking report, and any other
        // value ends the callback silently.
        if (addTask == 10) {
            // The !! on getCourseData throws a NullPointerException if the fragment has no course
            // data. The last argument is 0 when auditClassId is 0 and 1 for any other value, so
            // auditClassId 57 gives 1.
            TrackReporter.addCourseVideoDownload(
                UserInfoHelper.getUserId2().toInt(),
                UserInfoHelper.getStudentId2().toInt(),
                courseBean.classId,
                courseBean.courseId,
                courseBean.courseName,
                if (DordaRenCacheFragment.getCourseData(fragment)!!.auditClassId == 0) 0 else 1
            )
        }
    }
}
