/*
 * Loads a class's chapters and courses and keeps course selection state for an export action,
 * reporting results to a ChapterContract.ChapterView. onLaunchIntent must run first: it stores
 * learnParamBean and mMold, which every request method reads. onExpandChanged fills chapterList.
 * onCompletedChanged and onFirstClick rewrite isCheck flags in that list. onSecondClick turns the
 * checked courses into id strings for QbankTransferHelper.pdfHomework. The view is cast to
 * LifecycleProvider, and in onSecondClick to AppCompatActivity, so the view object must be both.
 */
package com.evdanix.cyleria.ui_new.list.presenter

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.tormevel.api.AiCourseRepository
import app.chapter.ChapterContract
import app.facade.UserInfoHelper
import com.evdanix.cyleria.entity.ClassChapterBeam
import com.evdanix.cyleria.entity.LearnParamBean
import com.evdanix.cyleria.hepler.TormeVelHelper
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean
import com.evdanix.qbank_transfer.QbankTransferHelper
import com.evdanix.qbank_transfer.TransferCallback
import com.evdanix.tool_core.helper.ToastUtils2 as ToastHelper
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.evdanix.library.duia_utils.NetworkUtils2 as NetworkUtils
import com.trello.rxlifecycle2.LifecycleProvider

class ClassChapterPresenter(val view: ChapterContract.ChapterView) : ChapterContract.ChapterItemListener {

    private var model: AiCourseRepository = AiCourseRepository()

    /**
     * Null until a load returns a non-empty list. It is reset at the start of each load, so the
     * selection methods do nothing while a request is pending.
     */
    var chapterList: List<ClassChapterBeam>? = null

    var learnParamBean: LearnParamBean? = null
    /**
     * Lateinit, so reading it before onLaunchIntent has stored a "mold" extra throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mMold: String
    val mold: String get() = mMold

    /**
     * The flag becomes isFilter 1 or 0 and is passed back unchanged to every view callback.
     */
    override fun onExpandChanged(boolean: Boolean) {
        val params = hashMapOf<String, Any>()
        params["classId"] = learnParamBean!!.classId
        // auditClassId is sent only when non-zero.
        if (learnParamBean!!.auditClassId != 0) {
            params["auditClassId"] = learnParamBean!!.auditClassId
        }
        params["userId"] = UserInfoHelper.getUserId2()
        params["mold"] = mMold
        params["isFilter"] = if (boolean) 1 else 0
        chapterList = null
        model.loadChapters((view as LifecycleProvider<*>).bindToLifecycle(), params, object : BaseObserver<List<ClassChapterBeam>>() {
            override fun onSuccess(list: List<ClassChapterBeam>) {
                // An empty result leaves chapterList null.
                if (list.isEmpty()) {
                    view.showEmptyState(boolean)
                } else {
                    chapterList = list
                    view.showChapters(list, boolean)
                }
            }

            // Transport errors and server-side failure results both get the same view call, after
            // the base observer's own handling.
            override fun onError(e: Throwable) {
                super.onError(e)
                view.showLoading(boolean)
            }

            override fun onException(resultModel: BaseModel<*>?) {
                super.onException(resultModel)
                view.showLoading(boolean)
            }
        })
    }

    /**
     * clickType 1 opens course detail and any other value shows extra info. Value 2 only changes
     * the error toast to "删除失败".
     */
    override fun onCourseClick(course: ClassChapterBeam.CourseListBean, clickType: Int) {
        // When offline, no request is made and only the network toast shows.
        if (NetworkUtils.isConnected()) {
            model.loadCourseExtraInfo((view as LifecycleProvider<*>).bindToLifecycle(), course.courseId, learnParamBean!!.classStudentId, learnParamBean!!.classTypeId,
                    object : BaseObserver<CourseExtraInfoBean>() {
                        override fun onSuccess(bean: CourseExtraInfoBean?) {
                            // The helper's map is cast to HashMap<String, Any>; a null result
                            // passes through as null.
                            val map = TormeVelHelper.getQBankParamsMap(bean, learnParamBean, course.courseId) as HashMap<String, Any>?
                            if (clickType == 1) {
                                view.showCourseDetail(true, course, map)
                            } else {
                                view.showExtraInfo(map)
                            }
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            ToastHelper.showMessage(if (clickType == 2) "删除失败" else "当前网络异常")
                        }

                        override fun onException(resultModel: BaseModel<*>?) {
                            super.onException(resultModel)
                            ToastHelper.showMessage(if (clickType == 2) "删除失败" else "当前网络异常")
                        }
                    })
        } else {
            ToastHelper.showMessage("当前网络异常")
        }
    }

