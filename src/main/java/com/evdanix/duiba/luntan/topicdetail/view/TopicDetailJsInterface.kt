/*
 * Bridges JavaScript calls from the topic detail web page to the hosting TopicDetailActivity. The
 * WebView runs each @JavascriptInterface method on its own bridge thread, not the main thread, so
 * most handlers post their view work through mainThreadWeakHandler. getId, getIdAgain and getst
 * record the reply list's paging state (last reply id and sort order), and replyEmpty reads that
 * state back. Most tap handlers drop repeat calls that arrive within 500 ms, each using its own
 * timestamp field. The reply action sheet sends its requests through a TopicDetailApi and records
 * successfully reported reply ids, so later sheets for those replies show them as reported.
 */
package com.evdanix.duiba.luntan.topicdetail.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import com.badoo.mobile.util.WeakHandler
import com.evdanix.duiabang.webivew.promotion.PromotionWebviewActivity
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner
import com.evdanix.duiba.base_core.kt.ext.toIntNoException
import com.evdanix.duiba.base_core.kt.ext.toLongNoException
import com.evdanix.duiba.duiabang_core.ShowBigImage.ShowImageArrayActivity
import com.evdanix.duiba.duiabang_core.baseui.WebViewUtilActivity
import com.evdanix.duiba.duiabang_core.view.ActionSheetBuilder
import com.evdanix.duiba.duiabang_core.view.ActionSheetBuilder.ActionSheetClickListener
import com.evdanix.duiba.duiabang_core.view.ActionSheetBuilder.ActionSheetColor
import com.evdanix.duiba.luntan.LoginJumpHelper
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.http.LunTanTopicApi
import com.evdanix.duiba.luntan.sendtopic.ui.activity.ReplyTopicActivity
import com.evdanix.duiba.luntan.topicdetail.entity.TopicReplyDetailObject
import com.evdanix.duiba.luntan.topicdetail.module.TopicDetailActivityModuleImpl
import com.evdanix.duiba.luntan.topicdetail.module.TopicDetailApi
import com.evdanix.duiba.luntan.topiclist.ui.activity.OtherPersionPageActivity
import com.evdanix.duiba.luntan.voiceplay.PlayConfig
import com.evdanix.duiba.luntan.voiceplay.VoicePlayer
import com.evdanix.duiba.luntan.voiceplay.view.VoicePlayActivity
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.library.duia_utils.ToastUtil
import com.tencent.mars.xlog.Log
import duia.lorlevia.login.core.helper.LoginUserInfoHelper
import java.util.ArrayList
import java.util.Calendar

/**
 * Most view changes here are posted through mainThreadWeakHandler, but detailClickHead, image
 * clicks, goReply and jumpAd start screens or show toasts directly from the calling thread.
 */
class TopicDetailJsInterface(val mTopicDetailActivity: TopicDetailActivity, val mainThreadWeakHandler: WeakHandler) {

    /**
     * Id of the last reply row reported by the page. It starts at the string sentinel
     * REPLY_LIST_MID_DEFAULT, not a Kotlin null, and getst resets it to that sentinel. replyEmpty
     * uses it to tell an empty first page from the end of the list.
     */
    var mReplyListMid = REPLY_LIST_MID_DEFAULT
    /**
     * Sort order flag exactly as sent by the page. It starts as "0" and is overwritten by getId,
     * getIdAgain and getst.
     */
    var mReplyListSt = "0"
    /**
     * Ids of replies reported successfully in this session. plus builds a new array on each
     * success. detailClickComment checks this list before trusting the page's isInform value.
     */
    var alreayInformReplyIdList: Array<Long> = arrayOf()

    /**
     * Shared module used for the recommend, delete and report requests. The copy action builds its
     * own instance instead.
     */
    val iTopicDetailActivityModule: TopicDetailApi = TopicDetailActivityModuleImpl()

    /**
     * Time in milliseconds of the last accepted call for each debounced handler. Each starts at 0,
     * so the first call always passes the 500 ms check.
     */
    private var lastGoReplyTime: Long = 0
    private var lastClickHeadTime: Long = 0
    private var lastClickDetailImgs: Long = 0
    private var lastReplyClickImgs: Long = 0
    private var lastJumpAdClickTime: Long = 0
    private var lastDetailDiantaiAudioPlayClickTime: Long = 0
    private var lastDetailClickComment: Long = 0

