/*
 * Two static entry points start ShareSDK shares. shareCommodity fetches share content for type 19
 * and the app type, reports task completion, inserts the commodity name, then shares to WeChat as
 * a mini-program card or opens OnekeyShare for other platforms. shareWithImage shares a local
 * image to WeChat, Moments, Weibo or QQ through OnekeyShare, and returns without sharing for any
 * other platform name or when WeChat is missing. Both report task completion through ReuseCoreApi
 * before the share UI appears.
 */
package com.evdanix.integral.ui.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.integral.R;
import com.evdanix.integral.api.RestClassApi;
import com.evdanix.integral.entity.CommodityInfoEntity;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.entity.ShareContentEntity;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import app.facade.AppInfoHelper;
import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;
import listener.HomeSectionListener;

import java.util.HashMap;

public class ShareHelper2 {
    /**
     * Returns at once for a blank platform name, so no loading indicator is shown; otherwise
     * loading is hidden again on success, error and exception alike.
     */
    public static void shareCommodity(final Context context, final CommodityInfoEntity commodityInfoEntity, final String name, final HomeSectionListener homeSectionListener, final int taskId) {
        if (!CommonUtils2.isNotBlank(name)) {
            return;
        }
        homeSectionListener.showShareLoading();
        ServiceGenerator.getService(RestClassApi.class)
                .getShareContent(AppInfoHelper.getAppType2(), 19)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ShareContentEntity>() {
                    @Override
                    protected void onSuccess(ShareContentEntity shareContentEntity) {
                        homeSectionListener.hideShareLoading();
                        // Task type 3 is reported with the caller's taskId as soon as the content
                        // loads, before the user actually shares.
                        ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 3, taskId);
                        // The placeholder DHSPM in the server text is replaced by the commodity
                        // name; the name is inserted literally, so any characters in it are kept
                        // as they are.
                        final String txContent = shareContentEntity.getTxContent().replace("DHSPM", commodityInfoEntity.getName());
                        // txLink is the server link only when getUserOriLink returns 0; any other
                        // value leaves it empty.
                        String txLink = shareContentEntity.getUserOriLink() == 0 ? shareContentEntity.getTxLink() : "";
                        final String weiboContent = shareContentEntity.getWeiboContent().replace("DHSPM", commodityInfoEntity.getName());
                        // Weibo falls back to txLink when the server supplies no Weibo link.
                        String weiboLink = CommonUtils2.isNotBlank(shareContentEntity.getWeiboLink()) ? shareContentEntity.getWeiboLink() : txLink;
                        // Platform names are compared case-insensitively here.
                        if (name.equalsIgnoreCase(Wechat.NAME)) {
                            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                            Platform.ShareParams sp = new Platform.ShareParams();
                            sp.setTitle(txContent);
                            sp.setText(txContent);
                            // The card image is a bundled drawable decoded on every share, not the
                            // server's image URL.
                            Bitmap imageBit = BitmapFactory.decodeResource(context.getResources(), R.drawable.intg_def_share_xcx);
                            sp.setImageData(imageBit);
                            sp.setUrl(shareContentEntity.getTxUrl());
                            // The path carries sharer id, study SKU, app type, fixed flags and the
                            // commodity id; a blank actId becomes "0", so commodity 42 without one
                            // ends in comId=42&actId=0.
                            sp.setWxPath("integral/index/templates/webview/webview?shareUserId=" + UserInfoHelper.getUserId2() + "&skuId=" + StudyDataHelper.getSkuId2(context) + "&appType=" + AppInfoHelper.getAppType2() + "&platform=1&skip=original&shareType=true&comId=" + commodityInfoEntity.getId() + "&actId=" + (CommonUtils2.isNotBlank(commodityInfoEntity.getActId()) ? commodityInfoEntity.getActId() : "0"));
                            //小程序类型
                            sp.setWxMiniProgramType(AppInfoHelper.getEnvironment2() == 258546 ? 0 : 2);
                            //原始id
                            sp.setWxUserName("YOUR_MINI_PROGRAM_ID");
                            // The mini-program type set above is 0 for environment 258546 and 2
                            // otherwise, unlike the invite share in IntegralJsBridge, which uses
                            // 1.
                            sp.setShareType(Platform.SHARE_WXMINIPROGRAM);
                            // The listener only shows short status toasts; no task or screen state
                            // depends on the outcome.
                            wechat.setPlatformActionListener(new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    ToastUtils2.showMessage("onComplete");
                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {
                                    ToastUtils2.showMessage("onError");
                                }

                                @Override
                                public void onCancel(Platform platform, int i) {
                                    ToastUtils2.showMessage("onCancel");
                                }
                            });
                            wechat.share(sp);
                        } else {
                            // Other platforms start from the server title, image, text and link;
                            // Moments then uses the text as title, and Weibo clears the URL and
                            // appends the link to its own text.
                            OnekeyShare oks = new OnekeyShare();
                            oks.setTitle(shareContentEntity.getTxTitle());
                            oks.setImageUrl(shareContentEntity.getTxUrl());
                            oks.setPlatform(name);
                            oks.setText(txContent);
                            oks.setTitleUrl(txLink);
                            oks.setUrl(txLink);
                            if (name.equalsIgnoreCase(WechatMoments.NAME)) {
                                oks.setTitle(txContent);
                                oks.setText(txContent);
                            } else if (name.equalsIgnoreCase(SinaWeibo.NAME)) {
                                oks.setUrl("");
                                oks.setText(weiboContent + weiboLink);
                            }
                            oks.show(context);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then the loading indicator is hidden; the
                        // same order is used for exceptions.
                        super.onError(e);
                        homeSectionListener.hideShareLoading();
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        homeSectionListener.hideShareLoading();
                    }
                });
    }

    public static void shareWithImage(Context context, String shareType, String path) {
        // Task type 2 with id -1 is reported before any platform check, so it is sent even when
        // the method then returns without sharing.
        ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 2, -1);

        OnekeyShare oks = new OnekeyShare();
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils2.showMessage("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils2.showMessage("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils2.showMessage("分享取消");
            }
        });
        // Names are matched exactly here, unlike the case-insensitive checks in shareCommodity.
        if (shareType.equals(Wechat.NAME) || shareType.equals(WechatMoments.NAME)) {
            IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            if (!wxApi.isWXAppInstalled()) {
                ToastUtils2.showMessage("安装微信客户端方可分享，抱歉");
                return;
            }
            oks.setImagePath(path);
        } else if (shareType.equals(SinaWeibo.NAME)) {
            oks.setImagePath(path);
            // Weibo gets a single-space text along with the image.
            oks.setText(" ");
        } else if (shareType.equals(QQ.NAME)) {
            oks.setImagePath(path);
        } else {
            // Any other platform name returns without showing the share UI.
            return;
        }
        oks.setPlatform(shareType);
        oks.show(context);
    }
}
