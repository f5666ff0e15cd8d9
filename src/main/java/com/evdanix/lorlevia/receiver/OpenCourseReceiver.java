/*
 * Turns a broadcast about a booked open course into a share panel. onReceive reads the live id,
 * sku id and course title from the extras. It builds a share title, which includes the sku name
 * when one is found, a fixed content line and an /openinfo/{skuId}/{liveId} link, then passes them
 * to shareCourse. shareCourse offers four platforms. Through a callback run at share time, it
 * records a task completion and adjusts the parameters per platform, so WeChat friends receive a
 * mini program card.
 */
package com.evdanix.lorlevia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.lorlevia.R;
import com.evdanix.library.share.ShareUtils;
import com.evdanix.library.share.selfshare.ShareBuilder;
import com.evdanix.library.share.selfshare.ShareConstants;
import com.evdanix.library.share.selfshare.ShareContentCallback;
import com.evdanix.library.share.selfshare.SharePlatform;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import app.facade.AppInfoHelper;
import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;

/**
 * 公开课预约后弹出分享面板
 **/

public class OpenCourseReceiver  extends BroadcastReceiver  {

    @Override
    public void onReceive(Context context, Intent intent) {

        // A missing live id defaults to 0, and that value still goes into both the link and the
        // mini program path.
        long liveId = intent.getLongExtra("opencourse_liveId",0l);
        // When no sku extra is present, this falls back to the current study sku. The share URL
        // uses this same skuId.
        long skuId=intent.getLongExtra("opencourse_skuId", StudyDataHelper.getSkuId2(AppContext.getApplication()));
        // The sku name only decides which title template is used; an empty or null name drops the
        // "-skuName" part.
        String skuName = TormeVelFrameHelper.getInstance().getSkuNameById(skuId);
        String title = "";
        if (!TextUtils.isEmpty(skuName))
        {
            title="我预约了星光学堂-"+skuName+"《"+intent.getStringExtra("opencourse_title")+"》的公开课，快来跟我一起学习吧";
        }else
        {
            title="我预约了星光学堂《"+intent.getStringExtra("opencourse_title")+"》的公开课，快来跟我一起学习吧";
        }
        String content = "星光在线|国内领先的在线职业教育品牌" ;
        // With skuId 12 and liveId 3456, the link is the share base URL followed by
        // "/openinfo/12/3456".
        String url =ApiUrls.getShareUrl() + "/openinfo/" + skuId + "/" + liveId;

        shareCourse(context, title, content, url, liveId,skuId);

    }

    /**
     * title, shareUrl, liveId and skuId are final because the share callback reads them later;
     * content is used only in the builder.
     */
    public void shareCourse(final Context context, final String title, String content, final String shareUrl, final long liveId,final long skuId) {

        List<SharePlatform> list = new ArrayList<>();
        list.add(new SharePlatform("微信好友", ShareConstants.WECHAT_ICON, Wechat.NAME, null));
        list.add(new SharePlatform("朋友圈", ShareConstants.WECHAT_MOMENTS_ICON, WechatMoments.NAME, null));
        list.add(new SharePlatform("微博", ShareConstants.SINA_WEIBO_ICON, SinaWeibo.NAME, null));
        // QQ has no branch in the callback, so it shares the builder's title, content, link and
        // image unchanged.
        list.add(new SharePlatform("QQ", ShareConstants.QQ_ICON, QQ.NAME, null));

        ShareUtils.showPlatformShare(context, new ShareBuilder()
                .contentText(content)
                .title(title)
                .shareUrl(shareUrl)
                .imgUrl("https://images.example/app/icon/share_icon.png")
                .platformsList(list)
                .launcherResId(AppInfoHelper.getAppShareIconRes2())
                .shareContentCustomizeCallback(new ShareContentCallback() {

                    // Runs on each share attempt. The task completion call is made for every
                    // platform, then platform names are compared case-insensitively to choose the
                    // adjustments.
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams shareParams) {
                        //完成分享任务
                        ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 4, -1);
                        if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {//朋友圈
                            // Moments shows the course title as both title and text, replacing the
                            // generic content line.
                            shareParams.setTitle(title);
                            shareParams.setText(title);
                        } else if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)) {//微博
                            // Weibo gets no separate link: the URL is cleared and the link is
                            // appended to the title in the text.
                            shareParams.setUrl("");
                            shareParams.setText(title + shareUrl);
                        } else if (platform.getName().equalsIgnoreCase(Wechat.NAME)) {//微信好友
                           //以微信小程序的形式分享
                            Bitmap bitmapBg = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.v515_ic_oci_share)).getBitmap();
                            // The bundled bitmap is set as image data and the image URL is
                            // cleared; the drawable must be a BitmapDrawable for the cast above to
                            // succeed.
                            shareParams.setImageData(bitmapBg);
                            shareParams.setImageUrl(null);
                            // For liveId 3456 and skuId 12, the path is
                            // openclass/pages/class_detail/class_detail?liveId=3456&skuId=12&platform=1&appType=
                            // followed by the app type.
                            shareParams.setWxPath("openclass/pages/class_detail/class_detail?liveId="
                                    + liveId
                                    + "&skuId="
                                    + skuId
                                    + "&platform="
                                    + "1"+"&appType="
                                    +AppInfoHelper.getAppType2()
                            );

                            // Only on the debug channel, the same path is shown in a long toast so
                            // it can be checked on the device.
                            if (CommonUtils2.isNotBlank(AppInfoHelper.getChannel2()) && AppInfoHelper.getChannel2().equals("debug")){
                                ToastUtils2.showLongText("openclass/pages/class_detail/class_detail?liveId="
                                        + liveId
                                        + "&skuId="
                                        + skuId
                                        + "&platform="
                                        + "1"+"&appType="
                                        +AppInfoHelper.getAppType2());
                            }

                            shareParams.setWxUserName("YOUR_WX_MINI_PROGRAM_USER_NAME");
                            // 小程序分享
                            shareParams.setShareType(11);
                            // Share type 11, together with the user name and path set above, makes
                            // this a mini program share; the program type switches between 0 and 2
                            // based on the environment code.
                            shareParams.setWxMiniProgramType(AppInfoHelper.getEnvironment2() == 258546 ? 0 : 2);
                        }
                    }
                }));
    }

}