    @JavascriptInterface
    fun allContent(content: String?) {
        Log.e(TAG, "allContent() content = $content")
        if (mTopicDetailActivity.isBannerShown) {
            Log.e(TAG, "allContent() 当前是正在切换正序倒序，其实点正序倒序的时候并不需要回调这个方法，没办法，前端那边已经设计成这样了")
            return
        }
    }

    @JavascriptInterface
    fun allDatas(allDatasWithObjects: String?, content: String?, userName: String) {
        Log.e(TAG, "allDatas() allDatasWithObjects = $allDatasWithObjects")
    }

    /**
     * 点击评论，弹出操作列表

     * @param frId              回复的id
     * *
     * @param userId            回复的用户的id	<br>
     * *                          如果此回复是当前用户回复的，那么可以弹出删除按钮，否则弹出举报按钮
     * *
     * @param recommendMark
     * *                          是否被认可了	<br>
     * *                          0 没有认可	<br>
     * *                          1 已认可		<br>
     * *                          2 管理员认可
     * *
     * @param isInform
     * *                          是否被举报了	<br>
     * *                          0 没有举报	<br>
     * *                          1 已举报
     * *
     * @param userName          回复的用户名
     */
    @JavascriptInterface
    fun detailClickComment(frId: String, userId: String, recommendMark: String, isInform: String, userName: String) {

        Log.e(TAG, "clickReply() frId = $frId")
        Log.e(TAG, "clickReply() userId = $userId")
        Log.e(TAG, "clickReply() recommendMark = $recommendMark")
        Log.e(TAG, "clickReply() isInform = $isInform")
        // Debounce: a call within 500 ms of the last accepted one is ignored and leaves the
        // timestamp alone. For example, with a call accepted at 1000, a call at 1400 is dropped
        // and a call at 1600 is accepted.
        val c = Calendar.getInstance()
        val detailClickCommentCurTime = c.timeInMillis
        if (detailClickCommentCurTime - lastDetailClickComment > 500) {//防止多次点击出现弹出多个窗口

            // The timestamp is stored before the login check, so a tap from a guest also starts
            // the 500 ms window.
            lastDetailClickComment = detailClickCommentCurTime

            // A USERID of zero or below counts as not logged in. Opening the login screen is
            // posted to the handler because this method runs on the bridge thread.
            if (UserHelper.USERID <= 0) {
                Log.e(TAG, "clickReply() 未登录 " + Thread.currentThread().name)
                mainThreadWeakHandler.post(Runnable { LoginJumpHelper().jumpToLogin(mTopicDetailActivity) })
                return
            }

            var isMarkedMark = ""
            // A report recorded locally overrides the page's isInform value, because the page data
            // can predate a report made in this session. Ids are compared after toLongNoException,
            // the same conversion used when storing them.
            if (alreayInformReplyIdList.contains(frId.toLongNoException())) {
                isMarkedMark = TOPIC_REPLY_IS_INFORM_ALREADY.toString()
            } else {
                isMarkedMark = isInform
            }

            //是否被举报过，显示在弹出弹窗上的文字
            var isInformTxt = ""
            if (isMarkedMark.toIntNoException() == TOPIC_REPLY_IS_INFORM_ALREADY) {
                isInformTxt = "已举报"
            } else if (isMarkedMark.toIntNoException() == TOPIC_REPLY_IS_INFORM_NO) {
                isInformTxt = "举报"
            }

            // The whole sheet is built inside one posted runnable so that the dialog is created on
            // the handler's thread. Items are added in this order: reply (if allowed), recommend
            // (for the topic owner), delete or report, then copy.
            mainThreadWeakHandler.post(Runnable {
                val actionSheetBuilder = ActionSheetBuilder(mTopicDetailActivity).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                val topicDetailContent = mTopicDetailActivity.topicDetailContent
                // A replyStatus of "1" means the topic accepts replies, the same test goReply
                // uses. If topicDetailContent is null, the reply item is hidden.
                if (topicDetailContent?.replyStatus == "1") {
                    actionSheetBuilder.addItem("回复", ActionSheetColor.Blue, object : ActionSheetClickListener {
                        override fun onClick(num: Int) {
                            Log.e(TAG, "clickReply() 去回复")
                            var isDianTai = false
                            // isValidUrl(topicUrl) also decides the delete endpoint and the report
                            // message type below.
                            isDianTai = mTopicDetailActivity.isValidUrl(mTopicDetailActivity.topicUrl)

                            // Passing frId and userName makes this a reply to that reply, while
                            // goReply passes getNoneId() to reply to the topic itself.
                            ReplyTopicActivity.launchReply(
                                    mTopicDetailActivity,
                                    3,
                                    isDianTai,
                                    TopicDetailActivity.listType,
                                    mTopicDetailActivity.topicId,
                                    frId.toLongNoException(),
                                    userName
                            )
                        }
                    })
                }


                val topicDetailUserId = mTopicDetailActivity.getLoginUserId()
                // The recommend item appears only when getLoginUserId() equals USERID and
                // isPraised is true.
                if (topicDetailUserId == UserHelper.USERID && mTopicDetailActivity.isPraised) {
                    Log.d(TAG, "该帖是当前用户发的")
                    // rejectMsg stays empty for any recommendMark other than 0, 1 or 2.
                    var rejectMsg = ""
                    if (recommendMark.toIntNoException() == TOPIC_REPLY_LZ_NOT_RECOMMEND) {
                        //如果recommendMark == 0 为未被认可，则显示认可文案
                        rejectMsg = "认可他的答案"
                    } else if (recommendMark.toIntNoException() == TOPIC_REPLY_LZ_RECOMMEND) {
                        rejectMsg = "已认可他的答案"
                    } else if (recommendMark.toIntNoException() == TOPIC_REPLY_ADMIN_RECOMMEND) {
                        rejectMsg = "管理员认可他的答案"
                    }

                    actionSheetBuilder.addItem(rejectMsg, ActionSheetColor.Blue, object : ActionSheetClickListener {
                        override fun onClick(position: Int) {
                            // Only a mark of 0 triggers a request. For replies already recommended
                            // by the topic owner or an admin, the item is display only.
                            if (recommendMark.toIntNoException() == TOPIC_REPLY_LZ_NOT_RECOMMEND) {
                                //只有未被认可的回复才可以去认可
                                Log.e(TAG, "clickReply() 去认可这条回复")
                                iTopicDetailActivityModule.deleteTopic(UserHelper.USERID, frId.toLongNoException(), mTopicDetailActivity, object : OnHttpResponseListenner<Any> {
                                    override fun onFailure(json: Any?, throwable: Throwable) {
                                        mTopicDetailActivity.showToast("认可失败")
                                    }

                                    override fun onSuccsess(json: Any?) {
                                        mTopicDetailActivity.showToast("认可成功")
                                        // Reloading the page redraws the reply with its new mark.
                                        mTopicDetailActivity.reLoadWapPage()
                                    }
                                })
                            }
                        }
                    })
                }

                // The reply's userId is compared with USERID converted to Int. Only the current
                // user's own replies get a delete item; every other reply gets a report item
                // instead.
                if (userId.toIntNoException() == UserHelper.USERID.toInt()) {//若是自己回复的,则可以删除
                    Log.d(TAG, "本条回复是当前用户回复的")
                    actionSheetBuilder.addItem("删除", ActionSheetColor.Blue, object : ActionSheetClickListener {
                        override fun onClick(position: Int) {
                            val callback = object : OnHttpResponseListenner<Any> {
                                override fun onFailure(json: Any?, throwable: Throwable) {
                                    mTopicDetailActivity.showToast("删除失败")
                                }

                                override fun onSuccsess(json: Any?) {
                                    mTopicDetailActivity.showToast("删除成功")
                                    mTopicDetailActivity.reLoadWapPage()
                                }
                            }
                            // The delete endpoint is picked by whether topicUrl is valid, the same
                            // test used for the audio flag and the inform message type: st-reply/delete
                            // for a special topic's reply, reply/delete for a general one's.
                            if (mTopicDetailActivity.isValidUrl(mTopicDetailActivity.topicUrl)) {
                                iTopicDetailActivityModule.deleteReply(UserHelper.USERID, frId.toLongNoException(), mTopicDetailActivity, callback)
                            } else {
                                iTopicDetailActivityModule.dislikeTopic(UserHelper.USERID, frId.toLongNoException(), mTopicDetailActivity, callback)
                            }
                        }
                    })
                } else {//不是自己发的，就要举报了
                    actionSheetBuilder.addItem(isInformTxt, ActionSheetColor.Blue, object : ActionSheetClickListener {
                        override fun onClick(num: Int) {
                            Log.e(TAG, "clickReply() 去举报")
                            // An already reported reply only shows a toast and sends no request.
                            if (isMarkedMark.toIntNoException() == TOPIC_REPLY_IS_INFORM_ALREADY) {
                                mTopicDetailActivity.showToast(mTopicDetailActivity.getString(R.string.lt_list_already_infrom))
                                return
                            }
                            Log.e(TAG, "clickReply() 去举报")
                            var messageType = 0
                            val messageQuestion = LunTanTopicApi.getTypeQuestion()
                            val messageGoods = LunTanTopicApi.getTypeGoods()
                            // A valid topicUrl selects the goods type and any other topicUrl
                            // selects the question type.
                            messageType = if (mTopicDetailActivity.isValidUrl(mTopicDetailActivity.topicUrl)) {
                                messageGoods
                            } else {
                                messageQuestion
                            }
                            // Only a successful report adds frId to alreayInformReplyIdList. A
                            // failure leaves the list unchanged, so the user can report again.
                            iTopicDetailActivityModule.setTopicStatus(UserHelper.USERID, messageType, frId.toLongNoException(), mTopicDetailActivity, object : OnHttpResponseListenner<Any> {
                                override fun onFailure(json: Any?, throwable: Throwable) {
                                    ToastUtil.showToast(mTopicDetailActivity.applicationContext, "举报失败")
                                }

                                override fun onSuccsess(json: Any?) {
                                    ToastUtil.showToast(mTopicDetailActivity.applicationContext, "举报成功")
                                    //保存已经被举报过的id
                                    alreayInformReplyIdList = alreayInformReplyIdList.plus(frId.toLongNoException())
                                }
                            })
                            // This return inside onClick only ends the listener. The sheet still
                            // gets the copy item.
                            return
                        }
                    })
                }

                // The copy item is always added. It fetches the reply text from the server instead
                // of reading it from the page, and it picks the endpoint by replyTopicUrl and
                // replyTopicId rather than topicUrl and topicId.
                actionSheetBuilder.addItem("复制", ActionSheetColor.Blue, object : ActionSheetClickListener {
                    override fun onClick(position: Int) {
                        Log.e(TAG, "clickReply() 复制")
                        val cAPI: TopicDetailApi = TopicDetailActivityModuleImpl()
                        val cCallback = object : OnHttpResponseListenner<TopicReplyDetailObject> {
                            override fun onSuccsess(t: TopicReplyDetailObject?) {
                                val cm = mTopicDetailActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                // A null response or null content copies an empty string.
                                // onFailure is empty, so a failed fetch gives no feedback.
                                val detailContent = t?.content?: ""
                                val mClipData = ClipData.newPlainText(null, detailContent)
                                cm.setPrimaryClip(mClipData)
                                mTopicDetailActivity.showToast("复制回复内容成功")
                            }
                            override fun onFailure(json: TopicReplyDetailObject?, throwable: Throwable) {
                            }
                        }
                        if ((mTopicDetailActivity.isValidUrl(mTopicDetailActivity.replyTopicUrl))){
                            cAPI.getReplyDetail(frId.toLongNoException(), mTopicDetailActivity.replyTopicId, UserHelper.USERID, "", mTopicDetailActivity, cCallback)
                        }else{
                            cAPI.getReplyDetailList(frId.toLongNoException(), mTopicDetailActivity.replyTopicId, UserHelper.USERID, "", mTopicDetailActivity, cCallback)
                        }
                    }
                })

                // show() runs last, after every conditional item has been added.
                actionSheetBuilder.show()
            })
        }
    }

