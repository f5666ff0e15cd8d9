/*
 * Shows a centered dialog after a commodity redemption. Once its views exist, it loads a points
 * figure and the commodity name. On confirm it fetches share content and opens a platform picker.
 * Callers pass shareChangeId and commId through a show overload before display: onActivityCreated
 * uses commId to load the commodity, and the share callback later uses shareChangeId to report
 * task completion. commName is written by the commodity load and read at share time, so its value
 * depends on whether that load finished first. The optional callback is notified when the points
 * request succeeds.
 */
package com.evdanix.integral.dialog

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.Platform.ShareParams
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.evdanix.integral.R
import com.evdanix.integral.api.RestClassApi
import com.evdanix.integral.dialog.model.IntegralDialogModel
import com.evdanix.integral.entity.CommodityInfoEntity
import com.evdanix.integral.ui.model.IntegralModelImpl
import com.evdanix.library.share.ShareUtils
import com.evdanix.library.share.selfshare.ShareBuilder
import com.evdanix.library.share.selfshare.ShareConstants
import com.evdanix.library.share.selfshare.ShareContentCallback as ShareContentCustomizeCallback
import com.evdanix.library.share.selfshare.SharePlatform
import com.evdanix.module_frame.integral.IntegralDialogCallback
import com.evdanix.tool_core.api.ReuseCoreApi
import com.evdanix.tool_core.base.Callbacks
import com.evdanix.tool_core.entity.ShareContentEntity
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix.tool_core.net.RxSchedulers
import com.evdanix.tool_core.net.ServiceGenerator
import com.evdanix.tool_core.utils.CommonUtils2
import app.facade.UserInfoHelper

/*
    兑换商品成功弹框
 */
class RedeemSuccessDialog : BaseDialogHelper() {

    companion object {

        /**
         * Builds a cancelable centered instance, but onActivityCreated later sets both cancel
         * flags to false, so the shown dialog cannot be dismissed by back or by an outside touch.
         * It never returns null despite the nullable type.
         */
        fun getInstance(): RedeemSuccessDialog? {
            return RedeemSuccessDialog().apply {
                isCanceledBack = true
                isCanceledOnTouchOutside = true
                setGravity(Gravity.CENTER)
            }
        }
    }

    override fun createView(
        context: Context?,
        inflater: LayoutInflater?,
        container: ViewGroup?
    ): View {
        // Inflates without attaching; the container only supplies layout parameters.
        return inflater!!.inflate(R.layout.intg_dialog_redeemps, container, false)
    }

    /**
     * These four views are bound in onActivityCreated and stay null until then, which is why every
     * text update on them goes through a safe call.
     */
    var tv_title:TextView?=null
    var tv_context:TextView?=null
    var tv_cancel:TextView?=null
    var tv_sure:TextView?=null
    private var manager: FragmentManager? = null
    /**
     * Both ids stay -1 until a three- or four-argument show overload supplies values; the
     * one-argument show leaves them unchanged.
     */
    var shareChangeId: Int = -1
    var commId: Int = -1
    /**
     * Replaces the DHSPM token in share text; it is set only when loadCommodity returns a non-null
     * entity.
     */
    var commName = ""

    /**
     * Picker labels, paired one-to-one with the SDK platform names in share().
     */
    val WEIXIN = "微信好友"
    val WEIXINQUAN = "朋友圈"
    val WEIBO = "微博"
    val QQS = "QQ"

    var callback: IntegralDialogCallback? = null

    fun show(manager: FragmentManager) {
        this.manager = manager
        show(manager, null)
    }

    fun show(manager: FragmentManager, shareChangeId: Int, commId: Int) {
        this.manager = manager
        this.shareChangeId = shareChangeId
        this.commId = commId
        show(manager, null)
    }

    fun show(manager: FragmentManager, shareChangeId: Int, commId: Int, callback: IntegralDialogCallback) {
        this.manager = manager
        this.shareChangeId = shareChangeId
        this.commId = commId
        this.callback = callback
        show(manager, null)
    }

