/*
 * Shows one community topic (a post or a question) in an AgentWeb page, with title-bar actions for
 * sharing, editing, deleting, opening or closing discussion, collecting and praising.
 * initDataBeforeView loads the topic through TopicDetailPresenter when online, or from the ACache
 * copy when offline. Each delivery to showTopicDetail fills the share fields and the page url,
 * builds the menu list and the title bar, then loads the page. Presenter callbacks update the
 * shared topic object in place and redraw the matching views. Links tapped inside the page are
 * decoded and routed to native screens by pattern, and unmatched links load in the same web view.
 */
package com.evdanix.community.ui.detail.view

import android.annotation.TargetApi
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.evdanix.community.R
import com.evdanix.community.entity.HomePageTopicsBean
import com.evdanix.community.entity.MoreFunctionBean
import com.evdanix.community.ui.base.view.DetailActivity
import com.evdanix.community.ui.detail.presenter.TopicDetailPresenter
import com.evdanix.community.ui.post.view.PostChoosePopup
import com.evdanix.community.utils.CommunityGlobals
import com.evdanix.community.utils.CommunityRouter
import com.evdanix.community.utils.CommunityUtils
import com.evdanix.community.view.MoreFunctionPopup
import com.evdanix.library.duia_utils.DensityUtils
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper
import com.evdanix.tool_core.helper.ApiUrls
import com.evdanix.tool_core.helper.SchemeHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.net.ACache
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.google.gson.Gson
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.umeng.analytics.MobclickAgent
import app.facade.StudyDataHelper
import app.facade.UserInfoHelper
import java.net.URLDecoder
import java.util.ArrayList
import java.util.HashMap
import java.util.regex.Pattern

/**
 * 帖子详情
 */

class PasteDetailActivity : DetailActivity(), TopicDetailView {
    /**
     * Receives every network action from this screen; created in initDataBeforeView before any
     * other call uses it.
     */
    var presenter4: TopicDetailPresenter? = null
    var moreFunctionPopup: MoreFunctionPopup? = null
    /**
     * Menu entries shown in the more popup; labels are compared as strings in onMenuItemClicked,
     * so each label must be unique in the list.
     */
    var moreFunctions: MutableList<MoreFunctionBean>? = null
    /**
     * Topic being shown; most methods dereference it with !!, so they assume showTopicDetail or
     * the offline cache path has set it first.
     */
    var topic: HomePageTopicsBean? = null
    var answerEditPopup: PostChoosePopup? = null
    /**
     * Page the web view shows; set by prepareShare and reloaded after a reply and on most resumes.
     */
    var url: String? = null
    var shareUrl: String? = null
    /**
     * Written when an unmatched link is loaded inside the web view; nothing in this class reads
     * it.
     */
    var lastUrl: String? = null
    var shareTitle: String? = null
    var shareContent: String? = null
    /**
     * Start of the current visible period, reset on each resume and read by onPause for the
     * usage-time event.
     */
    var startTime: Long = 0
    var topicId: Long = 0
    /**
     * Set to false when sharing starts, so the next onResume skips its page reload; onResume sets
     * it back to true.
     */
    var resumeEnabled: Boolean = true
    /**
     * Read from the launching intent; when true, a successful delete also opens the scheme target
     * before finishing.
     */
    var intentQuestion: Boolean = false
    /**
     * Set in initDataBeforeView when offline with no cached topic; initView then shows only the
     * error view and a back button.
     */
    var showError: Boolean = false
    /**
     * 点击帖子里面的图片以后设置true，再点击返回时不重新加载帖子详情
     */
    var imageShowing: Boolean = false

