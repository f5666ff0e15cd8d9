/*
 * Loads four kinds of study records for one class into a ReportView, and opens the matching player
 * or answer page when the user picks an item. loadData sends each type to its own loader. Homework
 * shows the cached HTTP response first and then refreshes it from the network. Question bank
 * records are paged from the network when connected and read from the cache when offline. Recorded
 * courses come from CourseRecordHelper, and video history is synced and then read from the model.
 * Opening an item first gets CourseExtraInfoBean online, or from the cache under a key built from
 * the same URL and params, before playRecord or jumpToAnswerPage routes it.
 */
package com.evdanix.cyleria.ui_new.report.presenter

import app.facade.StudyDataHelper
import app.facade.UserInfoHelper
import com.evdanix.cyleria.entity.ClassLearnHWBean
import com.evdanix.cyleria.entity.ClassLearnHWorkBean
import com.evdanix.cyleria.entity.ClassLearnTkuBean
import com.evdanix.cyleria.entity.VideoRecordingBean
import com.evdanix.cyleria.hepler.TormeVelHelper
import com.evdanix.cyleria.hepler.CourseRecordHelper
import com.evdanix.cyleria.hepler.LivingVodHelperProxy
import com.evdanix.cyleria.ui_new.report.model.ClassLearnHomeWorkModel
import com.evdanix.cyleria.ui_new.report.view.ReportView
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper
import com.evdanix.module_frame.cyleria.ClassListBean
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean
import com.evdanix.qbank_transfer.QbankConstants
import com.evdanix.tool_core.helper.AnalyticsEvents
import com.evdanix.tool_core.helper.ApiUrls
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.HttpCacheHelper2
import com.evdanix.tool_core.helper.ServerTimeHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.utils.DateUtils
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.videotransfer.VideoTransferHelper
import com.evdanix.videotransfer.callback.UploadCallback
import com.evdanix.videotransfer.entity.UploadBean
import com.evdanix.videotransfer.entity.VideoCustomController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Every load path ends on the view in one of three ways: showList plus showTitles, emptyView when
 * online with nothing to show, or hideLoading when offline.
 */
class ReportPresenter2(var view: ReportView){

    /**
     * The model runs the requests, merges the cached homework and builds the time-label maps that
     * become the view's titles.
     */
    var model:ClassLearnHomeWorkModel = ClassLearnHomeWorkModel()
    /**
     * The 1-based page of question bank records. A fresh load sets it to 1, and it goes up by one
     * before each load-more request.
     */
    var pageIndex = 1
    /**
     * Is true only after a non-empty cached homework list has been shown. Network callbacks then
     * leave those items on screen instead of replacing them with the empty view.
     */
    var homeworkLoaded = false
    /**
     * Only the offline cache branch of loadTkuRecords writes this flag, so online callbacks read
     * whatever the last offline load left in it.
     */
    var tkuLoaded = false
    /**
     * Holds the latest map from model.getTimeLabelMap. Recorded-course and video-history loads
     * replace it each time they have data.
     */
    var idNameMap = HashMap<Int, String>()

    /**
     * @param type  0 > 录播课
     *              1 > 作业
     *              2 > 视频
     *              3 > 题库
     */
    fun loadData(type: Int, classBean: ClassListBean, loadMore: Boolean) {
        // Types other than 0 to 3 fall through and do nothing. Only type 3 uses loadMore.
        when (type) {
            0 -> loadCourseRecords(type, classBean.classId)
            1 -> loadHomework(classBean, type)
            2 -> loadVideoHistory(classBean, type)
            3 -> loadTkuRecords(classBean, type, loadMore)
        }
    }

