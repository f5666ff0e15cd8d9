/*
 * Drives a topic detail screen by loading the topic through a module and turning the response into
 * a TopicDetailAllContent of mostly string fields for a completion listener. It also sends
 * collect, join, praise and view-report requests. The view supplies every input (topic id, URL,
 * activity, widgets), and the user id comes from UserHelper. Whether view.isValidUrl accepts the
 * topic URL picks the special or the general endpoint for loading, collecting and praising. Each
 * user action checks the network, clears the tapped widget's click listener, and reinstalls it
 * with a throttled click in both the success and failure callbacks.
 */
package com.evdanix.duiba.luntan.topicdetail.precenter

import com.evdanix.duiba.base_core.api.xlog.XlogApi
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.OnCompleteListenner
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.base_core.kt.ext.applySchedulersWithLifeCycle
import com.evdanix.duiba.duiabang_core.utils.SearchBarUtils
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.http.ForumHttpServices
import com.evdanix.duiba.luntan.topicdetail.entity.PraiseTopicResInfo
import com.evdanix.duiba.luntan.topicdetail.entity.TopicDetailAllContent
import com.evdanix.duiba.luntan.topicdetail.entity.TopicGeneralDetail
import com.evdanix.duiba.luntan.topicdetail.entity.TopicSpecialDetail
import com.evdanix.duiba.luntan.topicdetail.module.TopicDetailActivityModuleImpl
import com.evdanix.duiba.luntan.topicdetail.module.TopicDetailApi
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailView
import com.evdanix.duiba.luntan.topiclist.entity.EventBusJoinHuoDongSuccess
import com.evdanix.duiba.luntan.topiclist.entity.EventBusZanSuccess
import com.evdanix.library.duia_utils.NetworkUtils2 as NetworkUtils
import com.evdanix.library.duia_utils.ToastUtil
import com.tencent.mars.xlog.Log
import org.greenrobot.eventbus.EventBus
import functions.BoolResultConsumer

/**
 * Holds no topic state beyond the module. Topic id, URL and widgets are read from view when each
 * request starts, so a request uses whatever the view holds at that moment.
 */
class TopicDetailPresenter2(val view: TopicDetailView) : TopicDetailPresenter {

    /**
     * Nullable and mutable but only assigned here. Every request goes through ?., so a null module
     * skips the request and its callbacks entirely.
     */
    private var module: TopicDetailApi? = TopicDetailActivityModuleImpl()

    /**
     * Always uses the special endpoint, whatever the URL. SpecialDetailCallback calls the listener
     * only on success and never on failure.
     */
    override fun getTopicDetailAllContent(listenner: OnCompleteListenner<TopicDetailAllContent?>?) {
        module?.getSpecialTopicDetail(UserHelper.USERID, view.topicId, view.activity,
                SpecialDetailCallback(listenner))
    }

    /**
     * A valid topic URL goes to the special load. Otherwise the general endpoint is used with the
     * silent callback, which copies viewNum and replyStatus from the response and does not report
     * failures.
     */
    override fun getTopicDetailAllContentByWeb(listenner: OnCompleteListenner<TopicDetailAllContent?>?) {
        if (view.isValidUrl(view.topicUrl)) {
            getTopicDetailAllContent(listenner)
        } else {
            module?.getGeneralTopicDetail(UserHelper.USERID, view.topicId, view.activity,
                    GeneralDetailSilentCallback(listenner))
        }
    }

    override fun showLoading() {
        // Starts the URL-based load with a null listener. The callbacks still build the content,
        // but listenner?.onComplete then does nothing with it.
        getTopicDetailAllContentByWeb(null)
    }

    override fun reportTopicView(topicId: Long, uid: String, type: Int) {
        // The outcome is not returned to the caller. Both consumers only write a log line, and the
        // subscription is set up through applySchedulersWithLifeCycle with view.activity.
        ForumHttpServices.instance()
                .shareSuccessAndRecord(topicId, uid, type)
                .applySchedulersWithLifeCycle(view.activity)
                .subscribe(ShareRecordSuccessConsumer.instance, ShareRecordErrorConsumer.instance)
    }

