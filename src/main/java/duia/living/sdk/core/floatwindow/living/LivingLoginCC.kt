/*
 * Builds the login request for a CC live room from the shared LVDataTransfer data and starts the
 * DWLive login. startLoginCC first records the play start time, then builds a JSON user-agent
 * string from rank, VIP and live flags, device id and app type, resolves the viewer name and the
 * viewer token, and fills a LoginInfo. The listener and the LoginInfo are handed to DWLive before
 * startLogin is called. startLoginCC reads lvData as non-null, while getCustomUa tolerates a null
 * lvData.
 */
package duia.living.sdk.core.floatwindow.living

import android.text.TextUtils

import com.bokecc.sdk.mobile.live.DWLive
import com.bokecc.sdk.mobile.live.DWLiveLoginListener
import com.bokecc.sdk.mobile.live.pojo.LoginInfo
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.utils.CommonUtils2
import com.google.gson.Gson

import app.facade.StudyDataHelper
import duia.living.sdk.chat.tools.ChatResourceManager
import duia.living.sdk.core.floatwindow.BaseLoginCC
import duia.living.sdk.core.helper.common.LivingUtils
import com.evdanix.living_sdk.living.util.StringUtils
import duia.living.sdk.core.helper.init.LivingCreater
import duia.living.sdk.core.helper.jump.LVDataTransfer
import duia.living.sdk.core.helper.jump.LivingVodBean
import duia.living.sdk.core.widget.stk.STKCoreHelper
import duia.living.sdk.living.play.bean.CCLoginMsgBean

/**
 * 直播登录CC
 */
object LivingLoginCC : BaseLoginCC() {

    //  设置 ua 对象
    private fun getCustomUa(): String {
        val rank: Int = StudyDataHelper.getRank(AppContext.getApplication()) //等级
        //UA信息对象
        val ccLoginMsgBean = CCLoginMsgBean()
        val lvData: LivingVodBean? = LVDataTransfer.getInstance().lvData
        // A null lvData gives false for every flag here, so a missing bean yields userVip 0 and an
        // empty liveFlag.
        val lvDataIsVip = lvData?.containAction(512) ?: false
        //防止空指针异常，同时如果有其中任意一个就加入这个字段
        val lvDataFlag = lvData?.containAction(1) ?: false
        val lvLivingFlag = lvData?.containAction(2) ?: false

        // Action 1 wins over action 2: a bean holding both gives "public", one holding only 2
        // gives "live", and one holding neither gives an empty string.
        var lvString = if(lvDataFlag) {
            "public"
        } else if (lvLivingFlag) {
            "live"
        } else {
            ""
        }
        ccLoginMsgBean.userVip = if(lvDataIsVip) 1 else 0
        ccLoginMsgBean.platform = 1
        ccLoginMsgBean.liveFlag = lvString
        ccLoginMsgBean.level = rank
        ccLoginMsgBean.imeiCode = CommonUtils2.getUniqueId(AppContext.getApplication())
        ccLoginMsgBean.appType = LivingCreater.getInstance().appType
        val ua: String = Gson().toJson(ccLoginMsgBean)
        return ua
    }


    /**
     * 初始化cc
     *
     * @param dwLiveLoginListener
     */
    fun startLoginCC(dwLiveLoginListener: DWLiveLoginListener) {
        //记录开始播放的时间点
        STKCoreHelper.getInstance().setStartPlayTime()

        //自定义狮虎的ua
        val customUa = getCustomUa()

        //cc登录类型
        val ccLoginType = LivingUtils.getCCLoginType(AppContext.getApplication())

        //口令或者token
        var pass:String? = ""
        // pass stays an empty string, not null, when play_pass is null or empty.
        if(!TextUtils.isEmpty(LVDataTransfer.getInstance().lvData.play_pass)){
            pass = LVDataTransfer.getInstance().lvData.play_pass
        }

        val loginInfo = LoginInfo()

        // An empty username is replaced by the default nickname both in LoginInfo and back in
        // lvData, so later readers of lvData see the same name.
        if (StringUtils.subStrNull(LVDataTransfer.getInstance().lvData.username).isEmpty()) {
            loginInfo.viewerName = ChatResourceManager.DEFAULTNICKNAME
            LVDataTransfer.getInstance().lvData.username = ChatResourceManager.DEFAULTNICKNAME
        } else {
            if (LVDataTransfer.getInstance().lvData.containAction(512)) {
                if (!LVDataTransfer.getInstance().lvData.username.contains(ChatResourceManager.VIP)) {
                    loginInfo.viewerName = LVDataTransfer.getInstance().lvData.username
                    LVDataTransfer.getInstance().lvData.username = LVDataTransfer.getInstance().lvData.username
                }else{
                    // For VIP users the VIP marker is removed only from the name sent to CC, and
                    // lvData keeps the marked name.
                    val replace = LVDataTransfer.getInstance().lvData.username.replace(ChatResourceManager.VIP, "")
                    loginInfo.viewerName = replace
                }
            } else {
                loginInfo.viewerName = LVDataTransfer.getInstance().lvData.username
            }
        }
        var tokenId: String? = null
        // Only login type "2" asks for a viewer token, and every other type goes straight to the
        // password.
        if ("2" == ccLoginType) {
            tokenId = getViewerToken()
        }
        // A null or empty token falls back to pass, so type "2" with no token still logs in with
        // the password.
        if (tokenId == null || TextUtils.isEmpty(tokenId)) {
            loginInfo.viewerToken = pass
        } else {
            //token不为空时使用token
            loginInfo.viewerToken = tokenId
        }
        loginInfo.viewerCustomUa = customUa
        loginInfo.groupId = LVDataTransfer.getInstance().lvData.groupId
        loginInfo.roomId = LVDataTransfer.getInstance().lvData.liveId
        loginInfo.userId = "YOUR_CC_USER_ID"
        // The params are set before startLogin so that the login uses this LoginInfo and reports
        // to the given listener.
        DWLive.getInstance().setDWLiveLoginParams(dwLiveLoginListener, loginInfo)
        DWLive.getInstance().startLogin()
    }

}