    /**
     * 加载我的作业
     */
    private fun loadHomework(bean: ClassListBean, type:Int) {
        // The URL and params here only build the key for reading a cached response. The network
        // call below passes the same values directly.
        val url = ApiUrls.getApi() + "tiku/homework/list"
        val params = HashMap<String, String>()
        params["userId"] = UserInfoHelper.getUserId2().toString()
        params["studentId"] = UserInfoHelper.getStudentId2().toString()
        params["skuId"] = bean.skuId.toString()
        // A blank or invalid schedule uuid becomes "-1". The request below applies the same rule,
        // so the cache key and the request agree.
        val baseScheduleUuid =
                if (CommonUtils2.checkString(bean.baseScheduleUuid)) bean.baseScheduleUuid else "-1"
        params["scheduleSerialNum"] = baseScheduleUuid
        params["classStudentId"] = bean.classStudentId.toString()
        params["classId"] = bean.classId.toString()
        val key = HttpCacheHelper2.buildCacheKey(url, params)
        // Gson returns null for a missing or empty cached string, which the null check below
        // handles.
        val baseModel = Gson().fromJson<BaseModel<ClassLearnHWBean>>(
                HttpCacheHelper2.getCachedString(key), object : TypeToken<BaseModel<ClassLearnHWBean>>() {
        }.type
        )
        // This is reset before the cache check so that a true left over from an earlier load
        // cannot stop the empty view from showing.
        homeworkLoaded = false
        if (baseModel != null && baseModel.resInfo != null) {
            // mergeHomeWorkList turns the cached response bean into the flat list the view shows.
            val list = model.mergeHomeWorkList(baseModel.resInfo as ClassLearnHWBean)
            view?.let {
                if (CommonUtils2.isListNotEmpty(list)) {
                    homeworkLoaded = true
                    view?.showList(list, type,false,false)
                    view?.showTitles(model.getTimeLabelMap(list))
                } else {
                    // An empty cache while online shows the empty view at once. A non-empty
                    // network result later replaces it through showList.
                    if (NetworkUtils2.isConnected()){
                        view?.emptyView()
                    }else{
                        view?.hideLoading()
                    }
                }
            }
        }

        // The network request runs even when the cache was shown. A non-empty result calls
        // showList again with loadMore false, so it replaces the cached rows.
        if (NetworkUtils2.isConnected()) {
            model.requestHomeWork(UserInfoHelper.getUserId2(), UserInfoHelper.getStudentId2(),
                    bean.skuId,
                    if (CommonUtils2.checkString(bean.baseScheduleUuid)) bean.baseScheduleUuid else "-1",
                    bean.classStudentId, bean.classId.toLong(), bean.classScheduleId.toLong(),
                    object : MVPModelCallbacks<List<ClassLearnHWorkBean>> {
                        override fun onSuccess(list: List<ClassLearnHWorkBean>?) {
                            view?.let {
                                if(list!=null && list.size>0){
                                    view?.showTitles(model.getTimeLabelMap(list))
                                    view?.showList(list, type, false,false)
                                }else{
                                    // An empty or null network result clears the screen only when
                                    // the cache showed nothing, so a failed refresh keeps the
                                    // cached items.
                                    if (!homeworkLoaded){
                                        if (NetworkUtils2.isConnected()){
                                           view?.emptyView()
                                        }else{
                                            view?.hideLoading()
                                        }
                                    }
                                }
                            }
                        }

                        // Errors follow the same rule: with cached rows on screen, nothing
                        // changes.
                        override fun onError(e: Throwable?) {
                            if (!homeworkLoaded){
                                if (NetworkUtils2.isConnected()){
                                   view?.emptyView()
                                }else{
                                    view?.hideLoading()
                                }
                            }
                        }

                        override fun onException(model: BaseModel<*>?) {
                            view?.let {
                                if (!homeworkLoaded){
                                    if (NetworkUtils2.isConnected()){
                                        view?.emptyView()
                                    }else{
                                        view?.hideLoading()
                                    }
                                }
                            }
                        }
                    })
        } else if (baseModel==null){
            // Offline with no cache only hides the loading state. Offline with a cached model
            // whose resInfo is null changes nothing on the view.
            view?.hideLoading()
        }
    }

