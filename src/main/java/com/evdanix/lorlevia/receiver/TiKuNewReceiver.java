/*
 * Routes broadcasts from the question-bank module by an integer action type read from the intent.
 * Each type opens a scheme route, opens a share panel through ShareUtils, starts a consult chat,
 * starts offline caching, sends the mistakes PDF to a fixed app component, or posts a sticky
 * RefreshEvent. The share extras are read once at the top and captured by anonymous callbacks that
 * run later, when the user picks a platform, so those callbacks see this broadcast's values. The
 * types are tested in one if/else chain, so at most one branch runs, and a type that matches no
 * branch does nothing.
 */
package com.evdanix.lorlevia.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.utils.ChatHelper;
import com.evdanix.lorlevia.utils.SkuHelper;
import com.evdanix.lorlevia.utils.UmengTJHelper;
import com.evdanix.lorlevia.utils.XNHelper;
import com.evdanix.library.share.ShareUtils;
import com.evdanix.library.share.selfshare.ShareBuilder;
import com.evdanix.library.share.selfshare.ShareConstants;
import com.evdanix.library.share.selfshare.ShareContentCallback;
import com.evdanix.library.share.selfshare.SharePlatform;
import com.evdanix.library.share.selfshare.ShareSelfCallback;
import com.evdanix.module_frame.offline.OfflineFrameHelper;
import com.evdanix.qbank_transfer.QbankConstants;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.PermissionHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.helper.TopActivityHolder;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUriUtils;
import com.evdanix.tool_core.utils.FileUtils3;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import event.RefreshEvent;
import app.facade.AppInfoHelper;
import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;

import pay.freelogin.WapJumpUtils;

/**
 * Stateless receiver: every value it works with comes from the incoming intent or from static
 * helpers, so nothing carries over between broadcasts.
 */