    /**
     * 利用传过来的id，跳转到OtherPersionPageActivity

     * @param userId
     * *            用户id
     * *
     * @param imgAddress
     * *            用户头像图片地址
     * *
     * @param userName
     * *            用户名
     */
    @JavascriptInterface
    fun detailClickHead(userId: String, imgAddress: String, userName: String) {

        //点击发布者的信息
        Log.e(TAG,
                "detailClickHead()  userId = " + userId
                        + " , imgAddress = " + imgAddress + "  , userName = "
                        + userName)

        val c = Calendar.getInstance()
        val detailClickHeadCurTime = c.timeInMillis

        // Same 500 ms debounce as detailClickComment. There is no login check, so guests can open
        // the profile.
        if (detailClickHeadCurTime - lastClickHeadTime > 500) {//防止多次点击出现弹出多个窗口

            lastClickHeadTime = detailClickHeadCurTime

            OtherPersionPageActivity.start(mTopicDetailActivity, userId.toLongNoException())
        }
    }

    /**
     * 从webview里面点击了图片

     * @param imageList  点击的图片数组
     * *
     * @param clickIndex 图片下标位置
     */
    @JavascriptInterface
    fun detailClickImgs(imageList: Array<String>?, clickIndex: String) {

        Log.e(TAG, "detailClickImgs()  imageList = $imageList , clickIndex = $clickIndex")

        val c = Calendar.getInstance()
        val detailClickImgsCurTime = c.timeInMillis

        if (detailClickImgsCurTime - lastClickDetailImgs > 500) {//防止多次点击出现弹出多个窗口

            lastClickDetailImgs = detailClickImgsCurTime

            //如果是直接启动图片浏览模块

            val mImageList = ArrayList<String>()
            // A null imageList opens nothing. The array is copied into an ArrayList for the
            // viewer, and clickIndex is parsed with toIntNoException.
            if (imageList != null) {
                for (s in imageList) {
                    mImageList.add(s)
                }
                ShowImageArrayActivity.start(mTopicDetailActivity, mImageList, clickIndex.toIntNoException())
            }

        }
    }

