package com.evdanix.frame_impl.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface AppInfoApi {
    /**
     * 环境
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ENVTPYE {
    }

    /**
     * Values for the environment returned by getEnvironment.
     */
    int CODE_ALPHA = 127474;
    int CODE_BETA = 193010;
    int CODE_GAMMA = 258546;
    int CODE_DELTA = 324082;

    /**
     * 是否debug模式
     *
     * @return boolean
     */
    boolean isDebug();

    /**
     * 渠道
     *
     * @return String
     */
    String getChannel();

    /**
     * 设备号
     */
    String getDeviceId();

    /**
     * MemoryAppInfo returns null for this.
     */
    String getCustomJson();

    int getAppType();

    /**
     * 获取应用版本名
     */
    String getVersionName();

    /**
     * 获取应用版本号
     *
     * @return 应用版本号
     */
    int getVersionCode();

    /**
     * 获取分享文字
     *
     * @return 分享文字
     */
    String getAppShareName();

    int getAppShareIconRes();

    /**
     * 当前环境
     *
     * @return 环境
     */
    @ENVTPYE
    int getEnvironment();
}