    override fun hideLoading() {
    }

    override fun getLiaoYiLiaoTopicDetailAllContentByServer(listenner: OnCompleteListenner<TopicDetailAllContent?>?) {
        // Always uses the general endpoint, with GeneralDetailCallback, so a failure reaches the
        // listener as null instead of being dropped.
        module?.getGeneralTopicDetail(UserHelper.USERID, view.topicId, view.activity,
                GeneralDetailCallback(listenner))
    }

    /**
     * Maps a general detail into content. replyStatus is forced to "1" whatever the server says,
     * and viewNum is never set.
     */
    private class GeneralDetailCallback(private val listenner: OnCompleteListenner<TopicDetailAllContent?>?) : OnHttpResponseListenner<TopicGeneralDetail?> {
        override fun onSuccsess(detail: TopicGeneralDetail?) {
            //一次性传递话题详细内容
            val content = TopicDetailAllContent()
            // With a null body, each ?.toString() yields the text "null". For example,
            // topicCreator becomes "null", not an empty string or a Kotlin null, and callers
            // reading these fields get that text.
            content.topicCreator = detail?.topicCreator.toString()
            content.upNum = detail?.upNum.toString()
            content.isPraise = detail?.isPraise.toString()
            content.isCollect = detail?.isCollect.toString()
            content.title = detail?.title.toString()
            content.replyNum = detail?.replyNum.toString()
            content.replyStatus = "1"
            content.topicContent = detail?.content.toString()
            listenner?.onComplete(content)
        }

        override fun onFailure(detail: TopicGeneralDetail?, throwable: Throwable) {
            // A failure completes with null, so listeners of this path must accept a null content.
            listenner?.onComplete(null)
        }
    }

    /**
     * collect is the current state: true sends a cancel request and shows the cancel toasts, false
     * sends a collect request and shows the collect toasts.
     */
    fun toggleCollect(collect: Boolean) {
        if (!NetworkUtils.isNetworkAvailable(view.hostContext)) {
            ToastUtil.showToastResId(view.hostContext, R.string.net_error)
            return
        }
        // Clearing the listener blocks repeat taps while the request runs. Each of the eight
        // callbacks below, success and failure alike, reinstalls it through setThrottleClick.
        view.bottomBar.setOnClickListener(null)

        // The same special/general split as in detail loading picks which module call handles the
        // collect toggle, giving four paths from collect and isSpecial: share/collect and share/cancel-collect
        // for a special topic, topic/collect and topic/cancel-collect for a general one.
        val isSpecial = view.isValidUrl(view.topicUrl)
        if (collect) {
            //取消收藏
            if (isSpecial) {
                module?.uncollectTopic(UserHelper.USERID, view.topicId, view.activity,
                        object : OnHttpResponseListenner<Any> {
                            override fun onFailure(o: Any?, throwable: Throwable) {
                                view.showToast(view.hostContext.getString(R.string.lt_detail_click_cancel_collect_fail))
                                SearchBarUtils.setThrottleClick(view.bottomBar, view.baseUi)
                            }

                            override fun onSuccsess(o: Any?) {
                                view.showToast(view.hostContext.getString(R.string.lt_detail_click_cancel_collect_success))
                                // With collect true, both setters receive false here. The collect
                                // branch further down passes true to the same setters.
                                view.setTouchBanned(!collect)
                                view.setWebViewTouchEnabled(!collect)
                                SearchBarUtils.setThrottleClick(view.bottomBar, view.baseUi)
                            }
                        })
            } else {
                module?.followTopic(UserHelper.USERID, view.topicId, view.activity,
                        object : OnHttpResponseListenner<Any> {
                            override fun onFailure(o: Any?, throwable: Throwable) {
                                view.showToast(view.hostContext.getString(R.string.lt_detail_click_cancel_collect_fail))
                                SearchBarUtils.setThrottleClick(view.bottomBar, view.baseUi)
                            }

                            override fun onSuccsess(o: Any?) {
                                view.showToast(view.hostContext.getString(R.string.lt_detail_click_cancel_collect_success))
                                view.setTouchBanned(!collect)
                                view.setWebViewTouchEnabled(!collect)
                                SearchBarUtils.setThrottleClick(view.bottomBar, view.baseUi)
                            }

                        })
            }
        } else {
            if (isSpecial) {
                module?.reportReply(UserHelper.USERID, view.topicId, view.activity,
                        object : OnHttpResponseListenner<Any> {
                            override fun onFailure(o: Any?, throwable: Throwable) {
                                view.showToast(view.hostContext.getString(R.string.lt_detail_click_collect_fail))
                                SearchBarUtils.setThrottleClick(view.bottomBar, view.baseUi)
                            }

                            override fun onSuccsess(o: Any?) {
                                view.showToast(view.hostContext.getString(R.string.lt_detail_click_collect_success))
                                view.setTouchBanned(!collect)
                                view.setWebViewTouchEnabled(!collect)
                                SearchBarUtils.setThrottleClick(view.bottomBar, view.baseUi)
                            }

                        })
            } else {
                module?.collectTopic(UserHelper.USERID, view.topicId, view.activity,
                        object : OnHttpResponseListenner<Any> {
                            override fun onFailure(o: Any?, throwable: Throwable) {
                                view.showToast(view.hostContext.getString(R.string.lt_detail_click_collect_fail))
                                SearchBarUtils.setThrottleClick(view.bottomBar, view.baseUi)
                            }

                            override fun onSuccsess(o: Any?) {
                                view.showToast(view.hostContext.getString(R.string.lt_detail_click_collect_success))
                                view.setTouchBanned(!collect)
                                view.setWebViewTouchEnabled(!collect)
                                SearchBarUtils.setThrottleClick(view.bottomBar, view.baseUi)
                            }

                        })
            }
        }
    }