    /**
     * 点击点睛的播放按钮

     * @param dianTaiAudioUrl     点睛音频的资源url
     * *
     * @param dianTaiAudioPicUrl  点睛音频的图片地址
     */
    @JavascriptInterface
    fun detailDiantaiAudioPlayClick(dianTaiAudioUrl: String, dianTaiAudioPicUrl: String) {

        Log.e(TAG, "detailDiantaiAudioPlayClick()")

        // With no topic content loaded, the method returns before the debounce, so the timestamp
        // is not updated.
        mTopicDetailActivity.topicDetailContent ?: return

        val c = Calendar.getInstance()
        val detailDiantaiAudioPlayClickCurTime = c.timeInMillis

        if (detailDiantaiAudioPlayClickCurTime - lastDetailDiantaiAudioPlayClickTime > 500) {//防止多次点击出现弹出多个窗口

            lastDetailDiantaiAudioPlayClickTime = detailDiantaiAudioPlayClickCurTime

            // With a network, this marks the activity as playing and writes the topic id and audio
            // url into PlayConfig before starting VoicePlayActivity. The picture url is completed
            // through HttpUrlUtils first.
            if (NetworkUtils2.isNetworkAvailable(mTopicDetailActivity.applicationContext)) {
                mTopicDetailActivity.isDiantaiAudioPlaying = true
                PlayConfig.sourceId = mTopicDetailActivity.topicId.toString()
                PlayConfig.sourceType = dianTaiAudioUrl
                mainThreadWeakHandler.post(Runnable {
                    val picUrl = HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(dianTaiAudioPicUrl)
                    VoicePlayActivity.startActivity(
                            mTopicDetailActivity,
                            TopicDetailActivity.detailType,
                            picUrl,
                            dianTaiAudioUrl,
                            mTopicDetailActivity.topicDetailContent?.title)
                })


            } else {
                // Without a network, only a toast is shown. The timestamp was already updated, so
                // a retry within 500 ms is ignored.
                mainThreadWeakHandler.post(Runnable {
                    ToastUtil.showToast(mTopicDetailActivity.applicationContext, "无网络链接")
                })

            }

        }


    }

