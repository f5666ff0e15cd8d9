/*
 * Decides which kind of customer-service chat a SKU offers and opens that chat screen for a
 * numbered entry point. startRobotChat first makes sure CustomerService is initialized for the
 * current study SKU through initRobotChat. The shared callBack object then handles the navigation
 * CustomerService asks for: login, web pages and WeChat mini programs. The mini-program branch
 * appends the SKU, app type and scene to the requested path.
 */
package com.evdanix.lorlevia.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.evdanix.lorlevia.entity.SingleSkuEntity
import com.evdanix.tool_core.helper.SchemeHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.helper.WechatMiniProgramLauncher
import com.evdanix.tool_core.utils.CommonUtils2
import com.example.duia_customerService.CustomerService
import app.facade.AppInfoHelper
import app.facade.StudyDataHelper
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads

class ChatHelper {
    companion object {
        /**
         * Entry-point numbers that callers pass to startRobotChat as entNumber. They are public
         * mutable fields.
         */
        @JvmField var SSX_HOME_RIGHT_UP_CORNER: Int = 1030

        @JvmField var LUNTAN_HOME_PAGE: Int = 1027                    //论坛首页
        @JvmField var LUNTAN_POST_COLLECT_DATA: Int = 1024            //论坛帖子收藏数据
        @JvmField var SSX_MINE: Int = 1020                        //我的页面右上角
        @JvmField var SSX_QBANK_INDEX: Int = 1022                 //题库首页
        @JvmField var SSX_QBANK_INDEX_CONSULT_VIP: Int = 1023     //题库首页/错题/试卷/中间咨询VIP
        @JvmField var SSX_VIDEO_LIST: Int = 1028                     //视频中心列表
        @JvmField var SSX_VIDEO_CONSULT: Int = 1026                          //视频中心/视频页面-手机状态栏底部咨询vip
        @JvmField var SSX_VIDEO_DRAWING_DATA: Int = 1025                     //视频中心/视频页面-侧边栏咨询
        @JvmField var SSX_LIVING_INDEX: Int = 1013                       //直播间左侧咨询VIP

        @JvmField var SSX_NEW_USER_WELFARE: Int = 1029                     //新人福利Banner点击

        @JvmField var SSX_LUNTAN_AD_CONSULT: Int = 1014                            //启动页面/论坛广告
        @JvmField var SSX_LUNTAN_COMMENT_REPLY_CONSULT: Int = 1021            //论坛、评论页面
        @JvmField var SSX_NOTIFICATION: Int = 1015                        //通知栏
        @JvmField var SSX_H5_CONSULT: Int = 1016                          //外链H5页面能够点击跳转到微信转人工
        @JvmField var SSX_SPLASH_AD_CONSULT: Int = 1019                   //启动页面广告

        @JvmField var SSX_HOME_PAGE_BANNER: Int = 1032                   //首页BANNER

        @JvmField var SSX_QBANK_INDEX_BANNER: Int = 1018                      //题库首页
        @JvmField var SSX_MINE_BANNER: Int = 1017                         //我的页面
        @JvmField var SSX_QBANK_TEST_REPORT_CONSULT: Int = 1031       //试卷测试报告

        @JvmField var GOODS_LIST_CONSULT: Int = 1035                      //商城列表
        @JvmField var GOODS_DETAIL_CONSULT: Int = 1034                    //商城详情
        @JvmField var GOODS_JALBEREX_ROBOT_CONSULT: Int = 1038                    //口语机器人


        /**
         * Reinitializes only when the SKU differs from the one CustomerService already holds, so
         * repeated calls for the same SKU do nothing. Each init registers the same callBack
         * instance.
         */
        fun initRobotChat(skuId: Int) {
            if (CustomerService.getSkuId() != skuId) {
                CustomerService.init(skuId, callBack)
            }
        }

        /**
         * 通过sku，看是否有智能客服
         *
         * @return 0 无
         * 1 真人客服
         * 2 智能客服
         */
        fun whichZXBySku(skuEntity: SingleSkuEntity?): Int {
            // Returns 0 for a null entity or when containsInCommaList rejects its function field.
            // Otherwise the chatbot flag decides between 1 and 2.
            return if (skuEntity != null
                    && CommonUtils2.containsInCommaList(skuEntity.function, "")) {
                whichZXByString(skuEntity.chatbot);
            } else 0
        }

        fun whichZXBySkuId(skuId: Long): Int {
            // An unknown SKU id gives 0 without reaching whichZXBySku.
            val singleSkuEntity = SkuHelper.findSku(skuId) ?: return 0
            return whichZXBySku(singleSkuEntity);
        }

        @JvmOverloads
        fun startRobotChat(context: Context, entNumber: Int, position: String?, scene: String?, title: String? = "") {
            if (entNumber <= 0) {
                if (CommonUtils2.isNotBlank(AppInfoHelper.getChannel2())) {
                    if (AppInfoHelper.getChannel2() == "debug") {
                        ToastUtils2.showLongFormat(position)
                        Log.e("", "假聊天的参数异常$position---$scene")
                    }
                }
            } else {
                // The SKU id is converted with toInt here, while findSku below receives the
                // unconverted value.
                initRobotChat(StudyDataHelper.getSkuId2(context).toInt())
                if (CustomerService.isUpStat(entNumber)) {
                    val skuEntity = SkuHelper.findSku(StudyDataHelper.getSkuId2(context))
                    val sccessNum: String = skuEntity?.collegeSkuEntity?.let { it.name + "" } ?: "";
                    CustomerService.startCustomerServiceActivity(context, entNumber, position, scene,
                            sccessNum)
                }
            }
        }


        //1为真人 2为智能客服
        fun whichZXByString(chatbot: String?): Int {
            // Only the exact string "1" gives 2. Null, blank or any other text gives 1; for
            // example "0" gives 1.
            var entNumber = 1
            if (CommonUtils2.isNotBlank(chatbot) && chatbot == "1") {
                entNumber = 2
            }
            return entNumber
        }

        /**
         * Login opens scheme 61591 with the given bundle. H5 pages open in NormalWebViewActivity
         * with sharing off, and FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity
         * context.
         */
        val callBack: CustomerService.JumCallBack = object : CustomerService.JumCallBack {

            override fun login(bundle: Bundle) {
                SchemeHelper.startScheme(61591, bundle)
            }

            override fun jumH5(context: Context, url: String) {
                val intent = Intent(context, NormalWebViewActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("isShare", false)
                intent.putExtra("goMain", "false")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }

            override fun jumMiniProgram(context: Context, path: String, eventNumber: Int) {
                val miniName: String = when (AppInfoHelper.getEnvironment2()) {
                    258546 -> ""   // 微信原始id
                    193010 -> ""
                    127474 -> ""
                    else -> ""
                }
                val wxUrl = "" + StudyDataHelper.getSkuId2(context) + "" +
                        "&apptype=" + AppInfoHelper.getAppType2() + "&" +
                        "scene=11";

                // A blank path passes through unchanged, with no parameters added.
                val newPath: String = StringBuilder(path).run {
                    if (CommonUtils2.isNotBlank(path)) {
                        // Only the part from the last slash onward is checked for a question mark.
                        // For example, "pages/a?x=1" gives "/a?x=1", so "&" is appended before the
                        // SKU, apptype and scene parameters.
                        val lastPathNoSeparator = path.substring(path.lastIndexOf("/"), path.length)
                        append(if (lastPathNoSeparator.contains("?")) "&" else "?")
                        append(wxUrl)
                    }
                    toString()
                }

                WechatMiniProgramLauncher.showOpenWechatDialog(context, newPath, miniName)
            }

            // Forwards the path and name unchanged, without the parameters that jumMiniProgram
            // adds.
            override fun jumStudyMiniProgram(context: Context, path: String, miniName: String) {
                WechatMiniProgramLauncher.showOpenWechatDialog(context,path,miniName)
            }

        }
    }


}
