/*
 * Holds five fixed string keys as private static fields exposed through getters on the singleton
 * INSTANCE. No member writes them, so each getter returns its initial literal. Because the fields
 * are static, every instance shares the same values.
 */
package com.evdanix.duiba.duiabang_core.utils;

import org.jetbrains.annotations.NotNull;

public final class XiaoNengConfig {
    @NotNull
    private static String liveModeKey = "zhibo_cc_or_zhanshi";
    @NotNull
    private static String desKey = "wap_tong_yong_des";
    @NotNull
    private static String siteIdKey = "xiaoNengSiteId";
    @NotNull
    private static String sdkKey = "xiaoNengSdkkey";
    @NotNull
    private static String xiaonengIdKey = "xiaoneng_id_9069";
    public static final XiaoNengConfig INSTANCE = new XiaoNengConfig();

    private XiaoNengConfig() {
    }

    @NotNull
    public final String getDesKey() {
        return desKey;
    }

    @NotNull
    public final String getXiaonengIdKey() {
        return xiaonengIdKey;
    }

    @NotNull
    public final String getSiteIdKey() {
        return siteIdKey;
    }

    @NotNull
    public final String getSdkKey() {
        return sdkKey;
    }

    @NotNull
    public final String getLiveModeKey() {
        return liveModeKey;
    }
}