    /**
     * 前端返回回复列表最后一行的id和正序倒序

     * @param mid    最后一行的评论id
     * *
     * @param loginUserId 用户id
     * *
     * @param st     正序倒序
     */
    @JavascriptInterface
    fun getId(mid: String, loginUserId: String, st: String) {

        Log.e(TAG, "getId() 获取最后一条评论mid=" + mid + " 用户id=" + loginUserId + "  正序倒序st=" + st)

        // Both values are stored as received and are read later by replyEmpty.
        this.mReplyListMid = mid
        this.mReplyListSt = st
        mainThreadWeakHandler.post(Runnable {
            // The loading state is on only for a real id. For example, mid "1234" gives true,
            // while "0" or the JavaScript text "undefined" gives false.
            mTopicDetailActivity.setLoading(mid != "0" && mid != JS_UNDEFINED)
        })

        // This runnable runs after the setLoading one because both go through the same handler
        // queue. It dismisses the dialog only when a network is available, shows the empty view
        // when isWapLoaded() is true, and always disables collecting.
        mainThreadWeakHandler.post(Runnable {
            if (mTopicDetailActivity.isNetworkAvailable()) {
                mTopicDetailActivity.dismissDialog()
            }

            if (mTopicDetailActivity.isWapLoaded()) {
                Log.d(TAG, "当前屏幕禁止touch，需要恢复touch事件")
                mTopicDetailActivity.showEmptyView()
            }
            mTopicDetailActivity.setCollectEnabled(false)
        })
    }

