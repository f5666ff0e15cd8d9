/*
 * Runs a series of community checks one after another and folds their outcomes into one Int of bit
 * flags. Builder collects Task objects, build hands its list to the chain, and check starts from
 * flags 0. runFrom takes the last remaining task and runs it with a fresh TaskCallback, whose
 * onResult feeds the updated flags into the next step. When the list is empty, the caller's
 * callback receives the total. Each task only ORs its own bit into the flags it was given, some
 * after a network request, and the StatusFlags companion reads the bits back.
 */
package com.evdanix.community.utils

import app.community.CommunityApi
import app.facade.UserInfoHelper
import com.evdanix.community.entity.CommunityClassShortInfo
import com.evdanix.community.entity.HomePageTopicsBean
import com.evdanix.library.duia_utils.PreferenceUtils
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper
import com.evdanix.module_frame.cyleria.ClassListBean
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.ServerTimeHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.evdanix.tool_core.net.RxSchedulers
import com.evdanix.tool_core.net.ServiceGenerator
import kotlin.jvm.internal.Ref

/**
 * The list is the Builder's own ArrayList, and running the chain removes tasks from it. A second
 * check therefore finds no tasks and reports flags 0.
 */
class CommunityStatusChain private constructor(private val tasks: MutableList<Task>) {

    /**
     * 执行所有任务，最终flags通过checkCallback返回，可通过伴生对象的方法解析结果
     */
    fun check(checkCallback: TaskCallback) {
        runFrom(0, checkCallback)
    }

    /**
     * Each step waits for its task's callback before polling the next, so network tasks run
     * strictly in sequence. Tasks that complete at once recurse, one stack level per task.
     */
    private fun runFrom(flags: Int, callback: TaskCallback) {
        val task: Task? = pollTask()
        if (task == null) {
            callback.complete(flags)
        } else {
            task.run(flags, object : TaskCallback() {
                override fun onResult(flags: Int) {
                    runFrom(flags, callback)
                }
            })
        }
    }

    /**
     * Takes from the end, so tasks run in reverse of the order they were added. For example,
     * addForumFlag followed by addCommunityLock runs the lock task first.
     */
    private fun pollTask(): Task? {
        return if (tasks.isEmpty()) {
            null
        } else {
            val task: Task? = tasks[tasks.size - 1]
            tasks.removeAt(tasks.size - 1)
            task
        }
    }

    /**
     * A successful or completed request leaves flags as given. Only an exception whose state info
     * contains 删除 adds FLAG_DELETED (16) and shows that message; network errors add no bit.
     */
    private class BbsCheckTask(val classId: Long, val forumId: Long, val kind: Int) : Task {

        override fun run(flags: Int, callback: TaskCallback) {
            var flags2 = flags
            ServiceGenerator.getBBSService(CommunityApi::class.java)
                    .getTopicDetail(classId, forumId, kind)
                    .compose(RxSchedulers.compose())
                    .subscribe(object : BaseObserver<HomePageTopicsBean>() {

                        override fun onSuccess(homePageTopicsBean: HomePageTopicsBean?) {
                            // complete is also called from onComplete; the done guard in
                            // TaskCallback lets only the first call through.
                            callback.complete(flags2)
                        }

                        override fun onComplete() {
                            super.onComplete()
                            callback.complete(flags2)
                        }

                        override fun onException(model: BaseModel<*>?) {
                            super.onException(model)
                            if (model != null && model.getStateInfo()?.contains("删除") == true) {
                                flags2 = flags2 or 16
                                ToastUtils2.showMessage(model.getStateInfo() ?: "")
                            }
                            callback.complete(flags2)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            callback.complete(flags2)
                        }
                    })
        }
    }

    /**
     * flag 0 adds FLAG_COMMUNITY_NO (2); any other value leaves flags unchanged.
     */
    private class ForumFlagTask(val flag: Int) : Task {

        override fun run(flags: Int, callback: TaskCallback) {
            var flags: Int = flags
            if (flag == 0) {
                flags = flags or 2
            }
            callback.complete(flags)
        }
    }

    private class ClassBlockTask(val classId: String) : Task {

        override fun run(flags: Int, callback: TaskCallback) {
            var flags: Int = flags
            // classId must match an entry of this comma-separated list exactly, with no trimming,
            // and ids not found get FLAG_BLOCKED (8). Example: with "101,102", classId "102" adds
            // nothing, while "103" or " 102" sets bit 8.
            val s: String = BlockedClassConfig.getNormalClassIds()
            val ss: Array<String> = s.split(",").toTypedArray()
            var notFound = true
            for (item in ss) {
                if (item == classId) {
                    notFound = false
                    break
                }
            }
            if (notFound) {
                flags = flags or 8
            }
            callback.complete(flags)
        }
    }

    private class ClassForumTask(val classId: Long) : Task {