    /**
     * A status of 3 only shows the already-joined toast and sends nothing. Any other value goes to
     * the network check and the join request.
     */
    fun joinActivity(status: Int) {
        if (status == 3) {
            val alertJoined = view.hostContext.getString(R.string.lt_topic_detail_huodong_aleady_join_toast_alert)
            view.showToast(alertJoined)
        } else {
            if (!NetworkUtils.isNetworkAvailable(view.hostContext)) {
                ToastUtil.showToastResId(view.hostContext, R.string.net_error)
                return
            }
            view.replyView.setOnClickListener(null);
            // On success the Int from the response is carried in the posted join event, or 0 if
            // the body is null.
            module?.getReplyCount(UserHelper.USERID, view.topicId, view.activity,
                    object : OnHttpResponseListenner<Int> {
                        override fun onFailure(integer: Int?, throwable: Throwable) {
                            view.showToast(view.hostContext.getString(R.string.lt_topic_detail_huodong_join_fail))
                            SearchBarUtils.setThrottleClick(view.replyView, view.baseUi)
                        }

                        override fun onSuccsess(integer: Int?) {
                            view.showToast(view.hostContext.getString(R.string.lt_topic_detail_huodong_join_success))
                            view.reLoadWapPage(null)
                            // Sets the same literal 3 that the status check above treats as the
                            // already-joined case.
                            view.setLikeCount(3)
                            SearchBarUtils.setThrottleClick(view.replyView, view.baseUi)
                            EventBus.getDefault().post(EventBusJoinHuoDongSuccess(integer ?: 0, view.topicId))
                        }
                    })
        }
    }