    /**
     * 我的题库
     */
    private fun loadTkuRecords(bean: ClassListBean, type:Int, loadMore: Boolean) {
        // As with homework, this URL and these params serve only as the offline cache key.
        val url = ApiUrls.getApi() + "tiku/recordOfDoing"
        val params = HashMap<String, String>()
        params["userId"] = UserInfoHelper.getUserId2().toString()
        params["skuId"] = bean.skuId.toString()
        params["limit"] = "10"
        // Example: a fresh load requests page 1, and two load-mores then request pages 2 and 3.
        // Because pageIndex is in the key, offline lookups are also per page, and the index
        // advances even when the cache has nothing for that page.
        params["pageIndex"] = if (loadMore) {
            (++pageIndex).toString()
        } else {
            pageIndex = 1
            pageIndex.toString()
        }
        if (NetworkUtils2.isConnected()) {
            // Online pages are requested ten at a time, matching the limit in the cache params.
            model.requestRecordOfDoing(bean.skuId, UserInfoHelper.getUserId2(), 10, pageIndex,object :
                    MVPModelCallbacks<List<ClassLearnTkuBean>>{
                override fun onSuccess(list: List<ClassLearnTkuBean>?) {
                    view?.let {
                        if(list!=null&&list.size>0){
                            // Passing loadMore lets the view append a later page instead of
                            // replacing the list.
                            it.showList(list, type,false,loadMore)
                            it.showTitles(model.getTimeLabelMap(list))
                        }else{
                            if (!tkuLoaded){
                                if (NetworkUtils2.isConnected()){
                                    // On load-more an empty or null page is passed to showList
                                    // as an empty list with the flag meaning no more data,
                                    // instead of the empty view, so earlier pages stay.
                                    if (loadMore) it.showList(list.orEmpty(), type, true, true) else it.emptyView()
                                }else{
                                    it.hideLoading()
                                }
                            }
                        }
                    }
                }

                // Errors and exceptions show the empty view only while tkuLoaded is false, and
                // only hide loading when offline.
                override fun onError(e: Throwable?) {
                    view?.let {
                        if (!tkuLoaded){
                            if (NetworkUtils2.isConnected()){
                                it.emptyView()
                            }else{
                                it.hideLoading()
                            }
                        }
                    }
                }

                override fun onException(model: BaseModel<*>?) {
                    view?.let {
                        if (!tkuLoaded){
                            if (NetworkUtils2.isConnected()){
                                it.emptyView()
                            }else{
                                it.hideLoading()
                            }
                        }
                    }
                }
            })
        } else {
            val key = HttpCacheHelper2.buildCacheKey(url, params)
            // Offline: the cached response for the current page is parsed. A null result or a null
            // resInfo leaves the view untouched.
            val baseModel = Gson().fromJson<BaseModel<List<ClassLearnTkuBean>>>(
                    HttpCacheHelper2.getCachedString(key),object : TypeToken<BaseModel<List<ClassLearnTkuBean>>>() {
            }.type
            )
            // Reset before the cache check, like homeworkLoaded.
            tkuLoaded = false
            if (baseModel != null && baseModel.resInfo != null) {
                val list = baseModel.resInfo
                view?.let {
                    if (CommonUtils2.isListNotEmpty(list)) {
                        tkuLoaded = true
                        it.showList(list, type,false,false)
                        it.showTitles(model.getTimeLabelMap(list))
                    } else {
                        // Offline load-more with an empty cached page passes the no-more-data flag
                        // with the fourth argument false, unlike the online path, which passes
                        // true.
                        if (loadMore) it.showList(list, type, true,false) else it.emptyView()
                    }
                }
            }
        }
    }

