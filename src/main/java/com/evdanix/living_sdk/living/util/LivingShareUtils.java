/*
 * Builds a ShareSDK one-key share dialog from the caller's values and shows it. The url argument
 * is used as the share text, comment, site name and venue name. The platform argument is used as
 * the link for the title, the content and the site. If that link is null or empty, it falls back
 * to the app's download page for this package.
 */
package com.evdanix.living_sdk.living.util;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.evdanix.living_sdk.R;

/**
 * 分享工具类
 *
 */

public class LivingShareUtils {
    private static Context ctx = LivingUtil.context;

    /**
     * 弹出分享dialog
     *
     * @param Platformname 为平台名称 空则点击后不直接跳到所选平台
     * @param silent 设置为true，不进行内容编辑即可分享
     * @param url 分享文本
     * @param imageUrl 图片网络地址
     * @param platform 分享链接，为空时使用应用下载页
     * @param context 上下文
     */
    public static void showOnekeyshare(Context context, String Platformname, boolean silent, String url, String imageUrl, String platform) {
        // The fallback link is built from the running package name, so each host app points at its
        // own page.
        String packag = "http://a.app.qq.com/o/simple.jsp?pkgname=" + context.getPackageName();
        if (LivingUtil.isNull(platform)) {
            platform = packag;
        }
        OnekeyShare oks = new OnekeyShare();

        oks.setSilent(silent);
        oks.setTitle("在" + context.getResources().getString(R.string.common_app_name) + context.getString(R.string.duia_share_title));
        oks.setTitleUrl(platform);
        oks.setText(url); // text是分享文本
        oks.setImageUrl(imageUrl); // 分享网络图片
        oks.setUrl(platform);
        oks.setComment(url);
        oks.setSite(url);
        oks.setSiteUrl(platform);
        oks.setVenueName(url);// 签到器名称
        oks.setVenueDescription(context.getPackageName() + context.getString(R.string.sharedes));// 签到器描述
        // 使用就输入地理位置的纬度的32位浮点
        oks.setLatitude(23.056082f);
        oks.setLongitude(113.385711f);// 使用就输入地理位置的经度的32位浮点
        // A non-null name preselects that platform. Null leaves the choice to the user in the
        // dialog.
        if (null != Platformname) {
            oks.setPlatform(Platformname);
        }

        oks.setDialogMode();

        // 启动分享GUI
        oks.show(context);
    }
}