    /**
     * 设置所有课程的选中状态,并刷新选中状态
     */
    override fun onCompletedChanged(isUnCompleted: Boolean) {
        // Sets every course to the flag, then recomputes the chapter and overall flags from the
        // new values.
        chapterList?.forEach { chapterBean ->
            chapterBean.courseList.forEach { it.isCheck = isUnCompleted }
        }
        onFirstClick()
    }

    //根据课程选中状态更新章节选中状态及全选状态
    override fun onFirstClick() {
        // 是否全选已完成的作业
        // 如果有未完成的。则该病为false
        var isAllCompleted = true
        // Stays true only while no course is checked. Any checked course clears it.
        var hasUnCompleted = true
        chapterList?.forEach {
            var isChapterAllCompleted = true
            it.courseList.forEach { course ->
                if (course.isCheck) {
                    hasUnCompleted = false
                } else {
                    isAllCompleted = false
                    isChapterAllCompleted = false
                }
            }
            // A chapter is checked only if all its courses are. A chapter with no courses ends up
            // checked. Courses [checked, unchecked] give false here, plus isAllCompleted false and
            // hasUnCompleted false.
            it.isCheck = isChapterAllCompleted
        }
        view.showCompletionState(hasUnCompleted, isAllCompleted)
    }

    /**
     * Does nothing when no chapter list has loaded.
     */
    override fun onSecondClick() {
        if (chapterList != null) {
            var pdfWorkId: StringBuilder? = null
            var imgWorkId: StringBuilder? = null

            for (chapterBean in chapterList!!) {
                val iterator = chapterBean.courseList.iterator()

                while (iterator.hasNext()) {
                    val course = iterator.next()
                    if (course.isCheck) {
                        // Checked courses with aiStatus 0 are listed by numeric courseId, and all
                        // others by courseUUID. Checked ids 12 and 15, both at status 0, give
                        // "12,15". A group with no checked course stays null and is passed as
                        // null.
                        if (course.aiStatus == 0) {
                            if (pdfWorkId == null) {
                                pdfWorkId = StringBuilder(course.courseId.toString())
                            } else {
                                pdfWorkId.append("," + course.courseId)
                            }
                        } else {
                            if (imgWorkId == null) {
                                imgWorkId = StringBuilder(course.courseUUID)
                            } else {
                                imgWorkId.append("," + course.courseUUID)
                            }
                        }
                    }
                }
            }

            // classId prefers a non-zero auditClassId: auditClassId 0 and classId 7 give 7. The
            // class name and number are joined with no separator.
            val classTag = hashMapOf<String, Any>().apply {
                this["classId"] = if (learnParamBean!!.auditClassId != 0) learnParamBean!!.auditClassId else learnParamBean!!.classId
                this["classtype"] = learnParamBean!!.classTypeId
                this["classname"] = "${learnParamBean!!.className}${learnParamBean!!.classNo}"
                this["classImg"] = learnParamBean!!.classImg
            }

            QbankTransferHelper.pdfHomework(
                    view as AppCompatActivity,
                    pdfWorkId?.toString(),
                    imgWorkId?.toString(),
                    if (learnParamBean!!.auditClassId != 0) learnParamBean!!.auditClassId else learnParamBean!!.classId,
                    classTag,
                    object : TransferCallback<String> {
                        override fun onSuccess(data: String) {
                            view.showError()
                        }

                        override fun onError() {}
                    })
        }
    }

    /**
     * Either missing extra hides the loading view and leaves its field unchanged. Both hides can
     * run for one intent.
     */
    override fun onLaunchIntent(intent: Intent) {
        val param = intent.getSerializableExtra("learnParam")
        if (param == null) {
            view.hideLoading()
        } else {
            // The extra must be a LearnParamBean, or this cast throws ClassCastException.
            learnParamBean = param as LearnParamBean
        }

        val moldExtra = intent.getStringExtra("mold")
        if (moldExtra == null) {
            view.hideLoading()
        } else {
            mMold = moldExtra
        }
    }
}