public class TiKuNewReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        // The default of -1 makes an intent without the type extra fall into the early return
        // below instead of matching any action constant.
        final int type = intent.getIntExtra(QbankConstants.ActionKeys.INSTANCE.getActionTypeKey(),-1);
        // Any of these share extras can be null when the sender leaves it out; they are declared
        // final because the share callbacks below capture them.
        final String shareTitle = intent.getStringExtra(QbankConstants.ActionKeys.INSTANCE.getShareTitle());
        final String shareContent = intent.getStringExtra(QbankConstants.ActionKeys.INSTANCE.getShareContent());
        final String shareWeiboContent = intent.getStringExtra(QbankConstants.ActionKeys.INSTANCE.getShareWeiboContent());
        final String shareImgUrl = intent.getStringExtra(QbankConstants.ActionKeys.INSTANCE.getShareUrl());
        final String shareLink = intent.getStringExtra(QbankConstants.ActionKeys.INSTANCE.getShareLink());
        final String shareLinkWB = intent.getStringExtra(QbankConstants.ActionKeys.INSTANCE.getShareWeiboLink());
        intent.getStringExtra(QbankConstants.ActionKeys.INSTANCE.getSharePdf());

        // Negative types are rejected before any helper is touched.
        if (type < 0) {
            return;
        }
        // The scene and position for the route come straight from the intent's login-scene and
        // login-position extras, next to the fixed type and task values.
        if (type == QbankConstants.ActionKeys.INSTANCE.getFour()) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "lorlevia");
            bundle.putString("task", "finish");
            bundle.putString("scene", intent.getStringExtra(QbankConstants.ActionKeys.INSTANCE.getLoginScene()));
            bundle.putString("position", intent.getStringExtra(QbankConstants.ActionKeys.INSTANCE.getLoginPosition()));
            SchemeHelper.startScheme(61591, bundle);
        } else if (type == QbankConstants.ActionKeys.INSTANCE.getFive()) {
            // The home tab index is set before the route starts, so the screen the route opens can
            // read tab 1 when it is created.
            SkuHelper.getInstance().setHomeTab(1);
            SchemeHelper.startScheme(61593, null);
        } else if (type == QbankConstants.ActionKeys.INSTANCE.getHundred()) {
            // A logged-in user jumps with the current sku id, which is turned into a string by
            // concatenation; everyone else gets route 61591 with a fixed home_page scene and
            // position.
            if (UserInfoHelper.isLogin2()) {
                WapJumpUtils.jumpToAI(context,""+ StudyDataHelper.getSkuId2(AppContext.getApplication()));
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("type", "lorlevia");
                bundle.putString("task", "finish");
                bundle.putString("scene", "home_page");
                bundle.putString("position", "r_syzcwz_homeregister");
                SchemeHelper.startScheme(61591, bundle);
            }
        } else if (type == QbankConstants.ActionKeys.INSTANCE.getSix()) {
            // The order in which entries are added is the order of the panel: friends, moments,
            // Weibo, QQ.
            final List<SharePlatform> list = new ArrayList<>();
            list.add(new SharePlatform("微信好友", ShareConstants.WECHAT_ICON, Wechat.NAME, null));
            list.add(new SharePlatform("朋友圈", ShareConstants.WECHAT_MOMENTS_ICON, WechatMoments.NAME, null));
            list.add(new SharePlatform("微博", ShareConstants.SINA_WEIBO_ICON, SinaWeibo.NAME, null));
            list.add(new SharePlatform("QQ", ShareConstants.QQ_ICON, QQ.NAME, null));

            // The builder holds the defaults for every platform, and the content callback below
            // overrides them per platform just before the share is sent.
            ShareBuilder builder = new ShareBuilder()
                    .title(shareTitle)
                    .contentText(shareContent)
                    .shareUrl(shareLink)
                    .imgUrl(shareImgUrl)
                    .platformsList(list)
                    .launcherResId(R.drawable.v3_0_ic_share_launcher)
                    .shareContentCustomizeCallback(new ShareContentCallback() {
                        @Override
                        public void onShare(Platform platform, Platform.ShareParams shareParams) {
                            // Platform names are compared without case; moments has no separate
                            // title, so the content text is used for both title and text.
                            if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                                shareParams.setTitle(shareContent);
                                shareParams.setText(shareContent);
                            } else if (platform.getName().equalsIgnoreCase(Wechat.NAME)) {
                                //微信好友以小程序形式分享
                                final String appid = intent.getStringExtra(QbankConstants.ActionKeys.INSTANCE.getShareAppId());
                                // Query parameters are appended with '&', so the path extra is
                                // expected to already contain a '?'. For example, "pages/a?id=5"
                                // with sku 3 and app type 2 becomes
                                // "pages/a?id=5&skuId=3&platform=1&appType=2".
                                String sharepath = intent.getStringExtra(QbankConstants.ActionKeys.INSTANCE.getSharePath());
                                sharepath += "&skuId=" + StudyDataHelper.getSkuId2(AppContext.getApplication()) +
                                        "&platform=1"
                                        + "&appType=" + AppInfoHelper.getAppType2();
                                // The isNotBlank check runs first so that equals is not called on
                                // a null channel; only the debug channel toasts the built path.
                                if(CommonUtils2.isNotBlank(AppInfoHelper.getChannel2()) && AppInfoHelper.getChannel2().equals("debug")){
                                    ToastUtils2.showLongText(sharepath);
                                }
                                // These four settings turn the friends share into a mini-program
                                // card: the path built above, the app id taken from the intent as
                                // the user name, and the mini-program share type.
                                shareParams.setWxPath(sharepath);
                                shareParams.setWxUserName(appid);
                                shareParams.setShareType(Platform.SHARE_WXMINIPROGRAM);
                                shareParams.setWxMiniProgramType(0);
                            } else if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)) {
                                shareParams.setUrl("");
                                // Weibo text is the Weibo content followed directly by the Weibo
                                // link, with no separator added between them.
                                shareParams.setText(shareWeiboContent + shareLinkWB);
                            }
                        }
                    });
            ShareUtils.showPlatformShare(context, builder);
        } else if (type == QbankConstants.ActionKeys.INSTANCE.getTwo()) {
            final List<SharePlatform> list = new ArrayList<>();
            final String shareImg = intent.getStringExtra(QbankConstants.ActionKeys.INSTANCE.getShareImg());
            // Both entries are built with the extra true flag, and the self callback below
            // receives their positions: 0 is friends and 1 is moments, in the order they are added
            // here.
            list.add(new SharePlatform("微信好友", ShareConstants.WECHAT_ICON, Wechat.NAME, null, true));
            list.add(new SharePlatform("朋友圈", ShareConstants.WECHAT_MOMENTS_ICON, WechatMoments.NAME, null, true));

            ShareBuilder builder = new ShareBuilder()
                    .platformsList(list)
                    .selfCallback(new ShareSelfCallback() {
                        @Override
                        public void callBack(int position) {
                            // Each case builds a fresh OnekeyShare that carries only the image
                            // path and a fixed platform, so no title or link from the intent is
                            // sent.
                            OnekeyShare oneKeyShare = null;
                            switch (position) {
                                case 0:
                                    oneKeyShare = new OnekeyShare();
                                    oneKeyShare.setImagePath(shareImg);
                                    oneKeyShare.setPlatform(Wechat.NAME);
                                    oneKeyShare.show(context);
                                    break;
                                case 1:
                                    oneKeyShare = new OnekeyShare();
                                    oneKeyShare.setImagePath(shareImg);
                                    oneKeyShare.setPlatform(WechatMoments.NAME);
                                    oneKeyShare.show(context);
                                    break;
                                // Positions other than 0 and 1 cannot come from this two-entry
                                // list and are ignored.
                                default:
                                    break;
                            }
                        }
                    });
            ShareUtils.showPlatformShare(context, builder);
        } else if (type == QbankConstants.ActionKeys.INSTANCE.getOne()) {
            // Same panel as type six, but with no Wechat override in the callback, so friends
            // shares use the builder's title, text, link and image unchanged.
            final List<SharePlatform> list = new ArrayList<>();
            list.add(new SharePlatform("微信好友", ShareConstants.WECHAT_ICON, Wechat.NAME, null));
            list.add(new SharePlatform("朋友圈", ShareConstants.WECHAT_MOMENTS_ICON, WechatMoments.NAME, null));
            list.add(new SharePlatform("微博", ShareConstants.SINA_WEIBO_ICON, SinaWeibo.NAME, null));
            list.add(new SharePlatform("QQ", ShareConstants.QQ_ICON, QQ.NAME, null));

            ShareBuilder builder = new ShareBuilder()
                    .title(shareTitle)
                    .contentText(shareContent)
                    .shareUrl(shareLink)
                    .imgUrl(shareImgUrl)
                    .platformsList(list)
                    .launcherResId(R.drawable.v3_0_ic_share_launcher)
                    .shareContentCustomizeCallback(new ShareContentCallback() {
                        @Override
                        public void onShare(Platform platform, Platform.ShareParams shareParams) {
                            if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                                shareParams.setTitle(shareContent);
                                shareParams.setText(shareContent);
                            } else if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)) {
                                shareParams.setUrl("");
                                shareParams.setText(shareWeiboContent + shareLinkWB);
                            }
                        }
                    });
            ShareUtils.showPlatformShare(context, builder);
        } else if (type == QbankConstants.ActionKeys.INSTANCE.getThree()) {//咨询
            // The consult channel depends on the current or default sku: 1 opens XNHelper, 2 opens
            // the robot chat, and any other value does nothing.
            int  whichZX = ChatHelper.Companion.whichZXBySku(SkuHelper.getInstance().getCurrentOrDefSku());
            final String
                    consultPosition = intent.getStringExtra(QbankConstants.ActionKeys.INSTANCE.getConsultPosition()),
                    consultScene = intent.getStringExtra(QbankConstants.ActionKeys.INSTANCE.getConsultScene());
            if (whichZX == 1) {
                XNHelper.startXNNoVip(context, SkuHelper.getInstance().getCurrentOrDefSku(), consultPosition, consultScene);
            }else if(whichZX == 2){
                    int index = ChatHelper.SSX_QBANK_INDEX;
                    // A type-three broadcast that lacks the position extra matches none of the
                    // positions below and keeps the default index.
                    if ("c_guide_vip".equals(consultPosition)) {//vip界面
                        index = ChatHelper.SSX_QBANK_INDEX_CONSULT_VIP;
                    } else if ("r_tiku".equals(consultPosition) || "r_ztmkzczt_tikuregister".equals(consultPosition)
                            || "r_ztmkzcmn_tikuregister".equals(consultPosition) || "r_ztmkzczx_tikuregister".equals(consultPosition)
                            || "r_ztmkzckd_tikuregister".equals(consultPosition) || "r_ztmkzczj_tikuregister".equals(consultPosition)){ //题库首页
                        // Sets the same value as the default, so the home-page positions and
                        // unlisted positions reach the same chat index.
                        index = ChatHelper.SSX_QBANK_INDEX;
                    } else if ("c_tkbgzxzj_tikuconsult".equals(consultPosition)){//答题报告
                        index = ChatHelper.SSX_QBANK_TEST_REPORT_CONSULT;
                    }
                    // The raw position and scene are passed through for statistics whichever index
                    // was picked.
                    ChatHelper.Companion.startRobotChat(context, index, consultPosition, consultScene);
            }
        } else if (type == QbankConstants.ActionKeys.INSTANCE.getEight()){//离线下载
            // The statistics event is recorded before the cache starts, so it is logged even if
            // starting the cache fails.
            UmengTJHelper.tjMeOfflineUmg();
            OfflineFrameHelper.startOfflineCache();
        }else if (type == QbankConstants.ActionKeys.INSTANCE.getTen()){//QQ分享pdf文件
             Intent it = new Intent(Intent.ACTION_SEND);
            it.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
            File shareFile = new File(FileUtils3.getMistakesPdfPath());
            Uri uriForFile = FileUriUtils.getUriForFile(context, shareFile);
            it.putExtra(Intent.EXTRA_STREAM, uriForFile);
            it.setType("application/pdf");
            it.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // Starting from the top activity gives an Activity context, which a receiver's own
            // context is not, so no new-task flag is needed.
            TopActivityHolder.getInstance().getTopActivity().startActivity(Intent.createChooser(it, CommonUtils2.getString3(R.string.duia_share_app_name)));
        }else if (type == QbankConstants.ActionKeys.INSTANCE.getNine()){//微信分享pdf文件
            Intent it = new Intent(Intent.ACTION_SEND);
            // Same flow as the QQ branch above, but aimed at the WeChat image-share activity.
            it.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
            File shareFile = new File(FileUtils3.getMistakesPdfPath());
            Uri uriForFile = FileUriUtils.getUriForFile(context, shareFile);
            it.putExtra(Intent.EXTRA_STREAM, uriForFile);
            it.setType("application/pdf");
            it.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            TopActivityHolder.getInstance().getTopActivity().startActivity(Intent.createChooser(it, CommonUtils2.getString3(R.string.duia_share_app_name)));
        } else if (type == QbankConstants.ActionKeys.INSTANCE.getSixteen() || type == QbankConstants.ActionKeys.INSTANCE.getSeventeen() || type == QbankConstants.ActionKeys.INSTANCE.getEighteen()) {
            final List<SharePlatform> list = new ArrayList<>();
            final String shareImg = intent.getStringExtra(QbankConstants.ActionKeys.INSTANCE.getShareImg());
            final String appletPath = intent.getStringExtra(QbankConstants.ActionKeys.INSTANCE.getAppletPath());
            final String shareImgPoster = intent.getStringExtra(QbankConstants.ActionKeys.INSTANCE.getAppletPath());
            list.add(new SharePlatform("微信好友", ShareConstants.WECHAT_ICON, Wechat.NAME, null));
            list.add(new SharePlatform("朋友圈", ShareConstants.WECHAT_MOMENTS_ICON, WechatMoments.NAME, null));
            if(type == QbankConstants.ActionKeys.INSTANCE.getSeventeen())
                list.add(new SharePlatform("生成海报", ShareConstants.SINA_WEIBO_ICON, SinaWeibo.NAME, context.getResources().getDrawable(R.drawable.app_icon_share_haibao), true));

            // The title is the same for every platform: the study name from StudyDataHelper
            // inserted into a fixed sentence.
            final String app_share_title ="我在星火学堂" + StudyDataHelper.getStudyName(context) + "做题呢，你也来参加吧！";

            ShareBuilder builder = new ShareBuilder()
                    .contentText(app_share_title)
                    .title(app_share_title)
                    .shareUrl("https://img.example/app/icon/share_app.png")
                    .imgUrl("https://img.example/app/icon/share_app.png")
                    .launcherResId(AppInfoHelper.getAppShareIconRes2())
                    .platformsList(list)
                    .shareContentCustomizeCallback(new ShareContentCallback() {
                        @Override
                        public void onShare(final Platform platform, final Platform.ShareParams shareParams) {
                                // A permission request wraps every share, and the params are only
                                // changed inside success, so when permission is refused they keep
                                // the builder's defaults and a toast appears.
                                PermissionHelper.requestImages(new PermissionHelper.PermissionCallback() {
                                    @Override
                                    public void success() {
                                        if (platform.getName().equalsIgnoreCase(Wechat.NAME)) {
                                            // For friends, seventeen sends the poster image,
                                            // eighteen sends shareImg, and sixteen becomes a
                                            // mini-program card only when appletPath is not blank;
                                            // otherwise it keeps the defaults.
                                            if(type == QbankConstants.ActionKeys.INSTANCE.getSeventeen()) {
                                                shareParams.setShareType(Platform.SHARE_IMAGE);
                                                shareParams.setImagePath(shareImgPoster);
                                            }else if(type == QbankConstants.ActionKeys.INSTANCE.getEighteen()) {
                                                shareParams.setShareType(Platform.SHARE_IMAGE);
                                                shareParams.setImagePath(shareImg);
                                            }else {
                                                //有小程序路径时以小程序形式分享
                                                if (CommonUtils2.isNotBlank(appletPath)) {
                                                    if(CommonUtils2.isNotBlank(AppInfoHelper.getChannel2()) && AppInfoHelper.getChannel2().equals("debug")){
                                                        ToastUtils2.showLongText(appletPath);
                                                    }
                                                    shareParams.setWxPath(appletPath);
                                                    shareParams.setWxUserName("YOUR_MINI_PROGRAM_ID");
                                                    shareParams.setShareType(Platform.SHARE_WXMINIPROGRAM);
                                                    shareParams.setWxMiniProgramType(0);
                                                }
                                            }
                                        } else if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                                            // Moments always receives the plain shareImg as an
                                            // image, whichever of the three types started the
                                            // share.
                                            shareParams.setShareType(Platform.SHARE_IMAGE);
                                            shareParams.setImagePath(shareImg);
                                        }

                                    }

                                    @Override
                                    public void fail(List<String> fails) {
                                        ToastUtils2.showMessage("权限获取失败");
                                    }
                                });
                        }
                    });

            // Only type seventeen gets a self callback. It ignores the position, so any
            // self-handled entry tap, which here can only be the poster entry, calls
            // generatePoster.
            if(type == QbankConstants.ActionKeys.INSTANCE.getSeventeen())
                builder = builder.selfCallback(new ShareSelfCallback(){

                    @Override
                    public void callBack(int position) {
                        //生成海报
                        QbankTransferHelper.getInstance().generatePoster();
                    }
                });

            ShareUtils.showPlatformShare(context, builder);
        }else if(type == QbankConstants.ActionKeys.INSTANCE.getThirteen()){
            // Posting sticky keeps the event available to subscribers that register after this
            // broadcast, not only to those already registered.
            EventBusHelper.postSticky(new RefreshEvent());
        }
    }
}
