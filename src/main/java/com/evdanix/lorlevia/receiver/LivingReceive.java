/*
 * Reacts to broadcasts from the live-streaming module by dispatching on the intent action in one
 * if/else chain. Login and register requests, and consultations from a logged-out user, open the
 * login scheme with a bundle describing the sku, scene and entry position. Other consultations go
 * to WeChat customer service or to an online chat chosen per sku. A report action opens a web page
 * built from device and app data. The share actions check the target client, start the share and
 * record a task completion.
 */
package com.evdanix.lorlevia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.lorlevia.home.view.SsxZxDialog;
import com.evdanix.lorlevia.utils.ChatHelper;
import com.evdanix.lorlevia.utils.SkuHelper;
import com.evdanix.lorlevia.utils.WXHelper;
import com.evdanix.lorlevia.utils.XNHelper;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.module_frame.living.APPReflect;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.example.duia_customerService.acq.AcqService;
import com.tencent.mars.xlog.Log;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.facade.AppInfoHelper;
import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;

import pay.clientZfb.paypost.creater.PayCreater;
import pay.freelogin.WapJumpUtils;
import pay.freelogin.WapLoginFree;
import pay.webview.PayWebActivity;

public class LivingReceive extends BroadcastReceiver {
    /*
     * 直播模块发出的广播：登录/注册跳转、咨询、举报和分享
     * consultationType 为 2 时走微信客服，否则走在线咨询
     * */
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or an empty action ends handling before any extras are read, since every
        // branch below compares the action string.
        if (intent == null) {
            return;
        }
        if (TextUtils.isEmpty(intent.getAction())){
            return;
        }
        // Built at runtime from the package name, so it matches only this application's login
        // broadcast; for example, a package com.example gives com.example.loginSuccess.
        String loginSuccessAction = AppContext.getApplication().getPackageName() + ".loginSuccess";
        String show_Type = intent.getStringExtra("show_Type");
        String screen_Type = intent.getStringExtra("screen_Type");
        final String location = intent.getStringExtra("location");
        // Defaults to 1 when the sender omits it, which sends a consultation to the online chat
        // branch rather than WeChat customer service.
        final int consultationType = intent.getIntExtra("consultationType", 1);
        if (intent.getAction().equals(loginSuccessAction)) {
            Log.e("onReceive>>[context, intent]>>登录成功", "", Boolean.FALSE, "直播>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            UserInfoHelper.isLogin2();
        } else if (intent.getAction().equals("duia.living.outside.SEEOUT_LIVING")) {
            int watchProgress = intent.getIntExtra("watchProgress", -1);
            int isFinish = intent.getIntExtra("isFinish", -1);
        } else if (intent.getAction().equals("duia.living.outside.SEEOUT_RECORD")) {
            int watchProgress = intent.getIntExtra("watchProgress", -1);
            int isFinish = intent.getIntExtra("isFinish", -1);
        } else if (intent.getAction().equals("duia.living.outside.JUMP_LOGIN") ||
                intent.getAction().equals("duia.living.outside.JUMP_REGISTER")) {
            // The login screen gets the current or default sku id, a position derived from the
            // location (looked up with the key other when location is empty), and the raw
            // location, which may be null.
            Bundle bundle = new Bundle();
            bundle.putInt("sku", SkuHelper.getInstance().getCurrentOrDefSku().getSkuId().intValue());
            bundle.putString("scene", "liveg_index");
            bundle.putString("position", APPReflect.getLivingToLoginPos(TextUtils.isEmpty(location) ? "other" : location));
            bundle.putString("task", "finish");
            bundle.putString("from_living", "from_living");
            bundle.putString("location", location);
            Intent jumpIntent = SchemeHelper.createSchemeIntent(
                    61591
                    , bundle);
            // A receiver's context is not an activity, so the new-task flag is needed for
            // startActivity to succeed.
            jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starting only when something resolves the scheme intent avoids an
            // ActivityNotFoundException when no activity handles it.
            if (jumpIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(jumpIntent);
            }
        } else if (intent.getAction().equals("duia.living.outside.JUMP_CONSULTATION")) {
            // Type 2 needs a logged-in user; a logged-out user is sent to login with the same
            // bundle as the login/register branch.
            if (consultationType == 2) {
                // 客服
                if (UserInfoHelper.isLogin2()) {
                    String pos = APPReflect.getLivingToLoginPos(TextUtils.isEmpty(location) ? "other" : location);
                    String scene = "liveg_index";
                    final String position = pos;
                    // Without WeChat installed the user only sees a toast; otherwise an
                    // acquisition link is gathered for the study sku.
                    if (!WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID").isWXAppInstalled()) {
                        ToastUtils2.showMessage("请先安装微信喔");
                    } else {
                        // The study sku id is a long and is narrowed to int for the service call.
                        long skuid = StudyDataHelper.getSkuId2(AppContext.getApplication());
                        // Only the error callback is implemented; it opens the mini program with
                        // the url it receives, plus the scene and position computed above.
                        AcqService.gatherAcqLink((int) skuid, pos, scene, true, new AcqService.GatherAcqImpl() {
                            @Override
                            public void gatherAcqError(String url) {
                                SsxZxDialog.Companion.jumpToMiniProgram(url, context, scene, position);
                            }
                        });
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("sku", SkuHelper.getInstance().getCurrentOrDefSku().getSkuId().intValue());
                    bundle.putString("scene", "liveg_index");
                    bundle.putString("position", APPReflect.getLivingToLoginPos(TextUtils.isEmpty(location) ? "other" : location));
                    bundle.putString("task", "finish");
                    bundle.putString("from_living", "from_living");
                    bundle.putString("location", location);
                    Intent jumpIntent = SchemeHelper.createSchemeIntent(
                            61591
                            , bundle);
                    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (jumpIntent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(jumpIntent);
                    }
                }
            } else {
                // The chat type depends on the current or default sku: 1 opens the XN chat with
                // the location, 2 opens the robot chat, and any other value opens nothing.
                int chatType = ChatHelper.Companion.whichZXBySku(SkuHelper.getInstance().getCurrentOrDefSku());
                if (chatType == 1) {
                    XNHelper.startXN(context, SkuHelper.getInstance().getCurrentOrDefSku(), location);
                } else if (chatType == 2) {
                    // Statistics keys are derived from the location, and the first two entries are
                    // passed to the robot chat.
                    String[] keys = CommonUtils2.getStatisticsKeys(location, null);
                    ChatHelper.Companion.startRobotChat(context, ChatHelper.SSX_LIVING_INDEX, keys[0], keys[1]);
                }
            }
        } else if (intent.getAction().equals("duia.living.outside.lreport")) {
            // The report page needs a network connection; offline users get a toast and no page is
            // opened.
            if (NetworkUtils2.isNetworkAvailable(context)){
                // The free-login parameters carry the app version, device id and payment app type,
                // with an empty class id, hasVerify 0 and platform 1.
                WapLoginFree loginFree = new WapLoginFree();
                loginFree.setClassId("");
                loginFree.setHasVerify(0);
                loginFree.setPlatform(1);
                loginFree.setVersion(CommonUtils2.getAppVersionName(AppContext.getApplication()));
                loginFree.setDeviceId(AppInfoHelper.getDeviceId2());
                loginFree.setAppType(PayCreater.getInstance().appType);
                // The same url type 51 selects the wap url and is also passed to the web activity
                // as its urlType extra.
                String reportUrl = WapJumpUtils.getWapUrl("51", loginFree);
                Intent intent1 = new Intent(context, PayWebActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("url", reportUrl);
                intent1.putExtra("urlType", "51");
                intent1.putExtra("scene", "");
                context.startActivity(intent1);
            }else {
                ToastUtils2.showShortText("网络连接异常，请检查您的网络");
            }

        } else {
            // Share actions. The platform variable is only used by the Sina case, and an action
            // that matches no case falls through the switch without effect.
            Platform platform = null;
            switch (intent.getAction()) {
                case "duia.living.outside.SHARE_WECHAT":
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                    if (!msgApi.isWXAppInstalled()) {
                        ToastUtils2.showMessage("安装微信客户端方可分享，抱歉");
                    } else {
                        // The WeChat share goes through a callback that receives the introduce
                        // text, path and web url and shares them as a mini program.
                        APPReflect.onLivingShareXCX(intent, Wechat.NAME,new APPReflect.IShareWachat() {
                            @Override
                            public void onShreWachat(String introduce, String path, String webUrl) {
                                WXHelper.shareMiniProgram(context,introduce,path,webUrl);
                            }
                        });
                        // The task completion is recorded right after the share is started, not on
                        // a share result, passing the id from getUserId2 with the arguments 4 and
                        // 0.
                        long skuId = UserInfoHelper.getUserId2();
                        ReuseCoreApi.completeTasks(skuId, 4, 0);
                    }
                    break;
                case "duia.living.outside.SHARE_SINA":
                    platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                    // Sina uses ShareSDK's client check instead of the WeChat API check.
                    if (!platform.isClientValid()) {
                        ToastUtils2.showMessage("新浪微博未安装,请先安装");
                    } else {
                        APPReflect.onLivingShare(intent, SinaWeibo.NAME);
                        long skuid = UserInfoHelper.getUserId2();
                        ReuseCoreApi.completeTasks(skuid, 4, 0);
                    }
                    break;
                case "duia.living.outside.SHARE_FRIENDCIRCLE":
                    IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                    if (!api.isWXAppInstalled()) {
                        ToastUtils2.showMessage("安装微信客户端方可分享，抱歉");
                    } else {
                        APPReflect.onLivingShare(intent, WechatMoments.NAME);
                        long skuid = UserInfoHelper.getUserId2();
                        ReuseCoreApi.completeTasks(skuid, 4, 0);
                    }
                    break;
                case "duia.living.outside.SHARE_QQ":
                    // QQ shares skip any installed-client check and always record the task.
                    APPReflect.onLivingShare(intent, QQ.NAME);
                    long skuid = UserInfoHelper.getUserId2();
                    ReuseCoreApi.completeTasks(skuid, 4, 0);
                    break;
            }
        }
    }
}
