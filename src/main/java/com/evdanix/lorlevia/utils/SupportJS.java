/*
 * Exposes methods to JavaScript in a WebView via @JavascriptInterface and turns page calls into
 * native actions. These actions close the host screen through IInsuranceView, open goods pages,
 * post a recruit feedback event, route to a WeChat mini program or integral screens, and share a
 * generated share image. The mini-program path and original id given to the constructor are kept
 * for nativeForward, which uses wx_path both as the mini-program path and as the key that picks an
 * integral screen. Calls that need a login send logged-out users through SchemeHelper with a
 * Bundle naming the scene, position and task. receivedCopartnerShare checks the network, then the
 * login, then the WeChat client, and only then builds the image URL with getWapUrl.
 */
package com.evdanix.lorlevia.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.lorlevia.R;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.library.share.ShareUtils;
import com.evdanix.library.share.selfshare.ShareBuilder;
import com.evdanix.library.share.selfshare.ShareConstants;
import com.evdanix.library.share.selfshare.ShareContentCallback;
import com.evdanix.library.share.selfshare.SharePlatform;
import com.evdanix.module_frame.integral.IntegralAExportHelper;
import com.evdanix.recruit.RecruitHelper;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.facade.AppInfoHelper;
import app.facade.UserInfoHelper;

import duia.lorlevia.core.waplogin.Encrypt;
import pay.freelogin.WapLoginFree;

public class SupportJS {
    /**
     * Mini-program path. nativeForward passes it to WXHelper for codes 12, 14 and 17, and compares
     * it against fixed names for codes 13, 15 and 18.
     */
    private String wx_path;
    private String wx_originalId;
    /**
     * May be null; finishPage and positionFeedback only close the screen when it is set.
     */
    public IInsuranceView iInsuranceView;
    public Context context;

    public SupportJS(Context context, IInsuranceView iInsuranceView, String wx_path, String wx_originalId) {
        this.context = context;
        this.iInsuranceView = iInsuranceView;
        this.wx_path = wx_path;
        this.wx_originalId = wx_originalId;
    }

    /**
     * The type argument is not read; any call closes the host screen if a view was given.
     */
    @JavascriptInterface
    public void finishPage(int type) {
        if (iInsuranceView != null) {
            iInsuranceView.finishActivity();
        }
    }

    /**
     * Chooses by the exact string in url: "12", "14" or "17" open the configured mini program,
     * "13", "15" or "18" open a screen picked by wx_path, and any other value does nothing. url
     * must be non-null, since equals is called on it.
     */
    @JavascriptInterface
    public void nativeForward(String url) {
        if (url.equals("14") || url.equals("12") || url.equals("17")) {
            WXHelper.jumpWXMiniProgram(context, wx_path, wx_originalId);
        } else if (url.equals("15") || url.equals("13") || url.equals("18")) {
            // A logged-in user goes straight to the integral center; otherwise the scheme call
            // carries the same name as taskdata, with a fixed scene and position.
            if ("duia_integralStrategy".equals(wx_path)) {
                if (UserInfoHelper.isLogin2()) {
                    IntegralAExportHelper.getInstance().jumpIntegralCenterNewActivity(false);
                } else {
                    Bundle nativeBundle = new Bundle();
                    nativeBundle.putString("type", "lorlevia");
                    nativeBundle.putString("task", "scheme");
                    nativeBundle.putString("taskdata", "duia_integral");
                    nativeBundle.putString("scene", "home_page");
                    nativeBundle.putString("position", "r_syzcwz_homeregister");
                    SchemeHelper.startScheme(61591, nativeBundle);
                }
            } else if ("duia_cash".equals(wx_path)) {
                if (UserInfoHelper.isLogin2()) {
                    IntegralAExportHelper.getInstance().jumpToRedEnvelopeActivity(false);
                } else {
                    Bundle nativeBundle = new Bundle();
                    nativeBundle.putString("type", "lorlevia");
                    nativeBundle.putString("task", "scheme");
                    nativeBundle.putString("taskdata", "duia_cash");
                    nativeBundle.putString("scene", "home_page");
                    nativeBundle.putString("position", "r_syzcwz_homeregister");
                    SchemeHelper.startScheme(61591, nativeBundle);
                }
            } else if (wx_path.equals("duia_luckdraw")) {
                if (UserInfoHelper.isLogin2()) {
                    IntegralAExportHelper.getInstance().jumpToIntegralExchangeCJ(context, "" + UserInfoHelper.getUserId2());
                } else {
                    Bundle nativeBundle = new Bundle();
                    nativeBundle.putString("type", "lorlevia");
                    nativeBundle.putString("task", "scheme");
                    nativeBundle.putString("taskdata", "duia_luckdraw");
                    nativeBundle.putString("scene", "home_page");
                    nativeBundle.putString("position", "r_syzcwz_homeregister");
                    SchemeHelper.startScheme(61591, nativeBundle);
                }
            }
        }
    }

    @JavascriptInterface
    public void jumpToGoodsList(String url) {
        // The fixed third argument differs per call: "my_index" for the list here and "goods_list"
        // for the detail below.
        IntentUtils.jumpToWapGoodsList(context, url, "my_index");
    }

    @JavascriptInterface
    public void jumpToGoodsDetail(String url) {
        IntentUtils.jumpToWapGoodsDetail(context, url, "goods_list");
    }

