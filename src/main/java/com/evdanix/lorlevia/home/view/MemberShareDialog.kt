/*
 * Shows a full-screen dialog with a preview of a local image and share buttons for WeChat,
 * Moments, Weibo and QQ. The Factory's create is the entry point: it stores the image path in the
 * fragment arguments and stops back presses and outside taps from closing the dialog.
 * onActivityCreated binds all five clickable views and loads the preview. Every click goes to
 * onClick, which hands the share targets to shareToPlatform and then dismisses the dialog.
 * shareToPlatform reports a task as done, checks that WeChat is installed for the two WeChat
 * targets, and passes the path and platform name to OnekeyShare.
 */
package com.evdanix.lorlevia.home.view

import app.facade.UserInfoHelper
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.evdanix.lorlevia.R
import com.evdanix.tool_core.api.ReuseCoreApi
import com.evdanix.tool_core.base.Callbacks
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class MemberShareDialog: BaseDialogHelper(), Callbacks.ClickListener {
    /**
     * Kept in the arguments, so a dialog that the system recreates (rotation, restored process)
     * still has it; empty when it was never assigned.
     */
    var imagePath: String
        get() = arguments?.getString("imagePath").orEmpty()
        set(value) { arguments = Bundle().apply { putString("imagePath", value) } }

    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.ll_share_weixin -> shareToPlatform(context, Wechat.NAME, imagePath)
            R.id.ll_share_moments -> shareToPlatform(
                context,
                WechatMoments.NAME,
                imagePath
            )
            R.id.ll_share_sina -> shareToPlatform(context, SinaWeibo.NAME, imagePath)
            R.id.ll_share_qq -> shareToPlatform(context, QQ.NAME, imagePath)
        }
        // This dismiss is reached on every click. That includes tv_cancel, which has no branch,
        // and shares that returned early because WeChat is missing.
        dismissAllowingStateLoss()
    }

    /**
     * 分享到各个平台
     *
     * @param platform 平台
     * @param imgPath 图片路径
     */
    private fun shareToPlatform(context: Context?, platform: String, imgPath: String) {
        // The task is reported before any platform check. It is sent even when the share stops
        // because WeChat is not installed or the platform is unknown.
        ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 2, -1)
        val oks = OnekeyShare()
        when (platform) {//对被分享微信好友（Wechat），以及朋友圈（WechatMoments）进行控制
            Wechat.NAME, WechatMoments.NAME -> {
                val mWeixinAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
                //判断是否安装微信客户端
                if (!mWeixinAPI.isWXAppInstalled()) {
                    ToastUtils2.showMessage("安装微信客户端方可分享，抱歉")
                    // Returning here skips the share, but the dialog is still dismissed by
                    // onClick.
                    return
                }
            }
            // Weibo and QQ get no installed-client check here and go straight on to sharing. Any
            // other platform name returns without sharing.
            SinaWeibo.NAME, QQ.NAME -> {
            }
            else -> return
        }
        //设置分享图片路径
        oks.setImagePath(imgPath)
        oks.setPlatform(platform)
        oks.show(context)
    }

    override fun createView(context: Context?, inflater: LayoutInflater?, container: ViewGroup?): View {
        // The !! throws if the base class passes a null inflater.
        return inflater!!.inflate(R.layout.share_dialog_vip_up, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window
        //设置布局充满全屏
        window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        BindingClickHelper.bindClicks(view!!.findViewById<View>(R.id.tv_cancel), this)
        BindingClickHelper.bindClicks(view!!.findViewById<View>(R.id.ll_share_weixin), this)
        BindingClickHelper.bindClicks(view!!.findViewById<View>(R.id.ll_share_moments), this)
        BindingClickHelper.bindClicks(view!!.findViewById<View>(R.id.ll_share_sina), this)
        BindingClickHelper.bindClicks(view!!.findViewById<View>(R.id.ll_share_qq), this)
        val simpleDraweeView = view!!.findViewById<ImageView>(R.id.sdv_top)
        simpleDraweeView.setImageURI(Uri.parse("file://$imagePath"))
    }



    /**
     * 创建分享弹窗
     */
    companion object Factory {
        /**
         * Sets gravity to the bottom, although onActivityCreated then stretches the window to
         * match the parent in both directions.
         */
        fun create(imagePath: String): MemberShareDialog {
            return MemberShareDialog().also {
                        it.setCanceledBack(false)
                        it.setCanceledOnTouchOutside(false)
                        it.setGravity(Gravity.BOTTOM)
                        it.imagePath=imagePath
                    }
        }
    }
}
