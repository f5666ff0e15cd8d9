/*
 * Display labels and drawable resources for the six ShareSDK platforms that
 * ShareConfig.getPlatformsList turns into default entries; the labels become the text under each
 * icon in SharePlatformAdapter.
 */
package com.evdanix.library.share.selfshare;

import com.evdanix.library.share.R;

public class ShareConstants {
    public static final String QQ_NAME = "QQ";
    public static final String WECHAT_NAME = "微信";
    public static final String WECHAT_MOMENTS_NAME = "朋友圈";
    public static final String SINA_WEIBO_NAME = "新浪微博";
    public static final String QZONE_NAME = "QQ空间";
    public static final String WECHAT_FAVORITE_NAME = "微信收藏";

    /**
     * Library resource ids, drawn when an entry has no Drawable.
     */
    public static final int QQ_ICON =  R.drawable.duia_share_lv_icon_shre_qq;
    public static final int WECHAT_ICON = R.drawable.duia_share_lv_icon_share_weixin;
    public static final int WECHAT_MOMENTS_ICON = R.drawable.duia_share_lv_icon_share_moments;
    public static final int SINA_WEIBO_ICON = R.drawable.duia_share_lv_icon_shre_sina;
    public static final int QZONE_ICON = R.drawable.duia_share_lv_icon_share_qzone;
    public static final int WECHAT_FAVORITE_ICON = R.drawable.duia_share_lv_icon_share_wxfavorite;
}
