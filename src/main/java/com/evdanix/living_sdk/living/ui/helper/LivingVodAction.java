/*
 * Bit flags packed into the single int LivingVodBean.actionConfig. Each public flag is a distinct
 * power of two, so several can be OR-ed together and tested with AND.
 */
package com.evdanix.living_sdk.living.ui.helper;

public class LivingVodAction {

    private static final int TEMP_ACTION = (1 << 0);//预留action
    public static final int ACTION_LIVING_OPENFREE = (1 << 0);//公开课直播
    public static final int ACTION_LIVING_CLASS = (1 << 1);//系统课直播
    public static final int ACTION_VOD_OPENFREE = (1 << 2);//公开课回放
    public static final int ACTION_OTHERCLASS = (1 << 3);//系统课回放
    public static final int ACTION_VOD_ONLINE = (1 << 4);//回放介质 点播
    public static final int ACTION_TYPE_CAST_ONLINE = (1 << 5);//直播介质 视频
    public static final int ACTION_TYPE_CC_ONLINE = (1 << 6);//直播介质cc
    public static final int ACTION_TYPE_CAST_OFFLINE = (1 << 7);//回放离线视频
    public static final int ACTION_TYPE_CC_OFFLINE = (1 << 8);//回放cc离线
    public static final int ACTION_VIP = (1 << 9);//会员
    public static final int ACTION_CONFIG_SHARE = (1 << 10);//是否显示分享
    public static final int ACTION_CONFIG_XN = (1 << 11);//直播间是否需要虚拟人数
    public static final int ACTION_OTHERCLASS_CANTALKING = (1 << 12);//其他课程禁言
    public static final int ACTION_NO_CHAT_FILTER = (1 << 13);//任何课程都不需要屏蔽关键词
    public static final int ACTION_CLASS_SPECIAL = (1 << 14);//专属班级
    /**
     * The sixteen public flags take bits 0 through 15; for example, this one is 1 << 15 = 32768.
     */
    public static final int ACTION_NOTSHOWINLEARNRECORD = (1 << 15);//直播间是否在学习记录中隐藏
}
