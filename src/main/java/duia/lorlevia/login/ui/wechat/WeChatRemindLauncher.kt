/*
 * Builds a mini-program page path whose query parameters come from StudyDataHelper, UserInfoHelper
 * and AppInfoHelper, and hands it to WechatMiniProgramLauncher to show a dialog for opening
 * WeChat.
 */
package duia.lorlevia.login.ui.wechat

import app.facade.StudyDataHelper
import app.facade.UserInfoHelper
import app.facade.AppInfoHelper
import com.evdanix.tool_core.helper.WechatMiniProgramLauncher
import com.evdanix.tool_core.helper.AppContext
import duia.lorlevia.login.core.constant.LoginConstants

/**
 *description 拉起微信小程序的引导页
 */
class WeChatRemindLauncher {

    companion object {
        fun launchGuidance() {
            val studyDuration = StudyDataHelper.getStudyDuration(AppContext.getApplication())
            val userId = UserInfoHelper.getUserId2()
            val skuId = StudyDataHelper.getSkuId2(AppContext.getApplication())
            val appType = AppInfoHelper.getAppType2()
            // Values are concatenated in this order without URL encoding; collegeId carries the
            // getStudyDuration result and platform is fixed at 1.
            val url = "guidance/guide/index?collegeId=" +
                    studyDuration +
                    "&userId=" +
                    userId +
                    "&skuId=" +
                    skuId +
                    "&platform=1" +
                    "&appType=" + appType
            WechatMiniProgramLauncher.showOpenWechatDialog(AppContext.getApplication(), url, "MINI_PROGRAM_ORIGINAL_ID", LoginConstants.WXOPENID)
        }
    }


}