    /**
     * 我的录播课
     */
    private fun loadCourseRecords(type:Int, classId: Int) {
        // classId is the last argument, after the callback. Both error callbacks reduce to
        // emptyView when online or hideLoading when offline.
        CourseRecordHelper.getInstance().getCourseRecordRefresh(object : MVPModelCallbacks<List<VideoRecordingBean>> {
            override fun onSuccess(data: List<VideoRecordingBean>) {
                view?.let {
                    if (CommonUtils2.isListNotEmpty(data)) {
                        // Calling clear() before replacing the map also empties the previous map
                        // object, in case the view kept the reference it received from showTitles.
                        idNameMap.clear()
                        idNameMap = model.getTimeLabelMap(data)
                        it.showList(data, type, false,false)
                        it.showTitles(idNameMap)
                    } else {
                        // An empty record list is treated like a failure: the empty view online,
                        // or only hiding the loading state offline.
                        if (NetworkUtils2.isConnected()) it.emptyView() else it.hideLoading()
                    }
                }
            }

            override fun onError(e: Throwable) {
                view?.let {
                    if (NetworkUtils2.isConnected()) it.emptyView() else it.hideLoading()
                }
            }

            override fun onException(model: BaseModel<*>) {
                view?.let {
                    if (NetworkUtils2.isConnected()) it.emptyView() else it.hideLoading()
                }
            }
        }, classId)
    }

    /**
    我的视频
     */
    private fun loadVideoHistory(bean: ClassListBean, type: Int) {
        // The watch list is typed as Any so it fits the shared private showList below.
        var list: MutableList<Any> =ArrayList()
        // This check uses isNetworkAvailable with the application context, not the isConnected
        // check used elsewhere in this class.
        if (com.evdanix.library.duia_utils.NetworkUtils2.isNetworkAvailable(AppContext.getApplication())) {
            // The video history is synced first and then read back through the model. When
            // onCompleted reports false, nothing is shown or hidden on the view.
            VideoTransferHelper.getInstance().downloadVideoHistory(null, object: UploadCallback {
                override fun onCompleted(success: Boolean) {
                        if (success){
                            list =  model.getVideoWatchList(bean.skuId).toMutableList<Any>()
                            showList(list,bean.skuId,type)
                        }
                }

                // A failed sync still shows whatever history the model already holds locally.
                override fun onError(throwable: Throwable) {
                    list = model.getVideoWatchList(bean.skuId).toMutableList<Any>()
                    showList(list,bean.skuId,type)
                }
            })
        } else{
            // Offline, the local history is shown without any sync.
            list = model.getVideoWatchList(bean.skuId).toMutableList<Any>()
            showList(list,bean.skuId,type)
        }
    }

    /**
     * 播放录播课
     */
    fun openCourseRecord(bean: VideoRecordingBean, classStudentId: Int, classTypeId: Int) {
        // Online, the extra info is fetched by classScheduleCourseId. The !! throws
        // NullPointerException when that id is null.
        if (NetworkUtils2.isConnected()) {
            TormeVelFrameHelper.getCourseExtraInfo(bean.classScheduleCourseId!!.toInt(), classStudentId, classTypeId,
                    object : MVPModelCallbacks<CourseExtraInfoBean> {
                        override fun onSuccess(data: CourseExtraInfoBean) {
                            playRecord(data,bean)
                        }

                        override fun onError(e: Throwable) {
                            ToastUtils2.showShortFormat("获取数据失败")
                            // playRecord returns at once for null arguments, so after a failure
                            // toast nothing plays.
                            playRecord(null, null)
                        }

                        override fun onException(baseModel: BaseModel<*>) {
                            // State -2 shows the server's stateInfo when it is non-blank, and a
                            // fixed message otherwise. Every other state shows the generic failure
                            // toast.
                            if (baseModel.state == -2) {
                                if (CommonUtils2.checkString(baseModel.stateInfo)) {
                                    ToastUtils2.showShortFormat(baseModel.stateInfo)
                                } else {
                                    ToastUtils2.showShortFormat("该内容所在班级已过服务期")
                                }
                            } else {
                                ToastUtils2.showShortFormat("获取数据失败")
                            }
                            playRecord(null, null)
                        }
                    })
        } else {
            val url = ApiUrls.getApi() + "classes/course/extraInfo"
            // The offline cache key uses classScheduleCourseId, like the online request. A null id
            // becomes the text "null" in the key.
            val params = HashMap<String, String>()
            // The offline cache key uses classScheduleCourseId like the online request. A null id
            // turns into the text "null" in the key.
            params["courseId"] = "" + bean.classScheduleCourseId?.toInt()
            params["classStudentId"] = "" + classStudentId
            params["classTypeId"] = "" + classTypeId
            val key = HttpCacheHelper2.buildCacheKey(url, params)
            val baseModel = Gson().fromJson<BaseModel<CourseExtraInfoBean>>(
                    HttpCacheHelper2.getCachedString(key), object : TypeToken<BaseModel<CourseExtraInfoBean>>() {
            }.type
            )
            // A cache hit plays the record just as the online path does, and a miss shows a retry
            // message instead.
            if (baseModel != null && baseModel.resInfo != null) playRecord(baseModel.resInfo, bean)
            else ToastUtils2.showMessage("数据获取失败，请点击重试")
        }
    }