    @JavascriptInterface
    public void positionFeedback(int code, int status) {
        // The thank-you toast and closing happen only with a view attached, but the feedback event
        // with code and status is posted in either case.
        if (iInsuranceView != null) {
            ToastUtils2.showMessage("感谢您的反馈");
            iInsuranceView.finishActivity();
        }
        RecruitHelper.getInstance().postFeedbackEvent(code, status);
    }

    /**
     * shareType 1 shows a picker with WeChat friends and moments; 2 and 3 share straight to
     * friends or moments through OnekeyShare; any other value does nothing once the checks pass.
     * Each share path calls ReuseCoreApi.completeTasks(userId, 4, -1) from its callback.
     */
    @JavascriptInterface
    public void receivedCopartnerShare(final int shareType) {
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            ToastUtils2.showMessage(context.getString(R.string.net_error_tip));
            return;
        }
        // A logged-out user is sent to the login scheme with task "finish", and the method returns
        // without sharing.
        if (!UserInfoHelper.isLogin2()) {
            Bundle nativeBundle = new Bundle();
            nativeBundle.putString("type", "lorlevia");
            nativeBundle.putString("task", "finish");
            nativeBundle.putString("from_location", "from_copartner");
            nativeBundle.putString("scene", "my_index");
            nativeBundle.putString("position", "r_wdzcwz_myregister");
            SchemeHelper.startScheme(61591, nativeBundle);
            return;
        }
        // The friends platform's client check stands for WeChat being installed for all three
        // share types, moments included.
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (!wechat.isClientValid()) {
            ToastUtils2.showMessage("微信未安装,请先安装微信");
            return;
        }
        // Built once per call, so the picker or direct share uses one URL, with one serial number,
        // as both image and link.
        final String url = getWapUrl();
        if (shareType == 1) {
            List<SharePlatform> platforms = new ArrayList<>();
            platforms.add(new SharePlatform("微信好友", ShareConstants.WECHAT_ICON, Wechat.NAME, null));
            platforms.add(new SharePlatform("朋友圈", ShareConstants.WECHAT_MOMENTS_ICON, WechatMoments.NAME, null));
            ShareUtils.showPlatformShare(context, new ShareBuilder().imgUrl(url).shareUrl(url).platformsList(platforms).shareContentCustomizeCallback(new ShareContentCallback() {
                @Override
                public void onShare(Platform sharePlatform, Platform.ShareParams shareParams) {
                    // onShare runs when a platform is chosen, so completion is reported from a new
                    // thread three seconds later; exceptions, including an interrupt during the
                    // sleep, are caught and ignored.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();

                            try {
                                Thread.sleep(3000);
                                ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 4, -1);
                            } catch (Exception e) {
                            }
                        }
                    }.start();
                }
            }));
        } else if (shareType == 2) {  //微信好友
            final OnekeyShare oks = new OnekeyShare();
            oks.setImageUrl(url);
            oks.setPlatform(Wechat.NAME);
            // Only onComplete acts; errors and cancels report nothing.
            oks.setCallback(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 4, -1);
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                }

                @Override
                public void onCancel(Platform platform, int i) {
                }
            });
            // 启动分享GUI
            oks.show(AppContext.getApplication());
        } else if (shareType == 3) { //朋友圈
            // Moments variant of the direct share above, with the same completion report in
            // onComplete.
            OnekeyShare oks = new OnekeyShare();
            oks.setImageUrl(url);
            oks.setPlatform(WechatMoments.NAME);
            // 启动分享GUI
            oks.show(AppContext.getApplication());
            oks.setCallback(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 4, -1);
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                }

                @Override
                public void onCancel(Platform platform, int i) {
                }
            });
        }
    }

    /**
     * Builds the share-image URL: the login-free fields are serialized to JSON with Gson,
     * DES-encrypted by Encrypt.encryptBasedDes, URL-encoded as UTF-8, and appended as the p
     * parameter to ApiUrls.getDpUrl() + "/share/getShareImage".
     */
    private String getWapUrl() {
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setAppType(1);
        wapLoginFree.setPlatform(1);
        wapLoginFree.setChannel(AppInfoHelper.getChannel2());
        wapLoginFree.setScene("other");
        wapLoginFree.setPosition("c_hhrzx_otherconsult");
        wapLoginFree.setDeviceId(AppInfoHelper.getDeviceId2());
        // The current time in milliseconds, so each call yields a different payload.
        wapLoginFree.setSerialNumber(System.currentTimeMillis() + "");

        wapLoginFree.setUserId(UserInfoHelper.getUserId2()+"");
        wapLoginFree.setIdfaOrImei(AppInfoHelper.getDeviceId2());
        wapLoginFree.setVersion(CommonUtils2.getAppVersionName(AppContext.getApplication()));
        // A null or empty channel marks the request as debug.
        if (TextUtils.isEmpty(AppInfoHelper.getChannel2())) {
            wapLoginFree.setDebug(true);
        } else {
            wapLoginFree.setDebug(false);
        }
        Gson gson = new Gson();
        String json = gson.toJson(wapLoginFree);
        String encrypt=Encrypt.encryptBasedDes(json, "YOUR_DES_KEY");
        // Every Java runtime must support UTF-8, so param normally ends up as the encoded text;
        // the empty default remains only if encoding threw.
        String param = "";
        try {
            param=URLEncoder.encode(encrypt,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return  ApiUrls.getDpUrl()+"/share/getShareImage?p="+param;
    }

    public  interface  DownImgCallback{
        void  onSuccess(String  path);
        void  onError();
    }

}
