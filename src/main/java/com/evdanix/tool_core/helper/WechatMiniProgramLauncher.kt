/*
 * Asks the user to confirm leaving for WeChat and then opens a WeChat mini program page. The
 * dialog is shown only when ShareSDK reports a valid WeChat client and a top activity exists. Its
 * right button builds a WXLaunchMiniProgram request and sends it through an IWXAPI created for
 * appId.
 */
package com.evdanix.tool_core.helper

import android.content.Context
import android.view.Gravity
import com.evdanix.tool_core.dialog.TwoBtTitleContentDialog
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.evdanix.tool_core.utils.CommonUtils2
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import app.facade.AppInfoHelper
import com.evdanix.tool_core.helper.ToastUtils2 as ToastUtils

/**
 *  description ：小程序跳转工具类
 */
class WechatMiniProgramLauncher {
    companion object {

        /**
         * 显示是否去打开微信小程序弹窗
         * @param path 小程序页面路径，同时作为弹窗的tag
         * @param userName 跳转小程序的原始ID
         * @param appId 小程序APPID
         */
        fun showOpenWechatDialog(
            context: Context,
            path: String?,
            userName: String?,
            appId: String? = "YOUR_WECHAT_APP_ID",
        ) {

            val topActivity = TopActivityHolder.getInstance().topActivity
            // 检测客户端是否有效，判断是否安装微信，返回值为true代表已经安装微信客户端，为false代表未安装微信客户端。
            val isWxInstalled =
                ShareSDK.getPlatform(Wechat.NAME).isClientValid
            if (!isWxInstalled) {
                ToastUtils.showMessage("微信未安装,请先安装微信")
            } else {
                // With WeChat installed but no top activity, the call returns silently with no
                // dialog.
                if (topActivity == null) return
                //跳转小程序
                val dialog = TwoBtTitleContentDialog.create(true, true, Gravity.CENTER)
                dialog.setTitle("即将跳转至微信")
                    .setContent("微信将继续为您完成接下来的功能")
                    .setContentGravity(Gravity.CENTER)
                    .setLeftListener { dialog.dismiss() }
                    .setRightListener {
                        launchMiniProgram(appId, context, userName, path)
                    }
                    .show(topActivity.supportFragmentManager, path)
            }
        }

        private fun launchMiniProgram(
            appId: String?,
            context: Context,
            userName: String?,
            path: String?
        ) {
            // A null appId becomes the string "null" through toString().
            val api: IWXAPI = WXAPIFactory.createWXAPI(context, appId.toString())
            // userName and path may be null and are copied into the request unchanged. The program
            // type is 0 only when the environment equals the fixed value checked below, otherwise
            // it is 2.
            val req = WXLaunchMiniProgram.Req()
            // 填小程序原始id
            req.userName = userName
            // 拉起小程序页面的路径
            req.path = path
            // debug渠道下提示页面路径
            CommonUtils2.isNotBlank(AppInfoHelper.getChannel2()).let {
                // The path toast shows only when the channel is exactly "debug".
                if (it && AppInfoHelper.getChannel2() == "debug") {
                    ToastUtils.showLongFormat(req.path)
                }
            }
            // 小程序版本类型，0 为正式版
            req.miniprogramType = if (AppInfoHelper.getEnvironment2() != 258546) 2 else 0
            // 发送拉起小程序请求
            api.sendReq(req)
        }

    }


}
