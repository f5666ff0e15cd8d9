/*
 * Forum topic-detail requests. Each TopicDetailApi method takes an Observable from
 * ForumHttpServices.apiHolder, runs the request on the io scheduler and delivers results on the
 * Android main thread. When an activity is given, it also ties the request to that activity's
 * lifecycle, then subscribes one of the nested ApiObserver subclasses and returns the same chain.
 * The observers turn a BaseModle or BaseModleNoinfo result into listener callbacks, passing
 * resInfo on success and null for responses without a payload. The two topic-detail observers fall
 * back on HttpCacheHelper for some failures. The reply and topic senders choose a multipart upload
 * or plain parameters depending on whether images or audio are attached.
 */
package com.evdanix.duiba.luntan.topicdetail.module

import android.text.TextUtils
import android.util.Log
import com.evdanix.duiba.base_core.api.xlog.XlogApi
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.base_core.http.cache.HttpCacheHelper
import com.evdanix.duiba.base_core.kt.ext.HttpApiWrongState
import com.evdanix.duiba.base_core.kt.ext.getHttpApiFailureCause
import com.evdanix.duiba.duiabang_core.utils.FileUploadUtils
import com.evdanix.duiba.luntan.http.ForumHttpServices
import com.evdanix.duiba.luntan.topicdetail.entity.PraiseTopicResInfo
import com.evdanix.duiba.luntan.topicdetail.entity.TopicGeneralDetail
import com.evdanix.duiba.luntan.topicdetail.entity.TopicReplyDetailObject
import com.evdanix.duiba.luntan.topicdetail.entity.TopicSpecialDetail
import com.google.gson.reflect.TypeToken
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 话题详情页数据处理层
 */
