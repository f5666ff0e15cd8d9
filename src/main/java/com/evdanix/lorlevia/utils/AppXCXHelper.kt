/*
 * Builds a parameter string from study duration, user id, SKU id, a fixed platform=1 and the app
 * type, all read through app-wide helpers. It passes that string as the path to
 * WechatMiniProgramLauncher.showOpenWechatDialog, with an empty name argument.
 */
package com.evdanix.lorlevia.utils

import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.WechatMiniProgramLauncher
import app.facade.AppInfoHelper
import app.facade.StudyDataHelper
import app.facade.UserInfoHelper

class AppXCXHelper {

    companion object {

        fun  goXCX_GZ(){
            val url = StringBuffer("")
                .append(StudyDataHelper.getStudyDuration(AppContext.getApplication()))
                .append("&userId=")
                .append(UserInfoHelper.getUserId2())
                .append("")
                .append(StudyDataHelper.getSkuId2(AppContext.getApplication()))
                .append("&platform=1&appType=")
                .append(AppInfoHelper.getAppType2())
                .toString()
            WechatMiniProgramLauncher.showOpenWechatDialog(AppContext.getApplication(),url,"")
        }
    }

}