    /**
     * Fallback text used on both failure paths of the points request. getString throws while the
     * fragment is detached, and those callbacks do not check isAdded, so the try block absorbs
     * that case.
     */
    private fun setText001() {
        try {
            //获取失败时显示默认文案
            val content = SpannableString(getString(R.string.intg_dialog_redeemsuccess_fauil_content))
            tv_context?.let {
                tv_context?.text = content
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Formats the points into the template and colors the number. The span starts at the last % of
     * the raw template, where the value lands when it is the only placeholder, and covers its
     * digit count: for msg 120 it spans three characters from that index.
     */
    private fun setText002(msg: Int) {
        val content = SpannableString(getString(R.string.intg_dialog_redeemsuccess_content, msg))
        val span = ForegroundColorSpan(resources.getColor(R.color.intg_dialog_txt))
        val index = getString(R.string.intg_dialog_redeemsuccess_content).lastIndexOf("%")
        content.setSpan(span, index, index + msg.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        tv_context?.let {
            tv_context?.text = content
        }
    }

    /**
     * Starts the share request, then dismisses at once. The request keeps running and share() uses
     * the application context, so the picker can still open after the dialog is gone.
     */
    var sureClick = Callbacks.ClickListener {
        shareContent()
        dismiss()
    }

    var cancelClick = Callbacks.ClickListener {
        dismiss()
    }

    /**
     * Fetches share content with fixed request arguments and passes a successful result to
     * share(). Errors fall through to BaseObserver's defaults, and no picker appears.
     */
    private fun shareContent(){
        ServiceGenerator.getService(RestClassApi::class.java)
            .getShareContent(1, 19)
                .compose(RxSchedulers.compose())
                .subscribe(object:BaseObserver<ShareContentEntity>(){
                    override fun onSuccess(t: ShareContentEntity?) {
                        share(t!!)
                    }
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onException(model: BaseModel<*>?) {
                        super.onException(model)
                    }

                })
    }

    /**
     * 分享
     *
     */
    private fun share(t: ShareContentEntity) {
        val shareTitle = t?.txTitle //标题
        val shareContent = t.txContent //文本
        val shareImageUrl = t?.txUrl //分享网络路径
        // The generic link keeps its initial value unless userOriLink is 0.
        var sharelink = ""
        if (t?.userOriLink == 0) {
            sharelink = t.txLink
        }
        // 微博优先使用单独配置的链接
        var weiboShareLink = sharelink
        // weiboShareLink falls back to sharelink when weiboLink is blank, and it is only appended
        // to the Weibo text below.
        if (CommonUtils2.isNotBlank(t?.weiboLink)) {
            weiboShareLink = t.weiboLink
        }
        var listPlatforms = ArrayList<SharePlatform>()
        listPlatforms!!.add(SharePlatform(WEIXIN, ShareConstants.WECHAT_ICON, Wechat.NAME, null))
        listPlatforms!!.add(SharePlatform(WEIXINQUAN, ShareConstants.WECHAT_MOMENTS_ICON, WechatMoments.NAME, null))
        listPlatforms!!.add(SharePlatform(WEIBO, ShareConstants.SINA_WEIBO_ICON, SinaWeibo.NAME, null))
        listPlatforms!!.add(SharePlatform(QQS, ShareConstants.QQ_ICON, QQ.NAME, null))
        val sharelinks = weiboShareLink
        // The builder text has the DHSPM token replaced with commName at this moment, so a
        // commodity load that completes afterwards is not reflected in it.
        ShareUtils.showPlatformShare(AppContext.getApplication(), ShareBuilder()
                .title(shareTitle)
                .contentText(shareContent.replace("DHSPM", commName))
                .imgUrl(shareImageUrl)
                .shareUrl(sharelink)
                .platformsList(listPlatforms)
                .launcherResId(R.drawable.v3_0_ic_share_launcher)
                .shareContentCustomizeCallback(object : ShareContentCustomizeCallback {
                    override fun onShare(platform: Platform?, paramsToShare: ShareParams?) {
                        // Runs on a worker thread so the 3-second wait does not block the share
                        // callback. completeTasks is reported with shareChangeId whether the sleep
                        // ends normally or is interrupted. The thread starts on each onShare call,
                        // before the platform checks.
                        object : Thread() {
                            override fun run() {
                                super.run()
                                try {
                                    Thread.sleep(3000)
                                    ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 3, shareChangeId)
                                } catch (e: InterruptedException) {
                                    e.printStackTrace()
                                    ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 3, shareChangeId)
                                }
                            }
                        }.start()

                        // Moments gets shareContent as both title and text, exactly as returned,
                        // without the DHSPM replacement. Weibo has its URL cleared and carries the
                        // link inside the text instead: weiboContent with the name substituted,
                        // followed by weiboShareLink. Other platforms keep the builder's
                        // parameters.
                        if (platform!!.name.equals(WechatMoments.NAME, ignoreCase = true)) {
                            paramsToShare!!.title = shareContent
                            paramsToShare.text = shareContent
                        } else if (platform!!.name.equals(SinaWeibo.NAME, ignoreCase = true)) {
                            paramsToShare?.url = ""
                            val weiboContent = t.weiboContent
                            paramsToShare?.text = weiboContent.replace("DHSPM", commName) + sharelinks
                        }
                    }
                })
        )
    }

    /**
     * Returns the installed app's label for the package. It returns null when the name is null,
     * the package is not found, or no label loads.
     */
    fun getAppName(packageName: String?): String? {
        var appName: String? = null
        if (packageName != null) {
            try {
                val packageManager = AppContext.getApplication().packageManager
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                if (packageInfo != null) {
                    val labelSeq = packageInfo.applicationInfo?.loadLabel(packageManager)
                    if (labelSeq != null) {
                        appName = labelSeq.toString()
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
        return appName
    }

    /**
     * Runs after the view exists, so findViewById sees the inflated layout. It resets
     * cancelability and starts two independent requests whose results may arrive in either order.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isCanceledBack = false
        isCanceledOnTouchOutside = false
        setGravity(Gravity.CENTER)
        if (view !=null){
            tv_title = view?.findViewById(R.id.intg_redeemps_title)
            tv_context =view?.findViewById(R.id.intg_redeemps_content)
            tv_cancel = view?.findViewById(R.id.intg_redeemps_cancel)
            tv_sure = view?.findViewById(R.id.intg_redeemps_sure)

            tv_title?.setText(getString(R.string.intg_dialog_redeemsuccess_title))
            tv_cancel?.setText(getString(R.string.intg_dialog_redeemsuccess_cancel))
            tv_sure?.setText(getString(R.string.intg_dialog_redeemsuccess_sure))

            var model = IntegralDialogModel()

            //获取分享任务可领取的积分
            model.getShareTaskIntegral(object : MVPModelCallbacks<Int> {
                override fun onSuccess(data: Int?) {
                    // A null count fails here while the dialog is attached; the highlighted text
                    // is set only while attached, and the callback fires only on success.
                    if (isAdded) {
                        setText002(data!!)
                    }
                    if (callback != null) {
                        callback?.onSuccessUpdateData()
                    }
                }

                override fun onError(e: Throwable?) {
                    //获取失败时显示默认文案
                    setText001()
                }

                override fun onException(model: BaseModel<*>?) {
                    //获取失败时显示默认文案
                    setText001()
                }
            })

            //获取商品信息，保存商品名称用于分享文案
            IntegralModelImpl().loadCommodity(commId, object : MVPModelCallbacks<CommodityInfoEntity> {
                override fun onSuccess(data: CommodityInfoEntity?) {
                    if (null!= data){
                        commName = data.name
                    }
                }

                override fun onError(e: Throwable?) {

                }

                override fun onException(model: BaseModel<*>?) {

                }
            })

            // Clicks are bound after both requests start, so a tap can trigger a share before
            // commName arrives.
            BindingClickHelper.bindClicks(tv_sure,sureClick)
            BindingClickHelper.bindClicks(tv_cancel,cancelClick)
        }
    }
}