        override fun run(flags: Int, callback: TaskCallback) {
            // classId is narrowed to Int for the local lookup. When no class is found, flags pass
            // through with FLAG_CLASS_FORUM unset, which isNotClassForum reads as not a class
            // forum.
            val classListBean: ClassListBean? = TormeVelFrameHelper.findClassById(classId.toInt())
            // The box holds the flags shared by the observer callbacks: onSuccess adds
            // FLAG_CLASS_FORUM (1) when getClassForum() is 1, and only onComplete or onError
            // delivers them.
            val ref: Ref.IntRef = Ref.IntRef()
            ref.element = flags
            if (classListBean == null) {
                callback.complete(flags)
            } else {
                ServiceGenerator.getService(CommunityApi::class.java)
                        .getClassShortInfo(UserInfoHelper.getUserId2().toInt(), UserInfoHelper.getStudentId2(), classListBean.getClassStudentId().toLong())
                        .compose(RxSchedulers.compose())
                        .subscribe(object : BaseObserver<CommunityClassShortInfo>() {

                            override fun onSuccess(communityClassShortInfo: CommunityClassShortInfo?) {
                                if (communityClassShortInfo != null && communityClassShortInfo.getClassForum() == 1) {
                                    ref.element = ref.element or 1
                                }
                            }

                            override fun onComplete() {
                                super.onComplete()
                                callback.complete(ref.element)
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                // Integer.MIN_VALUE is the sign bit, the same bit as FLAG_ERROR;
                                // bits set by earlier tasks are kept.
                                ref.element = ref.element or Integer.MIN_VALUE
                                callback.complete(ref.element)
                            }
                        })
            }
        }
    }

    private class CommunityLockTask(val lockTime: Long, val bbsId: String) : Task {

        override fun run(flags: Int, callback: TaskCallback) {
            var flags: Int = flags
            // Local time corrected by the offset stored under systemTimeDifference, with 0 as the
            // default.
            val currentTime: Long = System.currentTimeMillis() - PreferenceUtils.getLong2(
                    AppContext.getApplication(), "systemTimeDifference", 0L)
            // Stores, per bbsId, whether the corrected local time is past lockTime; true means
            // past.
            PreferenceUtils.saveBooleanSync(AppContext.getApplication(), "communityLock".plus(bbsId),
                    currentTime > lockTime)

            // 社区是关闭的
            if (ServerTimeHelper.getServerTime() <= lockTime) {
                flags = flags or 4
            }
            callback.complete(flags)
        }
    }

    abstract class TaskCallback {

        /**
         * done makes complete deliver at most once per callback. A callback already marked done
         * through setDone(true), or reused after a check, drops every later result.
         */
        private var done = false

        fun isDone(): Boolean {
            return done
        }

        fun setDone(done: Boolean) {
            this.done = done
        }

        /**
         * @param flags 单个任务的自定义检验结果
         */
        fun complete(flags: Int) {
            if (!done) {
                done = true
                onResult(flags)
            }
        }

        /**
         * 由上一个Task回调，flag为上一个模块的自定义检验结果
         */
        abstract protected fun onResult(flags: Int)
    }

    private interface Task {

        fun run(flags: Int, callback: TaskCallback)
    }

    class Builder {

        private val tasks: ArrayList<Task> = ArrayList()

        /**
         * Each add method appends and returns this so calls can be chained; the run order is the
         * reverse of the append order.
         */
        private fun addTask(task: Task): Builder {
            tasks.add(task)
            return this
        }

        /**
         * 增加检查班级ID对应的班级是否有论坛功能的任务
         */
        fun addClassForum(classId: Long): Builder {
            return addTask(ClassForumTask(classId))
        }

        fun addClassBlock(classId: String): Builder {
            return addTask(ClassBlockTask(classId))
        }

        /**
         * 增加锁定时间的任务
         */
        fun addCommunityLock(lockTime: Long, bbsId: String): Builder {
            return addTask(CommunityLockTask(lockTime, bbsId))
        }

        /**
         * 增加全局社区开关的任务
         */
        fun addForumFlag(flag: Int): Builder {
            return addTask(ForumFlagTask(flag))
        }

        fun addBbsCheck(classId: Long, forumId: Long, kind: Int): Builder {
            return addTask(BbsCheckTask(classId, forumId, kind))
        }

        /**
         * 创建检查任务链
         */
        fun build(): CommunityStatusChain {
            // Passes the list itself, not a copy, so tasks added to this Builder after build also
            // join the chain until it runs.
            return CommunityStatusChain(tasks)
        }
    }

    companion object StatusFlags {

        private const val FLAG_CLASS_FORUM = 1 shl 0
        private const val FLAG_COMMUNITY_NO: Int = 1 shl 1
        /**
         * 社区是否锁定，true锁定
         */
        private const val FLAG_LOCKED: Int = 1 shl 2
        private const val FLAG_BLOCKED: Int = 1 shl 3
        private const val FLAG_DELETED = 1 shl 4
        /**
         * 1 shl 31 is Int.MIN_VALUE, so any flags value with the error bit is negative.
         */
        private const val FLAG_ERROR: Int = 1 shl 31
        const val STATUS_TAG: String = "CommunityStatus"

        /**
         * 帖子是否删除
         */
        fun isDeleted(flags: Int): Boolean {
            return flags and FLAG_DELETED == FLAG_DELETED
        }

        /**
         * 是否非网校班级的圈子
         */
        fun isNotClassForum(flags: Int): Boolean {
            return flags and FLAG_CLASS_FORUM != FLAG_CLASS_FORUM
        }

        /**
         * 是否没有权限
         */
        fun isNoPermission(flags: Int): Boolean {
            // Needs both FLAG_CLASS_FORUM and FLAG_COMMUNITY_NO. Flags 3 means no permission;
            // flags 2 does not, because isNotClassForum already covers it.
            return (!isNotClassForum(flags) && flags and FLAG_COMMUNITY_NO == FLAG_COMMUNITY_NO)
        }

        /**
         * 是否班级黑名单
         */
        fun isBlocked(flags: Int): Boolean {
            return flags and FLAG_BLOCKED == FLAG_BLOCKED
        }

        /**
         * 是否发生错误
         */
        fun isError(flags: Int): Boolean {
            return flags and FLAG_ERROR == FLAG_ERROR
        }
    }
}