class TopicDetailActivityModuleImpl : TopicDetailApi {
    /**
     * 回复详情
     */
    override fun getReplyDetail(
        userId: Long,
        topicId: Long,
        subjectId: Long,
        signToken: String,
        activity: RxAppCompatActivity,
        listenner: OnHttpResponseListenner<TopicReplyDetailObject>?
    ): Observable<BaseModle<TopicReplyDetailObject>> {
        // The order matters: subscribeOn(io) keeps the request off the main thread, and
        // observeOn(mainThread) puts the observer's callbacks, and so the listener, on the UI
        // thread. bindToLifecycle from RxLifecycle then disposes the subscription on the
        // activity's matching lifecycle event, so no callback reaches a torn-down screen.
        val observable = ForumHttpServices.apiHolder.forumHttpApiLazy
            .getReplyDetail(userId, topicId, subjectId, signToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(activity.bindToLifecycle())
        // The request starts here, before the method returns. The returned Observable is the same
        // chain, so a caller who subscribes to it again subscribes the chain a second time from
        // its source instead of sharing this result.
        observable.subscribe(TopicReplySpecialDetailObserver(listenner, true))
        return observable
    }

    /**
     * 话题详情
     */
    override fun getGeneralTopicDetail(
        userId: Long,
        topicId: Long,
        activity: RxAppCompatActivity,
        listenner: OnHttpResponseListenner<TopicGeneralDetail>?
    ): Observable<BaseModle<TopicGeneralDetail>> {
        // The third argument is fixed at 0. The cache fallback in TopicGeneralDetailObserver keys
        // only on uid and tid.
        val observable = ForumHttpServices.apiHolder.forumHttpApiLazy
            .getTopicDetail(userId, topicId, 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(activity.bindToLifecycle())
        // userId and topicId go to the observer so it can look up a cached copy of this detail on
        // failures other than the two API states it checks. true is handed on to ApiObserver as
        // isFormCache.
        observable.subscribe(TopicGeneralDetailObserver(listenner, userId, topicId, true))
        return observable
    }

    /**
     * 分享话题详情
     */
    override fun getSpecialTopicDetail(
        userId: Long,
        topicId: Long,
        activity: RxAppCompatActivity,
        listenner: OnHttpResponseListenner<TopicSpecialDetail>?
    ): Observable<BaseModle<TopicSpecialDetail>> {
        // Same pipeline as getGeneralTopicDetail but against getShareTopicDetail. The observer's
        // cache fallback reads the share/g-t-d entry instead of topic/g-t-d.
        val observable = ForumHttpServices.apiHolder.forumHttpApiLazy
            .getShareTopicDetail(userId, topicId, 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(activity.bindToLifecycle())
        // Unlike the general detail observer, this one is built without an isFormCache argument,
        // so ApiObserver uses its default.
        observable.subscribe(TopicSpecialDetailObserver(listenner, userId, topicId))
        return observable
    }

    /**
     * 赞话题
     */
    override fun praiseTopic(
        userId: Long,
        topicId: Long,
        activity: RxAppCompatActivity?,
        listenner: OnHttpResponseListenner2<PraiseTopicResInfo>?
    ): Observable<BaseModle<PraiseTopicResInfo>> {
        // The activity is optional here, so the chain is first built without the lifecycle step,
        // and var lets it be replaced by the bound version.
        var observable = ForumHttpServices.apiHolder.forumHttpApiLazy
            .praiseShare(userId, topicId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // With a null activity, nothing disposes the request when the screen is torn down. It runs
        // until the response or error arrives, and the listener is still called.
        if (activity != null) {
            observable = observable.compose(activity.bindToLifecycle())
        }
        // This method calls the API's praiseShare and reports through PraiseTopicSpecialObserver,
        // which also hands the Disposable to the listener so the caller can cancel.
        observable.subscribe(PraiseTopicSpecialObserver(listenner))
        return observable
    }

    /**
     * 赞话题
     */
    override fun praiseReply(
        userId: Long,
        topicId: Long,
        activity: RxAppCompatActivity?,
        listenner: OnHttpResponseListenner2<PraiseTopicResInfo>?
    ): Observable<BaseModle<PraiseTopicResInfo>> {
        // Calls the API's praiseTopic rather than praiseShare and reports through
        // PraiseTopicObserver. The optional lifecycle binding works as in praiseTopic.
        var observable = ForumHttpServices.apiHolder.forumHttpApiLazy
            .praiseTopic(userId, topicId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        if (activity != null) {
            observable = observable.compose(activity.bindToLifecycle())
        }
        observable.subscribe(PraiseTopicObserver(listenner))
        return observable
    }

    /**
     * 点赞数
     */
    override fun getReplyCount(
        userId: Long,
        topicId: Long,
        activity: RxAppCompatActivity,
        listenner: OnHttpResponseListenner<Int>?
    ): Observable<BaseModle<Int>> {
        // Reads the count from getShareJoinedCount. The Int in resInfo is what reaches the
        // listener.
        val observable = ForumHttpServices.apiHolder.forumHttpApiLazy
            .getShareJoinedCount(userId, topicId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(activity.bindToLifecycle())
        // PraiseTopicCountObserver ignores onSubscribe, so the caller gets no Disposable through
        // the listener, and only the lifecycle binding can end the request early.
        observable.subscribe(PraiseTopicCountObserver(listenner))
        return observable
    }

    /**
     * 删除回复
     */
    override fun dislikeTopic(
        userId: Long,
        topicId: Long,
        activity: RxAppCompatActivity,
        listenner: OnHttpResponseListenner<Any>?
    ): Observable<BaseModleNoinfo> {
        // Calls the API's deleteReply with userId and topicId and passes the outcome through
        // DeleteTopicReplyGeneralObserver. The response has no payload, hence BaseModleNoinfo as
        // the result type.
        val observable = ForumHttpServices.apiHolder.forumHttpApiLazy
            .deleteReply(userId, topicId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(activity.bindToLifecycle())
        observable.subscribe(DeleteTopicReplyGeneralObserver(listenner))
        return observable
    }

    /**
     * 认可回复（楼主采纳）
     */
    override fun deleteTopic(
        userId: Long,
        topicId: Long,
        activity: RxAppCompatActivity,
        listenner: OnHttpResponseListenner<Any>?
    ): Observable<BaseModleNoinfo> {
        // Calls the API's redReply. RewardTopicObserver logs failures under the louZhuAccept label
        // and reports success with a null value.
        val observable = ForumHttpServices.apiHolder.forumHttpApiLazy
            .redReply(userId, topicId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(activity.bindToLifecycle())
        observable.subscribe(RewardTopicObserver(listenner))
        return observable
    }

    /**
     * 删除自己的评论
     */
    override fun deleteReply(
        userId: Long,
        topicId: Long,
        activity: RxAppCompatActivity?,
        listenner: OnHttpResponseListenner<Any>?
    ): Observable<BaseModleNoinfo> {
        // Calls deleteStReply. activity?.let binds the lifecycle only when an activity is given,
        // the same rule praiseTopic writes with an if.
        var observable = ForumHttpServices.apiHolder.forumHttpApiLazy
            .deleteStReply(userId, topicId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        activity?.let {
            observable = observable.compose(it.bindToLifecycle())
        }
        // CancelCollectTopicObserver forwards failure and success with a null payload, like the
        // other no-info observers.
        observable.subscribe(CancelCollectTopicObserver(listenner))
        return observable
    }

    /**
     * 收藏帖子
     */
    override fun collectTopic(
        userId: Long,
        topicId: Long,
        activity: RxAppCompatActivity,
        listenner: OnHttpResponseListenner<Any>?
    ): Observable<BaseModleNoinfo> {
        // Calls the API's collectTopic. The outcome goes to CollectTopicSpecialObserver.
        val observable = ForumHttpServices.apiHolder.forumHttpApiLazy
            .collectTopic(userId, topicId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(activity.bindToLifecycle())
        observable.subscribe(CollectTopicSpecialObserver(listenner))

        return observable
    }

    /**
     * 取消收藏帖子
     */
    override fun uncollectTopic(
        userId: Long,
        topicId: Long,
        activity: RxAppCompatActivity,
        listenner: OnHttpResponseListenner<Any>?
    ): Observable<BaseModleNoinfo> {
        // Calls cancelShareCollect. The outcome goes through DeleteTopicReplySpecialObserver,
        // whose log label is deleteTopicReplySpecial.
        val observable = ForumHttpServices.apiHolder.forumHttpApiLazy
            .cancelShareCollect(userId, topicId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(activity.bindToLifecycle())
        observable.subscribe(DeleteTopicReplySpecialObserver(listenner))
        return observable
    }

    /**
     * 取消收藏帖子
     */
    override fun followTopic(
        userId: Long,
        topicId: Long,
        activity: RxAppCompatActivity?,
        listenner: OnHttpResponseListenner<Any>?
    ): Observable<BaseModleNoinfo> {
        // Calls cancelTopicCollect with optional lifecycle binding as in praiseTopic. Results go
        // to CancelCollectTopicSpecialObserver.
        var observable = ForumHttpServices.apiHolder.forumHttpApiLazy
            .cancelTopicCollect(userId, topicId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        if (activity != null) {
            observable = observable.compose(activity.bindToLifecycle())
        }
        observable.subscribe(CancelCollectTopicSpecialObserver(listenner))
        return observable
    }

    /**
     * 收藏帖子
     */
    override fun reportReply(
        userId: Long,
        topicId: Long,
        activity: RxAppCompatActivity,
        listenner: OnHttpResponseListenner<Any>?
    ): Observable<BaseModleNoinfo> {
        // Calls collectShare and reports through CollectTopicObserver.
        val observable = ForumHttpServices.apiHolder.forumHttpApiLazy
            .collectShare(userId, topicId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(activity.bindToLifecycle())
        observable.subscribe(CollectTopicObserver(listenner))
        return observable
    }

    /**
     * 举报帖子或回复.
     */
    override fun setTopicStatus(
        userId: Long,
        at: Int,
        topicId: Long,
        activity: RxAppCompatActivity,
        listenner: OnHttpResponseListenner<Any>?
    ): Observable<BaseModleNoinfo> {
        // at sits between userId and topicId both in this signature and in the complainUser call,
        // so the argument order has to stay aligned with the API.
        val observable = ForumHttpServices.apiHolder.forumHttpApiLazy
            .complainUser(userId, at, topicId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(activity.bindToLifecycle())
        // A failure is logged under reportTopicOrReply before the listener is told.
        observable.subscribe(ReportTopicOrReplyObserver(listenner))
        return observable
    }

    /**
     * 获取评论详情
     */
    override fun getReplyDetailList(
        userId: Long,
        topicId: Long,
        subjectId: Long,
        signToken: String,
        activity: RxAppCompatActivity,
        listenner: OnHttpResponseListenner<TopicReplyDetailObject>?
    ): Observable<BaseModle<TopicReplyDetailObject>> {

        // Calls getReplyDetailReply with the same four values that getReplyDetail passes to
        // getReplyDetail. Both forward the TopicReplyDetailObject found in resInfo.
        val observable = ForumHttpServices.apiHolder.forumHttpApiLazy
            .getReplyDetailReply(userId, topicId, subjectId, signToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(activity.bindToLifecycle())
        observable.subscribe(TopicReplyGeneralDetailObserver(listenner, true))
        return observable
    }

    /**
     * 回复话题
     */
    override fun sendReplyWithImages(
        isSpecial: Boolean,
        userId: Long,
        topicId: Long,
        replyId: Int,
        subjectId: Long,
        content: String,
        type: Int,
        at: Long,
        images: ArrayList<File>,
        audioPath: String?,
        activity: RxAppCompatActivity,
        listenner: OnHttpResponseListenner<Any>?
    ): Observable<BaseModleNoinfo> {
        // buildImageParts turns the files into upload parts. An empty list gives zero parts,
        // which, with no audio, selects the plain request below.
        val helper = FileUploadUtils()
        val files = helper.buildImageParts(images)
        //音频对象
        var audioPart: RequestBody? = null
        // TextUtils.isEmpty is true for both null and an empty string, so audioPath!! cannot throw
        // here. The MIME type comes from the helper reading the path.
        if (!TextUtils.isEmpty(audioPath)) {
            audioPart = RequestBody.create(
                MediaType.parse(helper.getMimeType(audioPath!!)), File(audioPath)
            )
        }
        // These fields are sent as a map only on the multipart route. The key at holds replyId,
        // while aus holds the at parameter.
        val map = HashMap<String, String>()
        map["uid"] = userId.toString()
        map["tid"] = topicId.toString()
        map["at"] = replyId.toString()
        map["frid"] = subjectId.toString()
        map["ct"] = content
        map["s"] = type.toString()
        map["aus"] = at.toString()

        // Two images and no audio give files.size 2, so the multipart branch runs on
        // forumTopicHttpApiLazy. No images and a null audioPath give 0 and null, so the plain
        // branch runs on forumHttpApiLazy. In either branch, isSpecial picks publishStReply over
        // publishReply.
        val observable = (if (files.size > 0 || audioPart != null) {
            if (isSpecial) ForumHttpServices.apiHolder.forumTopicHttpApiLazy
                .publishStReply(map, files, audioPart) else ForumHttpServices.apiHolder.forumTopicHttpApiLazy
                .publishReply(map, files, audioPart)
        } else {
            // The plain call takes six values and no map, so the at parameter reaches the server
            // only through the multipart route's aus field.
            if (isSpecial) ForumHttpServices.apiHolder.forumHttpApiLazy
                .publishStReply(
                    userId, topicId, replyId, subjectId,
                    content, type
                ) else ForumHttpServices.apiHolder.forumHttpApiLazy
                .publishReply(userId, topicId, replyId, subjectId, content, type)
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(activity.bindToLifecycle())
        // ReplyTopicBriefObserver reports success with null, since BaseModleNoinfo carries no
        // payload.
        observable.subscribe(ReplyTopicBriefObserver(listenner, true))
        return observable

    }

    /**
     * 回复话题
     */
    override fun sendTopicWithImages(
        isSpecial: Boolean,
        userId: Long,
        topicId: Long,
        replyId: Int,
        subjectId: Long,
        content: String,
        type: Int,
        bbsType: Int,
        articleId: Long,
        at: Long,
        images: ArrayList<File>,
        audioPath: String?,
        activity: RxAppCompatActivity,
        listenner: OnHttpResponseListenner<Any>?
    ): Observable<BaseModleNoinfo> {
        // Same upload preparation as sendReplyWithImages. An empty images list yields no parts.
        val helper = FileUploadUtils()
        val files = helper.buildImageParts(images)
        //音频对象
        var audioPart: RequestBody? = null
        // As in sendReplyWithImages, an empty or null audioPath leaves audioPart null, and the
        // choice of branch below then rests on the image parts alone.
        if (!TextUtils.isEmpty(audioPath)) {
            audioPart = RequestBody.create(
                MediaType.parse(helper.getMimeType(audioPath!!)), File(audioPath)
            )
        }
        // Besides the reply fields, tno carries bbsType and stid carries articleId. The map itself
        // is used only by the multipart request, while the plain calls take bbsType and articleId
        // as arguments.
        val map = HashMap<String, String>()
        map["uid"] = userId.toString()
        map["tid"] = topicId.toString()
        map["at"] = replyId.toString()
        map["frid"] = subjectId.toString()
        map["ct"] = content
        map["s"] = type.toString()
        map["aus"] = at.toString()
        map["tno"] = bbsType.toString()
        map["stid"] = articleId.toString()

        // The multipart branch uses the same publishStReply and publishReply endpoints as
        // sendReplyWithImages, with this wider map. Without attachments, the plain branch switches
        // to publishStReplyWithPrise or publishReplyWithDailyPrise, which take bbsType and
        // articleId but not at.
        val observable = (if (files.size > 0 || audioPart != null) {
            if (isSpecial) ForumHttpServices.apiHolder.forumTopicHttpApiLazy
                .publishStReply(map, files, audioPart) else ForumHttpServices.apiHolder.forumTopicHttpApiLazy
                .publishReply(map, files, audioPart)
        } else {
            if (isSpecial) ForumHttpServices.apiHolder.forumHttpApiLazy
                .publishStReplyWithPrise(
                    userId, topicId, replyId, subjectId, content, type, bbsType,
                    articleId
                ) else ForumHttpServices.apiHolder.forumHttpApiLazy
                .publishReplyWithDailyPrise(
                    userId, topicId, replyId, subjectId, content, type, bbsType,
                    articleId
                )
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(activity.bindToLifecycle())
        // ReplyTopicObserver logs under replyTopic like ReplyTopicBriefObserver and forwards
        // success as null.
        observable.subscribe(ReplyTopicObserver(listenner, true))
        return observable
    }

    /**
     * 赞话题
     */
    class PraiseTopicObserver internal constructor(private val listenner: OnHttpResponseListenner2<PraiseTopicResInfo>?) : ApiObserver<BaseModle<PraiseTopicResInfo>>() {
        /**
         * The listener gets the model's resInfo when ApiObserver supplies a model, otherwise null,
         * together with the throwable.
         */
        override fun onFailure(modle: BaseModle<PraiseTopicResInfo>?, e: Throwable) {
            XlogApi.e(TAG, "praiseTopic onFailure e = ${Log.getStackTraceString(e)}")
            listenner?.onFailure(modle?.resInfo, e)
        }

        /**
         * Forwarding the Disposable lets the listener cancel the request itself, on top of any
         * lifecycle binding.
         */
        override fun onSubscribe(d: Disposable) {
            listenner?.onSubscribe(d)
        }

        /**
         * A response with a null resInfo produces no listener callback at all, neither success nor
         * failure.
         */
        override fun onSuccess(modle: BaseModle<PraiseTopicResInfo>) {
            modle.resInfo?.let {
                listenner?.onSuccsess(it)
            }
        }

        override fun onComplete() {
        }

    }

    /**
     * 点赞帖子
     */
    internal class PraiseTopicSpecialObserver(private val listenner: OnHttpResponseListenner2<PraiseTopicResInfo>?) : ApiObserver<BaseModle<PraiseTopicResInfo>>() {

        /**
         * Behaves like PraiseTopicObserver; only the log label and the class visibility differ.
         */
        override fun onFailure(modle: BaseModle<PraiseTopicResInfo>?, e: Throwable) {
            XlogApi.e(TAG, "praiseTopicSpecial onFailure e = ${Log.getStackTraceString(e)}")
            listenner?.onFailure(modle?.resInfo, e)

        }

        override fun onSubscribe(d: Disposable) {
            listenner?.onSubscribe(d)

        }

        override fun onSuccess(modle: BaseModle<PraiseTopicResInfo>) {
            modle.resInfo?.let {
                listenner?.onSuccsess(it)
            }
        }

        override fun onComplete() {
        }

    }


    /**
     * 获取点赞数
     */
    internal class PraiseTopicCountObserver(private val listenner: OnHttpResponseListenner<Int>?) : ApiObserver<BaseModle<Int>>() {

        /**
         * The log label is praiseTopic, shared with PraiseTopicObserver, so count failures read
         * like praise failures in the log.
         */
        override fun onFailure(modle: BaseModle<Int>?, e: Throwable) {
            XlogApi.e(TAG, "praiseTopic onFailure e = ${Log.getStackTraceString(e)}")
            listenner?.onFailure(modle?.resInfo, e)
        }

        /**
         * The Disposable is dropped here, so the listener never receives it.
         */
        override fun onSubscribe(d: Disposable) {

        }

        /**
         * A null resInfo, such as a response without a count, gives no callback.
         */
        override fun onSuccess(modle: BaseModle<Int>) {
            modle.resInfo?.let {
                listenner?.onSuccsess(it as Int)
            }
        }

        override fun onComplete() {
        }

    }

    /**
     * 异步缓存观察者事件：失败时读取缓存
     */
    private class TopicGeneralDetailObserver(private val listenner: OnHttpResponseListenner<TopicGeneralDetail>?, private val uid: Long, private val tid: Long, isFormCache: Boolean) : ApiObserver<BaseModle<TopicGeneralDetail>>(isFormCache) {

        override fun onFailure(modle: BaseModle<TopicGeneralDetail>?, e: Throwable) {
            XlogApi.e("TopicDetailActivityModuleImp", "getTopicDetailGeneral onFailure e = ${Log.getStackTraceString(e)}")
            // For the causes NO_INFO and WRONGSTATE, the model's own resInfo goes to the listener
            // and no cache is read.
            if (getHttpApiFailureCause(e) == HttpApiWrongState.FAILURE_CAUSE_NO_INFO || getHttpApiFailureCause(
                    e
                ) == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE
            ) {
                listenner?.onFailure(modle?.resInfo, e)
            } else {
                // Any other cause reads a cached BaseModle from HttpCacheHelper, looked up by this
                // url and the uid/tid map. Its resInfo, or null when the helper returns nothing,
                // is passed to onFailure, so cached data arrives through the failure callback and
                // never through onSuccsess.
                val url = HttpUrlUtils.baseUrl + "topic/g-t-d"
                val map = mapOf("uid" to uid, "tid" to tid)
                listenner?.onFailure(HttpCacheHelper.getCacheObject(url, map, object : TypeToken<BaseModle<TopicGeneralDetail>>() {})?.resInfo, e)
            }

        }

        /**
         * No Disposable is forwarded; only the lifecycle binding set up in getGeneralTopicDetail
         * ends this request early.
         */
        override fun onSubscribe(d: Disposable) {


        }

        override fun onSuccess(modle: BaseModle<TopicGeneralDetail>) {
            modle.resInfo?.let {
                listenner?.onSuccsess(it)
            }
        }

        override fun onComplete() {
        }

    }

    /**
     * 异步缓存观察者事件：失败时读取缓存
     */
    private class TopicSpecialDetailObserver(private val listenner: OnHttpResponseListenner<TopicSpecialDetail>?, private val uid: Long, private val tid: Long) : ApiObserver<BaseModle<TopicSpecialDetail>>() {

        /**
         * Same two-path failure handling as TopicGeneralDetailObserver, logged under the same
         * literal tag.
         */
        override fun onFailure(modle: BaseModle<TopicSpecialDetail>?, e: Throwable) {
            XlogApi.e("TopicDetailActivityModuleImp", "getTopicDetailSpecial onFailure e = ${Log.getStackTraceString(e)}")
            if (getHttpApiFailureCause(e) == HttpApiWrongState.FAILURE_CAUSE_NO_INFO || getHttpApiFailureCause(
                    e
                ) == HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE
            ) {
                listenner?.onFailure(modle?.resInfo, e)
            } else {
                // The lookup uses the share/g-t-d path, so entries kept under topic/g-t-d are not
                // found here.
                val url = HttpUrlUtils.baseUrl + "share/g-t-d"
                val map = mapOf("uid" to uid, "tid" to tid)
                listenner?.onFailure(HttpCacheHelper.getCacheObject(url, map, object : TypeToken<BaseModle<TopicSpecialDetail>>() {})?.resInfo, e)

            }
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onSuccess(modle: BaseModle<TopicSpecialDetail>) {
            modle.resInfo?.let {
                listenner?.onSuccsess(it)
            }
        }

        override fun onComplete() {
        }

    }

    /**
     * 回复详情观察者事件
     */
    private class TopicReplySpecialDetailObserver(private val listenner: OnHttpResponseListenner<TopicReplyDetailObject>?, isFormCache: Boolean) : ApiObserver<BaseModle<TopicReplyDetailObject>>(isFormCache) {

        /**
         * No logging here. The failure and any model resInfo go straight to the listener, and this
         * class reads no cache itself; isFormCache only goes to ApiObserver.
         */
        override fun onFailure(modle: BaseModle<TopicReplyDetailObject>?, e: Throwable) {
            listenner?.onFailure(modle?.resInfo, e)
        }

        override fun onSubscribe(d: Disposable) {


        }

        /**
         * A null resInfo means no callback.
         */
        override fun onSuccess(modle: BaseModle<TopicReplyDetailObject>) {
            modle.resInfo?.let {
                listenner?.onSuccsess(it)
            }
        }

        override fun onComplete() {
        }

    }

    /**
     * 回复详情观察者事件
     */
    private class TopicReplyGeneralDetailObserver(
        private val listenner: OnHttpResponseListenner<TopicReplyDetailObject>?,
        isFormCache: Boolean
    ) : ApiObserver<BaseModle<TopicReplyDetailObject>>(isFormCache) {

        /**
         * Same forwarding as TopicReplySpecialDetailObserver; getReplyDetailList uses this one.
         */
        override fun onFailure(modle: BaseModle<TopicReplyDetailObject>?, e: Throwable) {
            listenner?.onFailure(modle?.resInfo, e)
        }

        override fun onSubscribe(d: Disposable) {


        }

        override fun onSuccess(modle: BaseModle<TopicReplyDetailObject>) {
            modle.resInfo?.let {
                listenner?.onSuccsess(it)
            }
        }

        override fun onComplete() {
        }

    }

    /**
     * 收藏帖子
     */
    internal class CollectTopicSpecialObserver(private val listenner: OnHttpResponseListenner<Any>?) : ApiObserver<BaseModleNoinfo>() {

        /**
         * Failure passes null in place of a payload, and the BaseModleNoinfo is not forwarded.
         */
        override fun onFailure(noinfo: BaseModleNoinfo?, e: Throwable) {
            XlogApi.e(TAG, "collectTopic onFailure e = ${Log.getStackTraceString(e)}")
            listenner?.onFailure(null, e)
        }

        override fun onSubscribe(d: Disposable) {


        }

        /**
         * Success is reported as null because BaseModleNoinfo has nothing to pass on, so listeners
         * have to accept null as the success value.
         */
        override fun onSuccess(noinfo: BaseModleNoinfo) {
            listenner?.onSuccsess(null)
        }

        override fun onComplete() {
        }

    }

    /**
     * 收藏帖子
     */
    internal class CollectTopicObserver(private val listenner: OnHttpResponseListenner<Any>?) : ApiObserver<BaseModleNoinfo>() {

        /**
         * Same behaviour as CollectTopicSpecialObserver, down to the collectTopic log label;
         * reportReply uses this one.
         */
        override fun onFailure(noinfo: BaseModleNoinfo?, e: Throwable) {
            XlogApi.e(TAG, "collectTopic onFailure e = ${Log.getStackTraceString(e)}")
            listenner?.onFailure(null, e)
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onSuccess(noinfo: BaseModleNoinfo) {
            listenner?.onSuccsess(null)
        }

        override fun onComplete() {
        }

    }


    /**
     * 取消收藏帖子
     */
    internal class CancelCollectTopicSpecialObserver(private val listenner: OnHttpResponseListenner<Any>?) : ApiObserver<BaseModleNoinfo>() {

        /**
         * Logs under cancelCollectTopicSpecial; followTopic uses this one.
         */
        override fun onFailure(noinfo: BaseModleNoinfo?, e: Throwable) {
            XlogApi.e(TAG, "cancelCollectTopicSpecial onFailure e = ${Log.getStackTraceString(e)}")
            listenner?.onFailure(null, e)
        }

        override fun onSubscribe(d: Disposable) {


        }

        override fun onSuccess(noinfo: BaseModleNoinfo) {
            listenner?.onSuccsess(null)
        }

        override fun onComplete() {
        }

    }

    /**
     * 取消收藏帖子
     */
    internal class CancelCollectTopicObserver(private val listenner: OnHttpResponseListenner<Any>?) : ApiObserver<BaseModleNoinfo>() {

        /**
         * Logs under cancelCollectTopic; deleteReply uses this one.
         */
        override fun onFailure(noinfo: BaseModleNoinfo?, e: Throwable) {
            XlogApi.e(TAG, "cancelCollectTopic onFailure e = ${Log.getStackTraceString(e)}")
            listenner?.onFailure(null, e)
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onSuccess(noinfo: BaseModleNoinfo) {
            listenner?.onSuccsess(null)
        }

        override fun onComplete() {
        }

    }

    /**
     * 删除回复
     */
    internal class DeleteTopicReplyGeneralObserver(private val listenner: OnHttpResponseListenner<Any>?) : ApiObserver<BaseModleNoinfo>() {

        /**
         * dislikeTopic uses this one. A failure is logged, then passed on with a null payload.
         */
        override fun onFailure(noinfo: BaseModleNoinfo?, e: Throwable) {
            XlogApi.e(TAG, "deleteTopicReplyGeneral onFailure e = ${Log.getStackTraceString(e)}")
            listenner?.onFailure(null, e)

        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onSuccess(noinfo: BaseModleNoinfo) {
            listenner?.onSuccsess(null)
        }

        override fun onComplete() {
        }

    }

    /**
     * 删除回复
     */
    internal class DeleteTopicReplySpecialObserver(private val listenner: OnHttpResponseListenner<Any>?) : ApiObserver<BaseModleNoinfo>() {

        /**
         * uncollectTopic uses this one despite the name; success and failure are forwarded with
         * null.
         */
        override fun onFailure(noinfo: BaseModleNoinfo?, e: Throwable) {
            XlogApi.e(TAG, "deleteTopicReplySpecial onFailure e = ${Log.getStackTraceString(e)}")
            listenner?.onFailure(null, e)

        }

        override fun onSubscribe(d: Disposable) {


        }

        override fun onSuccess(noinfo: BaseModleNoinfo) {
            listenner?.onSuccsess(null)

        }

        override fun onComplete() {
        }

    }

    /**
     * 举报帖子或回复
     */
    internal class ReportTopicOrReplyObserver(private val listenner: OnHttpResponseListenner<Any>?) : ApiObserver<BaseModleNoinfo>() {

        override fun onFailure(noinfo: BaseModleNoinfo?, e: Throwable) {
            XlogApi.e(TAG, "reportTopicOrReply onFailure e = ${Log.getStackTraceString(e)}")
            listenner?.onFailure(null, e)

        }

        override fun onSubscribe(d: Disposable) {
        }

        /**
         * The report call's success carries no data and is forwarded as null.
         */
        override fun onSuccess(noinfo: BaseModleNoinfo) {
            listenner?.onSuccsess(null)
        }

        override fun onComplete() {
        }

    }

    /**
     * 回复话题
     */
    internal class ReplyTopicBriefObserver(private val listenner: OnHttpResponseListenner<Any>?, isFormCache: Boolean) : ApiObserver<BaseModleNoinfo>(isFormCache) {

        /**
         * isFormCache goes only to ApiObserver. A failure here is logged and forwarded with a null
         * payload.
         */
        override fun onFailure(noinfo: BaseModleNoinfo?, e: Throwable) {
            XlogApi.e(TAG, "replyTopic onFailure e = ${Log.getStackTraceString(e)}")
            listenner?.onFailure(null, e)


        }

        override fun onSubscribe(d: Disposable) {

        }

        override fun onSuccess(noinfo: BaseModleNoinfo) {
            listenner?.onSuccsess(null)

        }

        override fun onComplete() {
        }

    }

    /**
     * 赏话题
     */
    internal class RewardTopicObserver(private val listenner: OnHttpResponseListenner<Any>?) : ApiObserver<BaseModleNoinfo>() {

        /**
         * The log label is louZhuAccept. Success and failure are forwarded with null payloads.
         */
        override fun onFailure(noinfo: BaseModleNoinfo?, e: Throwable) {
            XlogApi.e(TAG, "louZhuAccept onFailure e = ${Log.getStackTraceString(e)}")
            listenner?.onFailure(null, e)
        }

        override fun onSubscribe(d: Disposable) {

        }

        override fun onSuccess(noinfo: BaseModleNoinfo) {
            listenner?.onSuccsess(null)

        }

        override fun onComplete() {
        }

    }

    /**
     * 回复话题
     */
    internal class ReplyTopicObserver(private val listenner: OnHttpResponseListenner<Any>?, isFormCache: Boolean) : ApiObserver<BaseModleNoinfo>(isFormCache) {

        /**
         * sendTopicWithImages uses this one; it behaves like ReplyTopicBriefObserver.
         */
        override fun onFailure(noinfo: BaseModleNoinfo?, e: Throwable) {
            XlogApi.e(TAG, "replyTopic onFailure e = ${Log.getStackTraceString(e)}")
            listenner?.onFailure(null, e)

        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onSuccess(noinfo: BaseModleNoinfo) {
            listenner?.onSuccsess(null)

        }

        override fun onComplete() {
        }

    }

    /**
     * TAG serves the nested observers that log through it. The two topic-detail observers pass
     * their own literal tag instead.
     */
    companion object {
        private const val TAG = "TopicDetailActivityModuleImps"
    }
}
