/*
 * Builds and opens share sheets for several screens through the ShareUtils and OnekeyShare
 * wrappers over ShareSDK. Most methods build the same four-platform list (Wechat, WechatMoments,
 * SinaWeibo, QQ) and fill a ShareBuilder. Each attaches a ShareContentCallback that reports a task
 * through ReuseCoreApi.completeTasks and rewrites the parameters per platform just before sending.
 * The home, goods and web shares first fetch share text with getShareContent, using a
 * HomeSectionListener to show and hide loading and to receive the Disposable. The certificate and
 * course-reminder shares use caller values directly, and the video share reads its fields from an
 * Intent and targets one platform.
 */
package com.evdanix.lorlevia.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.lorlevia.R;
import com.evdanix.library.share.ShareUtils;
import com.evdanix.library.share.selfshare.ShareBuilder;
import com.evdanix.library.share.selfshare.ShareConstants;
import com.evdanix.library.share.selfshare.ShareContentCallback;
import com.evdanix.library.share.selfshare.SharePlatform;
import com.evdanix.ssx.lib_common.utils.share.ShareHelper;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.entity.ShareContentEntity;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.helper.TopActivityHolder;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.mob.MobSDK;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.facade.UserInfoHelper;

import listener.HomeSectionListener;

public class ShareContentUtils {
    /**
     * Display labels passed as the first SharePlatform argument in every platform list built
     * below, each paired with that platform's icon constant and SDK NAME.
     */
    public static final String WEIXINQUAN="朋友圈";
    public static final String WEIXIN="微信好友";
    public static final String WEIBO="微博";
    public static final String QQS="QQ";

