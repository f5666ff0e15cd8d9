/*
 * Exposes methods that page script calls through the supportJs object, each forwarding to the
 * hosting activity; the casts assume the bridge was built with a PromotionWebviewActivity.
 */
package com.evdanix.duiabang.webivew.promotion

import android.app.Activity
import android.webkit.JavascriptInterface
import com.evdanix.duiba.base_core.global.config.UserHelper
import duia.lorlevia.login.core.helper.LoginUserInfoHelper

class SupportJsBridge(val activity: Activity) {
    @JavascriptInterface
    fun interceptBack(params:String){
        (activity as PromotionWebviewActivity).setBackCommandFromJs(params)
    }
    @JavascriptInterface
    fun wakeShare(params:String){
        (activity as PromotionWebviewActivity).shareWebInfo(params)
    }
    @JavascriptInterface
    fun setShare(shareinfo:String){
        (activity as PromotionWebviewActivity).enableShare(shareinfo)
    }
    @JavascriptInterface
    fun h5AdLogin(){
        // Opens the login screen only for signed-out users; the activity's login-success handler
        // then reloads the page.
        if (!LoginUserInfoHelper.getInstance().isLogin) {
            UserHelper.startDuiaLoginActivity(activity, "", "")
        }
    }
}
