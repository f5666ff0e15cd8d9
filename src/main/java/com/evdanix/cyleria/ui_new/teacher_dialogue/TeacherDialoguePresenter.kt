/*
 * Loads a class's dialogue list and stamps each item with its class, sku and order. It then marks
 * each item's statePdf from type-6 rows in the local courseware database and hands the list to the
 * page through constructor callbacks. It also toggles a dialogue's subscription over the API,
 * fetches or reuses exam query copy, and copies download state from the current download tasks
 * onto the beans. Every asynchronous result checks detached before calling back. onStart and
 * onFinish bracket the subscribe and exam requests as a loading pair.
 */
package com.evdanix.cyleria.ui_new.teacher_dialogue

import com.evdanix.cyleria.api.TormeVelApi
import com.evdanix.duiadown.DuiaDownData
import com.evdanix.module_frame.cyleria.TeacherDialogueBean
import com.evdanix.textdown.TextDownBean
import com.evdanix.textdown.dao.TextDownBeanDao
import com.evdanix.textdown.utils.CoursewareDbSession
import com.evdanix.tool_core.api.ReuseCoreApi
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix.tool_core.net.RxSchedulers
import com.evdanix.tool_core.net.ServiceGenerator
import com.evdanix.tool_core.utils.CommonUtils2
import app.facade.UserInfoHelper
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 名师对话页的数据加载、预约及下载状态处理
 **/