    /**
     * 重新设置总评论最后一行的id和正序倒序

     * @param mid    重新设置评论最后一行的id
     * *
     * @param loginUserId 用户id
     * *
     * @param st     正序倒序
     */
    @JavascriptInterface
    fun getIdAgain(mid: String, loginUserId: String, st: String, setReplyImgs: Array<String>?) {
        Log.e(TAG, "getIdAgain() 获取最后一条评论mid=" + mid + " 用户id=" + loginUserId + "  正序倒序st=" + st + "  setReplyImgs = "
                + setReplyImgs)
        // Stores the same state as getId but skips the loading, empty view and collect updates.
        // setReplyImgs is only logged.
        this.mReplyListMid = mid
        this.mReplyListSt = st
        mainThreadWeakHandler.post(Runnable { mTopicDetailActivity.dismissDialog() })
    }

    /**
     * 更新正序倒序，同时重置最后一条评论的mid

     * @param st
     */
    @JavascriptInterface
    fun getst(st: String) {
        Log.e(TAG, "getSt() st = $st")
        // Resetting mid to the sentinel means that a replyEmpty arriving before the next getId is
        // treated as an empty first page and stays silent.
        mReplyListSt = st
        mReplyListMid = REPLY_LIST_MID_DEFAULT
        // After a sort change this reinitialises the view, re-enables collecting and clears both
        // loading states.
        mainThreadWeakHandler.post(Runnable {
            Log.d(TAG, "当前屏幕可能可以touch，需禁止。因为前端那边在正序倒序时没做处理，可以无限点")
            mTopicDetailActivity.initView()
            mTopicDetailActivity.setCollectEnabled(true)
            mTopicDetailActivity.setLoading(false)
            mTopicDetailActivity.hideLoading()
        })

    }

    /**
     * 去回复

     * @param topicId 帖子的id
     */
    @JavascriptInterface
    fun goReply(topicId: String) {
        Log.e(TAG, "goReply() 去回复 topicId = $topicId")
        val c = Calendar.getInstance()
        val goReplyCurTime = c.timeInMillis

        if (goReplyCurTime - lastGoReplyTime > 500) {//防止多次点击出现弹出多个窗口

            lastGoReplyTime = goReplyCurTime

            //判断当前帖子可不可以回复
            val replyStatus = mTopicDetailActivity.topicDetailContent?.replyStatus
            // The reply status is checked before login, so guests on a closed topic see the
            // closed-topic toast. A null topicDetailContent also counts as closed.
            if (replyStatus != "1") {
                //如果不能回复，提示文案
                mTopicDetailActivity.showToast(mTopicDetailActivity.getString(R.string.lt_click_comment_not_ban_toast))
                return
            }

            //判断用户是否注册，未注册则进入注册页面
            if (UserHelper.USERID <= 0) {
                // Guests are sent to registration with a source tag here, whereas
                // detailClickComment sends them to login.
                LoginJumpHelper().jumpToRegister(mTopicDetailActivity.applicationContext, "r_plzc_bbsregister")
                return
            }

            // getNoneId() as the reply target makes this a reply to the topic itself. The url flag
            // matches the one computed in detailClickComment.
            ReplyTopicActivity.launchReply(
                    mTopicDetailActivity,
                    3,
                    mTopicDetailActivity.isValidUrl(mTopicDetailActivity.topicUrl),
                    TopicDetailActivity.listType,
                    mTopicDetailActivity.topicId,
                    LunTanTopicApi.getNoneId()
            )
        }
    }