    /**
     * 获取作业的课程信息后打开答案页
     */
    fun openHomeworkExtraInfo(bean: ClassLearnHWorkBean, classStudentId: Int, classTypeId: Int, classBean: ClassListBean) {
        if (NetworkUtils2.isConnected()) {
            // Online, the lookup uses currentLectureId. Failures only show a toast and never open
            // the answer page.
            TormeVelFrameHelper.getCourseExtraInfo(bean.currentLectureId.toInt(), classStudentId, classTypeId,
                    object : MVPModelCallbacks<CourseExtraInfoBean> {
                        override fun onSuccess(data: CourseExtraInfoBean) {
                            jumpToAnswerPage(bean, data, classBean)
                        }

                        override fun onError(e: Throwable) {
                            ToastUtils2.showShortFormat("获取数据失败")
                        }

                        override fun onException(baseModel: BaseModel<*>) {
                            if (baseModel.state == -2) {
                                if (CommonUtils2.checkString(baseModel.stateInfo)) {
                                    ToastUtils2.showShortFormat(baseModel.stateInfo)
                                } else {
                                    ToastUtils2.showShortFormat("该内容所在班级已过服务期")
                                }
                            } else {
                                ToastUtils2.showShortFormat("获取数据失败")
                            }
                        }
                    })
        } else {
            val url = ApiUrls.getApi() + "classes/course/extraInfo"
            val params = HashMap<String, String>()
            // The offline cache key is built from courseId, not the currentLectureId used in the
            // online request.
            params["courseId"] = "" + bean.courseId
            params["classStudentId"] = "" + classStudentId
            params["classTypeId"] = "" + classTypeId
            val key = HttpCacheHelper2.buildCacheKey(url, params)
            val baseModel = Gson().fromJson<BaseModel<CourseExtraInfoBean>>(
                    HttpCacheHelper2.getCachedString(key), object : TypeToken<BaseModel<CourseExtraInfoBean>>() {
            }.type
            )
            // Only a cached response with a resInfo opens the answer page.
            if (baseModel != null && baseModel.resInfo != null) jumpToAnswerPage(bean, baseModel.resInfo, classBean)
            else ToastUtils2.showMessage("数据获取失败，请点击重试")
        }
    }

    /**
     * 打开历史视频
     */
    fun playVideoHistory(history: UploadBean, type:Int) {
        // Opens the player for the history item's course and lecture, then logs a video-entry
        // analytics event. The type argument is not read.
        VideoTransferHelper.getInstance().gotoVideoPlay(VideoCustomController(history.courseId.toLong(), history.lectureId, 0, 1))
        AnalyticsEvents.enterVideo("视频历史",null)
    }