class TeacherDialoguePresenter(
    func1: () -> Unit,
    func2: () -> Unit,
    func4: (ArrayList<TeacherDialogueBean>?) -> Unit,
    func5: () -> Unit,
    func6: (ArrayList<String?>?) -> Unit
) {
    /**
     * Set only by detach; each callback path checks it so late network or database results do not
     * reach a closed page.
     */
    var detached: Boolean = false
    var onStart: () -> Unit
    var onFinish: () -> Unit
    var onDialogueList: (ArrayList<TeacherDialogueBean>?) -> Unit
    /**
     * Also fired after a successful subscribe toggle and by prepareDialogues in download-only
     * mode, so the page receives it as a refresh signal.
     */
    var onDownloadDone: () -> Unit
    var onQueryResult: (ArrayList<String?>?) -> Unit

    init {
        this.onStart = func1
        this.onFinish = func2
        this.onDialogueList = func4
        this.onDownloadDone = func5
        this.onQueryResult = func6
    }

    fun toggleSubscribe(teacherDialogueBean: TeacherDialogueBean) {
        if (!detached) onStart.invoke()
        // Normalises any nonzero status to 1. The same flag is sent to the server and tells
        // SubscribeObserver which way to adjust the bean; for example, status 0 means the count
        // goes up by one.
        val subscribeStatus = if (teacherDialogueBean.subscribeStatus == 0) 0 else 1
        ServiceGenerator.getService(TormeVelApi::class.java)
            .saveUserSubscribe(
                teacherDialogueBean.id.toLong(),
                subscribeStatus,
                UserInfoHelper.getUserId2(),
                "DFT"
            )
            .compose(RxSchedulers.compose())
            .subscribe(SubscribeObserver(subscribeStatus, this, teacherDialogueBean))
    }

    /**
     * After this, guarded callbacks are skipped even when a request already in flight completes,
     * and the start, finish, list and download callbacks become no-ops.
     */
    fun detach() {
        detached = true
        onStart = {}
        onFinish = {}
        onDialogueList = {}
        onDownloadDone = {}
    }

    /**
     * Synchronous query on the calling thread that returns the first type-6 row for this class and
     * course, or null when there is none.
     */
    fun findPdfDownload(classId: Int, courseId: Int): TextDownBean? {
        val beans = CoursewareDbSession.getInstance().session.textDownBeanDao
            .queryBuilder()
            .where(
                TextDownBeanDao.Properties.CourseId.eq(courseId),
                TextDownBeanDao.Properties.ClassId.eq(classId),
                TextDownBeanDao.Properties.DownType.eq(6)
            )
            .build()
            .list()
        return if (CommonUtils2.isNotEmpty(beans)) beans[0] else null
    }

    fun loadExamQuery() {
        // A non-empty cached copy is delivered at once without onStart/onFinish. Otherwise the
        // request brackets a loading state and reports null on error or exception, so the page
        // always gets one result.
        if (CommonUtils2.isNotEmpty(ReuseCoreApi.livePlayRedCopywritings)) {
            if (!detached) onQueryResult.invoke(ReuseCoreApi.livePlayRedCopywritings)
        } else {
            if (!detached) onStart.invoke()
            ReuseCoreApi.getExamQuery(object : MVPModelCallbacks<ArrayList<String?>?> {
                override fun onSuccess(model: ArrayList<String?>?) {
                    if (!detached) {
                        onFinish.invoke()
                        onQueryResult.invoke(model)
                    }
                }

                override fun onError(e: Throwable) {
                    if (!detached) {
                        onFinish.invoke()
                        onQueryResult.invoke(null)
                    }
                }

                override fun onException(model: BaseModel<*>?) {
                    if (!detached) {
                        onFinish.invoke()
                        onQueryResult.invoke(null)
                    }
                }

            })
        }
    }

    fun loadFamousDialogues(classId: Int, skuId: Int, className: String) {
        val service = ServiceGenerator.getService(
            TormeVelApi::class.java
        ).getFamousDialogueList(classId.toLong(), skuId, UserInfoHelper.getUserId2())
        service.compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<ArrayList<TeacherDialogueBean>?>() {
                override fun onSuccess(model: ArrayList<TeacherDialogueBean>?) {
                    // When detached nothing is called at all; an empty or null list is reported as
                    // null rather than as an empty list.
                    if (!detached) if (CommonUtils2.isNotEmpty(model)) {
                        // orderNum records the server's position, so the third item gets 2.
                        var index = 0
                        for (item in model!!) {
                            item.setSkuId(skuId)
                            item.setClassId(classId)
                            item.setClassName(className)
                            item.setOrderNum(index++)
                        }
                        // Passing false makes prepareDialogues finish with onDialogueList rather
                        // than onDownloadDone.
                        prepareDialogues(className, skuId, classId, model, false)
                    } else onDialogueList.invoke(null)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (!detached) onDialogueList.invoke(null)
                }

                override fun onException(model: BaseModel<*>?) {
                    super.onException(model)
                    if (!detached) onDialogueList.invoke(null)
                }
            })
    }

    /**
     * Mutates the beans in place and returns nothing; with no download tasks or an empty list it
     * leaves them unchanged.
     */
    fun syncDownloadStates(dialogueBeans: ArrayList<TeacherDialogueBean>) {
        val downloads = DuiaDownData.getDownTasks().values
        if (downloads?.isNotEmpty() == true && CommonUtils2.isNotEmpty(
                dialogueBeans
            )
        ) {
            // Every bean is matched against the first bean's class id, so the list is taken to
            // hold one class. For class 12, only tasks with downType 40 and classID "12" are kept.
            val classId = dialogueBeans[0]!!.getClassId()
            val downloadVideos = downloads.filter {
                it.downType == 40 && classId.toString() == it.classID
            }
            dialogueBeans.forEach { item ->
                downloadVideos.forEach { task ->
                    if (item.id.toLong() == task.getCourseId() && item.downState != task.status) {
                        item.downState = task.status
                        item.fileName = task.fileName
                        item.filePath = task.filePath
                    }
                }
            }
        }
    }

    /**
     * Runs inside Observable.create and never emits a value, only completes, so subscribers see
     * only onComplete or onError.
     */
    private fun markDownloadStates(
        classId: Int,
        dialogues: ArrayList<TeacherDialogueBean>?,
        emitter: ObservableEmitter<Boolean>
    ) {
        val downloadTasks =
            CoursewareDbSession.getInstance().session.textDownBeanDao.queryBuilder().where(
                TextDownBeanDao.Properties.ClassId.eq(classId),
                TextDownBeanDao.Properties.DownType.eq(6)
            ).build().list()
        if (CommonUtils2.isNotEmpty(downloadTasks)) {
            // The only caller reaches here with a non-empty list, which the non-null assertion
            // relies on.
            dialogues!!.forEach { dialogue ->
                for (task in downloadTasks) {
                    // The first matching row wins: statePdf becomes 2 when its downState is 1 and
                    // 1 for any other state. Dialogues with no row keep their current value.
                    if (task.getCourseId().toInt() == dialogue.getId()) {
                        dialogue.statePdf = if (task.getDownState() == 1) 2 else 1
                        break
                    }
                }
            }
        }
        emitter.onComplete()
    }

    fun prepareDialogues(
        className: String,
        skuId: Int,
        classId: Int,
        dialogues: ArrayList<TeacherDialogueBean>?,
        downloadOnly: Boolean
    ) {
        // An empty or null list triggers no callback, so the page gets no result in that case.
        if (CommonUtils2.isNotEmpty(dialogues)) {
            Observable.create<Boolean> { emitter ->
                markDownloadStates(classId, dialogues, emitter)
            }.compose(RxSchedulers.compose())
                .subscribe(object : Observer<Boolean> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(value: Boolean) {
                        onResult(value)
                    }
                    // A failed database query still delivers the list, unmarked or partly marked,
                    // so the page is not left waiting.
                    override fun onError(e: Throwable) {
                        if (!detached) {
                            if (downloadOnly) onDownloadDone.invoke()
                            else onDialogueList.invoke(dialogues)
                        }
                    }

                    override fun onComplete() {
                        if (!detached) {
                            if (downloadOnly) onDownloadDone.invoke()
                            else onDialogueList.invoke(dialogues)
                        }
                    }

                    fun onResult(value: Boolean) {}
                })
        }
    }

    /**
     * Handles the subscribe response; subscribeFlag is the state before the request as computed in
     * toggleSubscribe.
     */
    class SubscribeObserver(
        private val subscribeFlag: Int,
        private val presenter: TeacherDialoguePresenter,
        private val bean: TeacherDialogueBean
    ) : BaseObserver<String?>() {
        /**
         * Chooses the subscribe label when the flag is 0 and the cancel label otherwise; it
         * prefixes both the success and failure toasts.
         */
        var actionLabel: String = if (subscribeFlag == 0) "预约" else "取消预约"

        override fun onSubscribe(d: Disposable) {
            super.onSubscribe(d)
        }

        override fun onSuccess(model: String?) {
            if (!presenter.detached) {
                presenter.onFinish.invoke()
                // Flag 0 adds one to the count and sets status 1, while flag 1 subtracts one and
                // sets status 0, so the bean follows the server without a reload.
                bean.setSubscribCount(bean.getSubscribCount() + if (subscribeFlag == 0) 1 else -1)
                bean.setSubscribeStatus(if (subscribeFlag == 0) 1 else 0)
                ToastUtils2.showMessage("${actionLabel}成功")
                presenter.onDownloadDone.invoke()
            }
        }

        /**
         * Failure leaves the bean unchanged and only ends the loading state with a failure toast.
         */
        override fun onError(e: Throwable) {
            super.onError(e)
            if (!presenter.detached) presenter.onFinish.invoke()
            if (!presenter.detached) ToastUtils2.showMessage("${actionLabel}失败")
        }

        override fun onException(model: BaseModel<*>?) {
            super.onException(model)
            if (!presenter.detached) presenter.onFinish.invoke()
            if (!presenter.detached) ToastUtils2.showMessage("${actionLabel}失败")
        }
    }
}
