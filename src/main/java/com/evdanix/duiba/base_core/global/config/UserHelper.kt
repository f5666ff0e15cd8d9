/*
 * Gives access to the user's id, password, VIP state and WeChat id, which are read live from
 * UserInfoHelper and PerfectWeixinHelper on each access. It also builds derived ids and opens the
 * login screen. startDuiaLoginActivity packs scene, position and the current SKU into one bundle,
 * which it sends as the "scheme" extra of the login intent.
 */
package com.evdanix.duiba.base_core.global.config

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.facade.UserInfoHelper
import com.evdanix.xn.XnChatHelper
import duia.lorlevia.login.core.helper.PerfectWeixinHelper
import duia.lorlevia.login.ui.userlogin.login.view.LoginActivity
import kotlin.properties.Delegates
import org.jetbrains.anko.bundleOf

/**
 * 功能模块：用户信息助手
 */
object UserHelper {

    var POST_PERSON_UID: Long by Delegates.notNull()

    var OCR_ALLOW: Boolean = false

    var USERID: Long = -1
        get() = UserInfoHelper.getUserId2().toLong()
        set(value) {
            field = value
        }

    /**
     * crm用户id
     */
    val cRMUserId: String
        get() {
            // Maps user id 0 to "-1". Any other value, including -1, is returned as its decimal
            // string.
            return if (UserHelper.USERID == 0L) "-1" else UserHelper.USERID.toString()
        }


    var PASSWORD: String = ""
        get() {
            return UserInfoHelper.getPassWord2()
        }

    /**
     * 聊天用户id
     */
    fun getMeChatUserId(context: Context, userId: Int, skuId: Int): String {
        var chatUerId: String
        // Non-positive user ids give the chat prefix plus the SKU id. Otherwise the SKU id and
        // user id are joined as text, so skuId 5 and userId 42 give "542".
        chatUerId = if (userId <= 0) {
            XnChatHelper.getChatPrefix(context) + skuId
        } else {
            "" + skuId + userId
        }
        return chatUerId
    }

    /**
     * 用户是否为Vip
     */
    var USER_IS_SKUVIP: Boolean = false
        get() {
            return UserInfoHelper.isVip2()
        }
        set(value) {
            field = value
        }

    /**
     * 获取用户微信号
     */
    val userWeiXin: String
        get() {
            var weixin = PerfectWeixinHelper.getWeixin()
            // A null or empty WeChat id becomes "-1", the same placeholder that cRMUserId uses.
            if (TextUtils.isEmpty(weixin)) {
                weixin = "-1"
            }
            return weixin
        }

    /**
     * start登录页面
     *
     * @param context
     * @param crmScene    CRM打点，scene参数，可参考 scene_*
     * @param crmPosition CRM打点，position参数，可参考 r_*
     */
    fun startDuiaLoginActivity(context: Context, crmScene: String = "other", crmPosition: String = "r_other") {
        // Passes a null bundle, so the other overload starts from an empty one.
        startDuiaLoginActivity(context, crmScene, crmPosition, null)
    }

    /**
     * start登录页面
     *
     * @param context
     * @param crmScene    CRM打点，scene参数，可参考 scene_*
     * @param crmPosition CRM打点，position参数，可参考 r_*
     */
    fun startDuiaLoginActivity(context: Context, crmScene: String = "other", crmPosition: String = "r_other", loginExtraBundle: Bundle? = null) {
        val intent = Intent(context, LoginActivity::class.java)
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; without
        // it, Android rejects the start.
        if (context !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // A bundle supplied by the caller is written into directly, so its scene, position and sku
        // keys are overwritten.
        val bundle = loginExtraBundle ?: bundleOf()
        // Both values must differ from their defaults to be sent. If either one is the default,
        // both are reset; for example, scene "home" with position "r_other" sends other/r_other.
        if (crmScene != "other" && crmPosition != "r_other") {
            bundle.putString("scene", crmScene)
            bundle.putString("position", crmPosition)
        } else {
            bundle.putString("scene", "other")
            bundle.putString("position", "r_other")
        }
        bundle.putInt("sku", SkuHelper.SKU_ID_CURRENT)
        intent.putExtra("scheme", bundle)
        context.startActivity(intent)
    }
}
