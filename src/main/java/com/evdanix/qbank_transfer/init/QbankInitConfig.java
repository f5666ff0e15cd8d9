package com.evdanix.qbank_transfer.init;

import com.evdanix.qbank_transfer.Callback2;

import org.jetbrains.annotations.NotNull;

/**
 * Supplied by the host app; the question bank reads ids, ad positions and switches through it.
 */
public interface QbankInitConfig {

    /**
     * 获取微信id
     *
     * @return id
     */
    @NotNull
    String getWxAppId();

    /**
     * 读取语音评测id
     *
     * @return id
     */
    @NotNull
    String getSpeechAppId();

    /**
     * 首页banner位置
     *
     * @return banner位置
     */
    int getBannerPosition();

    /**
     * 摸底排名楼下广告位
     *
     * @return 广告位置
     */
    int getMockRankPosterviewPosition();

    /**
     * 刷新vip状态
     */
    void refreshVipState(@NotNull Callback2<Boolean> callback2);

    /**
     * 是否展示机器人
     *
     * @return true 展示
     */
    boolean isShowRobot();


    /**
     * 报告海报位置
     *
     * @return 位置
     */
    int getReportBannerPosition();

    /**
     * 是否展示AI测评
     *
     * @return true 展示
     */
    boolean isShowAi();

    /**
     * 是否展示GHS
     *
     * @return true 展示
     */
    boolean isShowGHS();
}
