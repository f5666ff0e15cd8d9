/*
 * Fetches a class's homework and question-practice records from TormeVelApi, prepares them for a
 * list view, and works out where the "近一周" and "更早" section labels go. Homework responses pass
 * through mergeHomeWorkList, which flags, timestamps and sorts each entry with workComparator
 * before the callback sees them. Practice records are passed on unchanged. getTimeLabelMap accepts
 * lists of any of four record types, including the local video watch records from
 * getVideoWatchList, and expects them ordered newest first, as mergeHomeWorkList produces. Apart
 * from the comparator, no state is kept between calls.
 */
package com.evdanix.cyleria.ui_new.report.model

import com.evdanix.cyleria.api.TormeVelApi
import com.evdanix.cyleria.entity.ClassLearnHWBean
import com.evdanix.cyleria.entity.ClassLearnHWorkBean
import com.evdanix.cyleria.entity.ClassLearnTkuBean
import com.evdanix.cyleria.entity.VideoRecordingBean
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix.tool_core.net.RxSchedulers
import com.evdanix.tool_core.net.ServiceGenerator
import com.evdanix.tool_core.utils.DateUtils
import com.evdanix.videotransfer.VideoTransferHelper
import com.evdanix.videotransfer.entity.UploadBean
import java.util.Collections

class ClassLearnHomeWorkModel {
    /**
     * Orders by dotime descending, so newer work comes first: dotime 200 sorts before 100. Equal
     * times return 0, and because Collections.sort is stable, ties keep their insertion order.
     * dotime must be set before sorting, which mergeHomeWorkList does.
     */
    var workComparator: Comparator<ClassLearnHWorkBean> = Comparator { o1, o2 ->
        if (o1.dotime > o2.dotime) {
            -1
        } else if (o1.dotime == o2.dotime) {
            0
        } else if (o1.dotime < o2.dotime) {
            1
        } else 0
    }

    fun reset() {

    }

    fun release() {

    }