    /**
     * Boolean form of joinActivity. It sends the same request and differs only in calling
     * setRefreshing instead of setLikeCount on success.
     */
    fun setJoinActivity(joined: Boolean) {
        if (joined) {
            val alertJoined = view.hostContext.getString(R.string.lt_topic_detail_huodong_aleady_join_toast_alert)
            view.showToast(alertJoined)
        } else {
            if (!NetworkUtils.isNetworkAvailable(view.hostContext)) {
                ToastUtil.showToastResId(view.hostContext, R.string.net_error)
                return
            }
            view.replyView.setOnClickListener(null)
            module?.getReplyCount(UserHelper.USERID, view.topicId, view.activity,
                    object : OnHttpResponseListenner<Int> {
                        override fun onFailure(integer: Int?, throwable: Throwable) {
                            view.showToast(view.hostContext.getString(R.string.lt_topic_detail_huodong_join_fail))
                            SearchBarUtils.setThrottleClick(view.replyView, view.baseUi)
                        }

                        override fun onSuccsess(integer: Int?) {
                            view.showToast(view.hostContext.getString(R.string.lt_topic_detail_huodong_join_success))
                            view.reLoadWapPage(null)
                            // This branch runs only when joined is false, so this call always
                            // passes true.
                            view.setRefreshing(!joined)
                            SearchBarUtils.setThrottleClick(view.replyView, view.baseUi)
                            EventBus.getDefault().post(EventBusJoinHuoDongSuccess(integer ?: 0, view.topicId))
                        }
                    })
        }
    }

    /**
     * likeCount is used only when the praise response has no body, as the base for the new count.
     */
    fun toggleZan(alreadyZan: Boolean, likeCount: Int) {
        if (alreadyZan) {
            val alertZaned = view.hostContext.getString(R.string.lt_list_click_zan_already_zan)
            view.showToast(alertZaned)
        } else {
            if (!NetworkUtils.isNetworkAvailable(view.hostContext)) {
                ToastUtil.showToastResId(view.hostContext, R.string.net_error)
                return
            }
            // Same tap guard as toggleCollect. Both success and failure callbacks below reinstall
            // the throttled click.
            view.headerLayout.setOnClickListener(null)

            // A valid URL selects praiseTopic, otherwise praiseReply. Apart from log lines, both
            // callbacks update the view the same way.
            if (view.isValidUrl(view.topicUrl)) {
                module?.praiseTopic(UserHelper.USERID, view.topicId, view.activity,
                        object : OnHttpResponseListenner2<PraiseTopicResInfo?> {
                            // Nothing is kept from onSubscribe, so these requests are not
                            // cancelled from this class.
                            override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {}

                            override fun onSuccsess(info: PraiseTopicResInfo?) {
                                Log.e("TopicDetailPrecenter", "praiseTopicSpecial onSuccsess 新点赞数 = " + info?.upNum)
                                // Prefers the server's count. With a null body it uses one more
                                // than before, e.g. a likeCount of 7 gives 8. The same num feeds
                                // both view setters and the posted EventBusZanSuccess, so they
                                // agree.
                                val num = if (info != null) info.upNum else likeCount + 1
                                view.setReplyCount(num)
                                view.setFollowState(true, num)

                                val success = view.hostContext.getString(R.string.lt_list_click_zan_success)
                                view.showToast(success)
                                EventBus.getDefault().post(EventBusZanSuccess(num, view.topicId))
                                Log.e("TopicDetailPrecenter", "praiseTopic onSuccsess 新点赞数 = $num")
                                SearchBarUtils.setThrottleClick(view.headerLayout, view.baseUi)
                            }

                            override fun onFailure(info: PraiseTopicResInfo?, throwable: Throwable) {
                                view.showToast(view.hostContext.getString(R.string.lt_list_click_zan_fail))
                                // A failure leaves the shown counts untouched and only restores
                                // the throttled click.
                                SearchBarUtils.setThrottleClick(view.headerLayout, view.baseUi)
                            }
                        })
            } else {
                module?.praiseReply(UserHelper.USERID, view.topicId, view.activity,
                        object : OnHttpResponseListenner2<PraiseTopicResInfo?> {
                            override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {
                            }

                            override fun onSuccsess(info: PraiseTopicResInfo?) {
                                Log.e("TopicDetailPrecenter", "praiseTopic onSuccsess 新点赞数 = " + info?.upNum)
                                // Same fallback as the special path: the server's upNum, or
                                // likeCount + 1 when the body is null.
                                val num = if (info != null) info.upNum else likeCount + 1
                                view.setReplyCount(num)
                                view.setFollowState(true, num)

                                val success = view.hostContext.getString(R.string.lt_list_click_zan_success)
                                view.showToast(success)
                                EventBus.getDefault().post(EventBusZanSuccess(num, view.topicId))
                                SearchBarUtils.setThrottleClick(view.headerLayout, view.baseUi)
                            }

                            override fun onFailure(info: PraiseTopicResInfo?, throwable: Throwable) {
                                view.showToast(view.hostContext.getString(R.string.lt_list_click_zan_fail))
                                // Restoring the click here too keeps the header tappable again
                                // after a failed praise.
                                SearchBarUtils.setThrottleClick(view.headerLayout, view.baseUi)
                            }
                        })
            }
        }
    }