    /**
     * 处理回复详情
     *
     * @param urlstr 跳转链接
     */
    private fun handleReplyDetail(urlstr: String) {
        val pattern = Pattern.compile("\\{.*\\}", Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(urlstr)
        if (matcher.find()) {
            val json = JSON.parseObject(matcher.group())
            val replyId = json.getIntValue("replyId")
            val typeId = json.getIntValue("typeId")
            // Whether replies are allowed is passed on as allowReply == 1.
            CommunityRouter.getInstance().startReplyDetail(baseContext, topic!!.bbsId, replyId, typeId, topic!!.id, topic!!.allowReply == 1, topic!!.skuId.toLong())
        }
    }

    /**
     * 构建更多按钮
     */
    private fun buildMoreMenu() {
        if (topic!!.type == 0) {
            if (userId == topic!!.creator) {
                if (!teacherMode)
                    moreFunctions!!.add(MoreFunctionBean(R.drawable.community_bianjitezi3x, getString(R.string.community_editpaste)))
                moreFunctions!!.add(MoreFunctionBean(R.drawable.community_sahnchu3x, getString(R.string.community_delpaste)))
            }
        } else {
            if (userId == topic!!.creator) {
                // A question with no answer (null or 0 answerId) can still be edited or deleted as
                // a whole.
                if (topic!!.answerId == null || topic!!.answerId == 0) {
                    if (!teacherMode)
                        moreFunctions!!.add(MoreFunctionBean(R.drawable.community_bianjitezi3x, getString(R.string.community_editquestion)))
                    moreFunctions!!.add(MoreFunctionBean(R.drawable.community_sahnchu3x, getString(R.string.community_delquestion)))
                } else if (topic!!.lastAddQuesId != null && topic!!.lastAddQuesId > 0) {
                    if (topic!!.lastAnsAddQuesId == null || topic!!.lastAnsAddQuesId == 0L) {
                        if (!teacherMode)
                            moreFunctions!!.add(MoreFunctionBean(R.drawable.community_bianjitezi3x, getString(R.string.community_editaddquestion)))
                        moreFunctions!!.add(MoreFunctionBean(R.drawable.community_sahnchu3x, getString(R.string.community_deladdquestion)))
                    }
                }
            }
        }
        if (!teacherMode)
            moreFunctions!!.add(MoreFunctionBean(R.drawable.community_zhuanfabai3x, getString(R.string.community_pasteshare)))
    }

    /**
     * 初始化更多按钮
     */
    private fun initMoreMenu() {
        moreFunctions = ArrayList()
        if (UserInfoHelper.getUserType2() != 1)
            buildMoreMenu()
        else {
            buildMenuItems()
        }
    }

    /**
     * 初始化 title标题
     */
    private fun initTitleBar() {

        if (topic!!.type == 0)
            titleView!!.setBgRes(R.color.white).setMiddleTextRes(getString(R.string.community_pastedetail), R.color.cl_333)
        else
            titleView!!.setBgRes(R.color.white).setMiddleTextRes(getString(R.string.community_answerqustiondetail), R.color.cl_333)
        // Three title-bar layouts: an empty list shows only the back arrow, a list whose first
        // entry is share gets a direct share button, and anything else gets a button that opens
        // the more popup.
        if (moreFunctions!!.size >= 1) {
            if (moreFunctions!![0].name == getString(R.string.community_pasteshare)) {
                titleView!!.setLeftImageWithSize(R.drawable.community_arrow_back, 10, 17) { finish() }.setRightImageWithSize(R.drawable.community_zhuada3x, 19, 17) {
                    // The first topic image, if any, is used as the share image; otherwise an
                    // empty string is passed.
                    if (topic!!.topicContent.imgs != null && topic!!.topicContent.imgs.size > 0)
                        CommunityUtils.shareCommunity(baseContext, shareTitle, shareContent, topic!!.topicContent.imgs[0] as String, shareUrl)
                    else
                        CommunityUtils.shareCommunity(baseContext, shareTitle, shareContent, "", shareUrl)
                }
            } else {
                titleView!!.setLeftImageWithSize(R.drawable.community_arrow_back, 10, 17) { finish() }.setRightImageWithSize(R.drawable.community_gengge3x, 14, 3) {
                    // The popup is built once with the list object it is given and reused on later
                    // taps; onDeleteSuccess and onUnlikeSuccess push the rebuilt list into it with
                    // setData.
                    if (moreFunctionPopup == null) {
                        moreFunctionPopup = MoreFunctionPopup(this@PasteDetailActivity, moreFunctions) { _, position ->
                            onMenuItemClicked(position)
                            moreFunctionPopup!!.dismiss()
                        }
                    }
                    // Placed 104dp in from the right screen edge and 45dp plus the status bar
                    // height below the top.
                    moreFunctionPopup!!.showAtLocation(titleView, Gravity.NO_GRAVITY, DensityUtils.getScreenWidth(baseContext) - DensityUtils.dip2px(baseContext, 104f), DensityUtils.dip2px(baseContext, 45f) + CommonUtils2.getStatusBarHeight(baseContext))
                }
            }
        } else {
            titleView!!.setLeftImageWithSize(R.drawable.community_arrow_back, 10, 17) { finish() }
        }
        //如果已经收藏，设置红色的收藏图标存在，将白色的隐藏
        updateCollectState()
        //如果已经点赞，设置赞图标
        updatePraiseState()
    }

    /**
     * 构建用户类型为1时的更多按钮
     */
    private fun buildMenuItems() {
        moreFunctions!!.add(if (topic!!.type == 0) {
            if (userId == topic!!.creator)
                moreFunctions!!.add(MoreFunctionBean(R.drawable.community_bianjitezi3x, getString(R.string.community_editpaste)))
            moreFunctions!!.add(MoreFunctionBean(R.drawable.community_sahnchu3x, getString(R.string.community_delpaste)))
            // allowReply 0 shows the entry for opening discussion, any other value the entry for
            // closing it; onDeleteSuccess and onUnlikeSuccess flip allowReply and call this again
            // to swap it.
            if (topic!!.allowReply == 0)
                MoreFunctionBean(R.drawable.community_kaiqitaolun3x, getString(R.string.community_onlimits))
            else
                MoreFunctionBean(R.drawable.community_jinzhifayan3x, getString(R.string.community_offlimits))
        } else {
            if (topic!!.answerId != null && topic!!.answerId != 0) {
                moreFunctions!!.add(MoreFunctionBean(R.drawable.community_bianjitezi3x, getString(R.string.community_editanswer)))
                MoreFunctionBean(R.drawable.community_sahnchu3x, getString(R.string.community_delquestion))
            } else {
                moreFunctions!!.add(MoreFunctionBean(R.drawable.community_sahnchu3x, getString(R.string.community_delquestion)))
                if (topic!!.allowReply == 0)
                    MoreFunctionBean(R.drawable.community_kaiqitaolun3x, getString(R.string.community_onlimits))
                else
                    MoreFunctionBean(R.drawable.community_jinzhifayan3x, getString(R.string.community_offlimits))
            }
        })
        moreFunctions!!.add(MoreFunctionBean(R.drawable.community_zhuanfabai3x, getString(R.string.community_pasteshare)))
    }

    /**
     * 准备分享
     */
    private fun prepareShare() {
        if (topic!!.type == 0) {
            shareUrl = ApiUrls.getTopicUrl("share/0?topicId=" + topic!!.id)
            url = CommunityRouter.buildWapLoginUrl("14", topic!!.id, userId, userRole)
            buildShareTitle()
            // Content of 50 stripped characters gives its first 42; content of 30 is used whole.
            shareContent = if (CommunityUtils.stripUnwanted(topic!!.topicContent.content).length > 42) {
                CommunityUtils.stripUnwanted(topic!!.topicContent.content).substring(0, 42)
            } else {
                CommunityUtils.stripUnwanted(topic!!.topicContent.content)
            }
            // The analytics event carries the sku name looked up from the topic's skuId.
            MobclickAgent.onEvent(baseContext, "community_paste", TormeVelFrameHelper.getInstance().getSkuNameById(topic!!.skuId.toLong()))
        } else {
            shareUrl = ApiUrls.getTopicUrl("share/1?topicId=" + topic!!.id)
            url = CommunityRouter.buildWapLoginUrl("15", topic!!.id, userId, userRole)
            buildShareTitle()
            shareContent = getString(R.string.community_quepastesharecontent)
            MobclickAgent.onEvent(baseContext, "community_askanswer", TormeVelFrameHelper.getInstance().getSkuNameById(topic!!.skuId.toLong()))
        }
    }

    /**
     * 获取到链接以后，显示图片详情
     *
     * @param urlstr 链接
     */
    private fun showImagePreview(urlstr: String) {
        // Expects a JSON block holding a 1-based imgIndex and an imgList of url strings; e.g.
        // {"imgIndex":"2","imgList":["a","b"]} opens the preview at position 1 over both urls.
        val pattern = Pattern.compile("\\{.*\\}", Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(urlstr)
        if (matcher.find()) {
            val json = JSON.parseObject(matcher.group())
            val imgIndex = json.getString("imgIndex")
            val imgList = json.getJSONArray("imgList")
            val urls = ArrayList<String>()
            // Filled with one false per image; the list is not passed on.
            val booleans = ArrayList<Boolean>()
            val size = imgList.size

            for (i in 0..size - 1) {
                val url2 = imgList.getString(i)
                urls.add(url2)
                booleans.add(false)
            }

            // A missing or non-numeric index skips the preview and leaves imageShowing unchanged.
            if (CommunityUtils.isValidString(imgIndex) && CommunityUtils.isDigits(imgIndex)) {
                // Set before launching so the return to this screen does not reload the page and a
                // second tap does not open another preview.
                imageShowing = true
                CommunityRouter.getInstance().startLunTanImagePreview(baseContext, urls, Integer.parseInt(imgIndex) - 1)
            }
        }
    }

    /**
     * 拷贝链接并且显示链接弹框
     *
     * @param urlstr 链接
     */
    private fun copyUrlAndShowDialog(urlstr: String) {

        val pattern = Pattern.compile("\\{.*\\}", Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(urlstr)
        if (matcher.find()) {
            val json = JSON.parseObject(matcher.group())
            // The copyUrl value from the embedded JSON goes to the clipboard as plain text before
            // the dialog is shown.
            val copyUrl = json.getString("copyUrl")
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip: ClipData
            clip = ClipData.newPlainText("Label", copyUrl)
            clipboard.setPrimaryClip(clip)
            val communityOneBtDialog = CommunityOneBtDialog()
            communityOneBtDialog.setTitle(getString(R.string.community_copyurltitle)).setContent(getString(R.string.community_copyurlcontent)).setAction(getString(R.string.community_copyurlknow)).setTextGravity(Gravity.CENTER).setActionListener { communityOneBtDialog.dismiss() }.show(supportFragmentManager, null)
        }
    }


    /**
     * 弹框弹出的菜单的点击事件
     *
     * @param position
     */
    private fun onMenuItemClicked(position: Int) {
        // Dispatch is by the entry's displayed label compared with string resources, so labels and
        // resources must match exactly.
        val label = moreFunctions!![position].name
        if (label == getString(R.string.community_offlimits)) {
            //显示关闭提示框
            showOfflimitDialog()

        } else if (label == getString(R.string.community_onlimits)) {
            //显示开启提示框
            showOnlimitDialog()

        } else if (label == getString(R.string.community_pasteshare)) {
            // Stops the onResume reload when the user comes back from the share screen.
            resumeEnabled = false
            CommunityUtils.shareCommunity(baseContext, topic!!.title, topic!!.topicContent.content, "", shareUrl)

        } else if (label == getString(R.string.community_editpaste)) {

            // Editing opens the post editor only for topics whose source contains "ios" or
            // "android"; for any other source the tap does nothing.
            if (topic!!.source.contains("ios") || topic!!.source.contains("android")) {
                CommunityRouter.getInstance().startPostActivity(baseContext, topic!!.id, topic!!.bbsId.toString(), topic!!.title, topic!!.topicContent.content, topic!!.topicContent.imgContent, userId, userRole, topic!!.topicContent.imgs, topic!!.skuId.toLong())
            }
        } else if (label == getString(R.string.community_delpaste)) {
            // Deleting a post or a question confirms with flag 1; deleting a follow-up question
            // confirms with flag 0.
            showConfirmDialog(getString(R.string.community_delpaste), 1)

        } else if (label == getString(R.string.community_editanswer)) {
            //带有 originalId 的回答，提示不能编辑
            if (topic!!.originalId == null) {
                // Answers without an originalId can be edited; those with one only get a toast.
                editAnswer()
            } else {
                //提示
                ToastUtils2.showMessage(getString(R.string.community_dontedittoast))

            }
        } else if (label == getString(R.string.community_editquestion)) {
            CommunityRouter.getInstance().startQuestionActivity(baseContext, topic!!.id, topic!!.bbsId, topic!!.topicContent.content, topic!!.topicContent.imgContent, userId, userRole, topic!!.topicContent.imgs, topic!!.skuId.toLong())

        } else if (label == getString(R.string.community_editaddquestion)) {
            // Edits the latest follow-up question; lastAddQuesId is non-zero here because
            // buildMoreMenu adds this entry only in that case.
            CommunityRouter.getInstance().startQuestionWithImages(baseContext, topic!!.lastAddQuesId!!.toLong(), userId, topic!!.topicContent.content, topic!!.topicContent.imgContent, userRole, topic!!.id, topic!!.bbsId, topic!!.skuId.toLong(), topic!!.topicContent.imgs)

        } else if (label == getString(R.string.community_delquestion)) {
            showConfirmDialog(getString(R.string.community_delquestxt), 1)


        } else if (label == getString(R.string.community_deladdquestion)) {
            val str = getString(R.string.community_deladdquestxt)
            showConfirmDialog(str, 0)

        }
    }


    /**
     * 根据类型显示删除提示框
     *
     * @param title dialog的title
     * @param flag  根据不同的类型，删除不同的条目
     */
    private fun showConfirmDialog(title: String, flag: Int) {
        //判断网络状态
        if (NetworkUtils2.isNetworkAvailable(baseContext)) {
            // Network is checked before showing the dialog and again on confirm, since it can drop
            // while the dialog is open.
            val dialog = CommunityTwoBtTitleDialog.newInstance(true, false, Gravity.CENTER)
            dialog.setTitle(title).setActionLeft(getString(R.string.community_pastecancel)).setActionRight(getString(R.string.community_pastesure)).setLeftListener { dialog.dismiss() }.setRightListener {
                if (NetworkUtils2.isNetworkAvailable(baseContext)) {

                    // flag 1 calls presenter4.likeTopic with the topic id; any other flag calls
                    // presenter4.postReply with lastAddQuesId, which must be non-null.
                    if (flag == 1) {
                        presenter4!!.likeTopic(topic!!.id, userId, userRole, flag)
                    } else {
                        presenter4!!.postReply(topic!!.bbsId, topic!!.lastAddQuesId!!.toLong(), userId, userRole)
                    }
                } else {
                    ToastUtils2.showMessage(getString(R.string.community_nonetstr))
                }
                // The dialog closes after a confirm whether or not the request was sent.
                dialog.dismiss()
            }.show(supportFragmentManager, null)

        } else {
            ToastUtils2.showMessage(getString(R.string.community_nonetstr))
        }
    }

    /**
     * 编辑回答
     */
    private fun editAnswer() {
        if (topic!!.lastAddQuesId != null && topic!!.lastAddQuesId != 0L && topic!!.lastAnsAddQuesId != null && topic!!.lastAnsAddQuesId != 0L) {
            if (answerEditPopup == null) {
                // Created once with this activity as both context and listener; its clicks return
                // through onClick, which dismisses it.
                answerEditPopup = PostChoosePopup(this, this)
            }
            answerEditPopup!!.setPicText(getString(R.string.community_edit_oldaddanswer))
            answerEditPopup!!.setShootText(getString(R.string.community_edit_oldanswer))
            if (!answerEditPopup!!.isShowing)
                // Only shown if not already on screen, so repeated taps do not stack it.
                answerEditPopup!!.showAtLocation(pasteDetailLayout, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        } else if (topic!!.answers != null && topic!!.answers.size > 0 && topic!!.answers[0] != null) {
            // answerId is required non-null here.
            CommunityRouter.getInstance().startAnswerType1(baseContext, topic!!.answerId!!.toLong(), userId, (topic!!.answers[0] as HomePageTopicsBean.AnswersBean).content, (topic!!.answers[0] as HomePageTopicsBean.AnswersBean).imgContent, userRole, topic!!.id, topic!!.bbsId, topic!!.skuId.toLong(), topic!!.topicContent.imgContent, (topic!!.answers[0] as HomePageTopicsBean.AnswersBean).imgs)
        }
    }

    /**
     * 显示关闭讨论提示框
     */
    private fun showOfflimitDialog() {

        if (NetworkUtils2.isNetworkAvailable(baseContext)) {
            val dialog = CommunityTwoBtTitleContentDialog.newInstance(true, false, Gravity.CENTER)
            // Confirming calls presenter4.deleteTopic for the topic id, again re-checking the
            // network first.
            dialog.setTitle(getString(R.string.community_offlimittitle)).setContent(getString(R.string.community_offlimitstxt)).setTextGravity(Gravity.CENTER).setActionLeft(getString(R.string.community_pastecancel)).setActionRight(getString(R.string.community_pastesure)).setLeftListener { dialog.dismiss() }.setRightListener {
                if (NetworkUtils2.isNetworkAvailable(baseContext)) {
                    presenter4!!.deleteTopic(topic!!.id, userId, userRole)
                } else {
                    ToastUtils2.showMessage(getString(R.string.community_nonetstr))
                }
                dialog.dismiss()
            }.show(supportFragmentManager, null)

        } else {
            ToastUtils2.showMessage(getString(R.string.community_nonetstr))
        }
    }

    private fun refreshTopic(topicId: Long) {
        // Drops the cached copy under the same "homePageBean<id>" key that the offline path in
        // initDataBeforeView reads, before requesting the topic again.
        bbsCache!!.remove("homePageBean$topicId")
        presenter4!!.loadTopicDetail(topicId, userId, userRole)
    }

    /**
     * 显示开启评论提示框（有评论功能）
     */
    private fun showOnlimitDialog() {

        if (NetworkUtils2.isNetworkAvailable(baseContext)) {
            val dialog = CommunityTwoBtTitleContentDialog.newInstance(true, false, Gravity.CENTER)
            // Confirming calls presenter4.unlikeTopic for the topic id, with the same network
            // re-check as the closing dialog.
            dialog.setTitle(getString(R.string.community_onlimitstitle)).setContent(getString(R.string.community_onlimitstxt)).setTextGravity(Gravity.CENTER).setActionLeft(getString(R.string.community_pastecancel)).setActionRight(getString(R.string.community_pastesure)).setLeftListener { dialog.dismiss() }.setRightListener {
                if (NetworkUtils2.isNetworkAvailable(baseContext)) {
                    presenter4!!.unlikeTopic(topic!!.id, userId, userRole)
                } else {
                    ToastUtils2.showMessage(getString(R.string.community_nonetstr))
                }
                dialog.dismiss()
            }.show(supportFragmentManager, null)
        } else {
            ToastUtils2.showMessage(getString(R.string.community_nonetstr))
        }
    }

    /**
     * 添加分享标题
     */
    private fun buildShareTitle() {
        // Prefixes a fixed title string to at most 28 characters of stripped content, e.g. 40
        // characters of content gives the prefix plus its first 28.
        shareTitle = if (CommunityUtils.stripUnwanted(topic!!.topicContent.content).length > 28) {
            getString(R.string.community_duiatitle) + CommunityUtils.stripUnwanted(topic!!.topicContent.content).substring(0, 28)
        } else {
            getString(R.string.community_duiatitle) + CommunityUtils.stripUnwanted(topic!!.topicContent.content)
        }
    }

    /**
     * 如果已经收藏，设置红色的收藏图标存在，将白色的隐藏
     */
    private fun updateCollectState() {
        // Not collected (null or any value other than 1) shows the white icon and hides the red
        // one; collected calls showUncollected, the same call onSubmitSuccess makes right after a
        // collect succeeds.
        if (topic!!.isCollect == null || topic!!.isCollect != 1) {
            collectWhite!!.visibility = View.VISIBLE
            val collectRed = findViewById<TextView>(R.id.tv_detail_collect_red)
            collectRed.visibility = View.GONE
        } else {
            showUncollected()
        }
        // The count is only written when it is non-null and non-zero, so a zero count leaves the
        // label as it was.
        if (topic!!.collectNum != null && topic!!.collectNum != 0)
            updateCollectCount(topic!!.collectNum!!)
    }

    /**
     * 根据当前用户是否点赞，改变按钮状态
     */
    private fun updatePraiseState() {
        // Only posts (type 0) have praise; other types hide all three favour views and widen the
        // review view instead.
        if (topic!!.type == 0) {
            if (topic!!.isPraise == null || topic!!.isPraise != 1) {
                favourWhite!!.visibility = View.VISIBLE
                favourOrange!!.visibility = View.GONE
            } else {
                showFavoured()
            }
            if (topic!!.upNum != null && topic!!.upNum != 0)
                updateFavourCount(topic!!.upNum!!)

        } else {
            // The review view gets MATCH_PARENT width, 34dp height, weight 0.25, a 15dp left
            // margin and vertical centering.
            val layoutParams = LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(baseContext, 34f))
            layoutParams.weight = 0.25f
            layoutParams.leftMargin = DensityUtils.dip2px(baseContext, 15f)
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            reviewView!!.layoutParams = layoutParams
            favourIcon!!.visibility = View.GONE
            favourOrange!!.visibility = View.GONE
            favourWhite!!.visibility = View.GONE
        }
    }

    /**
     * 显示主题详情
     *
     * @param homePageBean 主题
     */
    override fun showTopicDetail(homePageBean: HomePageTopicsBean?) {
        this.topic = homePageBean
        prepareShare()
        initMoreMenu()
        initTitleBar()
        agentWeb!!.urlLoader.loadUrl(url)
    }

    /**
     * 删除成功：从提问入口进入时先跳转，统计后关闭页面
     */
    override fun showPraiseCount(flag: Int) {
        if (intentQuestion) {
            val packageManager = packageManager
            // The scheme intent is started only if queryIntentActivities finds at least one
            // activity for it, so an unresolved intent is never started.
            val intent = SchemeHelper.createSchemeIntent(61572, null)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            val list = packageManager.queryIntentActivities(intent, 0)
            if (!list.isEmpty()) {
                startActivity(intent)
            }
        }

        // Tells other community screens to reload, then reports a delete event tagged with
        // userLabel and closes this screen.
        CommunityGlobals.needRefresh = true
        val maps = HashMap<String, String>()
        maps.put("type", userLabel!!)
        MobclickAgent.onEvent(baseContext, "community_del", maps)

        finish()

    }

    /**
     * 关闭讨论成功
     *
     * @param id id
     */
    override fun onDeleteSuccess(id: Long) {
        // Discussion closed: allowReply becomes 0 and the user type 1 menu is rebuilt so its
        // toggle entry now offers to open discussion again.
        topic!!.allowReply = 0
        moreFunctions!!.clear()
        buildMenuItems()
        moreFunctionPopup!!.setData(moreFunctions)
        //统计
        MobclickAgent.onEvent(baseContext, "community_nodiscuss")
    }

    /**
     * 取消收藏成功
     */
    override fun onReplySuccess() {
        topic!!.isCollect = 0
        // collectNum must be non-null here; after the decrement, a count of 0 hides the white
        // collect icon.
        topic!!.collectNum = topic!!.collectNum!! - 1
        showCollected()
        if (topic!!.collectNum != null && topic!!.collectNum == 0)
            collectWhite!!.visibility = View.GONE
        updateCollectCount(topic!!.collectNum!!)
        ToastUtils2.showMessage(getString(R.string.community_collectcancel))
        CommunityGlobals.needRefresh = true
    }

    /**
     * 显示错误信息
     *
     * @param errorInfo 错误信息
     */
    override fun showErrorMessage(errorInfo: String) {
        ToastUtils2.showMessage(errorInfo)
    }

    /**
     * 能否回复
     *
     * @return 能否回复
     */
    override fun canComment(): Boolean {
        // Only allowReply exactly 1 allows comments; null, 0 or any other value forbid them.
        return topic!!.allowReply == 1
    }

    /**
     * 点赞成功
     */
    override fun onCollectSuccess() {
        showFavoured()
        showFavourAdd()
        // upNum must be non-null here; setting isPraise to 1 makes later onFavourClick calls
        // return early.
        topic!!.upNum = topic!!.upNum!! + 1
        updateFavourCount(topic!!.upNum!!)
        topic!!.isPraise = 1
        CommunityGlobals.needRefresh = true
    }

    /**
     * 在初始化视图之后
     */
    override fun initDataAfterView() {

    }

    /**
     * 在初始化视图之前
     */
    override fun initDataBeforeView() {
        // Runs before initView, so it can only load data and set flags; views are touched later.
        // presenter4 and bbsCache are created here, before refreshTopic uses them.
        super.initDataBeforeView()
        presenter4 = TopicDetailPresenter(baseContext, this)
        startTime = System.currentTimeMillis()
        bbsCache = ACache.get(baseContext)
        topicId = intent.getLongExtra("topicId", 0)
        intentQuestion = intent.getBooleanExtra("isIntentQuestion", false)
        // Online, the topic is fetched fresh; offline, the cached JSON is used, and if none exists
        // showError is set for initView.
        if (NetworkUtils2.isNetworkAvailable(baseContext)) {
            refreshTopic(topicId)
        } else {
            val cacheStr = bbsCache!!.getAsString("homePageBean$topicId")
            if (!TextUtils.isEmpty(cacheStr)) {
                // The cached topic is parsed with Gson; building the menu and share data here sets
                // url so initView's go(url) can load the page straight away.
                topic = Gson().fromJson<HomePageTopicsBean>(cacheStr, HomePageTopicsBean::class.java)
                initMoreMenu()
                prepareShare()
            } else {
                showError = true
            }
        }

    }

    /**
     * 初始化监听事件
     */
    override fun initListener() {
        super.initListener()
    }

    /**
     * 初始化视图
     *
     * @param rootView 布局文件所在view
     * @param savedInstanceState bundle
     */
    override fun initView(rootView: View?, savedInstanceState: Bundle?) {
        super.initView(rootView, savedInstanceState)
        // The retry button opens the page again, web view included, only when the network is
        // back, and otherwise it ignores the tap.
        if (showError) {
            titleView!!.setLeftImageWithSize(R.drawable.community_arrow_back, 10, 17) { finish() }
            findViewById<ProgressFrameLayout>(R.id.progressLoading).showError { if (NetworkUtils2.isNetworkAvailable(baseContext)) recreate() }
        } else {
            findViewById<ProgressFrameLayout>(R.id.progressLoading).showLoading()
            if (topic != null)
                initTitleBar()
            // The web client decides every link tap itself and refuses pages with SSL errors; url
            // is null on the online path until showTopicDetail sets it and loads it again.
            agentWeb = AgentWeb.with(this).setAgentWebParent(findViewById(R.id.ll_wv_detail) as LinearLayout, LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator().setWebChromeClient(WebChromeClient()).setWebViewClient(object : WebViewClient() {
                @TargetApi(21)
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    //注意sdk版本
                    return if (request.url == null) true else {
                        val uu = request.url.toString()
                        if (TextUtils.isEmpty(uu)) true else {
                            Log.e("PaseteDetailActivity", "aaaaaa---- url:" + uu)

                            shouldOverrideUrlLoading(view, uu)
                            true
                        }
                    }
                }

                override fun shouldOverrideUrlLoading(view: WebView?, s: String?): Boolean {
                    var url = s!!.replace(("%%").toRegex(), "%")
                    url = url.replace(("%20").toRegex(), "\\+")
                    url = url.replace((":").toRegex(), "%3A")
                    url = url.replace(("/").toRegex(), "%2F")
                    val u = URLDecoder.decode(url, "utf-8")
                    Log.e("PaseteDetailActivity", "aaaaaa url:" + u)
                    // Branches are tested in this order by substring, so a link matching two
                    // patterns takes the first; each returns true.
                    if (u.contains("http://replydetail")) {
                        //请求回复详情
                        if (!teacherMode)
                            handleReplyDetail(u)
                        else {
                            ToastUtils2.showMessage(getString(R.string.community_communityclose))
                        }
                        return true
                    } else if (u.contains("http://questionclosely")) {
                        if (!teacherMode) {
                            try {
                                // lastAnsId!! can throw here; that and any other exception from
                                // the router is logged and the tap is dropped.
                                CommunityRouter.getInstance().startQuestionFromReply(baseContext, topic!!.id, topic!!.bbsId, topic!!.lastAnsId!!.toLong(), userId)

                            } catch (e: Exception) {
                                Log.e("PasteDetailActivity", "error:" + e)
                            }

                        } else {
                            ToastUtils2.showMessage(getString(R.string.community_communityclose))
                        }
                        return true
                    } else if (u.contains("http://toanswer")) {
                        CommunityRouter.getInstance().startAnswerFromReply(baseContext, topic!!.id, 0, userId, topic!!.topicContent.content, topic!!.bbsId, topic!!.skuId.toLong())
                        return true
                    } else if (u.contains("showdetailimg")) {
                        // While a preview is open (imageShowing true), further image taps are
                        // ignored until onResume clears the flag.
                        if (!imageShowing)
                            showImagePreview(u)
                        return true
                    } else if (u.contains("//copyurldetail")) {
                        copyUrlAndShowDialog(u)
                        return true
                    } else {
                        Log.e("PaseteDetailActivity", "a url:" + u)
                        //直接加载
                        lastUrl = s
                        view!!.loadUrl(s)
                        return true
                    }
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    Log.e("PaseteDetailActivity", "onPageFinished:")
                    // Only pages whose url contains "classbbs.api" hide the loading view; other
                    // pages leave it as it is.
                    if (url!!.contains("classbbs.api")) {
                        findViewById<ProgressFrameLayout>(R.id.progressLoading).visibility = View.GONE
                        findViewById<ProgressFrameLayout>(R.id.progressLoading).showContent()
                    }
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    Log.e("PaseteDetailActivity", "onPageStarted---- url:" + url)
                }

                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                    super.onReceivedError(view, errorCode, description, failingUrl)

                    findViewById<ProgressFrameLayout>(R.id.progressLoading).visibility = View.VISIBLE
                    // Retry reloads the activity's url field, not the failing url.
                    findViewById<ProgressFrameLayout>(R.id.progressLoading).showError {
                        if (this@PasteDetailActivity.url != null) view!!.loadUrl(this@PasteDetailActivity.url!!)
                    }
                }

                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    //证书校验失败时不继续加载
                    handler?.cancel()
                }
            }).setSecurityType(AgentWeb.SecurityType.STRICT_CHECK).closeWebViewClientHelper().createAgentWeb().ready().go(url)

            // The web cache is cleared only when online, so an offline start can still use it.
            if (NetworkUtils2.isNetworkAvailable(baseContext))
                agentWeb!!.clearWebCache()
        }
    }

    /**
     * 提交回复成功
     */
    override fun onLikeSuccess() {
        // After a reply is submitted the input is emptied and the page reloaded so the new reply
        // shows.
        commentEditText!!.setText(null)
        agentWeb!!.urlLoader.loadUrl(url)
        val maps = HashMap<String, String>()
        maps.put("sku", TormeVelFrameHelper.getInstance().getSkuNameById(topic!!.skuId.toLong()))
        MobclickAgent.onEvent(baseContext, "community_reply", maps)
        CommunityGlobals.needRefresh = true
    }

    /**
     * 点击收藏
     */
    override fun onCollectClick() {
        if (NetworkUtils2.isNetworkAvailable(baseContext)) {
            if (!CommunityUtils.isCommunityLocked(topic!!.bbsId)) {
                // Not collected calls presenter4.cancelVote, collected calls
                // presenter4.cancelCollect; a locked community only shows a toast.
                if (topic!!.isCollect == null || topic!!.isCollect != 1) {
                    presenter4!!.cancelVote(topic!!.id, userId, userRole)
                } else {
                    presenter4!!.cancelCollect(topic!!.id, userId, userRole)
                }
            } else {
                ToastUtils2.showMessage(baseContext.getString(R.string.community_communityclose))
            }
        } else {
            ToastUtils2.showMessage(baseContext.getString(R.string.community_nonetstr))
        }
    }

    /**
     * 点击事件
     *
     * @param v view
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        // tv_shoot opens the first answer in the answer editor; tv_pic opens startAnswerType2 for
        // lastAnsId using entries 1 and 2 of answers; any other id returns before the popup
        // dismiss.
        when (v!!.id) {
            R.id.tv_shoot -> if (topic!!.answers != null && topic!!.answers.size > 0 && topic!!.answers[0] != null) {
                CommunityRouter.getInstance().startAnswerType1(baseContext, topic!!.answerId!!.toLong(), userId, (topic!!.answers[0] as HomePageTopicsBean.AnswersBean).content, (topic!!.answers[0] as HomePageTopicsBean.AnswersBean).imgContent, userRole, topic!!.id, topic!!.bbsId, topic!!.skuId.toLong(), topic!!.topicContent.imgContent, (topic!!.answers[0] as HomePageTopicsBean.AnswersBean).imgs)
            }

            R.id.tv_pic -> if (topic!!.answers != null && topic!!.answers.size > 0 && topic!!.answers[0] != null) {
                CommunityRouter.getInstance().startAnswerType2(baseContext, topic!!.lastAnsId!!.toLong(), userId, (topic!!.answers[2] as HomePageTopicsBean.AnswersBean).content, (topic!!.answers[2] as HomePageTopicsBean.AnswersBean).imgContent, userRole, topic!!.id, topic!!.bbsId, topic!!.skuId.toLong(), (topic!!.answers[1] as HomePageTopicsBean.AnswersBean).imgContent, (topic!!.answers[2] as HomePageTopicsBean.AnswersBean).imgs)
            }

            else -> return
        }
        answerEditPopup!!.dismiss()
    }

    /**
     * 当前activity被销毁
     */
    override fun onDestroy() {
        super.onDestroy()
        // Removes all web cookies, ends the web view lifecycle and clears agentWeb, so the null
        // checks in the other lifecycle methods skip it.
        if (agentWeb != null) {
            CookieSyncManager.createInstance(this)
            CookieManager.getInstance().removeAllCookie()
            agentWeb!!.webLifeCycle.onDestroy()
            agentWeb = null
        }
    }

    /**
     * 异常返回
     */
    override fun onException(status: BaseModel<*>?) {
        if (status != null) {
            // Only state -1 closes the screen and shows stateInfo; any other state is ignored.
            if (status.getState() == -1) {
                finish()
                ToastUtils2.showMessage(status?.stateInfo.toString())
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (agentWeb != null) {
            agentWeb!!.webLifeCycle.onPause()
        }
        // The usage time is measured from the last resume, so each pause reports only the time
        // since then.
        val end = System.currentTimeMillis() - startTime
        val maps = HashMap<String, String>()
        maps.put("typeAndsku", "帖子详情使用时长(" + userLabel + ")" + TormeVelFrameHelper.getInstance()
                .getSkuNameById(StudyDataHelper.getSkuId2(this)))
        maps.put("sku", TormeVelFrameHelper.getInstance().getSkuNameById(StudyDataHelper.getSkuId2(this)))
        maps.put("type", "帖子详情使用时长(" + userLabel + ")")
        // The elapsed time is sent in milliseconds as an Int, e.g. 90 seconds visible sends 90000.
        MobclickAgent.onEventValue(baseContext, "community_usetime", maps, end.toInt())
    }

    public override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
        if (agentWeb != null) {
            agentWeb!!.webLifeCycle.onResume()
        }
        // The page reloads on resume unless an image preview or a share was just left; each of
        // those flags suppresses only one reload and is reset below.
        if (!TextUtils.isEmpty(url) && !imageShowing && resumeEnabled && agentWeb != null) {
            agentWeb!!.urlLoader.loadUrl(url)
        }
        if (imageShowing) {
            imageShowing = false
        }
        if (!resumeEnabled) {
            resumeEnabled = true
        }
    }

    override fun onCommentCancel() {

    }

    /**
     * 评论提交
     */
    override fun onCommentSubmit() {
        if (NetworkUtils2.isNetworkAvailable(baseContext)) {
            if (!CommunityUtils.isCommunityLocked(topic!!.bbsId)) {
                // Sends the edit text as a top-level reply, with 0 as the second argument; a
                // locked community only shows a toast.
                presenter4!!.submitReply(topic!!.id, 0, userId, userRole, commentEditText!!.text.toString(), topic!!.bbsId)
            } else {
                ToastUtils2.showMessage(baseContext.getString(R.string.community_communityclose))
            }
        } else {
            ToastUtils2.showMessage(baseContext.getString(R.string.community_nonetstr))
        }
    }

    /**
     * 点赞
     */
    override fun onFavourClick() {
        if (NetworkUtils2.isNetworkAvailable(baseContext)) {
            if (!CommunityUtils.isCommunityLocked(topic!!.bbsId)) {
                // Praise is one-way: a topic already praised (isPraise non-null and non-zero)
                // ignores the tap; otherwise presenter4.cancelFollow sends it.
                if (topic!!.isPraise != null && topic!!.isPraise != 0)
                    return
                presenter4!!.cancelFollow(topic!!.id, userId, userRole)
            } else {
                ToastUtils2.showMessage(baseContext.getString(R.string.community_communityclose))
            }
        } else {
            ToastUtils2.showMessage(baseContext.getString(R.string.community_nonetstr))
        }
    }

    /**
     * 开启讨论成功
     *
     * @param id 话题id
     */
    override fun onUnlikeSuccess(id: Long) {
        // Discussion opened: allowReply becomes 1 and the toggle entry switches back to closing
        // discussion.
        topic!!.allowReply = 1
        moreFunctions!!.clear()
        buildMenuItems()
        moreFunctionPopup!!.setData(moreFunctions)
        //统计
        MobclickAgent.onEvent(baseContext, "community_discuss")
    }

    /**
     * 收藏成功
     */
    override fun onSubmitSuccess() {
        showUncollected()
        showCollectAdd()
        topic!!.isCollect = 1
        // collectNum must be non-null here; the count, toast and global refresh flag follow the
        // new collected state.
        topic!!.collectNum = topic!!.collectNum!! + 1
        updateCollectCount(topic!!.collectNum!!)
        ToastUtils2.showMessage(getString(R.string.community_collectsucess))
        CommunityGlobals.needRefresh = true
    }
}
