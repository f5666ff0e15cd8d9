/*
 * Opens WeChat mini programs and shares a mini-program card, appending the current SKU, platform
 * and app type as query parameters to the page path. Each jump method builds a path and hands it,
 * with an original id and app id, to WechatMiniProgramLauncher.showOpenWechatDialog.
 * shareMiniProgram instead goes through ShareSDK's Wechat platform after checking the client with
 * the WeChat open SDK.
 */
package com.evdanix.lorlevia.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.evdanix.tool_core.helper.WechatMiniProgramLauncher;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import app.facade.AppInfoHelper;
import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;

public class WXHelper {


    public static void jumpWXMiniProgram(Context context, String wx_path, String wx_originalId) {
        // Default overload, which always requests the added user parameters.
        jumpWXMiniProgram(context, wx_path, wx_originalId, true);
    }

    public static void jumpWXMiniProgram(Context context, String wx_path, String wx_originalId, boolean addStyle) {
        String url ;
        // With a non-blank path and addStyle set, the query adds SKU, platform 1, app type, user
        // id, collegeId from the study duration, the login token, and subId from the study limit.
        // Only the text after the last slash is checked for "?" to choose the joiner:
        // "pages/a?x=1" becomes "pages/a?x=1&skuId=…" and "pages/a" becomes "pages/a?skuId=…".
        if (CommonUtils2.isNotBlank(wx_path) && addStyle) {
            url = "skuId=" + StudyDataHelper.getSkuId2(context) + "&platform=1&appType=" + AppInfoHelper.getAppType2() + "&shareUserId=" + UserInfoHelper.getUserId2() + "&collegeId=" + StudyDataHelper.getStudyDuration(context) + "&d_t=" + UserInfoHelper.getLoginToken2()+"&subId="+StudyDataHelper.getStudyLimit(context, StudyDataHelper.getSkuId2(context));
            String replace = wx_path.substring(wx_path.lastIndexOf("/") + 1, wx_path.length());
            if (replace.contains("?")){
                url = wx_path + "&" + url;
            }else {
                url = wx_path + "?" + url;
            }
        }else{
            // A blank path, or addStyle false, passes wx_path through unchanged, even if it is
            // null.
            url=wx_path;
        }
        // A blank original id falls back to the same fixed id that jumpDuiaMiniProgram uses.
        if (!CommonUtils2.isNotBlank(wx_originalId)) {
            //获取原始id
            wx_originalId = "YOUR_MINI_PROGRAM_ORIGINAL_ID";
        }
        WechatMiniProgramLauncher.Companion.showOpenWechatDialog(context,url,wx_originalId, "YOUR_WX_APP_ID");
    }

    public static void jumpBeiDanCiApp(Context context) {
        WechatMiniProgramLauncher.Companion.showOpenWechatDialog(context, "", "YOUR_WORD_APP_ORIGINAL_ID", "YOUR_WX_APP_ID");
    }

    //跳转学堂小程序
    public static void jumpDuiaMiniProgram(Context context, String WXAPP_ID) {
        // The parameter named WXAPP_ID is used as the page path, and "?" is always appended, so
        // the path must carry no query of its own.
        String url = WXAPP_ID + "?skuId=" + StudyDataHelper.getSkuId2(AppContext.getApplication()) + "&platform=1&appType=" + AppInfoHelper.getAppType2();
        WechatMiniProgramLauncher.Companion.showOpenWechatDialog(context,url,"YOUR_MINI_PROGRAM_ORIGINAL_ID", "YOUR_WX_APP_ID");
    }

    //跳转移动教室
    public static void jumpDuiaStudyRoomProgram(Context context) {
        String tmpSr = "pages/index/index";
        String WXAPP_ID = "";
        // tmpSr is a fixed non-blank constant, so this branch always runs.
        if (CommonUtils2.isNotBlank(tmpSr)) {
            WXAPP_ID = tmpSr + "?skuId=" + StudyDataHelper.getSkuId2(AppContext.getApplication()) + "&platform=1&appType=" + AppInfoHelper.getAppType2();
        } else {
            WXAPP_ID = tmpSr;
        }
        WechatMiniProgramLauncher.Companion.showOpenWechatDialog(context,WXAPP_ID,"YOUR_STUDY_ROOM_ORIGINAL_ID", "YOUR_WX_APP_ID");
    }

    public static void jumpWXApp(Context context, String WXAPP_ID, @NonNull String appId) {
        // A blank path is passed unchanged; appId serves as the mini program's original id here.
        if (CommonUtils2.isNotBlank(WXAPP_ID)) {
            //skuId 平台 appType
            WXAPP_ID = WXAPP_ID + "?skuId=" + StudyDataHelper.getSkuId2(AppContext.getApplication()) + "&platform=1&appType=" + AppInfoHelper.getAppType2();
        }
        WechatMiniProgramLauncher.Companion.showOpenWechatDialog(context,WXAPP_ID,appId, "YOUR_WX_APP_ID");
    }

    public static void shareMiniProgram(Context context, String title, String msg, String wx_path) {
        // The install check uses the WeChat open SDK, while the share itself goes through
        // ShareSDK.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_SHARE_APP_ID");
        if (iwxapi.isWXAppInstalled()) {
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(title);    /** 标题 **/
            // msg serves as both the link and the large image URL.
            sp.setUrl(msg);   /** 分享url **/
            sp.setImageUrl(msg);   /** 大图 **/
            if (CommonUtils2.isNotBlank(wx_path)) {
                //skuId 平台 appType
                wx_path = wx_path + (wx_path.contains("?") ? "&" : "?") + "skuId=" + StudyDataHelper.getSkuId2(AppContext.getApplication()) + "&platform=1&appType=" + AppInfoHelper.getAppType2();
                sp.setWxPath(wx_path);
                // The final path is shown as a long toast only when the channel is exactly
                // "debug".
                if(CommonUtils2.isNotBlank(AppInfoHelper.getChannel2())&&AppInfoHelper.getChannel2().equals("debug")) {
                    ToastUtils2.showLongText(wx_path);
                }
            }
            // The mini program type is 0 for this one environment value and 2 for all others.
            if (AppInfoHelper.getEnvironment2() == 258546) {
                sp.setWxMiniProgramType(0);
            } else {
                sp.setWxMiniProgramType(2);
            }
            sp.setWxUserName("YOUR_MINI_PROGRAM_ORIGINAL_ID");
            sp.setShareType(11);


            // All three callbacks are empty, so the share outcome is not reported anywhere.
            wechat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(Platform platform, int i) {

                }
            });
            wechat.share(sp);

        } else {
            ToastUtils2.showMessage("安装微信客户端方可分享，抱歉");
        }
    }


}
