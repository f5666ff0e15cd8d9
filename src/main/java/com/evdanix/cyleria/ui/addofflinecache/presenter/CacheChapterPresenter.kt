/*
 * Loads the chapter list for a class in two stages. It first groups course rows stored in the
 * local database into chapters and shows them, then requests the list from the network and shows
 * that result. The showLoading, showContent and resetChapterBeans callbacks carry all output to
 * the caller. The destroyed flag set by cancel suppresses these callbacks but does not stop a
 * running request. Both observers get isLoadDB from loadChapters, so a network result is written
 * back to the database, and a network failure clears the list, only when no local chapters were
 * shown.
 */
package com.evdanix.cyleria.ui.addofflinecache.presenter

import com.evdanix.cyleria.api.TormeVelApi
import com.evdanix.cyleria.dao.CourseBeanDao
import com.evdanix.cyleria.entity.ChapterBean
import com.evdanix.cyleria.entity.ChapterListEntity
import com.evdanix.cyleria.entity.CourseBean
import com.evdanix.cyleria.entity.LearnParamBean
import com.evdanix.cyleria.hepler.TormeVelHelper
import com.evdanix.cyleria.hepler.DBHelper
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.evdanix.tool_core.net.RxSchedulers
import com.evdanix.tool_core.net.ServiceGenerator
import com.evdanix.tool_core.utils.CommonUtils2
import com.tencent.mars.xlog.Log

/**
 * 负责加载缓存章节列表
 */