    /**
     * 首页
     * @param context
     */
    public static void showHomeContent(final Context context,final HomeSectionListener callBack){
        // The listener is optional in this method: every use is null-checked, and the loading
        // shown here is hidden again in onSuccess, onError and onException.
        if (callBack!=null){
           callBack.showShareLoading();
        }
        // The sheet opens only from onSuccess with a usable link; onError, onException, a null
        // entity and an empty link all end in the same toast instead.
        com.evdanix.lorlevia.api.ReuseCoreApi.getShareContent(8, new BaseObserver<ShareContentEntity>() {
            @Override
            protected void onSuccess(ShareContentEntity shareContentEntity) {
                if (callBack!=null){
                    callBack.hideShareLoading();
                }
                if (shareContentEntity != null) {
                    String link = "";
                    // Only a getUserOriLink of 0 supplies a link; any other value leaves link
                    // empty, which sends the flow to the toast below. For example, a value of 1
                    // gives link "", isNotBlank fails, and no sheet opens.
                    if (shareContentEntity.getUserOriLink() == 0) {
                        link = shareContentEntity.getTxLink();
                    }
                    // Captured as finals because the anonymous onShare callback reads them later,
                    // when a platform is picked.
                    final String finalShareContent = shareContentEntity.getTxContent();
                    final String sinaContent = shareContentEntity.getWeiboContent();
                    // Weibo uses its own link when that is non-blank, otherwise the main link;
                    // with weiboLink "" and txLink "L" it becomes "L".
                    final String sinaUrl = CommonUtils2.isNotBlank(shareContentEntity.getWeiboLink())?shareContentEntity.getWeiboLink():link;
                    if (CommonUtils2.isNotBlank(link)) {
                        //声明一个SharePlatformList
                        List<SharePlatform> shares = new ArrayList<>();
                        // Order of adds is the order of the platforms in the list handed to the
                        // sheet.
                        shares.add(new SharePlatform(WEIXIN, ShareConstants.WECHAT_ICON, Wechat.NAME, null));
                        shares.add(new SharePlatform(WEIXINQUAN, ShareConstants.WECHAT_MOMENTS_ICON, WechatMoments.NAME, null));
                        shares.add(new SharePlatform(WEIBO, ShareConstants.SINA_WEIBO_ICON, SinaWeibo.NAME, null));
                        shares.add(new SharePlatform(QQS, ShareConstants.QQ_ICON, QQ.NAME, null));
                        // The builder carries the defaults for every platform; onShare below
                        // overrides them only for WechatMoments and SinaWeibo.
                        ShareUtils.showPlatformShare(context, new ShareBuilder()
                                //标题
                                .title(shareContentEntity.getTxTitle())
                                //内容
                                .contentText(finalShareContent)
                                //缩略图
                                .imgUrl(shareContentEntity.getTxUrl())
                                //链接
                                .shareUrl(link)
                                //设置分享平台
                                .platformsList(shares)
                                .launcherResId(R.drawable.v3_0_ic_share_launcher)
                                .shareContentCustomizeCallback(new ShareContentCallback() {
                                       // Runs once the user has picked a platform, before the
                                       // share is sent, so changes to paramsToShare reach that
                                       // platform.
                                       @Override
                                       public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                                           // The task report runs on a plain background thread
                                           // after a 3000 ms delay, so onShare returns at once;
                                           // the interrupted branch still reports, so the call
                                           // happens on either path.
                                           new Thread(){
                                               @Override
                                               public void run() {
                                                   super.run();
                                                   try {
                                                       Thread.sleep(3000);
                                                       ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 4, -1);
                                                   } catch (InterruptedException e) {
                                                       e.printStackTrace();
                                                       ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 4, -1);
                                                   }
                                               }
                                           }.start();
                                           // Platform names are compared ignoring case.
                                           // WechatMoments gets the content text as both title and
                                           // text, replacing the builder title.
                                           if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                                               paramsToShare.setTitle(finalShareContent);
                                               paramsToShare.setText(finalShareContent);
                                           } else if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)) {
                                               // For SinaWeibo the URL field is emptied and the
                                               // link is appended to the text instead, e.g. weibo
                                               // content "Hi " and link "u" give text "Hi u".
                                               paramsToShare.setUrl("");
                                               paramsToShare.setText(sinaContent+sinaUrl);
                                           } else {
                                               // Wechat and QQ keep the builder values unchanged.
                                               return;
                                           }
                                       }
                                   }
                                ));

                    }else {
                        // Reached when the response carries no usable link.
                        ToastUtils2.showMessage("暂不支持分享");
                    }
                }else {
                    // Reached when the response body is null.
                    ToastUtils2.showMessage("暂不支持分享");
                }


            }

            @Override
            public void onError(Throwable e) {
                // The superclass handler runs first; then loading is hidden and the same toast is
                // shown as for a missing link.
                super.onError(e);
                if (callBack!=null){
                    callBack.hideShareLoading();
                }
                ToastUtils2.showMessage("暂不支持分享");
            }

            @Override
            protected void onException(BaseModel baseModel) {
                // Server error responses are treated like transport errors: hide loading, show the
                // toast.
                super.onException(baseModel);
                if (callBack!=null){
                   callBack.hideShareLoading();
                }
                ToastUtils2.showMessage("暂不支持分享");
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Hands the Disposable to the listener so the caller can cancel the request; with
                // no listener it is not disposed here, unlike the goods and web shares.
                super.onSubscribe(d);
                if (callBack!=null){
                    callBack.onShareSubscribe(d);
                }
            }
        });
    }

    /**
     * 证书分享
     * @param context           上下文
     * @param shareContent      分享的内容
     * @param zhengshuImg       证书图片
     */
    public static void showZhengShuContent(final Context context, final String shareContent,final String zhengshuImg){
        //声明一个SharePlatformList
        List<SharePlatform> shares = new ArrayList<>();
        // Same four platforms as the home share, but with no network fetch, so the sheet opens at
        // once from the caller's text.
        shares.add(new SharePlatform(WEIXIN, ShareConstants.WECHAT_ICON, Wechat.NAME, null));
        shares.add(new SharePlatform(WEIXINQUAN, ShareConstants.WECHAT_MOMENTS_ICON, WechatMoments.NAME, null));
        shares.add(new SharePlatform(WEIBO, ShareConstants.SINA_WEIBO_ICON, SinaWeibo.NAME, null));
        shares.add(new SharePlatform(QQS, ShareConstants.QQ_ICON, QQ.NAME, null));
        // The certificate image string is passed as the share URL, and no thumbnail image is set.
        ShareUtils.showPlatformShare(context, new ShareBuilder()
                //标题
                .title("证书分享")
                //内容
                .contentText(shareContent)
                .shareUrl(zhengshuImg)
                //设置分享平台
                .platformsList(shares)
                .launcherResId(R.drawable.v3_0_ic_share_launcher)
                .shareContentCustomizeCallback(new ShareContentCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        // The task report here runs synchronously on the callback's thread with no
                        // delay, before the parameters are adjusted.
                        ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 4, -1);
                        // Only WechatMoments is customised, with the content as title and text;
                        // other platforms, SinaWeibo included, keep the builder values.
                        if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                            paramsToShare.setTitle(shareContent);
                            paramsToShare.setText(shareContent);
                        } else {
                            return;
                        }
                    }
                }
        ));
    }

    /**
     * 开课提醒
     * @param context
     * @param shareTitle         分享的标题
     * @param shareContent       分享的内容
     * @param shareJumUrl        分享的链接
     */
    public static void showOpenCourseInfoContent(final Context context, final String shareTitle
            ,final String shareContent,final String shareJumUrl){
            //声明一个SharePlatformList
            List<SharePlatform> shares = new ArrayList<>();
            // Caller-supplied title, text and link go straight into the builder, with no fetch.
            shares.add(new SharePlatform(WEIXIN, ShareConstants.WECHAT_ICON, Wechat.NAME, null));
            shares.add(new SharePlatform(WEIXINQUAN, ShareConstants.WECHAT_MOMENTS_ICON, WechatMoments.NAME, null));
            shares.add(new SharePlatform(WEIBO, ShareConstants.SINA_WEIBO_ICON, SinaWeibo.NAME, null));
            shares.add(new SharePlatform(QQS, ShareConstants.QQ_ICON, QQ.NAME, null));
            // The thumbnail is a fixed remote icon URL rather than a caller value.
            ShareUtils.showPlatformShare(context, new ShareBuilder()
                    //内容
                    .contentText(shareContent)
                    //标题
                    .title(shareTitle)
                    //链接
                    .shareUrl(shareJumUrl)
                    //缩略图
                    .imgUrl("https://img.example/app/icon/app_icon.png")
                    //设置分享平台
                    .platformsList(shares)
                    .launcherResId(R.drawable.v3_0_ic_share_launcher)
                    .shareContentCustomizeCallback(new ShareContentCallback() {
                        @Override
                        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                            // Reported on every share callback, before any platform check.
                            ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 4, -1);
                            // WechatMoments shows the title as both title and text, dropping the
                            // content text.
                            if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                                paramsToShare.setTitle(shareTitle);
                                paramsToShare.setText(shareTitle);
                            } else if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)){
                                // SinaWeibo gets an empty URL and title plus link as its text,
                                // e.g. title "T" and link "L" give "TL".
                                paramsToShare.setUrl("");
                                paramsToShare.setText(shareTitle+shareJumUrl);
                            }else {
                                return;
                            }
                        }
                    }
            ));
    }

    /**
     * 视频标准分享
     * @param context
     * @param intent
     */
    public static void showVideoContent(final Context context, Intent intent){
        // Missing extras fall back to defaults: shareType to 1 and courseId to 0. shareType picks
        // a single target platform by name rather than offering a list.
        int shareType = intent.getIntExtra("shareType", 1);//分享方式
        String shareTitle = intent.getStringExtra("shareTitle");//分享标题
        String sharePic = intent.getStringExtra("sharePic");//分享图片
        long cid = intent.getLongExtra("courseId",0);
        String shareContent = null;
        // A non-empty sharePic switches to an image share through ShareHelper; a null or empty one
        // takes the text-and-link share through OnekeyShare.
        if(sharePic != null && sharePic.length() > 0){

            // ShareHelper is built on the top activity from TopActivityHolder, not on the context
            // parameter.
            FragmentActivity activityContext = TopActivityHolder.getInstance().getTopActivity();
            ShareHelper shareHelper = null;
            // shareType 1 to 4 maps to Wechat, WechatMoments, QQ and QZone; any other value, e.g.
            // 7, falls to Wechat.
            switch (shareType) {
                case 1:
                    shareHelper = new ShareHelper(activityContext, Wechat.NAME);
                    break;
                case 2:
                    shareHelper = new ShareHelper(activityContext, WechatMoments.NAME, null);
                    break;
                case 3:
                    shareHelper = new ShareHelper(activityContext, QQ.NAME, null);
                    break;
                case 4:
                    shareHelper = new ShareHelper(activityContext, QZone.NAME, null);
                    break;
                default:
                    shareHelper = new ShareHelper(activityContext, Wechat.NAME, null);
                    break;
            }
            // The image string from the intent is handed over as is; no title, text or link is
            // used on this path.
            shareHelper.shareImage(activityContext, sharePic);
        }else{

            shareContent = intent.getStringExtra("shareContent");//分享内容
            String shareIcon = intent.getStringExtra("shareIcon");//分享图片
            final String shareName;
            // Same mapping as above, here producing only the platform name for OnekeyShare;
            // shareName is final and assigned in each branch.
            switch (shareType) {
                case 1:
                    shareName = Wechat.NAME;
                    break;
                case 2:
                    shareName = WechatMoments.NAME;
                    break;
                case 3:
                    shareName = QQ.NAME;
                    break;
                case 4:
                    shareName = QZone.NAME;
                    break;
                default:
                    shareName = Wechat.NAME;
                    break;
            }


            // otherUrl serves as both the title link and the page URL below; a missing extra
            // leaves both null.
            String url = intent.getStringExtra("otherUrl");
            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            // title标题
            oks.setTitle(shareTitle);
            // Title link and page URL are set separately; both receive the same otherUrl.
            oks.setTitleUrl(url);
            // text是分享文本
            oks.setText(shareContent);
            //分享网络图片
            if (!TextUtils.isEmpty(shareIcon)) {
                oks.setImageUrl(shareIcon);
            } else {
                // Without a shareIcon extra, a launcher-icon PNG cached in the app's private files
                // directory is used as a local image instead of a URL.
                String tempImagePath = context.getFilesDir().getAbsolutePath() + File.separator + "lumo_util_share_icon.png";
                File file = new File(tempImagePath);
                // The file is created only when missing; a failed attempt removes it so a later
                // share writes it again.
                if (!file.exists()) {
                    // Decoded only when the cached file is missing, so later shares reuse the file
                    // without decoding again.
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
                    try {
                        file.createNewFile();
                        FileOutputStream fos = new FileOutputStream(file);
                        // PNG is lossless, so the quality argument 100 has no effect on the
                        // written bytes.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        file.delete();
                    }
                    if (null != bitmap && !bitmap.isRecycled()) {
                        // The bitmap is only needed to write the file, so its pixel memory is
                        // released right after, whether writing succeeded or not.
                        bitmap.recycle();
                    }
                }
                // The path is set only when the icon file is present.
                if (file.exists()) {
                    oks.setImagePath(tempImagePath);//使用生成的默认图标
                }
            }
            // Fixing the platform makes OnekeyShare send straight to shareName instead of showing
            // a platform list.
            oks.setPlatform(shareName);
            // The page URL repeats otherUrl, matching the title link set above.
            oks.setUrl(url);
            //启动分享
            oks.show(MobSDK.getContext());
        }
    }

    /**
     * 商品详情分享
     * @param context
     * @param title
     * @param pic
     * @param cid
     * @param callBack
     */
    public static void shareGoodsDetailContent(final Context context,
                                               final String title,
                                               final String pic,
                                               final String cid,
                                               final HomeSectionListener callBack){
        //声明一个SharePlatformList
        final List<SharePlatform> shares = new ArrayList<>();
        // Captured by the observer below and used only once the response arrives.
        shares.add(new SharePlatform(WEIXIN, ShareConstants.WECHAT_ICON, Wechat.NAME, null));
        shares.add(new SharePlatform(WEIXINQUAN, ShareConstants.WECHAT_MOMENTS_ICON, WechatMoments.NAME, null));
        shares.add(new SharePlatform(WEIBO, ShareConstants.SINA_WEIBO_ICON, SinaWeibo.NAME, null));
        shares.add(new SharePlatform(QQS, ShareConstants.QQ_ICON, QQ.NAME, null));
        // Unlike the home share, callBack is used here without a null check, so it must be
        // non-null when this method is entered.
        callBack.showShareLoading();
        // Entry id 18 is requested; all share text comes from the response, with the caller's
        // title filling placeholders.
        com.evdanix.lorlevia.api.ReuseCoreApi.getShareContent(18, new BaseObserver<ShareContentEntity>() {
            @Override
            protected void onSuccess(ShareContentEntity entity) {
                // With no listener the response is ignored and no sheet is shown.
                if (callBack==null){return;}
                callBack.hideShareLoading();
                if (entity!=null){
                    // replace copies the title literally, so a '$' or '\' in the title is kept
                    // as is.
                    final String finalShareContent = entity.getTxContent().replace("BX", title);
                    // Each server string has every "BX" replaced by the caller's title, e.g.
                    // txTitle "Buy BX" with title "Pen" becomes "Buy Pen".
                    final String finalShareTitle = entity.getTxTitle().replace("BX", title);
                    final String sinaContent = entity.getWeiboContent().replace("BX", title);
                    // The Weibo link is used as is, with no fallback to the main link.
                    final String sinaUrl = entity.getWeiboLink();
                    final String finalShareUtl;
                    // getUserOriLink picks the link: 0 uses the server's txLink, 1 builds one from
                    // cid via ApiUrls.getItemUrl, and any other value leaves it empty.
                    if (entity.getUserOriLink()==0){
                        finalShareUtl=entity.getTxLink();
                    }else if (entity.getUserOriLink()==1){
                        finalShareUtl= ApiUrls.getItemUrl(cid);
                    }else {
                        finalShareUtl="";
                    }
                    // The caller's picture is the thumbnail; the server supplies no image for this
                    // share.
                    ShareUtils.showPlatformShare(context, new ShareBuilder()
                            //标题
                            .title(finalShareTitle)
                            //内容
                            .contentText(finalShareContent)
                            .imgUrl(pic)
                            //链接
                            .shareUrl(finalShareUtl)
                            //设置分享平台
                            .platformsList(shares)
                            .launcherResId(R.drawable.v3_0_ic_share_launcher)
                            .shareContentCustomizeCallback(new ShareContentCallback() {
                                @Override
                                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                                    // Reported before the per-platform branch, for every platform.
                                    ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 4, -1);
                                    // WechatMoments sets only the title, to the content text, and
                                    // keeps the builder text.
                                    if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                                        paramsToShare.setTitle(finalShareContent);
                                    } else if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)){
                                        // SinaWeibo returns early, so the image and URL lines
                                        // below are skipped and only the content plus Weibo link
                                        // is sent.
                                        paramsToShare.setUrl("");
                                        paramsToShare.setText(sinaContent+sinaUrl);
                                        return;
                                    }else {
                                        // Wechat and QQ get the replaced title and content set
                                        // explicitly.
                                        paramsToShare.setTitle(finalShareTitle);
                                        paramsToShare.setText(finalShareContent);
                                    }
                                    // Every platform except SinaWeibo reaches here and gets the
                                    // goods picture plus the chosen link as both title URL and
                                    // page URL.
                                    paramsToShare.setImageUrl(pic);
                                    paramsToShare.setTitleUrl(finalShareUtl);
                                    paramsToShare.setUrl(finalShareUtl);
                                }
                            }
                    ));
                }else {
                    // A null entity ends in a toast; there is no fallback sheet for this share.
                    ToastUtils2.showMessage("暂不支持分享");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors with no listener end without a toast.
                if (callBack==null){return;}
                callBack.hideShareLoading();
                ToastUtils2.showMessage("暂不支持分享");
            }

            @Override
            protected void onException(BaseModel baseModel) {
                super.onException(baseModel);
                // Server error responses follow the same path as onError.
                if (callBack==null){return;}
                callBack.hideShareLoading();
                ToastUtils2.showMessage("暂不支持分享");
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // With no listener the subscription is disposed at once, so the observer stops
                // receiving the result.
                if (callBack!=null){
                    callBack.onShareSubscribe(d);
                }else {
                    d.dispose();
                }
            }
        });

    }

    /**
     * web分享
     * @param context       上下文
     * @param shareContent  分享内容
     * @param shareImg      分享图片
     * @param shareUrl      分享链接
     * @param shareEntryId  分享入口
     * @param callBack
     */
    public static void showWebShareContent(final Context context, final String shareContent
            , final String shareImg, final String shareUrl,final int shareEntryId,final HomeSectionListener callBack){
        //声明一个SharePlatformList
        final List<SharePlatform> shares = new ArrayList<>();
        // Captured by every observer callback below, so the same four platforms are used on each
        // path.
        shares.add(new SharePlatform(WEIXIN, ShareConstants.WECHAT_ICON, Wechat.NAME, null));
        shares.add(new SharePlatform(WEIXINQUAN, ShareConstants.WECHAT_MOMENTS_ICON, WechatMoments.NAME, null));
        shares.add(new SharePlatform(WEIBO, ShareConstants.SINA_WEIBO_ICON, SinaWeibo.NAME, null));
        shares.add(new SharePlatform(QQS, ShareConstants.QQ_ICON, QQ.NAME, null));
        // Entry id 6 skips the fetch and shares the caller's values directly; any other id asks
        // the server for text first.
        if (shareEntryId==6){
            // Title is the app-name string resource on every path of this method; only content,
            // link and image come from the caller.
            ShareUtils.showPlatformShare(context, new ShareBuilder()
                    //内容
                    .contentText(shareContent)
                    //标题
                    .title(context.getString(R.string.duia_share_app_name))
                    //链接
                    .shareUrl(shareUrl)
                    .imgUrl(shareImg)
                    //设置分享平台
                    .platformsList(shares)
                    .launcherResId(R.drawable.v3_0_ic_share_launcher)
                    .shareContentCustomizeCallback(new ShareContentCallback() {
                        @Override
                        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                            // Reported on every share callback, before the platform check.
                            ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 4, -1);
                            // WechatMoments shows the content as title and text; SinaWeibo gets an
                            // empty URL and the content plus link as its text.
                            if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                                paramsToShare.setTitle(shareContent);
                                paramsToShare.setText(shareContent);
                            } else if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)){
                                paramsToShare.setUrl("");
                                paramsToShare.setText(shareContent+shareUrl);
                            } else {
                                return;
                            }
                        }
                    }
            ));
        }else {
            // As in the goods share, callBack is used here without a null check, so it must be
            // non-null for any id other than 6.
            callBack.showShareLoading();
            com.evdanix.lorlevia.api.ReuseCoreApi.getShareContent(shareEntryId, new BaseObserver<ShareContentEntity>() {
                @Override
                protected void onSuccess(ShareContentEntity entity) {
                    // With no listener the response is dropped and no sheet opens.
                    if (callBack==null){return;}
                    callBack.hideShareLoading();
                    if (entity!=null){
                        final String finalShareUtl;
                        // The server link is used only when getUserOriLink is 0; otherwise the
                        // caller's shareUrl is kept.
                        if (entity.getUserOriLink()==0&&shareEntryId!=6){
                            finalShareUtl=entity.getTxLink();
                        }else {
                            finalShareUtl=shareUrl;
                        }
                        String share_img;
                        // A non-blank server image takes precedence over the caller's shareImg.
                        if (CommonUtils2.isNotBlank(entity.getTxUrl())){
                            share_img=entity.getTxUrl();
                        }else {
                            share_img=shareImg;
                        }
                        final String sinaContent = entity.getWeiboContent();
                        // The Weibo link falls back to the resolved share URL when blank, e.g. an
                        // empty weiboLink with userOriLink 1 gives the caller's shareUrl.
                        final String sinaUrl = CommonUtils2.isNotBlank(entity.getWeiboLink())?entity.getWeiboLink():finalShareUtl;

                        // The text stays the caller's shareContent; the server supplies only the
                        // link, image and Weibo strings.
                        ShareUtils.showPlatformShare(context, new ShareBuilder()
                                //内容
                                .contentText(shareContent)
                                //标题
                                .title(context.getString(R.string.duia_share_app_name))
                                //链接
                                .shareUrl(finalShareUtl)
                                //缩略图
                                .imgUrl(share_img)
                                .launcherResId(R.drawable.v3_0_ic_share_launcher)
                                //设置分享平台
                                .platformsList(shares)
                                .shareContentCustomizeCallback(new ShareContentCallback() {
                                    @Override
                                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                                        // Reported for every platform, before the branch.
                                        ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 4, -1);
                                        if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                                            paramsToShare.setTitle(shareContent);
                                            paramsToShare.setText(shareContent);
                                        } else if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)){
                                            // SinaWeibo gets an empty URL and the server's Weibo
                                            // content plus sinaUrl as text.
                                            paramsToShare.setUrl("");
                                            paramsToShare.setText(sinaContent+sinaUrl);
                                        }else {
                                            return;
                                        }
                                    }
                                }
                        ));
                    }else {
                        // A null entity still opens a sheet, built only from caller values, with
                        // only WechatMoments customised and SinaWeibo left at the builder values.
                        ShareUtils.showPlatformShare(context, new ShareBuilder()
                                //内容
                                .contentText(shareContent)
                                //标题
                                .title(context.getString(R.string.duia_share_app_name))
                                //链接
                                .shareUrl(shareUrl)
                                .imgUrl(shareImg)
                                //设置分享平台
                                .platformsList(shares)
                                .launcherResId(R.drawable.v3_0_ic_share_launcher)
                                .shareContentCustomizeCallback(new ShareContentCallback() {
                                    @Override
                                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                                        // Reported for every platform, as on the other paths.
                                        ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 4, -1);
                                        if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                                            paramsToShare.setTitle(shareContent);
                                            paramsToShare.setText(shareContent);
                                        } else {
                                            return;
                                        }
                                    }
                                }
                        ));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Request failures fall back to the same caller-value sheet as a null entity,
                    // so a sheet still opens after loading is hidden.
                    super.onError(e);
                    if (callBack==null){return;}
                    callBack.hideShareLoading();
                    ShareUtils.showPlatformShare(context, new ShareBuilder()
                            //内容
                            .contentText(shareContent)
                            //标题
                            .title(context.getString(R.string.duia_share_app_name))
                            //链接
                            .shareUrl(shareUrl)
                            .imgUrl(shareImg)
                            //设置分享平台
                            .platformsList(shares)
                            .launcherResId(R.drawable.v3_0_ic_share_launcher)
                            .shareContentCustomizeCallback(new ShareContentCallback() {
                                @Override
                                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                                    // Reported for every platform, before the WechatMoments check.
                                    ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 4, -1);
                                    if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                                        paramsToShare.setTitle(shareContent);
                                        paramsToShare.setText(shareContent);
                                    } else {
                                        return;
                                    }
                                }
                            }
                    ));
                }

                @Override
                protected void onException(BaseModel baseModel) {
                    // Server error responses take the same fallback as onError: hide loading, then
                    // the caller-value sheet.
                    super.onException(baseModel);
                    if (callBack==null){return;}
                    callBack.hideShareLoading();
                    ShareUtils.showPlatformShare(context, new ShareBuilder()
                            //内容
                            .contentText(shareContent)
                            //标题
                            .title(context.getString(R.string.duia_share_app_name))
                            //链接
                            .shareUrl(shareUrl)
                            .imgUrl(shareImg)
                            //设置分享平台
                            .platformsList(shares)
                            .launcherResId(R.drawable.v3_0_ic_share_launcher)
                            .shareContentCustomizeCallback(new ShareContentCallback() {
                                @Override
                                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                                    // Reported for every platform, before the WechatMoments check.
                                    ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 4, -1);
                                    if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                                        paramsToShare.setTitle(shareContent);
                                        paramsToShare.setText(shareContent);
                                    } else {
                                        return;
                                    }
                                }
                            }
                    ));
                }

                @Override
                public void onSubscribe(Disposable d) {
                    // The superclass runs first, then the Disposable goes to the listener so the
                    // caller can cancel the fetch.
                    super.onSubscribe(d);
                    if (callBack!=null){
                        callBack.onShareSubscribe(d);
                    }else {
                        // Without a listener the subscription is disposed immediately, so the
                        // result is dropped and no sheet opens.
                        d.dispose();
                    }
                }
            });
        }
    }


}