    /**
     * Only this callback fills isJoin and activityStatus. onFailure is empty, so the listener is
     * never called when the special request fails.
     */
    private class SpecialDetailCallback(private val listenner: OnCompleteListenner<TopicDetailAllContent?>?) : OnHttpResponseListenner<TopicSpecialDetail?> {
        override fun onFailure(detail: TopicSpecialDetail?, throwable: Throwable) {}
        override fun onSuccsess(detail: TopicSpecialDetail?) {
            //一次性传递话题详细内容
            val content = TopicDetailAllContent()
            content.topicCreator = detail?.topicCreator.toString()
            content.isJoin = detail?.join.toString()
            content.upNum = detail?.upNum.toString()
            // A null body completes with only the fields above set; the creator, join and upNum
            // fields have already been filled with the text "null" by toString on a null receiver.
            if (detail == null) {
                listenner?.onComplete(content)
            } else {
                // activityStatus is assigned as is, without toString, unlike every other field set
                // here.
                content.activityStatus = detail.activityStatus
                content.isPraise = detail.isPraise.toString()
                content.isCollect = detail.isCollect.toString()
                content.title = detail.title.toString()
                content.replyNum = detail.replyNum.toString()
                content.viewNum = detail.viewNum.toString()
                content.replyStatus = detail.replyStatus.toString()
                content.topicContent = detail.content.toString()
                listenner?.onComplete(content)
            }
        }
    }

    /**
     * Same mapping as GeneralDetailCallback, except that it also copies viewNum and takes
     * replyStatus from the server instead of forcing "1". Its empty onFailure means the listener
     * hears nothing when the request fails.
     */
    private class GeneralDetailSilentCallback(private val listenner: OnCompleteListenner<TopicDetailAllContent?>?) : OnHttpResponseListenner<TopicGeneralDetail?> {
        override fun onSuccsess(detail: TopicGeneralDetail?) {
            //一次性传递话题详细内容
            val content = TopicDetailAllContent()
            content.topicCreator = detail?.topicCreator.toString()
            content.upNum = detail?.upNum.toString()
            content.isPraise = detail?.isPraise.toString()
            content.isCollect = detail?.isCollect.toString()
            content.title = detail?.title.toString()
            content.replyNum = detail?.replyNum.toString()
            content.viewNum = detail?.viewNum.toString()
            content.replyStatus = detail?.replyStatus.toString()
            content.topicContent = detail?.content.toString()
            listenner?.onComplete(content)
        }

        override fun onFailure(detail: TopicGeneralDetail?, throwable: Throwable) {}
    }

    /**
     * Stateless success logger. The private constructor and companion instance make every
     * reportTopicView subscription reuse one shared object.
     */
    private class ShareRecordSuccessConsumer<T> private constructor() : BoolResultConsumer<BaseModle<Boolean>?> {
        override fun accept(listBaseModle: BaseModle<Boolean>?) {
            XlogApi.d("分享记录", "成功")
        }
        companion object {
            val instance = ShareRecordSuccessConsumer<Any>()
        }
    }

    /**
     * Error side of reportTopicView. It logs and discards the throwable, so a failed report has no
     * visible effect on the screen.
     */
    private class ShareRecordErrorConsumer<T> private constructor() : BoolResultConsumer<Throwable?> {
        override fun accept(throwable: Throwable?) {
            XlogApi.d("分享记录", "失败")
        }

        companion object {
            val instance = ShareRecordErrorConsumer<Any>()
        }
    }
}