    /**
     * 请求作业数据
     */
    fun requestHomeWork(classId: Long, userId: Long, type: Int, scheduleSerialNum: String, pageIndex: Int, lastId: Long, timeStamp: Long, callback: MVPModelCallbacks<List<ClassLearnHWorkBean>>) {
        // The raw ClassLearnHWBean never reaches the caller. Success delivers the merged, sorted
        // list instead, and a null body becomes an empty list rather than null.
        ServiceGenerator.getService(TormeVelApi::class.java)
                .homeWorkRecord(scheduleSerialNum, type, classId, pageIndex, lastId, userId, timeStamp)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<ClassLearnHWBean>() {
                    override fun onSuccess(bean: ClassLearnHWBean?) {
                        callback.onSuccess(mergeHomeWorkList(bean))
                    }

                    override fun onError(e: Throwable) {
                        // The base observer's own handling runs before the caller is told, here
                        // and in each failure path below.
                        super.onError(e)
                        callback.onError(e)
                    }

                    override fun onException(model: BaseModel<*>?) {
                        super.onException(model)
                        callback.onException(model)
                    }
                })
    }

    /**
     * 请求做题记录
     */
    fun requestRecordOfDoing(type: Int, classId: Long, pageIndex: Int, pageSize: Int, callback: MVPModelCallbacks<List<ClassLearnTkuBean>>) {
        // Unlike requestHomeWork, the list is passed on exactly as received, possibly null, with
        // no dotime set and no sorting.
        ServiceGenerator.getService(TormeVelApi::class.java)
                .recordOfDoing(type, classId, pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<List<ClassLearnTkuBean>>() {
                    override fun onSuccess(list: List<ClassLearnTkuBean>?) {
                        callback.onSuccess(list)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        callback.onError(e)
                    }

                    override fun onException(model: BaseModel<*>?) {
                        super.onException(model)
                        callback.onException(model)
                    }
                })
    }

    /**
     * 得到时间标签
     *
     * @param list
     * @return key :item的index    value：标签文字（近一周 / 更早）
     */
    fun getTimeLabelMap(list: List<Any>): HashMap<Int, String> {
        // Keys are list positions and values are the section titles shown above those items. For a
        // newest-first list where items 0 to 2 fall within the week and item 3 is older, the
        // result is {0: 近一周, 3: 更早}. If nothing is older, it is {0: 近一周}. If item 0 is already
        // older, both labels use key 0, so the later put leaves {0: 更早}. An empty list or an
        // unsupported element type gives an empty map.
        val timeLabelMap = HashMap<Int, String>()
        val oneWeekAgo: Long = getOneWeekAgoMillis()
        if (list.size > 0) {
            // 近一周第一个item位置
            var oneWeekAgoIndex: Int
            // 更早标签的item位置
            var earlyIndex: Int
            var dotime: Long
            // The first element's type decides how every element is read: each branch casts all
            // items to that type, so the list must hold a single type.
            val o0: Any = list[0]
            when (o0) {
                is UploadBean -> {
                    dotime = o0.getUpdateTime()
                    if (dotime < oneWeekAgo) {
                        oneWeekAgoIndex = 0
                        earlyIndex = 0
                    } else {
                        oneWeekAgoIndex = 0
                        // 第一条早于一周前的记录，没有则只显示近一周
                        val DiffItem1: UploadBean = list.firstOrNull {
                            dotime = (it as UploadBean).getUpdateTime()
                            dotime < oneWeekAgo
                        } as UploadBean? ?: run {
                            timeLabelMap[oneWeekAgoIndex] = "近一周"
                            return timeLabelMap
                        }
                        // lastIndexOf locates that record by equals, giving index 3 in the example
                        // above, and that position receives the 更早 label.
                        earlyIndex = list.lastIndexOf(DiffItem1)
                    }
                }
                is VideoRecordingBean -> {
                    dotime = o0.getUpdateTime()
                    if (dotime < oneWeekAgo) {
                        oneWeekAgoIndex = 0
                        earlyIndex = 0
                    } else {
                        oneWeekAgoIndex = 0
                        val DiffItem1: VideoRecordingBean = list.firstOrNull {
                            dotime = (it as VideoRecordingBean).getUpdateTime()
                            dotime < oneWeekAgo
                        } as VideoRecordingBean? ?: run {
                            timeLabelMap[oneWeekAgoIndex] = "近一周"
                            return timeLabelMap
                        }
                        earlyIndex = list.lastIndexOf(DiffItem1)
                    }
                }
                is ClassLearnHWorkBean -> {
                    // Homework items are timed by parsing their text with the same pattern
                    // mergeHomeWorkList uses, rather than by reading dotime, so an unmerged list
                    // gets the same labels.
                    dotime = DateUtils.parseDateToMillis(o0.getDoTitleTime(), "yyyy-MM-dd HH:mm:ss")
                    if (dotime < oneWeekAgo) {
                        oneWeekAgoIndex = 0
                        earlyIndex = 0
                    } else {
                        oneWeekAgoIndex = 0
                        val DiffItem1: ClassLearnHWorkBean = list.firstOrNull {
                            dotime = DateUtils.parseDateToMillis((it as ClassLearnHWorkBean).getDoTitleTime(), "yyyy-MM-dd HH:mm:ss")
                            dotime < oneWeekAgo
                        } as ClassLearnHWorkBean? ?: run {
                            timeLabelMap[oneWeekAgoIndex] = "近一周"
                            return timeLabelMap
                        }
                        earlyIndex = list.lastIndexOf(DiffItem1)
                    }
                }
                is ClassLearnTkuBean -> {
                    dotime = DateUtils.parseDateToMillis(o0.getDoTitleTime(), "yyyy-MM-dd HH:mm:ss")
                    if (dotime < oneWeekAgo) {
                        oneWeekAgoIndex = 0
                        earlyIndex = 0
                    } else {
                        oneWeekAgoIndex = 0
                        val DiffItem1: ClassLearnTkuBean = list.firstOrNull {
                            dotime = DateUtils.parseDateToMillis((it as ClassLearnTkuBean).getDoTitleTime(), "yyyy-MM-dd HH:mm:ss")
                            dotime < oneWeekAgo
                        } as ClassLearnTkuBean? ?: run {
                            timeLabelMap[oneWeekAgoIndex] = "近一周"
                            return timeLabelMap
                        }
                        earlyIndex = list.lastIndexOf(DiffItem1)
                    }
                }
                else -> {
                    // Any other element type gets no labels at all.
                    return timeLabelMap
                }
            }
            timeLabelMap[oneWeekAgoIndex] = "近一周"
            timeLabelMap[earlyIndex] = "更早"
        }
        return timeLabelMap
    }

    /**
     * 七天前的毫秒数
     */
    private fun getOneWeekAgoMillis(): Long {
        // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms. The final 1000L makes the product a Long.
        return System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L
    }

    /**
     * 获取视频观看记录
     *
     * @param classId
     */
    fun getVideoWatchList(classId: Int): List<UploadBean> {
        // A null result from the helper becomes an empty list, so callers never receive null.
        return VideoTransferHelper.getInstance().getVideoWatchInfo(50, classId) ?: ArrayList()
    }

    /**
     * 合并作业记录
     *
     * @param bean
     */
    fun mergeHomeWorkList(bean: ClassLearnHWBean?): List<ClassLearnHWorkBean> {
        // A null bean skips both loops and returns an empty list, which is still sorted without
        // effect.
        val homeWorkList = ArrayList<ClassLearnHWorkBean>()
        if (bean != null) {
            // 普通作业
            if (bean.list != null && bean.list!!.size > 0) {
                bean.list!!.forEach {
                    // Each entry is flagged and timestamped in place, so the beans in the response
                    // itself are changed. dotime has to be set here for workComparator to order
                    // them.
                    it.setAItype(false)
                    it.setDotime(DateUtils.parseDateToMillis(it.getDoTitleTime(), "yyyy-MM-dd HH:mm:ss"))
                    homeWorkList.add(it)
                }
            }
            // AI 列表
            if (bean.ailist != null && bean.ailist!!.size > 0) {
                bean.ailist!!.forEach {
                    // Entries from ailist are flagged true so the two sources can still be told
                    // apart after merging into one list.
                    it.setAItype(true)
                    it.setDotime(DateUtils.parseDateToMillis(it.getDoTitleTime(), "yyyy-MM-dd HH:mm:ss"))
                    homeWorkList.add(it)
                }
            }
        }
        // Normal entries are appended before AI entries, and the stable sort keeps that order
        // among entries with equal dotime.
        Collections.sort(homeWorkList, workComparator)
        return homeWorkList
    }
}