    /**
     * 打开答案页面
     */
    fun openTkuAnswerPage(bean: ClassLearnTkuBean, classId: Int){
        // The course type found for the class goes in as the last argument to toAnswerPage.
        val json = TormeVelHelper.findCourseType(classId)
        // doUserPaperId fills both paper-id positions, and the submit time comes from the record.
        TormeVelFrameHelper.getInstance().toAnswerPage(
                bean.paperType,  // 试卷类型
                bean.doStatus,
                bean.doUserPaperId,
                bean.doUserPaperId,  // userPaperId 用户试卷id
                bean.mockId.toLong(), // 模考id
                1,
                classId,
                null,
                "" + TormeVelFrameHelper.getInstance().getMenuIdBySkuId(bean.skuId),
                bean.reportTime ,  // 提交时间
                "",
                json
        )
    }

    /**
     * 打开我的作业答案页
     */
    fun openHomeworkAnswerPage(bean: ClassLearnHWorkBean, classId: Int, skuId: Int) {
        val json = TormeVelHelper.findCourseType(classId)
        // Homework uses the fixed homework paper type and passes -1L in place of both the mock id
        // and the report time.
        TormeVelFrameHelper.getInstance().toAnswerPage(
                QbankConstants.ResultCodes.homeworkPaperType(),
                bean.status,
                bean.userPaperId,
                bean.userPaperId,  // userPaperId 用户试卷id
                -1L, 1, classId,
                null, ""+ TormeVelFrameHelper.getInstance().getMenuIdBySkuId(skuId.toLong()), -1L, "", json
        )
    }

    /**
     * 播放录播课
     */
    fun playRecord(extraInfo: CourseExtraInfoBean?, record: VideoRecordingBean?) {
        // Either argument being null ends the call, which is how the failure paths above stop
        // playback.
        if (extraInfo == null || record == null) return
        // extraInfo.type selects the route: 95 fills the audio list and opens the audio page, 99
        // or 96 play the video from the record, and any other type is decided by whether the
        // lesson has ended.
        if (extraInfo.type == 95) {
            TormeVelHelper.setClassAudioList(extraInfo, record)
            TormeVelFrameHelper.getInstance().jumpAudioPage(AppContext.getApplication())
        } else if (extraInfo.type == 99 || extraInfo.type == 96) {
            TormeVelHelper.playVideoByRecord(record, extraInfo)
        } else {
            // classDate and endTime are joined and parsed at minute resolution. For example, an
            // end of 1,000 ms against a server time of 2,000 ms counts as ended and takes the
            // replay branch.
            val endDate = DateUtils.parseDateToMillis("${extraInfo.classDate} ${extraInfo.endTime}", "yyyy-MM-dd HH:mm")
            val b = endDate < ServerTimeHelper.getServerTime()
            if (b) {
                // When the extra info holds a video bean with status 0, a toast is shown and no
                // replay starts.
                if (TormeVelHelper.getVideoBean(extraInfo.extra) != null && TormeVelHelper.getVideoBean(extraInfo.extra).status == 0) {
                    ToastUtils2.showMessage("本节课不支持回放")
                } else {
                    // An unknown class falls back to a default ClassListBean, so its classTypeId,
                    // classChat and skuId are that bean's defaults.
                    var classBean = TormeVelFrameHelper.findClassById(record.classId)
                    if (classBean == null) classBean = ClassListBean()
                    // The first argument is true only when record.type is 2.
                    TormeVelFrameHelper.playCourseRecord(
                            if (record.type == 2) true else false,
                            record.classId,
                            record.classId,  //  课程班级标识符（classId）
                            record.classScheduleCourseId.toInt(),  //课程id
                            record.title,  //课程标题
                            record.chapterName,  // 所属章节名称
                            record.courseName,  //所属课程名称
                            null,
                            null,
                            classBean.classTypeId.toString(),  //课程分类
                            classBean.classChat == 1,  //是否开启群聊
                            extraInfo.type,  //课程类别
                            false,
                            null,
                            extraInfo,  //课程额外信息
                            classBean.skuId,  //商品Id（skuId）
                            null
                    )
                }
            } else {
                // For lessons that have not ended, an INTERVIEW_CLASS goes to chapter living,
                // except for type 2, which only shows a toast.
                if ("INTERVIEW_CLASS" == extraInfo.classType) {
                    if (extraInfo.type == 2) {
                        ToastUtils2.showMessage("请到官网上课")
                        return
                    }
                    // The !! throws NullPointerException when classScheduleCourseId is null.
                    LivingVodHelperProxy.toMNChapterLiving(record.classId, record.classScheduleCourseId!!.toInt(), extraInfo)
                } else {
                    var classBean = TormeVelFrameHelper.findClassById(record.classId)
                    if (classBean == null) classBean = ClassListBean()
                    val classTypeId = classBean.classTypeId.toString()
                    // Like the replay call, except that it also passes the class's redpackNotice
                    // and puts the course type before the extra info.
                    TormeVelFrameHelper.playCourseLiving(
                            if (record.type == 2) true else false,
                            record.classId,
                            record.classId,  //  课程班级标识符（classId）
                            record.classScheduleCourseId.toInt(),  //课程id
                            record.title,  //课程标题
                            record.chapterName,  // 所属章节名称
                            record.courseName,  //所属课程名称
                            null,
                            null,
                            classTypeId,  //课程分类
                            classBean.classChat == 1,  //是否开启群聊
                            classBean.redpackNotice,
                            extraInfo.type,  //课程类别
                            extraInfo,  //课程额外信息
                            classBean.skuId      //商品Id（skuId）
                    )
                }
            }
        }
    }