    /**
     * 当前列表为空
     */
    @JavascriptInterface
    fun htmlEmpty(nonsensicalParameter: String) {
        Log.e(TAG, "htmlEmpty() ")
        // The parameter is ignored, and the whole page is refreshed.
        mainThreadWeakHandler.post(Runnable {
            mTopicDetailActivity.refreshPage()
        })
    }

    /**
     * 判断当前是否有网
     */
    @JavascriptInterface
    fun isNetwork() {
        Log.e(TAG, "isNetwork() ")
        // Only the offline case reacts, with a toast. Nothing is returned to the page.
        if (!NetworkUtils2.isNetworkAvailable(mTopicDetailActivity.applicationContext)) {
            mainThreadWeakHandler.post(Runnable { mTopicDetailActivity.showToast(mTopicDetailActivity.getString(R.string.net_error)) })
        }
    }

    /**
     * 广告跳转页面

     * @param adType 广告跳转类型
     * *
     * @param adVal  广告跳转id
     */
    @JavascriptInterface
    fun jumpAd(adType: String, adVal: String) {
        Log.e(TAG, "jumpAd() 广告 adType = $adType , adVal = $adVal")
        val c = Calendar.getInstance()
        val jumpAdCurTime = c.timeInMillis

        if (jumpAdCurTime - lastJumpAdClickTime > 500) {//防止多次点击出现弹出多个窗口

            lastJumpAdClickTime = jumpAdCurTime

            // Types 0, 2, 4, 5, 6, 9 and 10 open a screen and return. Types 1, 3 and 7 and any
            // other code fall through to a broadcast whose action starts with the package name.
            // For example, adType "3" with adVal "42" sends
            // "<package>.topicdetail.ad.open.goodsdetail" with an Int goodsId of 42, and adType
            // "8" sends ".topicdetail.ad.open.other".
            val adTypeCode = adType.toIntNoException()

            val intent = Intent()
            if (adTypeCode == 0) {
                TopicDetailActivity.startTopicDetail(mTopicDetailActivity, adVal.toLongNoException())
                return
            } else if (adTypeCode == 1) {
                intent.action = mTopicDetailActivity.packageName + ".topicdetail.ad.open.xiaoneng"
                // Type 1 passes adVal unchanged as a String extra, while type 3 converts it to an
                // Int.
                intent.putExtra("xnId", adVal)
            } else if (adTypeCode == 2) {//打开网页
                WebViewUtilActivity.start(mTopicDetailActivity, adVal)
                return
            } else if (adTypeCode == 3) {
                intent.action = mTopicDetailActivity.packageName + ".topicdetail.ad.open.goodsdetail"
                intent.putExtra("goodsId", adVal.toIntNoException())
            } else if (adTypeCode == 4) {//点睛列表
                TopicDetailActivity.openTopicList(mTopicDetailActivity, adVal.toLong(), mTopicDetailActivity.getString(R.string.lt_topic_type_diantai))
                return
            } else if (adTypeCode == 5) {//资讯列表
                TopicDetailActivity.openTopicList(mTopicDetailActivity, adVal.toLong(), mTopicDetailActivity.getString(R.string.lt_topic_type_zixun))
                return
            } else if (adTypeCode == 6) {//活动列表
                TopicDetailActivity.openTopicList(mTopicDetailActivity, adVal.toLong(), mTopicDetailActivity.getString(R.string.lt_topic_type_huodong))
                return
            } else if (adTypeCode == 7) {
                intent.action = mTopicDetailActivity.packageName + ".topicdetail.ad.open.goodslist"
            } else if (adTypeCode == 9) {
                PromotionWebviewActivity.start(mTopicDetailActivity, adVal)
                return
            } else if (adTypeCode == 10) {
                // Type 10 needs a logged-in user. If there is none, it opens login and returns, so
                // the promotion page is not opened afterwards.
                val loginUserInfoHelper = LoginUserInfoHelper.getInstance()
                if (!loginUserInfoHelper.isLogin) {
                    UserHelper.startDuiaLoginActivity(mTopicDetailActivity, "", "")
                    return
                }
                PromotionWebviewActivity.start(mTopicDetailActivity, adVal)
                return

            }else {
                intent.action = mTopicDetailActivity.packageName + ".topicdetail.ad.open.other"
            }

            // setPackage limits delivery to receivers inside this app's own package.
            intent.setPackage(mTopicDetailActivity.packageName.toString())
            mTopicDetailActivity.sendBroadcast(intent)
        }
    }

