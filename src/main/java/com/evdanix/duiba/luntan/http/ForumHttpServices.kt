/*
 * Lazily builds the Retrofit services for the forum, topic upload and KeTang hosts through
 * HttpServer.createBaseService. It also assembles web page URLs for topics and talking pages, and
 * holds the request paths that the interface annotations reference. Each service is created on its
 * first read and then reused, so the getters and the lazy properties hand out one shared instance
 * per interface. Paths stay const val because Retrofit's @POST needs a compile-time constant.
 */
package com.evdanix.duiba.luntan.http

import android.annotation.SuppressLint
import android.content.Context
import com.evdanix.duiba.base_core.http.HttpServer
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.luntan.topicdetail.module.TopicUrlParams
import com.evdanix.duiba.luntan.util.ScreenUtils2

class ForumHttpServices {

    companion object {

        /** the forum's request interfaces under the names their callers use */
        @JvmField
        val apiHolder = ForumApiHolder()

        fun getApiHolder(): ForumApiHolder = apiHolder

        fun getApi(): ForumHttpApi = forumHttpApi

        /**
         * getUploadApi and instance both return the single forumSendTopicApi, so a change to that
         * service affects every caller of either.
         */
        fun getUploadApi(): ForumTopicHttpApi = forumSendTopicApi

        fun getKeTangApi(): KeTangHttpApi = keTangHttpApi

        fun instance(): ForumTopicHttpApi = forumSendTopicApi

        val textAreaHttpApiLazy: BangHttpApi
            get() = textAreaHttpApi

        /**
         * lazy initialises under a lock by default, so concurrent first reads still create only
         * one service.
         */
        val forumHttpApi: ForumHttpApi by lazy { HttpServer.createBaseService(HttpUrlUtils.baseUrl, ForumHttpApi::class.java) }

        val forumSendTopicApi: ForumTopicHttpApi by lazy {
            // Passes the forumTopicSendName constant where the other services pass a URL from
            // HttpUrlUtils, plus the separate readTimeSendTopic timeout.
            HttpServer.createBaseService(forumTopicSendName, ForumTopicHttpApi::class.java, HttpServer.readTimeSendTopic)
        }

        val keTangHttpApi: KeTangHttpApi by lazy { HttpServer.createBaseService(HttpUrlUtils.keTang, KeTangHttpApi::class.java) }

        /**
         * Arguments are inserted without URL encoding, and os=2 is always appended. For example,
         * tid=5, diviceId "d1", gid=3, isWeChat=0, isShare=1 and appType=2 yield the base URL
         * followed by normal/topic/5?sig=d1&gid=3&isWeChat=0&isShare=1&appType=2&os=2.
         */
        fun getTopicUrl(tid: Long, diviceId: String, gid: Int, isWeChat: Int, isShare: Int, appType: Int): String {
            return "${HttpUrlUtils.baseUrl}${ForumHttpServices.normalTopicPath}$tid?sig=$diviceId&gid=$gid&isWeChat=$isWeChat&isShare=$isShare&appType=$appType" + "&os=2"
        }

        /**
         * Builds the same query string as getTopicUrl; only the path segment switches to
         * shareTopicPath.
         */
        fun getShareTopicUrl(tid: Long, diviceId: String, gid: Int, isWeChat: Int, isShare: Int, appType: Int): String {
            return "${HttpUrlUtils.baseUrl}${ForumHttpServices.shareTopicPath}$tid?sig=$diviceId&gid=$gid&isWeChat=$isWeChat&isShare=$isShare&appType=$appType" + "&os=2"
        }

        /**
         * The lint suppression covers the device-id lookup in ScreenUtils2, so any permission that
         * lookup needs must already be granted when this runs.
         */
        @SuppressLint("MissingPermission")
        fun getSpecialTopicUrl(context: Context, gid: Int, password: String, isWeChat: Int, tid: Long, appType: Int): String {
            // The result is duiaBangNoLoginUrl, a literal question mark, and then the string
            // TopicUrlParams builds from the arguments and the device id.
            return StringBuffer().append(HttpUrlUtils.duiaBangNoLoginUrl)
                    .append("?")
                    .append(TopicUrlParams.buildTopicParams(gid, password, isWeChat, ScreenUtils2.getUniqueDeviceId(context), 36, tid, appType))
                    .toString()
        }

        /**
         * Identical to getSpecialTopicUrl, except that 37 instead of 36 goes to buildTopicParams.
         */
        @SuppressLint("MissingPermission")
        fun getTopicDetailUrl(context: Context, gid: Int, password: String, isWeChat: Int, tid: Long, appType: Int): String {
            return StringBuffer().append(HttpUrlUtils.duiaBangNoLoginUrl)
                    .append("?")
                    .append(TopicUrlParams.buildTopicParams(gid, password, isWeChat, ScreenUtils2.getUniqueDeviceId(context), 37, tid, appType))
                    .toString()
        }

        /**
         * Uses baseUrl_APP rather than baseUrl and fixes forNewVersion=0. For example, tid=8 and
         * diviceId "d1" give the app base URL plus g-p/duiba/talking?tid=8&sig=d1&forNewVersion=0.
         */
        fun getTalkingUrl(tid: Long, diviceId: String): String {
            return HttpUrlUtils.baseUrl_APP + ForumHttpServices.talkingPath + "?tid=" + tid + "&sig=" + diviceId + "&forNewVersion=0"
        }

        /**
         * Retrofit resolves paths without a leading slash relative to the service's base URL,
         * keeping its path. Paths starting with a slash, such as replyCreatePath, replace that
         * whole path and start at the host root.
         */
        private const val replyInfoPath = "reply/";
        const val replyListPath = "${replyInfoPath}g-r-d"
        const val replyRedPath = "${replyInfoPath}red"
        const val replyCreatePath = "/api/reply/c-n-r"
        const val replyDeletePath = "${replyInfoPath}delete"
        const val replyFindMyRepliesPath = "${replyInfoPath}f-m-replys"
        const val replyPublishPath = "${replyInfoPath}publish"

        const val shareHistoryPath = "share/g-s-h"


        //商品信息
        private const val shareGoodsPath = "goods/"
        const val goodsListPath = "${shareGoodsPath}g-list"


        //帖子信息
        private const val shareInfoPath = "share/"
        const val shareGetTopicPath = "${shareInfoPath}gs-t"
        const val shareCreatePath = "${shareInfoPath}c-ts"
        const val topicDeletePath = "/api/topic/delete"
        const val sharePraisePath = "${shareInfoPath}praise"
        const val shareDsPath = "${shareInfoPath}ds"
        const val shareCancelCollectPath = "${shareInfoPath}cancel-collect"
        const val shareCollectPath = "${shareInfoPath}collect"
        const val shareJoinPath = "${shareInfoPath}j-at"
        const val shareUpdateListenPath = "${shareInfoPath}update-listen"
        const val shareSearchPath = "${shareInfoPath}search"
        const val shareJoinStatePath = "${shareInfoPath}g-j-st"
        const val shareTopicDetailPath = "${shareInfoPath}g-t-d"

        const val normalTopicPath = "normal/topic/"
        const val shareTopicPath = "share/topic/"


        private const val userPath = "user/"
        const val userInfoPath = "${userPath}g-u"
        const val userComplainPath = "${userPath}complain"

        //labelinfo
        const val labelListPath = "label/g-lbs"

        //achievement
        const val countPath = "/api/count/c-t-r-m"

        /**
         * Not a request path: it is the first argument used when building forumSendTopicApi.
         */
        const val forumTopicSendName = "ForumTopicSend"

        private const val topicInfoPath = "topic/"
        const val topicListPath = "${topicInfoPath}g-t-list"
        const val topicSearchPath = "${topicInfoPath}search"
        const val topicPushPath = "${topicInfoPath}push"
        const val topicDetailPath = "${topicInfoPath}g-t-d"
        const val topicCommentListPath = "${topicInfoPath}g-c-list"
        const val topicCollectPath = "${topicInfoPath}collect"
        const val topicPraisePath = "${topicInfoPath}praise"
        const val topicCreatePath = "${topicInfoPath}c-ts"
        const val topicCancelCollectPath = "${topicInfoPath}cancel-collect"
        const val topicQuestionListPath = "${topicInfoPath}g-ques-list"
        const val topicHotListPath = "${topicInfoPath}g-hts"
        const val topicPublishPath = "${topicInfoPath}publish"
        const val topicMyListPath = "${topicInfoPath}m-ts"
        const val topicTopListPath = "${topicInfoPath}top-list"


        // 话题分类接口
        const val cateListPath = "cate/g-cates"

        /**
         * typeOne, typeFour and typeFive all equal 1, and typeZero and typeSix both equal 0, so
         * comparing against one cannot tell it from the others.
         */
        const val typeFour = 1
        const val typeFive = 1
        const val typeTwo = 2
        const val typeSix = 0
        const val typeZero = 0
        const val typeThree = 3
        const val typeOne = 1


        /**
         * Readable from anywhere but settable only inside this companion; because it is a var, it
         * cannot appear in an annotation.
         */
        var talkingPath = "g-p/duiba/talking"
            private set

        const val sendVerifyCodePath = "/phone/sendVerifyCode"
        const val checkVerifyCodePath = "/phone/checkVerifyCode"

        const val updateUserInfoPath = "/users/updateUserInfo"

        const val stateZero = 0
        const val stateOne = 1
        const val stateTwo = 2
        /**
         * stReply-消息相关[void]
         */
        private const val stReplyInfoPath = "st-reply/"
        const val stReplyListPath = "${stReplyInfoPath}g-r-d"
        const val stReplyPublishPath = "${stReplyInfoPath}publish"
        const val stReplyDeletePath = "${stReplyInfoPath}delete"
        const val stReplyByUidPath ="${stReplyInfoPath}replys-f-uid"


        const val replyDelSmsPath = "/api/reply/del-sms"


        const val replyDelAllSmsPath = "/api/reply/del-all-sms"




        /**
         * 文本审核相关
         */
        val textAreaHttpApi: BangHttpApi by lazy { HttpServer.createBaseService(HttpUrlUtils.baseUrl, BangHttpApi::class.java) }

        const val topicShareRecordPath = "/api/topic/share/recode"


        /**
         * 获取用户信息的路径
         */
        const val getUserInfoPath = "/users/getUserInfo"


        const val appBannerPath = "appBanner/getAppBanner"
        const val individualStudyInitPath = "/api/individualStudy/initBookOrPrefectureData"
        const val pageSize: Int = 10.toInt()
    }
}