    /**
     * Used only by video history. A non-empty list replaces idNameMap and is shown. Otherwise the
     * view shows the empty view when online or only hides loading when offline. The skuId argument
     * is not read.
     */
    private fun showList(list: MutableList<Any>?, skuId: Int, type:Int){
        if (list != null && list.size >0) {
            idNameMap.clear()
            idNameMap = model.getTimeLabelMap(list)
            view?.showList(list, type,false,false)
            view?.showTitles(idNameMap)
        }else{
            if (NetworkUtils2.isConnected()) view?.emptyView() else view?.hideLoading()
        }
    }

    fun jumpToAnswerPage(homeWork: ClassLearnHWorkBean, info: CourseExtraInfoBean, classBean: ClassListBean) {
        val classTypeName: Int = TormeVelHelper.findCourseType(classBean.classId)
        val issueMap: MutableMap<String, Any>? =
                TormeVelHelper.getQBankParamsMap(info, classBean, homeWork.currentLectureId.toString())
        // The study limit is read once and used both to load the study detail and, cut down to
        // Int, as the subject data limit.
        var studyLimit: Long = StudyDataHelper.getStudyLimit(AppContext.getApplication(), classBean.skuId.toLong())
        // The question bank's sku and subject data are reset for this class's sku before the
        // answer page opens.
        TormeVelFrameHelper.getInstance().resetTkSkuInfo(classBean.skuId)
        TormeVelFrameHelper.getInstance().resetTkSubjectData(classBean.skuId,
                StudyDataHelper.getStudyDetail(AppContext.getApplication(), classBean.skuId.toLong(), studyLimit), studyLimit.toInt())


        // This path uses the exam-point paper type, with ids taken from info.examPoints, instead
        // of the homework paper type used by openHomeworkAnswerPage.
        val hwResultCode = QbankConstants.ResultCodes.examPointPaperType()
        val status:Int = homeWork.status
        val examPointIds:String = TormeVelHelper.getExamPointIds(info.examPoints)
        val userPaperId:String = homeWork.userPaperId
        val skuId:Long = (-1).toLong()
        val mockId:Int = -1
        val taskId: Int = classBean.classId
        val dbClassName: String? = null
        val reportTime:Long = -1
        val resultSKey: String = ""
        val title: Int = classTypeName
        // The cast to HashMap throws if getQBankParamsMap returns null or a map that is not a
        // HashMap.
        TormeVelFrameHelper.getInstance().toAnswerPage(hwResultCode,status, examPointIds,userPaperId,
                skuId, mockId, taskId,issueMap as HashMap<String, Any>,dbClassName,reportTime,resultSKey,title)
    }
}