    /**
     * 点击了回复的图片列表

     * @param imageList  点击的图片数组
     * *
     * @param clickIndex 图片下标位置
     */
    @JavascriptInterface
    fun replyClickImgs(imageList: Array<String>?, clickIndex: String) {
        Log.e(TAG, "replyClickImgs()  imageList = $imageList , clickIndex = $clickIndex")

        val c = Calendar.getInstance()
        val replyClickImgsCurTime = c.timeInMillis

        // Same debounce and viewer flow as detailClickImgs, with a separate timestamp, so a detail
        // image tap does not block a reply image tap.
        if (replyClickImgsCurTime - lastReplyClickImgs > 500) {//防止多次点击出现弹出多个窗口

            lastReplyClickImgs = replyClickImgsCurTime

            //如果是直接启动图片浏览模块
            val mImageList = ArrayList<String>()
            if (imageList != null) {
                for (s in imageList) {
                    mImageList.add(s)
                }
                ShowImageArrayActivity.start(mTopicDetailActivity, mImageList, clickIndex.toIntNoException())
            }
        }
    }

    /**
     * 当前列表没有更多回复
     */
    @JavascriptInterface
    fun replyEmpty() {
        Log.e(TAG, "replyEmpty() 没评论更多评论了 mReplyListMid = $mReplyListMid")
        // Still at the sentinel means the first page itself was empty, so no toast is shown. A
        // page sending the literal mid "null" also takes this branch.
        if (mReplyListMid == REPLY_LIST_MID_DEFAULT) {
            Log.e(TAG, "replyEmpty() mReplyListMid = 初始值，也就是说加载第一页的时候就没评论")
            return
        }
        // Otherwise the list has reached its end: a no-more-data toast is shown and the dialog is
        // dismissed.
        mainThreadWeakHandler.post(Runnable {
            mTopicDetailActivity.showToast(mTopicDetailActivity.getString(R.string.duia_base_no_more_data))
            mTopicDetailActivity.dismissDialog()
        })
    }

    /**
     * 启动声音
     */
    @JavascriptInterface
    fun startAudio() {
        Log.e(TAG, "startAudio() 开始播放帖子里的音频")
        mainThreadWeakHandler.post(Runnable {
            // If VoicePlayer.player is currently playing, it is paused first. After that, the
            // login check for audio runs whether or not anything was playing.
            val player = VoicePlayer.player
            if (player != null) {
                if (player.mediaPlayer?.isPlaying == true) {
                    player.pausePlayback()
                }
            }
            LoginJumpHelper().startAudioLoginCheck(mTopicDetailActivity.applicationContext)
        })
    }

    companion object {
        private const val TAG = "TopicDetailWebViewJsInterface"
        /**
         * 举报帖子的状态是未举报
         */
        val TOPIC_REPLY_IS_INFORM_NO = 0
        /**
         * 举报帖子的状态是已举报
         */
        var TOPIC_REPLY_IS_INFORM_ALREADY = 1


        /**
         * The recommend values match recommendMark: 0 means not recommended, 1 means recommended
         * by the topic owner and 2 means recommended by an admin.
         */
        val TOPIC_REPLY_LZ_NOT_RECOMMEND = 0
        var TOPIC_REPLY_LZ_RECOMMEND = 1
        var TOPIC_REPLY_ADMIN_RECOMMEND = 2

        /**
         * A string sentinel, compared by value in replyEmpty, so it is distinct from a Kotlin
         * null.
         */
        var REPLY_LIST_MID_DEFAULT = "null"

        var TOPIC_REPLY_ALREADY_REPLY = 1

        /**
         * Compared against mid in getId, where it matches the text a JavaScript undefined becomes
         * when converted to a string.
         */
        var JS_UNDEFINED = "undefined"

        var TOPIC_REPLY_PAGE_SIZE = 10

    }
}
