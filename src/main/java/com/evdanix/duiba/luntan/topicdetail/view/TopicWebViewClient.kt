/*
 * Routes the topic detail WebView's navigation and load events back into TopicDetailActivity. The
 * String overload sorts link clicks: mail and phone links are swallowed, redirect links load in
 * place, topic links either reload here or open a new detail screen, and other http links open a
 * general web screen. The first complete finish of a topic page sets the activity's page-loaded
 * flag, requests the reply list with one delayed retry, and fetches header data through the
 * presenter. Load errors record the failing URL and show a failure page plus a substitute view
 * whose retry reloads the activity's load URL.
 */
package com.evdanix.duiba.luntan.topicdetail.view

import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

import app.forum.topic.TopicLinkUtil

import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.http.OnCompleteListenner
import com.evdanix.duiba.duiabang_core.baseui.WebViewUtilActivity
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.topicdetail.entity.TopicDetailAllContent
import com.evdanix.library.duia_utils.NetworkUtils2
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mars.xlog.Log

/**
 * 说明：帖子详情web view 的页面跳转回调监听
 */
internal class TopicWebViewClient(private val activity: TopicDetailActivity) : WebViewClient() {

    /**
     * 重定向时回调此方法，  注意：和下面的@Deprecated修饰的有一些不一样
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        Log.e(activity.getClassName(), "shouldOverrideUrlLoading")
        // The default implementation forwards to the String overload below, so all routing lives
        // there.
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, urlStr: String?): Boolean {
        Log.e(activity.getClassName(), "shouldOverrideUrlLoading @Deprecated String url = $urlStr")

        // A null URL skips every branch and goes to default handling.
        urlStr?.let {
            when {
                // Returning true marks the URL as handled, so these schemes are dropped without
                // loading anything.
                it.startsWith("mailto:") || it.startsWith("tel:") -> {
                    //什么也不用管，直接拦截
                    return true
                }
                // The link is loaded in this same view, and returning true stops the WebView's own
                // navigation, so only this one request goes out.
                it.contains("learning-site.example/wap/redirect?") -> {
                    android.util.Log.e("detailtesthahaha", it)
                    view?.loadUrl(it)
                    return true
                }
                else -> {
                    val linkUtil = TopicLinkUtil()
                    val topicId = linkUtil.getTopicId(it)
                    // An id above zero marks a topic link; anything else falls through to the http
                    // check. Example: if the current topic is 42, a link to 42 reloads here and a
                    // link to 43 opens a new screen.
                    if (topicId > 0) {//拦截帖子详情的链接
                        if (topicId == activity.getCurrentTopicId()) {//本帖详情的
                            view?.loadUrl(it)//在当前页面加载
                        } else {//其他帖子详情的链接，新开详情
                            // Share links pass an extra topic-type string to the new screen.
                            if (linkUtil.isShareTopicLink(it)) {//分享帖子的链接
                                TopicDetailActivity.startTopicDetail(
                                    activity,
                                    topicId,
                                    activity.getString(R.string.lt_topic_type_unknown_special)
                                )
                            } else {
                                TopicDetailActivity.startTopicDetail(activity, topicId)
                            }
                        }
                        return true
                    }
                    // "http" also matches https. Other schemes reach the default handling at the
                    // end.
                    if (it.startsWith("http")) {//通用的http跳转
                        WebViewUtilActivity.start(activity, it)
                        return true
                    }
                }
            }
        }

        return super.shouldOverrideUrlLoading(view, urlStr)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Log.e(activity.getClassName(), "onPageFinished String url = $url   ， progress = ${view?.progress}")
        // Only topic pages do the first-load work; every finished page still ends the refresh
        // below.
        if (TopicLinkUtil().getTopicId(url) > 0) {//帖子
            if (activity.isPageLoaded()) {//已经加载完成
                Log.d(
                    activity.getClassName(),
                    "这个onPageFinished()的回调不靠谱，当重定向时候，有时候最后一个url会多次调用这个方法，很恶心"
                )
            }
            // Redirects can finish the same page several times. Requiring progress 100 and an
            // unset page-loaded flag, then setting the flag first, keeps the reply list and header
            // loads to one run.
            if (view != null && view.progress == 100 && !activity.isPageLoaded()) {//首次加载完成
                activity.setPageLoaded(true)
                activity.loadReplyList()

                //延迟检查回帖列表是否加载成功，失败则重新加载
                activity.getHandler().postDelayed(Runnable {
                    if (!activity.isReplyListLoaded()) {
                        Log.d(
                            activity.getClassName(),
                            "1500毫秒了还没加载成功，有可能调用replyList js方法时失败了，失败了只有句日志，Android的api也不给个失败的回调什么的 md。 至于为什么失败，tmd onPageFinished()时即使progress=100，也有可能页面并没有完全加载完，几率不大，几十分之一吧"
                        )
                        activity.loadReplyList()
                    }
                }, 1500)

                // Stores the content, then the activity status, then the all-data-loaded flag, in
                // that order.
                val callback = object : OnCompleteListenner<TopicDetailAllContent?> {
                    override fun onComplete(t: TopicDetailAllContent?) {
                        Log.e(
                            activity.getClassName(),
                            "getTopicDetailData onSuccsess TopicDetailAllContent = ${t?.toString()}"
                        )

                        activity.run {
                            setTopicDetailAllContent(t)

                            setActivityStatus(t!!.activityStatus)//帖子活动状态设置

                            setTopicAllDataLoaded(true)//帖子加载完成
                        }
                    }
                }
                //加载帖子详情头部信息
                if (activity.isLiaoYiLiaoTopic()) {//是聊一聊进来的帖子
                    activity.getPresenter()
                        ?.getLiaoYiLiaoTopicDetailAllContentByServer(callback)
                } else {
                    activity.getPresenter()
                        ?.getTopicDetailAllContentByWeb(callback)
                }
            }
        }

        //正在刷新时结束刷新
        if (activity.findViewById<SmartRefreshLayout>(R.id.lt_activity_topic_detail_reply_layout_wv_srl).getState().isOpening) {
            activity.findViewById<SmartRefreshLayout>(R.id.lt_activity_topic_detail_reply_layout_wv_srl)
                .finishRefresh(0)
        }
    }

    //加载出错了 回调
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        Log.e(activity.getClassName(), "onReceivedError @Deprecated failingUrl = $failingUrl")
        super.onReceivedError(view, errorCode, description, failingUrl)
        // The failing URL is kept until a retry clears it.
        activity.setFailingUrl(failingUrl)//记录失败网页地址

        //加载失败提示页
        view?.loadUrl(HttpUrlUtils.WEB_VIEW_FAILURE_URL)

        val stateEnum: BaseSubstituteEnum
        var retryRunnable: (BaseSubstituteEnum) -> Unit
        //加载失败了，结束加载框，取代界面，重试方法
        if (NetworkUtils2.isNetworkAvailable(activity.applicationContext)) {//加载失败，有网络
            stateEnum = BaseSubstituteEnum.loadingFail
            // The retry restarts the loading indicator, reloads the activity's load URL and clears
            // the recorded failing URL.
            retryRunnable = {
                //重新走 填充界面逻辑
                activity.run {
                    hideLoading()
                    findViewById<ImageView>(R.id.loading_imgv).visibility = View.VISIBLE
                    getLoadingAnimation()?.start()
                    view?.loadUrl(getLoadUrl())
                    setFailingUrl(null)
                }
            }
        } else {//加载失败，没网络
            stateEnum = BaseSubstituteEnum.noNet
            retryRunnable = {
                //重新走 填充界面逻辑
                activity.run {
                    hideLoading()
                    // The indicator is shown only if the network has come back, but the reload is
                    // attempted either way.
                    if (NetworkUtils2.isNetworkAvailable(activity.applicationContext)) {
                        findViewById<ImageView>(R.id.loading_imgv).visibility = View.VISIBLE
                        getLoadingAnimation()?.start()
                    }
                    view?.loadUrl(getLoadUrl())
                    setFailingUrl(null)
                }
            }
        }

        activity.showSubstitute(
            stateEnum,
            retryRunnable
        )
    }

    //证书验证出错时取消加载
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        Log.d(activity.getClassName(), "onReceivedSslError primaryErrorCode = ${error?.primaryError}")
        // Any certificate error cancels the load instead of continuing.
        handler?.cancel()
    }

}