class CacheChapterPresenter(
    var showLoading: () -> Unit,
    var showContent: () -> Unit,
    var resetChapterBeans: (ArrayList<ChapterBean>?) -> Unit
) {

    /**
     * Read by loadChapters and by both observers before every callback; once set to true it is
     * never reset.
     */
    var destroyed = false

    fun cancel() {
        destroyed = true
    }

    /**
     * Replaces every stored row of the class taken from the first bean with the given beans, so
     * the list must be non-empty and all beans are treated as one class; the delete and the insert
     * run as two separate transactions.
     */
    private fun saveCourseBeansToDb(courseBeans: List<CourseBean>) {
        // 根据classId把数据原先的数据全部删除
        if (DBHelper.getInstance().daoSession != null &&
            DBHelper.getInstance().daoSession.courseBeanDao != null
        ) {
            val courseBeanDao = DBHelper.getInstance().daoSession.courseBeanDao
            if (courseBeanDao != null) {
                val deleteList = courseBeanDao.queryBuilder()
                    .where(CourseBeanDao.Properties.ClassId.eq(courseBeans[0].classId))
                    .list()
                courseBeanDao.deleteInTx(deleteList)
                // 新课表入数据库
                courseBeanDao.insertOrReplaceInTx(courseBeans)
            }
        }
    }


    /**
     * 本地及网络读取课表数据
     */
    fun loadChapters(courseData: LearnParamBean) {
        // 显示加载中...
        if (!destroyed) {
            showLoading()
        }
        //本地数据库数据已加载的标志位
        var isLoadDB = false
        // 当需要数据库的数据时正常取变量的字段classID，当需要审核班的classID时，取审核班ID
        val newClassId = if (courseData.auditClassId != 0) courseData.auditClassId else courseData.classId
        //加载本地数据库
        val tChapterBeans = java.util.ArrayList<ChapterBean>()
        // The query runs on the calling thread and is ordered by chapterOrder, so rows of one
        // chapter are adjacent for the grouping below.
        val courseBeanDao = DBHelper.getInstance().daoSession.courseBeanDao
        val list = courseBeanDao.queryBuilder()
            .where(CourseBeanDao.Properties.ClassId.eq(newClassId))
            .orderAsc(CourseBeanDao.Properties.ChapterOrder)
            .list()
        if (CommonUtils2.isNotEmpty(list)) {
            // chapterId holds the current chapterOrder; the start value of -1 makes the first row
            // open a group.
            var chapterId = -1
            var chapterBeanTemp: ChapterBean? = null
            var courseList = ArrayList<CourseBean>()

            // Each change of chapterOrder closes the previous group, sorted by classOrder, and
            // opens a new ChapterBean from the current row's chapter fields; rows with orders 1,
            // 1, 2 give two chapters, with two courses and one course.
            list.forEach { courseBean: CourseBean ->

                if (courseBean.chapterOrder != chapterId) {
                    if (chapterBeanTemp != null && CommonUtils2.isNotEmpty(courseList)) {
                        courseList.sortWith(Comparator<CourseBean> { a1: CourseBean, a2: CourseBean ->
                            a1.classOrder.compareTo(
                                a2.classOrder
                            )
                        })
                        chapterBeanTemp!!.courseList = courseList
                        tChapterBeans.add(chapterBeanTemp!!)
                    }
                    chapterBeanTemp = ChapterBean()
                    chapterBeanTemp!!.chapterName = courseBean.chapterName
                    chapterBeanTemp!!.chapterIsBuy = courseBean.chapterIsBuy
                    chapterBeanTemp!!.chapterId = courseBean.chapterId
                    chapterId = courseBean.chapterOrder
                    courseList = ArrayList<CourseBean>()
                }
                courseList.add(courseBean)

            }
            // The loop never closes the last group, so it is finished here in the same way.
            if (chapterBeanTemp != null && CommonUtils2.isNotEmpty(courseList)) {
                courseList.sortWith(Comparator<CourseBean> { a: CourseBean, b: CourseBean ->
                    a.classOrder.compareTo(
                        b.classOrder
                    )
                })
                chapterBeanTemp!!.courseList = courseList
                tChapterBeans.add(chapterBeanTemp!!)
            }

        }

        // isLoadDB records that local data reached the caller; it is passed to the observer by
        // value, so it must be set before the request is built.
        if (CommonUtils2.isNotEmpty(tChapterBeans) && !destroyed) {
            isLoadDB = true
            showContent()
            resetChapterBeans(tChapterBeans)
        }


        // A non-zero auditClassId selects the audit request and its observer; otherwise the
        // regular chapter request is used.
        if (courseData.auditClassId != 0) {
            ServiceGenerator.getService(TormeVelApi::class.java)
                .getOtherChapterList(
                    courseData.auditClassId, courseData.classStudentId,
                    courseData.classId, courseData.userId, courseData.studentId
                )
                .compose(RxSchedulers.compose())
                .subscribe(AuditChapterObserver(courseData, this, isLoadDB))

        } else {
            ServiceGenerator.getService(TormeVelApi::class.java).getChapterList(
                courseData.classStudentId, courseData.classId, courseData.userId, courseData.studentId
            )
                .compose(RxSchedulers.compose())
                .subscribe(ChapterListObserver(courseData, this, isLoadDB))
        }
    }


    /**
     * Flattens the course lists of all chapters and, if any course exists, saves them on a new
     * thread, so the database write does not run on the calling thread.
     */
    fun cacheChapters(chapterBeans: List<ChapterBean>) {
        if (CommonUtils2.isNotEmpty(chapterBeans)) {
            val courseBeans = ArrayList<CourseBean>()
            chapterBeans.forEach {
                if (CommonUtils2.isNotEmpty(it.courseList)) {
                    val courseList = it.courseList
                    courseBeans.addAll(courseList)
                }
            }
            if (CommonUtils2.isNotEmpty(courseBeans)) {
                try {
                    Thread {
                        saveCourseBeansToDb(courseBeans)
                    }.start()
                } catch (e: Exception) {
                    Log.e("LG", "课表数据插入数据库异常")
                }
            }
        }
    }


    /**
     * 审核班获取的网络课表数据
     */
    class AuditChapterObserver(
       private val  courseData: LearnParamBean,
     private    val presenter: CacheChapterPresenter,
    private    val isLoadDB:Boolean

    ) : BaseObserver<ChapterListEntity?>() {
        /**
         * Builds chapters from the response using auditClassId; a non-empty result replaces
         * whatever is shown, while an empty one clears the list even when local chapters were
         * shown.
         */
        override fun onSuccess(entity: ChapterListEntity?) {
            val chapterBeans = TormeVelHelper.handleChapterData(entity, courseData.auditClassId)
            if (CommonUtils2.isNotEmpty(chapterBeans)) {
                if (!presenter.destroyed) {
                    presenter.showContent()
                    presenter.resetChapterBeans(chapterBeans as ArrayList<ChapterBean>)
                    if (!isLoadDB)presenter.cacheChapters(chapterBeans)
                }
            } else {
                if (!presenter.destroyed) {
                    presenter.showContent()
                    presenter.resetChapterBeans(null)
                }
            }
        }

        /**
         * On failure the loading state ends, and the list is cleared only if no local chapters
         * were shown, so cached data stays visible.
         */
        override fun onError(e: Throwable) {
            super.onError(e)
            if (!presenter.destroyed) {
                presenter.showContent()
                if (!isLoadDB)presenter.resetChapterBeans(null)
            }
        }

        /**
         * A failed response model is handled the same way as onError.
         */
        override fun onException(model: BaseModel<*>?) {
            super.onException(model)
            if (!presenter.destroyed) {
                presenter.showContent()
                if (!isLoadDB)presenter.resetChapterBeans(null)
            }
        }
    }

    /**
     * 获取网络课表数据
     */
    class ChapterListObserver(
        private    val courseData: LearnParamBean,
        private   val presenter: CacheChapterPresenter,
        private   val isLoadDB:Boolean
    ) : BaseObserver<ChapterListEntity?>() {

        /**
         * Works like the audit observer, except that the chapters are built with classId.
         */
        override fun onSuccess(entity: ChapterListEntity?) {
            val chapterBeans =
                TormeVelHelper.handleChapterData(entity, courseData.classId)
            if (CommonUtils2.isNotEmpty(chapterBeans)) {
                if (!presenter.destroyed) {
                    presenter.showContent()
                    presenter.resetChapterBeans(chapterBeans as ArrayList<ChapterBean>)
                    if (!isLoadDB) {
                        presenter.cacheChapters(chapterBeans)
                    }
                }
            } else {
                if (!presenter.destroyed) {
                    presenter.showContent()
                    presenter.resetChapterBeans(null)
                }
            }
        }

        /**
         * Keeps local chapters on failure, as the audit observer does.
         */
        override fun onError(e: Throwable) {
            super.onError(e)
            if (!presenter.destroyed) {
                presenter.showContent()
                if (!isLoadDB)
                    presenter.resetChapterBeans(null)
            }
        }

        override fun onException(model: BaseModel<*>?) {
            super.onException(model)

            if (!presenter.destroyed) {
                presenter.showContent()
                if (!isLoadDB)
                    presenter.resetChapterBeans(null)
            }
        }
    }

}
