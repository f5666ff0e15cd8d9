package com.bokecc.ccsskt.example.mnclass.helper.livinghelper;

/**
 * Bit flags combined into MNLivingVodBean.actionConfig; each constant is a distinct power of two
 * so several can be set in one int.
 */
public class MNLivingVodAction {
    //预留
    private static final int TEMP_ACTION = 1;

    //online
    public static final int ACTION_VOD_OPENFREE = 1 << 2;//公开课视频回放/是否能做笔记    0：不开放  1：开放
    /**
     * Bit values are not declared in order; bit 0 here, bit 2 above, so check the shift when
     * adding a flag.
     */
    public static final int ACTION_LIVING_OPENFREE = 1 << 0; // 公开课直播跳转

    public static final int ACTION_LIVING_CLASS = 1 << 1;//直播

    public static final int ACTION_OTHERCLASS = 1 << 3; // 不能播放状态 即状态是回放 但节课属于课中休息
    public static final int ACTION_TYPE_CAST_ONLINE = 1 << 5;//是否保利威有网络优先线路(高)
    public static final int ACTION_VOD_ONLINE = 1 << 4;//腾讯直播是否能看回放
    public static final int ACTION_TYPE_CC_ONLINE = 1 << 6;//是否CC有网络优先线路(高)
    public static final int ACTION_TYPE_CC_OFFLINE = 1 << 8;  //是否CC有离线缓存线路(中)
    public static final int ACTION_TYPE_CAST_OFFLINE = 1 << 7;//是否保利威有离线缓存线路(中)
    public static final int ACTION_VIP = 1 << 9;//是否是VIP 回放需要单独校验
    public static final int ACTION_CONFIG_SHARE = 1 << 10;//是否可以分享 0为不能 1为可以
    public static final int ACTION_CONFIG_XN = 1 << 11;// 1为小能 0菊风
    public static final int ACTION_CONFIG_DK = 1 << 12;//打卡次数

}
